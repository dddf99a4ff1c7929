/*
 * Shows aliases fetched from the server in a vertical list and lets the user delete one. onCreate
 * finds the views and starts loadAliases, which hands the fetched aliases to AliasesListAdapter.
 * That adapter's more button calls back into showMenuDialog, whose delete choice reaches
 * deleteAlias through menuSelector. Both network calls follow one pattern: show a non-cancelable
 * progress dialog, build a request through MyRetrofit.authMethod with the session's branch code,
 * enqueue it, then dismiss the dialog and report errors in the callbacks. A successful delete
 * restarts the activity with its own intent, so the list is fetched again.
 */
package com.bratavik.mobile.iburaqaliasmanagement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RequestCommonWithBranchDT;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaqaliasmanagement.dt.AliasAccountInfo;
import com.bratavik.mobile.iburaqaliasmanagement.dt.AliasAccountRespDT;
import com.bratavik.mobile.iburaqaliasmanagement.dt.ContactDetail;
import com.bratavik.mobile.iburaqaliasmanagement.dt.DeleteAliasReqDT;
import com.bratavik.mobile.iburaqaliasmanagement.dt.DeleteAliasRespDT;
import com.bratavik.mobile.iburaqaliasmanagement.dt.OriginalPartyDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AliasesListManagement extends TemplateMng {
    private static final String TAG = "AliasesListManagement";
    private RecyclerView aliasList;
    private FloatingActionButton addAccount;

    public AliasesListManagement() {
        super(R.layout.cas_accs_managment_list, R.string.alias_management);
    }

    /**
     * Caches the list and the add button; it must run before loadAliases because the response
     * callback writes to aliasList.
     */
    private void initView() {
        aliasList = findViewById(R.id.customerAccountsRV);
        addAccount = findViewById(R.id.addAccount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // set the aliases list
        loadAliases();
    }

    /**
     * Static accessor for the given activity's list view, which stays null until that activity's
     * onCreate has run initView.
     */
    public static RecyclerView getAliasList(AliasesListManagement aliasesListManagement) {
        return aliasesListManagement.aliasList;
    }

    /**
     * Fetches the alias list asynchronously; the progress dialog blocks input until a callback
     * dismisses it, and the list is filled only from onResponse.
     */
    public void loadAliases() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager session = new SessionManager(this);
        HashMap<String, String> userDetails = session.getSessionDetails();
        RequestCommonWithBranchDT req = new RequestCommonWithBranchDT();
        // The request is replaced by what authMethod returns for this service path and code, then
        // cast back so the branch code can still be set on it.
        req = (RequestCommonWithBranchDT) new MyRetrofit(this).authMethod(req, "pal/instantpay/get-aliases", "M01IPL10");
        // The branch code comes from the session map and is null when the session holds no
        // branchCode entry.
        req.setBranchCode(userDetails.get("branchCode"));

        MyRetrofit myRetrofit = MyRetrofit.getInstance();
        Call<AliasAccountRespDT> res = myRetrofit.create(this, "https://mobile.bank.example/mobile-banking-v24-2/").getAliases(req);
        res.enqueue(new Callback<AliasAccountRespDT>() {
            @Override
            public void onFailure(@NonNull Call<AliasAccountRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(AliasesListManagement.this, AliasesListManagement.this.getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<AliasAccountRespDT> call, @NonNull Response<AliasAccountRespDT> response) {
                try {
                    // Success needs a body whose error code is the string 0; a null error code
                    // throws here and is handled by the catch below.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // The adapter reads the response's alias list directly, so a null list
                        // shows an empty screen rather than failing.
                        AliasesListAdapter adapter = new AliasesListAdapter(AliasesListManagement.this, response.body().getAliasAccount());
                        aliasList.setLayoutManager(new LinearLayoutManager(AliasesListManagement.this, RecyclerView.VERTICAL, false));
                        aliasList.setAdapter(adapter);

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A missing body, as Retrofit gives for a non-2xx HTTP response, shows the
                        // connection error; otherwise the server's own message is shown.
                        CustomDialog.showDialogError(AliasesListManagement.this,
                                response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // This runs after both branches, so the success path also dismisses the
                    // dialog; the isShowing check makes the repeat after the error branch
                    // harmless.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The error dialog appears only while the progress dialog is still up, so an
                    // exception thrown after it was dismissed is only logged.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(AliasesListManagement.this, getString(R.string.generalError));
                    }
                }
            }
        });
    }

    /**
     * Opens the per-row action menu built from the alias_options string array, each row pairing
     * the icon at the same index in images with its text.
     */
    public void showMenuDialog(final int itemPosition, AliasAccountInfo aliasAccountInfo) {

        // No menu while a beneficiary is being chosen
        if (getIntent().hasExtra("ChoseBeneficiary") &&
                getIntent().getExtras().getBoolean("ChoseBeneficiary"))
            return;


        AlertDialog.Builder menuBuilder = new AlertDialog.Builder(this);
        int[] images = {R.drawable.ic_delete};
        List<Map<String, Object>> alertDialogItems = new ArrayList<>();
        // The options array is read from resources on each pass; images needs an entry for every
        // option, since it is indexed by the same i.
        for (int i = 0; i < getResources().getStringArray(R.array.alias_options).length; i++) {

            Map<String, Object> item = new HashMap<>();
            item.put("image", images[i]);
            item.put("text", getResources().getStringArray(R.array.alias_options)[i]);
            alertDialogItems.add(item);
        }

        // SimpleAdapter matches keys to views by position in the two arrays: image fills the
        // ImageView and text fills the TextView.
        ListAdapter adapter = new SimpleAdapter(this, alertDialogItems, R.layout.activity_alert_dialog_simple_adapter_row,
                new String[]{"image", "text"}, new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView});
        // The tapped row index becomes a string, so index 0, the first option, reaches
        // menuSelector as 0 and means delete.
        menuBuilder.setAdapter(adapter, (dialog, which) -> menuSelector(String.valueOf(which), itemPosition, aliasAccountInfo));

        menuBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        menuBuilder.create();
        menuBuilder.show();
    }

    /**
     * Only choice 0 does anything, calling deleteAlias with the record from the tapped row; every
     * other index is ignored.
     */
    public void menuSelector(String which, int itemPosition, AliasAccountInfo aliasAccountInfo) {
        if (which.equals("0")) {
            // delete alias
            deleteAlias(aliasAccountInfo);
        }
    }

    /**
     * Asks the server to remove one alias from its account, with the same dialog, session and
     * callback handling as loadAliases.
     */
    public void deleteAlias(AliasAccountInfo aliasAccountInfo) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager session = new SessionManager(this);
        HashMap<String, String> userDetails = session.getSessionDetails();
        DeleteAliasReqDT req = new DeleteAliasReqDT();
        req = (DeleteAliasReqDT) new MyRetrofit(this).authMethod(req, "pal/instantpay/deleteAlias", "M01IDP10");
        req.setBranchCode(userDetails.get("branchCode"));
        // The request names the account by the record's registered account number and carries a
        // one-entry contact list holding the alias type and value to remove.
        OriginalPartyDetails originalPartyDetails = new OriginalPartyDetails();
        originalPartyDetails.setAcctId(aliasAccountInfo.getAcctRegNumber());
        ContactDetail contactDetail = new ContactDetail();
        contactDetail.setAliasType(aliasAccountInfo.getAliasType());
        contactDetail.setAliasValue(aliasAccountInfo.getAliasRegNumber());
        List<ContactDetail> listContactDetail = new ArrayList<>();
        listContactDetail.add(contactDetail);

        originalPartyDetails.setContactDetailList(listContactDetail);

        originalPartyDetails.setAcctId(aliasAccountInfo.getAcctRegNumber());
        req.setOriginalPartyDetails(originalPartyDetails);

        MyRetrofit myRetrofit = MyRetrofit.getInstance();
        Call<DeleteAliasRespDT> res = myRetrofit.create(this, "https://mobile.bank.example/mobile-banking-v24-2/").deleteAlias(req);
        res.enqueue(new Callback<DeleteAliasRespDT>() {
            @Override
            public void onFailure(@NonNull Call<DeleteAliasRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(AliasesListManagement.this, AliasesListManagement.this.getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<DeleteAliasRespDT> call, @NonNull Response<DeleteAliasRespDT> response) {
                try {
                    // On success the activity's own intent is started again, so a new instance
                    // runs onCreate and reloads the list from the server.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // reload the screen to refresh the list
                        startActivity(getIntent());

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(AliasesListManagement.this,
                                response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(AliasesListManagement.this, getString(R.string.generalError));
                    }
                }
            }
        });
    }
}
