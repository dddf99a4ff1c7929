/*
 * Moves focus between linked input fields as the user types: once a field holds exactly one
 * character, focus goes to the next field, and clearing the field sends focus back to the previous
 * one.
 */
package com.bratavik.mobile.ocr;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

public class GenericTextWatcher implements TextWatcher {

    private TextInputEditText etPrev, etNext;

    /**
     * The parameter order is the next field first, then the previous one.
     */
    public GenericTextWatcher(TextInputEditText etNext, TextInputEditText etPrev) {
        this.etPrev = etPrev;
        this.etNext = etNext;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (text.length() == 1) {
            etNext.requestFocus();
        } else if (text.length() == 0) {
            etPrev.requestFocus();
        }
    }
}
