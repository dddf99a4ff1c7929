/*
 * Confirms a credit card transfer to an account. It shows the details passed in from the previous
 * screen, takes either a typed transfer password or a biometric approval, and sends a confirmation
 * request. onCreate reads the intent extras and session data, fills the labels, and shows only one
 * input path, chosen by whether a biometric token is stored. Both paths lead to submitCardsInfo,
 * which builds a CardPaymentConfReqDT from the extras and the earlier response, posts it
 * asynchronously, and on an accepted code forwards everything to TransferToAccountSucc. The static
 * accessors give outside callers access to private state.
 */
package com.bratavik.mobile.creditcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.payments.CardPaymentConfReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.payments.CardPaymentConfRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferToAccountConf extends BIOTemplateManger {

    /**
     * Filled from intent extras in onCreate and reused both to build the request and to forward to
     * the success screen, so they must be set before any submit.
     */
    public String accountName, accountNum, cardName, amount, shadowAccount, cardNum, status;
    public HashMap<String, String> sessionDetails;
    public SessionManager sessionManager;

    private ITextView errMsg;

    /**
     * Despite its name, this holds the response object from the previous step, passed in under the
     * "DT" extra; it supplies the displayed amounts and rate and the credit account sent in the
     * request.
     */
    private CardPaymentConfRespDT ccsReqDT;

    private IButton back, submit;

    public TransferToAccountConf() {
        // Passes the layout and page title to the superclass, which also provides the password
        // field, the biometric layout and the biometric manager used here.
        super(R.layout.card_tra_to_account_conf, R.string.Page_title_transfer_to_account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        // The amount and rate views below dereference this object, so the "DT" extra must be
        // present when the screen opens.
        ccsReqDT = (CardPaymentConfRespDT) getIntent().getSerializableExtra("DT");
        status = getIntent().getStringExtra("status");
        accountName = getIntent().getStringExtra("accountName");
        accountNum = getIntent().getStringExtra("accountNum");

        ITextView accNameTV = findViewById(R.id.accountNameTView);
        ITextView accNumTV = findViewById(R.id.accountNumberTView);
        accNameTV.setText(accountName);
        accNumTV.setText(accountNum);
        cardName = getIntent().getStringExtra("cardName");
        ITextView cardNameTV = findViewById(R.id.cardName);
        cardNameTV.setText(cardName);
        cardNum = getIntent().getStringExtra("cardNum");
        ITextView cardNumber = findViewById(R.id.cardNumber);
        cardNumber.setText(cardNum);
        shadowAccount = getIntent().getStringExtra("shadowAccount");
        amount = getIntent().getStringExtra("amount");
        ITextView amountTV = findViewById(R.id.amount);
        amountTV.setText(getString(R.string.amountVal, ccsReqDT.getTargitAmt(), ccsReqDT.getFromCurrCode()));
        ITextView rateAmountTxt = findViewById(R.id.rateAmountTxt);
        rateAmountTxt.setText(ccsReqDT.getCxrRate());

        ITextView targetAmountTxt = findViewById(R.id.targetAmountTxt);
        targetAmountTxt.setText(getString(R.string.amountVal, ccsReqDT.getTargitAmt(), ccsReqDT.getFromCurrCode()));

        errMsg = findViewById(R.id.errorMessagesTxt);

        back = findViewById(R.id.backBtn);
        submit = findViewById(R.id.submitCreditCardSettlement);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A stored, non-empty biometric token shows the biometric button and hides the password
        // field and submit button; otherwise the reverse. Only one way to submit is visible at a
        // time.
        if (sessionDetails.get("BiometricToken") != null && !sessionDetails.get("BiometricToken").equals("")) {
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        }

        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new manager is built on every tap and given this activity; a successful check
                // reaches onAuthenticationSuccessful below, which submits without a typed
                // password.
                biometricManager = new BiometricManager.BiometricBuilder(TransferToAccountConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();
                biometricManager.authenticate(TransferToAccountConf.this);

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty password never reaches the server; the message is shown both inline and
                // in a dialog.
                if (traPassEditText.getText().length() > 0) {
                    String tranferPass = traPassEditText.getText().toString();
                    submitCardsInfo(tranferPass);
                } else {
                    errMsg.setText(R.string.transfer_password_msg);
                    CustomDialog.showDialogFields(TransferToAccountConf.this, R.string.transfer_password_msg);
                }
            }
        });
    }

    @Override
    public void onAuthenticationSuccessful() {

        // Biometric credential: fixed prefix, padded device id and brand, then the stored token
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Truncating first keeps the id within 100 characters before lPad; the brand gets the same
        // treatment at 40, so each part is bounded before the token is appended.
        deviceId = deviceId.length() >= 100 ? deviceId.substring(0, 100) : deviceId;

        deviceId = ResourceUtility.lPad(deviceId, 100, " ");
        String device = Build.BRAND;
        device = device.length() >= 40 ? device.substring(0, 40) : device;
        device = ResourceUtility.lPad(device, 40, " ");
        String encResponse = "#*ICS!--BIO--!FS*#" + deviceId + device;
        Log.e("", "onAuthenticationSuccessful: sh.getString(BIOToken, )");
        // Every "=" is removed from the stored token before it is appended, and the combined
        // string is sent in the same field as a typed password.
        submitCardsInfo(encResponse + sessionDetails.get("BiometricToken").replaceAll("=", ""));
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first and finish() then closes this screen
        // explicitly; the back button takes the same path.
        super.onBackPressed();
        finish();
    }

    private void submitCardsInfo(String tranferPass) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Because the dialog can be cancelled, the user may close it while the request is still
        // running; the callback still runs and still navigates or shows errors.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();


        // Session values are read again here instead of from the field set in onCreate, so the
        // branch code reflects the session at submit time.
        HashMap<String, String> sessionDetails = new SessionManager(this).getSessionDetails();

        CardPaymentConfReqDT ccsReqDT = new CardPaymentConfReqDT();
        MyRetrofit retrofit = new MyRetrofit(this);

        ccsReqDT.setBranchCode(sessionDetails.get("branchCode"));
        ccsReqDT.setCardNumber(shadowAccount);
        ccsReqDT.setAccFrom(accountNum);
        ccsReqDT.setPayAmount(amount);
        ccsReqDT.setTraPass(tranferPass);
        ccsReqDT.setStatCrd(status);

        // The local request shadows the field, so this.ccsReqDT is needed to reach the earlier
        // response's credit account.
        ccsReqDT.setCardAcc((this.ccsReqDT.getCreditAcc()));
        // The returned object, not the one built above, is the request that gets sent.
        ccsReqDT = (CardPaymentConfReqDT) retrofit.authMethod(ccsReqDT, "cardsqb/rlTimeDbtSucc", "");

        RestApi api = MyRetrofit.getInstance().create(this);
        Call<CardPaymentConfRespDT> call = api.rlTimeDbtSucc(ccsReqDT);
        call.enqueue(new Callback<CardPaymentConfRespDT>() {
            @Override
            public void onResponse(Call<CardPaymentConfRespDT> call, Response<CardPaymentConfRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(TransferToAccountConf.this, getString(R.string.generalError));
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        Log.e("1!!!!!!!!!!!!!!!!!!!!>", "Response:" + response.body());
                        Log.e("2!!!!!!!!!!!!!!!!!!!!>", "Response:" + response.body().getErrorCode());

                        // Only "0", "000" and "246" open the success screen; any other code shows
                        // the server message. A null code throws here, and the catch closes the
                        // progress dialog and shows a general error.
                        if (response.body().getErrorCode().equalsIgnoreCase("0") || response.body().getErrorCode().equalsIgnoreCase("000")
                                || response.body().getErrorCode().equalsIgnoreCase("246")) {

                            Intent intent = new Intent(TransferToAccountConf.this, TransferToAccountSucc.class);
                            intent.putExtra("accountName", accountName);
                            intent.putExtra("accountNum", accountNum);
                            intent.putExtra("cardName", cardName);
                            intent.putExtra("cardNum", cardNum);
                            intent.putExtra("shadowAccount", shadowAccount);
                            intent.putExtra("amount", amount);

                            intent.putExtra("errMsg", response.body().getErrorMessage());
                            Bundle bundle = new Bundle();
                            // Forwards the earlier response received under "DT", not this call's
                            // response, so the success screen shows the amounts and rate from the
                            // previous step.
                            bundle.putSerializable("DT", getCcsReqDT(TransferToAccountConf.this));

                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // On a rejected code the user stays on this screen with the server
                            // message shown in a dialog and inline, so they can try again.
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(TransferToAccountConf.this, response.body().getErrorMessage());
                            getErrMsg(TransferToAccountConf.this).setText(response.body().getErrorMessage());
                        }

                        // Reached after the success screen has been started; it closes the
                        // progress dialog. The rejected path has already dismissed it and does not
                        // pass this check.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }


                } catch (Exception ex) {
                    ex.printStackTrace();

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(TransferToAccountConf.this, getString(R.string.generalError));

                }
            }

            @Override
            public void onFailure(Call<CardPaymentConfRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any transport failure, not only an authorisation error, ends the session through
                // LogoutService.
                LogoutService.kickedOut(TransferToAccountConf.this);
            }
        });

    }

    /**
     * This and getTransferPasswordInput return the same inherited field.
     */
    public static TextInputEditText getTransferPasswordField(TransferToAccountConf context) {
        return context.traPassEditText;
    }

    /**
     * Lets outside code run the same submit path, with its progress dialog and navigation, as the
     * buttons here.
     */
    public static void callSubmitCardsInfo(TransferToAccountConf context, String tranferPass) {
        context.submitCardsInfo(tranferPass);
    }

    public static TextInputEditText getTransferPasswordInput(TransferToAccountConf context) {
        return context.traPassEditText;
    }

    public static ITextView getErrMsg(TransferToAccountConf context) {
        return context.errMsg;
    }

    public static CardPaymentConfRespDT getCcsReqDT(TransferToAccountConf context) {
        return context.ccsReqDT;
    }

    /**
     * Replaces the inherited manager on the given activity and returns the value assigned.
     */
    public static BiometricManager setBiometricManager (TransferToAccountConf context, BiometricManager biometricManager){ return context.biometricManager=biometricManager;};

    public static BiometricManager getBiometricManager (TransferToAccountConf context){ return context.biometricManager;};
}
