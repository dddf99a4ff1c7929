/*
 * Lets the user redeem a number of loyalty points into a chosen credit account. The account comes
 * back from the account list screen through onActivityResult with request code 10 and fills the
 * account box, account number and currency fields. The redeem button checks that an account and a
 * point count are present, then redeemPoints calls setLoyaltyPointsConf to send the request. On
 * success code "0", it opens the confirmation screen with the account, amount, points and
 * currency; validation failures show both the inline error text and a dialog.
 */
package com.bratavik.mobile.loyalty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsReqDT;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemToAccount extends TemplateMng {
    /**
     * Set only in onActivityResult. The request and the confirmation read the account number from
     * the account box instead, and toCurrencyCode is what the request sends as the requested
     * currency.
     */
    private String accountNumber;
    private String  toCurrencyCode;
    private String  toCurrDesc;
    private AccountBox toAccountLay;
    private ITextView errorMessagesTxt;
    private TextInputEditText numberOfPointsET;

    private static final String TAG = "RedeemToAccount";

    public RedeemToAccount( ) {
        super(R.layout.activity_redeem_to_account, R.string.Page_title_redeem_to_account);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 10 matches the code that the account box click passes to startActivityForResult. Other
        // results are ignored, and a result with no data or no "DT" extra leaves the previous
        // selection in place.
        if (requestCode == 10) { // Account
            if (null != data) {
                if ((null != data.getSerializableExtra("DT"))) {
                    AccountPickerDT accountPickerDT = (AccountDT) data.getSerializableExtra("DT");
                    toAccountLay.setAccountNumberTView(accountPickerDT.getAccountNumber());
                    accountNumber = accountPickerDT.getAccountNumber();
                    toAccountLay.setAccountNameTView(accountPickerDT.getDesEng());
                    toCurrencyCode = accountPickerDT.getCurrencyCode();
                    // A valid pick clears any earlier "account mandatory" message.
                    errorMessagesTxt.setText("");
                    toCurrDesc = accountPickerDT.getCurrencyDesc();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorMessagesTxt = (ITextView) findViewById(R.id.errorMessagesTxt);
        toAccountLay = findViewById(R.id.fromAccountLay);
        toAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        toAccountLay.setHint(getString(R.string.selectAccountNumber));
        numberOfPointsET = findViewById(R.id.numberOfPointsET);
        Button redeemBtn = (IButton)findViewById(R.id.redeemBtn);
        Button backBtn = (IButton)findViewById(R.id.back_btn);
        // Prefills the point count from the launching intent's "POINTS" extra; the field stays
        // editable.
        numberOfPointsET.setText(getIntent().getStringExtra("POINTS"));

        // redeem to account
        toAccountLay.setOnClickListener(view -> {

            Intent intent = new Intent(RedeemToAccount.this, AccountsList.class);
            // These extras tell AccountsList which service to list accounts from and that the pick
            // is for the credit side.
            intent.putExtra("Link", "accountsToBeCredited/getAccounts");
            intent.putExtra("functionName", "accountsToBeCredited");
            intent.putExtra("Method", "accountsToBeCredited");
            intent.putExtra("ToAccountSelected", true);
            startActivityForResult(intent, 10 );
        });
        redeemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The account is checked first, so with both fields empty only the account message
                // appears.
                if (getToAccountLay(RedeemToAccount.this).getAccountNumberTView().length() <= 0) {
                    getErrorMessagesTxt(RedeemToAccount.this).setText(R.string.accountNumberMandatory);
                    CustomDialog.showDialogFields(RedeemToAccount.this, R.string.accountNumberMandatory);
                } else if (getNumberOfPointsET(RedeemToAccount.this).getText().toString().length() <= 0) {
                    getErrorMessagesTxt(RedeemToAccount.this).setText(R.string.numberOfPointsMandatory);
                    CustomDialog.showDialogFields(RedeemToAccount.this, R.string.numberOfPointsMandatory);
                } else {
                    redeemPoints(RedeemToAccount.this);
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });

    }

    /**
     * Runs only after the button checks pass. It fills the request from the session map (language,
     * client, customer, branch), the typed points, the chosen currency and the account number
     * shown in the box. Method "1" and function "M01QLS20" are fixed values sent as they stand.
     */
    private void setLoyaltyPointsConf() {
        final ProgressDialog progressDialog = new ProgressDialog(RedeemToAccount.this);

        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(RedeemToAccount.this);
        final HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        final LoyaltyPointsReqDT dataRequest = new LoyaltyPointsReqDT();

        dataRequest.setLang(userDetails.get("language"));
        dataRequest.setClientId(userDetails.get("clientID"));
        dataRequest.setCustomerNo(userDetails.get("customerNumber"));
        dataRequest.setBranchCode(userDetails.get("branchCode"));
        dataRequest.setRequestedPoints(numberOfPointsET.getText().toString());
        dataRequest.setRequestedCurr(toCurrencyCode);
        dataRequest.setAccountNumber((String) toAccountLay.getAccountNumberTView());
        dataRequest.setRequestedMeth("1");
        dataRequest.setFunctionName("M01QLS20");

        MyRetrofit myRetrofit = new MyRetrofit(RedeemToAccount.this);

        // A stored, non-empty biometric token marks the request with OTP type "3". This is set
        // before authMethod, so it is part of the object that is authenticated and sent.
        if (userDetails.get("BiometricToken") != null && !userDetails.get("BiometricToken").equals("")) {
            dataRequest.setOtpType("3");
        }

        // The same function name is passed to authMethod, and it is the returned object, not
        // dataRequest, that gets sent.
        LoyaltyPointsReqDT dataRequestRetrofit = (LoyaltyPointsReqDT) myRetrofit.authMethod(dataRequest, "qudsBank/setLoyaltyPointsConf", "M01QLS20");

        Call<LoyaltyPointsRespDT> callService = MyRetrofit.getInstance().create(RedeemToAccount.this).setLoyaltyPointsConf(dataRequestRetrofit);

        Log.e(TAG, "getData: request" + dataRequestRetrofit.toString());

        callService.enqueue(new Callback<LoyaltyPointsRespDT>() {
                                @Override
                                public void onResponse(Call<LoyaltyPointsRespDT> call, Response<LoyaltyPointsRespDT> response) {
                                    try {
                                        if (response.body() == null) {
                                            CustomDialog.showDialogError(RedeemToAccount.this, getString(R.string.responseIsNull));
                                            progressDialog.dismiss();
                                            return;
                                        } else {
                                            // A null error code throws here and is caught below,
                                            // which shows the generic response error.
                                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                                Log.e(TAG, "onResponse: response" + response.body().toString());

                                             Intent intent = new Intent(RedeemToAccount.this, RedeemToAccountConfirmation.class);
                                                intent.putExtra("CreditAccountDESC", getToAccountLay(RedeemToAccount.this).getAccountNameTView());
                                                intent.putExtra("CreditAccountNUMBER", getToAccountLay(RedeemToAccount.this).getAccountNumberTView());
                                                // Uses the server's formatted amount, trimmed, and
                                                // falls back to the raw amount when no formatted
                                                // value is returned.
                                                intent.putExtra("CreditAmount", response.body().getTraAmountFormatted() == null ?
                                                        response.body().getTraAmount() : response.body().getTraAmountFormatted().trim());
                                                intent.putExtra("Points",getNumberOfPointsET(RedeemToAccount.this).getText().toString());
                                                intent.putExtra("toCurrencyCode",getToCurrencyCode(RedeemToAccount.this));
                                                // The progress dialog stays up until the check after
                                                // this branch dismisses it.
                                                startActivity(intent);

                                            } else {
                                                progressDialog.dismiss();
                                                CustomDialog.showDialogError(RedeemToAccount.this, response.body().getErrorMessage());
                                            }
                                        }
                                        // Dismisses the dialog after success; the error branch has
                                        // already dismissed it.
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        CustomDialog.showDialogError(RedeemToAccount.this, getString(R.string.responseIsNull));
                                        e.printStackTrace();
                                    }
                                }

                                // On a transport failure, dismisses the dialog and shows the
                                // connection error; the form keeps its values for another attempt.
                                @Override
                                public void onFailure(Call<LoyaltyPointsRespDT> call, Throwable t) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    CustomDialog.showDialogFields(RedeemToAccount.this, R.string.connectionError);

                                    Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
                                }
                            }
        );
    }
    /**
     * Static accessors let the anonymous click and callback classes reach this instance's views
     * and fields.
     */
    public static AccountBox getToAccountLay(RedeemToAccount redeemToAccount) {
        return redeemToAccount.toAccountLay;
    }

    public static ITextView getErrorMessagesTxt(RedeemToAccount redeemToAccount) {
        return redeemToAccount.errorMessagesTxt;
    }

    public static TextInputEditText getNumberOfPointsET(RedeemToAccount redeemToAccount) {
        return redeemToAccount.numberOfPointsET;
    }

    /**
     * Entry point for the redeem button; it only starts setLoyaltyPointsConf on the given
     * instance.
     */
    public static void redeemPoints(RedeemToAccount redeemToAccount) {
        redeemToAccount.setLoyaltyPointsConf();
    }

    public static String getToCurrencyCode(RedeemToAccount redeemToAccount) {
        return redeemToAccount.toCurrencyCode;
    }
}
