/*
 * Lets the user pick a source and a destination prepaid card and enter an amount, then moves on to
 * the transfer confirmation screen. onCreate binds the views and calls getCardList, which
 * asynchronously fills both spinners from one shared adapter. The spinner listeners store the
 * chosen full card numbers and their last four digits in fields. The Next button checks the input,
 * then branches on the session's BiometricToken. With a non-empty token it opens
 * TransferBetweenCardsConfirm directly; otherwise it calls sendOtp, which opens the same screen
 * with the same five extras only when the OTP request succeeds.
 */
package com.bratavik.mobile.cards.prepaid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.PrepaidCardListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.meps.prepaid.cardlist.CardListResponseNew;
import com.bratavik.ws.datatransfer.meps.prepaid.cardlist.CardsTypeUser;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferBetweenCards extends TemplateMng {
    /**
     * Backs both spinners, so a spinner position indexes straight into this list. It stays null
     * until getCardList succeeds, and index 0 then holds the placeholder entry added there.
     */
    private List<CardsTypeUser> cardList;

    private String fromCardNumber;
    /**
     * Last four characters of fromCardNumber, for example "4111222233334444" gives "4444"; the
     * spinner listener sets it together with fromCardNumber.
     */
    private String fromCardNum4Dig;
    private String toCardNumber;
    private String toCardNum4Dig;
    private ITextView errorMessageTxt ;
    private TextInputEditText amountsET ;
    private TextInputLayout amountIl ;
    public SessionManager sessionManager;
    /**
     * Loaded once in onCreate; only its "BiometricToken" entry is read here, to decide whether an
     * OTP request is sent.
     */
    public HashMap<String, String> sessionDetails;
    private static final String TAG = "TransferBetweenCards";
    private Spinner fromCardSpinner;
    private Spinner toCardSpinner;

    public TransferBetweenCards() {
        super(R.layout.prepaid_activity_transfer_between_cards,
                R.string.Page_title_transfer_between_cards);
    }

    /**
     * Posts an OTP request under function code M19SPC10 behind a non-cancelable progress dialog.
     * The confirmation screen opens only if the reply's error code is "0".
     */
    public void sendOtp(){
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        MyRetrofit retrofit = new MyRetrofit(this);
        PayBillsSuccReqDT payBillsSuccReqDT = new PayBillsSuccReqDT();
        PayBillsSuccReqDT authMethod = (PayBillsSuccReqDT) retrofit.authMethod(payBillsSuccReqDT, "prepaidcards/sendOtp",
                "M19SPC10");
        authMethod.setFunctionName("M19SPC10");
        // Requests OTP type "3" when the session holds a non-empty BiometricToken; otherwise the
        // type is left as authMethod returned it.
        if(sessionDetails.get("BiometricToken")!=null
                && !sessionDetails.get("BiometricToken").equals("")){
            authMethod.setOtpType("3");
        }

        // The call is asynchronous, so the dialog stays up until one of the callbacks below
        // dismisses it.
        MyRetrofit.getInstance().create(this).sendOtp(authMethod).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "onFailure with error message: " +t.getMessage());
                progressDialog.dismiss();
                CustomDialog.showDialogError(TransferBetweenCards.this, getString(R.string.connectionError));
            }

            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        String errorCode = response.body().getErrorCode();
                        // A null error code throws inside the try and ends in the catch block,
                        // which shows the session-timeout text.
                        if (errorCode.equalsIgnoreCase("0")) {
                            Intent transferBetweenCardsSendOtp = new Intent(TransferBetweenCards.this, TransferBetweenCardsConfirm.class);

                            transferBetweenCardsSendOtp.putExtra("fromCardNumber",fromCardNumber);
                            transferBetweenCardsSendOtp.putExtra("fromCardNum4Dig",fromCardNum4Dig);
                            transferBetweenCardsSendOtp.putExtra("toCardNumber",toCardNumber);
                            transferBetweenCardsSendOtp.putExtra("toCardNum4Dig",toCardNum4Dig);
                            // The amount is read when the response arrives, so it reflects the
                            // field's text at that moment.
                            transferBetweenCardsSendOtp.putExtra("transferAmount",amountsET.getText().toString());

                            startActivity(transferBetweenCardsSendOtp);
                        } else {
                            errorMessageTxt.setText(response.body().getErrorMessage());
                            progressDialog.dismiss();
                        }
                    } else {
                        CustomDialog.showDialogError(TransferBetweenCards.this, getString(R.string.connectionError));
                        progressDialog.dismiss();
                    }
                    // Covers the success branch, which starts the next activity without dismissing
                    // the dialog itself.
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply is reported as a session timeout, and
                    // the error text is made visible first.
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    errorMessageTxt.setVisibility(View.VISIBLE);
                    errorMessageTxt.setText(R.string.sessionTimeout);
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }
            }
        });
    }

    /**
     * Fetches the user's prepaid cards with language "2" and function code M19SPC10, then binds
     * them to both spinners.
     */
    public void getCardList() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        new SessionManager(this);
        MyRetrofit retrofit = new MyRetrofit(this);
        RequestCommonDT payBillsSuccReqDT = new RequestCommonDT();
        payBillsSuccReqDT.setLang("2");
        RequestCommonDT authMethod = retrofit.authMethod(payBillsSuccReqDT, "prepaidcards/cardsList", "");
        authMethod.setFunctionName("M19SPC10");

        MyRetrofit.getInstance().create(this).cardsList(authMethod).enqueue(new Callback<GenericResponse<CardListResponseNew>>() {

            @Override
            public void onFailure(Call<GenericResponse<CardListResponseNew>> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(TransferBetweenCards.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<GenericResponse<CardListResponseNew>> call, Response<GenericResponse<CardListResponseNew>> response) {
                try {
                    if (response.body() != null) {
                        // Success for this endpoint is "000", unlike the "0" that sendOtp checks.
                        if (response.body().getErrorCode().equalsIgnoreCase("000")) {
                            CardListResponseNew responseData = response.body().getResponseData();

                            // The returned list is used as is and then changed by the insertion
                            // below, so positions shift by one from the server order.
                            cardList = responseData.getCardTypeTabP().getCardsTypeUser();

                            // Placeholder entry whose card number is the "select card" text; the
                            // Next check rejects that text, so choosing it counts as no selection.
                            CardsTypeUser cardsTypeUser = new CardsTypeUser();
                            cardsTypeUser.setCardNumber(getResources().getString(R.string.selectCardNumber));
                            cardList.add(0, cardsTypeUser);
                            PrepaidCardListAdapter cardListAdapter = new PrepaidCardListAdapter(TransferBetweenCards.this, cardList);

                            // One adapter serves both spinners, so the same position means the
                            // same cardList entry in each.
                            fromCardSpinner.setAdapter(cardListAdapter);
                            toCardSpinner.setAdapter(cardListAdapter);
                            cardListAdapter.notifyDataSetChanged();

                        } else {
                            // Server errors appear both as a dialog and as the inline error text.
                            CustomDialog.showDialogError(TransferBetweenCards.this, response.body().getErrorMessage());
                            errorMessageTxt.setText(response.body().getErrorMessage());
                            progressDialog.dismiss();
                        }

                    } else {
                        CustomDialog.showDialogError(TransferBetweenCards.this, getString(R.string.connectionError));
                        progressDialog.dismiss();
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Failures such as missing nested response data are reported to the user as a
                    // connection error.
                    CustomDialog.showDialogError(TransferBetweenCards.this, getString(R.string.connectionError));
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, PrePaidCardsMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        fromCardSpinner = findViewById(R.id.fromCardSpinner);
        toCardSpinner = findViewById(R.id.toCardSpinner);
        IButton  nextBtn = findViewById(R.id.nextBtn);
        IButton  cancel = findViewById(R.id.clear);

        amountsET = findViewById(R.id.amountCardTV);
        amountIl = findViewById(R.id.amountIl);
        errorMessageTxt = findViewById(R.id.errorMessagesTxt);

        // Listeners are attached before the asynchronous reply arrives, so they are in place when
        // the adapter is set and the spinners select position 0.
        getCardList();

        fromCardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The card number must have at least four characters, or the substring call below
                // throws.
                CardsTypeUser cardType = cardList.get(position);
                fromCardNumber = cardType.getCardNumber();
                fromCardNum4Dig = fromCardNumber.substring(fromCardNumber.length() - 4);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        toCardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same handling as the source spinner, storing the destination card's full number
                // and last four digits.
                CardsTypeUser cardType = cardList.get(position);
                toCardNumber = cardType.getCardNumber();
                toCardNum4Dig = toCardNumber.substring(toCardNumber.length() - 4);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: source chosen, destination chosen, amount entered, cards
                // different. Only the first failing check shows its message.
                if (fromCardNumber == null || fromCardNumber.equals("") || fromCardNumber.equals(getResources().getString(R.string.selectCardNumber))) {
                    errorMessageTxt.setText(R.string.selectCardNumber);
                } else if (toCardNumber == null || toCardNumber.equals("") || toCardNumber.equals(getResources().getString(R.string.selectCardNumber))) {
                    errorMessageTxt.setText(R.string.selectCardNumber);
                } else if (amountsET.getText() == null || amountsET.getText().toString().equals("")){
                    // The missing-amount message is set on the input layout rather than on
                    // errorMessageTxt.
                    amountIl.setError(getResources().getString(R.string.amountMandatory));
                } else if (toCardNumber.equals(fromCardNumber)){
                    errorMessageTxt.setText(getString(R.string.card_different));
                } else if(sessionDetails.get("BiometricToken")!=null
                        && !sessionDetails.get("BiometricToken").equals("")){
                    // With a biometric token the OTP request is skipped and the confirmation
                    // screen opens at once, with the same extras sendOtp passes on success.
                    Intent transferBetweenCardsSendOtp = new Intent(TransferBetweenCards.this, TransferBetweenCardsConfirm.class);
                    transferBetweenCardsSendOtp.putExtra("fromCardNumber",fromCardNumber);
                    transferBetweenCardsSendOtp.putExtra("fromCardNum4Dig",fromCardNum4Dig);
                    transferBetweenCardsSendOtp.putExtra("toCardNumber",toCardNumber);
                    transferBetweenCardsSendOtp.putExtra("toCardNum4Dig",toCardNum4Dig);
                    transferBetweenCardsSendOtp.putExtra("transferAmount",amountsET.getText().toString());
                    startActivity(transferBetweenCardsSendOtp);
                } else {
                    // Without a biometric token an OTP is requested first; navigation then depends
                    // on that reply.
                    sendOtp();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reuses the back handling, so it also returns to PrePaidCardsMain and
                // finishes this screen.
                onBackPressed();
            }
        });
    }
}
