package com.bratavik.mobile.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.settlement.CreditCardSetReqDT;

/**
 * Contains all method needed to display a confirmation screen after making a
 * credit card settlement.
 */

public class CreditCardSettlementSucc extends TemplateMng {
    /**
     * Text View showing the account name
     */
    private ITextView accountNameTView;
    private ITextView accountNumberTView;
    /**
     * Error Message
     */
    private ITextView errMsg;

    /**
     * Back Button Click to return back to the settlement page
     */
    private IButton back;

    private ITextView cardName;
    private ITextView cardNumber;
    private ITextView currentBalance;
    private ITextView amount;
    private ITextView companyName;

    private CreditCardSetReqDT ccsReqDT;
    private String accountName;

    public CreditCardSettlementSucc() {
        super(R.layout.credit_card_settlement_succ, R.string.Page_title_credit_card_settlements);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accountNameTView = findViewById(R.id.accountNameTView);
        accountNumberTView = findViewById(R.id.accountNumberTView);
        cardName = findViewById(R.id.cardName);
        cardNumber = findViewById(R.id.cardNumber);
        currentBalance = findViewById(R.id.currentBalance);
        amount = findViewById(R.id.amount);
        companyName = findViewById(R.id.companyName);

        // Assign the error Messages
        errMsg = findViewById(R.id.errorMessagesTxt);

        // Get the intent that carries the input data
        ccsReqDT = (CreditCardSetReqDT) getIntent().getSerializableExtra(
                "creditCardSettlementDT");

        accountName = getIntent().getStringExtra("accountName");

        // On this screen the errMsg extra holds the server's message for a successful settlement.
        // It is shown both in the text view and in the success dialog.
        String successMessage = getIntent().getStringExtra("errMsg");
        errMsg.setText(successMessage);


        CustomDialog.showDialogSuccess(this,successMessage);
        accountNameTView.setText(accountName);
        // These values come from the request object that CreditCardSettlementConf put under
        // "creditCardSettlementDT", not from the server response. The screen must be started with
        // that extra.
        cardNumber.setText(ccsReqDT.getCard());
        cardName.setText(ccsReqDT.getCardName());
        accountNumberTView.setText(ccsReqDT.getAccountNumber());
        // The currency description arrives as a separate extra and is appended the same way as on
        // the confirmation screen.
        amount.setText(ccsReqDT.getAmount() + " " + getIntent().getStringExtra("currencyDesc"));
        companyName.setText(getIntent().getStringExtra("companyName"));
        currentBalance.setText(getIntent().getStringExtra("balance"));




        // Assign the Back Button
        back = findViewById(R.id.backBtn);

        // If the user clicks the Back Button within the current Activity, go
        // back to the settlement page
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(),CreditCardSettlement.class);
        // CLEAR_TOP returns to an existing CreditCardSettlement in the task and removes the
        // screens above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // Finishing ensures this success screen is not shown again after returning to the
        // settlement page.
        finish();
    }

}
