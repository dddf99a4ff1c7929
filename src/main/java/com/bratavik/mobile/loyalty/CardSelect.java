/*
 * Loads the signed-in user's cards from the server into a RecyclerView and hands the card the user
 * taps back to the calling screen as an activity result. onCreate reads the "ChoseCard" extra into
 * isActiveCards, and getCardList uses that flag to pick which card-list endpoint to call. The
 * request carries the session branch code and goes through authMethod before it is sent. On error
 * code "000" the returned list replaces cardTypeUsers and is given to SelectCardAdapter, and
 * cardSelected later indexes that same list to return the chosen card under "DT". Other codes,
 * empty bodies, exceptions and network failures close the progress dialog and show an error
 * dialog.
 */
package com.bratavik.mobile.loyalty;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.debitcard.SelectCardAdapter;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardListResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardSelect extends TemplateMng {

    private Boolean isChangeStatusCards = false;
    /**
     * Set only in onCreate from the ChoseCard extra. When it is true, getCardList asks for active
     * cards, and this check comes before isChangeStatusCards.
     */
    private Boolean isActiveCards = false;
    private RecyclerView cardsListView;
    /**
     * Empty until a successful response replaces it with the server's list. cardSelected indexes
     * into it, so those indexes must come from the adapter built on this same list.
     */
    public List<CardsTypeUser>  cardTypeUsers =  new ArrayList<>();
    private static  final String TAG="CardSelect";

    public CardSelect() {
        super(R.layout.cards_option_select, R.string.Page_title_card);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardsListView = (RecyclerView) findViewById(R.id.cardsListView);

        // The extra must be present and also true; a missing extra or a false value leaves the
        // full card list request.
        if (getIntent() != null && getIntent().hasExtra("ChoseCard")) {
            if (getIntent().getExtras().getBoolean("ChoseCard")) {
                isActiveCards = true;
            }
        }

        // Must run after the extra is read, because getCardList picks its endpoint from
        // isActiveCards.
        getCardList();
    }

    /**
     * Get card list for the current bank user
     */
    private void getCardList() {
        final ProgressDialog progressDialog = new ProgressDialog(CardSelect.this);
        // Cancelable, so the user can dismiss the dialog with back while the request keeps
        // running.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // get session details
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        // prepare request DT
        CardsReqDT cardsRequestDT = new CardsReqDT();

        MyRetrofit retrofit = new MyRetrofit(this);

        cardsRequestDT.setBranchCode(userDetails.get("branchCode"));

        RestApi restApi = MyRetrofit.getInstance().create(this);
        Call<GenericResponse<CardListResponseNew>> call = null;
        if (isActiveCards) {
            Log.e(TAG, "getCardList: in? "  );
            // Each branch passes authMethod the path of the endpoint it calls and casts the result
            // back to CardsReqDT.
            call = restApi.activeCardsNew((CardsReqDT) retrofit.authMethod(cardsRequestDT, "cardsqb/activeCardsNew", ""));
        } else if (isChangeStatusCards) {
            call = restApi.cardListStatusNew((CardsReqDT) retrofit.authMethod(cardsRequestDT, "cardsqb/cardListStatusNew", ""));

        } else {
            call = restApi.cardsListNew((CardsReqDT) retrofit.authMethod(cardsRequestDT, "cardsqb/cardsListNew", ""));

        }

        call.enqueue(new Callback<GenericResponse<CardListResponseNew>>() {
            @Override
            public void onResponse(Call<GenericResponse<CardListResponseNew>> call, Response<GenericResponse<CardListResponseNew>> response) {
                try {
                    if (response.body() != null) {
                        // Only "000" counts as success here. A null error code or a null card tab
                        // throws inside the try and ends in the catch with the general error.
                        if (response.body().getErrorCode().equalsIgnoreCase("000")) {

                            CardListResponseNew cardListResponseDT = response.body().getResponseData();
                          cardTypeUsers=    cardListResponseDT.getCardTypeTabP().getCardsTypeUser();
                            Log.e(TAG, "onResponse: listDT is "+cardTypeUsers.size() );
                            SelectCardAdapter adapter = new SelectCardAdapter(CardSelect.this, cardTypeUsers, false);
                            // The layout manager is set on each successful response, before the
                            // adapter is attached, so the rows are laid out vertically.
                            cardsListView.setLayoutManager(new LinearLayoutManager(CardSelect.this,LinearLayoutManager.VERTICAL,false));

                            cardsListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } else {

                            // Dismissed before the error dialog opens; the isShowing check below
                            // then does nothing.
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(CardSelect.this, response.body().getErrorMessage());
                        }
                    } else {
                        CustomDialog.showDialogError(CardSelect.this, getString(R.string.generalError));
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(CardSelect.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<CardListResponseNew>> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure $$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ Message:" + t.getMessage());
                // show error message
                CustomDialog.showDialogError(CardSelect.this, t.getMessage());
            }
        });
    }
    public static RecyclerView getCardsListView(CardSelect cardSelect){
        return cardSelect.cardsListView;
    }

    public void cardSelected(int index) {
        Intent intent = new Intent();
        Bundle mbundle = new Bundle();

        // An index outside cardTypeUsers throws IndexOutOfBoundsException. Otherwise the card goes
        // back under "DT" with RESULT_OK, and finish closes this screen.
        mbundle.putSerializable("DT",  cardTypeUsers.get(index));
        intent.putExtras(mbundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
