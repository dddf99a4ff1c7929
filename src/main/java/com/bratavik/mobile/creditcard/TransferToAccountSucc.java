/*
 * Shows the result of a completed card-to-account transfer. It uses the extras and the response
 * object forwarded by the confirmation screen, then sends the user back to the cards list when
 * they finish.
 */
package com.bratavik.mobile.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.payments.CardPaymentConfRespDT;

public class TransferToAccountSucc extends TemplateMng {

    /**
     * Copied from the extras for display; shadowAccount and amount are read but not shown on this
     * screen.
     */
    public String accountName, accountNum, cardNameStr, amount, shadowAccount, cardNum;
    private ITextView errMsg;

    private IButton doneBtn;

    /**
     * The response forwarded under "DT"; the debit amount, rate and target amount all come from
     * it, so the extra must be present.
     */
    private CardPaymentConfRespDT ccsReqDT;

    private ITextView accountNameTView, accountNumberTView, cardName, cardNumber, amountTV, rateAmountTxt, targetAmountTxt;

    public TransferToAccountSucc() {
        super(R.layout.card_tra_to_account_succ, R.string.Page_title_transfer_to_account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ccsReqDT = (CardPaymentConfRespDT) getIntent().getSerializableExtra("DT");
        accountName = getIntent().getStringExtra("accountName");
        accountNum = getIntent().getStringExtra("accountNum");

        accountNameTView = findViewById(R.id.accountNameTView);
        accountNumberTView = findViewById(R.id.accountNumberTView);

        accountNameTView.setText(accountName);
        accountNumberTView.setText(accountNum);

        cardNameStr = getIntent().getStringExtra("cardName");
        cardName = findViewById(R.id.cardName);
        cardName.setText(cardNameStr);

        cardNumber = findViewById(R.id.cardNumber);
        cardNum = getIntent().getStringExtra("cardNum");
        cardNumber.setText(cardNum);

        shadowAccount = getIntent().getStringExtra("shadowAccount");
        amount = getIntent().getStringExtra("amount");

        amountTV = findViewById(R.id.amount);
        // Unlike the confirmation screen, this one shows the debit amount with the source currency
        // and labels both the rate and the target amount with the destination currency.
        amountTV.setText(getString(R.string.amountVal, ccsReqDT.getDebitAmt(), ccsReqDT.getFromCurrCode()));

        rateAmountTxt = findViewById(R.id.rateAmountTxt);
        rateAmountTxt.setText(getString(R.string.amountVal, ccsReqDT.getCxrRate(), ccsReqDT.getToCurrCode()));

        targetAmountTxt = findViewById(R.id.targetAmountTxt);
        targetAmountTxt.setText(getString(R.string.amountVal, ccsReqDT.getTargitAmt(), ccsReqDT.getToCurrCode()));

        errMsg = findViewById(R.id.errorMessagesTxt);
        // Shows the server message from the accepted response, passed through the "errMsg" extra
        // even on success.
        errMsg.setText(getIntent().getStringExtra("errMsg"));

        doneBtn = findViewById(R.id.doneBtn);

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The done button takes the same path as the system back key.
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP removes any activities above an existing Cards instance in the task, so
        // returning from here skips the confirmation screen rather than going back to it.
        Intent intent=new Intent(getApplicationContext(), Cards.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
