/*
 * Shows the details of one BLC history transaction. Each value arrives as a string extra on the
 * launching intent and is written one-to-one into a text view in the layout. Nothing is fetched or
 * computed here. The extra keys must match the ones the launching screen puts, and a missing key
 * yields null, which TextView shows as empty text. The back button goes through onBackPressed, so
 * it behaves the same as the system back key.
 */
package com.bratavik.mobile.blc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

public class BlcStatementDetails extends TemplateMng {


    public BlcStatementDetails() {
        super(R.layout.blc_transaction_history_details, R.string.Page_title_BLC_history);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView transactionDateTxt = findViewById(R.id.transactionDateTxt);
        TextView referenceNumberTxt = findViewById(R.id.referenceNumberTxt);
        TextView orderCustomerNameTxt = findViewById(R.id.orderCustomerNameTxt);
        TextView orderCustomerAccountTxt = findViewById(R.id.orderCustomerAccountTxt);
        TextView orderCustomerEmailTxt = findViewById(R.id.orderCustomerEmailTxt);
        TextView benefAddressTxt = findViewById(R.id.benefAddressTxt);
        TextView issueBankBlcTxt = findViewById(R.id.issueBankBlcTxt);
        TextView beneficiaryBankBlcTxt = findViewById(R.id.beneficiaryBankBlcTxt);
        TextView transactionCurrencyTxt =findViewById(R.id.transactionCurrencyTxt);
        TextView remittanceInfoTxt = findViewById(R.id.remittanceInfoTxt);
        TextView beneficiaryNameTxt= findViewById(R.id.beneficiaryNameTxt);
        TextView beneficiaryAccountTxt = findViewById(R.id.beneficiaryAccountTxt);
        TextView transactionAmtTxt = findViewById(R.id.transactionAmtTxt);
        TextView statusTxt = findViewById(R.id.statusTxt);
        TextView chargesAmountTxt = findViewById(R.id.chargesAmountTxt);
        TextView paymentTypeTxt = findViewById(R.id.paymentTypeTxt);
        TextView chargeTypeTxt = findViewById(R.id.chargeTypeTxt);


        // Amounts, the charge amount and the currency arrive as strings and are shown as received,
        // with no parsing or formatting here.
        transactionDateTxt.setText(getIntent().getStringExtra("traValueDate"));
        referenceNumberTxt.setText(getIntent().getStringExtra("traRefNumber"));
        orderCustomerNameTxt.setText(getIntent().getStringExtra("orderCusName"));
        orderCustomerAccountTxt.setText(getIntent().getStringExtra("orderCusAccount"));
        orderCustomerEmailTxt.setText(getIntent().getStringExtra("orderCusEmail"));
        benefAddressTxt.setText(getIntent().getStringExtra("beneficiaryAddress"));
        issueBankBlcTxt.setText(getIntent().getStringExtra("issueBankBIC"));
        beneficiaryBankBlcTxt.setText(getIntent().getStringExtra("benfBankBIC"));
        chargesAmountTxt.setText(getIntent().getStringExtra("chargeAmnt"));
        transactionCurrencyTxt.setText(getIntent().getStringExtra("traCurr"));
        remittanceInfoTxt.setText(getIntent().getStringExtra("remInfo"));
        beneficiaryNameTxt.setText(getIntent().getStringExtra("beneficiaryName"));
        beneficiaryAccountTxt.setText(getIntent().getStringExtra("beneficiaryAccount"));
        transactionAmtTxt.setText(getIntent().getStringExtra("traAmntTv"));
        statusTxt.setText(getIntent().getStringExtra("status"));
        paymentTypeTxt.setText(getIntent().getStringExtra("paymentType"));
        chargeTypeTxt.setText(getIntent().getStringExtra("chargeType"));


        // The only interactive view on this screen; every other view is filled once in onCreate.
        Button backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
