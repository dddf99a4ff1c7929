/*
 * Shows the result of a mobile top-up. onCreate reads the top-up request, the earlier validation
 * response and the debited account from the launching Intent. It writes the phone number, the
 * top-up amount, the debited total with its currency and the account details into the layout's
 * text views. Back and the continue button both go through onBackPressed, which returns to
 * QudsPayments instead of to the screens that led here.
 */
package com.bratavik.mobile.payments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.QudsJawalTopupNewPaymentRespDT;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.payments.dt.QudsJawalTopupNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

public class QudsBalanceTopUpSucc extends TemplateMng {

    private TextView phoneNumTxt;
    private TextView accountTxt;
    private TextView exchRateTxt;
    private TextView amtTxt;
    private TextView accountCurrTxt;
    private TextView phoneNumLabel;
    private TextView billsAmtTxt;
    private IButton continueBtn;

    private AccountPickerDT accountDT;

    public QudsBalanceTopUpSucc() {
        super(R.layout.quds_balance_top_up_succ, R.string.Page_title_quds_jawal_topup);
    }

    private void initView() {
        phoneNumTxt = findViewById(R.id.phoneNumTxt);
        billsAmtTxt = findViewById(R.id.billsAmtTxt);
        accountTxt = findViewById(R.id.accountTxt);
        exchRateTxt = findViewById(R.id.exchRateTxt);
        amtTxt = findViewById(R.id.amtTxt);
        accountCurrTxt = findViewById(R.id.accountCurrTxt);
        phoneNumLabel = findViewById(R.id.phoneNumLabel);
        continueBtn = findViewById(R.id.continueBtn);
    }

    /**
     * Both Back and the continue button end here, so the user lands on QudsPayments instead of on
     * the screens that led to this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, QudsPayments.class);
        // CLEAR_TOP removes the activities stacked above an existing QudsPayments in the task, so
        // Back cannot reach the flow's screens afterwards.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(i, 10001);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Each cast needs the caller to have stored an object of exactly this type under this key;
        // any other type throws ClassCastException.
        QudsJawalTopupNewPaymentRespDT respDT = (QudsJawalTopupNewPaymentRespDT) getIntent().getSerializableExtra("respDT");
        QudsJawalTopupNewPaymentReqDT req = (QudsJawalTopupNewPaymentReqDT) getIntent().getSerializableExtra("req");
        QudsPaltelValidatePaymentRespDT oldRespDT = (QudsPaltelValidatePaymentRespDT) getIntent().getSerializableExtra("oldRespDT");
        accountDT = (AccountPickerDT) getIntent().getSerializableExtra("acc");

        phoneNumTxt.setText(req.getMsisdn());
        // The amount always gets an ILS suffix, whatever the account currency: an amount of 50
        // shows as "50 ILS".
        billsAmtTxt.setText(req.getAmount() + " ILS");
        accountTxt.setText(accountDT.getAccountNumber());
        amtTxt.setText(oldRespDT.getTotAmt() + " " + oldRespDT.getFromCurDesc());
        // An empty currency description falls back to ILS, while "USD" would show as it is.
        accountCurrTxt.setText(!accountDT.getCurrencyDesc().equals("") ? accountDT.getCurrencyDesc() : "ILS");

        continueBtn.setOnClickListener(view -> onBackPressed());
    }
}
