/*
 * Shows a list of accounts for the user to pick one. onCreate reads the "Link" and "className"
 * extras and starts one of two asynchronous fetches: getAccounts for "TransferToAccount",
 * accountList for "CardSettlement". Each fetch shows a blocking progress dialog. On a success code
 * it replaces accountListView and installs a new adapter on listView. Tapping a row hands that
 * AccountDT back under the "DT" key with RESULT_OK and closes the screen, so the choice reaches a
 * caller only if it started this screen for a result.
 */
package com.bratavik.mobile.creditcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyAccountListCommonAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CardsList extends TemplateMng {

    /**
     * Replaced by each successful fetch. The click handler indexes it by row position, and that
     * lines up because the adapter is built from this same list.
     */
    public List<AccountDT> accountListView = new ArrayList<>();
    public ListView listView;
    public MyAccountListCommonAdapter adapter;
    private OkHttpClient mHttpClient;
    /**
     * Overwritten from the "Link" extra in onCreate, which is null if the extra is absent, and
     * passed to authMethod by accountList.
     */
    private String link = "";

    public CardsList() {
        super(R.layout.account_list_activity, R.string.Page_title_card);
    }

    /**
     * Fetch used for "CardSettlement". It builds its own Retrofit with a BASIC-logging OkHttp
     * client and posts the object returned by authMethod to RestApi.accountList. It fills the list
     * when the error code is "0".
     */
    private void accountList() {

        Log.e("", "getAccounts1:accountList ");

        // Non-cancelable, so the user cannot dismiss it; only the callbacks below close it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        HashMap<String, String> session = new SessionManager(this).getSessionDetails();

        AccountDebitReqDT dt = new AccountDebitReqDT();
        MyRetrofit retrofit = new MyRetrofit(this);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // authMethod gets the "Link" endpoint and an empty third argument; the object it returns
        // is the request body sent below.
        AccountDebitReqDT encryptRequest = (AccountDebitReqDT) retrofit.authMethod(dt, link, "");

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();

        Retrofit retrofitObj = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://service.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        dt.setBranchCode(session.get("branchCode"));

        // The request body is the object returned by authMethod, sent on the client built above.
        retrofitObj.create((RestApi.class)).accountList(encryptRequest).enqueue(new Callback<AccountRespDT>() {

            @Override
            public void onFailure(Call<AccountRespDT> call, Throwable t) {
                // On a transport failure the dialog closes and control passes to
                // LogoutService.kickedOut with this screen.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                LogoutService.kickedOut(CardsList.this);
            }

            @Override
            public void onResponse(Call<AccountRespDT> call,
                                   Response<AccountRespDT> response) {
                try {

                    // A missing body or a code other than "0" closes the dialog with no message. A
                    // null error code throws inside the try and falls to the catch.
                    if ((response != null && response.body() != null) && response.body()
                            .getErrorCode().equalsIgnoreCase("0")) {
                        accountListView = response.body().getAccountList();
                        // The cast needs the response list to be an ArrayList; any
                        // ClassCastException is caught below.
                        adapter = new MyAccountListCommonAdapter
                                (CardsList.this, (ArrayList<AccountDT>) accountListView);
                        listView.setAdapter(adapter);
                    } else {
                        progressDialog.dismiss();
                    }

                    // After a success the dialog is still open at this point, so this is where it
                    // closes.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    // The error shows only while the dialog is still open, so an exception thrown
                    // after the else branch closed it shows nothing.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CardsList.this, getString(R.string.generalError));
                    }
                }
            }
        });
    }

    /**
     * Fetch used for "TransferToAccount". It sets the session branch code on the request before
     * authMethod wraps it for "accountsToBeCredited/getAccountsNew", then calls the service
     * created through MyRetrofit.
     */
    public void getAccounts() {

        Log.e("", "getAccounts1:getAccounts");
        final ProgressDialog pDialog = new ProgressDialog(CardsList.this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        HashMap<String, String> session = new SessionManager(CardsList.this).getSessionDetails();


        MyRetrofit retrofitObj = new MyRetrofit(CardsList.this);
        AccountDebitReqDT dt = new AccountDebitReqDT();
        dt.setBranchCode(session.get("branchCode"));
        AccountDebitReqDT encryptRequest = (AccountDebitReqDT) retrofitObj.authMethod(dt, "accountsToBeCredited/getAccountsNew", "");

        MyRetrofit.getInstance().create(CardsList.this).accountsToBeCreditedNew(encryptRequest).enqueue(new Callback<AccountRespDT>() {
            @Override
            public void onResponse(@NonNull Call<AccountRespDT> call,
                                   @NonNull Response<AccountRespDT> response) {
                try {

                    // Success needs a body whose error code equals "0" exactly; a null code throws
                    // and is handled by the catch.
                    if ((response != null && response.body() != null) && response.body().getErrorCode().equals("0")) {
                        accountListView = response.body().getAccountList();
                        adapter = new MyAccountListCommonAdapter
                                (CardsList.this, (ArrayList<AccountDT>) accountListView);
                        listView.setAdapter(adapter);
                    } else {
                        pDialog.dismiss();
                        // With a body, the server's own error message is shown; with no body, the
                        // connection-error text is shown.
                        CustomDialog.showDialogError(CardsList.this,
                                (response != null && response.body() != null) ?
                                        response.body().getErrorMessage() :
                                        (CardsList.this.getResources().getString(R.string.connectionError)));
                    }

                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                        CustomDialog.showDialogError(CardsList.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AccountRespDT> call, @NonNull Throwable t) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // A transport failure here only shows the general error and keeps the user on this
                // screen, unlike accountList.
                CustomDialog.showDialogError(CardsList.this,
                        CardsList.this.getString(R.string.generalError));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        link = getIntent().getStringExtra("Link");

        // The "className" extra must be present, or this line throws NullPointerException. Any
        // value other than the two checked starts no fetch and leaves the list empty.
        if (getIntent().getStringExtra("className")
                .equals("TransferToAccount")) {
            getAccounts();
        } else if (getIntent().getStringExtra("className")
                .equals("CardSettlement")) {
            accountList();
        }

        // Assigned after the fetch starts. That works because Retrofit posts the response callback
        // to the main thread, where it runs only after onCreate returns.
        listView = (ListView) findViewById(R.id.accountListView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                AccountDT selectedAccount = accountListView.get(position);

                Intent intent = new Intent();

                Bundle bundle = new Bundle();
                // The caller reads the picked account from the "DT" key of the result intent.
                bundle.putSerializable("DT", selectedAccount);
                intent.putExtras(bundle);

                setResult(RESULT_OK, intent);

                // overridePendingTransition follows finish so the fade applies to this closing
                // transition.
                finish();
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        });
    }
}
