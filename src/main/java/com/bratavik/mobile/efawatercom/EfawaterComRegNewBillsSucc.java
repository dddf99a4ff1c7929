/*
 * Shows the result of a bill registration using the extras EfawaterComRegNewBills puts on its
 * intent: the server message, biller and service type descriptions, nickname and billing number.
 * Both the system back action and the on-screen back button reopen the registration form with the
 * same functionName.
 */
package com.bratavik.mobile.efawatercom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class EfawaterComRegNewBillsSucc extends TemplateMng {

    public EfawaterComRegNewBillsSucc() {
        super(R.layout.e_fawater_reg_new_bills_succ, R.string.Page_title_bill_registration);
    }

    // Creating field variables

    private IButton backBtn;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP together with NEW_TASK clears any activities above an existing registration
        // screen in the task. The functionName extra is passed through, and selectRegBills is
        // added as true.
        Intent intent = new Intent(EfawaterComRegNewBillsSucc.this,
                EfawaterComRegNewBills.class);
        intent.putExtra("functionName", getIntent().getStringExtra("functionName"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selectRegBills", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.errorMessagesTxt)).setText(getIntent().getStringExtra("errorMessage"));
        ((TextView) findViewById(R.id.billerCodeTView)).setText(getIntent().getStringExtra("billerDesc"));
        ((TextView) findViewById(R.id.serviceTypeTView)).setText(getIntent().getStringExtra("serviceTypeDesc"));
        ((TextView) findViewById(R.id.billNicknameTView)).setText(getIntent().getStringExtra("billNickname"));
        ((TextView) findViewById(R.id.billingNoTView)).setText(getIntent().getStringExtra("billingNo"));

        // Navigate Back Button
        this.backBtn = findViewById(R.id.backBtn);

        // The on-screen button takes the same path as the system back action.
        this.backBtn.setOnClickListener(v -> onBackPressed());
    }
}
