/*
 * Shows a pending card reload for confirmation and submits it either with a typed transaction
 * password or after biometric authentication. onCreate fills the screen from the extras set by
 * CardReChargeActivity and keeps the passed request as confReqDT. It then shows either the
 * password field with the submit button or the biometric layout, depending on whether the session
 * holds a non-empty biometric token. Both the submit button and onAuthenticationSuccessful call
 * cardReChargeConfirmation, which builds a fresh confirm request from confReqDT plus the given
 * password string. On error code "0" or "000" it forwards the details to
 * CardReChargeSuccessActivity and finishes.
 */
package com.bratavik.mobile.cards.prepaid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.an.biometric.BiometricManager;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.prepaid.CardReloadReqDT;
import com.bratavik.ws.datatransfer.meps.prepaid.CardReloadResDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardReChargeConfActivity extends BIOTemplateManger {
    private final static String TAG = "CardReChargeConfActivit";
    private String cardNumber;
    public IButton submitButton;
    private ITextView cardNum;
    private ITextView cardHolderName;
    private ITextView expiryDate;
    private ITextView amountTV, chargesAmountTV,totalAmountTv;
    /**
     * Request built by the previous screen and passed as "ConfirmObject"; its account, amount,
     * card number and transaction details are copied into each confirm request.
     */
    private CardReloadReqDT confReqDT;
    /**
     * One dialog, created in onCreate and reused for every submit attempt.
     */
    private ProgressDialog mProgressDialog;
    public AccountBox accountBox;
    private String fromAccountNumber;
    private String fromAccountName;
    private LinearLayout linearLayout;
    public SessionManager sessionManager;
    /**
     * Session snapshot read in onCreate. onCreate picks the layout from its biometric token, and
     * onAuthenticationSuccessful reads the same token to build its password string.
     */
    public HashMap<String, String> sessionDetails;

    public CardReChargeConfActivity() {
        super(R.layout.prepaid_activity_card_re_charge_conf, R.string.Page_title_ReCharge);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();
        accountBox = findViewById(R.id.fromAccountLay);
        fromAccountName = getIntent().getStringExtra("fromAccountName");
        accountBox.setAccountNameTView(fromAccountName);

        fromAccountNumber = getIntent().getStringExtra("fromAccountNumber");
        accountBox.setAccountNumberTView(fromAccountNumber);

        linearLayout = findViewById(R.id.cardImageLy);
        cardNum = findViewById(R.id.card_Number_Tv);
        cardNumber = getIntent().getStringExtra("CardNumber");
        cardHolderName = findViewById(R.id.card_Holder_Name_Tv);
        expiryDate = findViewById(R.id.expiry_Date_Tv);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Same card-image choice as the entry screen. The card text blanked here is set again
            // from the extras a few lines below, and cardReChargeConfirmation later reads the
            // number back from cardNum.
            if (cardNumber.substring(0, 6).equals("550263")) {
                linearLayout.setBackground(getDrawable(R.drawable.prepaid));
            } else {
                linearLayout.setBackground(getDrawable(R.drawable.wearable));
                cardNum.setText("");
                cardHolderName.setText("");
                expiryDate.setText("");
            }
        }
        amountTV = findViewById(R.id.amountTV);
        chargesAmountTV = findViewById(R.id.chargesAmountTV);
        totalAmountTv = findViewById(R.id.totalAmountTV);
        Bundle extras = getIntent().getExtras();
        // Reads the extras put by CardReChargeActivity on success: the ConfirmObject request plus
        // the display strings below.
        confReqDT = (CardReloadReqDT) extras.getSerializable("ConfirmObject");
        cardNum.setText(extras.getString("CardNumber"));
        cardHolderName.setText(extras.getString("CardHolderName"));
        expiryDate.setText(extras.getString("CardExpiryDate"));
        amountTV.setText(extras.getString("formattedAmount"));
        chargesAmountTV.setText(extras.getString("ChargeAmount"));
        totalAmountTv.setText(extras.getString("totalAmount"));
        submitButton = findViewById(R.id.submitBtn);
        mProgressDialog = new ProgressDialog(this);
        //check if token is exist
        if (sessionDetails.get("BiometricToken") != null) {
            if (!sessionDetails.get("BiometricToken").equals("")) {
                traPassLayout.setVisibility(View.GONE);
                biometricLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                otpHintButton.setVisibility(View.GONE);
            } else {
                traPassLayout.setVisibility(View.VISIBLE);
                biometricLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank password shows an error on the layout. Otherwise the button is made
                // unclickable until a response path re-enables it, which blocks duplicate
                // submissions while a request is pending.
                if (traPassEditText.getText() == null || traPassEditText.getText().toString().trim().length() == 0) {
                    traPassLayout.setError(getString(R.string.authenticationPasswordMandatory));
                } else {
                    //disable the button clicks
                    submitButton.setClickable(false);
                    cardReChargeConfirmation(traPassEditText.getText().toString());
                }
            }
        });
        IButton backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new BiometricManager is built on each tap and stored in the inherited
                // biometricManager field. This activity is passed to authenticate, and
                // onAuthenticationSuccessful below continues the submission.
                biometricManager = new BiometricManager.BiometricBuilder(CardReChargeConfActivity.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();
                //start authentication
                biometricManager.authenticate(CardReChargeConfActivity.this);
            }
        });
    }

    /**
     * call confirmCardReload service
     */
    private void cardReChargeConfirmation(String traPassword) {
        // The field dialog is made non-cancelable; each response path below dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        // A fresh request is built for the confirm endpoint rather than resending confReqDT, and
        // only selected fields are copied over.
        CardReloadReqDT cardReloadReqDT = (CardReloadReqDT) new MyRetrofit(CardReChargeConfActivity.this)
                .authMethod(new CardReloadReqDT(), "prepaidcards/confirmCardReload", "");
        cardReloadReqDT.setBranchCode(sessionDetails.get("branchCode"));
        // The token is built as on the entry screen, but from the displayed card number text,
        // which onCreate set from the "CardNumber" extra; that text needs at least 12 characters.
        cardReloadReqDT.setToken(sessionDetails.get("customerNumber") + cardNum.getText().toString().substring(12));
        cardReloadReqDT.setFunctionName("M19SPC50");
        cardReloadReqDT.setAccountNumber(confReqDT.getAccountNumber());
        cardReloadReqDT.setAmount(confReqDT.getAmount());
        cardReloadReqDT.setCardNumber(confReqDT.getCardNumber());
        cardReloadReqDT.setTraDetails(confReqDT.getTraDetails());
        // Holds either the typed password or the composed biometric string from
        // onAuthenticationSuccessful.
        cardReloadReqDT.setTraPassword(traPassword);
        MyRetrofit.getInstance().create(CardReChargeConfActivity.this).confirmCardReload(cardReloadReqDT).enqueue(new Callback<CardReloadResDT>() {
            @Override
            public void onResponse(Call<CardReloadResDT> call, Response<CardReloadResDT> response) {
                if (response.body() == null) {
                    CustomDialog.showDialogError(CardReChargeConfActivity.this, getString(R.string.responseIsNull));
                    mProgressDialog.dismiss();
                    // Every failure path re-enables the submit button so the user can retry. The
                    // success path leaves it disabled because the activity finishes.
                    submitButton.setClickable(true);
                    return;
                }
                try {
                    // The success codes here are "0" and "000", unlike "0" and "8" on the entry
                    // screen.
                    if (response.body().getErrorCode().equalsIgnoreCase("0") || response.body().getErrorCode().equalsIgnoreCase("000")) {
                        Intent intent = new Intent(CardReChargeConfActivity.this, CardReChargeSuccessActivity.class);
                        Bundle bundle = new Bundle();
                        // The confirm request goes into a Bundle added with putExtras, while the
                        // display strings are put straight on the intent; both end up in the same
                        // intent extras.
                        bundle.putSerializable("ConfirmObject", cardReloadReqDT);
                        intent.putExtra("fromAccountNumber", accountBox.getAccountNumberTView().toString());
                        intent.putExtra("fromAccountName", accountBox.getAccountNameTView().toString());
                        intent.putExtra("CardNumber", cardNum.getText().toString());
                        intent.putExtra("CardHolderName", cardHolderName.getText().toString());
                        intent.putExtra("CardExpiryDate", expiryDate.getText().toString());
                        intent.putExtra("ChargeAmount", chargesAmountTV.getText().toString());
                        intent.putExtra("totalAmount", totalAmountTv.getText().toString());
                        // On the success path, the server's message is forwarded as the success
                        // text.
                        intent.putExtra("successMessage", response.body().getErrorMessage());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();

                    } else {
                        CustomDialog.showDialogError(CardReChargeConfActivity.this, response.body().getErrorMessage());
                        mProgressDialog.dismiss();
                        submitButton.setClickable(true);
                    }
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                } catch (Exception e) {
                    // Any exception, such as a null error code, dismisses the dialog and
                    // re-enables submit, but shows no error dialog.
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                    Log.e(TAG, "Next: get Message: " + e.getMessage());
                    submitButton.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<CardReloadResDT> call, Throwable t) {
                mProgressDialog.dismiss();
                submitButton.setClickable(true);
                CustomDialog.showDialogError(CardReChargeConfActivity.this, getString(R.string.connectionError));
                Log.e(TAG, "onFailure: card reload response failed: " + t.getMessage());
            }
        });
    }

    @Override
    public void onAuthenticationSuccessful() {
        String m_szDevIDShort;
        String deviceID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // ANDROID_ID is cut to at most 100 characters and the brand to at most 40; a 16-character
        // ID is kept whole.
        m_szDevIDShort = deviceID.length() >= 100 ? deviceID.substring(0, 100) : deviceID;
        String manufacturer = Build.BRAND;
        manufacturer = manufacturer.length() >= 40 ? manufacturer.substring(0, 40) : manufacturer;
        // The literal prefix, the ID passed to ResourceUtility.lPad with width 100, and the brand
        // passed with width 40 form the fixed front part of the string sent as the password.
        String ID = "#*ICS!--BIO--!FS*#" +
                ResourceUtility.lPad(m_szDevIDShort, 100, " ") +
                ResourceUtility.lPad(manufacturer, 40, " ");
        Log.e(TAG, "onAuthenticationSuccessful");
        // '=' characters are removed from the stored token before it is appended. If no token is
        // stored, get returns null and replaceAll throws, so this path depends on onCreate showing
        // the biometric layout only for a non-empty token.
        String biometricToken = ID + sessionDetails.get("BiometricToken").replaceAll("=", "");
        cardReChargeConfirmation(biometricToken);
    }
}
