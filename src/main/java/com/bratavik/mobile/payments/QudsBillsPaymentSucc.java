/*
 * Shows the outcome of a bill payment for one of three billers, Paltel, Jawal or Hadara, chosen by
 * the "indicator" string extra. Each branch sets its own toolbar title and reads that biller's
 * request object, the earlier validation response and the debited account from the Intent. It then
 * fills the same text views with the phone number, the paid amount in ILS, the debited total with
 * its currency, the fee and the account. Back and the continue button both run onBackPressed,
 * which returns to QudsPayments.
 */
package com.bratavik.mobile.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.payments.dt.PaltelInvoice;
import com.bratavik.mobile.payments.dt.QudsJawalNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsJawalNewPaymentRespDT;
import com.bratavik.mobile.payments.dt.QudsPaltelNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

public class QudsBillsPaymentSucc extends TemplateMng {

    private static final String TAG = "QudsBillsPaymentSucc";
    private TextView phoneNumTxt;
    private TextView accountTxt;
    private TextView exchRateTxt;
    private TextView amtTxt;
    private TextView accountCurrTxt;
    private TextView phoneNumLabel;
    private TextView billsAmtTxt;
    private IButton continueBtn;

    public QudsBillsPaymentSucc() {
        super(R.layout.quds_bills_payments_succ, R.string.Page_title_quds_bills_payment);
    }

    private void initView() {
        phoneNumTxt = findViewById(R.id.phoneNumTxt);
        billsAmtTxt = findViewById(R.id.billsAmtTxt);
        accountTxt = findViewById(R.id.accountTxt);
        exchRateTxt = findViewById(R.id.exchRateTxt);
        amtTxt = findViewById(R.id.amtTxt);
        accountCurrTxt = findViewById(R.id.accountCurrTxt);
        continueBtn = findViewById(R.id.continueBtn);
        phoneNumLabel = findViewById(R.id.phoneNumLabel);
    }


    /**
     * Back and the continue button both end here. The CLEAR_TOP Intent drops the activities
     * stacked above an existing QudsPayments, so the payment screens cannot be reached again, and
     * finish() closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, QudsPayments.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(i, 10001);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        AccountPickerDT accountDT;

        // The extra picks the branch by a case-insensitive match, so "paltel" and "PALTEL" both
        // select Paltel. A value that matches none of the three leaves the layout's default texts
        // and only wires the continue button.
        String indicator = getIntent().getStringExtra("indicator");

        if (indicator.equalsIgnoreCase("Paltel")) {
            // Each biller replaces the constructor's title by looking up the title view inside the
            // toolbar.
            ITextView tvTitle = ((Toolbar) findViewById(R.id.toolbar_actionbar)).findViewById(R.id.toolbar_title);
            tvTitle.setText(R.string.Page_title_quds_paltel_bills_payment);

            QudsPaltelValidatePaymentRespDT oldRespDT = (QudsPaltelValidatePaymentRespDT) getIntent().getSerializableExtra("oldRespDT");
            // The casts need the caller to have stored exactly these types under these keys. The
            // keys are shared by all branches, but they hold different types for each biller.
            QudsPaltelNewPaymentReqDT req = (QudsPaltelNewPaymentReqDT) getIntent().getSerializableExtra("req");
            PaltelInvoice selectedBill = (PaltelInvoice) getIntent().getSerializableExtra("selectedBill");
            accountDT = (AccountPickerDT) getIntent().getSerializableExtra("acc");
            phoneNumTxt.setText(req.getTelNum());
            // trim() strips padding before the ILS suffix is added: " 25.00 " shows as "25.00
            // ILS".
            billsAmtTxt.setText(req.getPaidAmount().trim() + " ILS");
            accountTxt.setText(accountDT.getAccountNumber());
            // The debited total comes from the validation response, followed by that response's
            // source-currency description, for example "7.10 USD".
            amtTxt.setText(oldRespDT.getTotAmt().trim() + " " + oldRespDT.getFromCurDesc());
            // This view shows the fee amount from the validation response, unchanged.
            exchRateTxt.setText(oldRespDT.getFeesAmt());
            // An empty currency description falls back to ILS.
            accountCurrTxt.setText(!accountDT.getCurrencyDesc().equals("") ? accountDT.getCurrencyDesc() : "ILS");
        } else if (indicator.equalsIgnoreCase("Jawal")) {
            ITextView tvTitle = ((Toolbar) findViewById(R.id.toolbar_actionbar)).findViewById(R.id.toolbar_title);
            tvTitle.setText(R.string.Page_title_quds_jawal_bills_payment2);

            accountDT = (AccountPickerDT) getIntent().getSerializableExtra("acc");
            // Jawal reads its validation response as QudsJawalNewPaymentRespDT, not as the Paltel
            // type.
            QudsJawalNewPaymentReqDT req = (QudsJawalNewPaymentReqDT) getIntent().getSerializableExtra("req");
            QudsJawalNewPaymentRespDT respDT = (QudsJawalNewPaymentRespDT) getIntent().getSerializableExtra("respDT");
            QudsJawalNewPaymentRespDT oldRespDT = (QudsJawalNewPaymentRespDT) getIntent().getSerializableExtra("oldRespDT");
            // Only Jawal relabels the number field; the other billers keep the layout's label.
            phoneNumLabel.setText(R.string.jawwal_number_label);
            phoneNumTxt.setText(req.getMobNum());
            billsAmtTxt.setText(req.getPaidAmount().trim() + " ILS");
            accountTxt.setText(accountDT.getAccountNumber());
            amtTxt.setText(oldRespDT.getTotAmt().trim() + " " + oldRespDT.getFromCurDesc());
            exchRateTxt.setText(oldRespDT.getFeesAmt());
            accountCurrTxt.setText(!accountDT.getCurrencyDesc().equals("") ? accountDT.getCurrencyDesc() : "ILS");
        } else if (indicator.equalsIgnoreCase("Hadara")) {
            ITextView tvTitle = ((Toolbar) findViewById(R.id.toolbar_actionbar)).findViewById(R.id.toolbar_title);
            tvTitle.setText(R.string.Page_title_quds_hadara_bills_payment);

            accountDT = (AccountPickerDT) getIntent().getSerializableExtra("acc");
            // Hadara reuses the Paltel validation request and response types, so it reads the
            // phone number through getTelNum, as Paltel does.
            QudsPaltelValidatePaymentReqDT req = (QudsPaltelValidatePaymentReqDT) getIntent().getSerializableExtra("req");
            QudsPaltelValidatePaymentRespDT oldRespDT = (QudsPaltelValidatePaymentRespDT) getIntent().getSerializableExtra("oldRespDT");
            phoneNumTxt.setText(req.getTelNum());
            billsAmtTxt.setText(req.getPaidAmount().trim() + " ILS");
            accountTxt.setText(accountDT.getAccountNumber());
            amtTxt.setText(oldRespDT.getTotAmt().trim() + " " + oldRespDT.getFromCurDesc());
            exchRateTxt.setText(oldRespDT.getFeesAmt());
            accountCurrTxt.setText(!accountDT.getCurrencyDesc().equals("") ? accountDT.getCurrencyDesc() : "ILS");
        }

        // Continue behaves exactly like Back.
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
