/*
 * Edit text that applies a bundled Roboto face when built from XML: a CustomTypeface value of 1
 * gives bold, and any other value or a missing attribute gives medium, the same mapping as
 * IButton.
 */
package com.bratavik.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bratavik.mobile.R;

public class IEditText extends AppCompatEditText {

    public IEditText(Context context) {
        super(context);
    }

    public IEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    /**
     * This constructor and the two-argument one apply the custom typeface; the one-argument one keeps the default one.
     */
    public IEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTypeface);
        // Slot 0 of the styleable is the only value read, with 0 as the default.
        int typefaceType = typedArray.getInt(0, 0);

        String typeface = typefaceType != 1 ? "font/roboto_medium.ttf" : "font/roboto_bold.ttf";

        // Loads the face from the assets path through the CustomFont singleton before the styled
        // array is recycled.
        setTypeface(CustomFont.getInstance().getTypeface(context.getAssets(), typeface));
        typedArray.recycle();
    }
}
