/*
 * Confirmation screen for redeeming loyalty points to an account: it shows the amount, account
 * description and account number passed in as intent extras, then asks for either a typed password
 * or a biometric approval. The mode depends on whether the session holds a non-empty
 * "BiometricToken". Both paths end in requestLoyaltyPointsSucc, which builds a request from
 * session values and intent extras, passes it through MyRetrofit.authMethod and sends it
 * asynchronously. An error code of "0" opens RedeemToAccountSuccess; any other outcome closes the
 * progress dialog, shows an error and, in password mode, brings the submit button back.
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
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsReqDT;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemToAccountConfirmation extends BIOTemplateManger {

  private static final String TAG = "RedeemToAccountConf";
  private TextInputLayout transLayout;
  private TextInputEditText transET;
  /**
   * Holds the password typed at the last accepted submit; it is only assigned in the submit
   * handler.
   */
  private String transPass;
  public SessionManager sessionManager;
  /**
   * Read once in onCreate; it decides the input mode and supplies the stored biometric token in
   * onAuthenticationSuccessful, while requestLoyaltyPointsSucc reads its own fresh copy of the
   * session.
   */
  public HashMap<String, String> sessionDetails;

  /**
   * Android creates activities through this no-argument constructor, so the layout and page title
   * are handed to the superclass here rather than in onCreate.
   */
  public RedeemToAccountConfirmation() {
    super(R.layout.activity_redeem_to_account_confirmation, R.string.Page_title_redeem_to_account);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sessionManager = new SessionManager(this);
    sessionDetails = sessionManager.getSessionDetails();

    TextView creditAccountDesc = findViewById(R.id.creditAccountDESCTxt);
    TextView creditAccountNum = findViewById(R.id.creditAccountNumTxt);
    TextView creditAmount = findViewById(R.id.creditAmountTxt);
    IButton submitBtn = findViewById(R.id.submitBtn);
    IButton back = findViewById(R.id.back_btn);
    transLayout = findViewById(R.id.layoutTraPass);
    transET = findViewById(R.id.traPassET);

    // get extras
    creditAmount.setText(getIntent().getStringExtra("CreditAmount"));
    creditAccountDesc.setText(getIntent().getStringExtra("CreditAccountDESC"));
    creditAccountNum.setText(getIntent().getStringExtra("CreditAccountNUMBER"));

    // The null check runs first, so requireNonNull cannot throw here, and an empty token counts as
    // no biometric login. Biometric mode hides both the password field and the submit button, so
    // the biometric button is the only way to send the request.
    if (sessionDetails.get("BiometricToken") != null &&  !Objects.requireNonNull(sessionDetails.get("BiometricToken")).equals("")){// check if  user login with bio
      transLayout.setVisibility(View.GONE);
      biometricLayout.setVisibility(View.VISIBLE);// show bio btn
      submitBtn.setVisibility(View.GONE);
    } else {
      // Password mode: the field and submit button are shown and the biometric button is hidden.
      transLayout.setVisibility(View.VISIBLE);
      transLayout.setHint(getString(R.string.loginPasswordHint));
      biometricLayout.setVisibility(View.GONE);
      submitBtn.setVisibility(View.VISIBLE);
    }

    biometricLayout.setOnClickListener(   new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A new prompt is built on every tap and stored in the inherited biometricManager field
        // before authenticate is started with this activity.
        biometricManager = new BiometricManager.BiometricBuilder(RedeemToAccountConfirmation.this)
                .setTitle(getString(R.string.biometric_authentication))
                .setSubtitle(getString(R.string.biometric_title_transfer))
                .setDescription(getString(R.string.biometric_description))
                .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                .build();
        biometricManager.authenticate(RedeemToAccountConfirmation.this);  // start bio

      }
    });

    submitBtn.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                     // validation to trans password
                                     if (transET.getText().length() > 0) {
                                       transPass = transET.getText().toString();
                                       transLayout.setError("");
                                       // disable submit button
                                       submitBtn.setVisibility(View.GONE);

                                       // call service
                                       requestLoyaltyPointsSucc(transPass);
                                     } else {
                                       transLayout.setError(getString(R.string.loginConfirmCancel));
                                       transET.requestFocus();
                                     }
                                   }
                                 }
    );

    // back btn click
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  /**
   * Callback entered after a successful biometric check; it builds a token string and sends it in
   * the same password slot the typed password uses.
   */
  @Override
  public void onAuthenticationSuccessful() {// if bio successful send biometric token with bio data
    String android_id = Settings.Secure.getString(getContentResolver(),
            Settings.Secure.ANDROID_ID);
    // The ID is cut to its first 100 characters before lPad is applied with width 100, so a
    // 120-character ID keeps characters 0 to 99, while a 16-character ID is passed to lPad
    // unchanged.
    if (android_id.length() >= 100)// make sure get 100 character of andriod id
      android_id = android_id.substring(0, 100);
    android_id = ResourceUtility.lPad(android_id, 100, " ");

    String phone_brand = Build.BRAND; // get the phone brand
    // Same rule for the brand with width 40: a brand of 7 characters is passed to lPad as is, and
    // one of 45 characters is cut to 40 first.
    if (phone_brand.length() >= 40)// make sure get 40 character of brand
      phone_brand = phone_brand.substring(0, 40);
    phone_brand = ResourceUtility.lPad(phone_brand, 40, " ");

    String bio_token = "#*ICS!--BIO--!FS*#";
    // The parts are joined in a fixed order: literal prefix, padded ID, padded brand, then the
    // stored token with every "=" removed (for example "abc==" becomes "abc"). The token is not
    // null-checked here; this relies on onCreate showing the biometric button only when the token
    // is non-empty.
    bio_token += android_id + phone_brand + sessionDetails.get("BiometricToken").replaceAll("=", "");

    Log.e(TAG, "onAuthenticationSuccessful: sh.getString(BIOToken,)");
    // call with bio token
    requestLoyaltyPointsSucc(bio_token);

  }

  /**
   * Restores submit only in password mode; in biometric mode submit stays hidden and the biometric
   * button, which is never hidden, allows a retry.
   */
  private void showSubmitAgain() {
    if (transLayout.getVisibility() == View.VISIBLE) {
      findViewById(R.id.submitBtn).setVisibility(View.VISIBLE);
    }
  }

  private void requestLoyaltyPointsSucc(String traPassword) {
    // The dialog cannot be cancelled by the user, so the screen stays blocked until one of the
    // callback branches dismisses it.
    ProgressDialog progressDialog = new ProgressDialog(RedeemToAccountConfirmation.this);
    progressDialog.setCancelable(false);
    progressDialog.setMessage(getResources().getString(R.string.loading));
    progressDialog.show();

    SessionManager sessionManager = new SessionManager(RedeemToAccountConfirmation.this);
    HashMap<String, String> userDetails = sessionManager.getSessionDetails();
    LoyaltyPointsReqDT loyaltyPointsReqDT = new LoyaltyPointsReqDT();

    // set request parameter
    loyaltyPointsReqDT.setLang(userDetails.get("language"));
    loyaltyPointsReqDT.setClientId(userDetails.get("clientID"));
    loyaltyPointsReqDT.setCustomerNo(userDetails.get("customerNumber"));
    loyaltyPointsReqDT.setBranchCode(userDetails.get("branchCode"));

    // Account number, points and target currency come from the launching intent. The method code
    // "1" and function name "M01QLS20" are fixed for this flow; the card flow uses "2" and
    // "M01QLS10".
    loyaltyPointsReqDT.setAccountNumber(getIntent().getStringExtra("CreditAccountNUMBER"));
    loyaltyPointsReqDT.setRequestedPoints(getIntent().getStringExtra("Points"));
    loyaltyPointsReqDT.setRequestedCurr(getIntent().getStringExtra("toCurrencyCode"));
    loyaltyPointsReqDT.setRequestedMeth("1");
    loyaltyPointsReqDT.setFunctionName("M01QLS20");
    loyaltyPointsReqDT.setTraPassword(traPassword);

    // authMethod receives the request, the endpoint path and the same function name. Its result is
    // cast back to the request type, and that returned object, not the original, is what gets
    // sent.
    LoyaltyPointsReqDT loyaltyPointsDTAuthen =
        (LoyaltyPointsReqDT)
            new MyRetrofit(RedeemToAccountConfirmation.this)
                .authMethod(loyaltyPointsReqDT, "qudsBank/setLoyaltyPointsSucc", "M01QLS20");

    Call<LoyaltyPointsRespDT> loyaltyPointsRespDTCall =
        MyRetrofit.getInstance()
            .create(RedeemToAccountConfirmation.this)
            .setLoyaltyPointsSucc(loyaltyPointsDTAuthen);

    Log.e(TAG, "getData: request " + loyaltyPointsDTAuthen.getFunctionName());

    // Retrofit runs the call in the background and on Android delivers onResponse or onFailure on
    // the main thread, so the UI calls inside the callbacks are allowed.
    loyaltyPointsRespDTCall.enqueue(
        new Callback<LoyaltyPointsRespDT>() {
          @Override
          public void onResponse(
              Call<LoyaltyPointsRespDT> call, Response<LoyaltyPointsRespDT> response) {
            try {
              if (response.body() != null) {

                // Only an error code of "0" counts as success. A null code throws, and the catch
                // below dismisses the dialog and shows an error.
                if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                  Log.e(TAG, "onResponse: response" + response.body().toString());

                  Intent intent =
                      new Intent(RedeemToAccountConfirmation.this, RedeemToAccountSuccess.class);
                  intent.putExtra(
                      "CreditAccountDESC",
                      getIntent().getStringExtra("CreditAccountDESC"));
                  intent.putExtra(
                      "CreditAccountNUMBER",
                      getIntent().getStringExtra("CreditAccountNUMBER"));
                  // Prefers the formatted amount, trimmed (" 12.50 " becomes "12.50"), and falls
                  // back to the raw amount only when the formatted one is null.
                  intent.putExtra(
                          "CreditAmount",
                          response.body().getTraAmountFormatted() == null
                              ? response.body().getTraAmount()
                              : response.body().getTraAmountFormatted().trim());
                  intent.putExtra("Points", getIntent().getStringExtra("Points"));
                  intent.putExtra("toCurrencyCode", getIntent().getStringExtra("toCurrencyCode"));
                  // The server's code and message are forwarded, and the success screen shows the
                  // message as its result text.
                  intent.putExtra("errorCode",response.body().getErrorCode() );
                  intent.putExtra("errorMsg",response.body().getErrorMessage() );
                  startActivity(intent);

                } else {
                  // A non-zero code is a business rejection: the dialog is closed, the server's
                  // message is shown and submit is offered again.
                  progressDialog.dismiss();
                  CustomDialog.showDialogError(
                      RedeemToAccountConfirmation.this, response.body().getErrorMessage());
                  showSubmitAgain();
                }

              } else {
                // Retrofit gives a null body for unsuccessful HTTP responses, so this branch
                // covers those as well as empty successful ones.
                CustomDialog.showDialogError(
                    RedeemToAccountConfirmation.this,
                    RedeemToAccountConfirmation.this.getString(R.string.responseIsNull));
                progressDialog.dismiss();
                showSubmitAgain();
              }
              // In the success branch the dialog is still open when the next screen starts and is
              // closed here; in the other branches it was already dismissed, so this check does
              // nothing.
              if (progressDialog.isShowing()) {
                progressDialog.dismiss();
              }
            } catch (Exception e) {
              // Any exception while reading the body closes the dialog and shows an error.
              if (progressDialog.isShowing()) {
                progressDialog.dismiss();
              }
              CustomDialog.showDialogError(
                  RedeemToAccountConfirmation.this,
                  RedeemToAccountConfirmation.this.getString(R.string.responseIsNull));
              showSubmitAgain();
              e.printStackTrace();
            }
          } // end method on Response

          @Override
          public void onFailure(Call<LoyaltyPointsRespDT> call, Throwable t) {
            // Reached on network or conversion failures, where no response was read; it shows a
            // connection error instead of a server message.
            if (progressDialog.isShowing()) {
              progressDialog.dismiss();
            }
            CustomDialog.showDialogFields(RedeemToAccountConfirmation.this, R.string.connectionError);
            showSubmitAgain();
            Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
          }
        });
  }
}
