/*
 * Shows the receipt screen after a cardless withdrawal request succeeds. onCreate sets the locale
 * from the session, fills the views from Intent extras and from the CardLessConfReqDT passed under
 * "REQ", and hides rows whose data is absent. The done button and the back key both go through
 * onBackPressed, which returns to the accounts dashboard and finishes this screen. The capture
 * button asks for storage permission when it is not yet held, and onRequestPermissionsResult
 * completes the capture once request code 2 is granted.
 */
package com.bratavik.mobile.cardless;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.mobile.ui.TransactionBox;
import com.bratavik.ws.datatransfer.cardless.CardLessConfReqDT;

import java.util.HashMap;

public class CardLessSucc extends TemplateMng {


    /**
     * Deserialized from the "REQ" extra in onCreate. It supplies the account, beneficiary, mobile
     * number and remarks; amounts and currency labels come from separate string extras.
     */
    public CardLessConfReqDT request = null;
    public ITextView mobNumView;
    public ITextView accountNumberView, benefNameView;
    public ITextView errorMessageView, accountNameView, remarksView;
    public ITextView amountView;
    public ITextView currencyView;
    public IButton doneButton, captureScreenButton;

    public CardLessSucc() {
        super(R.layout.card_less_succ, R.string.Page_title_card_less);
    }


    /**
     * Goes to the dashboard instead of back through earlier steps of the flow. CLEAR_TOP removes
     * activities above an existing dashboard instance, and finish drops this receipt so it cannot
     * be returned to. The done button reuses this path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intentDashboard = new Intent(this, AccountsDashboard.class);
        intentDashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intentDashboard, 10001);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        // Arabic is chosen whenever the stored local language contains "ar". A missing session
        // map, a missing key or a blank value all fall back to English.
        if (user != null && user.get("languageLocal") != null && !user.get("languageLocal").trim().equals("") && user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleAr(this);
        } else {
            MyLocale.setLocaleEn(this);
        }

        errorMessageView = findViewById(R.id.errorMessagesTxt);
        // The "ERROR_MSG" extra holds the message shown on success; it is used here and again in
        // the success dialog below.
        errorMessageView.setText(getIntent().getStringExtra("ERROR_MSG"));

        TransactionBox transactionBox = findViewById(R.id.transactionBox);
        transactionBox.setBankDateTView(getIntent().getStringExtra("bnkDate"));
        transactionBox.setTraDateTView(getIntent().getStringExtra("traDate"));
        transactionBox.setTraSeqTView(getIntent().getStringExtra("traSeq"));
        // The sequence value is still set, but its row is hidden, so only the bank and transaction
        // dates show.
        transactionBox.setTraSeqLayVisibility(View.GONE);
        CustomDialog.showDialogSuccess(this, getIntent().getStringExtra("ERROR_MSG"));
        ITextView referenceNumberView = findViewById(R.id.referenceNumberTV);
        ITextView passwordNumberView = findViewById(R.id.passwordNumberTV);
        accountNameView = findViewById(R.id.accountNameTView);
        accountNumberView = findViewById(R.id.accountNumberTView);
        benefNameView = findViewById(R.id.benefNameTView);
        mobNumView = findViewById(R.id.mobNumTView);
        LinearLayout benef = findViewById(R.id.benfLay);
        ITextView benefL = findViewById(R.id.benfL);
        amountView = findViewById(R.id.amountTView);
        currencyView = findViewById(R.id.currencyTView);
        remarksView = findViewById(R.id.remarkTView);

        ITextView exRate = findViewById(R.id.exRateTV);
        ITextView eqAmt = findViewById(R.id.eqAmtTV);
        ITextView eqCur = findViewById(R.id.eqAmtCurrencyTV);
        ITextView totAmt = findViewById(R.id.totalAmtTV);
        ITextView totCur = findViewById(R.id.totalCurrencyTV);
        LinearLayout exRateLay = findViewById(R.id.exLay);
        LinearLayout exLay = findViewById(R.id.eqLay);
        ITextView charamt = findViewById(R.id.chaAmtTV);
        ITextView charcur = findViewById(R.id.chaCurrencyTV);
        request = (CardLessConfReqDT) getIntent().getSerializableExtra("REQ");

        referenceNumberView.setText(getIntent().getStringExtra("FER_KEY"));
        passwordNumberView.setText(getIntent().getStringExtra("PASS_KEY"));
        accountNameView.setText(getIntent().getStringExtra("AccountDesc"));
        accountNumberView.setText(request.getAccFrom());
        // A beneficiary flag of "2" hides both the beneficiary row and its label; the name is
        // still set on the hidden view.
        if (request.getBenefFlag().equalsIgnoreCase("2")) {
            benef.setVisibility(View.GONE);
            benefL.setVisibility(View.GONE);
        }
        benefNameView.setText(request.getBenName());
        mobNumView.setText(request.getMobNum());
        amountView.setText(getIntent().getStringExtra("PayAmt"));
        currencyView.setText(getIntent().getStringExtra("toCurDes"));
        remarksView.setText(request.getRemarks());
        // The charges, equivalent amount and total all share the source currency label from
        // "fromCurDes", while the paid amount uses "toCurDes".
        charcur.setText(getIntent().getStringExtra("fromCurDes"));
        charamt.setText(getIntent().getStringExtra("chaAmt"));
        exRate.setText(getIntent().getStringExtra("exRate"));
        eqAmt.setText(getIntent().getStringExtra("eqAmt"));
        eqCur.setText(getIntent().getStringExtra("fromCurDes"));
        totAmt.setText(getIntent().getStringExtra("totalAmt"));
        totCur.setText(getIntent().getStringExtra("fromCurDes"));
        // A null or empty exchange rate hides its row. For example, exRate sent as "" shows no
        // rate line. The check below does the same for the equivalent amount, independently of
        // this one.
        if (getIntent().getStringExtra("exRate") == null || getIntent().getStringExtra("exRate").equalsIgnoreCase("")) {
            exRateLay.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("eqAmt") == null || getIntent().getStringExtra("eqAmt").equalsIgnoreCase("")) {
            exLay.setVisibility(View.GONE);
        }

        doneButton = findViewById(R.id.doneBtn);
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Routes through onBackPressed so leaving by button or by back key behaves the
                // same.
                onBackPressed();
            }
        });

        captureScreenButton = findViewById(R.id.captureScreenBtn);
        captureScreenButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                takeScreenshot(v);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 2 matches the one takeScreenshot passes to requestPermissions. Only the
            // first result is checked because just one permission is requested.
            case 2: // Storage permission request
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ResourceUtility.takeScreenshot(this);
                    captureScreenButton.setSoundEffectsEnabled(true);
                } else { // Permission is denied
                    Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
                }
                break;

            default:
                // Other request codes go to the superclass, which may have requests of its own.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.w("onStop Method..", "onStop Method ");
    }

    /**
     * Saving the screenshot needs WRITE_EXTERNAL_STORAGE. When the system says a rationale is due,
     * this press shows a toast before asking. Either way it asks, and the capture
     * resumes in onRequestPermissionsResult.
     */
    public void takeScreenshot(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) { // Show an explanation to the user
                Toast.makeText(this, R.string.externalStoragePermissionIsNeeded, Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else { // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else { // permission is granted and now can proceed
            // Permission is already held, so the capture happens at once without a permission
            // round trip.
            ResourceUtility.takeScreenshot(this);
            captureScreenButton.setSoundEffectsEnabled(true);
        }
    }
}
