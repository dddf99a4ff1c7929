/*
 * Shows the details of one credit card transaction. onCreate reads the serialized transaction
 * under the "DT" extra, plus the card number and holder name passed as string extras. It copies
 * each value into its own text view, and the back button returns to the previous screen.
 */
package com.bratavik.mobile.cards.carrdmanagement;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch.TransMerTypeUser;

public class CreditCardTransactionDetails extends TemplateMng {
    private IButton backBtn;
    private static final String TAG = "CreditCardTransactionDe";

    public CreditCardTransactionDetails(){
        super(R.layout.creditcard_transaction_history_details, R.string.Page_title_Transaction_History);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Callers must put a TransMerTypeUser under "DT", because every field shown below is read
        // from it.
        TransMerTypeUser transMerTypeUser = (TransMerTypeUser) getIntent().getSerializableExtra("DT");
        backBtn = findViewById(R.id.backBtn);

        TextView cardNumTxt = findViewById(R.id.cardNumTxt);
        cardNumTxt.setText(getIntent().getStringExtra("cardNumber"));

        TextView cardNameTxt = findViewById(R.id.cardNameTxt);
        Log.e(TAG, "onCreate: getIntent().getStringExtra(\"cardNameHolder\")"+getIntent().getStringExtra("cardNameHolder") );
        // A missing holder name is shown as "-" rather than leaving the view empty.
        cardNameTxt.setText(getIntent().getStringExtra("cardNameHolder") == null ?"-" : getIntent().getStringExtra("cardNameHolder"));

        TextView transAmntTv = findViewById(R.id.transAmtTxt);
        // The amount is trimmed before one space and the currency value are appended, so padded
        // amount text leaves no gap in the display.
        transAmntTv.setText(transMerTypeUser.getTranAmou().trim()+" "+transMerTypeUser.getTranCurr());

        TextView transPreBalTxt = findViewById(R.id.transStatTxt);
        transPreBalTxt.setText(transMerTypeUser.getTranStatus());
        
        TextView preBalanceTxt = findViewById(R.id.equivalentAmountTxt);
        // This view shows the billing amount, trimmed, followed by the billing currency.
        preBalanceTxt.setText(transMerTypeUser.getTranBillAmou().trim()+" "+transMerTypeUser.getTranBillCurr());
        
        TextView transactionDateTxt = findViewById(R.id.transDateTxt);
        transactionDateTxt.setText(transMerTypeUser.getTranDate());

        TextView processDateTxt = findViewById(R.id.processDateTxt);
        processDateTxt.setText(transMerTypeUser.getTranPostDate());

        TextView descriptionTv = findViewById(R.id.merchantNameTxt);
        descriptionTv.setText(transMerTypeUser.getMerchantName());

        // Back delegates to onBackPressed, so it acts the same as the system back action.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
