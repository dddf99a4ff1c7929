/*
 * Composite transaction row that inflates its own layout, fills three text views from custom XML
 * attributes, and lets callers change the texts or hide either the sequence text or its whole row
 * afterwards. Construction inflates, reads the attributes, looks up the children, then applies the
 * texts through the setters, so the public view fields are usable only once the constructor
 * returns.
 */
package com.bratavik.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.StyleableRes;

import com.bratavik.mobile.R;

public class TransactionBox extends LinearLayout {

    public ITextView traSeqTView;
    public ITextView traDateTView;
    public ITextView bankDateTView;
    public LinearLayout traSeqLayout;

    /**
     * Indices are positions in the four-entry attribute array built in init, not in a generated
     * styleable array.
     */
    @StyleableRes
    public int traSeqTViewIndex = 0;
    @StyleableRes
    public int traDateTViewIndex = 1;
    @StyleableRes
    public int bankDateTViewIndex = 2;
    @StyleableRes
    public int traSeqVisibilityIndex = 3;
    @StyleableRes
    public int traSeqLayoutIndex = 4;
    @StyleableRes
    public int traDateLayoutIndex = 5;

    public TransactionBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout._box_transaction, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.traSeqTView, R.attr.traDateTView, R.attr.bankDateTView,
                        R.attr.truSeqVisibility});
        CharSequence traSeqTView = typedArray.getText(traSeqTViewIndex);
        CharSequence traDateTView = typedArray.getText(traDateTViewIndex);
        CharSequence bankDateTView = typedArray.getText(bankDateTViewIndex);
        // Recycled after the texts are copied out; a missing attribute yields null, which the
        // setters show as empty text.
        typedArray.recycle();

        // The child fields must be assigned before the setters below dereference them.
        initComponents();
        setTraSeqTView(traSeqTView);
        setTraDateTView(traDateTView);
        setBankDateTView(bankDateTView);
    }

    private void initComponents() {
        traSeqTView = (ITextView) findViewById(R.id.traSeqTView);
        traSeqLayout = (LinearLayout) findViewById(R.id.traSeqLay);
        traDateTView = (ITextView) findViewById(R.id.traDateTView);
        bankDateTView = (ITextView) findViewById(R.id.bankDateTView);
    }

    public CharSequence getBankDateTView() {
        return bankDateTView.getText();
    }

    public CharSequence getTraDateTView() {
        return traDateTView.getText();
    }

    public CharSequence getTraSeqTView() {
        return traSeqTView.getText();
    }

    public void setBankDateTView(CharSequence bankDateTView) {
        this.bankDateTView.setText(bankDateTView);
    }

    public void setTraDateTView(CharSequence traDateTView) {
        this.traDateTView.setText(traDateTView);
    }

    /**
     * Takes a View visibility constant and applies it to the whole sequence row, whereas
     * setTraSeqVisibility affects only the sequence text view.
     */
    public void setTraSeqLayVisibility(int visibility) {
        traSeqLayout.setVisibility(visibility);
    }

    public void setTraSeqTView(CharSequence traSeqTView) {
        this.traSeqTView.setText(traSeqTView);
    }

    public void setTraSeqVisibility(int visibility) {
        traSeqTView.setVisibility(visibility);
    }
}
