/*
 * Shows the staged details of a transfer between the user's own accounts and submits it once the
 * user confirms with a password, an SMS one-time code or a biometric prompt. onCreate fills the
 * screen from the TraDT extra and plain string extras, then picks either the password field or the
 * biometric layout depending on whether the session holds a non-empty BiometricToken. Both
 * confirmation paths end in transferBetweenMyAccountSucc, which posts the request and, when the
 * error code is "0", opens TransferBetweenMyAccountSucc with the response and the account extras.
 * A broadcast receiver, registered in onResume and removed in onPause, copies the text of matching
 * SMS broadcasts into the OTP field.
 */
package com.bratavik.mobile.transfer;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.an.biometric.BiometricManager;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class for staging the details of account to account transfer transactions.
 */
public class TransferBetweenMyAccountConf extends BIOTemplateManger {

    private static final String TAG = "TransferBetweenMyAccoun";
    private IButton backBtn, transSuccBtn;
    /**
     * Names, numbers and the raw amount come from the launching intent; the numbers and amount are
     * encoded into the request, while the names are only passed on to the result screen.
     */
    private String fromAccountName, fromAccountNumber, transAmount, toAccountNumber, toAccountName;
    private TextView errorMessagesTxt, transTv;
    private TransBetAccountConfRespDT transferDT;
    /**
     * Shown as the field error when confirm is pressed with empty input; it is set only in
     * password mode, so it stays null in biometric mode, where the confirm button is hidden.
     */
    private String paswordLabel;

    public SessionManager sessionManager;
    /**
     * Read once in onCreate; later code looks up the BiometricToken and branchCode keys in it.
     */
    public HashMap < String, String > sessionDetails;
    private boolean otpFlag;
    /**
     * Built in onCreate before the early return on missing data, so onResume always has a receiver
     * to register.
     */
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;

/**
* constructor of the Class (sets the layout and the page title).
*/
    public TransferBetweenMyAccountConf() {
        super(R.layout.tra_bet_acc_conf_activity, R.string.Page_title_trans_my_account);
    }

