/*
 * Shows one transaction read from the intent. The account number, date and remarks are shown as
 * given; the type and amount depend on whether a debit amount exists, and both get the same color.
 */
package com.bratavik.mobile.transactionhistory;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;

/**
 * Read-only view of one account transaction passed in the "DT" extra, with the account number
 * from "AccountNum" and, when given, the currency from "CurrDesc".
 */
public class TransactionDetails extends TemplateMng {

    public TransactionDetails() {
        super(R.layout.transaction_details_activity, R.string.Page_title_transDetails);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The DT extra must be present, since its getters are called below without a null check.
        TransactionDT transactionDT = (TransactionDT) getIntent().getSerializableExtra("DT");
        String currDesc = getIntent().getStringExtra("CurrDesc");

        ((ITextView) findViewById(R.id.accountNumberTxt)).setText(getIntent().getStringExtra("AccountNum"));
        ((ITextView) findViewById(R.id.transDateTxt)).setText(transactionDT.getTransactionDate());
        ((ITextView) findViewById(R.id.transRemarkTxt)).setText(transactionDT.getRemarks());

        ITextView transTypeText = (ITextView) findViewById(R.id.transTypeTxt);
        ITextView transAmountText = (ITextView) findViewById(R.id.transAmtTxt);
        // As in the history list, a null debit amount marks a credit.
        boolean credit = transactionDT.getDebitAmount() == null;
        // A credit shows the credit amount in the primary color; a debit shows the debit amount in
        // red.
        String amount = credit ? transactionDT.getCreditAmount() : transactionDT.getDebitAmount();
        int color = ContextCompat.getColor(this, credit ? R.color.myPrimaryColor : R.color.red_color);
        transTypeText.setText(credit ? R.string.credit : R.string.debit);
        transTypeText.setTextColor(color);
        // The amount is trimmed and the currency is appended after one space; for example, "
        // 150.00" with "USD" gives "150.00 USD". A missing currency leaves the bare amount, and a
        // null amount gives empty text.
        transAmountText.setText(amount == null ? "" : amount.trim() + (currDesc == null ? "" : " " + currDesc));
        transAmountText.setTextColor(color);
    }
}
