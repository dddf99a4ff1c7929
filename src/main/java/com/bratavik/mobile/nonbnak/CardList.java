/*
 * Shows a signed-in non-bank customer's cards as a horizontally paged carousel above a fixed list
 * of card options, and handles logout. onCreate binds the views and copies the session values from
 * the launching Intent. It then calls loadCards, which posts a card-list request through
 * MyRetrofit; on success the returned cards are stored in cardTypes and shown through a
 * CardListAdapter. Tapping an option looks up which card is fully visible in the carousel and
 * passes that card and the option text to MenuSelector. The back key and the logout button both
 * ask for confirmation before calling logout, which opens NonBankLogin and finishes this screen
 * when the server reports success.
 */
package com.bratavik.mobile.nonbnak;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.debitcard.DotsIndicatorDecoration;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.dt.CardTypeBisUser;
import com.bratavik.mobile.nonbnak.dt.CardsListIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.CardsListIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.LogoutReqDT;
import com.bratavik.mobile.nonbnak.dt.LogoutRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.emp.CardsDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardList extends MainTemplateMng implements CardListAdapter.OnCardSelectedListener {

    /**
     * Assigned only when logout succeeds, just before NonBankLogin is started.
     */
    public Intent loginIntent;
    /**
     * Index of the carousel card that was fully visible at the last option tap; the tap handler
     * drops any value outside 0..cardTypes.size()-1.
     */
    public int currentPosition;
    public RecyclerView.Adapter optionsAdapter;
    /**
     * Copied from the launching Intent in onCreate; loadCards and logout send userToken and
     * mobileNo with each request, so they must be set before loadCards runs.
     */
    public String userToken, mobileNo,userName,password,status;
    private static final String TAG = "CardList";
    private FloatingActionButton addFloatingAction;
    private ImageView arrowImageView;
    private RecyclerView cardListRV;
    private RecyclerView cardOptionsRv;
    private IButton space;
    private ImageView nextArrow;
    /**
     * Built once in onCreate, one map per option string, each holding a single "text" entry.
     */
    private List<Map<String, Object>> optionsList;
    public CardView settingLayout;
    public ImageButton logoutButton;
    public ConstraintLayout bottomBar;

    public static RecyclerView getCardListRV(CardList a) {
        return a.cardListRV;
    }

    /**
     * Stays empty until loadCards succeeds and is then replaced, not appended to; the option tap
     * handler returns early while it is empty.
     */
    public ArrayList<CardTypeBisUser> cardTypes = new ArrayList<>();

    public CardList() {
        super(R.layout.non_bank_cards_list, R.string.cards_list);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }


    /**
     * The listener setup in onCreate dereferences these fields, so this must run before any of it.
     */
    private void initView() {
        cardListRV = findViewById(R.id.cardListRV);
        nextArrow = findViewById(R.id.nextArrow);
        cardOptionsRv = findViewById(R.id.cardOptionsRv);
        arrowImageView = findViewById(R.id.arrowImageView);
        space = findViewById(R.id.space);
        addFloatingAction = findViewById(R.id.floating_action_button);
        settingLayout = findViewById(R.id.settingLay);
        logoutButton = findViewById(R.id.logoutBN);
        bottomBar = findViewById(R.id.bottom_bar_activity);
    }

    /**
     * Shows a non-cancelable progress dialog, builds the request through MyRetrofit.authMethod
     * with the endpoint path and code, then fills the user name from the Intent, leaves the card
     * type, status and masked-PAN filters empty, and enqueues the call; every path through the
     * callbacks dismisses the dialog.
     */
    public void loadCards() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        CardsListIIBReqDT requestBody = new CardsListIIBReqDT();
        CardsListIIBReqDT reqCardList = (CardsListIIBReqDT) new MyRetrofit(this).authMethod(requestBody,
                "nonbank/customers/cardList", "M01NBC10");

        reqCardList.setUserName(getIntent().getStringExtra("userName"));
        reqCardList.setCardType("");
        reqCardList.setStatus("");
        reqCardList.setMaskedPan("");
        // Language is "2" when the stored locale contains "ar" (for example "ar") and "1"
        // otherwise (for example "en").
        reqCardList.setLang((userDetails.get("languageLocal").contains("ar") ? "2" : "1"));

        // Retrofit delivers these callbacks on the main thread, so they can touch views and
        // dialogs directly.
        MyRetrofit.getInstance().create(this).cardsListIIB(
                        reqCardList, userToken, mobileNo)
                .enqueue(new Callback<CardsListIIBRespDT>() {
                    @Override
                    public void onResponse(@NonNull Call<CardsListIIBRespDT> call,
                                           @NonNull Response<CardsListIIBRespDT> response) {
                        try {
                            if (response.body() != null) {
                                // Only an error code of "0" counts as success; any other code
                                // shows the server's own error message.
                                if (response.body().getErrorCode().equals("0")) {
                                    Log.i("response--> All is good ", String.valueOf(response.body().getErrorMessage()));
                                    Intent intent = getIntent();
                                    final String userToken = intent.getStringExtra("userToken");
                                    final String mobileNo = intent.getStringExtra("mobileNo");
                                    intent.putExtra("userToken balance", userToken);
                                    intent.putExtra("mobileNo balance", mobileNo);
                                    Log.e("token", "userToken in cardList received");
                                    Log.e("token", "mobileNo in cardList " + mobileNo);
                                    // The same card list goes to the adapter, so the index the
                                    // option handler reads from the carousel picks the matching
                                    // entry here.
                                    cardTypes = (ArrayList<CardTypeBisUser>) response.body().getCardTypeTabP().getCardTypeBisUser();
                                    CardListAdapter cardsAdapter = new CardListAdapter(CardList.this,
                                            response.body().getCardTypeTabP().getCardTypeBisUser(), false, CardList.this);

                                    // The carousel gets its LinearLayoutManager only here; the
                                    // option handler casts to LinearLayoutManager, and it never
                                    // reaches that cast before this point because it returns early
                                    // while cardTypes is empty.
                                    getCardListRV(CardList.this).setLayoutManager(
                                            new LinearLayoutManager(CardList.this, LinearLayoutManager.HORIZONTAL, false));
                                    getCardListRV(CardList.this).setAdapter(cardsAdapter);

                                } else {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    CustomDialog.showDialogError(CardList.this, response.body().getErrorMessage());
                                    Log.i("response = null", response.body().getErrorMessage());

                                }

                            } else {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Log.i("response = null", "empty response body");
                                CustomDialog.showDialogError(CardList.this, getString(R.string.generalError));
                            }
                            // Reached after the success, error-code and null-body branches alike,
                            // so the dialog is dismissed on success too.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.i("response = null", response.body().getErrorMessage());

                        } catch (Exception e) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                CustomDialog.showDialogError(CardList.this, getString(R.string.generalError));
                            }
                            e.printStackTrace();
                            Log.i("response = null catch", e.getMessage());
                            Log.e("Alex,,", "catch ...............");

                        }
                    }

                    // Called for network failures or when the request or response could not be
                    // processed.
                    @Override
                    public void onFailure(@NonNull Call<CardsListIIBRespDT> call, @NonNull Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(CardList.this, getString(R.string.generalError));
                        Log.e("onFailure...", "getMessage:" + t.getMessage());
                    }
                });

    }



    /**
     * Follows the same dialog, request-building and callback pattern as loadCards, with the logout
     * endpoint and an empty code argument.
     */
    public  void logout(){
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        LogoutReqDT requestBody = new LogoutReqDT();
        LogoutReqDT reLogout = (LogoutReqDT) new MyRetrofit(this).authMethod(requestBody,
                "nonbank/customers/logout", "");

        reLogout.setUserName(getIntent().getStringExtra("userName"));

        reLogout.setLang((userDetails.get("languageLocal").contains("ar") ? "2" : "1"));

        MyRetrofit.getInstance().create(this).logout(
                        reLogout, userToken, mobileNo)
                .enqueue(new Callback<LogoutRespDT>() {
                    @Override
                    public void onResponse(@NonNull Call<LogoutRespDT> call,
                                           @NonNull Response<LogoutRespDT> response) {
                        try {
                            if (response.body() != null) {
                                if (response.body().getErrorCode().equals("0")) {
                                    Log.i("response--> All is good ", String.valueOf(response.body().getErrorMessage()));
                                    // finish() removes this screen, so pressing back on the login
                                    // screen does not return to the card list.
                                    loginIntent = new Intent(CardList.this, NonBankLogin.class);
                                    startActivity(loginIntent);
                                    finish();
                                } else {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    CustomDialog.showDialogError(CardList.this, response.body().getErrorMessage());
                                    Log.i("response = null", response.body().getErrorMessage());

                                }

                            } else {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Log.i("response = null", "empty response body");
                                CustomDialog.showDialogError(CardList.this, getString(R.string.generalError));
                            }
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.i("response = null", response.body().getErrorMessage());

                        } catch (Exception e) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                CustomDialog.showDialogError(CardList.this, getString(R.string.generalError));
                            }
                            e.printStackTrace();
                            Log.i("response = null catch", e.getMessage());
                            Log.e("Alex,,", "catch ...............");

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LogoutRespDT> call, @NonNull Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(CardList.this, getString(R.string.generalError));
                        Log.e("onFailure...", "getMessage:" + t.getMessage());
                    }
                });

    }

    /**
     * Does not call super, so the back key never closes this screen directly; only a confirmed,
     * successful logout leaves it, and choosing "no" leaves everything unchanged.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(CardList.this)
                .setMessage(R.string.logoutMsg)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

    }

    @Override
    public void onCardSelected(CardsDT card) {
    }

    /**
     * Order matters: views are bound first, then the session extras are read, and only then is
     * loadCards called, because the request uses userToken and mobileNo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // On this screen the bottom bar is hidden and the logout button is shown.
        bottomBar.setVisibility(View.GONE);
        logoutButton.setVisibility(View.VISIBLE);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(CardList.this)
                        .setMessage(R.string.logoutMsg)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();


            }
        });
        // The password arrives under the key "pass" and is passed on to the settings screen under
        // that same key.
        status = getIntent().getStringExtra("status");
        userToken = getIntent().getStringExtra("userToken");
        mobileNo = getIntent().getStringExtra("mobileNo");
        userName = getIntent().getStringExtra("userName");
        password = getIntent().getStringExtra("pass");
        Log.e("token  ", "userToken in cardList received");
        Log.e("token  ", "mobileNo in cardList " + mobileNo);
        Log.e("token  ", "status in card " + status);
        Log.e("", "userName in cardList " + userName);
        loadCards();

        // Opens the settings screen with the same user name, token, mobile number and password
        // this screen received.
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardList.this, SettingOption.class);
                intent.putExtra("userName",userName);
                Log.e("", "user name in cardlisty " + userName);
                intent.putExtra("userToken", userToken);
                intent.putExtra("mobileNo", mobileNo);
                intent.putExtra("pass",password);
                Log.e("", "settingLay " + userName);

                startActivity(intent);
            }
        });

        // Snapping leaves exactly one card fully in view after each swipe, which is what
        // findFirstCompletelyVisibleItemPosition in the option handler depends on.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(cardListRV);

        // The dots indicator draws the current card in the accent color and the other cards in
        // gray.
        int activeColor = ContextCompat.getColor(MyApplication.getContext(), R.color.accentColor);
        int inactiveColor = ContextCompat.getColor(MyApplication.getContext(), R.color.myGrayColor);
        cardListRV.addItemDecoration(
                new DotsIndicatorDecoration(10, 40,
                        20, inactiveColor, activeColor));

        // The options list scrolls vertically, unlike the horizontal carousel above it.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        cardOptionsRv.setLayoutManager(layoutManager);
        optionsList = new ArrayList<>();
        // One option row per string in the array, in array order; the same string is later passed
        // to MenuSelector as the chosen option.
        String[] optionArray = getResources().getStringArray(R.array.non_bank_cards_list);
        for (int i = 0; i < optionArray.length; i++) {
            Map<String, Object> listItem = new HashMap<>();
            listItem.put("text", optionArray[i]);

            Log.e("", "araay list  text " + optionArray[i]);

            optionsList.add(listItem);

        }
        optionsAdapter = new CardOptionsAdapter(CardList.this, optionsList, new CardOptionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Map<String, Object> item, View view) {
                if (cardTypes.isEmpty()) {
                    return;
                }
                // Returns -1 when no card is fully visible, for example in the middle of a swipe;
                // the check below then ignores the tap.
                currentPosition = ((LinearLayoutManager) getCardListRV(CardList.this).getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                Log.e(TAG, "onItemClick: itemPosition" + currentPosition);
                if (currentPosition < 0 || currentPosition >= cardTypes.size()) {
                    return;
                }
                MenuSelector menuSelector = new MenuSelector(CardList.this);
                Log.e(TAG, "onItemClick: listDT.get(itemPosition)" + cardTypes.get(currentPosition));
                // The user name typed on the login screen is uppercased here, while the token,
                // mobile number and user name are read from the Intent again rather than from the
                // fields.
                menuSelector.menuSelector(cardTypes.get(currentPosition),
                        String.valueOf(item.get("text")),NonBankLogin.usernameEditText.getText().toString().toUpperCase(),getIntent().getStringExtra("userToken"),getIntent().getStringExtra("mobileNo")
                ,getIntent().getStringExtra("userName"),CardList.this);
                Log.e(TAG, "onItemClick: ");

            }
        });
        cardOptionsRv.setAdapter(optionsAdapter);

        // Opens the add-card screen with the token, mobile number and user name.
        addFloatingAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardList.this, NonBankAddCard.class);
                intent.putExtra("userToken", userToken);
                intent.putExtra("mobileNo", mobileNo);
                intent.putExtra("userName",userName);
                startActivity(intent);
            }
        });
    }



}
