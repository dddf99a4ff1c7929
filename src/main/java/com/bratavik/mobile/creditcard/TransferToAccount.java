/*
 * Lets the user move an amount from a credit card to an account. The server confirms the request,
 * and the details then go on to TransferToAccountConf. onCreate fills the card section from intent
 * extras, sets a background from the card number's first six digits, and wires the account picker,
 * submit and clear buttons. The fields shadowAccount, cardStatus, accountNumber and amount are set
 * from the intent, from onActivityResult and from the submit click, and are then read by
 * submitTransfer and its callback. An account must come back from the picker before submission
 * passes validation.
 */
package com.bratavik.mobile.creditcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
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

public class TransferToAccount extends TemplateMng {

    private IEditText creditAmountET;
    private IButton submitCreditTransferToAccount;
    private IButton clear_btn;
    /**
     * Set only from an account picked under request code 100; submission is refused while it is
     * null or empty.
     */
    public String accountNumber;
    /**
     * The card number sent to the server as cardNumber; it comes from the "shadowAccount" extra or
     * from a card result under request code 400.
     */
    public String shadowAccount;
    /**
     * Copied as raw text from the amount field on submit; no numeric check is made in this class.
     */
    public String amount;
    private ITextView accountNameTView;
    private ITextView accountNumberTView;
    private ITextView errorMessagesTxt;
    /**
     * Sent as statCrd; the value "3" stops submission with the card-blocked message.
     */
    public String cardStatus;
    public LinearLayout cardImageLayout;
    public ITextView cardNumberTView;
    public ITextView cardNameTView;
    public ITextView cardHolderTView;
    public ITextView cardTypeTView;
    public ITextView cardLimitTView;
    public ITextView cardNumTView;
    public ITextView balanceTView;





    public TransferToAccount() {
        super(R.layout.card_tra_to_account, R.string.Page_title_transfer_to_account);
    }

    /**
     * Static accessors that return the given instance's private views.
     */
    public static ITextView getErrorMessagesTxt(TransferToAccount transferToAccount) {
        return transferToAccount.errorMessagesTxt;
    }


    public static IEditText getCreditAmountET(TransferToAccount transferToAccount) {
        return transferToAccount.creditAmountET;
    }

    public static ITextView getAccountNameTView(TransferToAccount transferToAccount) {
        return transferToAccount.accountNameTView;
    }


