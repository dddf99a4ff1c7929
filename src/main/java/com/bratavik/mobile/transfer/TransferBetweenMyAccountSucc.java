/*
 * Displays the outcome of a completed own-account transfer from the response and account extras
 * placed by the confirmation screen, and lets the user save a screenshot of it. Every response
 * field is shown as empty text when null. Both the Done button and the device back key go through
 * onBackPressed, which restarts the transfer screen on a cleared stack. Capture needs the storage
 * write permission: takeScreenshot requests it with code 2, and onRequestPermissionsResult
 * completes the capture when that code comes back granted.
 */
package com.bratavik.mobile.transfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccRespDT;

/***
 * class is responsible to show the result of a transfer between the user's accounts and to capture it.
 */
public class TransferBetweenMyAccountSucc extends TemplateMng {
    private IButton doneBtn;
    private IButton captureScreenBtn;

/**
* constructor of the Class (sets the layout and the page title).
*/    
    public TransferBetweenMyAccountSucc() {
        super(R.layout.tra_bet_acc_succ_activity, R.string.Page_title_trans_my_account);
    }
   /**
   * takes the user back to the transfer page when he presses the "back button" of the device.
   */ 
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, TransferBetweenMyAccount.class);
        // CLEAR_TOP removes any activities stacked above an existing TransferBetweenMyAccount
        // instance, so the confirmation and result screens do not stay behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
/**
* very first method which runs in the activity.
*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        // The response object the confirmation screen put under TraDTs; each getter below is
        // null-checked and shown as empty text.
        TransBetAccountSuccRespDT transferDT = (TransBetAccountSuccRespDT) getIntent().getSerializableExtra("TraDTs");

        if (getIntent() != null) {
            // The server message from the successful response is shown here, recolored with a
            // fixed value so it reads as a result.
            errorMessagesTxt.setText(getIntent().getStringExtra("errorMessage"));
            errorMessagesTxt.setTextColor(Color.parseColor("#127331"));
        }

        TextView fromAccountName = findViewById(R.id.fromAccountLay);
        TextView toAccountName = findViewById(R.id.toAccountLay);
        // Only the account numbers are displayed; the name extras are passed in but not read here.
        fromAccountName.setText(getIntent().getStringExtra("fromAccountNumber"));
        toAccountName.setText(getIntent().getStringExtra("toAccountNumber"));


        TextView transAmountView = findViewById(R.id.amountTView);
        transAmountView.setText(transferDT.getTransAmountFormatted() == null ? "" : transferDT.getTransAmountFormatted().trim());

        TextView currencyView = findViewById(R.id.currencyTView);
        currencyView.setText(transferDT.getDebitCurrencyDescription() == null ? "" : transferDT.getDebitCurrencyDescription());

        TextView exchangeTV = findViewById(R.id.exchangeReteTV);
        exchangeTV.setText(transferDT.getExchangeRate() == null ? "" : transferDT.getExchangeRate().trim());

        TextView targetAmountTV = findViewById(R.id.targetAmountTView);
        targetAmountTV.setText(transferDT.getTargetAmountFormatted() == null ? "" : transferDT.getTargetAmountFormatted().trim());

        TextView targetCurrencyTV = findViewById(R.id.targetCurrencyTView);
        targetCurrencyTV.setText(transferDT.getCreditCurrencyDescription() == null ? "" : transferDT.getCreditCurrencyDescription());

        TextView remarkTView = findViewById(R.id.remarkTView);
        remarkTView.setText(transferDT.getRemark() == null ? "" : transferDT.getRemark());

        TextView transDateTView = findViewById(R.id.transactionDateTv);
        // Date and reference come only from the success response, since the confirmation step had
        // no values for them.
        transDateTView.setText(transferDT.getTraDate() == null ? "" : transferDT.getTraDate());

        TextView tranSeqTView = findViewById(R.id.transactionReferenceTv);
        tranSeqTView.setText(transferDT.getTraSeq() == null ? "" : transferDT.getTraSeq());


        doneBtn = findViewById(R.id.DoneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done reuses the back handling, so both routes lead to the same freshly opened
                // transfer screen.
                TransferBetweenMyAccountSucc.this.onBackPressed();
            }
        });

        captureScreenBtn = findViewById(R.id.captureScreenBtn);
        captureScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeScreenshot(view);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 2) {
            // Code 2 matches the requestPermissions calls in takeScreenshot; the capture then runs
            // at once, so the user need not tap the button again.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                ResourceUtility.takeScreenshot(this);
                captureScreenBtn.setSoundEffectsEnabled(true);
            } else {
                Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other request code is left to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * triggers the print of the screen (runs when the print icon is clicked) .
     *
     * @param v the clicked view
     */
    public void takeScreenshot(View v) {
        // When the permission is already held the screenshot is taken at once; otherwise it is
        // requested and the capture resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Both branches request the same permission; the rationale case only adds this
                // toast first.
                Toast.makeText(this, R.string.externalStoragePermissionIsNeeded, Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            ResourceUtility.takeScreenshot(this);
            captureScreenBtn.setSoundEffectsEnabled(true);
        }
    }
}
