/*
 * Lets the user reload a prepaid card from one of their accounts. onCreate fills the card panel
 * from the launching intent's extras, the account box opens AccountsList and gets the picked
 * account back in onActivityResult, and the next button checks the input before calling
 * cardReload. cardReload sends the card, account and amount, and on error code "0" or "8" passes
 * that same request object, plus the returned charge, total and formatted amounts, to
 * CardReChargeConfActivity and then finishes. cardNumber and the view fields are set once in
 * onCreate and read by every later callback. The back and clear actions both return to
 * AccountsDashboard.
 */
package com.bratavik.mobile.cards.prepaid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.meps.prepaid.CardReloadReqDT;
import com.bratavik.ws.datatransfer.meps.prepaid.CardReloadResDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardReChargeActivity extends TemplateMng {
    private final static String TAG = "CardReChargeActivity";
    private TextView errorMessagesTxt;
    private TextInputEditText amountEt;
    private TextInputLayout amountIl;
    private ITextView cardHolderName;
    private ITextView expiryDate;
    private AccountBox accountBox;
    /**
     * Card number from the "CardNumber" intent extra. onCreate reads its first six characters and
     * cardReload reads it from index 12, so it must be present and at least 12 characters long.
     */
    private String cardNumber;
    private LinearLayout linearLayout;

    public CardReChargeActivity() {
        super(R.layout.prepaid_activity_card_re_charge, R.string.Page_title_ReCharge);
    }

    /*
     *call service cardReload
     * */
    public void cardReload() {
        // show loading
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        // Made non-cancelable so the user cannot leave the dialog while the request is in flight;
        // every response path below dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();
        SessionManager sessionManager = new SessionManager(this);

        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        // authMethod is handed a new request object and the endpoint path, and its return value is
        // cast back to CardReloadReqDT, so the fields below are set on whatever object it returns.
        CardReloadReqDT cardReloadReqDT = (CardReloadReqDT) new MyRetrofit(this)
                .authMethod(new CardReloadReqDT(), "prepaidcards/cardReload", "");

        cardReloadReqDT.setBranchCode(sessionDetails.get("branchCode"));
        // The token is the session customer number followed by the card number from index 12
        // onward; for a 16-digit card ending in 3456 and customer number 100200 it is
        // "1002003456".
        cardReloadReqDT.setToken(sessionDetails.get("customerNumber") + cardNumber.substring(12));
        // Function code for this first step; the confirmation screen sends "M19SPC50" for the
        // second step.
        cardReloadReqDT.setFunctionName("M19SPC10");
        cardReloadReqDT.setAccountNumber(accountBox.getAccountNumberTView().toString());
        cardReloadReqDT.setAmount(amountEt.getText().toString());
        cardReloadReqDT.setCardNumber(cardNumber);
        // The OTP type is set to "3" only when the session holds a non-null, non-empty biometric
        // token; otherwise it keeps whatever value the request object already had.
        if (sessionDetails.get("BiometricToken") != null) {
            if (!sessionDetails.get("BiometricToken").equals("")) {
                cardReloadReqDT.setOtpType("3");
            }
        }
        // enqueue runs the call asynchronously, so cardReload returns at once and the callbacks
        // below finish the flow.
        MyRetrofit.getInstance().create(this).cardReload(cardReloadReqDT).enqueue(new Callback<CardReloadResDT>() {
            @Override
            public void onResponse(Call<CardReloadResDT> call, Response<CardReloadResDT> response) {
                if (response.body() == null) {
                    CustomDialog.showDialogError(CardReChargeActivity.this, getString(R.string.responseIsNull));
                    mProgressDialog.dismiss();
                    return;
                }
                try {
                    // Both "0" and "8" count as success here; a null error code throws, and the
                    // catch block handles it.
                    if (response.body().getErrorCode().equalsIgnoreCase("0") || response.body().getErrorCode().equalsIgnoreCase("8")) {
                        Bundle bundle = new Bundle();
                        // The request object itself is passed on, so the confirmation screen can
                        // reuse its account, amount, card number and transaction details.
                        bundle.putSerializable("ConfirmObject", cardReloadReqDT);
                        bundle.putString("fromAccountNumber", accountBox.getAccountNumberTView().toString());
                        bundle.putString("fromAccountName", accountBox.getAccountNameTView().toString());
                        bundle.putString("CardNumber", cardNumber);
                        bundle.putString("CardHolderName", cardHolderName.getText().toString());
                        bundle.putString("CardExpiryDate", expiryDate.getText().toString());
                        // Calling trim() on a null amount field throws, and the catch below turns
                        // that into the null-response error dialog.
                        bundle.putString("ChargeAmount", response.body().getChargeAmount().trim());
                        bundle.putString("totalAmount", response.body().getTotalAmount().trim());
                        bundle.putString("formattedAmount", response.body().getAmountFormatted().trim());
                        Intent intent = new Intent(CardReChargeActivity.this, CardReChargeConfActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so going back from
                        // the confirmation screen does not return here.
                        finish();

                    } else {
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        mProgressDialog.dismiss();
                    }
                    // The success branch does not dismiss the dialog itself; this check dismisses
                    // it after the next activity has been started.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Next: get message: " + e.getMessage());
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    CustomDialog.showDialogError(CardReChargeActivity.this, getString(R.string.responseIsNull));
                }
            }

            @Override
            public void onFailure(Call<CardReloadResDT> call, Throwable t) {
                mProgressDialog.dismiss();
                CustomDialog.showDialogError(CardReChargeActivity.this, getString(R.string.connectionError));
                Log.e(TAG, "onFailure: card reload response failed: " + t.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the AccountsList launch in onCreate. The picked AccountDT
        // arrives under the "DT" extra and fills the account box, which cardReload later reads.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("DT") != null) {
                AccountDT accountDt = (AccountDT) data.getSerializableExtra("DT");
                accountBox.setAccountNameTView(accountDt.getDesEng());
                accountBox.setAccountNumberTView(accountDt.getAccountNumber());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, AccountsDashboard is started with CLEAR_TOP and
        // NEW_TASK so that activities above an existing dashboard are cleared, and this screen
        // finishes. The clear button also routes here.
        Intent intent = new Intent(CardReChargeActivity.this, AccountsDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ITextView cardNum = findViewById(R.id.card_Number_Tv);
        cardHolderName = findViewById(R.id.card_Holder_Name_Tv);
        expiryDate = findViewById(R.id.expiry_Date_Tv);
        accountBox = findViewById(R.id.acc_box);
        amountEt = findViewById(R.id.amountEt);
        amountIl = findViewById(R.id.amountIl);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        IButton clearButton = findViewById(R.id.clearBt);
        IButton nextButton = findViewById(R.id.nextBt);
        linearLayout = findViewById(R.id.cardImageLy);

        cardNumber = getIntent().getStringExtra("CardNumber");
        cardNum.setText(cardNumber);

        cardHolderName.setText(getIntent().getStringExtra("CardHolderName"));
        expiryDate.setText(getIntent().getStringExtra("CardExpiryDate"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only cards whose first six characters equal this literal keep the prepaid image and
            // their printed details. Any other card gets the wearable image, with number, holder
            // name and expiry blanked. Below Lollipop neither branch runs.
            if (cardNumber.substring(0, 6).equals("550263")) {
                linearLayout.setBackground(getDrawable(R.drawable.prepaid));
            } else {
                linearLayout.setBackground(getDrawable(R.drawable.wearable));
                cardNum.setText("");
                cardHolderName.setText("");
                expiryDate.setText("");
            }
        }

        accountBox.setHint(getString(R.string.selectAccountNumber));
        accountBox.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        accountBox.setOnClickListener(v -> {
            // get accounts by function name
            Intent intent = new Intent(this, AccountsList.class);
            // AccountsList is told which endpoint and function code to load accounts from; the
            // choice comes back through onActivityResult with request code 100.
            intent.putExtra("Link", "prepaidcards/getAccounts");
            intent.putExtra("functionName", "M01BAL40");
            intent.putExtra("CalledFrom", "prepaidCard");
            startActivityForResult(intent, 100);
        });

        clearButton.setOnClickListener(v -> onBackPressed());

        nextButton.setOnClickListener(v -> {
            // The checks run in order (account, card number, amount), and the first one that fails
            // shows its message and stops. Only the amount error is shown on its input layout.
            if (accountBox.getAccountNumberTView() == null || accountBox.getAccountNumberTView().toString().trim().length() == 0) {
                errorMessagesTxt.setText(getString(R.string.selectAccountNumber));
                return;
            }

            if (cardNumber == null || cardNumber.equals("")) {
                errorMessagesTxt.setText(getString(R.string.cardNoMandatory));
                return;
            }

            if (amountEt.getText() == null || amountEt.getText().toString().trim().length() == 0) {
                amountIl.setError(getResources().getString(R.string.amountMandatory));
                return;
            }
            //call card reload service
            cardReload();
        });
    }
}
