/*
 * Shows one card's balance, currency, masked number, expiry and card image, all read from the
 * launching intent, and lets the user log out. onCreate reads the intent extras into fields, fills
 * the views and wires the logout button to a confirmation dialog. Only a confirmed "yes" calls
 * logout, which sends the user name, language code, token and mobile number captured in onCreate.
 * On a success code the app returns to NonBankLogin and closes this screen. Every other outcome
 * shows an error dialog and keeps the user here.
 */
package com.bratavik.mobile.nonbnak;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.dt.CardTypeBisUser;
import com.bratavik.mobile.nonbnak.dt.LogoutReqDT;
import com.bratavik.mobile.nonbnak.dt.LogoutRespDT;
import com.bratavik.mobile.ui.ITextView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NonBankBalance extends MainTemplateMng {

    private static final String TAG = "Balance";

    public ArrayList<CardTypeBisUser> cardTypes = new ArrayList<>();

    public ImageView cardImage;

    public ITextView panNumber;
    private TextView cardBalanceTV;
    private TextView currencyTV;

    public  ITextView cardDate;


    public String pan , expiryDate;

    private RecyclerView cardListBalance;

    public ImageButton logoutButton;
    public ConstraintLayout bottomBar;
    public String userToken;
    public String mobileNo;
    // card program decides which card image is shown

    public String cardProgram;

    /**
     * Hands the balance layout and the card-balance title string to MainTemplateMng.
     */
    public NonBankBalance() {
        super(R.layout.non_bank_balance_list, R.string.cardBalance);
    }

    /**
     * Called from onCreate right after super.onCreate and before any of these views is touched, so
     * the field lookups must stay ahead of the code that fills them.
     */
    private void initView() {

        cardImage=findViewById(R.id.imageBalance);
        panNumber = findViewById(R.id.panNumBalance);
        cardDate = findViewById(R.id.cardDateBalance);
        cardBalanceTV = findViewById(R.id.cardBalanceTV);
        currencyTV = findViewById(R.id.currencyTV);
        logoutButton = findViewById(R.id.logoutBN);
        bottomBar = findViewById(R.id.bottom_bar_activity);

    }

    public void logout() {

        // Not cancelable, so the user cannot interact with the screen until a response, a failure
        // or an exception dismisses it.
        ProgressDialog pr = new ProgressDialog(this);
        pr.setCancelable(false);
        pr.setMessage(getResources().getString(R.string.loading));
        pr.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        LogoutReqDT logoutReqDT = new LogoutReqDT();
        // The request object goes through MyRetrofit.authMethod with the logout path and an empty
        // code. The object it returns, cast back to LogoutReqDT, is the one filled in below and
        // sent.
        logoutReqDT =  ((LogoutReqDT)new MyRetrofit(this).authMethod(logoutReqDT,
                "nonbank/customers/logout", ""));

        logoutReqDT.setUserName(getIntent().getStringExtra("USER_NAME"));

        // The session's stored locale picks the language code. For example, a value like "ar_EG"
        // contains "ar" and sends "2", and "en_US" sends "1".
        if(userDetails.get("languageLocal").contains("ar")){
            logoutReqDT.setLang("2");
        }else {
            logoutReqDT.setLang("1");
        }

        // userToken and mobileNo were read from the intent in onCreate. logout is reachable only
        // from the button wired there, so they are already set.
        MyRetrofit.getInstance().create(this).logout(logoutReqDT,
                userToken, mobileNo).enqueue(new Callback<LogoutRespDT>() {

            @Override
            public void onResponse(@NonNull Call<LogoutRespDT> call,
                                   @NonNull Response<LogoutRespDT> res) {

                try {
                    if (res.body() != null) {
                        // The server signals success with the string "0" in errorCode. Any other
                        // code is shown to the user as the server's own error message.
                        if (res.body().getErrorCode().equals("0")) {


                            Log.i("response--> All is good ", String.valueOf(res.body().getErrorMessage()));


                            // The login screen is started without extras, and finish removes this
                            // balance screen from the back stack.
                            Intent intent = new Intent(NonBankBalance.this, NonBankLogin.class);
                            startActivity(intent);
                            finish();


                        } else {

                            if (pr.isShowing()) {
                                pr.dismiss();
                            }
                            CustomDialog.showDialogError(NonBankBalance.this,
                                    res.body().getErrorMessage());

                            Log.i("response = null", res.body().getErrorMessage());

                        }

                    } else {

                        if (pr.isShowing()) {
                            pr.dismiss();
                        }

                        Log.i("response = null", "empty response body");

                        CustomDialog.showDialogError(NonBankBalance.this,
                                getString(R.string.generalError));

                    }
                    // Runs after every branch of the body check, so on success the progress dialog
                    // is closed here, after finish has been requested.
                    if (pr.isShowing()) {
                        pr.dismiss();
                    }
                    Log.i("response = null", res.body().getErrorMessage());
                }  catch (Exception e) {
                    // The error dialog is shown only if the progress dialog was still up when the
                    // exception was thrown.
                    if (pr.isShowing()) {
                        pr.dismiss();
                        CustomDialog.showDialogError(NonBankBalance.this, getString(R.string.generalError));
                    }
                    e.printStackTrace();
                    Log.i("response = null catch", e.getMessage());

                    Log.e("Samir,,", "catch ...............");

                }

            }

            @Override
            public void onFailure(@NonNull Call<LogoutRespDT> call,
                                  @NonNull Throwable t) {
                if (pr.isShowing()) {
                    pr.dismiss();
                }
                CustomDialog.showDialogError(NonBankBalance.this,
                        getString(R.string.generalError));
                Log.e("onFailure...", "getMessage:" + t.getMessage());

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // This screen shows the logout button and hides the shared bottom bar that the template
        // layout provides.
        logoutButton.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ask for confirmation before logging out
                new AlertDialog.Builder(NonBankBalance.this)
                        .setMessage(R.string.logoutMsg)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            // "Yes" starts the network logout. "No" only closes the confirmation
                            // dialog, because AlertDialog buttons dismiss it by default.
                            public void onClick(DialogInterface dialog, int whichButton) {

                                logout();

                            }
                        })

                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Do nothing.
                            }
                        }).show();
            }
        });

        // Token and mobile number are kept in fields because the later logout request needs them.
        userToken = getIntent().getStringExtra("tokenBalance");
        mobileNo = getIntent().getStringExtra("mobNoBalance");

        // Only the presence of the token is logged, never its value.
        Log.e("token  " , "userToken in Balance " + (userToken != null ? "[present]" : "null"));
        Log.e("token  " , "mobileNo in balance " + mobileNo);

        pan = getIntent().getStringExtra("PAN");
        expiryDate = getIntent().getStringExtra("expiryDate");

        Log.e("Balance" , "PAN set: " + (pan != null));

        // Balance and currency are shown exactly as the previous screen passed them, with no
        // formatting here.
        cardBalanceTV.setText(getIntent().getStringExtra("balance"));
        currencyTV.setText(getIntent().getStringExtra("currency"));

        panNumber.setText(pan);
        cardDate.setText(expiryDate);

        // change card image according to card program
        if (getIntent() != null) {

            cardProgram = getIntent().getStringExtra("CARD_PROGRAM");
        }
        // String switches are case-sensitive, so "IIB_001" and "iib_001" select different images.
        // Any other value leaves the layout's default background in place.
        switch (cardProgram){

            case "IIB_001":
                cardImage.setBackgroundResource(R.drawable.debit_card);
                break;

            case "IIB_002":
                cardImage.setBackgroundResource(R.drawable.travel_card);
                break;

            case "iib_001":
                cardImage.setBackgroundResource(R.drawable.internet_card);
                break;

        }


    }
}
