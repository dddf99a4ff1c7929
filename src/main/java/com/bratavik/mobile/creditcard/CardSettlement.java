/*
 * Collects a card payment from the user and asks the server to price and confirm it, then hands
 * over to the confirmation screen. onCreate fills the card views from the launching intent and
 * wires the account picker, the submit button and the clear button. onActivityResult writes the
 * picked account (request 100) or card (request 400) into the shared fields cardNumber,
 * accountNumber and status. The submit handler checks those fields and the typed amount, copies
 * the amount into payAmount, and only then calls requestCardPayment. requestCardPayment posts them
 * asynchronously and, when the error code is "0", starts CardSettlementConf with the server's
 * response.
 */
package com.bratavik.mobile.creditcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;
import com.bratavik.ws.datatransfer.meps.creditcard.payments.CardPaymentConfReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.payments.CardPaymentConfRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardSettlement extends TemplateMng {
    private static final String TAG = "CardSettlement";

    public ITextView cardNumberTView, cardNameTView, statusDescTView;
    public ITextView cardTypeTView, balanceTView, cardLimitTView, cardNumTView;
    public LinearLayout cardImageLayout;
    /**
     * cardNumber holds the intent's shadowAccount value or a picked card's plain number, never the
     * masked text shown in cardNumberTView, and it is the value the server receives.
     */
    public String cardNumber, status;
    public String accountNumber;
    /**
     * Set only by the submit handler just before requestCardPayment runs, so it reflects the
     * amount typed at the last submit.
     */
    public String payAmount;

    private IButton submitCreditCardSettlement;
    private IButton clear_btn;

    private ITextView accountNameTView, accountNumberTView;
    private ITextView errorMessagesTxt;
    private IEditText creditAmountET;

    public CardSettlement() {
        super(R.layout.card_settlement, R.string.Page_title_credit_card_settlements);
    }

    /**
     * Reads cardNumber, accountNumber, status and payAmount as they are now, so it relies on the
     * submit checks having filled them; the result arrives later in the Retrofit callback on the
     * main thread.
     */
    public void requestCardPayment() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog can be cancelled by the user, but the request keeps running and its callback
        // still fires.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(CardSettlement.this);
        final HashMap<String, String> sh = sessionManager.getSessionDetails();
        CardPaymentConfReqDT cardPaymentConfReqDT = new CardPaymentConfReqDT();
        final MyRetrofit myRetrofit = new MyRetrofit(CardSettlement.this);

        cardPaymentConfReqDT.setBranchCode(sh.get("branchCode"));
        cardPaymentConfReqDT.setCardNumber(cardNumber);
        cardPaymentConfReqDT.setAccFrom(accountNumber);

        cardPaymentConfReqDT.setPayAmount(payAmount);
        cardPaymentConfReqDT.setStatCrd(status);
        // This is the default OTP type, and the biometric check below may overwrite it, so these
        // two assignments must stay in this order.
        cardPaymentConfReqDT.setOtpType("2");

        // A stored biometric token switches the confirmation to biometric OTP
        if (sh.get("BiometricToken") != null && !sh.get("BiometricToken").equals("")) {
            cardPaymentConfReqDT.setOtpType("3");
        }


        // The request is passed through myRetrofit.authMethod with the endpoint path, and the
        // returned object, cast back to CardPaymentConfReqDT, is what rlTimePayConf sends.
        Call<CardPaymentConfRespDT> call = MyRetrofit.getInstance().create(CardSettlement.this).rlTimePayConf((CardPaymentConfReqDT) myRetrofit.authMethod(cardPaymentConfReqDT, "cardsqb/rlTimePayConf", ""));
        call.enqueue(new Callback<CardPaymentConfRespDT>() {
            @Override
            public void onResponse(Call<CardPaymentConfRespDT> call, Response<CardPaymentConfRespDT> response) {
                try {
                    Log.e("CardPaymentConfRespDT", "Response:" + response.body());
                    // Only an error code equal to "0", ignoring case, counts as success; a null
                    // body falls to the else branch and shows the responseIsNull text in place of
                    // a server message.
                    if (response.body() != null && "0".equalsIgnoreCase(response.body().getErrorCode())) {
                        // The next screen gets the displayed account and card text, the plain
                        // cardNumber as shadowAccount, and the whole response under DT, from which
                        // it reads the amounts, rate and credit account.
                        Intent intent = new Intent(CardSettlement.this, CardSettlementConf.class);
                        intent.putExtra("accountName", getAccountNameTView().getText().toString());
                        intent.putExtra("accountNum", accountNumber);

                        intent.putExtra("cardName", cardNameTView.getText().toString());
                        intent.putExtra("cardNum", cardNumberTView.getText().toString());

                        intent.putExtra("shadowAccount", cardNumber);

                        intent.putExtra("amount", payAmount);
                        intent.putExtra("status", status);
                        Bundle args = new Bundle();
                        args.putSerializable("DT", response.body());
                        intent.putExtras(args);
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        String errorMessage = response.body() != null ? response.body().getErrorMessage() : getString(R.string.responseIsNull);
                        CustomDialog.showDialogError(CardSettlement.this, errorMessage);
                        getErrorMessagesTxt().setText(errorMessage);
                    }
                    // On success the dialog is still open after startActivity and is closed here;
                    // on error it was already dismissed, and the isShowing check skips a second
                    // dismiss.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<CardPaymentConfRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("1!!!!!!!!!!!!!!!!!!!!>", "getMessage:" + t.getMessage());
                // A transport failure is reported both in a dialog and in the inline error text.
                CustomDialog.showDialogFields(CardSettlement.this, R.string.connectionError);
                getErrorMessagesTxt().setText(R.string.connectionError);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 100 && data.getSerializableExtra("DT") != null) {
                AccountPickerDT dt = (AccountDT) data.getSerializableExtra("DT");
                accountNameTView.setText(dt.getDesEng());
                // accountNumber feeds both the visible account number and the request's accFrom.
                accountNumber = dt.getAccountNumber();
                accountNumberTView.setText(dt.getAccountNumber());
            }
            if (requestCode == 400 && data.getSerializableExtra("DT") != null) {
                CardsTypeUser cardsDt = (CardsTypeUser) data.getSerializableExtra("DT");
                Log.e(TAG, "onActivityResult:cardsDt " + cardsDt);
                cardNameTView.setText(cardsDt.getNameOnCard());
                // The view shows the hashed card number, while the plain number and the status go
                // into the fields the request uses.
                cardNumberTView.setText(cardsDt.getHashCardNumber());
                status = cardsDt.getStatus();
                cardNumber = cardsDt.getCardNumber();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardNumberTView = findViewById(R.id.text1);
        cardNameTView = findViewById(R.id.text2);
        statusDescTView = findViewById(R.id.text3);
        cardImageLayout = findViewById(R.id.cardImageLy);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        cardTypeTView = findViewById(R.id.cardTypeTV);
        cardLimitTView = findViewById(R.id.cardLimitTV);
        cardNumTView = findViewById(R.id.cardNumTV);
        balanceTView = findViewById(R.id.balanceTV);
        accountNameTView = findViewById(R.id.accountNameTView);
        accountNumberTView = findViewById(R.id.accountNumberTView);
        // The card image is picked from the card number's prefix
        switch (getIntent().getStringExtra("cardNum").substring(0, 6)) {
            // The switch reads the first six characters of the cardNum extra, so that extra must
            // be present and at least six characters long; a prefix not listed keeps the layout's
            // own background.
            case "521579":
                this.cardImageLayout.setBackgroundResource(R.drawable.mastercardworld);
                break;
            case "515897":
                this.cardImageLayout.setBackgroundResource(R.drawable.mastercardtitanium);
                break;
            case "512781":
                this.cardImageLayout.setBackgroundResource(R.drawable.mastercardstandard);
                break;
            case "541529":
                this.cardImageLayout.setBackgroundResource(R.drawable.mastercardwrldelite);
                break;
        }

        cardNumberTView.setText(getIntent().getStringExtra("cardNum"));
        cardNameTView.setText(getIntent().getStringExtra("cardName"));
        statusDescTView.setText(getIntent().getStringExtra("statusDesc"));
        // These start from the intent and are replaced when a card result with request code 400
        // arrives.
        cardNumber = getIntent().getStringExtra("shadowAccount");
        status = getIntent().getStringExtra("status");
        LinearLayout layout = findViewById(R.id.accountLay);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getErrorMessagesTxt().setText("");
                // The account list reuses CardsList with a link and className extra; the pick
                // comes back to onActivityResult under request code 100.
                Intent intent = new Intent(getApplicationContext(), CardsList.class);
                intent.putExtra("Link", "cards/accountList");
                intent.putExtra("className", "CardSettlement");
                startActivityForResult(intent, 100);
            }
        });
        creditAmountET = findViewById(R.id.creditAmount);

        submitCreditCardSettlement = findViewById(R.id.submitCreditCardSettlement);
        submitCreditCardSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (card, account, amount, blocked status), and the first
                // that fails writes the inline error, shows a dialog and returns without sending
                // anything.
                if (cardNumber == null || cardNumber.length() <= 0) {
                    getErrorMessagesTxt().setText(R.string.creditCardMandatory);
                    CustomDialog.showDialogFields(CardSettlement.this, R.string.cardNoMandatory); return;
                }

                if (accountNumber == null || accountNumber.length() <= 0) {
                    getErrorMessagesTxt().setText(R.string.accountNumberMandatory);
                    CustomDialog.showDialogFields(CardSettlement.this, R.string.accountNumberMandatory);   return;
                }


                // Only emptiness is checked here; the amount text is sent to the server unchanged
                // as payAmount.
                if (getCreditAmountET() == null || getCreditAmountET().getText().length() <= 0) {
                    getErrorMessagesTxt().setText(R.string.amountMandatory);
                    CustomDialog.showDialogFields(CardSettlement.this, R.string.amountMandatory);
                    getCreditAmountET().setFocusable(true);
                    getCreditAmountET().requestFocus(); return;
                }
                // payAmount is stored before the blocked-card check, so even a rejected attempt
                // updates it.
                payAmount = getCreditAmountET().getText().toString();
                // Status "3" marks a blocked card
                if (status != null && status.equals("3")) {
                    getErrorMessagesTxt().setText(R.string.cardIsBlocked_1);
                    CustomDialog.showDialogFields(CardSettlement.this, R.string.cardIsBlocked_1); return;
                }
                requestCardPayment();

            }
        });
        clear_btn = findViewById(R.id.clear_btn);
        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Relaunching with the same intent and finishing this instance resets every field,
                // picked account and amount to the original launch values.
                CardSettlement.this.startActivity(CardSettlement.this.getIntent());
                finish();
            }
        });

    }

    private ITextView getErrorMessagesTxt() {
        return errorMessagesTxt;
    }

    private IEditText getCreditAmountET() {
        return creditAmountET;
    }

    private ITextView getAccountNameTView() {
        return accountNameTView;
    }
}
