/*
 * Shows one selected card and loads its server data, then lets the user open limit-management
 * bottom sheets and submit risk-limit changes. onCreate reads the "selectedCard" extra, fills the
 * card face and calls getCardInfo. A successful getCardInfo response is stored in
 * cardInformationRespDT and then starts getCardDetails, which stores cardFullDetails. The four
 * manage buttons pass both stored results and the card to CardBottomSheetFragment, so a tap before
 * both responses arrive passes null for whichever is missing. setCardRisk sends an insert or
 * update of a risk limit and, on success, shows a blocking dialog that closes this screen and
 * opens Cards.
 */
package com.bratavik.mobile.creditcard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.logout.App;
import com.bratavik.mobile.creditcard.dt.CardFullDet;
import com.bratavik.mobile.creditcard.dt.CardFullDetailsRespDT;
import com.bratavik.mobile.creditcard.dt.CardInformationReqDT;
import com.bratavik.mobile.creditcard.dt.CardInformationRespDT;
import com.bratavik.mobile.creditcard.dt.SetCardRiskReqDT;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardManagement extends TemplateMng {

    private static final String TAG = CardManagement.class.getSimpleName();
    private String pattern = "dd/MM/yyyy";
    private ITextView cardHolderNameTv, cardNumberTv, cardExpiryDateTv;
    private CardView changeCardStatus, changeCardMobileNum, changeCardEmail, resetPinCounter, blockCard, manageInternetLimit, manageContactless, managePOS, manageCashWithdrawal;
    /**
     * Stays null until getCardDetails gets a response with error code "0". Later failures keep the
     * previous list.
     */
    private List<CardFullDet> cardFullDetails;
    private TextView cardStatusTxt;
    private String cardNumber;
    private LinearLayout linearLayout;
    private String[] split;
    /**
     * Whole getCardInfo response, kept only when its error code is "0". It is passed unchanged to
     * every bottom sheet.
     */
    private CardInformationRespDT cardInformationRespDT;
    /**
     * Set once in onCreate from the launching intent. getCardInfo and getCardDetails read it, so
     * they must run after onCreate.
     */
    private CardsTypeUser selectedCard;
    private String cardNameHolder;

    public CardManagement() {
        super(R.layout.activity_card_management1, R.string.card_management);
    }

    /**
     * onCreate calls this after super.onCreate and before any of these view fields is used.
     */
    private void initView() {
        cardStatusTxt = findViewById(R.id.cardStatusTxt);
        manageInternetLimit = findViewById(R.id.manageInternetLimit);
        manageContactless = findViewById(R.id.manageContactless);
        managePOS = findViewById(R.id.managePOS);
        manageCashWithdrawal = findViewById(R.id.manageCashWithdrawal);

        cardNumberTv = findViewById(R.id.card_Number_Tv);
        cardHolderNameTv = findViewById(R.id.card_Holder_Name_Tv);
        cardExpiryDateTv = findViewById(R.id.expiry_Date_Tv);

        linearLayout = findViewById(R.id.cardImageLy);
    }

    /**
     * Second request of the screen, started only from getCardInfo's success path. It sends the
     * plain card number and expiry of selectedCard and stores the list only on error code "0". A
     * non-"0" code or a transport failure shows nothing and leaves cardFullDetails as it was; a
     * null body shows the responseIsNull error.
     */
    public void getCardDetails() {

        // The dialog cannot be cancelled, so every branch, the catch and onFailure dismiss it. The
        // isShowing checks make the repeated dismiss calls no-ops.
        ProgressDialog progressDialog = new ProgressDialog(CardManagement.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // get session data
        SessionManager session = new SessionManager(this);
        final HashMap<String, String> userDetails = session.getSessionDetails();

        CardInformationReqDT cardDetails = new CardInformationReqDT();
        // The request goes through authMethod with the endpoint path and a code, and its returned
        // object replaces it. The setters below therefore act on the returned request.
        cardDetails = (CardInformationReqDT) new MyRetrofit(this).authMethod(cardDetails, "rajhi-cards/card-full-details", "M01OSL10");
        cardDetails.setClientId(userDetails.get("clientID"));
        cardDetails.setCustomerNo(userDetails.get("customerNumber"));
        cardDetails.setFunctionName("M19SCP10");
        cardDetails.setExpiryDate(selectedCard.getExpiryDate());
        cardDetails.setCardNum(selectedCard.getCardNumber());

        MyRetrofit.getInstance().create(this).cardFullDetails(cardDetails).enqueue(new Callback<CardFullDetailsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<CardFullDetailsRespDT> call, @NonNull Response<CardFullDetailsRespDT> response) {
                try {
                    if (progressDialog.isShowing()) progressDialog.dismiss();

                    if (null != response.body()) {
                        // Check for business logic error
                        if (response.body().getErrorCode().equals("0")) {
                            if (progressDialog.isShowing()) progressDialog.dismiss();
                            cardFullDetails = response.body().getCardFullDetList();
                        }

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    } else {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        CustomDialog.showDialogError(CardManagement.this, getString(R.string.responseIsNull));
                    }
                } catch (Exception e) {
                    // Handling errors end here, for example a null error code in the body. The
                    // user then sees no message, only the progress dialog closing.
                    e.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CardFullDetailsRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        });
    }

    /**
     * First request of the screen. It sends the hashed card number, while getCardDetails and
     * setCardRisk send getCardNumber. On error code "0" it keeps the response and then calls
     * getCardDetails. A transport failure shows the connectionError dialog; a null body shows
     * responseIsNull.
     */
    public void getCardInfo() {
        ProgressDialog progressDialog = new ProgressDialog(CardManagement.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // get session data
        SessionManager session = new SessionManager(this);
        final HashMap<String, String> userDetails = session.getSessionDetails();

        CardInformationReqDT cardDetails = new CardInformationReqDT();
        cardDetails = (CardInformationReqDT) new MyRetrofit(this).authMethod(cardDetails, "rajhi-cards/cardInfo","M01OSL10");
        cardDetails.setClientId(userDetails.get("clientID"));
        cardDetails.setCustomerNo(userDetails.get("customerNumber"));
        cardDetails.setFunctionName("");
        cardDetails.setExpiryDate(selectedCard.getExpiryDate());
        // Spaces are removed before sending, so a value such as "1234 5678" goes out as
        // "12345678".
        cardDetails.setCardNum(selectedCard.getHashCardNumber().replace(" ", ""));

        MyRetrofit.getInstance().create(this).getCardInfo(cardDetails).enqueue(new Callback<CardInformationRespDT>() {
            @Override
            public void onResponse(@NonNull Call<CardInformationRespDT> call, @NonNull Response<CardInformationRespDT> response) {
                try {
                    if (progressDialog.isShowing()) progressDialog.dismiss();

                    if (null != response.body()) {
                        // Check for business logic error
                        if (response.body().getErrorCode().equals("0")) {
                            if (progressDialog.isShowing()) progressDialog.dismiss();
                            cardInformationRespDT = response.body();
                            // Chained here so the details request starts only after
                            // cardInformationRespDT is set. The two responses therefore arrive in
                            // a fixed order.
                            getCardDetails();
                        }

                        if (progressDialog.isShowing()) progressDialog.dismiss();
                    } else {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        CustomDialog.showDialogError(CardManagement.this, getString(R.string.responseIsNull));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CardInformationRespDT> call, @NonNull Throwable t) {
                CustomDialog.showDialogError(CardManagement.this, getString(R.string.connectionError));
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        });


    }

    /**
     * Fills the card face from the intent extra, picks a background, starts the first request and
     * wires the four manage buttons. The listeners are attached before any response arrives.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initView();
        // The launching intent must carry a CardsTypeUser under "selectedCard", because the lines
        // below use it with no null check.
        selectedCard = (CardsTypeUser) getIntent().getSerializableExtra("selectedCard");
        cardExpiryDateTv.setText(selectedCard.getExpiryDate());
        split = selectedCard.getExpiryDate().split("/");
        cardHolderNameTv.setText(selectedCard.getNameOnCard());
        cardNameHolder = selectedCard.getNameOnCard();
        cardNumberTv.setText(selectedCard.getHashCardNumber());

        // The first six characters of the hashed number choose the background. An unmatched prefix
        // keeps the layout's own background. A value shorter than six characters makes substring
        // throw StringIndexOutOfBoundsException.
        switch (selectedCard.getHashCardNumber().substring(0, 6)) {
            case "512781":
                linearLayout.setBackground(getDrawable(R.drawable.mastercardstandard));
                break;

            case "515897":
                linearLayout.setBackground(getDrawable(R.drawable.mastercardtitanium));
                break;

            case "541529":
                linearLayout.setBackground(getDrawable(R.drawable.mastercardwrldelite));
                break;

            case "521579":
                linearLayout.setBackground(getDrawable(R.drawable.mastercardworld));
                break;
        }

        // The result arrives asynchronously. Until it and the chained details result are stored,
        // the listeners below would pass nulls.
        getCardInfo();

        //-----------------CardBottomSheet Fragments----------------//
        manageInternetLimit.setOnClickListener(view -> {
                // Each listener builds a new fragment with its own layout and the same three
                // arguments. The fields are read at tap time, so they carry whatever the requests
                // have stored by then.
                CardBottomSheetFragment bottomSheetDialog = new CardBottomSheetFragment(R.layout.manage_card_internet_limit);
                Bundle args = new Bundle();
                args.putSerializable("cardInfo", cardInformationRespDT);
                args.putSerializable("selectedCard", selectedCard);
                // The cast lets the List go into the Bundle. It works only if the list object from
                // the response is itself Serializable; a null list passes through as null.
                args.putSerializable("cardFullDetails", (Serializable) cardFullDetails);
                bottomSheetDialog.setArguments(args);
                bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        });

        manageContactless.setOnClickListener(view -> {
                CardBottomSheetFragment bottomSheetDialog = new CardBottomSheetFragment(R.layout.manage_card_contactless);
                Bundle args = new Bundle();
                args.putSerializable("cardInfo", cardInformationRespDT);
                args.putSerializable("selectedCard", selectedCard);
                args.putSerializable("cardFullDetails", (Serializable) cardFullDetails);
                bottomSheetDialog.setArguments(args);
                bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        });

        managePOS.setOnClickListener(view -> {
            CardBottomSheetFragment bottomSheetDialog = new CardBottomSheetFragment(R.layout.manage_pos);
            Bundle args = new Bundle();
            args.putSerializable("cardInfo", cardInformationRespDT);
            args.putSerializable("selectedCard", selectedCard);
            args.putSerializable("cardFullDetails", (Serializable) cardFullDetails);
            bottomSheetDialog.setArguments(args);
            bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        });

        manageCashWithdrawal.setOnClickListener(view -> {
            CardBottomSheetFragment bottomSheetDialog = new CardBottomSheetFragment(R.layout.manage_cash_withdrawal);
            Bundle args = new Bundle();
            args.putSerializable("cardInfo", cardInformationRespDT);
            args.putSerializable("selectedCard", selectedCard);
            args.putSerializable("cardFullDetails", (Serializable) cardFullDetails);
            bottomSheetDialog.setArguments(args);
            bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        });
    }

    /**
     * Runs on every return to the foreground. It registers this activity with App's session
     * listener and highlights the inherited cardsButton in the primary color.
     */
    @Override
    public void onResume() {
        super.onResume();

        App.registerSessionListener(this);
        cardsButton.setSelected(true);
        int color = getResources().getColor(R.color.myPrimaryColor);
        cardsButton.setTextColor(color);
    }

    /**
     * Sends one risk-limit change for the card given as a parameter, not the selectedCard field.
     * recordCode chooses insert or update. netMailOrder equal to "I", ignoring case, is the only
     * value that shows the CustomDialog messages. The success dialog with its OK button is shown
     * for any netMailOrder.
     */
    public void setCardRisk(String netMailOrder, String periodicityCode, String recordCode,
                            String maxAmtCumulByPeriod, String contactlessFlag, CardsTypeUser selectedCard,
                            String minAmtByTrans, String maxAmtByTrans, String transCode) {

        ProgressDialog progressDialog = new ProgressDialog(CardManagement.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // get session data
        SessionManager session = new SessionManager(this);
        final HashMap<String, String> userDetails = session.getSessionDetails();

        SetCardRiskReqDT riskReqDT = new SetCardRiskReqDT();
        // The request is replaced by authMethod's returned object, just as in the two fetch
        // methods. All later setters must come after this call.
        riskReqDT = (SetCardRiskReqDT) new MyRetrofit(this).authMethod(riskReqDT, "rajhi-cards/setLimitRisk", "M01OSL10");
        riskReqDT.setLang(userDetails.get("language"));
        riskReqDT.setClientId(userDetails.get("clientID"));
        riskReqDT.setCustomerNo(userDetails.get("customerNumber"));
        riskReqDT.setCountryIso("400");
        riskReqDT.setNetMailOrder(netMailOrder);
        riskReqDT.setPeriodicityCode(periodicityCode);

        riskReqDT.setMaxAmtCumulByPeriod(maxAmtCumulByPeriod);
        riskReqDT.setRecordCode(recordCode);
        riskReqDT.setMinAmtByTrans(minAmtByTrans);
        riskReqDT.setMaxAmtByTrans(maxAmtByTrans);
        riskReqDT.setTransCode(transCode);

        // A null or empty recordCode means there is no existing record, so the operation is "I".
        // Any other value, for example "17", gives "U", and that record code is sent with it.
        if (recordCode == null || recordCode.equals("")) riskReqDT.setOperationType("I");
        else riskReqDT.setOperationType("U");

        riskReqDT.setFunctionName("M19SCP10");

        riskReqDT.setContactlessFlag(contactlessFlag);
        riskReqDT.setCardNum(selectedCard.getCardNumber());
        riskReqDT.setExpiryDate(selectedCard.getExpiryDate());

        // A null netMailOrder makes equalsIgnoreCase throw inside this try. The catch then only
        // dismisses the progress dialog and logs the error.
        MyRetrofit.getInstance().create(this).setRiskLimit(riskReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {

                try {
                    if (response.body() != null) {
                        // Check for business logic error
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            // The success message may appear both here and in the custom dialog
                            // below when netMailOrder is "I".
                            if (netMailOrder.equalsIgnoreCase("I"))
                                CustomDialog.showDialogSuccess(CardManagement.this, response.body().getErrorMessage());

                            // The dialog cannot be cancelled. Its OK button closes it and this
                            // activity, and opens Cards.
                            Dialog customDialogSucc = new Dialog(CardManagement.this);
                            customDialogSucc.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            customDialogSucc.setContentView(R.layout.custom_dialog_succ);
                            customDialogSucc.setCancelable(false);

                            Button dialogOKBtn = customDialogSucc.findViewById(R.id.dialogOKBtn);
                            Button viewDetBtn = customDialogSucc.findViewById(R.id.details);
                            TextView dailogTitleTV = customDialogSucc.findViewById(R.id.dailogTitleTV);
                            TextView dialogMessageTV = customDialogSucc.findViewById(R.id.dialogMessageTV);

                            // Hides the details button and the title, so only the server message
                            // and OK remain.
                            viewDetBtn.setVisibility(View.GONE);
                            dailogTitleTV.setVisibility(View.GONE);
                            dialogMessageTV.setText(response.body().getErrorMessage());
                            dialogOKBtn.setOnClickListener(v-> {
                                customDialogSucc.dismiss();
                                // finish() runs before startActivity, so this screen leaves the
                                // back stack and Back from Cards does not return to it.
                                finish();
                                Intent intent = new Intent(CardManagement.this, Cards.class);
                                startActivity(intent);
                            });

                            customDialogSucc.show();
                        } else {
                            // A non-"0" code keeps this screen open. The server message is shown
                            // only when netMailOrder is "I".
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (netMailOrder.equalsIgnoreCase("I"))
                                CustomDialog.showDialogError(CardManagement.this, response.body().getErrorMessage());
                        }

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (netMailOrder.equalsIgnoreCase("I"))
                            CustomDialog.showDialogError(CardManagement.this, getString(R.string.responseIsNull));
                    }

                } catch (Exception e) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // Unlike the response paths, a transport failure shows its error whatever
                // netMailOrder is.
                CustomDialog.showDialogFields(CardManagement.this, R.string.connectionError);
            }
        });
    }

}
