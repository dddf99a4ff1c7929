/*
 * Shows the result of a completed card-to-card transfer from the intent extras set by
 * TransferBetweenCardsConfirm, and lets the user save a screenshot or go on to PrePaidCardsMain.
 * Taking a screenshot needs external storage write permission. If the permission is missing, it is
 * requested with request code 2, and the capture then happens in onRequestPermissionsResult once
 * granted. Both done and the back key open PrePaidCardsMain and finish this screen.
 */
package com.bratavik.mobile.cards.prepaid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.bratavik.mobile.ui.ITextView;

public class TransferBetweenCardsSuccess extends TemplateMng {
    public TransferBetweenCardsSuccess() {
        super(R.layout.prepaid_activity_transfer_between_cards_success, R.string.Page_title_transfer_between_cards);
    }

    /**
     * Take screen shot
     */
    public void takeScreenshot(View view) {
        // With the permission already granted the screenshot is taken at once; otherwise both
        // branches request it with code 2, and the rationale branch first shows a toast explaining
        // why it is needed.
        if (ContextCompat.checkSelfPermission(TransferBetweenCardsSuccess.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(TransferBetweenCardsSuccess.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(TransferBetweenCardsSuccess.this,
                        R.string.externalStoragePermissionIsNeeded, Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(TransferBetweenCardsSuccess.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(TransferBetweenCardsSuccess.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            ResourceUtility.takeScreenshot(TransferBetweenCardsSuccess.this);
        }
    }

    /**
     * Permission result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 matches the request made in takeScreenshot; an empty grantResults, as on a
        // cancelled request, counts as a denial. Other codes are handed to the parent.
        if (requestCode == 2) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ResourceUtility.takeScreenshot(TransferBetweenCardsSuccess.this);
            } else {
                Toast.makeText(TransferBetweenCardsSuccess.this,
                        R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
            }

            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ITextView fromCardTV = findViewById(R.id.fromCardTV);
        ITextView toCardTV = findViewById(R.id.toCardTV);
        ITextView amountCon = findViewById(R.id.amountCardTV);
        TextView errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

        String fromCard = getIntent().getStringExtra("fromCardNumber");
        String toCard = getIntent().getStringExtra("toCardNumber");
        String transferAmount = getIntent().getStringExtra("transferAmount");
        fromCardTV.setText(fromCard);
        toCardTV.setText(toCard);
        amountCon.setText(transferAmount);
        // Shows the server's message that the confirm screen passed on from its successful
        // response.
        errorMessagesTxt.setText(getIntent().getStringExtra("errorMessage"));
    }

    public void done(View view) {
        Intent intent = new Intent(TransferBetweenCardsSuccess.this,
                PrePaidCardsMain.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the same steps as done: open PrePaidCardsMain
        // and finish this screen.
        Intent intent = new Intent(TransferBetweenCardsSuccess.this,
                PrePaidCardsMain.class);
        startActivity(intent);
        finish();
    }
}