    /**
     * Builds the confirmation request from the card, account, amount and status fields plus the
     * session's branch code and sends it; unlike ShowPinOTP the progress dialog is cancelable, so
     * the user can close it while the request continues.
     */
    public void submitTransfer() {

        final ProgressDialog progressBar = new ProgressDialog(TransferToAccount.this);
        progressBar.setCancelable(true);
        progressBar.setMessage(TransferToAccount.this.getResources().getString(R.string.loading));
        progressBar.show();
        SessionManager sessionManager = new SessionManager(TransferToAccount.this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        // REQUEST PARAMETERS
        CardPaymentConfReqDT cardPaymentConfReqDT = new CardPaymentConfReqDT();

        MyRetrofit myRetrofit = new MyRetrofit(TransferToAccount.this);

        // These logs show only whether each field is set, not the values.
        Log.e("!!!!!!!!!!!!!!!!!!!!>", "shadowAcc set:" + (shadowAccount != null));
        Log.e("!!!!!!!!!!!!!!!!!!!!>", "accNumber set:" + (accountNumber != null));
        Log.e("!!!!!!!!!!!!!!!!!!!!>", "amount set:" + (amount != null));

        cardPaymentConfReqDT.setBranchCode(user.get("branchCode"));
        cardPaymentConfReqDT.setCardNumber(shadowAccount);
        cardPaymentConfReqDT.setAccFrom(accountNumber);
        cardPaymentConfReqDT.setPayAmount(amount);
        cardPaymentConfReqDT.setStatCrd(cardStatus);

        // A non-empty BiometricToken in the session sets OTP type "3"; otherwise the OTP type is
        // left unset.
        if (user.get("BiometricToken") != null && !user.get("BiometricToken").equals(""))
            cardPaymentConfReqDT.setOtpType("3");

        // Sent to "cardsqb/rlTimeDbtConf" with an empty function code, and the object authMethod
        // returns replaces the local reference that is then sent.
        cardPaymentConfReqDT = (CardPaymentConfReqDT) myRetrofit.authMethod(cardPaymentConfReqDT, "cardsqb/rlTimeDbtConf", "");

        RestApi restApi = MyRetrofit.getInstance().create(TransferToAccount.this);

        Log.e("!!!!!!!!!!!!!!!!!!!!>", "ReQUEST sent");

        restApi.rlTimeDbtConf(cardPaymentConfReqDT).enqueue(new Callback<CardPaymentConfRespDT>() {
            @Override
            public void onResponse(Call<CardPaymentConfRespDT> call, Response<CardPaymentConfRespDT> response) {

                try {
                    Log.e("1!!!!!!!!!!!!!!!!!!!!>", "Response received:" + (response.body() != null));


                    if (response.body() != null) {
                        // Error code "0", compared without regard to case, forwards everything the
                        // confirmation screen shows; "cardNum" carries the displayed text of
                        // cardNumberTView, while "shadowAccount" carries the card number that was
                        // sent.
                        if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Intent intent = new Intent(getApplicationContext(), TransferToAccountConf.class);

                            intent.putExtra("accountName", getAccountNameTView(TransferToAccount.this).getText().toString());
                            intent.putExtra("accountNum", accountNumber);
                            intent.putExtra("cardName", cardNameTView.getText().toString());
                            intent.putExtra("cardNum", cardNumberTView.getText().toString());
                            intent.putExtra("shadowAccount", shadowAccount);
                            intent.putExtra("amount", amount);
                            intent.putExtra("status", cardStatus);

                            Bundle bundle = new Bundle();
                            // The whole response object goes under "DT" so the confirmation screen
                            // can read the server's fields.
                            bundle.putSerializable("DT", response.body());
                            intent.putExtras(bundle);


                            startActivity(intent);
                        } else {
                            // A non-zero code shows the server message both in a dialog and in the
                            // inline error text.
                            progressBar.dismiss();
                            CustomDialog.showDialogError(TransferToAccount.this, response.body().getErrorMessage());
                            getErrorMessagesTxt(TransferToAccount.this).setText(response.body().getErrorMessage());
                        }
                    } else {
                        // A missing body shows responseIsNull in a dialog and inline.
                        progressBar.dismiss();
                        CustomDialog.showDialogFields(TransferToAccount.this, R.string.responseIsNull);
                        getErrorMessagesTxt(TransferToAccount.this).setText(R.string.responseIsNull);
                    }
                    // Closes the dialog on the success path after the confirmation screen has been
                    // started.
                    if (progressBar.isShowing())
                        progressBar.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CardPaymentConfRespDT> call, Throwable t) {

                if (progressBar.isShowing())
                    progressBar.dismiss();

                // A network failure shows a dialog and updates errorMessagesTxt.
                CustomDialog.showDialogFields(TransferToAccount.this, R.string.connectionError);
                getErrorMessagesTxt(TransferToAccount.this).setText(R.string.connectionError);
                Log.e("onFailure !!!!!!!!!!!!>", "getMessage:" + t.getMessage());
            }

        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled pick leaves the current account and card fields
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {


            //LoadAccountList Intent result ------------------------------------------------------------------>>>
            if (requestCode == 100) {
                if (data.getSerializableExtra("DT") != null) {
                    AccountPickerDT object = (AccountDT) data.getSerializableExtra("DT");

                    accountNameTView.setText(object.getDesEng());
                    accountNumber = object.getAccountNumber();
                    accountNumberTView.setText(object.getAccountNumber());
                }
            }

            //LoadCardsList Intent result ------------------------------------------------------------------>>>
            if (requestCode == 400) {
                if (data.getSerializableExtra("DT") != null) {


                    CardsTypeUser object = (CardsTypeUser) data.getSerializableExtra("DT");

                    cardHolderTView.setText(object.getNameOnCard());
                    cardNumberTView.setText(object.getHashCardNumber());

                    cardStatus = object.getStatus();
                    shadowAccount = object.getCardNumber();

                }
            }


        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called explicitly after the default back handling.
        this.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = (ITextView) findViewById(R.id.errorMessagesTxt);

        cardImageLayout = (LinearLayout) findViewById(R.id.cardImageLy);
        cardNumberTView = (ITextView) findViewById(R.id.text1);
        cardNameTView = (ITextView) findViewById(R.id.text2);
        cardHolderTView = (ITextView) findViewById(R.id.text3);
        cardTypeTView = (ITextView) findViewById(R.id.cardTypeTV);
        cardLimitTView = (ITextView) findViewById(R.id.cardLimitTV);
        cardNumTView = (ITextView) findViewById(R.id.cardNumTV);
        balanceTView = (ITextView) findViewById(R.id.balanceTV);
        accountNameTView = (ITextView) findViewById(R.id.accountNameTView);
        accountNumberTView = (ITextView) findViewById(R.id.accountNumberTView);

        // The launching intent must supply a "cardNum" of at least six characters, or the
        // substring below throws.
        String cardNum = getIntent().getStringExtra("cardNum");

        // Card background by BIN prefix
        switch (cardNum.substring(0, 6)) {
            case "541529":
                cardImageLayout.setBackgroundResource(R.drawable.mastercardwrldelite);
                break;
            case "521579":
                cardImageLayout.setBackgroundResource(R.drawable.mastercardworld);
                break;
            case "512781":
                cardImageLayout.setBackgroundResource(R.drawable.mastercardstandard);
                break;
            case "515897":
                cardImageLayout.setBackgroundResource(R.drawable.mastercardtitanium);
                break;

        }


        cardNumberTView.setText(getIntent().getStringExtra("cardNum"));
        cardNameTView.setText(getIntent().getStringExtra("cardName"));
        // The holder view first shows the "statusDesc" extra, and a card result under code 400
        // replaces it with the name on the card.
        cardHolderTView.setText(getIntent().getStringExtra("statusDesc"));

        // Taken from the extras, so a card is already set and submission works without a card
        // pick.
        shadowAccount = getIntent().getStringExtra("shadowAccount");
        cardStatus = getIntent().getStringExtra("status");

        final LinearLayout accountLay = (LinearLayout) findViewById(R.id.accountLay);

        accountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old inline error is cleared before the picker opens, and its result comes
                // back under code 100 in onActivityResult.
                errorMessagesTxt.setText("");
                Intent i = new Intent(getApplicationContext(), CardsList.class);
                i.putExtra("className", "TransferToAccount");
                startActivityForResult(i, 100);
            }
        });


        creditAmountET = (IEditText) findViewById(R.id.creditAmount);
        submitCreditTransferToAccount = (IButton) findViewById(R.id.submitCreditCardSettlement);
        submitCreditTransferToAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Card settlement
                if (shadowAccount != null && shadowAccount.length() > 0) {
                    if (!(accountNumber != null && accountNumber.length() > 0)) {
                        getErrorMessagesTxt(TransferToAccount.this).setText(R.string.accountNumberMandatory);
                        CustomDialog.showDialogFields(TransferToAccount.this, R.string.accountNumberMandatory);
                    } else {
                        if (getCreditAmountET(TransferToAccount.this) == null || !(getCreditAmountET(TransferToAccount.this).getText().length() > 0)) {
                            getErrorMessagesTxt(TransferToAccount.this).setText(R.string.amountMandatory);
                            CustomDialog.showDialogFields(TransferToAccount.this, R.string.amountMandatory);
                            getCreditAmountET(TransferToAccount.this).setFocusable(true);
                            getCreditAmountET(TransferToAccount.this).requestFocus();
                        } else {
                            // The amount is stored before the status check, so a blocked card
                            // still leaves the typed amount in the field.
                            amount = getCreditAmountET(TransferToAccount.this).getText().toString();

                            //checkCardStatus
                            if (cardStatus != null && cardStatus.equals("3")) {
                                getErrorMessagesTxt(TransferToAccount.this).setText(R.string.cardIsBlocked_2);
                                CustomDialog.showDialogFields(TransferToAccount.this, R.string.cardIsBlocked_2);
                            } else {
                                // Submit Payment
                                submitTransfer();
                            }
                        }
                    }
                } else {
                    getErrorMessagesTxt(TransferToAccount.this).setText(R.string.creditCardMandatory);
                    CustomDialog.showDialogFields(TransferToAccount.this, R.string.cardNoMandatory);
                }

            }
        });

        clear_btn = (IButton) findViewById(R.id.clear_btn);
        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts this screen with the same intent and finishes the current one,
                // discarding the picked account, the typed amount and any card result.
                startActivity(getIntent());
                finish();
            }
        });

    }


}
