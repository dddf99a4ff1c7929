/*
 * Shows the confirmation step for redeeming loyalty points to a card and sends the redemption
 * request. onCreate fills the amount, card name and masked card number from the launching intent.
 * It then picks one of two modes: biometric when the session holds a non-empty BiometricToken,
 * password otherwise. Both modes end in setLoyaltyPointsSucc, either from the submit button with
 * the typed password or from onAuthenticationSuccessful with a device-and-token string. That
 * method posts the request asynchronously; on success it opens RedeemToCardSuccess, and on any
 * failure it shows an error and calls showSubmitAgain.
 */
package com.bratavik.mobile.loyalty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsReqDT;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  RedeemToCardConfirmation extends BIOTemplateManger {
    private static final String TAG = "RedeemToAccountConf";
    /**
     * These views are shared by onCreate, the submit handler and showSubmitAgain, whose visibility
     * check decides whether retry is possible.
     */
    private TextInputEditText transET;
    private TextInputLayout transLayout;
    private String tranPass;

    /**
     * Read once in onCreate; onAuthenticationSuccessful later takes BiometricToken from this same
     * map.
     */
    public HashMap<String, String> sh;
    public SessionManager session;

    public RedeemToCardConfirmation() {

        // The layout and page title go to the base template, which inflates the views that
        // onCreate looks up.
        super(R.layout.activity_redeem_to_card_confirmation, R.string.Page_title_redeem_to_card);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new SessionManager(this);
        sh = session.getSessionDetails();

        TextView creditedcardName = findViewById(R.id.creditedCardTxt);
        TextView creditedCardNumber = findViewById(R.id.creditedCardNumTxt);
        ITextView creditAccountDesc = findViewById(R.id.creditAccountDESCTxt);
        ITextView creditAccountNumber = findViewById(R.id.creditAccountNumTxt);
        TextView creditedAmount = findViewById(R.id.creditAmountTxt);

        IButton submitBtn = findViewById(R.id.submitBtn);
        IButton backBtn = findViewById(R.id.back_btn);
        transLayout = findViewById(R.id.layoutTraPass);
        transET = findViewById(R.id.traPassET);

        creditedAmount.setText(getIntent().getStringExtra("CreditAmount"));
        creditedcardName.setText(getIntent().getStringExtra("CardName"));
        creditedCardNumber.setText(getIntent().getStringExtra("CardNumberHashed"));

        // A null or empty token falls to password mode. The requireNonNull call cannot throw,
        // because null is checked first.
        if (sh.get("BiometricToken") != null && !Objects.requireNonNull(sh.get("BiometricToken")).equals("")) {
            transLayout.setVisibility(View.GONE);
            // biometricLayout is not declared here, so it comes from BIOTemplateManger; it is the
            // only way to submit in this mode.
            biometricLayout.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
        } else {
            transLayout.setVisibility(View.VISIBLE);
            transLayout.setHint(getString(R.string.loginPasswordHint));
            biometricLayout.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
        }

        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh manager and passes this activity to authenticate;
                // onAuthenticationSuccessful below is what sends the request.
                biometricManager = new BiometricManager.BiometricBuilder(RedeemToCardConfirmation.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();

                // Start authentication
                biometricManager.authenticate(RedeemToCardConfirmation.this);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With an empty field the error is shown and focus stays, so nothing is sent.
                // Otherwise the button is hidden so a second tap cannot send a duplicate while the
                // call is pending.
                if (transET.getText().length() > 0) {

                    tranPass = transET.getText().toString();
                    transLayout.setError("");

                    submitBtn.setVisibility(View.GONE);
                    setLoyaltyPointsSucc(tranPass);
                } else {
                    transLayout.setError(getString(R.string.loginConfirmCancel));
                    transET.requestFocus();
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * pass is either the typed password or the biometric string, and it is placed in the request
     * unchanged.
     */
    private void setLoyaltyPointsSucc(String pass) {

        // Non-cancelable, so the screen is blocked until a callback dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        {
            progressDialog.setCancelable(false);

            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.show();
        }

        // The session is read again here instead of reusing sh, so the values are the current ones
        // at send time.
        SessionManager session = new SessionManager(this);
        HashMap<String, String> sessionDetails = session.getSessionDetails();

        LoyaltyPointsReqDT loyaltyPointsReqDT = new LoyaltyPointsReqDT();
        loyaltyPointsReqDT.setLang(sessionDetails.get("language"));
        loyaltyPointsReqDT.setClientId(sessionDetails.get("clientID"));
        loyaltyPointsReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        loyaltyPointsReqDT.setBranchCode(sessionDetails.get("branchCode"));
        // The raw CardNumber extra is sent, while the hashed one is only displayed. Both the card
        // number and the points come from the intent that opened this screen.
        loyaltyPointsReqDT.setRequestedPoints(getIntent().getStringExtra("Points"));
        loyaltyPointsReqDT.setRequestedCurr("2");
        loyaltyPointsReqDT.setCardNumber(getIntent().getStringExtra("CardNumber"));
        loyaltyPointsReqDT.setRequestedMeth("2");
        loyaltyPointsReqDT.setFunctionName("M01QLS10");
        loyaltyPointsReqDT.setTraPassword(pass);

        // authMethod takes the request, the endpoint path and the function code, and returns an
        // object cast back to the request type. That returned object, not the original, is what
        // gets sent.
        LoyaltyPointsReqDT authReqDT = (LoyaltyPointsReqDT) new MyRetrofit(RedeemToCardConfirmation.this).authMethod( loyaltyPointsReqDT,"qudsBank/setLoyaltyPointsSucc", "M01QLS10" );
        Call<LoyaltyPointsRespDT> call = MyRetrofit.getInstance().create(RedeemToCardConfirmation.this).setLoyaltyPointsSucc(authReqDT);
        // enqueue returns at once. Retrofit runs these callbacks on the Android main thread, so
        // they can touch the views and dialogs directly.
        call.enqueue(new Callback<LoyaltyPointsRespDT>() {
            @Override
            public void onResponse(Call<LoyaltyPointsRespDT> call, Response<LoyaltyPointsRespDT> response) {
                try {
                    // Retrofit gives a null body for non-2xx responses and for empty ones; both
                    // count as failure and allow a retry.
                    if ( response.body() == null ) {
                        CustomDialog.showDialogError(RedeemToCardConfirmation.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                        showSubmitAgain();
                        return;
                    }
                    // The comparison with "0" ignores case. A null error code throws here, and the
                    // catch block below closes the dialog and shows an error.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse: response"+response.body().toString());

                        Log.e(TAG, "onResponse: response"+response.body().toString());
                        // Success passes the display extras on, together with the server's amount
                        // and message. This screen is not finished, and the dialog closes at the
                        // isShowing check after startActivity.
                        Intent intent = new Intent(RedeemToCardConfirmation.this, RedeemToCardSuccess.class);
                        intent.putExtra("CardName", getIntent().getStringExtra("CardName"));
                        intent.putExtra("CardNumberHashed", getIntent().getStringExtra("CardNumberHashed"));
                        intent.putExtra("CardNumber", getIntent().getStringExtra("CardNumber"));
                        // The formatted amount is used when present, with spaces trimmed, so "
                        // 12.50 " becomes "12.50". If it is null, the raw traAmount is used.
                        intent.putExtra("CreditAmount", response.body().getTraAmountFormatted()==null? response.body().getTraAmount():response.body().getTraAmountFormatted().trim() );
                        intent.putExtra("Points", getIntent().getStringExtra("Points"));
                        intent.putExtra("errorCode", response.body().getErrorCode());
                        intent.putExtra("errorMsg", response.body().getErrorMessage());
                        startActivity(intent);
                    } else {
                        // A non-zero code shows the server's own message rather than a generic
                        // one.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(RedeemToCardConfirmation.this, response.body().getErrorMessage());
                        showSubmitAgain();
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any exception from parsing the body lands here, including the null error
                    // code.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(RedeemToCardConfirmation.this, getString(R.string.responseIsNull));
                    showSubmitAgain();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoyaltyPointsRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Called on network or conversion failure, when no response was obtained.
                CustomDialog.showDialogFields(RedeemToCardConfirmation.this, R.string.connectionError);
                showSubmitAgain();
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * The submit button is restored only in password mode. In biometric mode the biometric layout
     * never hid, so the user can tap it again.
     */
    private void showSubmitAgain() {
        if (transLayout.getVisibility() == View.VISIBLE) {
            findViewById(R.id.submitBtn).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAuthenticationSuccessful() {
        // The credential is a fixed marker, then the Android ID cut to 100 characters and passed
        // to lPad with width 100, then the brand handled the same way with width 40, then the
        // token.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceInfo = "#*ICS!--BIO--!FS*#";
        // A value of exactly 100 characters also goes through substring, which leaves it
        // unchanged. A 16-character ID keeps its length and is padded by lPad toward 100.
        deviceInfo += ResourceUtility.lPad(androidId.length() >= 100 ? androidId.substring(0, 100) : androidId, 100, " ");
        deviceInfo += ResourceUtility.lPad(Build.BRAND.length() >= 40 ? Build.BRAND.substring(0, 40) : Build.BRAND, 40, " ");
        // This logs the literal quoted text, not the token value.
        Log.e(TAG, "onAuthenticationSuccessful: " + "sh.getString(\"BIOToken\", \"\")");
        // replaceAll removes every '=' in the token, for example a trailing "==", before it is
        // added.
        setLoyaltyPointsSucc(deviceInfo + (sh.get("BiometricToken")).replaceAll("=", ""));
    }
}
