/*
 * Confirms a transfer between two prepaid cards. onCreate shows the card numbers and amount
 * received as intent extras, then offers one of two ways to confirm: a password field with a
 * submit button, or a biometric prompt when the session holds a non-empty BiometricToken. Both
 * ways end in submitTransfer, the password way with the typed text and the biometric way through
 * onAuthenticationSuccessful with a composed device string in the password slot. submitTransfer
 * posts the request asynchronously and, on error code "0" or "000", opens
 * TransferBetweenCardsSuccess with the shown values and the server message; any other outcome
 * shows an error dialog.
 */
package com.bratavik.mobile.cards.prepaid;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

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
import com.bratavik.ws.datatransfer.CardToCardReqDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferBetweenCardsConfirm extends BIOTemplateManger {
    public SessionManager sessionManager;
    /**
     * Filled once in onCreate; onAuthenticationSuccessful reads BiometricToken from this map,
     * while submitTransfer reads its own fresh copy of the session for customerNumber.
     */
    public HashMap<String, String> sessionDetails;
    private static final String TAG = "TransferBetweenCardsCon";
    /**
     * The full numbers are only displayed and forwarded to the success screen; the 4Dig values are
     * the ones that go into the request tokens.
     */
    private String fromCardNumber;
    private String fromCardNum4Dig;
    private String toCardNumber;
    private String toCardNum4Dig;
    private String amount;
    private ITextView amountCon, remarkCon, errorMessagesTxt;
    /**
     * Set only when a response succeeds, so it stays null until then; it carries the server's
     * message to the success screen.
     */
    private String errorMessage;

    public TransferBetweenCardsConfirm() {
        super(R.layout.prepaid_activity_transfer_between_cards_conferm, R.string.Page_title_transfer_between_cards);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        IButton transferBtn = findViewById(R.id.submitBtn);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        IButton backBtn = findViewById(R.id.backBtn);
        ITextView fromCardTV = findViewById(R.id.fromCardTV);
        ITextView toCardTV = findViewById(R.id.toCardTV);
        amountCon = findViewById(R.id.amountCardTV);

        // Each extra is read under these exact keys, and a missing extra leaves its field null.
        fromCardNumber = getIntent().getStringExtra("fromCardNumber");
        fromCardNum4Dig = getIntent().getStringExtra("fromCardNum4Dig");
        toCardNumber = getIntent().getStringExtra("toCardNumber");
        toCardNum4Dig = getIntent().getStringExtra("toCardNum4Dig");
        amount = getIntent().getStringExtra("transferAmount");
        fromCardTV.setText(fromCardNumber);
        toCardTV.setText(toCardNumber);
        amountCon.setText(amount);

        // A present, non-empty token selects the biometric way: the password field, submit button
        // and OTP hint button are hidden, so tapping biometricLayout is the only way to submit.
        // Otherwise the password way is shown, and otpHintButton keeps whatever visibility the
        // parent gave it.
        if (sessionDetails.get("BiometricToken") != null && !Objects.requireNonNull(sessionDetails.get("BiometricToken")).equals("")) {
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            transferBtn.setVisibility(View.GONE);
            otpHintButton.setVisibility(View.GONE);
        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            transferBtn.setVisibility(View.VISIBLE);
        }


        transferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing password never reaches the server; the inherited layout
                // shows the mandatory-field error instead.
                if (traPassEditText.getText() != null && traPassEditText.getText().toString().length() > 0) {
                    // Send Request
                    submitTransfer(traPassEditText.getText().toString());
                } else {
                    traPassLayout.setError(getString(R.string.authenticationPasswordMandatory));
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new BiometricManager is built on each tap and stored in the inherited field;
                // this activity is passed to authenticate, and its onAuthenticationSuccessful
                // override below is where the transfer continues.
                biometricManager = new BiometricManager.BiometricBuilder(TransferBetweenCardsConfirm.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();
                biometricManager.authenticate(TransferBetweenCardsConfirm.this);
            }
        });
    }

    /**
     * Shared by both ways: traPassword is either the typed password or the string built in
     * onAuthenticationSuccessful. The progress dialog cannot be cancelled, so it stays up until a
     * callback dismisses it.
     */
    public void submitTransfer(final String traPassword) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager session = new SessionManager(this);
        HashMap<String, String> sessionDetails = session.getSessionDetails();
        // The empty request and the endpoint path go through authMethod, and its return value is
        // cast back, so the fields below are set on the returned object.
        CardToCardReqDT cardToCardReqDT = (CardToCardReqDT) new MyRetrofit(this).authMethod(new CardToCardReqDT(),
                "prepaidcards/cardToCard", "");
        // Each token is customerNumber followed by that card's four digits, e.g. customer 123456
        // and digits 7890 give 1234567890.
        cardToCardReqDT.setTokenFrom(sessionDetails.get("customerNumber") + fromCardNum4Dig);
        cardToCardReqDT.setTokenTo(sessionDetails.get("customerNumber") + toCardNum4Dig);
        cardToCardReqDT.setAmount(amount);
        cardToCardReqDT.setTraPassword(traPassword);
        cardToCardReqDT.setFunctionName("M19SPC60");

        // enqueue returns at once; the callbacks run later and read this activity's fields at that
        // time.
        Call<ResponseCommonDT> cardToCardCall = MyRetrofit.getInstance().create(this).cardToCard(cardToCardReqDT);

        cardToCardCall.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        // Only "0" and "000" count as success, compared without case; "00" or "1"
                        // falls to the error branch. A null error code would throw here and end in
                        // the catch below.
                        if (response.body().getErrorCode().equalsIgnoreCase("0") ||
                                response.body().getErrorCode().equalsIgnoreCase("000")) {
                            errorMessage = response.body().getErrorMessage();
                            Intent intent = new Intent(TransferBetweenCardsConfirm.this, TransferBetweenCardsSuccess.class);
                            // The values come through the static getters; the amount is read back
                            // from the displayed text view, not from the amount field. This
                            // activity is not finished before the success screen starts.
                            intent.putExtra("fromCardNumber", getFromCardNumber(TransferBetweenCardsConfirm.this));
                            intent.putExtra("toCardNumber", getToCardNumber(TransferBetweenCardsConfirm.this));
                            intent.putExtra("transferAmount", getAmountCon(TransferBetweenCardsConfirm.this).getText().toString());
                            intent.putExtra("errorMessage", getErrorMessage(TransferBetweenCardsConfirm.this));
                            startActivity(intent);
                        } else {
                            CustomDialog.showDialogError(TransferBetweenCardsConfirm.this,
                                    response.body().getErrorMessage());
                            // The server's message is shown both in a dialog and in the on-screen
                            // error text.
                            getErrorMessagesTxt(TransferBetweenCardsConfirm.this).setText(response.body().getErrorMessage());
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(TransferBetweenCardsConfirm.this, getString(R.string.connectionError));
                    }

                    // Needed for the success branch, which does not dismiss the dialog itself; the
                    // other branches have already dismissed it by this point.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any exception while reading the response is reported as a connection error,
                    // after the dialog is dismissed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    Log.e("Error ", "Error ........................................");
                    CustomDialog.showDialogError(TransferBetweenCardsConfirm.this, getString(R.string.connectionError));
                }

            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // Network or conversion failures get the same connection error dialog as an empty
                // body.
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                CustomDialog.showDialogError(TransferBetweenCardsConfirm.this,
                        TransferBetweenCardsConfirm.this.getString(R.string.connectionError));
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onAuthenticationSuccessful() {
        // Builds the string sent in place of a password: a fixed marker, the ANDROID_ID fitted to
        // 100 characters, Build.BRAND fitted to 40, then the biometric token.
        @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Cut to at most 100 characters before ResourceUtility.lPad is applied with width 100 and
        // a space; a 16-character id reaches lPad unchanged.
        androidId = androidId.length() >= 100 ? androidId.substring(0, 100) : androidId;
        androidId = ResourceUtility.lPad(androidId, 100, " ");
        // Same steps with width 40, e.g. a 7-character brand is passed to lPad as it is.
        String brand = ResourceUtility.lPad(Build.BRAND.length() >= 40 ? Build.BRAND.substring(0, 40) : Build.BRAND, 40, " ");
        String tds = "#*ICS!--BIO--!FS*#" + androidId + brand;
        Log.e(TAG, "onAuthenticationSuccessful");
        // Every '=' is removed from the token, e.g. "abc==" becomes "abc"; the token comes from
        // the map read in onCreate, where the biometric way is offered only when it is non-empty.
        tds = tds + sessionDetails.get("BiometricToken").replaceAll("=", "");
        submitTransfer(tds);
    }

    /**
     * Getters
     */
    public static TextInputEditText getPasswordField(TransferBetweenCardsConfirm transferBetweenCardsConfirm) {
        // These static accessors take the activity as an argument; this one, getPasswordInput and
        // getPasswordEditText all return the same traPassEditText.
        return transferBetweenCardsConfirm.traPassEditText;
    }

    public static TextInputEditText getPasswordInput(TransferBetweenCardsConfirm TransferBetweenCardsConfirm) {
        return TransferBetweenCardsConfirm .traPassEditText;
    }

    /**
     * Used by the response callback to write the server's error text onto the screen.
     */
    public static ITextView getErrorMessagesTxt(TransferBetweenCardsConfirm TransferBetweenCardsConfirm) {
        return TransferBetweenCardsConfirm.errorMessagesTxt;
    }

    public static TextInputLayout getPasswordLayout(TransferBetweenCardsConfirm transferBetweenCardsConfirm) {
        return transferBetweenCardsConfirm.traPassLayout;
    }

    public static TextInputEditText getPasswordEditText(TransferBetweenCardsConfirm transferBetweenCardsConfirm) {
        return transferBetweenCardsConfirm.traPassEditText;
    }

    public static BiometricManager getBiometricManager(TransferBetweenCardsConfirm transferBetweenCardsConfirm) {
        return transferBetweenCardsConfirm.biometricManager;
    }

    /**
     * Read when building the success intent, right after the success branch has set it.
     */
    public static String getErrorMessage(TransferBetweenCardsConfirm transferBetweenCardsConfirm) {
        return transferBetweenCardsConfirm.errorMessage;
    }

    public static String getFromCardNumber(TransferBetweenCardsConfirm transferBetweenCardsConfirm) {
        return transferBetweenCardsConfirm.fromCardNumber;
    }

    public static String getToCardNumber(TransferBetweenCardsConfirm transferBetweenCardsConfirm) {
        return transferBetweenCardsConfirm.toCardNumber;
    }

    public static ITextView getAmountCon(TransferBetweenCardsConfirm transferBetweenCardsConfirm) {
        return transferBetweenCardsConfirm.amountCon;
    }

    /**
     * SETTERS
     */
    public static BiometricManager setBiometricManager(TransferBetweenCardsConfirm transferBetweenCardsConfirm, BiometricManager biometricManager) {
        // Each setter stores the value and returns it, so the call can be used as an expression.
        transferBetweenCardsConfirm.biometricManager = biometricManager;
        return transferBetweenCardsConfirm.biometricManager;
    }

    public static String setErrorMessage(TransferBetweenCardsConfirm transferBetweenCardsConfirm, String errorMessage) {
        transferBetweenCardsConfirm.errorMessage = errorMessage;
        return transferBetweenCardsConfirm.errorMessage;
    }
}
