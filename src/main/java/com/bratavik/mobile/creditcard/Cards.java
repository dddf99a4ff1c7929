/*
 * Lists the user's cards in a horizontal pager, with a vertical menu of card actions below it.
 * onCreate binds both RecyclerViews, starts the asynchronous card-list request, and attaches a
 * snap helper and dot indicator to the pager. The request callback later fills the pager and the
 * action menu. Choosing an action reads which card is fully visible in the pager and hands that
 * card and the action title to MenuSelector.
 */
package com.bratavik.mobile.creditcard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.debitcard.DotsIndicatorDecoration;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.nonbnak.CardOptionsAdapter;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.emp.CardsDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardListResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Cards extends TemplateMng implements MyCardsListAdapterNew.OnCardSelectedListener {
    private static final String TAG = "Cards";
    /**
     * Index of the card that was fully visible when an action was last chosen; it indexes
     * cardsTypeUsers.
     */
    public int selectedPosition;
    private RecyclerView cardListRV;
    private RecyclerView cardOptionsRv;
    private List<Map<String, Object>> optionsList;
    public RecyclerView.Adapter optionsAdapter;
    /**
     * These two flags choose which card-list endpoint getCardList calls. With both false, as
     * initialized, it uses cardsListNew.
     */
    private Boolean isActiveCards = false;
    private Boolean isChangeStatusCards = false;
    /**
     * Cards from the last successful request, empty until then. The adapter and the action handler
     * are created only after this list has been replaced in the callback.
     */
    public List<CardsTypeUser> cardsTypeUsers = new ArrayList<>();

    public Cards() {
        super(R.layout.card_activity, R.string.Page_title_card);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the snap helper below and getCardList's callback both use the
        // two RecyclerViews it looks up.
        initView();

        // The request is enqueued and returns at once, so the snap helper and decoration below are
        // attached before any card data arrives.
        getCardList();

        // PagerSnapHelper settles scrolling on one card at a time. This lets the action handler
        // treat the first completely visible position as the current card.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(cardListRV);

        int currentActiveDotColor = ContextCompat.getColor(MyApplication.getContext(), R.color.myAccentColor);
        int unSelectedColor = ContextCompat.getColor(MyApplication.getContext(), R.color.myGrayColor);
        // The decoration is given the gray colour for unselected dots and the accent colour for
        // the current one.
        cardListRV.addItemDecoration(new DotsIndicatorDecoration(10, 40, 20, unSelectedColor, currentActiveDotColor));

    }

    /**
     * Sends the card-list request with the session's branch code and, on success, fills both
     * lists. The request object is passed through authMethod with the endpoint path, and the
     * object it returns replaces the original and is what gets sent. The user can cancel the
     * progress dialog while loading.
     */
    private void getCardList() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        CardsReqDT cardsReqDT = new CardsReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        cardsReqDT.setBranchCode(user.get("branchCode"));
        RestApi restApi = MyRetrofit.getInstance().create(this);
        Call<GenericResponse<CardListResponseNew>> call;
        if (isActiveCards) {
            cardsReqDT = (CardsReqDT) myRetrofit.authMethod(cardsReqDT, "cardsqb/activeCardsNew", "");
            call = restApi.activeCardsNew(cardsReqDT);
        } else if (isChangeStatusCards) {
            cardsReqDT = (CardsReqDT) myRetrofit.authMethod(cardsReqDT, "cardsqb/cardListStatusNew", "");
            call = restApi.cardListStatusNew(cardsReqDT);
        } else {
            cardsReqDT = (CardsReqDT) myRetrofit.authMethod(cardsReqDT, "cardsqb/cardsListNew", "");
            call = restApi.cardsListNew(cardsReqDT);
        }
        call.enqueue(new Callback<GenericResponse<CardListResponseNew>>() {
            @Override
            public void onResponse(Call<GenericResponse<CardListResponseNew>> call,
                                   Response<GenericResponse<CardListResponseNew>> response) {
                try {
                    if (response.body() != null) {
                        // Only an error code equal to "000", ignoring case, fills the lists; any
                        // other code shows the server's error message. A null body skips both
                        // branches and only dismisses the dialog below.
                        if (response.body().getErrorCode().equalsIgnoreCase("000")) {
                            MyCardsListAdapterNew cardsListAdapter = null;
                            CardListResponseNew ccsRespDT = response.body().getResponseData();
                            cardsTypeUsers = ccsRespDT.getCardTypeTabP().getCardsTypeUser();

                            cardsListAdapter = new MyCardsListAdapterNew(Cards.this, cardsTypeUsers, false, Cards.this);
                            // The pager gets a horizontal LinearLayoutManager here. The action
                            // handler later casts it back to read the visible position.
                            cardListRV.setLayoutManager(new LinearLayoutManager(Cards.this, LinearLayoutManager.HORIZONTAL, false));
                            cardListRV.setAdapter(cardsListAdapter);
                            cardsListAdapter.notifyDataSetChanged();

                            LinearLayoutManager layoutManger = new LinearLayoutManager(Cards.this);
                            cardOptionsRv.setLayoutManager(layoutManger);
                            optionsList = new ArrayList<>();

                            // Each title in the card_menu array becomes a map with the single key
                            // "text". For three titles, the options list holds three such maps in
                            // array order.
                            String[] quickSendMenuTitles = getResources().getStringArray(R.array.card_menu);
                            for (int index = 0; index < quickSendMenuTitles.length; index++) {
                                Map<String, Object> hashMap = new HashMap<>();
                                hashMap.put("text", quickSendMenuTitles[index]);
                                Log.e("", "araay list  text " + quickSendMenuTitles[index]);
                                optionsList.add(hashMap);
                            }

                            optionsAdapter = new CardOptionsAdapter(Cards.this, optionsList, (optionKey, optionText) -> {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) cardListRV.getLayoutManager();
                                // If no card is fully visible, for example in the middle of a
                                // swipe, the position is NO_POSITION and the choice is ignored.
                                selectedPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                                if (selectedPosition == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                MenuSelector menuSelector = new MenuSelector(Cards.this);
                                // The tapped option's "text" value is the feature name
                                // MenuSelector acts on, together with the card at the selected
                                // index.
                                menuSelector.openCardFeature(cardsTypeUsers.get(selectedPosition), String.valueOf(optionKey.get("text")));
                            });

                            cardOptionsRv.setAdapter(optionsAdapter);
                        } else {

                            progressDialog.dismiss();
                            CustomDialog.showDialogError(Cards.this, response.body().getErrorMessage());

                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Exceptions raised while handling the response are printed and not rethrown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<CardListResponseNew>> call, Throwable t) {
                // A failure shows an error, and the card list stays empty.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogFields(Cards.this, R.string.connectionError);
                Log.e("onFailure $$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ Message:" + t.getMessage());

            }
        });
    }

    private void initView() {
        cardListRV = findViewById(R.id.cardListRV);
        cardOptionsRv = findViewById(R.id.cardOptionsRv);
    }

    @Override
    public void onCardSelected(CardsDT selectedCard) {
    }


}
