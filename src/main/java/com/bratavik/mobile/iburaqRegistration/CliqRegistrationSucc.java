/*
 * Success screen after cliq registration: the done button and the back key both open
 * AccountsDashboard with CLEAR_TOP and NEW_TASK, then finish this activity.
 */
package com.bratavik.mobile.iburaqRegistration;

import android.content.Intent;
import android.os.Bundle;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

/**
 * this page responsible for the success message of cliq registration
 *
 */

public class CliqRegistrationSucc extends TemplateMng {
    private IButton continueBtn;

    public CliqRegistrationSucc() {
        super(R.layout.cliq_reg_succ_layout, R.string.cliq_registration);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, AccountsDashboard.class);
        // CLEAR_TOP removes activities above an existing dashboard instance, so the registration
        // screens do not stay in the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IButton doneBTN = (IButton) findViewById(R.id.doneBTN);
        doneBTN.setOnClickListener(view -> onBackPressed());
    }


}
