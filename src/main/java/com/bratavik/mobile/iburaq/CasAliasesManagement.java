/*
 * Shows the aliases registered under one customer record, fetched from the server, and lets the
 * user add, update, suspend, delete or activate an alias, or open its accounts. onCreate reads the
 * customer record and account response from the launching intent and calls loadAliasesList, which
 * fills aliasFromBankSidList and hands it to CasAliasesListAdapter for the RecyclerView. That
 * adapter calls back into showMenuDialog with a row position, which builds an action menu whose
 * choice goes to menuSelector. Status changes go through updateAliasStatus, whose success dialog
 * restarts the screen with the saved starter intent, while add, update and accounts actions start
 * other activities carrying the loaded response.
 */
package com.bratavik.mobile.iburaq;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.CasAliasesListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.AliasFromBankSid;
import com.bratavik.mobile.iburaq.dt.AliasTypeCursor;
import com.bratavik.mobile.iburaq.dt.CasAccountRespDT;
import com.bratavik.mobile.iburaq.dt.CasAliasStatusUpdateReqDT;
import com.bratavik.mobile.iburaq.dt.CasAliasesListReqDT;
import com.bratavik.mobile.iburaq.dt.CasAliasesListRespDT;
import com.bratavik.mobile.iburaq.dt.CasMap;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CasAliasesManagement extends TemplateMng {
    private static final String TAG = "CasAliasesManagement";

    private RecyclerView customerAccountsRV;
    private FloatingActionButton addAccount;

    /**
     * Customer record passed in as the "CusData" extra; its registration number is the record id
     * sent in both the list request and the status update request, so it must be set before either
     * runs.
     */
    private CasMap CustomerData;
    private CasAliasesListRespDT aliasesListRespDT;
    private CasAccountRespDT casAccountRespDT;

    /**
     * Intent this activity was started with, kept so the success dialog in updateAliasStatus can
     * finish and relaunch the screen with the same extras.
     */
    private Intent starterIntent;

    /**
     * Labels of the menu currently shown; cleared and rebuilt on every showMenuDialog call and
     * read again by index when an item is tapped, so its order must match the icon array.
     */
    private final ArrayList<String> casArrayMenu = new ArrayList<>();
    /**
     * Replaced by checkAuthority with a fresh two-element array after each completed call, holding
     * the server's error code at index 0 (null read as "0") and its message at index 1; both stay
     * null when no body came back.
     */
    public String[] authResult;
    /**
     * True when the last built menu included the update entry; it chooses the four-icon array over
     * the three-icon one.
     */
    public boolean authFlag = false;

    /**
     * Alias rows from the last successful list response; showMenuDialog indexes it by the adapter
     * position, so it is null until loadAliasesList succeeds.
     */
    private List<AliasFromBankSid> aliasFromBankSidList;
    private List<AliasTypeCursor> aliasTypeList;

    public CasAliasesManagement() {
        super(R.layout.cas_accs_managment_list, R.string.cliq_aliases_management);
    }

    private void initView() {
        customerAccountsRV = findViewById(R.id.customerAccountsRV);
        addAccount = findViewById(R.id.addAccount);
    }

    /**
     * Sends a status change for one alias and reports the result. A non-cancelable progress dialog
     * stays up until a response, a failure or an exception arrives. An error code other than "0"
     * or an empty body shows the server message or a connection error; success shows the server
     * message in a custom dialog that restarts the screen when OK is tapped.
     */
    public void updateAliasStatus(String status, AliasFromBankSid aliasFromBankSid) {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userInfo = sessionManager.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);
        // authMethod fills the common request fields for this path and function name and returns
        // them under the base type, which is why the cast is needed; the remaining fields identify
        // the customer record and the alias.
        CasAliasStatusUpdateReqDT respInput = (CasAliasStatusUpdateReqDT) retrofit.authMethod(new CasAliasStatusUpdateReqDT(), "cas/cas-suspend-delete-alias", "M11CAS10");
        respInput.setBranchCode(userInfo.get("branchCode"));
        respInput.setFunName("M11CAS10");
        respInput.setSuspendDelFlag(status);
        respInput.setRecordID(CustomerData.getRegNum());
        respInput.setAliasRecID(aliasFromBankSid.getRecordId());
        respInput.setAliasType(aliasFromBankSid.getType());
        respInput.setAliasTypeCode(aliasFromBankSid.getTypeCode());
        respInput.setAliasValue(aliasFromBankSid.getValue());

        String language = userInfo.get("languageLocal");
        // The language code is "2" when the stored locale contains "ar", otherwise "1" (for
        // example "en" gives "1"); requireNonNull throws if the session has no languageLocal
        // entry.
        respInput.setLang(Objects.requireNonNull(language).contains("ar") ? "2" : "1");
        respInput.setClientId(userInfo.get("clientID"));
        // Unlike the other calls in this class, this one builds the service with an explicit base
        // address passed to create.
        Call<ResponseCommonDT> myRetrofitCall = MyRetrofit.getInstance().create(this, "https://mobile.bank.example/mobile-banking-v24-2/").changeAliasCasStatus(respInput);
        myRetrofitCall.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    // Only error code "0" counts as success; a missing body is reported as a
                    // connection error rather than as a server message.
                    if (response.body() == null || !response.body().getErrorCode().equals("0")) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CasAliasesManagement.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    } else {

                        if (progressDialog.isShowing()) progressDialog.dismiss();

                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View customDialog = inflater.inflate(R.layout.custom_dialog, null);

                        TextView dialogMessageTV = customDialog.findViewById(R.id.dialogMessageTV);
                        dialogMessageTV.setText(response.body().getErrorMessage());
                        dialogMessageTV.setTextColor(Color.parseColor("#32AC71"));
                        Button dialogOKBtn = customDialog.findViewById(R.id.dialogOKBtn);
                        // The layout's own OK button is hidden so the dialog's positive button is
                        // the only way to close it.
                        dialogOKBtn.setVisibility(View.GONE);

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CasAliasesManagement.this);
                        alertDialog.setView(customDialog)
                                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {})
                        ;
                        AlertDialog dialog = alertDialog.create();
                        // The positive button exists only once the dialog is shown, so its click
                        // handler is replaced here; the replacement does not dismiss the dialog
                        // but finishes the activity instead.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialogInterface) {

                                // Restart the screen so the list reflects the new alias status
                                Button button = ((AlertDialog)dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                        startActivity(starterIntent);
                                    }
                                });
                            }
                        });
                        dialog.show();
                    }
                    // Covers the success path, where the dialog was already dismissed; the
                    // isShowing guard makes a second dismiss call harmless.
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    CustomDialog.showDialogError(CasAliasesManagement.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                CustomDialog.showDialogError(CasAliasesManagement.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Fetches the alias list for the current customer record and binds it to the RecyclerView,
     * with the same progress and error handling as updateAliasStatus. On success it stores the
     * whole response, which later travels to AddCasAlias and CasAliasesAccountsManagement, along
     * with the alias type and alias lists.
     */
    public void loadAliasesList() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userInfo = sessionManager.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);
        CasAliasesListReqDT respInput = (CasAliasesListReqDT) retrofit.authMethod(new CasAliasesListReqDT(), "cas/cas-get_alias-manag", "M11CAS10");
        respInput.setBranchCode(userInfo.get("branchCode"));
        respInput.setFunName("M11CAS10");
        respInput.setRecID(CustomerData.getRegNum());

        String language = userInfo.get("languageLocal");
        respInput.setLang(Objects.requireNonNull(language).contains("ar") ? "2" : "1");
        respInput.setClientId(userInfo.get("clientID"));
        Call<CasAliasesListRespDT> myRetrofitCall = MyRetrofit.getInstance().create(this).getAliasesList(respInput);
        myRetrofitCall.enqueue(new Callback<CasAliasesListRespDT>() {
            @Override
            public void onResponse(@NonNull Call<CasAliasesListRespDT> call, @NonNull Response<CasAliasesListRespDT> response) {
                try {
                    if (response.body() == null || !response.body().getErrorCode().equals("0")) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CasAliasesManagement.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    } else {
                        // The whole response is kept because the add, update and accounts screens
                        // receive it through their bundles.
                        aliasesListRespDT = response.body();
                        aliasTypeList = response.body().getAliasTypeCursor();
                        aliasFromBankSidList = response.body().getAliasFromBankSid();
                        // A new adapter and layout manager are set on every successful load; the
                        // adapter's rows map one to one onto the aliasFromBankSidList positions
                        // used by showMenuDialog.
                        CasAliasesListAdapter adapter = new CasAliasesListAdapter(CasAliasesManagement.this, aliasFromBankSidList);
                        customerAccountsRV.setLayoutManager(new LinearLayoutManager(CasAliasesManagement.this, RecyclerView.VERTICAL, false));
                        customerAccountsRV.setAdapter(adapter);
                    }
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    CustomDialog.showDialogError(CasAliasesManagement.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CasAliasesListRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                CustomDialog.showDialogError(CasAliasesManagement.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Asks the server whether the client may use the given function. The call runs with execute,
     * so this method blocks until the response arrives. It returns true whenever a body came back,
     * leaving the actual verdict in authResult, and false on an empty body or any exception.
     */
    public boolean checkAuthority(String functionName) {
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userInfo = sessionManager.getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(this);
        RequestCommonDT clientAuthorityN = new RequestCommonDT();
        clientAuthorityN.setLang(userInfo.get("language"));
        clientAuthorityN.setClientId(userInfo.get("clientID"));
        clientAuthorityN.setCustomerNo(userInfo.get("customerNumber"));
        clientAuthorityN.setFunctionName(functionName);
        // authMethod is applied after the plain fields are set, and its return value replaces the
        // request object.
        clientAuthorityN = retrofit.authMethod(clientAuthorityN, "clientAuthority/getClientAuthorityN", functionName);
        Call<ResponseCommonDT> myRetrofitCall = MyRetrofit.getInstance().create(this).getClientAuthorityN(clientAuthorityN);

        try {
            Response<ResponseCommonDT> response = myRetrofitCall.execute();
            authResult = new String[2];
            if (response.body() != null) {
                // A null error code is stored as "0", which showMenuDialog treats as granted.
                authResult[0] = response.body().getErrorCode() == null ? "0" : response.body().getErrorCode();
                authResult[1] = response.body().getErrorMessage();
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Status flags sent to the server: "S" suspend, "D" delete, "A" activate
    public void menuSelector(String menuLabel, int position, AliasFromBankSid aliasFromBankSid) {
        Intent intent;
        Bundle bundle;
        // Actions are matched by their localized label text, so each label here must come from the
        // same string resource used when showMenuDialog built the menu.
        if (menuLabel.equals(getResources().getString(R.string.update_alias_label))) {
            intent = new Intent(this, AddCasAlias.class);
            bundle = new Bundle();
            bundle.putSerializable("resp", aliasesListRespDT);
            bundle.putSerializable("data", CustomerData);
            bundle.putSerializable("aliasData", aliasFromBankSid);
            // Key "03" carries the account response received in onCreate; the add button uses the
            // same key.
            bundle.putSerializable("03", casAccountRespDT);
            // "indicator" tells AddCasAlias whether it is updating this alias or, when started
            // from the add button, adding a new one.
            intent.putExtra("indicator", "UpdateAlias");
            intent.putExtras(bundle);
            startActivity(intent);
        }else if (menuLabel.equals(getResources().getString(R.string.suspend_alias_label))) {
            updateAliasStatus("S", aliasFromBankSid);
        }else if (menuLabel.equals(getResources().getString(R.string.delete_alias_label))) {
            updateAliasStatus("D", aliasFromBankSid);
        }else if (menuLabel.equals(getResources().getString(R.string.get_alias_accounts))) {
            intent = new Intent(this, CasAliasesAccountsManagement.class);
            bundle = new Bundle();
            bundle.putSerializable("resp", aliasesListRespDT);
            bundle.putSerializable("data", CustomerData);
            bundle.putSerializable("selectedAlias", aliasFromBankSid);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if (menuLabel.equals(getResources().getString(R.string.activate_alias_label))) {
            updateAliasStatus("A", aliasFromBankSid);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // Both extras are read without a null check; CustomerData is dereferenced by the first
        // list request just below.
        CustomerData = (CasMap) getIntent().getSerializableExtra("CusData");
        casAccountRespDT = (CasAccountRespDT) getIntent().getSerializableExtra("response");
        Log.e(TAG, "onCreate: iKON 3 casAccountRespDT "+casAccountRespDT);

        loadAliasesList();
        // The list request only completes asynchronously, and status changes need a loaded list,
        // so this is set before updateAliasStatus can use it.
        this.starterIntent = getIntent();


        // Passes whatever aliasesListRespDT holds at tap time, which is null until the first
        // successful list response.
        addAccount.setOnClickListener(v -> {
            Intent intent = new Intent(CasAliasesManagement.this, AddCasAlias.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("resp", aliasesListRespDT);
            bundle.putSerializable("data", CustomerData);
            bundle.putSerializable("03", casAccountRespDT);
            intent.putExtra("indicator", "AddAlias");
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * Builds the action menu for the alias at the given row. It checks the update authority with
     * checkAuthority each time the menu opens, lists labels and icons in matching order, and
     * routes the tapped label to menuSelector.
     */
    public void showMenuDialog(int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        AliasFromBankSid aliasFromBankSid = aliasFromBankSidList.get(position);
        int[] menuIcons;
        casArrayMenu.clear();
        authFlag = false;
        // Only status "active" gets suspend; any other status gets activate instead. For example,
        // an active alias with update authority yields update, suspend, delete, accounts, and
        // without that authority suspend, delete, accounts.
        if (aliasFromBankSid.getStatus().equals("active")) {
            if (checkAuthority("M11UCA10") && authResult[0].equals("0")) {
                authFlag = true;
                casArrayMenu.add(getResources().getString(R.string.update_alias_label));
            }
            casArrayMenu.add(getResources().getString(R.string.suspend_alias_label));
            casArrayMenu.add(getResources().getString(R.string.delete_alias_label));
            casArrayMenu.add(getResources().getString(R.string.get_alias_accounts));
            menuIcons = authFlag ? new int[]{R.drawable.ic_id_card, R.drawable.ic_suspended, R.drawable.ic_delete,
                                    R.drawable.ic_account} :
                            new int[]{R.drawable.ic_suspended, R.drawable.ic_delete, R.drawable.ic_account};
        } else {
            casArrayMenu.add(getResources().getString(R.string.activate_alias_label));
            // For a non-active alias the update entry comes second, after activate, so the icon
            // array also puts ic_id_card second.
            if (checkAuthority("M11UCA10") && authResult[0].equals("0")) {
                authFlag = true;
                casArrayMenu.add(getResources().getString(R.string.update_alias_label));
            }
            casArrayMenu.add(getResources().getString(R.string.delete_alias_label));
            casArrayMenu.add(getResources().getString(R.string.get_alias_accounts));
            menuIcons = authFlag ? new int[]{R.drawable.ic_customer, R.drawable.ic_id_card, R.drawable.ic_delete,
                                    R.drawable.ic_account} :
                            new int[]{R.drawable.ic_customer, R.drawable.ic_delete, R.drawable.ic_account};
        }

        // menuIcons[i] pairs with casArrayMenu.get(i), so both must have the same length; authFlag
        // keeps them in step, with four entries when update is present and three without it.
        final int lengthOfMenu = casArrayMenu.size();
        List menuItemList = new ArrayList();
        for (int i = 0; i < lengthOfMenu; i++) {
            Map menuItem = new HashMap();
            menuItem.put("image", menuIcons[i]);
            menuItem.put("text", casArrayMenu.get(i));
            menuItemList.add(menuItem);
        }

        // The tap handler reads casArrayMenu by index, and the list holds this menu's labels until
        // showMenuDialog is called again.
        alertDialog.setAdapter(
                new SimpleAdapter(this, menuItemList, R.layout.activity_alert_dialog_simple_adapter_row,
                        new String[]{"image", "text"}, new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView}),
                (dialog, which) -> menuSelector(casArrayMenu.get(which), position, aliasFromBankSid));

        alertDialog.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

        alertDialog.create();
        alertDialog.show();

    }

}
