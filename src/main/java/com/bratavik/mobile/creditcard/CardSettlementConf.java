/*
 * Shows the server-priced settlement from the previous screen and sends the final payment once the
 * user confirms with a transaction password or biometrics. onCreate reads the intent extras and
 * the DT response into fields. It shows either the password box with its submit button or the
 * biometric layout, depending on whether the session holds a BiometricToken. Both paths end in
 * submitCardsInfo: the submit button passes the typed password, and onAuthenticationSuccessful
 * passes a built token. When the error code is "0" or "000", it opens CardSettlementSucc with the
 * same details; on a transport failure it logs the user out.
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
import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.payments.CardPaymentConfReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.payments.CardPaymentConfRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class CardSettlementConf extends BIOTemplateManger {

    /**
     * Each of these is read once from the intent in onCreate and reused by submitCardsInfo and by
     * the success intent.
     */
    private String shadowAccount,amountStr, accountNameStr, accountNumStr, cardNameStr, cardNumStr,status;
    /**
     * Holds the response passed as DT from CardSettlement; it supplies the displayed amounts, rate
     * and currencies and the credit account sent in the final request.
     */
    private CardPaymentConfRespDT ccsReqDT;
    private ITextView errMsg;
    private TextInputEditText traPassET;
    private IButton submit,back;
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;

    public CardSettlementConf() {
        super(R.layout.card_settlement_conf, R.string.Page_title_credit_card_settlements);
    }

    @Override
    public void onAuthenticationSuccessful() {
        super.onAuthenticationSuccessful();
        String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceID.length() >= 100) {
            deviceID = deviceID.substring(0, 100);
        }
        deviceID = ResourceUtility.lPad(deviceID, 100, " ");
        String deviceName = android.os.Build.BRAND;
        if (deviceName.length() >= 40) {
            deviceName = deviceName.substring(0, 40);
        }
        deviceName = ResourceUtility.lPad(deviceName, 40, " ");
        String bTocken = "#*ICS!--BIO--!FS*#" + deviceID + deviceName;
        Log.e("TAG", "onAuthenticationSuccessful");
        // The layout is made unclickable so another tap cannot start a second request while this
        // one runs; the callback makes it clickable again.
        biometricLayout.setClickable(false);

        // replaceAll removes every '=' from the stored token before it is appended.
        submitCardsInfo(bTocken + sessionDetails.get("BiometricToken").replaceAll("=",""));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();
        // The DT extra must be present, because its getters are called a few lines below while
        // filling the amount views.
        ccsReqDT = (CardPaymentConfRespDT) getIntent().getSerializableExtra("DT");
        status=getIntent().getStringExtra("status");
        accountNameStr = getIntent().getStringExtra("accountName");
        accountNumStr = getIntent().getStringExtra("accountNum");
        ITextView accountNameTView =  findViewById(R.id.accountNameTView);
        ITextView accountNumberTView = findViewById(R.id.accountNumberTView);
        accountNameTView.setText(accountNameStr);
        accountNumberTView.setText(accountNumStr);
        cardNameStr = getIntent().getStringExtra("cardName");
        ((ITextView) findViewById(R.id.cardName)).setText(cardNameStr);
        cardNumStr = getIntent().getStringExtra("cardNum");
        ((ITextView) findViewById(R.id.cardNumber)).setText(cardNumStr);
        shadowAccount = getIntent().getStringExtra("shadowAccount");
        // The amount views are filled from the server response, while amountStr, the amount typed
        // on the previous screen, is only resent in the final request.
        amountStr = getIntent().getStringExtra("amount");
        ((ITextView) findViewById(R.id.amount)).setText(getString(R.string.amountVal, ccsReqDT.getDebitAmt(), ccsReqDT.getFromCurrCode()));
        ((ITextView) findViewById(R.id.rateAmountTxt)).setText(getString(R.string.amountVal, ccsReqDT.getCxrRate(), ""));
        ((ITextView) findViewById(R.id.targetAmountTxt)).setText(getString(R.string.amountVal, ccsReqDT.getTargitAmt(), ccsReqDT.getToCurrCode()));
        errMsg = findViewById(R.id.errorMessagesTxt);
        traPassET = findViewById(R.id.traPassET);
        back = findViewById(R.id.backBtn);
        submit = findViewById(R.id.submitCreditCardSettlement);

        // With a stored biometric token the password entry is replaced by biometric confirmation
        if (sessionDetails.get("BiometricToken") != null && !sessionDetails.get("BiometricToken").equals(""))
        {
            // traPassLayout and biometricLayout are not declared here and come from
            // BIOTemplateManger; only one confirmation route is visible at a time.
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
                // A new BiometricManager is built on each tap, and a successful scan comes back
                // through onAuthenticationSuccessful.
                biometricManager = new BiometricManager.BiometricBuilder(CardSettlementConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();
                biometricManager.authenticate(CardSettlementConf.this);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        traPassLayout.setHint(getResources().getString(R.string.loginPasswordHint));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enqueue returns at once, so disabling the buttons right after the call still
                // blocks them until the callback runs.
                if (getTraPassET().getText().length() > 0) {
                    submitCardsInfo(getTraPassET().getText().toString());
                    getSubmit().setClickable(false);
                    getBack().setClickable(false);
                } else {
                    getErrMsg().setText(R.string.loginConfirmCancel);
                    CustomDialog.showDialogFields(CardSettlementConf.this, R.string.loginConfirmCancel);
                }
            }
        });

    }

    /**
     * Fills the request from the fields set in onCreate plus the given traPass and the credit
     * account from ccsReqDT, then sends it through myRetrofit.authMethod with the endpoint path.
     */
    public void submitCardsInfo(String traPass) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(CardSettlementConf.this);
        final HashMap<String, String> sh = sessionManager.getSessionDetails();
        CardPaymentConfReqDT cardPaymentSuccReqDT = new CardPaymentConfReqDT();
        final MyRetrofit myRetrofit = new MyRetrofit(CardSettlementConf.this);


        cardPaymentSuccReqDT.setBranchCode(sh.get("branchCode"));
        cardPaymentSuccReqDT.setCardNumber(shadowAccount);
        cardPaymentSuccReqDT.setAccFrom(accountNumStr);

        cardPaymentSuccReqDT.setPayAmount(amountStr);
        cardPaymentSuccReqDT.setTraPass(traPass);
        cardPaymentSuccReqDT.setCardAcc(ccsReqDT.getCreditAcc());
        cardPaymentSuccReqDT.setStatCrd(status);


        // A new Retrofit client with a Gson converter is built on every call for this request, in
        // place of the shared MyRetrofit instance that CardSettlement uses.
        RestApi request = new retrofit2.Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://api.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(RestApi.class);

        Call<CardPaymentConfRespDT> call = request.rlTimePaySucc((CardPaymentConfReqDT) myRetrofit.authMethod(cardPaymentSuccReqDT, "cardsqb/rlTimePaySucc", ""));

        call.enqueue(new Callback<CardPaymentConfRespDT>() {
            @Override
            public void onResponse(Call<CardPaymentConfRespDT> call, Response<CardPaymentConfRespDT> response) {
                try {
                    // A null body is handled first so that the getErrorCode calls below never run
                    // on null.
                    if (response.body() == null) {
                        CustomDialog.showDialogError(CardSettlementConf.this, getString(R.string.generalError));
                        biometricLayout.setClickable(true);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        return;
                    }
                    Log.e("CardPaymentConfRespDT", "Response:" + response.body());
                    // Either "0" or "000" counts as success; a null error code throws here and
                    // lands in the catch, which shows the general error.
                    if (response.body().getErrorCode().equalsIgnoreCase("0") || response.body().getErrorCode().equalsIgnoreCase("000")) {
                        Intent intent = new Intent(CardSettlementConf.this, CardSettlementSucc.class);

                        intent.putExtra("accountName", getAccountNameStr());
                        intent.putExtra("accountNum", getAccountNumStr());
                        intent.putExtra("cardName", getCardNameStr());
                        intent.putExtra("cardNum", getCardNumStr());

                        intent.putExtra("shadowAccount", getShadowAccount());
                        intent.putExtra("amount", getAmountStr());
                        // The server's message travels to the success screen as errMsg.
                        intent.putExtra("errMsg", response.body().getErrorMessage());

                        Bundle args = new Bundle();
                        // The success screen receives the same DT response that was shown here,
                        // not the final reply.
                        args.putSerializable("DT", getCcsReqDT());


                        intent.putExtras(args);
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CardSettlementConf.this, response.body().getErrorMessage());
                        getErrMsg().setText(response.body().getErrorMessage());
                    }
                    // Buttons and the biometric layout are re-enabled after both success and a
                    // server error, so the user can retry.
                    getSubmit().setClickable(true);
                    getBack().setClickable(true);
                    biometricLayout.setClickable(true);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the handler makes the biometric layout clickable again and
                    // shows the general error.
                    biometricLayout.setClickable(true);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(CardSettlementConf.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(Call<CardPaymentConfRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A transport failure logs the user out through LogoutService and leaves both
                // buttons unclickable.
                LogoutService.kickedOut(CardSettlementConf.this);
                getSubmit().setClickable(false);
                getBack().setClickable(false);
            }
        });


    }

    private IButton getSubmit() {
        return submit;
    }

    private IButton getBack() {
        return back;
    }

    private ITextView getErrMsg() {
        return errMsg;
    }

    private String getAccountNameStr() {
        return accountNameStr;
    }

    private String getAccountNumStr() {
        return accountNumStr;
    }

    private String getCardNameStr() {
        return cardNameStr;
    }

    private String getCardNumStr() {
        return cardNumStr;
    }

    private TextInputEditText getTraPassET() {
        return traPassET;
    }

    private String getShadowAccount() {
        return shadowAccount;
    }

    private String getAmountStr() {
        return amountStr;
    }

    private CardPaymentConfRespDT getCcsReqDT() {
        return ccsReqDT;
    }
}
