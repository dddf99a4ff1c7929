/*
 * Shows a list of the customer's accounts and returns the one the user taps to the activity that
 * started it. onCreate reads the "Method" and "CalledFrom" extras and either takes a prepared
 * account list from the intent or fetches one from the server through loadAccountsList or
 * loadBlcAccounts. Both loaders append to the shared accountPickerDTS and attach the adapter in
 * their Retrofit callbacks. The click handler reads the same list by position and sends the chosen
 * account back through setResult.
 */
package com.bratavik.mobile.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyAccountListCommonAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsList extends AppCompatActivity {
    private static final String TAG = "AccountsList";
    /**
     * Backs the ListView: every adapter is built over this list, so a clicked row position indexes
     * straight into it.
     */
    private ArrayList<AccountPickerDT> accountPickerDTS;
    private String method;
    private String link;
    /**
     * Holds -2 when the caller sent no "positionFrom" extra, and that value turns off returning a
     * position on click.
     */
    private int positionFrom;
    private String calledFrom;
    private MyAccountListCommonAdapter adapter;
    private ListView list;
    /**
     * The endpoint chosen in loadAccountsList is stored here and then enqueued, so exactly one
     * request is sent per call.
     */
    private Call<AccountRespDT> call;
    /**
     * Filled only by a successful loadAccountsList response; on every other path it is still null
     * when it is returned to the caller.
     */
    private String secCodeCurrList;
    private String secCodeRemark;
    private ArrayList<CurrencyDT> currencyDtList;
    private SessionManager session;
    private HashMap<String, String> user;


    /**
     * Fetches accounts from the endpoint that matches calledFrom or method, shows a modal loading
     * dialog until the callback ends, and fills the list on success.
     */
    public void loadAccountsList() {
        final ProgressDialog progressDialog = new ProgressDialog(this);

        // A non-cancelable dialog keeps the user from tapping the empty list while the request is
        // in flight.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();


        // Method to retrive the session detail
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();


        //create request body
        AccountDebitReqDT reqDT = new AccountDebitReqDT();
        // The request takes its branch, language, client and customer fields from the stored
        // session map.
        reqDT.setBranchCode(user.get("branchCode"));
        reqDT.setLang(user.get("language"));
        reqDT.setClientId(user.get("clientID"));
        reqDT.setCustomerNo(user.get("customerNumber"));


        //retrieve retrofit
        RestApi accountsInterface = MyRetrofit.getInstance().create(this);
        // This instance is only used to pass the request through authMethod together with the
        // matching service path; the interface calls come from the shared instance above.
        MyRetrofit myRetrofit = new MyRetrofit(this);

        // Pick the endpoint by caller and method
        if (calledFrom != null && calledFrom.equals("chequeBooks")) {
            reqDT = (AccountDebitReqDT) myRetrofit.authMethod(reqDT, "chqBooks/getChequeAccounts", "");
            call = accountsInterface.getChequeAccounts(reqDT);
        } else if (calledFrom != null && calledFrom.equals("eFawaterCom")) {
            reqDT = (AccountDebitReqDT) myRetrofit.authMethod(reqDT, "madfuatCom/getEfawaterAccounts", "");
            call = accountsInterface.getEfawaterAccounts(reqDT);
        } else if (calledFrom != null && calledFrom.equals("prepaidCard")) {
            // Prepaid card selection reuses the eFawaterCom account endpoint and auth path.
            reqDT = (AccountDebitReqDT) myRetrofit.authMethod(reqDT, "madfuatCom/getEfawaterAccounts", "");
            call = accountsInterface.getEfawaterAccounts(reqDT);
        } else if (method != null) {
            // Three cases pass the same "accountsToBeCredited/getAccountsNew" path to authMethod
            // but call different interface methods. "M01BLC10" and "accountsList" share
            // getAccountsListNew but use different paths.
            switch (method) {
                case "M01BLC10":
                    reqDT = (AccountDebitReqDT) myRetrofit.authMethod(reqDT, "BLC/getAccounts", "");
                    call = accountsInterface.getAccountsListNew(reqDT);
                    break;
                case "localTransfersAccounts":
                    reqDT = (AccountDebitReqDT) myRetrofit.authMethod(reqDT, "accountsToBeCredited/getAccountsNew", "");
                    call = accountsInterface.getLocalTransfersAccounts(reqDT);
                    break;
                case "internationalTransfersAccounts":
                    reqDT = (AccountDebitReqDT) myRetrofit.authMethod(reqDT, "accountsToBeCredited/getAccountsNew", "");
                    call = accountsInterface.getInternationalTransfersAccounts(reqDT);
                    break;
                case "accountsToBeCredited":
                    reqDT = (AccountDebitReqDT) myRetrofit.authMethod(reqDT, "accountsToBeCredited/getAccountsNew", "");
                    call = accountsInterface.accountsToBeCreditedNew(reqDT);
                    break;
                case "accountsToBeDebited":
                    reqDT = (AccountDebitReqDT) myRetrofit.authMethod(reqDT, "accountsToBeDebited/getAccountsNew", "");
                    call = accountsInterface.getAccountsToBeDebitedNew(reqDT);
                    break;
                case "accountsList":
                    reqDT = (AccountDebitReqDT) myRetrofit.authMethod(reqDT, "accountsNew/mainAccountsList", "");
                    call = accountsInterface.getAccountsListNew(reqDT);
                    break;
            }
        }

        Log.e(TAG, "request: accountList is accountRequest:" + reqDT.toString());

        call.enqueue(new Callback<AccountRespDT>() {
            @Override
            public void onResponse(Call<AccountRespDT> call, Response<AccountRespDT> response) {
                try {
                    Log.e(TAG, "response: accountList is accountRequest:" + String.valueOf(response.body()));
                    if (response.body() != null) {

                        // An error code of "0" means success; any other code shows the server's
                        // own error message.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            secCodeRemark = response.body().getSecCodeRemark();
                            secCodeCurrList = response.body().getSecCodeCurrList();

                            Log.e("", "onPostExecute: secCodeRemark " + secCodeRemark);
                            Log.e("", "onPostExecute: secCodeCurrList " + secCodeCurrList);

                            // The list holds AccountPickerDT, so AccountDT entries can be added to
                            // it directly, and new results are appended after any existing
                            // entries.
                            List<AccountDT> accDTList = response.body().getAccountList();
                            accountPickerDTS.addAll(accDTList);
                            // The adapter is attached here because onCreate's setAdapter check
                            // runs before this response arrives, when the adapter is still null.
                            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
                            list.setAdapter(adapter);
                        } else {
                            // The dialog is dismissed before the error dialog opens so that the
                            // two do not overlap.
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(AccountsList.this, response.body().getErrorMessage());
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogFields(AccountsList.this, R.string.responseIsNull);
                    }

                    // Covers the success branch, which does not dismiss the dialog itself.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                } catch (Exception e) {
                    // Exceptions, such as a null error code or a null account list in the body,
                    // end here: the dialog closes and the list stays as it was, with no message
                    // shown.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AccountRespDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                CustomDialog.showDialogFields(AccountsList.this, R.string.connectionError);
            }
        });
    }


    /**
     * Loads accounts through getBlcAccounts, using the service path held in link, which onCreate
     * must set before calling this.
     */
    public void loadBlcAccounts() {
        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();


        // Method to retrive the session detail
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        AccountDebitReqDT reqDT;
        //create request body
        reqDT = new AccountDebitReqDT();
        reqDT.setBranchCode(user.get("branchCode"));
        reqDT.setClientId(user.get("clientID"));
        reqDT.setCustomerNo(user.get("customerNumber"));
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // The function name is set before the request passes through authMethod together with
        // link.
        reqDT.setFunctionName("M01BLC10");
        reqDT = (AccountDebitReqDT) myRetrofit.authMethod(reqDT, link, "");

        //retrieve retrofit
        RestApi accountsInterface = MyRetrofit.getInstance().create(this);

        // REQUEST
        Log.e("&&&&&&&&&&&&&&&&&&&", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW REQUEST:" + reqDT.toString());

        accountsInterface.getBlcAccounts(reqDT).enqueue(new Callback<AccountRespDT>() {
            @Override
            public void onResponse(@NonNull Call<AccountRespDT> call, @NonNull Response<AccountRespDT> response) {
                try {
                    if (response.body() != null) {
                        // RESPONSE
                        Log.e("&&&&&&&&&&&&&&&&&&&", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW RESPONSE:" + response.body());
                        // Unlike loadAccountsList, a nonzero error code or a null body here only
                        // closes the dialog, shows no message and leaves secCodeRemark and
                        // secCodeCurrList untouched.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            List<AccountDT> accDTList = response.body().getAccountList();
                            accountPickerDTS.addAll(accDTList);
                            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
                            list.setAdapter(adapter);
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    Log.e("&&&&&&&&&&&&&&&& ERRROR", "WWWWWWWWWWWWWWWWWWWWWWWWWWWW ERRROR:");
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AccountRespDT> call, @NonNull Throwable t) {
                // Failures are only logged, and the list stays empty.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // RESPONSE
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_list_activity);

        accountPickerDTS = new ArrayList<>();
        method = getIntent().getStringExtra("Method");
        calledFrom = getIntent().getStringExtra("CalledFrom");
        // -2 acts as the "not supplied" marker, which the click handler checks.
        positionFrom = getIntent().getIntExtra("positionFrom", -2);
        list = findViewById(R.id.accountListView);

        Log.e(TAG, "onCreate: method " + method);
        Log.e(TAG, "onCreate: link " + link);

        // With neither extra present, the caller must have passed a ready list under
        // "AccountListForOpenAccount".
        if (method == null && calledFrom == null) {
            List<AccountDT> accDTList = (List<AccountDT>) getIntent().getSerializableExtra("AccountListForOpenAccount");
            accountPickerDTS.addAll(accDTList);
            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
        } else if (method != null && method.equals("AccountListForOpenDeposit")) {
            List<AccountDT> accDTList = (List<AccountDT>) getIntent().getSerializableExtra("AccountListForOpenDeposit");
            accountPickerDTS.addAll(accDTList);
            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
        } else if (method != null && method.equals("AccountListForProfitPay")) {
            List<AccountDT> accDTList = (List<AccountDT>) getIntent().getSerializableExtra("AccountListForProfitPay");
            accountPickerDTS.addAll(accDTList);
            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
        } else if (method == null && calledFrom.equals("casRegistration")) {
            List<AccountDT> accDTList = (List<AccountDT>) getIntent().getSerializableExtra("AccountListForCasRegistration");
            accountPickerDTS.addAll(accDTList);
            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
        } else if (method == null && calledFrom.equals("SendPayment")) {
            List<AccountDT> accDTList = (List<AccountDT>) getIntent().getSerializableExtra("AccountListForSingleCreditTransfer");
            accountPickerDTS.addAll(accDTList);
            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
        } else if (method == null && calledFrom.equals("QuickLoanAccountDT")) {
            List<AccountDT> accDTList = (List<AccountDT>) getIntent().getSerializableExtra("QuickLoanAccountDT");
            accountPickerDTS.addAll(accDTList);
            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
        } else if (method == null && calledFrom.equals("qudsPayments")) {
            List<AccountDT> accDTList = (List<AccountDT>) getIntent().getSerializableExtra("AccountListForQudsPayment");
            accountPickerDTS.addAll(accDTList);
            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
        } else if (method == null && calledFrom.equals("BLC/getAccounts")) {
            // link must be assigned before loadBlcAccounts, which sends the request to that path.
            link = calledFrom;
            loadBlcAccounts();
        } else if (method == null && calledFrom.equals("casRegistration")) {
            List<AccountDT> accDTList = (List<AccountDT>) getIntent().getSerializableExtra("AccountListForCasRegistration");
            accountPickerDTS.addAll(accDTList);
            adapter = new MyAccountListCommonAdapter(AccountsList.this, accountPickerDTS);
        } else {
            // This covers any method value not handled above and any calledFrom not matched,
            // including "chequeBooks", "eFawaterCom" and "prepaidCard".
            loadAccountsList();
        }

        // Lists loaded from the server set their adapter in the callback
        if (adapter != null)
            list.setAdapter(adapter);

        // Taps are ignored while the list is empty, for example before a server response has
        // filled it.
        list.setOnItemClickListener((parent, view, position, id) -> {

            if (accountPickerDTS != null && accountPickerDTS.size() > 0) {
                AccountPickerDT dt = accountPickerDTS.get(position);
                if (dt != null) {
                    Intent returnIntent = new Intent();
                    Bundle b = new Bundle();
                    b.putSerializable("DT", dt);
                    // An empty currency list always goes back under "DTCurrency".
                    b.putSerializable("DTCurrency", new ArrayList<CurrencyDT>());
                    returnIntent.putExtras(b);

                    returnIntent.putExtra("AccountNumber", dt.getAccountNumber());
                    returnIntent.putExtra("secCodeCurrList", secCodeCurrList);
                    returnIntent.putExtra("secCodeRemark", secCodeRemark);
                    returnIntent.putExtra("AccountNumber", dt.getAccountNumber());

                    // If the caller gave positionFrom, the index of the tapped row is sent back
                    // under that key. For example, a caller passing 3 who then taps the first row
                    // gets 0.
                    if (positionFrom != -2)
                        returnIntent.putExtra("positionFrom", position);

                    setResult(RESULT_OK, returnIntent);
                    // finish() delivers the result to the caller, and the transition set right
                    // after makes this screen fade out instead of using the default animation.
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }
}