    /**
    * very first method which runs in the activity.
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        // Only broadcasts with this action reach the receiver, and only while the activity is
        // resumed.
        intentFilter = new IntentFilter("com.bratavik.sms");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TextView myOTP = TransferBetweenMyAccountConf.this.findViewById(R.id.otpPassword);
                // Both extras must be present, otherwise the broadcast is ignored.
                if (intent.hasExtra("senderNum") && intent.hasExtra("sms")) {
                    Bundle bundleOTP = intent.getExtras();
                    String number = Objects.requireNonNull(bundleOTP).getString("senderNum");

                    String phoneNumber = Objects.requireNonNull(number);
                    // Only messages whose senderNum extra equals "QB" fill the field; the whole
                    // sms text is copied, and a null text is shown as empty.
                    if (phoneNumber.equals("QB")) {
                        String messageSMS = Objects.requireNonNull(intent.getExtras()).getString("sms");
                        myOTP.setText(messageSMS == null ? "" : messageSMS);
                    }
                }
            }
        };

        transSuccBtn = findViewById(R.id.TransBettMyAccSucc);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

        // The confirm response from the previous step; without it onCreate returns before filling
        // any view or attaching any listener, so the back button, the confirm button and the
        // biometric area get no click handling.
        transferDT = (TransBetAccountConfRespDT) getIntent().getSerializableExtra("TraDT");
        if (transferDT == null) {
            return;
        }

        TextView fromAccountName = findViewById(R.id.fromAccountLay);
        TextView toAccountName = findViewById(R.id.toAccountLay);

        // The TextView locals shadow the name fields, so the account number is what gets
        // displayed, while the name is kept in the field for the result screen.
        this.fromAccountName = getIntent().getStringExtra("fromAccountName");
        Log.e(TAG, "onCreate: fromAccountName " + this.fromAccountName);
        fromAccountNumber = getIntent().getStringExtra("fromAccountNumber");
        fromAccountName.setText(fromAccountNumber);

        this.toAccountName = getIntent().getStringExtra("toAccountName");
        toAccountNumber = getIntent().getStringExtra("toAccountNumber");
        toAccountName.setText(toAccountNumber);

        Log.e(TAG, "onCreate: toAccountNumber " + toAccountNumber);

        TextView transAmountView = findViewById(R.id.amountTView);
        transAmountView.setText(transferDT.getTransferAmountFormatted().trim());
        // The amount sent to the server is this raw transferAmount extra, not the formatted text
        // displayed above.
        transAmount = getIntent().getStringExtra("transferAmount");

        TextView currencyView = findViewById(R.id.currencyTView);
        currencyView.setText(transferDT.getDebitCurrencyDescription());

        TextView exchangeTV = findViewById(R.id.exchangeReteTV);
        exchangeTV.setText(transferDT.getExchangeRate().trim());

        TextView targetAmountTV = findViewById(R.id.targetAmountTView);
        targetAmountTV.setText(transferDT.getTargetAmount().trim());

        TextView targetCurrencyTV = findViewById(R.id.targetCurrencyTView);
        targetCurrencyTV.setText(transferDT.getCreditCurrencyDescription());

        TextView remarkTView = findViewById(R.id.remarkTView);
        String remark = transferDT.getRemarks();
        remarkTView.setText(remark);

        Log.e(TAG, "onCreate: user.get(SessionManager.BIO_TOKEN) present: " + (sessionDetails.get("BiometricToken") != null));
        // Password mode is used when the token is missing or empty; any non-empty token switches
        // to biometric mode, hiding the password field and the confirm button.
        if (sessionDetails.get("BiometricToken") == null || Objects.requireNonNull(sessionDetails.get("BiometricToken")).equals("")) {

            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            transSuccBtn.setVisibility(View.VISIBLE);

            // With the OTP flag set, the field takes the SMS code and a hint button explains it;
            // otherwise secCodePassType picks the label.
            if(transferDT.getOtpFlag()) {
                otpHintButton.setVisibility(View.VISIBLE);
                paswordLabel = getString(R.string.otp_hint_desc);

                traPassLayout.setHint(getResources().getString(R.string.otp_password_label));
                otpHintButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(TransferBetweenMyAccountConf.this);
                        dlgAlert.setTitle(R.string.otp_password_label);
                        dlgAlert.setMessage(R.string.otp_hint_desc);
                        dlgAlert.setNegativeButton(R.string.ok, (dialogInterface, i) -> {
                            dialogInterface.cancel();
                        });
                        dlgAlert.show();
                    }
                });
            } else {
                // "1" selects the transfer password wording; any other value falls to the
                // login-password hint and message.
                if(transferDT.getSecCodePassType().equals("1")) {
                    traPassLayout.setHint(getResources().getString(R.string.transPassword_hint));
                    paswordLabel = getString(R.string.transferConfirmCancel);
                } else {
                    traPassLayout.setHint(getResources().getString(R.string.loginPasswordHint));
                    paswordLabel = getString(R.string.loginConfirmCancel);
                }
            }
        } else {
            this.traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            transSuccBtn.setVisibility(View.GONE);
            otpHintButton.setVisibility(View.GONE);
        }

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferBetweenMyAccountConf.this.onBackPressed();
            }
        });

        transSuccBtn = findViewById(R.id.TransBettMyAccSucc);
        transSuccBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows paswordLabel as the field error and keeps focus there, so no
                // request is sent.
                if (traPassEditText.getText().length() <= 0) {
                    TransferBetweenMyAccountConf.this.traPassLayout.setError(paswordLabel);
                    traPassEditText.requestFocus();
                    return;
                }
                String transPass = TransferBetweenMyAccountConf.this.traPassEditText.getText().toString();
                // Hidden so the same transfer cannot be submitted twice while the request runs;
                // the response handlers restore it on error.
                transSuccBtn.setVisibility(View.GONE);
                TransferBetweenMyAccountConf.this.transferBetweenMyAccountSucc(transPass);
            }
        });

        // A fresh prompt is built on every tap; success is handled by the
        // onAuthenticationSuccessful override below, which submits the transfer.
        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                biometricManager = new BiometricManager.BiometricBuilder(TransferBetweenMyAccountConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();

                //start authentication
                biometricManager.authenticate(TransferBetweenMyAccountConf.this);
            }
        });
    }

    /**
     * builds the request then sends it to the web service.
     *
     * @param transPass the transfer password, or the biometric credential.
     */
    private void transferBetweenMyAccountSucc(String transPass) {
        Log.e(TAG, "transferBetweenMyAccountSucc: transferPass");
        // The dialog is not cancelable, so the user cannot leave it while the call is pending; the
        // callback paths below dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        TransBetAccountSuccReqDT requestDT = new TransBetAccountSuccReqDT();
        // Account numbers, amount and password pass through MyBase.encode, while branch code,
        // currency and remarks are sent as they are.
        requestDT.setBranchCode(sessionDetails.get("branchCode"));
        requestDT.setDebitAccount(MyBase.encode(fromAccountNumber));
        requestDT.setCreditAccount(MyBase.encode(toAccountNumber));
        requestDT.setTransferAmount(MyBase.encode(transAmount));
        requestDT.setTransPassword(MyBase.encode(transPass));
        requestDT.setTransferCurrency(transferDT.getDebitCurrencyCode());
        requestDT.setRemarks(transferDT.getRemarks());

        MyRetrofit retrofit = new MyRetrofit(this);
        // The object returned by authMethod, not requestDT itself, is what the call sends.
        TransBetAccountSuccReqDT reqDTNew = (TransBetAccountSuccReqDT) retrofit.authMethod(requestDT, "newTransfers/traBetweenMyAccountSucc", "");

        Call < TransBetAccountSuccRespDT > call = MyRetrofit.getInstance().create(this).transferBetweenMyAccountSucc(reqDTNew);
        // enqueue runs the call asynchronously and delivers the callbacks later, so this method
        // returns while the dialog is still showing.
        call.enqueue(new Callback < TransBetAccountSuccRespDT > () {
            @Override
            public void onResponse(@NonNull Call < TransBetAccountSuccRespDT > call, @NonNull Response < TransBetAccountSuccRespDT > response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(TransferBetweenMyAccountConf.this, getResources().getString(R.string.responseIsNull));
                        // Matching the password field's visibility shows the button again in
                        // password mode but keeps it hidden in biometric mode, where both are
                        // GONE.
                        transSuccBtn.setVisibility(traPassLayout.getVisibility());
                    } else {
                        // An error code of "0", compared ignoring case, means success; the
                        // response is handed on under the key TraDTs, which the result screen
                        // reads back.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            ResponseCommonDT responseDT = response.body();
                            Intent intent = new Intent(TransferBetweenMyAccountConf.this, TransferBetweenMyAccountSucc.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TraDTs", responseDT);
                            intent.putExtras(bundle);
                            intent.putExtra("fromAccountName", fromAccountName);
                            intent.putExtra("fromAccountNumber", fromAccountNumber);
                            intent.putExtra("toAccountName", toAccountName);
                            intent.putExtra("toAccountNumber", toAccountNumber);
                            intent.putExtra("errorMessage", responseDT.getErrorMessage());
                            startActivity(intent);
                            // Finishing here means going back from the result screen does not
                            // return to an already submitted confirmation.
                            finish();
                        } else {
                            progressDialog.dismiss();
                            // The server's message appears inline in errorMessagesTxt rather than
                            // in a dialog.
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            transSuccBtn.setVisibility(traPassLayout.getVisibility());
                        }
                    }
                    // On the success and null-body paths the dialog is still up at this point, so
                    // this check closes it; on the error branch it was already dismissed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while reading the response closes the dialog and shows the
                    // generic null-response message.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    CustomDialog.showDialogError(TransferBetweenMyAccountConf.this, getResources().getString(R.string.responseIsNull));
                }
            }

            @Override
            public void onFailure(@NonNull Call < TransBetAccountSuccRespDT > call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Network or conversion failures give a connection error and bring confirmation
                // back the same way as the null-body case.
                CustomDialog.showDialogError(TransferBetweenMyAccountConf.this, getResources().getString(R.string.connectionError));
                transSuccBtn.setVisibility(traPassLayout.getVisibility());
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    @Override
    public void onPause() {
        if(receiver != null) {
            // Paired with the registration in onResume, which registers the same receiver again.
            unregisterReceiver(receiver);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching the receiver;
        // registering here and removing it in onPause limits OTP filling to while the screen is in
        // the foreground.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Method that is accessed when Biometric authentication is successful.
     */
    @Override
    public void onAuthenticationSuccessful() {

        // The biometric credential is the fixed marker, the device ANDROID_ID, the brand, then the
        // stored token; for example a 120-character ID is cut to its first 100 characters before
        // lPad is applied with width 100 and a space.
        String ANDROID_ID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (ANDROID_ID.length() >= 100) {
            ANDROID_ID = ANDROID_ID.substring(0, 100);
        }
        ANDROID_ID = ResourceUtility.lPad(ANDROID_ID, 100, " ");

        String brand = Build.BRAND;
        // Build.BRAND gets the same treatment with a limit of 40 before its own lPad call.
        if (brand.length() >= 40) {
            brand = brand.substring(0, 40);
        }
        brand = ResourceUtility.lPad(brand, 40, " ");

        String result = "#*ICS!--BIO--!FS*#" + ANDROID_ID + brand;

        Log.e(TAG, "onAuthenticationSuccessful: sh.getString(\"BIOToken\", \"\") present: " + (sessionDetails.get("BiometricToken") != null));
        // Every "=" is stripped from the token before appending, so "abc==" contributes "abc"; the
        // result then goes through the same submission as a typed password.
        result = result + sessionDetails.get("BiometricToken").replaceAll("=", "");
        transferBetweenMyAccountSucc(result);
    }
}
