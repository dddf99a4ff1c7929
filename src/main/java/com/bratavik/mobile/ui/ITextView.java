/*
 * Applies a bundled Roboto face chosen by the CustomTypeface attribute, with the mapping reversed
 * from IButton and IEditText: a value of 1 gives medium, while any other value, including the
 * default 0 when the attribute is absent, gives bold.
 */
package com.bratavik.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bratavik.mobile.R;

/**
 * Text view that uses the bundled Roboto faces through CustomFont; the two- and three-argument
 * constructors apply them.
 */
public class ITextView extends AppCompatTextView {

    public ITextView(Context context) {
        super(context);
    }

    public ITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public ITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTypeface);
        int typefaceType = typedArray.getInt(0, 0);

        // For example, an ITextView declared with no CustomTypeface value reads 0 here and gets
        // roboto_bold.ttf.
        String typeface = typefaceType != 1 ? "font/roboto_bold.ttf" : "font/roboto_medium.ttf";

        setTypeface(CustomFont.getInstance().getTypeface(context.getAssets(), typeface));
        typedArray.recycle();
    }
}
