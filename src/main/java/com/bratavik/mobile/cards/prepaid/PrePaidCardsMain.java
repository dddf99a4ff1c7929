/*
 * Loads the signed-in user's prepaid cards into a list and, when one is tapped, offers a four-item
 * menu: fetch the card's account data and open its details screen, or open the history, recharge
 * or transfer screens. onCreate starts the asynchronous card-list request, whose success callback
 * fills cardList and attaches the adapter, so taps always index into a loaded list. The tapped
 * card is kept in myCard, which menuSelector and the inquiry callback read later. Each request
 * shows a non-cancelable progress dialog that its callbacks close on success, server error and
 * network failure. Pressing back returns to the dashboard.
 */
package com.bratavik.mobile.cards.prepaid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.PrepaidMainCardListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.meps.prepaid.CardAcntInqReqDT;
import com.bratavik.ws.datatransfer.meps.prepaid.cardaccountinquiry.AccTypeUser;
import com.bratavik.ws.datatransfer.meps.prepaid.cardaccountinquiry.CardAccountInquiryResponseNew;
import com.bratavik.ws.datatransfer.meps.prepaid.cardlist.CardListResponseNew;
import com.bratavik.ws.datatransfer.meps.prepaid.cardlist.CardsTypeUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrePaidCardsMain extends TemplateMng {

    private static final String TAG = "PrePaidCardsMain";
    /**
     * Stays null until the first successful card-list response replaces it with the server's list;
     * the adapter is built from the same list, so list positions match its indexes.
     */
    private List<CardsTypeUser> cardList;
    private ListView cardsListView;
    /**
     * Overwritten on every tap, before the menu opens, and kept if the menu is cancelled; the menu
     * actions and the inquiry callback all read the card from here.
     */
    private CardsTypeUser myCard;

    public PrePaidCardsMain() {
        super(R.layout.prepaid_main_activity, R.string.Page_title_Prepaid);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cardsListView = findViewById(R.id.cardsListView);
        ITextView closeBtn = findViewById(R.id.txtclose);
        ITextView detailsOfTheCardTxt = findViewById(R.id.cardDetailsTv);
        ITextView transactionHistoryTxt = findViewById(R.id.cardTransactionTv);
        ITextView transferBetweenCardsTxt = findViewById(R.id.transferBetweenCardsTv);
        ITextView rechargeYourCardsTxt = findViewById(R.id.cardReChargeTv);

        Dialog dialog = new Dialog(this);
        // The request only starts here; the list view has no adapter until the response arrives,
        // so no item click can fire before cardList is set.
        getCardList();
//        initializing the onItem click listener
        cardsListView.setOnItemClickListener((parent, view, position, id) -> {
            // click actions
            myCard = cardList.get(position);
            // The position is passed along to the menu, but the menu actions take their card from
            // myCard.
            showMenuDialog(position);
        });
    }

    //        setting up the menu alert
    public void showMenuDialog(int pos) {

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Icons are matched to menu labels by index, so the cards_menu string array must have no
        // more than these four entries; a fifth label would index past the end of this array.
        int[] imageID = {R.drawable.ic_details_, R.drawable.ic_history, R.drawable.ic_credit_card, R.drawable.ic_transfer_selected};
        int length = getResources().getStringArray(R.array.cards_menu).length;
        List<Map<String, Object>> featureList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("image", imageID[i]);
            item.put("text", getResources().getStringArray(R.array.cards_menu)[i]);
            featureList.add(item);
        }
        // The "image" and "text" keys map, in the same order, to the image view and text view of
        // each menu row.
        SimpleAdapter adapter = new SimpleAdapter(PrePaidCardsMain.this, featureList, R.layout.activity_alert_dialog_simple_adapter_row, new String[]{"image", "text"}, new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView});
        // The tapped row index picks the action in menuSelector: 0 details, 1 history, 2 recharge,
        // 3 transfer.
        alert.setAdapter(adapter, (dialog, which) -> {
            String.valueOf(which);
            menuSelector(which, pos);
        });

        alert.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

        alert.create();
        alert.show();
    }

    /**
     * Detail view (case 0) is reached through a network call whose callback starts the next
     * screen, so it returns early; the other cases build an intent and fall through to the shared
     * startActivity below.
     */
    private void menuSelector(int i, int position) {
        // Only a case that built an intent breaks out of the switch; every other path returns
        // first, so intent is never null at the startActivity call.
        Intent intent = null;
        switch (i) {
            case 0:
                cardAccountInquiry(myCard.getCardNumber());
                return;
            case 1:
                if (myCard != null) {
                    intent = new Intent(PrePaidCardsMain.this, TransactionHistory.class);
                    intent.putExtra("CardHolderName", myCard.getFirstName());
                    intent.putExtra("CardNumber", myCard.getCardNumber());
                    intent.putExtra("CardExpiryDate", myCard.getExpiryDate());
                } else return;
                break;
            case 2:
                if (myCard != null) {
                    intent = new Intent(PrePaidCardsMain.this, CardReChargeActivity.class);
                    intent.putExtra("CardNumber", myCard.getCardNumber());
                    intent.putExtra("CardHolderName", myCard.getFirstName());
                    intent.putExtra("CardExpiryDate", myCard.getExpiryDate());
                } else return;
                break;
            // The transfer screen gets no extras, unlike history and recharge, which receive
            // holder name, number and expiry.
            case 3:
                if (myCard != null) {
                    intent = new Intent(PrePaidCardsMain.this, TransferBetweenCards.class);
                } else return;
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    public void cardAccountInquiry(String cardNumber) {

        // A fresh dialog per call, captured by the callbacks below so they can close it.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();

        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();


        MyRetrofit retrofit = new MyRetrofit(this);
        CardAcntInqReqDT cardAccountInquiry = new CardAcntInqReqDT();
        // The token is the session's customer number followed by the card number from index 12 on;
        // a 16-digit card number contributes its last four digits. A card number shorter than 12
        // characters throws here, before any request is sent.
        cardAccountInquiry.setToken(user.get("customerNumber") + cardNumber.substring(12));
        // The request object is replaced by what authMethod returns, so the function name set next
        // is applied to the object that is actually sent.
        cardAccountInquiry = (CardAcntInqReqDT) retrofit.authMethod(cardAccountInquiry, "prepaidcards/cardAccountInquiry", "M19SPC11");
        cardAccountInquiry.setFunctionName("M19SPC11");
        // Retrofit runs the call off the main thread and delivers onResponse or onFailure on
        // Android's main thread, so the callbacks can touch views and dialogs.
        Call<GenericResponse<CardAccountInquiryResponseNew>> call = MyRetrofit.getInstance().create(this).cardDetails(cardAccountInquiry);
        call.enqueue(new Callback<GenericResponse<CardAccountInquiryResponseNew>>() {

            @Override
            public void onResponse(@NonNull Call<GenericResponse<CardAccountInquiryResponseNew>> call, @NonNull Response<GenericResponse<CardAccountInquiryResponseNew>> response) {
                try {
                    if (response.body() != null) {
                        // "000" marks success; any other code shows the server's own error
                        // message. A null error code throws and lands in the catch below.
                        if (response.body().getErrorCode().equalsIgnoreCase("000")) {
                            CardAccountInquiryResponseNew cardAccountInquiryResponse = response.body().getResponseData();
                            List<AccTypeUser> accountTypeUser = cardAccountInquiryResponse.getAccTypeUserArray().getAccTypeUser();
                            // fields passed on to the next activity (card details activity)
                            Intent cardDetails = new Intent(PrePaidCardsMain.this, PrePaidCardDetails.class);
                            // The card fields come from myCard, the card tapped when the menu
                            // opened, not from the inquiry response.
                            cardDetails.putExtra("CardNumber", myCard.getCardNumber());
                            cardDetails.putExtra("CardHolderName", myCard.getFirstName());
                            cardDetails.putExtra("CardExpiryDate", myCard.getExpiryDate());
                            cardDetails.putExtra("CardStatus", myCard.getStatus());
                            // Only the first account's available balance is shown. An empty
                            // account list throws here; the catch closes the progress dialog and
                            // shows a general error.
                            cardDetails.putExtra("Card Available Balance", accountTypeUser.get(0).getAvailable());
                            startActivity(cardDetails);

                        } else {
                            // Closed early on a server error so the error dialog is not covered;
                            // the isShowing check below then skips a second dismiss.
                            dialog.dismiss();
                            CustomDialog.showDialogError(PrePaidCardsMain.this, response.body().getErrorMessage());
                        }
                    } else {
                        // An empty body leaves the progress dialog open until the check just below
                        // closes it.
                        CustomDialog.showDialogError(PrePaidCardsMain.this, getString(R.string.generalError));
                    }
                    // Shared closing step for the success and empty-body paths; on success the
                    // details screen has already been started.
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception e) {
                    // Any failure while reading the response ends here: the dialog is closed and
                    // a general error is shown to the user.
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                    if (dialog.isShowing())
                        dialog.dismiss();
                    CustomDialog.showDialogError(PrePaidCardsMain.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<GenericResponse<CardAccountInquiryResponseNew>> call, @NonNull Throwable t) {
                // Transport failures such as no connection or timeout end here and show the
                // connection error rather than the general one.
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                if (dialog.isShowing())
                    dialog.dismiss();
                CustomDialog.showDialogError(PrePaidCardsMain.this, getString(R.string.connectionError));
            }
        });
    }

    public void getCardList() {

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();

        MyRetrofit retrofit = new MyRetrofit(this);
        // The list request carries no card-specific data, unlike the inquiry request.
        RequestCommonDT cardList = new RequestCommonDT();
        cardList = retrofit.authMethod(cardList, "prepaidcards/cardsList", "");
        // As in the inquiry, the function name is set on the object returned by authMethod.
        cardList.setFunctionName("M19SPC10");
        Call<GenericResponse<CardListResponseNew>> call = MyRetrofit.getInstance().create(this).cardsList(cardList);

        call.enqueue(new Callback<GenericResponse<CardListResponseNew>>() {
            @Override
            public void onResponse(@NonNull Call<GenericResponse<CardListResponseNew>> call, @NonNull Response<GenericResponse<CardListResponseNew>> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("000")) {
                            CardListResponseNew cardListResponse = response.body().getResponseData();
                            // The field is replaced only on success; after a failed or erroneous
                            // response it keeps its earlier value and the list keeps its earlier
                            // adapter, if any.
                            PrePaidCardsMain.this.cardList = cardListResponse.getCardTypeTabP().getCardsTypeUser();
                            Log.e(TAG, "onResponse: cardList" + PrePaidCardsMain.this.cardList);
                            // A new adapter is built from each successful response and attached to
                            // the list view, which then shows the new cards.
                            BaseAdapter adapter = new PrepaidMainCardListAdapter(PrePaidCardsMain.this, PrePaidCardsMain.this.cardList);
                            cardsListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Closed before the server's message is shown; the isShowing check
                            // below avoids a second dismiss.
                            dialog.dismiss();
                            CustomDialog.showDialogError(PrePaidCardsMain.this, response.body().getErrorMessage());
                        }
                    } else {
                        CustomDialog.showDialogError(PrePaidCardsMain.this, getString(R.string.generalError));
                    }
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                    if (dialog.isShowing())
                        dialog.dismiss();
                    CustomDialog.showDialogError(PrePaidCardsMain.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<GenericResponse<CardListResponseNew>> call, @NonNull Throwable t) {
                // A network-level failure leaves cardList unset, so the list stays empty and no
                // item can be tapped.
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                if (dialog.isShowing())
                    dialog.dismiss();
                CustomDialog.showDialogError(PrePaidCardsMain.this, getString(R.string.connectionError));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts the default back handling, then the dashboard is opened explicitly below.
        super.onBackPressed();

        Intent dashboard = new Intent(this, AccountsDashboard.class);
        // CLEAR_TOP clears any activities above an existing dashboard instance in the task, so the
        // user lands on the dashboard instead of stacking a new copy on top of old screens.
        dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(dashboard);
        // Closes this screen so it is not left behind the dashboard.
        finish();
    }

}
