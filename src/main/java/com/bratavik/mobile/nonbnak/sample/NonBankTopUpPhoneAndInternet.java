/*
 * Top-up form screen. onCreate looks up the next button and two text views, and a click on the
 * button runs validation through canProceed. validation marks each empty field with an error and
 * clears the error on filled ones. Only when both fields hold text does the click start
 * NonBankAddCard.
 */
package com.bratavik.mobile.nonbnak.sample;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.NonBankAddCard;
import com.bratavik.mobile.ui.IButton;

public class NonBankTopUpPhoneAndInternet extends MainTemplateMng {
    public IButton nextButton;
    public TextView mobileOperatorView, valueView;

    public NonBankTopUpPhoneAndInternet() {
        super(R.layout.non_bank_cards_topup_phone_internet, R.string.topUpPhoneAndInternet);
    }

    /**
     * Static gate that returns exactly what validation returns for the given screen. It reads that
     * screen's views, so initView must already have run.
     */
    public static boolean canProceed(NonBankTopUpPhoneAndInternet screen){
        if (screen.validation()) {
            return true;
        }
        return false;
    }

    /**
     * Must run before any validation, because the view fields stay null until it fills them.
     * onCreate calls it right after super.onCreate.
     */
    private void initView() {
        nextButton = findViewById(R.id.nextBTN);
        mobileOperatorView = findViewById(R.id.mobileOperTV);
        valueView = findViewById(R.id.valueTV);
    }

    // Checks both fields so that each empty one shows its error
    private boolean validation() {
        boolean valid = true;
        // Text counts as missing when it is null or empty, but whitespace alone passes. For
        // example, an empty operator with value "10" sets only the operator error and returns
        // false.
        if (mobileOperatorView.getText() != null && !mobileOperatorView.getText().toString().equals("")) {
            mobileOperatorView.setError(null);
        } else {
            mobileOperatorView.setError(getText(R.string.mobOper_msg));
            valid = false;
        }
        if (valueView.getText() != null && !valueView.getText().toString().equals("")) {
            valueView.setError(null);
        } else {
            valueView.setError(getText(R.string.value_msg));
            valid = false;
        }
        return valid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NonBankTopUpPhoneAndInternet.canProceed(NonBankTopUpPhoneAndInternet.this)) {
                    Intent intent = new Intent(NonBankTopUpPhoneAndInternet.this, NonBankAddCard.class);
                    startActivity(intent);
                }
            }
        });
    }
}
