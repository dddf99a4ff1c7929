/*
 * Confirms a transfer inside the bank and submits it. onCreate reads the prepared request and the
 * server's confirmation response from the launching intent, shows the amounts, currencies, rate
 * and beneficiary, and offers either a typed password/OTP or biometric login. Both paths end in
 * successTransferInsideTheBank, which signs the request through MyRetrofit.authMethod and posts
 * it; error code "0" opens the success screen and finishes. Any other result shows an error and
 * brings back the submit button. A receiver registered in onResume and unregistered in onPause
 * copies forwarded SMS text into the OTP field.
 */
package com.bratavik.mobile.transfer;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.bratavik.ws.datatransfer.transfers.TransInsideConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferInsideTheBankConf extends BIOTemplateManger {

    private static final String TAG = "TransferInsideTheBankCo";
    /**
     * Request built by the previous screen and passed as "traDT". The account, amount and
     * beneficiary fields sent on submit are copied from here.
     */
    private TransInsideConfReqDT transferDT;
    public HashMap<String, String> sessionDetails;
    public SessionManager sessionManager;
    private IButton showBenDetailsBtn, insideBankTransferSucc, backBtn;
    private LinearLayout beefDetailIsHideLay, beefDetailIsShowLay;
    private String accountName;
    private TextView errorMessagesTxt;
    private ScrollView scroll;

    private ImageButton otpHint;

    /**
     * Error text shown when the password field is submitted empty. onCreate sets it only in
     * password mode, where the submit button is visible.
     */
    private String paswordLabel;

    /**
     * Filter and receiver are created once in onCreate and then registered and unregistered with
     * each resume/pause cycle.
     */
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;

    /**
     * The base class gets the layout and title from here, so views can be looked up right after
     * super.onCreate.
     */
    public TransferInsideTheBankConf() {
        super(R.layout.transfer_inside_bank_conf_activity, R.string.Page_title_trans_inside_bank);
    }

    /**
     * The otp argument is either the typed field text or the composite string from
     * onAuthenticationSuccessful; either way it is sent through MyBase.encode. Branch code comes
     * from the session, and beneficiary category and currency come from intent extras rather than
     * transferDT.
     */
    private void successTransferInsideTheBank(String otp) {
        final ProgressDialog progressBar = new ProgressDialog(TransferInsideTheBankConf.this);
        progressBar.setCancelable(false);
        progressBar.setMessage(getResources().getString(R.string.loading));
        progressBar.show();

        TransInsideSuccReqDT transInsideSuccReqDT = new TransInsideSuccReqDT();
        transInsideSuccReqDT.setBranchCode(sessionDetails.get("branchCode"));
        transInsideSuccReqDT.setDebitAccount(transferDT.getDebitAccount());
        transInsideSuccReqDT.setCreditAccount(transferDT.getCreditAccount());
        transInsideSuccReqDT.setTransferAmount(transferDT.getTransferAmount());
        transInsideSuccReqDT.setCreditIbanBban(transferDT.getCreditIbanBban());
        transInsideSuccReqDT.setTransPassword(MyBase.encode(otp));
        transInsideSuccReqDT.setBeneficiaryName(transferDT.getBeneficiaryName());
        transInsideSuccReqDT.setBeneficiaryNick(transferDT.getBeneficiaryNick());
        transInsideSuccReqDT.setNewBenfFlag(transferDT.getNewBenfFlag());
        transInsideSuccReqDT.setSaveBeneficiary(transferDT.getSaveBeneficiary());
        transInsideSuccReqDT.setAddByAcctIbanFlag(transferDT.getAddByAcctIbanFlag());
        transInsideSuccReqDT.setRemarks(transferDT.getRemarks());
        transInsideSuccReqDT.setBeneficiaryCat(getIntent().getStringExtra("BeneficiaryCat"));
        transInsideSuccReqDT.setTransferCurrency(getIntent().getStringExtra("currencyCode"));

        MyRetrofit myRetrofit = new MyRetrofit(TransferInsideTheBankConf.this);
        // The signed request returned here is both what is sent and what is forwarded to the
        // success screen.
        final TransInsideSuccReqDT authReqDT = (TransInsideSuccReqDT) myRetrofit.authMethod(transInsideSuccReqDT, "newTransfers/traInsideBankSucc", "");

        // The call is asynchronous; the non-cancelable progress dialog blocks input until a
        // callback dismisses it.
        Call<TransInsideSuccRespDT> listCall = MyRetrofit.getInstance().create(TransferInsideTheBankConf.this).successTransferInsideTheBank(authReqDT);
        listCall.enqueue(new Callback<TransInsideSuccRespDT>() {

            @Override
            public void onResponse(Call<TransInsideSuccRespDT> call,
                                   Response<TransInsideSuccRespDT> response) {
                try {

                    if (response.body() == null) {
                        progressBar.dismiss();
                        // Sets the submit button's visibility to match the password layout:
                        // visible in password mode, gone in biometric mode. This lets the user
                        // retry after the button was hidden on submit.
                        insideBankTransferSucc.setVisibility(traPassLayout.getVisibility());
                        CustomDialog.showDialogError(TransferInsideTheBankConf.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                        return;
                    } else {
                        String errorCode = response.body().getErrorCode();
                        // Only "0" (case-insensitive) counts as success; any other code is shown
                        // inline in errorMessagesTxt.
                        if (errorCode.equalsIgnoreCase("0")) {

                            TransInsideSuccRespDT transInsideSuccRespDT = response.body();
                            Intent intet = new Intent(TransferInsideTheBankConf.this, TransferInsideTheBankSuccess.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("traDTsResp", transInsideSuccRespDT);
                            // Puts transferDT's credit account back on the signed request before
                            // it is forwarded as "traDT". The success screen then gets that value
                            // whatever the signing step left in the field.
                            authReqDT.setCreditAccount(transferDT.getCreditAccount());
                            bundle.putSerializable("traDT", authReqDT);
                            intet.putExtras(bundle);
                            intet.putExtra("fromAccountName", accountName);
                            intet.putExtra("errorMessage", transInsideSuccRespDT.getErrorMessage());
                            startActivity(intet);
                            // Finishing removes this screen, so pressing back on the success
                            // screen does not return to a confirmation that was already submitted.
                            finish();

                        } else {
                            progressBar.dismiss();
                            insideBankTransferSucc.setVisibility(traPassLayout.getVisibility());
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }

                        // The success branch never dismisses the dialog itself, so this check
                        // covers it before the activity goes away.
                        if (progressBar.isShowing()) {
                            progressBar.dismiss();
                        }
                    }

                } catch (Exception e) {
                    // Exceptions thrown while handling the body only close the dialog and print
                    // the stack trace.
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransInsideSuccRespDT> call, Throwable t) {
                // Network or parsing failure: shows the connection error and brings back the
                // submit button the same way a null body does.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
                CustomDialog.showDialogError(TransferInsideTheBankConf.this, getResources().getString(R.string.connectionError));
                insideBankTransferSucc.setVisibility(traPassLayout.getVisibility());
                scroll.scrollTo(0, 0);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    @Override
    public void onAuthenticationSuccessful() {

        String transPasswordNew = "";
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        String devId = "";
        // Cuts to at most 100 characters; an id of exactly 100 passes through unchanged, and a
        // shorter one is padded by lPad below.
        if (androidId.length() >= 100) {
            devId = androidId.substring(0, 100);
        } else {
            devId = androidId;
        }
        transPasswordNew += "#*ICS!--BIO--!FS*#";

        // With a 100-wide id field and a 40-wide brand field, the token always starts 140
        // characters after the marker.
        transPasswordNew += ResourceUtility.lPad(devId, 100, " ");

        String modelID = "";
        String brand = Build.BRAND;
        if (brand.length() >= 40) {
            modelID = brand.substring(0, 40);
        } else {
            modelID = brand;
        }
        // Example: a 7-character brand such as "samsung" gets 33 spaces from lPad to fill the
        // 40-character field.
        transPasswordNew += ResourceUtility.lPad(modelID, 40, " ");

        Log.e(TAG, "onAuthenticationSuccessful");

        // Removes every '=' from the token, so "abc==" becomes "abc".
        transPasswordNew += sessionDetails.get("BiometricToken").replaceAll("=", "");
        successTransferInsideTheBank(transPasswordNew);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        insideBankTransferSucc = findViewById(R.id.insideBankTransferSucc);

        // Only broadcasts with this exact action reach the OTP receiver.
        intentFilter = new IntentFilter("com.bratavik.sms");

        // Fills the OTP field from SMS messages forwarded by the app
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Copies the SMS text only when both "senderNum" and "sms" extras are present and
                // the sender is exactly "QB". A null body becomes an empty string. The whole
                // message is placed in the field as is.
                TextView otpPasswordTxt = findViewById(R.id.otpPassword);
                if (intent.hasExtra("senderNum") && (intent.hasExtra("sms"))) {
                    String senderNum = Objects.requireNonNull(intent.getExtras()).getString("senderNum");
                    if (Objects.requireNonNull(senderNum).equals("QB")) {
                        String message = intent.getExtras().getString("sms") == null ? "" : intent.getExtras().getString("sms");
                        otpPasswordTxt.setText(message);
                    }
                }
            }
        };

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.Scroll);
        // Both "traDT" and "traDTResp" extras must be present; they are read below without null
        // checks.
        transferDT = (TransInsideConfReqDT) getIntent().getSerializableExtra("traDT");
        final TransInsideConfRespDT respDT = (TransInsideConfRespDT) getIntent().getSerializableExtra("traDTResp");
        TextView fromAccount = findViewById(R.id.fromAccountLay);
        otpHint = findViewById(R.id.otpHint);

        /**
         * Biometric
         */

        if (sessionDetails.get("BiometricToken") != null && !Objects.requireNonNull(sessionDetails.get("BiometricToken")).equals("")) {
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            insideBankTransferSucc.setVisibility(View.GONE);
            otpHint.setVisibility(View.GONE);

        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            insideBankTransferSucc.setVisibility(View.VISIBLE);
            if (respDT.getOtpFlag()) {
                otpHint.setVisibility(View.VISIBLE);
                paswordLabel = getString(R.string.otp_hint_desc);
                traPassLayout.setHint(getResources().getString(R.string.otp_password_label));
                otpHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TransferInsideTheBankConf.this);
                        builder.setTitle(R.string.otp_password_label);
                        builder.setMessage(R.string.otp_hint_desc);
                        builder.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());
                        builder.show();
                    }
                });
            } else {
                traPassLayout.setHint(getResources().getString(R.string.transPassword_hint));
                paswordLabel = getString(R.string.transferConfirmCancel);
            }
        }

        // Account numbers and IBAN/BBAN arrive encoded and are decoded with MyBase.decode only for
        // display.
        fromAccount.setText(MyBase.decode(transferDT.getDebitAccount()));
        TextView amount = findViewById(R.id.amountTView);

        String amountStr = respDT.getTransferAmountFormatted().trim();
        Log.e("", "amountStr " + amountStr);
        amount.setText(amountStr);

        TextView currencyTV = findViewById(R.id.currencyTView);
        currencyTV.setText(respDT.getDebitCurrencyDescription());

        TextView exchangeRateTV = findViewById(R.id.exchangeReteTV);
        exchangeRateTV.setText(respDT.getExchangeRate().trim());

        TextView targetAmountTV = findViewById(R.id.targetAmountTView);
        targetAmountTV.setText(respDT.getTargetAmount().trim());

        TextView targetCurrencyTV = findViewById(R.id.targetCurrencyTView);
        targetCurrencyTV.setText(respDT.getCreditCurrencyDescription());

        TextView remark = findViewById(R.id.remarkTView);
        remark.setText(transferDT.getRemarks());

        TextView benefcountName = findViewById(R.id.benefName);
        benefcountName.setText(transferDT.getBeneficiaryName());

        TextView benefcountNameTV = findViewById(R.id.benefNameTV);
        benefcountNameTV.setText(transferDT.getBeneficiaryName());

        TextView benefNickName = findViewById(R.id.benefNickNameTV);
        benefNickName.setText(transferDT.getBeneficiaryNick());

        TextView benefcountIBAN = findViewById(R.id.benefAccountIBAN);
        TextView benefcountIBANFroTV = findViewById(R.id.benefAccountIBANTV);

        // When the flag equals "1", ignoring case, the beneficiary is shown by its decoded
        // IBAN/BBAN. A null or other flag shows the decoded credit account instead.
        if (transferDT.getAddByAcctIbanFlag() != null && transferDT.getAddByAcctIbanFlag().equalsIgnoreCase("1")) {
            benefcountIBAN.setText(MyBase.decode(transferDT.getCreditIbanBban()));
            benefcountIBANFroTV.setText(MyBase.decode(transferDT.getCreditIbanBban()));
        } else {
            benefcountIBAN.setText(MyBase.decode(transferDT.getCreditAccount()));
            benefcountIBANFroTV.setText(MyBase.decode(transferDT.getCreditAccount()));
        }

        beefDetailIsHideLay = findViewById(R.id.benfDetaisIsHideLay);
        beefDetailIsShowLay = findViewById(R.id.benfDetaisIsShowLay);
        showBenDetailsBtn = findViewById(R.id.showBenDetailsBtn);
        showBenDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swaps which of the two beneficiary layouts is visible and switches the button
                // image to match. If neither layout is visible, the click does nothing.
                if (beefDetailIsHideLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.GONE);
                    beefDetailIsShowLay.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(TransferInsideTheBankConf.this,R.drawable.img_show_details);
                    showBenDetailsBtn.setBackground(drawable);

                } else if (beefDetailIsShowLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.VISIBLE);
                    beefDetailIsShowLay.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(TransferInsideTheBankConf.this,R.drawable.img_hide_details);
                    showBenDetailsBtn.setBackground(drawable);
                }
            }
        });

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        insideBankTransferSucc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field shows paswordLabel as the error and focuses the field. Otherwise
                // the button is hidden so it cannot be submitted twice; the error paths restore
                // it.
                if (traPassEditText.getText().length() <= 0) {
                  traPassLayout.setError(paswordLabel);
                  traPassEditText.requestFocus();
                    return;
                } else {
                    String otpPasswordValue = traPassEditText.getText().toString();
                    insideBankTransferSucc.setVisibility(View.GONE);
                    successTransferInsideTheBank(otpPasswordValue);
                }
            }
        });
        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new prompt on each tap. Passing this activity to authenticate is what
                // leads to onAuthenticationSuccessful.
                biometricManager = new BiometricManager.BiometricBuilder(TransferInsideTheBankConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();

                //start authentication
                biometricManager.authenticate(TransferInsideTheBankConf.this);
            }
        });
    }

    @Override
    public void onPause() {
        // Unregisters the receiver each time the screen pauses, matching the registration made in
        // every onResume.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
