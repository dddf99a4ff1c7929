/*
 * onCreate asks either retIntBanks or retLocBanks for the bank list, fills the list view with the
 * bank names and keeps the BankDT list in banks. A tap passes the matching bank to loadBranches,
 * which sends a second request and, on success, finishes with the result. On any error or failed
 * call the screen stays open behind an error dialog, so another bank can be tapped. Both requests
 * share one progress dialog.
 */
package com.bratavik.mobile.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.ws.datatransfer.bank.BankDT;
import com.bratavik.ws.datatransfer.bank.BankReqDT;
import com.bratavik.ws.datatransfer.bank.BankRespDT;
import com.bratavik.ws.datatransfer.bank.SwiftBraRespDT;
import com.bratavik.ws.datatransfer.bank.SwiftDT;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bank picker for a new beneficiary. "bankType" "2" lists the international banks, any other value
 * the local ones. A tapped bank's SWIFT branches are fetched, and the bank goes back with
 * RESULT_OK as "bankNumber", "bankName" and "swiftCode", its branches as the list "DT", and
 * "branchName" when the bank has a single branch.
 */
public class Banks extends AppCompatActivity {

    /**
     * Starts empty and is replaced by the server's list. Its order matches the adapter's names,
     * which lets a tapped position index it directly.
     */
    private List<BankDT> banks = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_list_activity);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so taps are blocked while either request is in flight.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        final ListView list = findViewById(R.id.accountListView);
        list.setOnItemClickListener((parent, view, position, id) -> loadBranches(banks.get(position)));

        // A missing extra counts as local, since only the exact string "2" selects international.
        boolean international = "2".equals(getIntent().getStringExtra("bankType"));
        String link = international ? "ben/retIntBanks" : "ben/retLocBanks";
        // The link given to authMethod names the same endpoint that is chosen for the call below,
        // so both must change together.
        BankReqDT reqDT = (BankReqDT) new MyRetrofit(this).authMethod(new BankReqDT(), link, "");
        RestApi restApi = MyRetrofit.getInstance().create(this);
        progressDialog.show();
        (international ? restApi.retIntBanks(reqDT) : restApi.retLocBanks(reqDT)).enqueue(new Callback<BankRespDT>() {
            @Override
            public void onResponse(Call<BankRespDT> call, Response<BankRespDT> response) {
                progressDialog.dismiss();
                if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                    banks = response.body().getBankList();
                    List<String> names = new ArrayList<>();
                    for (BankDT bank : banks) {
                        names.add(bank.getBankName());
                    }
                    list.setAdapter(new ArrayAdapter<>(Banks.this, R.layout.select_dialog_item, names));
                } else {
                    // A null body, from a non-success HTTP status, shows the responseIsNull text;
                    // otherwise the server's own message is shown.
                    showError(response.body() == null ? getString(R.string.responseIsNull) : response.body().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<BankRespDT> call, Throwable t) {
                progressDialog.dismiss();
                showError(getString(R.string.connectionError));
            }
        });
    }

    /**
     * Asks banks/swiftBranchs for the bank's branches and returns the bank with them.
     */
    private void loadBranches(final BankDT bank) {
        BankReqDT reqDT = (BankReqDT) new MyRetrofit(this).authMethod(new BankReqDT(), "banks/swiftBranchs", "");
        // The bank code is set on the object authMethod returned, after authMethod has run.
        reqDT.setBankCode(bank.getBankCode());
        // Reuses the dialog field created in onCreate; each callback dismisses it before anything
        // else.
        progressDialog.show();
        MyRetrofit.getInstance().create(this).swiftBranch(reqDT).enqueue(new Callback<SwiftBraRespDT>() {
            @Override
            public void onResponse(Call<SwiftBraRespDT> call, Response<SwiftBraRespDT> response) {
                progressDialog.dismiss();
                if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                    ArrayList<SwiftDT> branches = response.body().getSwiftList();
                    Intent result = new Intent();
                    result.putExtra("bankNumber", bank.getBankCode());
                    result.putExtra("bankName", bank.getBankName());
                    result.putExtra("swiftCode", bank.getSwiftCode());
                    // Example: exactly one branch adds branchName from that branch. Zero branches,
                    // three branches or a null list add no branchName, and the list still goes in
                    // DT.
                    if (branches != null && branches.size() == 1) {
                        result.putExtra("branchName", branches.get(0).getBraName());
                    }
                    result.putExtra("DT", branches);
                    // setResult comes before finish so the caller receives RESULT_OK and these
                    // extras.
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    showError(response.body() == null ? getString(R.string.responseIsNull) : response.body().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<SwiftBraRespDT> call, Throwable t) {
                progressDialog.dismiss();
                showError(getString(R.string.connectionError));
            }
        });
    }

    /**
     * Both error paths of both requests end here, leaving the activity open.
     */
    private void showError(String message) {
        CustomDialog.showDialogError(this, message);
    }
}
