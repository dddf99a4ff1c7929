/*
 * Shows one card's details, taken entirely from the launching Intent, and lets the user log out
 * through a network call. onCreate must run initView before it touches any view field, then reads
 * the token and mobile number into fields that logout later sends. logout builds an authenticated
 * request and posts it asynchronously with Retrofit. On error code "0" it opens NonBankLogin and
 * closes this screen; failure paths close the progress dialog and report the problem by dialog or
 * log.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.dt.LogoutReqDT;
import com.bratavik.mobile.nonbnak.dt.LogoutRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardDetails extends MainTemplateMng {

    private static final String TAG = "CardDetails";
    public LinearLayout cardImageLayout;
    public TextView cardNumberView;
    public TextView merchantNameView;
    public TextView cardExpiryView;
    public TextView balanceView;
    public TextView currencyView;
    public TextView cardDateView;
    public TextView cardPanNumView;
    public ConstraintLayout bottomBarLayout;
    public String token;
    public String mobileNumber;
    public String maskedCardNumber;
    public String cardProgram;
    public ImageButton logoutButton;

    public CardDetails() {
        super(R.layout.card_details_list, R.string.cards_details);
    }

    /**
     * Binds every view field, and each later use in onCreate depends on this having run first.
     */
    private void initView() {
        this.cardNumberView = findViewById(R.id.cardNumberText);
        this.merchantNameView = findViewById(R.id.merchantNameText);
        this.cardExpiryView = findViewById(R.id.cardExpiryText);
        this.balanceView = findViewById(R.id.balanceText);
        this.currencyView = findViewById(R.id.currencyText);
        this.cardImageLayout = findViewById(R.id.cardImageLy);

        this.cardDateView = findViewById(R.id.card_date);
        this.cardPanNumView = findViewById(R.id.card_Pan_Num);

        this.logoutButton = findViewById(R.id.logoutBN);
        bottomBarLayout = findViewById(R.id.bottom_bar_activity);

    }

    /**
     * The progress dialog is non-cancelable, so the user can't act while the request is pending.
     * Each branch below has to dismiss it, or the screen stays blocked.
     */
    public void logout() {


        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();


        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();


        LogoutReqDT logoutReqDT = new LogoutReqDT();


        // The cast throws ClassCastException if authMethod returns anything other than a
        // LogoutReqDT. The object that gets sent is the one returned here, not logoutReqDT.
        final LogoutReqDT reqDT = (LogoutReqDT) new MyRetrofit(this).authMethod(logoutReqDT, "nonbank/customers/logout", "");
        reqDT.setUserName(getIntent().getStringExtra("userName"));
        // Any stored locale string containing "ar" selects "2" and anything else selects "1": for
        // example, "ar" gives "2" and "en" gives "1".
        String lang = user.get("languageLocal").contains("ar") ? "2" : "1";
        reqDT.setLang(lang);

        // enqueue returns at once and the callbacks run later, so logout ends here while the
        // progress dialog is still showing.
        MyRetrofit.getInstance().create(this).logout(reqDT, token, mobileNumber).enqueue(new Callback<LogoutRespDT>() {
            @Override
            public void onResponse(@NonNull Call<LogoutRespDT> call, @NonNull Response<LogoutRespDT> response) {
                try {
                    // Retrofit also delivers non-2xx HTTP replies here with a null body, so those
                    // take the general-error branch rather than reaching onFailure.
                    if (response.body() != null) {
                        // response code = 0 means no error
                        if (response.body().getErrorCode().equals("0")) {
                            Log.i("response--> All is good ", String.valueOf(response.body().getErrorMessage()));
                            // finish removes this screen, so Back from the login screen doesn't
                            // return to the card details.
                            Intent intent = new Intent(CardDetails.this, NonBankLogin.class);
                            startActivity(intent);
                            finish();

                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            CustomDialog.showDialogError(CardDetails.this, response.body().getErrorMessage());
                            Log.i("response = null", response.body().getErrorMessage());
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();

                        }
                        Log.i("response = null", "response body is null");

                        CustomDialog.showDialogError(CardDetails.this, getString(R.string.generalError));
                    }
                    // On the success path the dialog is still showing at this point, and this
                    // check closes it after navigation has been requested.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();

                    }

                    Log.i("response = null", response.body().getErrorMessage());
                } catch (Exception e) {
                    // The error dialog depends on this check, so an exception thrown after the
                    // dialog was already dismissed is only logged.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CardDetails.this, getString(R.string.generalError));
                    }
                    e.printStackTrace();
                    Log.i("response = null catch", e.getMessage());
                    Log.e("Alex,,", "catch ...............");
                }
            }

            @Override
            public void onFailure(@NonNull Call<LogoutRespDT> call, @NonNull Throwable t) {
                // Retrofit calls this for transport failures and for errors while building the
                // request or reading the response.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                CustomDialog.showDialogError(CardDetails.this, getString(R.string.generalError));

                Log.e("onFailure...", "getMessage:" + t.getMessage());

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // The bottom bar and the logout button both start hidden, so the click handler set below
        // runs only if something later makes the button visible.
        bottomBarLayout.setVisibility(View.GONE);
        // These extras are kept in fields because logout sends them as call arguments.
        token = getIntent().getStringExtra("tokenTrans");
        mobileNumber = getIntent().getStringExtra("mobNoTrans");

        logoutButton.setVisibility(View.GONE);

        logoutButton.setOnClickListener(view -> {

            // Logout runs only after the user confirms, and the negative button just closes the
            // dialog.
            new AlertDialog.Builder(CardDetails.this)

                    .setMessage(R.string.logoutMsg)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                        }
                    })
                    .show();
        });

        maskedCardNumber = getIntent().getStringExtra(CardConst.MASKED_CARD_NUMBER);
        if(getIntent() != null) {
            cardProgram = getIntent().getStringExtra("CARD_PROGRAM");
        }
        Log.e(TAG, "onCreate: cardNumber" + maskedCardNumber);


        this.cardNumberView.setText(getIntent().getStringExtra(CardConst.MASKED_CARD_NUMBER));
        // String concatenation turns each absent name extra into the text "null", so two missing
        // extras display "null null".
        this.merchantNameView.setText(getIntent().getStringExtra(CardConst.CARD_FIRST_N) + " " + getIntent().getStringExtra(CardConst.CARD_SEC_N));
        // The same EXPIRY_DATE extra fills both the expiry view and the date view, just as
        // MASKED_CARD_NUMBER fills both the number view and the PAN view.
        this.cardExpiryView.setText(getIntent().getStringExtra(CardConst.EXPIRY_DATE));
        this.balanceView.setText(getIntent().getStringExtra(CardConst.BALANCE));
        this.currencyView.setText(getIntent().getStringExtra(CardConst.CURRENCY));
        this.cardDateView.setText(getIntent().getStringExtra(CardConst.EXPIRY_DATE));
        this.cardPanNumView.setText(getIntent().getStringExtra(CardConst.MASKED_CARD_NUMBER));

        // A String switch compares with equals, so "IIB_001" and "iib_001" are different cases.
        // Any other value keeps the layout's default background.
        switch (cardProgram) {
            case "IIB_001": // debit card
                cardImageLayout.setBackgroundResource(R.drawable.debit_card);
                break;
            case "IIB_002": // travel card
                cardImageLayout.setBackgroundResource(R.drawable.travel_card);
                break;
            case "iib_001": // internet card
                cardImageLayout.setBackgroundResource(R.drawable.internet_card);
                break;
        }
    }
}
