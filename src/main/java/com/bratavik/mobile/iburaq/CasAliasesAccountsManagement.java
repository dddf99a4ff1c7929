/*
 * Shows, for one alias chosen on an earlier screen, the accounts already linked to it and the
 * customer's other accounts. It also sends changes to an account's link. onCreate takes the
 * customer record, the list response and the selected alias from the intent extras. It then drops
 * from the full list every account whose IBAN is already linked, and binds both lists to
 * RecyclerViews. changeAliasAccStatus posts the alias type, value and record id with one account's
 * record id and an operation flag, and on success opens CasManagement with the customer record.
 */
package com.bratavik.mobile.iburaq;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.CasAliasesAccListAdapter;
import com.bratavik.mobile.adapter.CasAliasesFullAccListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.AliasAccount;
import com.bratavik.mobile.iburaq.dt.AliasFromBankSid;
import com.bratavik.mobile.iburaq.dt.CasAliasesAccStatusReqDT;
import com.bratavik.mobile.iburaq.dt.CasAliasesListRespDT;
import com.bratavik.mobile.iburaq.dt.CasMap;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CasAliasesAccountsManagement extends TemplateMng {

    private static final String TAG = "CasAliasesAccountsManag";
    private RecyclerView fullAccListRV, aliasAccListRV;
    private List<AliasAccount> aliasAccountsList;
    private List<AliasAccount> fullAccountList;
    private CasMap casMap;
    private AliasFromBankSid selectedAlias;
    private CasAliasesListRespDT aliasesListRespDT;
    private TextView noAccountsFound;

    public CasAliasesAccountsManagement() {
        super(R.layout.cas_aliases_accs_managment_list, R.string.cliq_aliases_management);
    }

    private void initView() {
        aliasAccListRV = findViewById(R.id.aliasAccListRV);
        fullAccListRV = findViewById(R.id.fullAccListRV);
        noAccountsFound = findViewById(R.id.noAccountsFound);
    }

    /**
     * Relies on casMap and selectedAlias, both set in onCreate, so it must not run before onCreate
     * finishes.
     */
    public void changeAliasAccStatus(String operFlag, String accRecID) {

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loading));
        progress.show();

        SessionManager manager = new SessionManager(this);
        HashMap<String, String> user = manager.getSessionDetails();
        CasAliasesAccStatusReqDT req = (CasAliasesAccStatusReqDT) new MyRetrofit(this).authMethod(new CasAliasesAccStatusReqDT(), "cas/cas-validate-cus-reg", "M11CAS10");
        req.setBranchCode(user.get("branchCode"));
        req.setFunName("M01CAS10");
        req.setTypeIpsAlias(selectedAlias.getType());
        req.setValueIpsAlias(selectedAlias.getValue());
        req.setOperFlag(operFlag);
        req.setRecordID(casMap.getRegNum());
        req.setAccRecID(accRecID);
        req.setAliasRecID(selectedAlias.getRecordId());
        req.setClientId(user.get("clientID"));

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(CasAliasesAccountsManagement.this).changeAliasAccStatus(req);
        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {

                try {
                    // The progress dialog is dismissed first, so it is gone before either the
                    // success dialog or the error dialog appears.
                    if (progress.isShowing())
                        progress.dismiss();

                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CasAliasesAccountsManagement.this);
                        // Cannot be cancelled, so only OK leaves it. OK starts CasManagement with
                        // the customer record under "CusData" and the new-task flag; this screen
                        // is not finished.
                        alertDialog.setMessage(R.string.operationSucc).setCancelable(false)
                                .setPositiveButton(CasAliasesAccountsManagement.this.getResources().getString(R.string.ok), (dialog, id) -> {
                                    Intent startIntent = new Intent(CasAliasesAccountsManagement.this, CasManagement.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("CusData", getCasMap(CasAliasesAccountsManagement.this));
                                    startIntent.putExtras(bundle);
                                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(startIntent);
                                });
                        alertDialog.show();

                    } else {
                        progress.dismiss();
                        CustomDialog.showDialogError(CasAliasesAccountsManagement.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    if (progress.isShowing())
                        progress.dismiss();
                } catch (Exception e) {

                    e.printStackTrace();
                    if (progress.isShowing())
                        progress.dismiss();
                    CustomDialog.showDialogError(CasAliasesAccountsManagement.this, getString(R.string.generalError));
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                if (progress.isShowing())
                    progress.dismiss();
                CustomDialog.showDialogError(CasAliasesAccountsManagement.this, getString(R.string.generalError));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Extras come from the keys "data", "resp" and "selectedAlias", so the launching screen
        // must supply all three.
        CasMap data = (CasMap) getIntent().getSerializableExtra("data");
        this.casMap = data;

        this.aliasesListRespDT = (CasAliasesListRespDT) getIntent().getSerializableExtra("resp");
        this.selectedAlias = (AliasFromBankSid) getIntent().getSerializableExtra("selectedAlias");
        this.fullAccountList = this.aliasesListRespDT.getAccountList();
        this.aliasAccountsList = selectedAlias.getAccounts();

        // Removes from fullAccountList every entry whose IBAN matches a linked account. After a
        // removal, e-- makes the loop check the element that shifted into the gap. For example,
        // with full list [X,Y,Z] and Y linked, Y is removed at index 1 and the loop checks index 1
        // again, now Z. Without the decrement, Z would be skipped.
        if (fullAccountList.size() >= 1)
            for (int i = 0; i < aliasAccountsList.size(); i++) {
                for (int e = 0; e < fullAccountList.size(); e++) {
                    if (aliasAccountsList.get(i).getAcciban().equals(fullAccountList.get(e).getAcciban()))
                        fullAccountList.remove(e--);
                }
            }

        CasAliasesFullAccListAdapter fullAccListAdapter = new CasAliasesFullAccListAdapter(this, fullAccountList);
        fullAccListRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fullAccListRV.setAdapter(fullAccListAdapter);

        CasAliasesAccListAdapter aliasAccListAdapter = new CasAliasesAccListAdapter(this, aliasAccountsList);
        aliasAccListRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        aliasAccListRV.setAdapter(aliasAccListAdapter);

        // Shown when no unlinked accounts remain, whether the list was empty from the start or
        // emptied by the filtering above.
        if (fullAccountList.size() <= 0)
            noAccountsFound.setVisibility(View.VISIBLE);
    }

    /**
     * Static accessor used by the success dialog's OK handler to pass the customer record on.
     */
    public static CasMap getCasMap(CasAliasesAccountsManagement casAliasesAccountsManagement) {
        return casAliasesAccountsManagement.casMap;
    }
}
