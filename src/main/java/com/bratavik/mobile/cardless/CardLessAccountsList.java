/*
 * Lets the user pick an account and returns the choice to the calling screen as an activity
 * result. onCreate sets the locale from the session and reads the endpoint path from the "Method"
 * extra. It then starts loadAccountList, which fills the list asynchronously. A tap sends back the
 * account's English description, its number and the home currency code received with the list,
 * then closes with a fade.
 */
package com.bratavik.mobile.cardless;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyAccountListCommonAdapter;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateActivityForResult;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.cardless.CardLessRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardLessAccountsList extends TemplateActivityForResult {

    public MyAccountListCommonAdapter accountAdapter;
    /**
     * Starts empty and is replaced only when the server returns a non-empty account list. Taps
     * index into it by row position.
     */
    public ArrayList<AccountDT> accountListValuesArr = new ArrayList<AccountDT>();
    public ListView accountListView;

    private String method = "";
    private String mode = "";
    /**
     * Set from the account-list response. Until that reply arrives it is null, and null is what a
     * result would carry.
     */
    private String homeCurCode;

    public CardLessAccountsList() {
        super(R.layout.account_list_activity, R.string.Page_title_accountList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();

        // Arabic is used only when languageLocal is present, not blank, and contains "ar". A
        // missing map or any other value gives English.
        if (user == null || user.get("languageLocal") == null || user.get("languageLocal").trim().equals("") || !user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }

        mode = getIntent().hasExtra("mode") ? getIntent().getStringExtra("mode") : "";

        // This extra is the endpoint path given to authMethod when the account list is loaded.
        method = getIntent().getStringExtra("Method");

        // get all accounts
        loadAccountList();

        accountListView = findViewById(R.id.accountListView);
        accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AccountPickerDT acccountValue = accountListValuesArr.get(position);

                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                resultIntent.putExtras(bundle);
                resultIntent.putExtra("AccountDesc", acccountValue.getDesEng());
                resultIntent.putExtra("AccountNumber", acccountValue.getAccountNumber());
                resultIntent.putExtra("homeCurCode", homeCurCode);
                // The caller reads the result under the keys "AccountDesc", "AccountNumber" and
                // "homeCurCode".
                setResult(RESULT_OK, resultIntent);

                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    /**
     * Fetches the accounts with a bare common request signed for the endpoint in method, and shows
     * them in the list. A progress dialog blocks input until the reply or a failure.
     */
    public void loadAccountList() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        RequestCommonDT request = new RequestCommonDT();
        request = new MyRetrofit(this).authMethod(request, method, "");

        Call<CardLessRespDT> cardless_req = MyRetrofit.getInstance().create(this).getAcctAndBenef(request);

        cardless_req.enqueue(new Callback<CardLessRespDT>() {
            @Override
            public void onResponse(Call<CardLessRespDT> call, Response<CardLessRespDT> response) {
                try {

                    // A null body throws here. The catch block then only closes the dialog and
                    // leaves the list empty.
                    ArrayList<AccountDT> resp = response.body().getAccountList();

                    // A null or empty list leaves accountListValuesArr as it was, while the
                    // adapter below is still given resp.
                    if (resp != null && resp.size() > 0)
                        accountListValuesArr = resp;

                    homeCurCode = response.body().getHomeCrCode();

                    accountAdapter = new MyAccountListCommonAdapter(CardLessAccountsList.this, resp);
                    accountListView.setAdapter(accountAdapter);

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CardLessRespDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // finish() is called after super.onBackPressed() to make sure the activity closes without
        // setting a result.
        finish();
    }


}
