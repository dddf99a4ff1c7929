/*
 * Shows the confirmation screen for a card-less transfer and submits it. onCreate fills the labels
 * from the confirmation request and response passed in the intent, and hides each row whose
 * response value is null. It then offers either a transfer-password field with a confirm button or
 * a biometric prompt, depending on whether the session holds a biometric token. Both paths end in
 * submitCardLessTransfer, which builds the final request and sends it asynchronously through
 * Retrofit. On error code "0" it opens CardLessSucc with the amounts and the returned keys; static
 * accessors hand instance fields to the anonymous listeners and callbacks.
 */
package com.bratavik.mobile.cardless;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.cardless.CardLessConfReqDT;
import com.bratavik.ws.datatransfer.cardless.CardLessConfRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessSucRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessSuccReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardLessConf extends BIOTemplateManger {

    private ITextView ibanTView, accountNameTView, accountNumberTView, benfL, chaCurrencyTV, totalAmtTV;
    public ITextView mobNumView, benefNameView, currencyView, remarkView, amountView;
    public ITextView errorMessageView;

    /**
     * Both are set from the REQ and RESP intent extras in onCreate. The extras must be present,
     * because onCreate and submitCardLessTransfer call their getters directly.
     */
    private CardLessConfReqDT cadLessReq;
    private CardLessConfRespDT cadLessResp;
    private LinearLayout exLay, eqLay, ibanLy;

    public IButton backButton, confirmButton;
    /**
     * Rebuilt on each submit and then replaced by the object that authMethod returns.
     */
    public CardLessSuccReqDT successRequest;
    /**
     * Kept after onCreate so that onAuthenticationSuccessful can read the biometric token from it.
     */
    public HashMap<String, String> sessionDetails;
    public SessionManager sessionManager;

    /**
     * Passes the layout and title resources to the superclass, which also supplies the password
     * and biometric views used below.
     */
    public CardLessConf() {
        super(R.layout.card_less_conf, R.string.Page_title_card_less);
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        sessionDetails = (sessionManager = new SessionManager(this)).getSessionDetails();

        // A second read of the session drives both the locale choice and the choice between
        // password and biometric entry further down.
        HashMap<String, String> sh = new SessionManager(CardLessConf.this).getSessionDetails();
        // Example: "ar" or "ar_SA" selects Arabic, while a null, blank or "en" value falls through
        // to English.
        if (sh != null && sh.get("languageLocal") != null && !sh.get("languageLocal").trim().equals("")
                && sh.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleAr(CardLessConf.this);
        } else {
            MyLocale.setLocaleEn(CardLessConf.this);
        }

        accountNameTView = findViewById(R.id.accountNameTView);
        accountNumberTView = findViewById(R.id.accountNumberTView);
        benefNameView = findViewById(R.id.benefNameTView);
        mobNumView = findViewById(R.id.mobNumTView);
        amountView = findViewById(R.id.amountTView);
        // This local layout and the benfL field are two separate views, and beneficiary flag "2"
        // hides both.
        LinearLayout benfL = findViewById(R.id.benfLay);
        this.benfL = findViewById(R.id.benfL);
        ibanLy = findViewById(R.id.ibanLy);
        ibanTView = findViewById(R.id.ibanTView);
        currencyView = findViewById(R.id.currencyTView);
        remarkView = findViewById(R.id.remarkTView);
        errorMessageView = findViewById(R.id.errorMessagesTxt);
        TextView chaAmtView = findViewById(R.id.chaAmtTV);
        chaCurrencyTV = findViewById(R.id.chaCurrencyTV);
        TextView exRateView = findViewById(R.id.exRateTV);
        exLay = findViewById(R.id.exLay);
        eqLay = findViewById(R.id.eqLay);
        TextView eqAmtView = findViewById(R.id.eqAmtTV);
        TextView eqAmtCurrencyView = findViewById(R.id.eqAmtCurrencyTV);
        totalAmtTV = findViewById(R.id.totalAmtTV);
        TextView totalCurrencyView = findViewById(R.id.totalCurrencyTV);


        // Read by key. getSerializableExtra returns null when a key is absent, so both extras must
        // be supplied by the caller.
        cadLessReq = (CardLessConfReqDT) getIntent().getSerializableExtra("REQ");
        cadLessResp = (CardLessConfRespDT) getIntent().getSerializableExtra("RESP");


        accountNameTView.setText(getIntent().getStringExtra("AccountDesc"));
        accountNumberTView.setText(cadLessReq.getAccFrom());
        // getBenefFlag must be non-null. The value "2" hides both beneficiary rows, but the name
        // and mobile number are still set.
        if (cadLessReq.getBenefFlag().equalsIgnoreCase("2")) {
            benfL.setVisibility(View.GONE);
            this.benfL.setVisibility(View.GONE);
        }
        benefNameView.setText(cadLessReq.getBenName());
        mobNumView.setText(cadLessReq.getMobNum());
        // Each null response value hides its row: no IBAN hides the IBAN row, no rate hides the
        // exchange row, and no equivalent amount hides the equivalent row.
        if (cadLessResp.getIban() == null) {
            ibanLy.setVisibility(View.GONE);
        } else {
            ibanTView.setText(cadLessResp.getIban());
        }
        if (cadLessResp.getExchRate() == null) {
            exLay.setVisibility(View.GONE);
        } else {
            exRateView.setText(cadLessResp.getExchRate().trim());
        }
        if (cadLessResp.getEquivAmount() == null) {
            eqLay.setVisibility(View.GONE);
        } else {
            eqAmtView.setText(cadLessResp.getEquivAmount().trim());
        }
        // The charge, pay and total amounts are trimmed without a null check, so the response must
        // supply them. The equivalent, charge and total amounts all show the from-currency
        // description.
        eqAmtCurrencyView.setText(cadLessResp.getFromCurDes());
        chaCurrencyTV.setText(cadLessResp.getFromCurDes());
        chaAmtView.setText(cadLessResp.getChgAmount().trim());
        amountView.setText(cadLessResp.getPayAmount().trim());
        // A missing currencyDesc extra shows as an empty string.
        currencyView.setText(getIntent().getStringExtra("currencyDesc") == null ? "" : getIntent().getStringExtra("currencyDesc"));
        totalAmtTV.setText(cadLessResp.getTotDebAmount().trim());
        totalCurrencyView.setText(cadLessResp.getFromCurDes());
        remarkView.setText(cadLessReq.getRemarks());


        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        confirmButton = findViewById(R.id.cardLessSucc);

        // With a stored biometric token the password entry is replaced by biometric confirmation
        if (sh.get("BiometricToken") != null && !sh.get("BiometricToken").equals("")) {
            confirmButton.setVisibility(View.GONE);
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
        }

        biometricLayout.setOnClickListener(view -> {
            // A new BiometricManager is built on every tap and stored through the static setter
            // before authenticate runs, so getBiometricManager always returns the latest instance.
            setBiometricManager(CardLessConf.this, new BiometricManager.BiometricBuilder(CardLessConf.this)
                    .setTitle(getString(R.string.biometric_authentication))
                    .setSubtitle(getString(R.string.biometric_title_transfer))
                    .setDescription(getString(R.string.biometric_description))
                    .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                    .build());
            //start authentication
            getBiometricManager(CardLessConf.this).authenticate(CardLessConf.this);
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The field's text must be non-null and have at least one character. Example: an
                // empty field puts the mandatory-password message in the error view and a dialog,
                // then moves focus back to the field.
                if (getPasswordField(CardLessConf.this).getText() != null
                        && getPasswordFieldForLength(CardLessConf.this).getText().length() > 0) {

                    // Hiding the button before the request means a second tap cannot send it
                    // twice; the error paths in the callback show it again.
                    confirmButton.setVisibility(View.GONE);
                    submitCardLessTransfer(getPasswordFieldForText(CardLessConf.this).getText().toString());
                } else {
                    errorMessageView.setText(R.string.transferPasswordMandatory);
                    CustomDialog.showDialogFields(CardLessConf.this, R.string.transferPasswordMandatory);
                    getPasswordFieldForFocus(CardLessConf.this).requestFocus();
                }

            }
        });
    }

    /**
     * Sends the transfer with traPass as the password, which is either the typed transfer password
     * or the biometric string built in onAuthenticationSuccessful. A non-cancelable progress
     * dialog covers the screen until a callback dismisses it or the screen closes.
     */
    public void submitCardLessTransfer(String traPass) {

        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage(this.getResources().getString(R.string.loading));
        progressBar.show();
        Log.e("", "Im in cardLessSucc");
        HashMap<String, String> sh = new SessionManager(CardLessConf.this).getSessionDetails();
        MyRetrofit retroService = new MyRetrofit(CardLessConf.this);
        successRequest = new CardLessSuccReqDT();

        // Takes the session key "language", which differs from "languageLocal" used to pick the
        // locale.
        successRequest.setLang(sh.get("language"));
        successRequest.setTransPass(traPass);
        successRequest.setAccFrom(cadLessReq.getAccFrom());
        successRequest.setBenefFlag(cadLessReq.getBenefFlag());
        // Missing request fields fall back as follows: benefID becomes an empty string, the name
        // and mobile number come from the confirmation response, and verifyMob takes the
        // response's mobile number.
        successRequest.setBenefID(cadLessReq.getBenefID() == null ? "" : cadLessReq.getBenefID());
        successRequest.setBenName(cadLessReq.getBenName() == null ? cadLessResp.getBenefName() : cadLessReq.getBenName());
        successRequest.setPayAmount(cadLessReq.getPayAmount().trim());
        successRequest.setMobNum(cadLessReq.getMobNum() == null ? cadLessResp.getMobNum() : cadLessReq.getMobNum());
       successRequest.setVerifyMob(cadLessReq.getVerifyMob() == null ? cadLessResp.getMobNum() : cadLessReq.getVerifyMob());
        successRequest.setRemarks(cadLessReq.getRemarks());
        successRequest.setSaveFlag(cadLessReq.getSaveFlag());
        // currencyCode comes from the intent and defaults to an empty string.
        successRequest.setToCurCode(getIntent().getStringExtra("currencyCode") != null ? getIntent().getStringExtra("currencyCode") : "");
        successRequest.setHomeCurrCode(cadLessReq.getHomeCurrCode());

        // authMethod receives the request together with the endpoint path and a code, and its
        // return value replaces successRequest. The cast requires that return value to be a
        // CardLessSuccReqDT.
        successRequest = (CardLessSuccReqDT) retroService.authMethod(successRequest, "cardLess/cardlessSucc", "M11CPO10");
        Call<CardLessSucRespDT> responseBodyCall;

        // The call is built from MyRetrofit's shared instance. enqueue runs it off the main
        // thread, and Retrofit on Android delivers the callbacks on the main thread.
        responseBodyCall = MyRetrofit.getInstance().createFawateerConn(CardLessConf.this).cardLessSucc(successRequest);

        responseBodyCall.enqueue(new Callback<CardLessSucRespDT>() {

            @Override
            public void onResponse(Call<CardLessSucRespDT> call, Response<CardLessSucRespDT> response) {
                try {
                    if (response.body() != null) {

                        // A code of "0" means success, and any other value is shown as an error. A
                        // null error code throws inside the try, so the catch closes the screen.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Intent i = new Intent(CardLessConf.this, CardLessSucc.class);
                            Bundle bundle = new Bundle();
                            // The success screen receives the original confirmation request rather
                            // than successRequest. It also gets the amounts from the confirmation
                            // response, and the keys, date and sequence from this response, with
                            // null values turned into empty strings.
                            bundle.putSerializable("REQ", getConfReq(CardLessConf.this));
                            i.putExtras(bundle);
                            i.putExtra("ERROR_MSG", response.body().getErrorMessage());
                            i.putExtra("FER_KEY", response.body().getTraKey());
                            i.putExtra("PASS_KEY", response.body().getPassKey());
                            i.putExtra("AccountDesc", getAccountNameTView(CardLessConf.this).getText().toString());
                            i.putExtra("toCurDes", getConfResp(CardLessConf.this).getToCurDes());
                            i.putExtra("PayAmt", getConfResp(CardLessConf.this).getPayAmount().trim());
                            i.putExtra("exRate", getConfResp(CardLessConf.this).getExchRate() == null ? "" : getConfResp(CardLessConf.this).getExchRate().trim());
                            i.putExtra("eqAmt", getConfResp(CardLessConf.this).getEquivAmount() == null ? "" : getConfResp(CardLessConf.this).getEquivAmount().trim());
                            i.putExtra("fromCurDes", getConfResp(CardLessConf.this).getFromCurDes());
                            i.putExtra("totalAmt", getConfResp(CardLessConf.this).getTotDebAmount().trim());
                            i.putExtra("chaAmt", getConfResp(CardLessConf.this).getChgAmount().trim());
                            i.putExtra("traDate", response.body().getTraDate() == null ? "" : response.body().getTraDate());
                            i.putExtra("traSeq", response.body().getTraSeq() == null ? ""  : response.body().getTraSeq());
                            i.putExtra("bnkDate", response.body().getBnkDate() == null ? ""  : response.body().getBnkDate());
                            CardLessConf.this.startActivity(i);
                            // This screen finishes once the success screen starts. The progress
                            // dialog is dismissed after the branch.
                            CardLessConf.this.finish();

                        } else {
                            progressBar.dismiss();
                            // In biometric mode the password layout is hidden, so the confirm
                            // button stays hidden and the biometric layout remains the way to
                            // retry.
                            if (traPassLayout.getVisibility() == View.VISIBLE) {
                                confirmButton.setVisibility(View.VISIBLE);
                            }
                            errorMessageView.setText(response.body().getErrorMessage());
                            CustomDialog.showDialogError(CardLessConf.this, (response.body().getErrorMessage()));
                        }
                    } else {
                        progressBar.dismiss();
                        if (traPassLayout.getVisibility() == View.VISIBLE) {
                            confirmButton.setVisibility(View.VISIBLE);
                        }
                        errorMessageView.setText(R.string.responseIsNull);
                        CustomDialog.showDialogError(CardLessConf.this, getString(R.string.responseIsNull));
                    }
                    // Covers the success branch, which does not dismiss the dialog itself.
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                    progressBar.dismiss();
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<CardLessSucRespDT> call, Throwable t) {
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                onBackPressed();
            }
        });
    }

    /**
     * These static accessors let the anonymous listeners and callbacks reach fields by taking the
     * activity as an argument. All four password getters return the same inherited field.
     */
    public static BiometricManager setBiometricManager(CardLessConf cardLessConf, BiometricManager manager) {
        cardLessConf.biometricManager = manager;
        return manager;
    }

    public static BiometricManager getBiometricManager(CardLessConf cardLessConf) {
        return cardLessConf.biometricManager;
    }

    public static TextInputEditText getPasswordField(CardLessConf cardLessConf) {
        return cardLessConf.traPassEditText;
    }

    public static TextInputEditText getPasswordFieldForLength(CardLessConf cardLessConf) {
        return cardLessConf.traPassEditText;
    }

    public static TextInputEditText getPasswordFieldForFocus(CardLessConf cardLessConf) {
        return cardLessConf.traPassEditText;
    }

    public static TextInputEditText getPasswordFieldForText(CardLessConf cardLessConf) {
        return cardLessConf.traPassEditText;
    }

    public static CardLessConfReqDT getConfReq(CardLessConf cardLessConf) {
        return cardLessConf.cadLessReq;
    }

    public static ITextView getAccountNameTView(CardLessConf cardLessConf) {
        return cardLessConf.accountNameTView;
    }

    /**
     * Returns the response taken from the intent, which is read repeatedly while the success
     * intent is built.
     */
    public static CardLessConfRespDT getConfResp(CardLessConf cardLessConf) {
        return cardLessConf.cadLessResp;
    }

    @Override
    public void onAuthenticationSuccessful() {
        // Biometric password: flag, padded device id, padded brand, then the stored token without '='
        String BIOTokenFlag = "#*ICS!--BIO--!FS*#";
        // ANDROID_ID is cut to at most 100 characters and passed to lPad with width 100 and a
        // space. Example: a 16-character id is not cut and goes to lPad unchanged.
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = deviceId.length() >= 100 ? deviceId.substring(0, 100) : deviceId;
        deviceId = ResourceUtility.lPad(deviceId, 100, " ");
        // Build.BRAND is handled the same way with width 40, and both device fields are appended
        // to the flag ahead of the token.
        String deviceName = Build.BRAND;
        deviceName = deviceName.length() >= 40 ? deviceName.substring(0, 40) : deviceName;
        deviceName = ResourceUtility.lPad(deviceName, 40, " ");
        BIOTokenFlag += deviceId+deviceName;
        Log.e("", "onAuthenticationSuccessful");
        // replaceAll reads "=" as a regex for a literal equals sign, so every one is removed:
        // "abc==" becomes "abc". The token must be present in sessionDetails, which holds here
        // because the biometric layout is shown only when the session had one in onCreate.
        submitCardLessTransfer((BIOTokenFlag + sessionDetails.get("BiometricToken").replaceAll("=", "")));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }
}
