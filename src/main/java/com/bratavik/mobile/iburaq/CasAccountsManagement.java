/*
 * Shows the accounts linked to one customer record, opens a per-account menu, and deletes an
 * account through a server call. onCreate reads the customer record from the "CusData" extra, and
 * getAccounts then fetches the account list asynchronously and fills the RecyclerView.
 * showMenuDialog takes a row position, looks it up in aliasAccounts and sends the chosen entry
 * through menuSelector; the delete entry reaches changeAccountStatus. After a successful delete,
 * the activity finishes and restarts from the intent that launched it, so the list is fetched
 * again. aliasAccounts stays null until the first successful list response.
 */
package com.bratavik.mobile.iburaq;

import android.annotation.SuppressLint;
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
import com.bratavik.mobile.adapter.CasCustomersAccListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.AliasAccount;
import com.bratavik.mobile.iburaq.dt.CasAccountsListReqDT;
import com.bratavik.mobile.iburaq.dt.CasAccountsListRespDT;
import com.bratavik.mobile.iburaq.dt.CasAccountsStatusUpdateReqDT;
import com.bratavik.mobile.iburaq.dt.CasMap;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CasAccountsManagement extends TemplateMng {

    private static final String TAG = "CasAccountsManagement";
    /**
     * Customer record taken from the "CusData" extra; its registration number is sent as recordID
     * in both the list request and the status request.
     */
    private CasMap CustomerData;
    private RecyclerView customerAccountsRV;
    /**
     * Accounts from the last successful list response. Both showMenuDialog and the add button read
     * it, so it is null before that response arrives.
     */
    private List<AliasAccount> aliasAccounts;
    private FloatingActionButton addAccount;
    /**
     * Menu labels, rebuilt each time the menu opens. The click handler turns the tapped index back
     * into a label through this list.
     */
    private final ArrayList<String> casArrayMenu = new ArrayList<>();
    /**
     * Intent that launched this screen, reused to start a fresh instance after a successful
     * delete.
     */
    private Intent starterIntent;

    public CasAccountsManagement() {
        super(R.layout.cas_accounts_managment_list, R.string.cliq_account_management);
    }

    /**
     * Called from onCreate after super.onCreate, before any other method touches these views.
     */
    private void initView() {
        customerAccountsRV = findViewById(R.id.customerAccountsRV);
        addAccount = findViewById(R.id.addAccount);
    }

    /**
     * Posts a suspend/delete request for one account; operationType goes into suspendDelFlag ("D"
     * from menuSelector). The progress dialog cannot be cancelled, so the screen stays blocked
     * until one of the callbacks dismisses it.
     */
    public void changeAccountStatus(String operationType, AliasAccount item) {

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loading));
        progress.show();

        SessionManager manager = new SessionManager(this);
        HashMap<String, String> user = manager.getSessionDetails();
        // authMethod gets the empty request, the service path and the function code; its result is
        // cast back to the request type before the fields are filled.
        CasAccountsStatusUpdateReqDT req = (CasAccountsStatusUpdateReqDT) new MyRetrofit(this).authMethod(new CasAccountsStatusUpdateReqDT(), "cas/cas-suspend-delete-alias", "M11CAS10");
        req.setBranchCode(user.get("branchCode"));
        req.setFunName("M11CAS10");
        req.setSuspendDelFlag(operationType);
        req.setRecordID(CustomerData.getRegNum());

        req.setBic(item.getBic());
        // The server timestamp is cut down to yyyy-MM-dd by parseDate, which gives null if the
        // value does not parse.
        req.setOpeningDate(parseDate(item.getOpeningDate()));
        req.setClosingDate("");
        req.setAccountCurrency(item.getCurrency());
        req.setAccountType(item.getType());
        req.setAccRecID(item.getRecordId());

        // requireNonNull throws before the call is sent if the session has no languageLocal.
        String lang = user.get("languageLocal");
        Objects.requireNonNull(lang);
        // Any locale containing "ar" sends "2" and every other sends "1"; for example "ar" gives
        // "2" and "en" gives "1".
        if (lang.contains("ar")) req.setLang("2");
        else req.setLang("1");
        req.setClientId(user.get("clientID"));


        Call<CasAccountsListRespDT> call = MyRetrofit.getInstance().create(CasAccountsManagement.this).changeCasAccountsStatus(req);
        Log.e(TAG, "changeCasAccountsStatus: req " + req.toString());
        call.enqueue(new Callback<CasAccountsListRespDT>() {
            @Override
            public void onResponse(@NonNull Call<CasAccountsListRespDT> call, @NonNull Response<CasAccountsListRespDT> response) {

                try {
                    // Error code "0" means success. A null body takes the else branch and shows
                    // the connection error instead of the server message.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        if (progress.isShowing()) progress.dismiss();
                        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated with no parent because the AlertDialog takes over the view.
                        @SuppressLint("InflateParams") View localView = li.inflate(R.layout.custom_dialog, null);

                        TextView message = localView.findViewById(R.id.dialogMessageTV);
                        message.setText(R.string.operationSucc);
                        message.setTextColor(Color.parseColor("#32AC71"));


                        Button button = localView.findViewById(R.id.dialogOKBtn);
                        // The layout's own OK button is hidden; the dialog's positive button is
                        // used instead.
                        button.setVisibility(View.GONE);

                        AlertDialog.Builder builder = new AlertDialog.Builder(CasAccountsManagement.this);
                        // Empty handler; the real click behaviour is attached in onShow below.
                        builder.setView(localView).setPositiveButton(android.R.string.ok, (dialog, which) -> {

                        });

                        AlertDialog dialog = builder.create();

                        // The positive button only exists once the dialog is shown, so its
                        // listener is replaced here. A tap then finishes and restarts the screen
                        // instead of just closing the dialog.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                            @Override
                            public void onShow(DialogInterface dialog) {

                                Button dialogButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                                dialogButton.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        // finish comes before the restart, so the old instance
                                        // does not stay on the back stack under the new one, which
                                        // calls getAccounts again and shows the list without the
                                        // deleted account.
                                        finish();
                                        startActivity(getStarterIntent(CasAccountsManagement.this));

                                    }
                                });
                            }
                        });

                        dialog.show();
                    } else {
                        progress.dismiss();
                        CustomDialog.showDialogError(CasAccountsManagement.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // Runs on every path; the isShowing check keeps a second dismiss from doing
                    // anything.
                    if (progress.isShowing())
                        progress.dismiss();
                } catch (Exception e) {

                    // Any exception while handling the response, for example a null error code,
                    // ends in the general error dialog.
                    e.printStackTrace();
                    if (progress.isShowing())
                        progress.dismiss();
                    CustomDialog.showDialogError(CasAccountsManagement.this, getString(R.string.generalError));
                }

            }

            @Override
            public void onFailure(@NonNull Call<CasAccountsListRespDT> call, @NonNull Throwable t) {
                // Network or conversion failures arrive here instead of in onResponse.
                if (progress.isShowing())
                    progress.dismiss();
                CustomDialog.showDialogError(CasAccountsManagement.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Fetches every account for CustomerData's registration number and binds it to the
     * RecyclerView.
     */
    public void getAccounts() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loading));
        progress.show();

        SessionManager manager = new SessionManager(this);
        HashMap<String, String> user = manager.getSessionDetails();
        CasAccountsListReqDT req = (CasAccountsListReqDT) new MyRetrofit(this).authMethod(new CasAccountsListReqDT(), "cas/cas-get_alias-manag", "M11CAS10");
        req.setBranchCode(user.get("branchCode"));
        req.setFunName("M11CAS10");
        req.setRecordID(CustomerData.getRegNum());

        String lang = user.get("languageLocal");
        Objects.requireNonNull(lang);
        if (lang.contains("ar")) req.setLang("2");
        else req.setLang("1");
        req.setClientId(user.get("clientID"));


        Call<CasAccountsListRespDT> call = MyRetrofit.getInstance().create(CasAccountsManagement.this).getAccountsList(req);
        call.enqueue(new Callback<CasAccountsListRespDT>() {
            @Override
            public void onResponse(@NonNull Call<CasAccountsListRespDT> call, @NonNull Response<CasAccountsListRespDT> response) {

                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // The list is replaced and a new adapter is built on each successful
                        // response, so the adapter always holds the current list object.
                        aliasAccounts = response.body().getAccountResponse();
                        CasCustomersAccListAdapter adapter = new CasCustomersAccListAdapter(CasAccountsManagement.this, aliasAccounts);
                        customerAccountsRV.setLayoutManager(new LinearLayoutManager(CasAccountsManagement.this, LinearLayoutManager.VERTICAL, false));
                        customerAccountsRV.setAdapter(adapter);

                    } else {
                        progress.dismiss();
                        CustomDialog.showDialogError(CasAccountsManagement.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    if (progress.isShowing())
                        progress.dismiss();
                } catch (Exception e) {

                    e.printStackTrace();
                    if (progress.isShowing())
                        progress.dismiss();
                    CustomDialog.showDialogError(CasAccountsManagement.this, getString(R.string.generalError));
                }

            }

            @Override
            public void onFailure(@NonNull Call<CasAccountsListRespDT> call, @NonNull Throwable t) {
                if (progress.isShowing())
                    progress.dismiss();
                CustomDialog.showDialogError(CasAccountsManagement.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Matches the tapped label against the same localized strings that built the menu. The update
     * entry only writes a log line, and delete sends "D".
     */
    public void menuSelector(String item, int position, AliasAccount account) {
        if (item.equals(getResources().getString(R.string.update_account))) {
            Log.e(TAG, "menuSelector: changed to do nothing ");
        } else if (item.equals(getResources().getString(R.string.delete_account)))
            changeAccountStatus("D", account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Must be read before getAccounts, which needs its registration number.
        CustomerData = (CasMap) getIntent().getSerializableExtra("CusData");
        getAccounts();
        starterIntent = getIntent();

        addAccount.setOnClickListener(v -> {

            Intent intent = new Intent(CasAccountsManagement.this, AddCasAccounts.class);
            Bundle data = new Bundle();
            data.putSerializable("CusData", CustomerData);
            // The list is passed as Serializable, so its runtime type must serialize. It is null
            // if the list has not loaded yet.
            data.putSerializable("aliasAccounts", (Serializable) aliasAccounts);
            intent.putExtras(data);
            startActivity(intent);
        });
    }

    /**
     * Turns a value shaped yyyy-MM-dd'T'HH:mm:ss into just its yyyy-MM-dd part. Both formats use
     * the default time zone, so the date does not shift; text that does not match logs a stack
     * trace and returns null.
     */
    public String parseDate(String dateToParse) {
        SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String reformattedStr = null;
        try {
            reformattedStr = format.format(fromFormat.parse(dateToParse));


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return reformattedStr;
    }

    /**
     * position indexes aliasAccounts, so the list must already be loaded. The account is captured
     * here, so the menu keeps acting on it even if the list is replaced while the menu is open.
     */
    public void showMenuDialog(final int position) {

        final AliasAccount account = aliasAccounts.get(position);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Icons pair by index with the labels below: the first goes with update and the second
        // with delete. The array must be at least as long as casArrayMenu.
        int[] images = {R.drawable.ic_id_card, R.drawable.ic_delete};

        casArrayMenu.clear();
        casArrayMenu.add(getResources().getString(R.string.update_account));
        casArrayMenu.add(getResources().getString(R.string.delete_account));


        // Each map holds an icon and a label under the keys that the SimpleAdapter maps onto the
        // row's image and text views.
        List<Map<String, Object>> imagesList = new ArrayList<>();

        int size = casArrayMenu.size();
        for (int i = 0; i < size; i++) {
            Map<String, Object> image = new HashMap<>();
            image.put("image", images[i]);
            image.put("text", casArrayMenu.get(i));
            imagesList.add(image);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, imagesList, R.layout.activity_alert_dialog_simple_adapter_row, new String[]{"image", "text"}, new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView});
        // which is the row index, so casArrayMenu.get(which) gives back the label that
        // menuSelector compares.
        dialog.setAdapter(simpleAdapter, (dialog1, which) -> menuSelector(casArrayMenu.get(which), position, account));

        dialog.setNegativeButton(R.string.cancel, (dialog13, which) -> dialog13.dismiss());
        dialog.create();
        dialog.show();
    }

    /**
     * Static accessor for another class to read the instance's list.
     */
    public static List getAliasAccounts(CasAccountsManagement casAccountsManagement) {
        return casAccountsManagement.aliasAccounts;
    }

    /**
     * Replaces the instance's list and returns the same list. The adapter already on the
     * RecyclerView is not rebuilt.
     */
    public static List setAliasAccounts(CasAccountsManagement casAccountsManagement, List aliasAccounts) {
        casAccountsManagement.aliasAccounts = aliasAccounts;
        return aliasAccounts;
    }

    public static RecyclerView getCustomerAccountsRV(CasAccountsManagement casAccountsManagement) {
        return casAccountsManagement.customerAccountsRV;
    }

    /**
     * Returns null before onCreate has stored the launch intent.
     */
    public static Intent getStarterIntent(CasAccountsManagement casAccountsManagement) {
        return casAccountsManagement.starterIntent;
    }
}
