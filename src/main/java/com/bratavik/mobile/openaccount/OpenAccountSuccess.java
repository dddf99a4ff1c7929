/*
 * Shows the result of a successful account opening, using only intent extras sent by
 * OpenAccountConf. It displays the server's message, the branch, account type, currency, statement
 * language and the new account number. The Back button leads to OpenAccount.
 */
package com.bratavik.mobile.openaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

public class OpenAccountSuccess extends TemplateMng {

    private static final String TAG = "OpenAccountConf";

    public OpenAccountSuccess() {
        super(R.layout.open_account_success, R.string.Page_title_openAccount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout myInfo = findViewById(R.id.moreInfo);
        ((TextView) findViewById(R.id.errorMessagesTxt)).setText(getIntent().getStringExtra("errorMessage"));
        ((ITextView) findViewById(R.id.branchDescTxt)).setText(getIntent().getStringExtra("branchDesc"));
        ((ITextView) findViewById(R.id.accountTypeTxt)).setText(getIntent().getStringExtra("ledgerDesc"));
        ((ITextView) findViewById(R.id.currencyDescTxt)).setText(getIntent().getStringExtra("currencyDesc"));
        ((ITextView) findViewById(R.id.languageDesceTxt)).setText(getIntent().getStringExtra("languageDesc"));
        ((ITextView) findViewById(R.id.newAccountNumberTxt)).setText(getIntent().getStringExtra("newAccountNumber"));


        // OpenAccountConf adds "Key" only when its own screen showed the debit-account block, so
        // this block appears under the same condition; append adds, for a minAmount of 100, "100 "
        // and the currency description after the layout's label text.
        if (getIntent().getStringExtra("Key") != null) {
            myInfo.setVisibility(View.VISIBLE);

            ((ITextView) findViewById(R.id.creditAmtTxt)).append(getIntent().getStringExtra("minAmount") + " " + getIntent().getStringExtra("creditCurDesc"));
            ((ITextView) findViewById(R.id.debitAmtTxt)).append(getIntent().getStringExtra("minAmount") + " " + getIntent().getStringExtra("debitCurDesc"));
            ((ITextView) findViewById(R.id.exchangeRateTxt)).setText(getIntent().getStringExtra("exhRate"));
            ((ITextView) findViewById(R.id.fromAccountTxt)).setText(getIntent().getStringExtra("debitAccount"));
        }


        IButton BackBtn = findViewById(R.id.backBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP finishes this screen and any others above an existing OpenAccount, so
                // Back cannot return here or to the confirmation screen.
                Intent intent = new Intent(getApplicationContext(), OpenAccount.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
