/*
 * Composite account field that inflates its own row layout, copies custom XML attributes into its
 * child views, and exposes each child through getter and setter pairs. Construction runs in a
 * fixed order: inflate the layout, read the attributes, look up the children, then push the values
 * through the public setters. The public view fields stay null until that lookup, so every
 * accessor depends on construction having finished.
 */
package com.bratavik.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.StyleableRes;

import com.bratavik.mobile.R;

public class AccountBox extends LinearLayout {

    public ITextView labelTView;
    public ITextView accountNameTView;
    public ITextView accountNumberTView;
    public ImageView arrowImageView;
    public LinearLayout borderLayout;
    public ITextView errorMsgTView;

    /**
     * Each index is a position in the attribute array built in init, not in a generated styleable
     * array; index 0 is shared by the label and account-name fields, and init reads only the
     * account-name value there.
     */
    @StyleableRes
    public int labelTViewIndex = 0;
    @StyleableRes
    public int accountNameTViewIndex = 0;
    @StyleableRes
    public int accountNumberTViewIndex = 1;
    @StyleableRes
    public int hintIndex = 2;
    @StyleableRes
    public int arrowVisibilityIndex = 3;
    @StyleableRes
    public int borderIndex = 4;
    @StyleableRes
    public int errorMsgIndex = 5;

    public AccountBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout._box_account, this);

        // The index fields refer to positions in this array, so adding, removing or reordering an
        // attribute here means changing those fields. Attributes absent from the XML come back as
        // null text, a null drawable or resource id 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.accountNameTView, R.attr.accountNumberTView, R.attr.hint,
                        R.attr.arrowVisibility, R.attr.border, R.attr.errorMsg});
        CharSequence accountNameTView = typedArray.getText(accountNameTViewIndex);
        CharSequence accountNumberTView = typedArray.getText(accountNumberTViewIndex);
        CharSequence hint = typedArray.getText(hintIndex);
        Drawable arrowImageView = typedArray.getDrawable(arrowVisibilityIndex);
        int border = typedArray.getResourceId(borderIndex, 0);
        CharSequence errorMsg = typedArray.getText(errorMsgIndex);
        // Recycled only after every value is copied into locals, because a recycled array can no
        // longer be read.
        typedArray.recycle();

        // Must run after inflate and before the setters below, since each setter dereferences a
        // child field.
        initComponents();
        setAccountNameTView(accountNameTView);
        setAccountNumberTView(accountNumberTView);
        setHint(hint);
        setArrowImageView(arrowImageView);
        // A border of 0, the default when the attribute is missing, clears the background of the
        // border layout.
        setBorder(border);
        setErrorMsg(errorMsg);
    }

    private void initComponents() {
        labelTView = (ITextView) findViewById(R.id.labelTView);
        accountNameTView = (ITextView) findViewById(R.id.accountNameTView);
        accountNumberTView = (ITextView) findViewById(R.id.accountNumberTView);
        arrowImageView = (ImageView) findViewById(R.id.arrowImageView);
        borderLayout = (LinearLayout) findViewById(R.id.border);
        errorMsgTView = (ITextView) findViewById(R.id.errorMsg);
    }

    public CharSequence getAccountNameTView() {
        return accountNameTView.getText();
    }

    public CharSequence getAccountNumberTView() {
        return accountNumberTView.getText();
    }

    public Drawable getArrowImageView() {
        return arrowImageView.getDrawable();
    }

    public CharSequence getErrorMsg() {
        return errorMsgTView.getText();
    }

    /**
     * The hint is kept on the account-number view, the same view setHint writes to.
     */
    public CharSequence getHint() {
        return accountNumberTView.getHint();
    }

    public CharSequence getLabelTView() {
        return labelTView.getText();
    }

    public void setAccountNameTView(CharSequence accountNameTView) {
        this.accountNameTView.setText(accountNameTView);
    }

    public void setAccountNumberTView(CharSequence accountNumberTView) {
        this.accountNumberTView.setText(accountNumberTView);
    }

    public void setArrowImageView(Drawable arrowImageView) {
        this.arrowImageView.setImageDrawable(arrowImageView);
    }

    public void setBorder(int border) {
        borderLayout.setBackgroundResource(border);
    }

    public void setErrorMsg(CharSequence errorMsg) {
        errorMsgTView.setText(errorMsg);
    }

    /**
     * true hides the error text with GONE so it takes no space, and false shows it; a null Boolean
     * throws on unboxing.
     */
    public void setErrorMsgInvisibility(Boolean state) {
        errorMsgTView.setVisibility(state ? GONE : VISIBLE);
    }

    public void setHint(CharSequence hint) {
        accountNumberTView.setHint(hint);
    }

    public void setLabelTView(CharSequence labelTView) {
        this.labelTView.setText(labelTView);
    }
}
