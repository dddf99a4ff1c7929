/*
 * Shows the user's loyalty point balance and its equivalent amount, and links to the
 * redeem-to-account, redeem-to-card, points statement and expired points screens. onCreate starts
 * getPointBalance before wiring the four buttons. The request carries language, client ID,
 * customer number and branch code from the session and goes through authMethod. On error code "0"
 * the point count is stored in points and written to the screen, and the two redeem buttons pass
 * that field to their screens as the "POINTS" extra. Back navigation goes to AccountsDashboard
 * instead of the previous screen.
 */
package com.bratavik.mobile.loyalty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsReqDT;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainLoyaltyActivity extends TemplateMng {
    private static final String TAG = "MainLoyaltyActivity";

    private ITextView numberOfPointsTxt, equivalentAmountTV;
    /**
     * Null until a balance response succeeds, so tapping a redeem button earlier, or after a
     * failed load, sends a null POINTS extra.
     */
    private String points;
    private String equivalentAmount;

    public MainLoyaltyActivity() {
        super(R.layout.activity_main_loyalty, R.string.Page_title_loyalty_system);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Button redeemToAccountBtn = (IButton) findViewById(R.id.redeemToAccountBtn);
        final Button redeemToCardBtn = (IButton) findViewById(R.id.redeemToCardBtn);
        final Button loyaltyPointStatementBtn = (IButton) findViewById(R.id.loyaltyPointStatementBtn);
        final Button expiredPointsBtn = (IButton) findViewById(R.id.expiredPointsBtn);

        numberOfPointsTxt = (ITextView) findViewById(R.id.numberOfPointsTxt);
        equivalentAmountTV = (ITextView) findViewById(R.id.equivalentAmountTV);
        // The call is asynchronous, so the listeners below are attached while the balance is still
        // loading.
        getPointBalance();
        // go to redeem to account
        redeemToAccountBtn.setOnClickListener(view -> {
            Intent intent = new Intent(MainLoyaltyActivity.this, RedeemToAccount.class);
            // points is read when the button is tapped, not when the listener is set, so the
            // loaded value is sent once it has arrived.
            intent.putExtra("POINTS", points);
            startActivity(intent);
        });

        // go to redeem to card
        redeemToCardBtn.setOnClickListener(view -> {
            // go to next activity
            Intent intent = new Intent(MainLoyaltyActivity.this, RedeemToCard.class);
            intent.putExtra("POINTS", points);
            startActivity(intent);
        });

        // go to loyalty point statement
        loyaltyPointStatementBtn.setOnClickListener(view -> {
            // go to next activity
            Intent intent = new Intent(MainLoyaltyActivity.this, PointsStatement.class);
            startActivity(intent);
        });
        expiredPointsBtn.setOnClickListener(view -> {
            // go to next activity
            Intent intent = new Intent(MainLoyaltyActivity.this, ExpiredPointsStatement.class);
            startActivity(intent);
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. The intent then opens AccountsDashboard, and
        // CLEAR_TOP closes any activities above an existing dashboard in the task.
        super.onBackPressed();
        Intent intent = new Intent(MainLoyaltyActivity.this, AccountsDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void getPointBalance() {

        // get progress dialog
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the buttons cannot be used until a callback dismisses the dialog.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // get session details
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        LoyaltyPointsReqDT loyaltyPointsReqDT = new LoyaltyPointsReqDT();
        // A key missing from the session map gives null for that request field.
        loyaltyPointsReqDT.setLang(userDetails.get("language"));
        loyaltyPointsReqDT.setClientId(userDetails.get("clientID"));
        loyaltyPointsReqDT.setCustomerNo(userDetails.get("customerNumber"));
        loyaltyPointsReqDT.setBranchCode(userDetails.get("branchCode"));

        MyRetrofit retrofit = new MyRetrofit(this);

        // Unlike the card and expired-points requests, this one passes a non-empty third argument
        // to authMethod.
        loyaltyPointsReqDT = (LoyaltyPointsReqDT) retrofit.authMethod(loyaltyPointsReqDT, "qudsBank/getLoyaltyPoints", "M19QLP10");

        // call request
        Call<LoyaltyPointsRespDT> call = MyRetrofit.getInstance().create(this).getLoyaltyPoints(loyaltyPointsReqDT);
        Log.e(TAG, "getData: request" + loyaltyPointsReqDT.toString());
        call.enqueue(new Callback<LoyaltyPointsRespDT>() {
            @Override
            public void onResponse(Call<LoyaltyPointsRespDT> call, Response<LoyaltyPointsRespDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e(TAG, "onResponse: response" + response.body().toString());
                            // Stored as received, so it stays null if the server omits it, while
                            // the views below show an empty string instead.
                            points = response.body().getPointNumber();
                            numberOfPointsTxt.setText(response.body().getPointNumber() == null ? "" : response.body().getPointNumber());
                            equivalentAmountTV.setText(response.body().getEquivalentAmount() == null ? "" : response.body().getEquivalentAmount());
                        } else {
                            // Dismissed before the error dialog; the isShowing check below then
                            // does nothing.
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(MainLoyaltyActivity.this, response.body().getErrorMessage());
                        }
                    } else {
                        CustomDialog.showDialogError(MainLoyaltyActivity.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // A null error code or any other exception in this block ends here with the
                    // empty-response message.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(MainLoyaltyActivity.this, getString(R.string.responseIsNull));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoyaltyPointsRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Network failures use the connection-error dialog, and points keeps its previous
                // value.
                CustomDialog.showDialogFields(MainLoyaltyActivity.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }
}
