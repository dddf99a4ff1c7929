/*
 * Shows the result of a submitted cheque book request. onCreate reads the sent request from the
 * "DT" extra for the cheque count and receiver name, and takes the remaining values and the server
 * message from string extras. It applies the same row-hiding rules as the confirmation screen.
 * Both exits start a new activity with NEW_TASK and CLEAR_TOP: the system back key goes to
 * AccountsDashboard, while the back button goes to ChequeBookRequestTabActivity.
 */
package com.bratavik.mobile.chequebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookSuccReqDT;

/**
 * This class is to show cheque book success page
 */

public class ChequeBookRequestSucc extends TemplateMng {

    private IButton backBtn;
    private LinearLayout receiverNameLayout, collectionBranchLayout, chequeBookTypeLayout, chequeBookFeesLayout;
    private ITextView chequeBookTypeTv, chequeBookFeesTv;

    public ChequeBookRequestSucc() {
        super(R.layout.cheque_book_requst_succ, R.string.Page_title_chq_book_req);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen is not simply popped; the dashboard is opened
        // instead.
        final Intent intent = new Intent(this, AccountsDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        final TextView accountName = (TextView) findViewById(R.id.accountNameTV);
        final TextView accountNumber = (TextView) findViewById(R.id.accountNumberTV);
        final TextView chequeBookType = (TextView) findViewById(R.id.chequeBookTV);
        final TextView noOfChequeBook = (TextView) findViewById(R.id.NoOfChequeBookTV);
        final TextView collectionBranch = (TextView) findViewById(R.id.collectionBranchTV);
        final TextView receiverName = (TextView) findViewById(R.id.receiverNameTV);
        receiverNameLayout = (LinearLayout) findViewById(R.id.receiverNameLayout);
        collectionBranchLayout = (LinearLayout) findViewById(R.id.collectionBranchLayout);
        chequeBookTypeLayout = (LinearLayout) findViewById(R.id.chequeBookTypeLayout);
        chequeBookTypeTv = (ITextView) findViewById(R.id.chequeBookTypeTv);
        chequeBookFeesTv = (ITextView) findViewById(R.id.chequeBookFeesTv);
        chequeBookFeesLayout = (LinearLayout) findViewById(R.id.chequeBookFeesLayout);
        // Cast without a check; its getters are called right below, so it must be the request sent
        // by the confirmation screen.
        final ChequeBookSuccReqDT chequeBookSuccReqDT = (ChequeBookSuccReqDT) getIntent().getSerializableExtra("DT");
        accountNumber.setText(getIntent().getStringExtra("accountNumber"));
        accountName.setText(getIntent().getStringExtra("ACCOUNT_DESC"));
        chequeBookType.setText((getIntent().getStringExtra("chequeBookDesc")));
        noOfChequeBook.setText((chequeBookSuccReqDT.getNumOfChequeBookTxt()));
        collectionBranch.setText((getIntent().getStringExtra("branchName")));
        // The receiver name text comes from the sent request, but the "receiverName" extra decides
        // below whether its row is visible.
        receiverName.setText((chequeBookSuccReqDT.getReceiverName()));
        receiverName.setText((chequeBookSuccReqDT.getReceiverName()));

        // Hide Layouts depending on Coming data

        if (getIntent().getStringExtra("branchName") == null) {
            collectionBranchLayout.setVisibility(View.GONE);
        }
        // Either this check or the next one hides the receiver row, so it shows only when the flag
        // is true and the name is non-empty.
        if (!getIntent().getBooleanExtra("showBranchesFlag", false)) {
            receiverNameLayout.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("receiverName") == null || getIntent().getStringExtra("receiverName").equals("")) {
            receiverNameLayout.setVisibility(View.GONE);
        }

        // A null specialForm hides the type row; "0" means normal form, and any other value means
        // special form.
        if (getIntent().getStringExtra("specialForm") == null) {
            chequeBookTypeLayout.setVisibility(View.GONE);
        } else {
            if (getIntent().getStringExtra("specialForm").equals("0")) {
                chequeBookTypeTv.setText(R.string.normal_form);
            } else {
                chequeBookTypeTv.setText(R.string.special_form);
            }
        }

        // Fees arrives as a string, and the row is made visible only when it is present and not
        // "0". For example, "5" shows the row, while "0" leaves it as the layout defines it.
        String fees = getIntent().getStringExtra("Fees");
        if (fees != null && !fees.equalsIgnoreCase("0")) {
            chequeBookFeesLayout.setVisibility(View.VISIBLE);
            chequeBookFeesTv.setText(fees);
        }


        // On success the server's message is shown in the error text view.
        errorMessagesTxt.setText(getIntent().getStringExtra("errorMessage"));
        backBtn = (IButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Returns to the tab activity, clearing any activities above it if it is already
                // in the task.
                final Intent intent = new Intent(ChequeBookRequestSucc.this, ChequeBookRequestTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

}
