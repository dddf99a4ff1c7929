/*
 * Links a card to the user and, on success, opens the success screen. onCreate reads userToken,
 * mobileNo and userName from the launching intent, and both submitAddCard and logoutUser pass them
 * with their requests, so neither can work before onCreate has run. The add button sends the link
 * request only after the card number passes validation. Logout first asks for confirmation, then
 * sends a logout request, and on success opens the login screen and finishes. Each request shows a
 * progress dialog that cannot be cancelled, and each callback path dismisses it.
 */
package com.bratavik.mobile.nonbnak;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.dt.CardLinkIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.CardLinkIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.LogoutReqDT;
import com.bratavik.mobile.nonbnak.dt.LogoutRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NonBankAddCard extends MainTemplateMng {
    private IButton addBTN;
    private ITextView addCardText;
    private ITextView expiryDateText;
    private ITextView cvv2Text;
    private TextInputLayout expiryDateLayout;
    private TextInputLayout cardNumberLayout;
    private TextInputLayout cvv2Layout;
    private TextInputEditText cardNumberEditText;
    private TextInputEditText expiryDateEditText;
    private TextInputEditText cvv2EditText;
    /**
     * onCreate makes the logout button visible and hides the bottom bar.
     */
    public ImageButton logoutButton;
    public ConstraintLayout bottomBar;

    /**
     * Filled from intent extras in onCreate; an absent extra leaves the field null.
     */
    public String userToken, mobileNo, userName;

    /**
     * Only the card-number field is checked. Empty or null text sets the error on its layout, and
     * any text clears an earlier error. Example: "" gives false with the error shown; "4" gives
     * true.
     */
    private boolean validation() {
        boolean validate = true;
        if (cardNumberEditText.getText() == null || cardNumberEditText.getText().toString().equals("")) {
            validate = false;

            cardNumberLayout.setError(getText(R.string.cardNumber_errMsg));
        } else {

            cardNumberLayout.setError(null);

        }

        return validate;
    }

    /**
     * The request's auth fields come from authMethod with the card-link path and its function
     * code. The cast assumes authMethod returns the same request type it was given, or a
     * ClassCastException follows.
     */
    public void submitAddCard() {

        final ProgressDialog progressDialog = new ProgressDialog(NonBankAddCard.this);
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage(getResources().getString(R.string.loading)); // set message
        progressDialog.show();
        SessionManager session = new SessionManager(this);

        // get user data from session
        HashMap<String, String> user = session.getSessionDetails();
        CardLinkIIBReqDT cardLinkIIBReqDT = new CardLinkIIBReqDT();

        MyRetrofit myRetrofit = new MyRetrofit(NonBankAddCard.this);
        cardLinkIIBReqDT = (CardLinkIIBReqDT) myRetrofit.authMethod(cardLinkIIBReqDT, "nonbank/customers/cardLink", "M01NBC30");
        // The raw field text goes out as entered; apart from the empty check, nothing trims or
        // checks its format.
        String pan = cardNumberEditText.getText().toString();
        cardLinkIIBReqDT.setPan(pan);
        // The request's user name comes from the intent extra, the same source as the userName
        // field.
        String userName2 = getIntent().getStringExtra("userName");
        cardLinkIIBReqDT.setUserName(userName2);
        cardLinkIIBReqDT.setAddDataIn("");
        // Any language value that contains "ar" maps to "2", and any other maps to "1"; for
        // example "en" gives "1". The session must hold languageLocal for contains to run.
        String language = user.get("languageLocal");
        String lang = "";
        if (language.contains("ar")) {
            lang = "2";
        } else {
            lang = "1";
        }
        cardLinkIIBReqDT.setLang(lang);

        // The token and mobile number go to cardLinkIIB as separate arguments beside the request
        // body.
        Call<CardLinkIIBRespDT> c = MyRetrofit.getInstance()
                .create(NonBankAddCard.this).cardLinkIIB(cardLinkIIBReqDT, userToken,mobileNo);
        c.enqueue(new Callback<CardLinkIIBRespDT>() {
            @Override
            public void onFailure(@NonNull Call<CardLinkIIBRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(NonBankAddCard.this, getString(R.string.generalError));
                Log.e("onFailure...", "getMessage:" + t.getMessage());

            }

            @Override
            public void onResponse(@NonNull Call<CardLinkIIBRespDT> call, @NonNull Response<CardLinkIIBRespDT> response) {
                try {
                    // isSuccessful means a 2xx status. A 2xx reply with a null body or null error
                    // code throws inside the try and ends in the general error dialog.
                    if (response.isSuccessful()) {

                        if (response.body().getErrorCode().equals("0")) {
                            // On "0" the success screen receives the same three session values.
                            // This screen is not finished, so it stays on the back stack.
                            Intent intent = new Intent(NonBankAddCard.this, NonBankAddSuccess.class);
                            intent.putExtra("userName",userName);
                            intent.putExtra("mobileNo",mobileNo);
                            intent.putExtra("userToken",userToken);
                            startActivity(intent);
                            Log.e("TAG", "onResponse: " + response.body().getErrorCode());
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            CustomDialog.showDialogError(NonBankAddCard.this, response.body().getErrorMessage());
                            Log.e("response = null", response.body().getErrorMessage());
                        }
                    } else {
                        Log.e("TAG", "onResponse: unsuccessful" + response.errorBody() );
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(NonBankAddCard.this, getString(R.string.connectionError));
                    }
                    // This final dismiss covers the success branch, which does not dismiss the
                    // dialog itself.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("response = null catch", e.getMessage());
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Any exception in the response handling ends here with the general error
                    // dialog.
                    CustomDialog.showDialogError(NonBankAddCard.this, getString(R.string.generalError));
                    Log.e("Alex,,", "catch ...............");
                }
            }
        });
    }

    /**
     * Follows the same pattern as submitAddCard, using the logout path and an empty function code.
     */
    public void logoutUser() {

        final ProgressDialog progressDialog = new ProgressDialog(NonBankAddCard.this);
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage(getResources().getString(R.string.loading)); // set message
        progressDialog.show();
        SessionManager session = new SessionManager(this);

        // get user data from session
        HashMap<String, String> user = session.getSessionDetails();
        LogoutReqDT logoutReqDT = new LogoutReqDT();

        MyRetrofit myRetrofit = new MyRetrofit(NonBankAddCard.this);
        logoutReqDT = (LogoutReqDT) myRetrofit.authMethod(logoutReqDT, "nonbank/customers/logout", "");
        String userName2 = getIntent().getStringExtra("userName");
        logoutReqDT.setUserName(userName2);
        String language = user.get("languageLocal");
        String lang = "";
        // Uses the same language mapping as the card-link request: a value containing "ar" gives
        // "2", otherwise "1".
        if (language.contains("ar")) {
            lang = "2";
        } else {
            lang = "1";
        }

        logoutReqDT.setLang(lang);

        Call<LogoutRespDT> c = MyRetrofit.getInstance()
                .create(NonBankAddCard.this).logout(logoutReqDT,userToken,mobileNo);
        c.enqueue(new Callback<LogoutRespDT>() {
            @Override
            public void onFailure(@NonNull Call<LogoutRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(NonBankAddCard.this, getString(R.string.generalError));
                Log.e("onFailure...", "getMessage:" + t.getMessage());

            }

            @Override
            public void onResponse(@NonNull Call<LogoutRespDT> call, @NonNull Response<LogoutRespDT> response) {
                try {
                    // A null body stands for a failed HTTP status, because Retrofit leaves the
                    // body empty outside 2xx.
                    if (response.body() != null) {

                        if (response.body().getErrorCode().equals("0")) {
                            Log.i("response--> All is good ", String.valueOf(response.body().getErrorMessage()));
                            // On "0" the login screen opens and this screen finishes, so back does
                            // not return to it.
                            Intent intent = new Intent(NonBankAddCard.this, NonBankLogin.class);
                            startActivity(intent);
                            NonBankAddCard.this.finish();
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            CustomDialog.showDialogError(NonBankAddCard.this, response.body().getErrorMessage());
                            Log.i("response = null", response.body().getErrorMessage());
                        }

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("response = null", "code " + response.code());
                        CustomDialog.showDialogError(NonBankAddCard.this, getString(R.string.generalError));
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Runs after every branch. With a null body it throws, and the catch then
                    // shows nothing more, because the dialog was already dismissed.
                    Log.i("response = null", response.body().getErrorMessage());

                } catch (Exception e) {
                    // The error dialog appears only while the progress dialog is still up, so a
                    // path that already showed an error does not show a second one.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(NonBankAddCard.this, getString(R.string.generalError));
                    }
                    e.printStackTrace();
                    Log.i("response = null catch", e.getMessage());
                    Log.e("Alex,,", "catch ...............");
                }
            }
        });
    }

    /**
     * Passes the layout and title resources to the MainTemplateMng constructor.
     */
    public NonBankAddCard() {
        super(R.layout.non_bank_cards_add_card, R.string.add_card
        );
    }

    /**
     * Called in onCreate after super.onCreate. Any id missing from the layout leaves its field
     * null, and the later calls on the logout button, bottom bar or add button would throw.
     */
    private void initView() {

        cardNumberLayout = findViewById(R.id.cardNumberLayout);

        cardNumberEditText = findViewById(R.id.cardNumberEditText);
        addBTN = findViewById(R.id.addBTN);
        expiryDateLayout = findViewById(R.id.expiryDateLayout);
        cvv2Layout = findViewById(R.id.cvv2Layout);
        expiryDateEditText = findViewById(R.id.expiryDateEditText);
        cvv2EditText = findViewById(R.id.cvv2EditText);

        logoutButton = findViewById(R.id.logoutBN);
        bottomBar = findViewById(R.id.bottom_bar_activity);
    }

    /**
     * Static wrapper around validation, which also sets or clears the field error.
     */
    public static boolean isCardValid(NonBankAddCard addCard) {
        return addCard.validation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        logoutButton.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        // Logout needs a "yes" in the confirm dialog; "no" only closes it.
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(NonBankAddCard.this)
                        .setMessage(R.string.logoutMsg)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                logoutUser();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing
                            }
                        }).show();
            }

        });
        // These extras are read before any click can be handled, so both handlers see them.
        userToken= getIntent().getStringExtra("userToken");
        mobileNo= getIntent().getStringExtra("mobileNo");
        userName = getIntent().getStringExtra("userName");
        addBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On failed validation nothing is sent, and the error text stays on the
                // card-number field.
                if (isCardValid(NonBankAddCard.this)) {
                    Log.e("token", "userToken in add Card ");  Log.e("token", "mobileNo in add Card " + mobileNo);
                    submitAddCard();
                }

            }
        });

    }

}
