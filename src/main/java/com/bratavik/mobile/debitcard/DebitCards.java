/*
 * Shows the user's debit cards in a horizontal, page-snapping list with a dots indicator, and a
 * vertical list of card actions below it. onCreate starts getCardList() and then looks up the two
 * RecyclerViews. A successful response fills cardsList, attaches the card adapter and builds the
 * option list from the debit_card_menu string array. Tapping an option takes the card shown in the
 * pager and hands it, with the option text, to MenuSelector. Back opens AccountsDashboard.
 */
package com.bratavik.mobile.debitcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.nonbnak.CardOptionsAdapter;
import com.bratavik.ws.datatransfer.cards.debit.CardReqDT;
import com.bratavik.ws.datatransfer.cards.debit.CardsDT;
import com.bratavik.ws.datatransfer.cards.debit.CardsRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebitCards extends TemplateMng implements MyDebitCardsListAdapter.OnCardSelectedListener {

    private static final String TAG = DebitCards.class.getSimpleName();
    private RecyclerView cardListRV, cardOptionsRv;
    /**
     * Pager positions are used as indexes into this list, which is filled from the same response
     * the card adapter displays.
     */
    public ArrayList<CardsDT> cardsList = new ArrayList<>();
    public RecyclerView.Adapter optionsAdapter;
    /**
     * Recomputed from the pager's scroll state on every option tap.
     */
    public int selectedPosition;
    private List<Map<String, Object>> optionsList;

    public DebitCards() {
        super(R.layout.card_activity, R.string.Page_title_debit_card );
    }

    /**
     * Requests the user's cards from debitCardsqb/getDebitCards with the session branch code,
     * after passing the request through authMethod. Unlike the account screen, this progress
     * dialog can be cancelled by the user.
     */
    private void getCardList() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> loginCashedData = new SessionManager(this)
                .getSessionDetails();
        CardReqDT request = new CardReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        request.setBranchCode(loginCashedData.get("branchCode"));
        RestApi restApis = MyRetrofit.getInstance().create(this);
        request = (CardReqDT) myRetrofit.authMethod(request, "debitCardsqb/getDebitCards", "");
        Call<CardsRespDT> debitCards = restApis.getDebitCards(request);
        Log.d(TAG, "getCardList request sent");
        debitCards.enqueue(new Callback<CardsRespDT>() {

            @Override
            public void onResponse(Call<CardsRespDT> call, Response<CardsRespDT> response) {
                try {
                    Log.d(TAG, "getCardList response received");

                    if (response.body() != null) {
                        // Assigned before the error code is checked, so an error response may
                        // still replace the list. A null list makes size() throw, which is handled
                        // in the catch block.
                        cardsList = response.body().getCardsDt();
                        // Here the code must equal "0" exactly, case included.
                        if (response.body().getErrorCode().equals("0")) {
                            if (cardsList.size() > 0) {
                                MyDebitCardsListAdapter adapter = new MyDebitCardsListAdapter(DebitCards.this, response.body().getCardsDt(), false, DebitCards.this);
                                // The horizontal layout works with the PagerSnapHelper attached in
                                // onCreate, so each card settles as one page.
                                cardListRV.setLayoutManager(new LinearLayoutManager(DebitCards.this,
                                        LinearLayoutManager.HORIZONTAL, false));
                                cardListRV.setAdapter(adapter);

                                // Card Options RV
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(DebitCards.this);
                                cardOptionsRv.setLayoutManager(layoutManager);

                                // Rebuilt on every successful load. Each map holds a single "text"
                                // key, which the click handler reads back as the action name.
                                optionsList = new ArrayList<>();
                                String[] optionsArray = getResources().getStringArray(R.array.debit_card_menu);
                                for (int i = 0; i < optionsArray.length; i++) {
                                    Map<String, Object> optionMap = new HashMap<>();
                                    optionMap.put("text", optionsArray[i]);
                                    Log.e("", "araay list  text " + optionsArray[i]);
                                    optionsList.add(optionMap);
                                }

                                optionsAdapter = new CardOptionsAdapter(DebitCards.this, optionsList,
                                        new CardOptionsAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(Map<String, Object> option, View view) {
                                                // Handle option item click event
                                                selectedPosition = ((LinearLayoutManager) cardListRV.getLayoutManager())
                                                        .findFirstCompletelyVisibleItemPosition();
                                                if (selectedPosition == RecyclerView.NO_POSITION) {
                                                    selectedPosition = ((LinearLayoutManager) cardListRV.getLayoutManager())
                                                            .findFirstVisibleItemPosition();
                                                }
                                                if (selectedPosition == RecyclerView.NO_POSITION) {
                                                    return;
                                                }

                                                MenuSelector menuSelector = new MenuSelector(DebitCards.this);
                                                // The option text itself is the key MenuSelector
                                                // uses to pick the action for the chosen card.
                                                menuSelector.handleCardAction(cardsList.get(selectedPosition), String.valueOf(option.get("text")));
                                            }
                                        });
                                cardOptionsRv.setAdapter(optionsAdapter);

                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                CustomDialog.showDialogError(DebitCards.this, getString(R.string.noDataFound));
                            }

                        } else {
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(DebitCards.this, response.body().getErrorMessage());
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(DebitCards.this, getString(R.string.responseIsNull));
                    }
                    // The branches above already dismiss the dialog; this only guards against it
                    // still showing.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    // Exceptions are printed, the progress dialog is closed and an error dialog is shown.
                    e.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // Any exception while binding shows the same null-response message as an empty
                    // body.
                    CustomDialog.showDialogError(DebitCards.this, getString(R.string.responseIsNull));
                }
            }

            @Override
            public void onFailure(Call<CardsRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log.e("onFailure ...", "Message:" + t.getMessage());
                CustomDialog.showDialogError(DebitCards.this, getString(R.string.connectionError));
            }
        });
    }


    private void initView() {

        cardListRV = findViewById(R.id.cardListRV);
        cardOptionsRv = findViewById(R.id.cardOptionsRv);

    }

    /**
     * Selecting a card does nothing here; option taps read the pager position instead.
     */
    @Override
    public void onCardSelected(CardsDT cardsDT) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass back handling, so Back always leads to the accounts dashboard.
        startActivity(new Intent(DebitCards.this, AccountsDashboard.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCardList() runs before initView(). This works because the RecyclerViews are only used
        // in the callback, which with Retrofit's default Android executor runs on the main thread
        // after onCreate returns.
        getCardList();
        initView();

        // snap page by 1
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Snapping leaves one card fully in view when scrolling stops, which is what
        // findFirstCompletelyVisibleItemPosition relies on in the option click handler.
        snapHelper.attachToRecyclerView(cardListRV);

        int activeDotColor = ContextCompat.getColor(MyApplication.getContext(), R.color.myAccentColor);
        int inactiveDotColor = ContextCompat.getColor(MyApplication.getContext(), R.color.myGrayColor);
        // Draws the page dots under the cards, using the accent color for the current card and
        // gray for the others.
        final DotsIndicatorDecoration decoration = new DotsIndicatorDecoration(10, 40, 20,
                inactiveDotColor, activeDotColor);
        cardListRV.addItemDecoration(decoration);

    }
}
