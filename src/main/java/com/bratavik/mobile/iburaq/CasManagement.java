/*
 * Lists the CAS customers tied to the logged-in session and lets the user act on one through a
 * popup menu. onCreate binds the RecyclerView and calls loadCasUsers, which fetches the list and
 * installs a CasCustomersListAdapter over casMapArrayList. showMenuDialog reads that same list by
 * position, so it needs a successful load first. Each menu choice goes through menuSelector, which
 * either sends a status change, fetches account data before opening the register or aliases
 * screen, or opens the accounts screen directly. Every network method shows a non-cancelable
 * progress dialog, builds its request through authMethod with function name M11CAS10, and enqueues
 * an asynchronous Retrofit call whose callbacks dismiss the dialog and report errors.
 */
package com.bratavik.mobile.iburaq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.CasAccountRespDT;
import com.bratavik.mobile.iburaq.dt.CasMap;
import com.bratavik.mobile.iburaq.dt.CasMapReqDT;
import com.bratavik.mobile.iburaq.dt.CasMapRespDT;
import com.bratavik.mobile.iburaq.dt.CasStatusUpdateReqDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class CasManagement extends TemplateMng {
    private static final String TAG = "CasManagement";
    private RecyclerView customersRV;
    /**
     * Rebuilt on each successful load. showMenuDialog indexes it by row position, so it is null
     * until the first load succeeds.
     */
    private ArrayList<CasMap> casMapArrayList;
    /**
     * Labels of the menu being shown. Each showMenuDialog call clears and refills it, and the
     * click handler reads it back to turn the tapped row into a label.
     */
    private final ArrayList<String> casArrayMenu = new ArrayList<>();
    /**
     * The intent that launched this screen, captured in onCreate and replayed after a successful
     * status change so the list reloads.
     */
    private Intent starterIntent;

    public CasManagement() {
        super(R.layout.cas_managment_list, R.string.page_title_cliq_cas_management);
    }

    private void initView() {
        customersRV = findViewById(R.id.customersRV);
    }

    /**
     * Sends the status flag (S, A or D from menuSelector) for one customer, identified by branch
     * code, customer number and registration number as the record ID. On success it shows the
     * server message in green, then finishes and restarts this screen when OK is tapped; on an
     * empty body or an error code it shows the server message or a connection error.
     */
    public void updateCustomerStatus(String suspendDelFlag, CasMap casMap) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        MyRetrofit myRetrofit = new MyRetrofit(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        CasStatusUpdateReqDT requestDT = (CasStatusUpdateReqDT) myRetrofit.authMethod(new CasStatusUpdateReqDT(), "cas/cas-suspend-delete-cus", "M11CAS10");
        requestDT.setBranchCode(casMap.getBraCode());
        requestDT.setCustomerNo(casMap.getCusNum());
        requestDT.setFunName("M11CAS10");
        requestDT.setSuspendDelFlag(suspendDelFlag);
        requestDT.setRecordID(casMap.getRegNum());
        // The language code is "2" when the session locale contains "ar" and "1" otherwise.
        // requireNonNull throws NullPointerException when the session holds no languageLocal,
        // before any request is sent.
        requestDT.setLang(Objects.requireNonNull(userDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        requestDT.setClientId(userDetails.get("clientID"));

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).changeCasStatus(requestDT);
        call.enqueue(new retrofit2.Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    // A null body, as Retrofit returns for a non-2xx response, or any error code
                    // other than "0" counts as a failure.
                    if (response.body() == null || !response.body().getErrorCode().equals("0")) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CasManagement.this, (response.body() == null) ? getResources().
                                getString(R.string.connectionError) : response.body().getErrorMessage());
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.custom_dialog, null);

                        TextView dialogMsgTV = v.findViewById(R.id.dialogMessageTV);
                        dialogMsgTV.setText(response.body().getErrorMessage());
                        dialogMsgTV.setTextColor(Color.parseColor("#32AC71"));

                        Button okBtn = (v.findViewById(R.id.dialogOKBtn));
                        // The layout's own OK button is hidden so that only the dialog's positive
                        // button remains.
                        okBtn.setVisibility(View.GONE);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CasManagement.this);

                        alertDialogBuilder.setView(v).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        });
                        final AlertDialog alertDialog = alertDialogBuilder.create();
                        // The listener is attached in onShow because getButton returns the button
                        // only once the dialog is shown. Replacing its click listener also stops
                        // the default dismiss, so the tap only finishes this screen and restarts
                        // it.
                        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                                b.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                        startActivity(starterIntent);
                                    }
                                });
                            }
                        });
                        alertDialog.show();
                    }
                    // This final dismiss covers both branches, and the isShowing check keeps it
                    // harmless after an earlier dismiss.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while handling the response shows the general error only if the
                    // progress dialog was still up at that point.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CasManagement.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(CasManagement.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Fetches the customer's account data and forwards it, with the chosen CasMap, to the next
     * screen. A screenType of "add" opens RegisterCASUser with both objects in a Bundle under
     * "data" and "response". Any other value opens CasAliasesManagement with the CasMap under
     * "CusData" and the response under "response".
     */
    public void openCasUserScreen(CasMap casMap, String screenType) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getResources().getString(R.string.loading));

        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        MyRetrofit myRetrofit = new MyRetrofit(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        CasMapReqDT requestDT = (CasMapReqDT) myRetrofit.authMethod(new CasMapReqDT(), "cas/cas-accounts", "M11CAS10");
        requestDT.setBranchCode(casMap.getBraCode());
        requestDT.setCustomerNo(casMap.getCusNum());
        requestDT.setFunName("M11CAS10");
        requestDT.setLang(Objects.requireNonNull(userDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        requestDT.setClientId(userDetails.get("clientID"));
        Call<CasAccountRespDT> call = MyRetrofit.getInstance().create(this).getCasAliasType(requestDT);
        call.enqueue(new retrofit2.Callback<CasAccountRespDT>() {
            @Override
            public void onResponse(@NonNull Call<CasAccountRespDT> call, @NonNull Response<CasAccountRespDT> response) {
                try {
                    // The failure check is the same as in updateCustomerStatus: a null body or an
                    // error code other than "0".
                    if (response.body() == null || !response.body().getErrorCode().equals("0")) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CasManagement.this, (response.body() == null) ? getResources().
                                getString(R.string.connectionError) : response.body().getErrorMessage());
                    } else {
                        Intent i = null;
                        Log.e(TAG, "onResponse: resp is iKON 2 " + response.body().toString());
                        if (screenType.equals("add")) {
                            i = new Intent(CasManagement.this, RegisterCASUser.class);
                            Bundle b = new Bundle();
                            b.putSerializable("data", casMap);
                            b.putSerializable("response", response.body());
                            i.putExtras(b);
                            startActivity(i);
                        } else {
                            // For example, menuSelector passes "update", which takes this branch.
                            i = new Intent(CasManagement.this, CasAliasesManagement.class);
                            Bundle b = new Bundle();
                            i.putExtra("CusData", casMap);
                            b.putSerializable("response", response.body());
                            i.putExtras(b);
                            startActivity(i);
                        }

                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CasManagement.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CasAccountRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(CasManagement.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Requests the customer map for the session's own branch code and customer number. On success
     * it replaces casMapArrayList with a fresh copy of the returned list and installs a new
     * vertical adapter. An exception while binding only dismisses the dialog and shows no error.
     */
    public void loadCasUsers() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getResources().getString(R.string.loading));

        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        MyRetrofit myRetrofit = new MyRetrofit(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        CasMapReqDT dt = new CasMapReqDT();
        dt.setBranchCode(userDetails.get("branchCode"));
        dt.setCustomerNo(userDetails.get("customerNumber"));
        dt.setFunName("M11CAS10");
        dt.setLang(Objects.requireNonNull(userDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        dt.setClientId(userDetails.get("clientID"));

        CasMapReqDT requestDT = (CasMapReqDT) myRetrofit.authMethod(dt, "cas/casMap", "M11CAS10");
        Call<CasMapRespDT> call = MyRetrofit.getInstance().create(this).getCasUsers(requestDT);
        call.enqueue(new retrofit2.Callback<CasMapRespDT>() {
            @Override
            public void onResponse(@NonNull Call<CasMapRespDT> call, @NonNull Response<CasMapRespDT> response) {
                try {
                    if (response.body() == null || !response.body().getErrorCode().equals("0")) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CasManagement.this, (response.body() == null) ? getResources().
                                getString(R.string.connectionError) : response.body().getErrorMessage());
                    } else {

                        // A new list is built on each load, so positions used by showMenuDialog
                        // always refer to the list the current adapter shows.
                        casMapArrayList = new ArrayList<>();
                        casMapArrayList.addAll(response.body().getCasMap());
                        CasCustomersListAdapter myCustomRecyclerViewAdapter = new CasCustomersListAdapter(CasManagement.this, casMapArrayList);
                        customersRV.setLayoutManager(new LinearLayoutManager(CasManagement.this, RecyclerView.VERTICAL, false));
                        customersRV.setAdapter(myCustomRecyclerViewAdapter);
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CasMapRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(CasManagement.this, getString(R.string.generalError));
            }
        });
    }


    /**
     * Maps a menu label back to an action by comparing it against the same string resources
     * showMenuDialog used, so the two sets of strings must stay in step. Suspend, activate and
     * delete fall through to updateCustomerStatus with S, A or D. Aliases management calls
     * openCasUserScreen with "update", and account management opens CasAccountsManagement
     * directly. Any other label does nothing.
     */
    public void menuSelector(String menuItem, int position, CasMap itemCus) {

        String status = null;
        if (menuItem.equals(getResources().getString(R.string.suspend_customer))) {
            status = "S";
        } else if (menuItem.equals(getResources().getString(R.string.activate_customer))) {
            status = "A";
        } else if (menuItem.equals(getResources().getString(R.string.delete_customer))) {
            status = "D";
        } else if (menuItem.equals(getResources().getString(R.string.cliq_aliases_management))) {
            Log.e(TAG, "menuSelector: iKON 1 in ?????  ");
            openCasUserScreen(itemCus, "update");
            return;
        } else if (menuItem.equals(getResources().getString(R.string.cliq_account_management))) {
            Intent i = new Intent(CasManagement.this, CasAccountsManagement.class);
            i.putExtra("CusData", itemCus);
            startActivity(i);
            return;
        } else {
            return;
        }

        updateCustomerStatus(status, itemCus);
    }

    /**
     * initView must run before loadCasUsers because the response callback writes to customersRV.
     * starterIntent is captured afterward, which still comes before any callback, since Retrofit
     * delivers them later on the main thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadCasUsers();
        starterIntent = getIntent();
    }

    /**
     * Builds the action menu for the customer at the given position from its status. Status "1"
     * offers aliases and account management, and status "2" puts activation ahead of those two.
     * The icons array runs in parallel with casArrayMenu. For any other status both stay empty,
     * the loop adds no rows, and the dialog shows only Cancel.
     */
    public void showMenuDialog(int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        List<Map<String, Object>> data = new ArrayList<>();
        int[] icons = null;
        CasMap itemCus = casMapArrayList.get(position);
        casArrayMenu.clear();
        if (itemCus.getStatus().equals("1")) {
            casArrayMenu.add(getResources().getString(R.string.cliq_aliases_management));
            casArrayMenu.add(getResources().getString(R.string.cliq_account_management));
            icons = new int[]{R.drawable.ic_id_card, R.drawable.ic_account};
        } else if (itemCus.getStatus().equals("2")) {
            casArrayMenu.add(getResources().getString(R.string.activate_customer));
            casArrayMenu.add(getResources().getString(R.string.cliq_aliases_management));
            casArrayMenu.add(getResources().getString(R.string.cliq_account_management));

            icons = new int[]{R.drawable.ic_customer, R.drawable.ic_id_card, R.drawable.ic_account};
        }
        for (int i = 0; i < casArrayMenu.size(); i++) {
            Map<String, Object> datum = new HashMap<>();
            datum.put("image", icons[i]);
            datum.put("text", casArrayMenu.get(i));
            data.add(datum);
        }
        // Each row's "image" and "text" values go into the row layout's image and text views,
        // matched by index in the from and to arrays.
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.activity_alert_dialog_simple_adapter_row,
                new String[]{"image", "text"},
                new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView});
        // which is the row index into casArrayMenu, so menuSelector receives the label shown in
        // that row.
        alertDialog
                .setAdapter(adapter, (dialog, which) ->
                        menuSelector(casArrayMenu.get(which), position, itemCus));
        alertDialog.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.create();
        alertDialog.show();
    }


}
