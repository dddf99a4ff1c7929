/*
 * Shows a confirmation screen for a submitted deposit. Most values arrive as string extras on the
 * launching intent, while the reference key, time deposit account and message text come from a
 * serialized response object in the same intent. onCreate reads that object, binds the views,
 * fills or hides each row, and then wires a capture button that saves a screenshot once external
 * storage permission is held. Back navigation, from either the on-screen button or the system key,
 * returns to OpenTimeDeposit.
 */
package com.bratavik.mobile.deposit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositSumbitRespDT;

/**
 * The layout and page title reach TemplateMng through the constructor. The screen's own work
 * starts in onCreate.
 */
public class OpenDepositSuccess extends TemplateMng {

    /**
     * Shows the response's getErrorMessage text. It is set once in onCreate, after the views are
     * bound.
     */
    private TextView errorMessagesTxt;

    /**
     * Each layout is one label/value row. constructScreen sets a row to View.GONE when its value
     * is null, so the screen never shows an empty value next to a label.
     */
    private LinearLayout periodTypeLay, depositPeriodLay, currencyLay, depositTypeLay, depositAccountLy, investFlagLy,
            depositAmountLay, renewalOFlagLay, profitPayPeriodLay, maturityDateLy, initMatDateLy,
            profitPayLay, startingDateLay, referenceNumberLay, timeDepositAccountLy;
    /**
     * Value views paired with the rows above. startingDateTView is bound to the view whose id is
     * startingDateMessageTView.
     */
    private TextView investFlagTv, currencyTv, depositAccountTv, depositTypeTv, depositPeriodTv, depositPeriodEd,
            depositAmountTv, profitPeriodPayTv, profitPayAccountTv, renewalOFlagTv, maturityDateTV, initMatDateTV,
            startingDateTView, referenceNumberTV, timeDepositAccountTv, accumulativeProfitTv;
    /**
     * Read from the intent in onCreate before constructScreen runs. It must be non-null there,
     * because getRefKey, getTdAccount and getErrorMessage are called on it directly.
     */
    private IslamicDepositSumbitRespDT islamicDepositSumbitRespDT;
    private IButton backBtn, submitBtn;

    /**
     * Bound in onCreate after constructScreen, not in initialization, so it stays null until
     * onCreate reaches that step.
     */
    public IButton captureScreenBtn;

    public OpenDepositSuccess() {
        // Passes the result layout and the time deposit title resource to TemplateMng.
        super(R.layout.activity_deposit_success, R.string.Page_title_time_deposit);
    }

