/*
 * Shows the result of a successful primary account change using the extras sent by
 * DebitChangePrimaryAccount: the card details, the old and new primary accounts and the server
 * message. The message appears both inline and in a success dialog, and the Done button returns to
 * DebitCards.
 */
package com.bratavik.mobile.debitcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

public class DebitChangePrimaryAccountSucc extends TemplateMng {

    public DebitChangePrimaryAccountSucc() {
        super(R.layout.change_pimary_account_succ, R.string.Page_title_changePrimaryAccount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String hashCardNum = getIntent().getStringExtra("hashCardNum");
        String nameOnCard = getIntent().getStringExtra("nameOnCard");
        String expiryDate = getIntent().getStringExtra("expiryDate");
        String cardTrack = getIntent().getStringExtra("cardTrack");
        String primaryAccount = getIntent().getStringExtra("primaryAccount");
        String newPrimaryAccount = getIntent().getStringExtra("newPrimaryAccount");
        String status = getIntent().getStringExtra("status");

        ITextView errorMessagesTxt = (ITextView) findViewById(R.id.errorMessagesTxt);
        // The "errorMsg" extra holds the server's success message, not an error, because the
        // sender forwards it only when the error code is "0".
        errorMessagesTxt.setText(getIntent().getStringExtra("errorMsg"));

        CustomDialog.showDialogSuccess(this, getIntent().getStringExtra("errorMsg"));

        // The views are declared as TextView but cast to ITextView, so each layout view with these
        // ids must be an ITextView or the cast fails.
        TextView hashCardNumTxt, cardNameTxt, expiryDateTxt, cardTrackTxt, cardStatusTxt, primaryAccountTxt, newPrimaryAccountTxt;

        hashCardNumTxt = (ITextView) findViewById(R.id.cardNumTxt);
        cardNameTxt = (ITextView) findViewById(R.id.cardNameTxt);
        expiryDateTxt = (ITextView) findViewById(R.id.expiryDateTxt);
        cardTrackTxt = (ITextView) findViewById(R.id.cardTrackTxt);
        cardStatusTxt = (ITextView) findViewById(R.id.cardStatusTxt);
        primaryAccountTxt = (ITextView) findViewById(R.id.primaryAccountTxt);
        // Only this screen has a row for the new account, so the old and new primary accounts can
        // be shown side by side.
        newPrimaryAccountTxt = (ITextView) findViewById(R.id.newPrimaryAccountTxt);

        hashCardNumTxt.setText(hashCardNum);
        cardNameTxt.setText(nameOnCard);
        expiryDateTxt.setText(expiryDate);
        cardTrackTxt.setText(cardTrack);
        cardStatusTxt.setText(status);
        primaryAccountTxt.setText(primaryAccount);
        newPrimaryAccountTxt.setText(newPrimaryAccount);

        IButton doneBtn = (IButton) findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP returns to an existing DebitCards instance in the task and clears the
                // screens above it; finish() also closes this screen in case it is not cleared.
                Intent cancelIntent = new Intent(getApplicationContext(), DebitCards.class);
                cancelIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(cancelIntent);
                finish();
            }
        });

    }
}
