/*
 * Button that picks a bundled Roboto face from the CustomTypeface attribute and turns its
 * background gray when it gains focus. An attribute value of 1 selects bold; any other value,
 * including the default 0 when the attribute is absent, selects medium.
 */
package com.bratavik.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.bratavik.mobile.R;

public class IButton extends AppCompatButton implements View.OnFocusChangeListener {

    public IButton(Context context) {
        super(context);
    }

    public IButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    /**
     * This constructor and the two-argument one apply the custom typeface; the single-argument one keeps the default one.
     */
    public IButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTypeface);
        int typefaceType = typedArray.getInt(0, 0);

        String typeface = typefaceType != 1 ? "font/roboto_medium.ttf" : "font/roboto_bold.ttf";

        // The path is relative to the assets folder and the face comes from the CustomFont
        // singleton; the styled array is recycled only after this.
        setTypeface(CustomFont.getInstance().getTypeface(context.getAssets(), typeface));
        typedArray.recycle();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus changes the background; losing focus leaves the gray in place.
        if (hasFocus) {
            setBackgroundColor(v.getResources().getColor(R.color.myGrayColor));
        }
    }
}