    /**
     * Reads each extra twice: once for the null test and once for the text. Only null counts as
     * missing. For example, an "amountTIED" extra of "" keeps depositAmountLay visible with a
     * blank value. All fields used here are set by initialization, which must run first.
     */
    public void constructScreen() {

        // hide each row whose value was not passed from the previous screen


        if (getIntent().getStringExtra("investFlagDesc") == null) {
            investFlagLy.setVisibility(View.GONE);
        } else
            investFlagTv.setText(getIntent().getStringExtra("investFlagDesc"));

        if (getIntent().getStringExtra("depositTypeDesc") == null) {
            depositTypeLay.setVisibility(View.GONE);
        } else
            depositTypeTv.setText(getIntent().getStringExtra("depositTypeDesc"));

        if (getIntent().getStringExtra("currencyDesc") == null) {
            currencyLay.setVisibility(View.GONE);
        } else
            currencyTv.setText(getIntent().getStringExtra("currencyDesc"));

        // Visibility is keyed to periodTypeDesc, and the same text goes into depositPeriodTv. The
        // next check pairs depositPeriodDesc with profitPayPeriodLay and profitPeriodPayTv.
        if (getIntent().getStringExtra("periodTypeDesc") == null) {
            periodTypeLay.setVisibility(View.GONE);
        } else
            depositPeriodTv.setText(getIntent().getStringExtra("periodTypeDesc"));

        if (getIntent().getStringExtra("depositPeriodDesc") == null) {
            profitPayPeriodLay.setVisibility(View.GONE);
        } else
            profitPeriodPayTv.setText(getIntent().getStringExtra("depositPeriodDesc"));

        // The key here is "AccountNumber" with a capital A, unlike the lower-camel keys around it.
        // Whatever screen sends the extras must use exactly these spellings, or the row is hidden.
        if (getIntent().getStringExtra("AccountNumber") == null) {
            depositAccountLy.setVisibility(View.GONE);
        } else
            depositAccountTv.setText(getIntent().getStringExtra("AccountNumber"));

        if (getIntent().getStringExtra("startingDate") == null) {
            startingDateLay.setVisibility(View.GONE);
        } else
            startingDateTView.setText(getIntent().getStringExtra("startingDate"));

        if (getIntent().getStringExtra("renewalFlag") == null) {
            renewalOFlagLay.setVisibility(View.GONE);
        } else
            renewalOFlagTv.setText(getIntent().getStringExtra("renewalFlag"));

        if (getIntent().getStringExtra("amountTIED") == null) {
            depositAmountLay.setVisibility(View.GONE);
        } else
            depositAmountTv.setText(getIntent().getStringExtra("amountTIED"));

        if (getIntent().getStringExtra("payProfitAccount") == null) {
            profitPayLay.setVisibility(View.GONE);
        } else
            profitPayAccountTv.setText(getIntent().getStringExtra("payProfitAccount"));

        if (getIntent().getStringExtra("maturityDate") == null) {
            maturityDateLy.setVisibility(View.GONE);
        } else
            maturityDateTV.setText(getIntent().getStringExtra("maturityDate"));


        if (getIntent().getStringExtra("initMatDate") == null) {
            initMatDateLy.setVisibility(View.GONE);
        } else
            initMatDateTV.setText(getIntent().getStringExtra("initMatDate"));


        // The last two rows come from the deserialized response object rather than from intent
        // strings. A null reference key or time deposit account hides only its own row.
        if (islamicDepositSumbitRespDT.getRefKey() == null) {
            referenceNumberLay.setVisibility(View.GONE);
        } else
            referenceNumberTV.setText(islamicDepositSumbitRespDT.getRefKey());

        if (islamicDepositSumbitRespDT.getTdAccount() == null) {
            timeDepositAccountLy.setVisibility(View.GONE);
        } else
            timeDepositAccountTv.setText(islamicDepositSumbitRespDT.getTdAccount());

    }


    /**
     * Binds every view field with findViewById and attaches the back listener. onCreate calls it
     * before constructScreen and before errorMessagesTxt.setText; in the other order those fields
     * are still null and the calls throw NullPointerException.
     */
    public void initialization() {

        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);

        timeDepositAccountLy = (LinearLayout) findViewById(R.id.timeDepositAccountLy);
        timeDepositAccountTv = (TextView) findViewById(R.id.timeDepositAccountTv);

        referenceNumberLay = (LinearLayout) findViewById(R.id.referenceNumberLay);
        referenceNumberTV = (TextView) findViewById(R.id.referenceNumberTV);


        // constant layout
        profitPayLay = (LinearLayout) findViewById(R.id.profitPayLay);
        depositAccountLy = (LinearLayout) findViewById(R.id.depositAccountLy);
        depositPeriodLay = (LinearLayout) findViewById(R.id.depositPeriodLay);
        periodTypeLay = (LinearLayout) findViewById(R.id.periodTypeLay);
        currencyLay = (LinearLayout) findViewById(R.id.currencyLay);
        depositTypeLay = (LinearLayout) findViewById(R.id.depositTypeLay);
        investFlagLy = (LinearLayout) findViewById(R.id.investFlagLy);
        depositAmountLay = (LinearLayout) findViewById(R.id.depositAmountLay);
        maturityDateLy = (LinearLayout) findViewById(R.id.maturityDateLy);
        profitPayPeriodLay = (LinearLayout) findViewById(R.id.profitPayPeriodLay);

