/*
 * Shows the result of a credit card settlement from values handed over in the launching Intent.
 * Account and card labels come from string extras, while the debit amount, exchange rate and
 * target amount come from the serialized response under "DT". Both the system back key and the
 * done button leave through onBackPressed, which returns to the card list.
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

public class CardSettlementSucc extends TemplateMng {

    /**
     * Settlement confirmation read from the "DT" extra in onCreate. The extra must be present,
     * because the amount lines dereference it without a null check.
     */
    private  CardPaymentConfRespDT ccsReqDT;


    private ITextView accountNumberTView,accountNameTView,cardName, amountTV,rateAmountTxt,targetAmountTxt;
    private ITextView cardNumber, errMsg;

    private IButton doneBtn;

    public String accountNum, accountName, cardName1, cardNum, amount, shadowAccount;

    public CardSettlementSucc() {
        super(R.layout.card_settlement_succ,
                R.string.Page_title_credit_card_settlements);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After finishing this screen, starts Cards with FLAG_ACTIVITY_CLEAR_TOP. If a Cards
        // instance already exists in the task, it comes forward and the activities above it close,
        // so a second list is not stacked.
        Intent viewIntent = new Intent(getApplicationContext(), Cards.class);
        viewIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(viewIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ccsReqDT = (CardPaymentConfRespDT) this.getIntent().getSerializableExtra("DT");
        accountName = this.getIntent().getStringExtra("accountName");
        accountNum = this.getIntent().getStringExtra("accountNum");
        accountNameTView= findViewById(R.id.accountNameTView);
        accountNumberTView= findViewById(R.id.accountNumberTView);
        accountNameTView.setText(accountName);
        accountNumberTView.setText(accountNum);

        cardName1 = this.getIntent().getStringExtra("cardName");
        cardName = findViewById(R.id.cardName);
        cardName.setText(cardName1);
        cardNum = this.getIntent().getStringExtra("cardNum");
        cardNumber = findViewById(R.id.cardNumber);
        cardNumber.setText(cardNum);
        shadowAccount = this.getIntent().getStringExtra("shadowAccount");
        amount = this.getIntent().getStringExtra("amount");

        amountTV = findViewById(R.id.amount);
        // Each amount line formats two arguments into amountVal. The debit uses the source
        // currency code, the rate passes an empty code so no currency follows it, and the target
        // uses the destination code.
        amountTV.setText(getString(R.string.amountVal, ccsReqDT.getDebitAmt(), ccsReqDT.getFromCurrCode()));

        rateAmountTxt = findViewById(R.id.rateAmountTxt);
        rateAmountTxt.setText(getString(R.string.amountVal, ccsReqDT.getCxrRate(), ""));

        targetAmountTxt= findViewById(R.id.targetAmountTxt);
        targetAmountTxt.setText(getString(R.string.amountVal, ccsReqDT.getTargitAmt(), ccsReqDT.getToCurrCode()));



        errMsg = findViewById(R.id.errorMessagesTxt);
        errMsg.setText(this.getIntent().getStringExtra("errMsg"));

        doneBtn = findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so that the done button and the system back key end
                // on the same card list.
                onBackPressed();
            }
        });
    }

}
