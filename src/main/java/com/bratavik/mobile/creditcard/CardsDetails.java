/*
 * Shows one card's details. Header and static fields come from Intent extras, and the balance
 * fields are filled by an account inquiry sent in onCreate with the card's shadow account as
 * token. The history button opens the transaction history period screen. The floating button opens
 * a shortcut list; the chosen title and a card object rebuilt from the extras go to MenuSelector,
 * the same dispatcher the card list uses.
 */
package com.bratavik.mobile.creditcard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry.AccTypeUser;
import com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry.CardAccountInquiryResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry.CardAcntInqReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CardsDetails extends TemplateMng {
    private static final String TAG = "CardsDetails()";
    public ITextView nameOnCardTxt, statusCodeTxt;
    /**
     * Values copied from the launching Intent in onCreate. The inquiry, the history button and the
     * shortcut menu all reuse them, so they must be read before any of those run.
     */
    public String shadowAccount, expiryDate, hashCardNum, limitAmount, nameOnCard, cardType, cardTypeProgram, statusDesc, status;
    private LinearLayout cardImageLy;
    public IButton transHistoryBtn;
    public FloatingActionButton shortcutBtn;
    public ITextView accountTypeTxt, cardTypeProgramTxt, cardTypeTxt, cardNumTxt, cardNameTxt, expiryDateTxt, cardStatusTxt, cardLimitTxt, outstandingBalTxt, accumulatedBloTxt,
            availableAmountTxt, overdueAmtTxt, currencyDescTxt, hashCardNumTxt;

    public CardsDetails() {
        super(R.layout.card_deails_activity, R.string.Page_title_card_details);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header views use the ids text1 to text3 and show hashCardNum, nameOnCard and status.
        hashCardNumTxt = findViewById(R.id.text1);
        nameOnCardTxt = findViewById(R.id.text2);
        statusCodeTxt = findViewById(R.id.text3);
        shadowAccount = getIntent().getStringExtra("shadowAccount");
        expiryDate = getIntent().getStringExtra("expiryDate");
        hashCardNum = getIntent().getStringExtra("hashCardNum");
        limitAmount = getIntent().getStringExtra("limitAmount");
        nameOnCard = getIntent().getStringExtra("nameOnCard");
        cardType = getIntent().getStringExtra("cardType");
        cardTypeProgram = getIntent().getStringExtra("cardTypeProgram");
        statusDesc = getIntent().getStringExtra("statusDesc");
        status = getIntent().getStringExtra("status");

        accountTypeTxt = findViewById(R.id.accountTypeTxt);
        cardNumTxt = findViewById(R.id.cardNumTxt);
        cardTypeTxt = findViewById(R.id.cardTypeTxt);
        cardNameTxt = findViewById(R.id.cardNameTxt);
        expiryDateTxt = findViewById(R.id.expiryDateTxt);
        cardTypeProgramTxt = findViewById(R.id.cardTypeProgramTxt);
        cardStatusTxt = findViewById(R.id.cardStatusTxt);
        cardLimitTxt = findViewById(R.id.cardLimitTxt);
        outstandingBalTxt = findViewById(R.id.outstandingBalTxt);
        accumulatedBloTxt = findViewById(R.id.accumulatedBloTxt);
        availableAmountTxt = findViewById(R.id.availableAmountTxt);
        overdueAmtTxt = findViewById(R.id.overdueAmtTxt);
        currencyDescTxt = findViewById(R.id.currencyDescTxt);

        hashCardNumTxt.setText(hashCardNum);
        nameOnCardTxt.setText(nameOnCard);

        statusCodeTxt.setText(status);
        // Called after the extras are read, because the request uses shadowAccount as its token.
        // The response arrives asynchronously and fills the detail views.
        getCardDetails();

        shortcutBtn = findViewById(R.id.shourtCutBtn);
        shortcutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog();
            }
        });

        transHistoryBtn = findViewById(R.id.transHistoryBtn);
        transHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the button background to its pressed drawable before leaving for the
                // history screen.
                transHistoryBtn.setBackgroundResource(R.drawable.pressed_porder_button);
                Intent myIntent = new Intent(CardsDetails.this, CardsTransactionHistoryPeriodAct.class);
                // Logs only whether shadowAccount is set, not its value.
                Log.e("12  Request>>>>>>", "shadowAccount set: " + (shadowAccount != null));
                myIntent.putExtra("shadowAccount", shadowAccount);
                myIntent.putExtra("hashCardNum", hashCardNum);
                myIntent.putExtra("cardTypeProgram", cardTypeProgram);
                // The name on the card travels under the key "cardName", not "nameOnCard".
                myIntent.putExtra("cardName", nameOnCard);
                startActivity(myIntent);
            }
        });
    }

    /**
     * Sends the account inquiry for this card and fills the detail views from the first account
     * entry in the response. The request goes through authMethod with the inquiry path, and the
     * object returned replaces the one built here. This call builds its own Retrofit client, with
     * a Gson converter on the ServerUrl base, instead of using the shared instance. The progress
     * dialog cannot be cancelled, so it stays until a callback dismisses it.
     */
    private void getCardDetails() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        CardAcntInqReqDT cardsReqDT = new CardAcntInqReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(CardsDetails.this);

        cardsReqDT.setBranchCode(user.get("branchCode"));
        // The card's shadow account is sent as the request token; the request carries no other
        // card identifier.
        cardsReqDT.setToken(shadowAccount);
        cardsReqDT = (CardAcntInqReqDT) myRetrofit.authMethod(cardsReqDT, "cardsqb/cardAccountInquiryNew", "");
        Call<GenericResponse<CardAccountInquiryResponseNew>> call = new Retrofit.Builder().baseUrl(ServerUrl.of("https://mobile.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(RestApi.class).cardAccountInquiryNew(cardsReqDT);
        call.enqueue(new Callback<GenericResponse<CardAccountInquiryResponseNew>>() {
            @Override
            public void onResponse(Call<GenericResponse<CardAccountInquiryResponseNew>> call, Response<GenericResponse<CardAccountInquiryResponseNew>> response) {
                try {
                    if (response.body() != null) {
                        // Both "0" and "000" are accepted, compared ignoring case. Any other code
                        // shows the server's error message and leaves the detail views empty.
                        if (response.body().getErrorCode().equalsIgnoreCase("0") || response.body().getErrorCode().equalsIgnoreCase("000")) {
                            CardAccountInquiryResponseNew cardAccountInquiryResponse = response.body().getResponseData();
                            // Only the first account entry is used. An empty list throws here, and
                            // the exception is caught below.
                            AccTypeUser accTypeUser = cardAccountInquiryResponse.getAccTypeUserArray().getAccTypeUser().get(0);
                            cardNumTxt.setText(hashCardNum);
                            cardTypeProgramTxt.setText(cardTypeProgram);
                            // trim() needs the nameOnCard extra to be present. A null value throws
                            // into the catch, which dismisses the dialog, and the fields after
                            // this line stay unset.
                            cardNameTxt.setText(nameOnCard.trim());
                            cardTypeTxt.setText(cardType);
                            expiryDateTxt.setText(expiryDate);
                            cardStatusTxt.setText(statusDesc);
                            cardLimitTxt.setText(accTypeUser.getCreditLimit());
                            outstandingBalTxt.setText(accTypeUser.getOverLimitStatus());
                            accumulatedBloTxt.setText(accTypeUser.getAuthorizedCumul());
                            availableAmountTxt.setText(accTypeUser.getAvailable());
                            overdueAmtTxt.setText(accTypeUser.getDueAmount());
                            currencyDescTxt.setText(accTypeUser.getCurrencyDesc());
                        } else {
                            progressDialog.dismiss();

                            CustomDialog.showDialogError(CardsDetails.this, response.body().getErrorMessage());

                        }
                    } else {
                        // A null body, as Retrofit gives for a non-success HTTP status, shows the
                        // no-data message.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CardsDetails.this, getString(R.string.noDataFound));
                    }

                    // The check avoids dismissing twice, because the error branches have already
                    // dismissed the dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<CardAccountInquiryResponseNew>> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure $$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ Message:" + t.getMessage());
                CustomDialog.showDialogError(CardsDetails.this, getString(R.string.connectionError));

            }
        });
    }

    /**
     * Opens a themed list dialog of the card_details_menu titles, with a cancel button. Tapping a
     * title builds a CardsTypeUser from the extras and hands it, with the title, to MenuSelector.
     * When shadowAccount is null, the tap only closes the list dialog.
     */
    public void showMenuDialog() {
        final ContextThemeWrapper contentThemeWrapper = new ContextThemeWrapper(this, R.style.CustomDialogTheme);
        final AlertDialog.Builder builder = new AlertDialog.Builder(contentThemeWrapper);
        // Html.fromHtml("&nbsp;") turns into a non-breaking space when concatenated. It indents
        // the title by one character.
        builder.setTitle(Html.fromHtml("&nbsp;") + getResources().getString(R.string.shortcuts));
        // Items use the select_dialog_item layout. The adapter is kept in a variable so the click
        // handler can look up the tapped title by index.
        final ArrayAdapter<String> systemAdapter = new ArrayAdapter<String>(CardsDetails.this, R.layout.select_dialog_item,
                getResources().getStringArray(R.array.card_details_menu));
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(systemAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String strName = systemAdapter.getItem(which);
                if (shadowAccount != null) {
                    CardsTypeUser cardsTypeUser = new CardsTypeUser();
                    cardsTypeUser.setHashCardNumber(hashCardNum);
                    cardsTypeUser.setCardType(cardType);
                    // The shadow account, not the displayed card number, is stored as the card
                    // number that MenuSelector receives.
                    cardsTypeUser.setCardNumber(shadowAccount);
                    cardsTypeUser.setStatus(status);
                    Log.e(TAG, "onClick: Two: Status " + status);
                    MenuSelector menuSelector = new MenuSelector(CardsDetails.this);
                    menuSelector.openCardFeature(cardsTypeUser, strName);
                }
            }
        });
        AlertDialog userDialog = builder.create();
        userDialog.show();
    }
}