        startingDateLay = (LinearLayout) findViewById(R.id.startingDateLay);
        renewalOFlagLay = (LinearLayout) findViewById(R.id.renewalOFlagLay);
        initMatDateLy = (LinearLayout) findViewById(R.id.initMatDateLy);


        // id of Text view
        investFlagTv = (TextView) findViewById(R.id.investFlagTv);
        currencyTv = (TextView) findViewById(R.id.currencyTv);
        depositAccountTv = (TextView) findViewById(R.id.depositAccountTv);
        depositTypeTv = (TextView) findViewById(R.id.depositTypeTv);
        depositPeriodTv = (TextView) findViewById(R.id.depositPeriodTv);
        submitBtn = (IButton) findViewById(R.id.submitBtn);
        depositPeriodEd = (TextView) findViewById(R.id.depositPeriodEd);
        depositAmountTv = (TextView) findViewById(R.id.depositAmountTv);
        startingDateTView = (TextView) findViewById(R.id.startingDateMessageTView);
        maturityDateTV = (TextView) findViewById(R.id.maturityDateTV);
        startingDateTView = (TextView) findViewById(R.id.startingDateMessageTView);
        profitPeriodPayTv = (TextView) findViewById(R.id.profitPeriodPayTv);
        profitPayAccountTv = (TextView) findViewById(R.id.profitPayAccountTv);
        renewalOFlagTv = (TextView) findViewById(R.id.renewalOFlagTv);
        initMatDateTV = (TextView) findViewById(R.id.initMatDateTV);


        // id of back button
        backBtn = (IButton) findViewById(R.id.backBtn);

        // set click on back button
        backBtn.setOnClickListener(new View.OnClickListener() {
            // Sends the on-screen back button through onBackPressed, so it and the system back key
            // both end on OpenTimeDeposit.
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // initialize intent
        Intent intent = new Intent(OpenDepositSuccess.this, OpenTimeDeposit.class);

        // clear all activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // start activity
        startActivity(intent);

        // finish current activity
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the response object is read first, then views are bound, then rows
        // are filled, then the message is set. Each step relies on the fields set by the one
        // before it.
        super.onCreate(savedInstanceState);

        // get object from previous screen
        islamicDepositSumbitRespDT = (IslamicDepositSumbitRespDT) getIntent().getSerializableExtra("IslamicDepositSumbitRespDT");

        // assign UI variable
        initialization();

        // construct screen
        constructScreen();

        // set message on screen
        errorMessagesTxt.setText(islamicDepositSumbitRespDT.getErrorMessage());

        // find button ID
        captureScreenBtn = (IButton) findViewById(R.id.captureScreenBtn);

        // set on click listener
        captureScreenBtn.setOnClickListener(new View.OnClickListener() {
            // Each tap calls takeScreenshot. When WRITE_EXTERNAL_STORAGE is granted, it calls
            // ResourceUtility.takeScreenshot and then enables sound effects on the capture button.
            // Otherwise it requests the permission with request code 2, showing a toast first if
            // Android reports that a rationale is due, and that tap captures nothing.
            @Override
            public void onClick(View v) {

                // take screenshot
                takeScreenshot(v);

            }
        });

    }

    // take screenshot method
    public void takeScreenshot(View view) {

        // Checks for external storage permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // check if an explanation should be shown
            boolean permission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // When Android asks for a rationale, a toast is shown before the permission request.
            // The user must tap again once the permission is granted.
            if (permission) {

                // Shown together with the permission dialog, so no screenshot is taken on this tap.
                Toast.makeText(this, R.string.externalStoragePermissionIsNeeded, Toast.LENGTH_LONG).show();

                // ask for permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

            } else {

                // ask for permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

            }
        }

        else {

            // take screenshot
            ResourceUtility.takeScreenshot(this);

            // enable sound effects on the capture button
            captureScreenBtn.setSoundEffectsEnabled(true);

        }

    }

}
