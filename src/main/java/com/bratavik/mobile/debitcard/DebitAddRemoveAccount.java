/*
 * Lets the user view a debit card's details and manage the accounts linked to it. onCreate reads
 * the card data from Intent extras, fills two sets of text views and then calls accountList().
 * That method fetches the card's accounts and binds them to two list views: AddAccountAdapter for
 * the first and RemoveAccountsAdapter for the second. addOrRemoveAccount sends one add or remove
 * request and, on success, restarts the activity with the same Intent so the lists are fetched
 * again. Both requests carry the session branch code and use the shadowAccount extra as the card
 * number, and both show a non-cancelable progress dialog until their callback ends.
 */
package com.bratavik.mobile.debitcard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.cards.debit.CardReqDT;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountDT;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountReqDT;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebitAddRemoveAccount extends TemplateMng {

    private static final String TAG = DebitAddRemoveAccount.class.getSimpleName();
    public LinearLayout cardImageLayout;
    private ITextView cardNameTxt, cardNumTxt, expiryDateTxt, cardTrackTxt,
            cardStatusTxt, primaryAccountTxt;
    public ITextView hashCardNumText, nameOnCardText, statusText, expiryDateText;
    private String hashCardNum, cardName, expiryDate, cardTrack, primaryAccount,
            status, statusDesc, shadowAccount;

    public ListView accountListView;
    public ListView secondAccountListView;
    public AddAccountAdapter accountAdapter;
    /**
     * Replaced by the response's first list in accountList(); the initial empty list only matters
     * for the non-null check made before that replacement.
     */
    public List<QBAccountDT> accountList = new ArrayList<>();
    public List<QBAccountDT> secAccountLis = new ArrayList<>();
    /**
     * Both response lists are appended here on each successful fetch and the list is never cleared
     * in this class, so it holds their union for this activity instance.
     */
    public List<QBAccountDT> allAccountList = new ArrayList<>();


    public DebitAddRemoveAccount() {
        super(R.layout.add_remove_account, R.string.Page_title_addRemoveAccount);
    }

    /**
     * Fetches the card's linked accounts from debitCardsqb/getSecondaryAccount. The request holds
     * the branch code and shadowAccount and is passed through authMethod with that endpoint name
     * before sending. The result arrives later in the callback, which alone closes the progress
     * dialog.
     */
    private void accountList() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        HashMap<String, String> loginCashedData = new SessionManager(
                this).getSessionDetails();
        QBAccountReqDT request = new QBAccountReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        request.setBranchCode(loginCashedData.get("branchCode"));

        // shadowAccount is assigned in onCreate before this method is called, so it holds the
        // Intent extra here.
        request.setCardNumber(shadowAccount);
        request = (QBAccountReqDT) myRetrofit.authMethod(request,
                "debitCardsqb/getSecondaryAccount", "");
        RestApi restApi = MyRetrofit.getInstance().create(this);
        Call<QBAccountRespDT> getSecondaryAccount = restApi.getSecondaryAccount(request);
        getSecondaryAccount.enqueue(new Callback<QBAccountRespDT>() {
            @Override
            public void onResponse(Call<QBAccountRespDT> call,
                                   Response<QBAccountRespDT> response) {

                try {

                    if (response.body() != null) {
                        // Only error code "0", compared ignoring case, counts as success; a null
                        // error code throws here and ends in the catch block.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            // Both fields start as empty lists, so this check only fails if an
                            // earlier response replaced them with null.
                            if (accountList != null && secAccountLis != null) {

                                // Data is shown when either list has entries; if either getter
                                // returns null, size() throws and the catch block shows an error.
                                // Example: 2 entries in the first list and 0 in the second fill
                                // only accountListView and leave the second list view without an
                                // adapter.
                                if (response.body().getAccountList().size() > 0 ||
                                        response.body().getSecAccountList().size() > 0) {
                                    accountList = response.body().getAccountList();
                                    Log.e(TAG, "onResponse:accountList " + accountList.toString());
                                    secAccountLis = response.body().getSecAccountList();
                                    Log.e(TAG, "onResponse: secAccountLis.toString() " + secAccountLis.toString());

                                    allAccountList.addAll(accountList);
                                    allAccountList.addAll(secAccountLis);

                                    if (response.body().getAccountList().size() > 0) {
                                        accountAdapter = new AddAccountAdapter(DebitAddRemoveAccount.this, accountList);
                                        accountListView.setAdapter(accountAdapter);
                                    }
                                    if (response.body().getSecAccountList().size() > 0) {
                                        RemoveAccountsAdapter adapter = new RemoveAccountsAdapter(DebitAddRemoveAccount.this, secAccountLis);
                                        secondAccountListView.setAdapter(adapter);
                                    }
                                } else {
                                    // The dialog is dismissed before each error dialog so the two
                                    // are never shown together.
                                    progressDialog.dismiss();
                                    CustomDialog.showDialogError(DebitAddRemoveAccount.this,
                                            getString(R.string.noDataFound));
                                }
                            } else {
                                progressDialog.dismiss();
                                Log.e(TAG, "onResponse: *");
                                CustomDialog.showDialogError(DebitAddRemoveAccount.this,
                                        getString(R.string.noDataFound));
                            }
                        } else {
                            progressDialog.dismiss();
                            Log.e(TAG, "onResponse: **");
                            CustomDialog.showDialogError(DebitAddRemoveAccount.this,
                                    response.body().getErrorMessage());
                        }

                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(DebitAddRemoveAccount.this,
                                getString(R.string.responseIsNull));
                    }
                    // The success path dismisses nothing inside its branch, so this closes the
                    // dialog after the adapters are set; on the error paths it is already closed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while reading or binding the response closes the dialog and
                    // shows the R.string.cancel text as the error message.
                    progressDialog.dismiss();
                    CustomDialog.showDialogError(DebitAddRemoveAccount.this, getString(R.string.cancel));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<QBAccountRespDT> call, Throwable t) {

                // Runs when the call itself fails, for example with no connection; no response
                // fields are read here.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log.e("onFailure ...", "Message:" + t.getMessage());
                CustomDialog.showDialogError(DebitAddRemoveAccount.this, getString(R.string.connectionError));
            }
        });
    }

    /**Request API to add or remove account**/
    public void addOrRemoveAccount(String flag, String account) {
        // flag "R" sends delete flag "Y" and "A" sends "N"; any other value leaves the delete flag
        // unset, and a null flag throws at the first equals. The account is always sent with
        // primary-account flag "N".
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        HashMap<String, String> loginCashedData = new SessionManager(
                this).getSessionDetails();

        CardReqDT request = new CardReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        request.setBranchCode(loginCashedData.get("branchCode"));
        request = (CardReqDT) myRetrofit.authMethod(request,
                "debitCardsqb/addRemoveAccount", "");

        // The card number, account and flags are set on the object returned by authMethod, and it
        // is this object that is enqueued.
        request.setCardNumber(shadowAccount);
        request.setPrimaryAccount(account);
        request.setPrimaryAccountFlag("N");
        if (flag.equals("R")) {
            request.setDeleteFlag("Y");
        }
        if (flag.equals("A")){
            request.setDeleteFlag("N");
        }

        Log.e(TAG, "addRemoveAccount: request " + request);
        RestApi restApi = MyRetrofit.getInstance().create(this);
        Call<ResponseCommonDT> addRemoveAccount = restApi.addRemoveAccount(request);
        addRemoveAccount.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call,
                                   Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {

                        // A null error code is only logged here; the next check then throws, and
                        // the catch block closes the dialog and shows an error.
                        if (response.body().getErrorCode() == null) {
                            Log.e(TAG, "onResponse: + response.body().toString() 2" + response.body().toString());
                        }

                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            /**Success Case**/
                            Log.e(TAG, "onResponse: response" + String.valueOf(response.body()));
                            // On success the activity finishes and relaunches with its own Intent,
                            // so onCreate runs again with the same extras and accountList() loads
                            // the updated lists.
                            finish();
                            startActivity(getIntent());
                        } else {
                            progressDialog.dismiss();
                            /**Fails**/
                            CustomDialog.showDialogError(DebitAddRemoveAccount.this,
                                    response.body().getErrorMessage());
                        }

                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(DebitAddRemoveAccount.this,
                                getString(R.string.responseIsNull));
                    }
                    // Closes the dialog left open on the success path, where no branch dismisses
                    // it.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    CustomDialog.showDialogError(DebitAddRemoveAccount.this, getString(R.string.cancel));
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log.e("onFailure ...", "Message:" + t.getMessage());
                CustomDialog.showDialogError(DebitAddRemoveAccount.this, getString(R.string.connectionError));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hashCardNumText = (ITextView) findViewById(R.id.text1);
        nameOnCardText = (ITextView) findViewById(R.id.text2);
        statusText = (ITextView) findViewById(R.id.text3);
        expiryDateText = (ITextView) findViewById(R.id.text4);

        // Sent as the card number in both the account list request and the add/remove request.
        shadowAccount = getIntent().getStringExtra("shadowAccount");
        hashCardNum = getIntent().getStringExtra("hashCardNum");
        cardName = getIntent().getStringExtra("nameOnCard");
        expiryDate = getIntent().getStringExtra("expiryDate");
        cardTrack = getIntent().getStringExtra("cardTrack");
        primaryAccount = getIntent().getStringExtra("primaryAccount");
        // statusDesc and status both take the same "status" extra.
        statusDesc = getIntent().getStringExtra("status");
        status = getIntent().getStringExtra("status");

        accountListView = (ListView) findViewById(R.id.accountListView);
        secondAccountListView = (ListView) findViewById(R.id.accountListView2);

        cardNumTxt = (ITextView) findViewById(R.id.cardNumTxt);
        cardNameTxt = (ITextView) findViewById(R.id.cardNameTxt);
        expiryDateTxt = (ITextView) findViewById(R.id.expiryDateTxt);
        cardImageLayout = (LinearLayout) findViewById(R.id.cardImageLy);
        cardTrackTxt = (ITextView) findViewById(R.id.cardTrackTxt);
        cardStatusTxt = (ITextView) findViewById(R.id.cardStatusTxt);
        primaryAccountTxt = (ITextView) findViewById(R.id.primaryAccountTxt);

        hashCardNumText.setText(getIntent().getStringExtra("hashCardNum"));
        nameOnCardText.setText(getIntent().getStringExtra("nameOnCard"));
        statusText.setText(getIntent().getStringExtra("status"));

        // Keeps the first seven characters of the expiry date for the header view, while
        // expiryDateTxt gets the full value. A null extra, or one shorter than seven characters,
        // throws here before accountList() runs.
        String date = expiryDate.substring(0, 7);
        expiryDateText.setText(date);

        cardImageLayout.setBackgroundResource(R.drawable.mastercarddebit);
        cardNumTxt.setText(hashCardNum);
        cardNameTxt.setText(cardName);
        expiryDateTxt.setText(expiryDate);

        cardTrackTxt.setText(cardTrack);
        cardStatusTxt.setText(status);
        primaryAccountTxt.setText(primaryAccount);

        // Called last so that both list views are already assigned when the callback sets their
        // adapters.
        accountList();


    }



}
