/*
 * Shows one kind of saved beneficiary as a list screen, chosen by the beneficiaryType intent
 * extra, and lets the user open, pick, add, delete or edit entries. onCreate parses the type, sets
 * the title, wires the list, search box, edit toggle and add button, then starts one loader: the
 * bills task for type 5, the card-less request for type 6, or the general beneficiary request for
 * any other type. Each loader sends an authenticated Retrofit request, stores the returned list in
 * a field and sets the list adapter. Item clicks and the menu from showMenuDialog then read that
 * same field by position. Delete and edit first pass a server authority check and only continue
 * from inside its callback, and an acknowledged delete recreates the activity so the list reloads.
 */
package com.bratavik.mobile.beneficiary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyBeneficiaryListAdapter;
import com.bratavik.mobile.cardless.CardLessBeneficiariesListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryRespDT;
import com.bratavik.ws.datatransfer.billspayment.BillBenDT;
import com.bratavik.ws.datatransfer.billspayment.BillBenRespDT;
import com.bratavik.ws.datatransfer.billspayment.NewBillBenReqDT;
import com.bratavik.ws.datatransfer.cardless.CardBenefListDT;
import com.bratavik.ws.datatransfer.cardless.CardLessBenefRespDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * List screen for one beneficiary category; the category code in beneficiaryType decides the
 * title, the loader, the add and edit targets, and which list field item clicks read.
 */
public class Beneficiaries extends TemplateMng {

    /**
     * Map keys shared by the menu rows built in showMenuDialog and the SimpleAdapter's from-array,
     * so the two must stay identical.
     */
    private final String CUSTOM_ADAPTER_IMAGE = "image";
    private final String CUSTOM_ADAPTER_TEXT = "text";
    public ListView beneficiaryListView;
    public ITextView editTextView;
    /**
     * Holds the rows from the general beneficiary request; menuSelector and the item click index
     * into it by list position. It stays null for the bill and card-less types because
     * loadBeneficiaries is not run for them.
     */
    public ArrayList<BeneficiaryDT> beneficiaryCustomListView;
    public FloatingActionButton addBeneficiaryButton;
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;
    public MyBeneficiaryListAdapter beneficiaryAdapter;

    public RelativeLayout updateBenLayout;

    /**
     * Card-less rows for type 6. It starts empty rather than null, so the size check in the click
     * handler is safe before the response arrives.
     */
    public ArrayList<CardBenefListDT> cardLessBenList = new ArrayList<>();

    /**
     * Bill rows for type 5. setBillListData replaces this list on each call rather than appending
     * to it.
     */
    public ArrayList<BillBenDT> billCustomListView = new ArrayList<>();

    /**
     * Last authority result, written by both checkAuthority overloads from their Retrofit
     * callbacks and shared between them.
     */
    public String errorCode;
    public String errorMessage;

    /**
     * Category code passed to the server and to the next screens; onCreate overwrites it with the
     * intent extra before any request is sent.
     */
    public String beneficiaryType = "0";
    /**
     * Edit-mode flag toggled by the Edit/Done text view and read back through isVisible().
     */
    private boolean isVisible = false;

    /**
     * Hands the layout and default title to the template superclass; onCreate later replaces the
     * title when the type is 1, 2 or 4.
     */
    public Beneficiaries() {
        super(R.layout.beneficiares_activity, R.string.Page_title_beneficiary);
    }

    /*************************** CHECK AUTHORITY METHOD BASED ON FUNCTION ID (START) ******************************* */
    private String[] checkAuthority(String functionId) {
        // Builds the authority request from the session's language, client ID and customer number,
        // tagged with the function being checked.
        SessionManager sessionManager = new SessionManager(Beneficiaries.this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(Beneficiaries.this);

        RequestCommonDT checkAuthDT = new RequestCommonDT();
        checkAuthDT.setLang(sessionDetails.get("language"));
        checkAuthDT.setClientId(sessionDetails.get("clientID"));
        checkAuthDT.setCustomerNo(sessionDetails.get("customerNumber"));
        checkAuthDT.setFunctionName(functionId);

        RequestCommonDT requestDT = myRetrofit.authMethod(checkAuthDT, "clientAuthority/getClientAuthorityN", functionId);
        // enqueue runs the request asynchronously, so the callback below writes errorCode and
        // errorMessage only after this method has already built its return value.
        MyRetrofit.getInstance().create(Beneficiaries.this).getClientAuthorityN(requestDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode() != null) {
                        errorCode = response.body().getErrorCode();
                        errorMessage = response.body().getErrorMessage();

                    } else {
                        CustomDialog.showDialogError(Beneficiaries.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                CustomDialog.showDialogError(Beneficiaries.this, getString(R.string.generalError));
            }
        });
        // Reads the shared fields as they stand when the request is queued; a null errorCode is
        // reported as "0".
        return new String[]{errorCode == null ? "0" : errorCode, errorMessage};
    }

    /**
     * Asks the server whether the current client may use functionId and runs onGranted only when
     * the returned error code is exactly "0". Any other code shows the server's message in a
     * common dialog, and a missing body shows a connection error. Retrofit on Android delivers
     * callbacks on the main thread, so onGranted may show dialogs and start activities directly.
     */
    private void checkAuthority(String functionId, Runnable onGranted) {
        HashMap<String, String> sessionDetails = new SessionManager(Beneficiaries.this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(Beneficiaries.this);

        RequestCommonDT checkAuthDT = new RequestCommonDT();
        checkAuthDT.setLang(sessionDetails.get("language"));
        checkAuthDT.setClientId(sessionDetails.get("clientID"));
        checkAuthDT.setCustomerNo(sessionDetails.get("customerNumber"));
        checkAuthDT.setFunctionName(functionId);

        // authMethod wraps the request with the endpoint path and function ID before it is sent;
        // the path must match the getClientAuthorityN service call below.
        RequestCommonDT requestDT = myRetrofit.authMethod(checkAuthDT, "clientAuthority/getClientAuthorityN", functionId);
        MyRetrofit.getInstance().create(Beneficiaries.this).getClientAuthorityN(requestDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    // A body with a null error code is treated like a missing body and goes to the
                    // error branch, which then shows the body's own message.
                    if (response.body() != null && response.body().getErrorCode() != null) {
                        errorCode = response.body().getErrorCode();
                        errorMessage = response.body().getErrorMessage();
                        // errorCode cannot be null here because the enclosing condition already
                        // checked it.
                        if (errorCode.equals("0")) {
                            onGranted.run();
                        } else {
                            CustomDialog.showCommonDialog(Beneficiaries.this, errorMessage);
                        }
                    } else {
                        CustomDialog.showDialogError(Beneficiaries.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                CustomDialog.showDialogError(Beneficiaries.this, getString(R.string.generalError));
            }
        });
    }

    /************************** CHECK AUTHORITY METHOD BASED ON FUNCTION ID (END)********************************* */

    public void loadCardLessBeneficiaries() {
        // Non-cancelable so the user cannot act on the list while the request is in flight; every
        // branch below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        RequestCommonDT requestDT = new RequestCommonDT();
        MyRetrofit myRetrofit = new MyRetrofit(Beneficiaries.this);
        // An empty function name is passed to authMethod, and the card-less function code is set
        // on the wrapped request afterwards, so that value is the one sent.
        RequestCommonDT requestBenListDT = myRetrofit.authMethod(requestDT, "cardLess/beneficiaries", "");
        requestBenListDT.setFunctionName("M11CPO10");
        MyRetrofit.getInstance().create(Beneficiaries.this).cardLessBeneficiaries(requestBenListDT).enqueue(new Callback<CardLessBenefRespDT>() {
            @Override
            public void onResponse(Call<CardLessBenefRespDT> call, Response<CardLessBenefRespDT> response) {
                try {
                    // Collapses a missing body and a missing list into null so a single check
                    // covers both.
                    ArrayList<CardBenefListDT> cardBenefListDT = response.body() == null ? null : response.body().getCardBenefDt();
                    // Both a null and an empty list leave the screen through onBackPressed, so a
                    // user with no card-less beneficiaries returns to the previous screen instead
                    // of seeing an empty list.
                    if (cardBenefListDT != null && cardBenefListDT.size() > 0) {
                        cardLessBenList = cardBenefListDT;
                        beneficiaryListView.setAdapter(new CardLessBeneficiariesListAdapter(Beneficiaries.this, cardLessBenList));
                    } else {
                        progressDialog.dismiss();
                        onBackPressed();
                    }
                    // Covers the success path; in the else branch the dialog is already dismissed,
                    // so the isShowing guard prevents a second dismiss.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The error dialog appears only if the exception struck while the progress
                    // dialog was still up, which is before either dismissal above.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(Beneficiaries.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(Call<CardLessBenefRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A transport failure on this load ends the session through LogoutService rather
                // than showing a retry message.
                LogoutService.kickedOut(Beneficiaries.this);
            }
        });
    }

    /**
     * Deletes one beneficiary by ID within the current category and branch, then shows the
     * server's message in a dialog whose OK button recreates the activity so the list reloads.
     * Callers reach this only after the authority check in menuSelector and the user's
     * confirmation.
     */
    public void deleteBeneficiary(String mBeneficiaryId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();


        HashMap<String, String> sessionDetails = new SessionManager(Beneficiaries.this).getSessionDetails();
        BeneficiaryReqDT requestDT = new BeneficiaryReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(Beneficiaries.this);
        requestDT.setBranchCode(sessionDetails.get("branchCode"));
        requestDT.setBeneficiaryId(mBeneficiaryId);

        // The category goes with the ID, so the same ID under another type value would address a
        // different record.
        requestDT.setBenfType(beneficiaryType);

        // The cast relies on authMethod handing back the same BeneficiaryReqDT instance type it
        // was given.
        requestDT = (BeneficiaryReqDT) myRetrofit.authMethod(requestDT, "ben/delBen", "");
        MyRetrofit.getInstance().create(Beneficiaries.this).deleteBenef(requestDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode() != null) {
                        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Beneficiaries.this);
                        alertDialog.setIcon(R.drawable.ic_action_info_outline);
                        // Error code "0" colours the message green and any other code red; both
                        // are underlined and rendered through Html.fromHtml. For example, code "0"
                        // with message "Deleted" becomes green underlined "Deleted".
                        String mString = response.body().getErrorCode().equalsIgnoreCase("0") ? ("<u><font color='#32AC71'>" + response.body().getErrorMessage() + "</font></u>") : ("<u><font color='#E7492E'>" + response.body().getErrorMessage() + "</font></u>");
                        alertDialog
                                .setMessage(Html.fromHtml(mString))
                                .setCancelable(false)
                                .setPositiveButton(Beneficiaries.this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Recreating reruns onCreate with the same intent, so the
                                        // list is reloaded from the server without the deleted
                                        // row.
                                        Beneficiaries.this.recreate();
                                    }
                                });
                        alertDialog.show();
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(Beneficiaries.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // The result dialog is built before this point, so the progress dialog closes
                    // behind it on the success path.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(Beneficiaries.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Unlike the two load methods, a failed delete only shows an error and keeps the
                // session.
                CustomDialog.showDialogError(Beneficiaries.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Loads the general beneficiary list for beneficiaryType and the session branch, stores it in
     * beneficiaryCustomListView and sets a filterable adapter. A response without a list leaves
     * the screen, while an empty list keeps the screen open with no adapter set.
     */
    public void loadBeneficiaries() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        // Kept in fields rather than locals; BillsAsyncTask also assigns these same fields.
        sessionManager = new SessionManager(Beneficiaries.this);
        sessionDetails = sessionManager.getSessionDetails();
        BeneficiaryReqDT requestDT = new BeneficiaryReqDT();
        requestDT.setBenfType(beneficiaryType);
        requestDT.setBranchCode(sessionDetails.get("branchCode"));
        MyRetrofit myRetrofit = new MyRetrofit(Beneficiaries.this);
        BeneficiaryReqDT requestBenListDT = (BeneficiaryReqDT) myRetrofit.authMethod(requestDT, "ben/retrieveBenefList", "");
        MyRetrofit.getInstance().create(Beneficiaries.this).retrieveBeneficiaries(requestBenListDT).enqueue(new Callback<BeneficiaryRespDT>() {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(@NonNull Call<BeneficiaryRespDT> call, @NonNull Response<BeneficiaryRespDT> response) {
                try {
                    Log.e("", "response.body():BENEFICIARY " + (response.body() == null ? null : response.body().getBeneficiaryDt()));

                    if (response.body() != null && response.body().getBeneficiaryDt() != null) {
                        beneficiaryCustomListView = response.body().getBeneficiaryDt();

                        // A non-null but empty list sets no adapter, so beneficiaryAdapter stays
                        // null and the search box does nothing.
                        if (beneficiaryCustomListView != null && beneficiaryCustomListView.size() > 0) {
                            beneficiaryAdapter = new MyBeneficiaryListAdapter(Beneficiaries.this, beneficiaryCustomListView);
                            beneficiaryListView.setAdapter(beneficiaryAdapter);
                        }
                    } else {
                        // Missing body or missing list: close the progress dialog first, then
                        // leave the screen.
                        progressDialog.dismiss();
                        onBackPressed();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(Beneficiaries.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A transport failure on this load ends the session through LogoutService.
                LogoutService.kickedOut(Beneficiaries.this);
            }
        });
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Acts on the menu choice for the row at List_position: "0" opens the details screen, and "1"
     * deletes after an authority check and a yes/no confirmation. The third branch compares the
     * choice to the localized Edit string and, after the same check, opens the add screen that
     * matches types 1, 2 or 4 in edit mode. Nothing happens when no general list has loaded.
     */
    public void menuSelector(String mMenuSelectedItem, int List_position) {

        if (beneficiaryCustomListView != null && beneficiaryCustomListView.size() > 0) {
            // List_position must be a valid index into beneficiaryCustomListView, or get() throws.
            final BeneficiaryDT beneficiaryItem = beneficiaryCustomListView.get(List_position);

            // Copied to a final local so the delete confirmation lambda can capture it.
            final String beneficiaryId = beneficiaryItem.getBeneficiaryId();
            if (mMenuSelectedItem.equals("0")) {
                Intent intent = new Intent(Beneficiaries.this, BeneficiaryDetails.class);
                // CLEAR_TOP removes activities above an existing BeneficiaryDetails in the task
                // instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("DT", beneficiaryItem);

                intent.putExtra("beneficiaryType", beneficiaryType);

                startActivity(intent);
            } else if (mMenuSelectedItem.equals("1")) {

                // Delete and edit share one authority function code; the confirmation dialog is
                // built only inside the granted callback.
                checkAuthority("M09REM40", () -> {
                    new AlertDialog.Builder(Beneficiaries.this).setTitle(R.string.deleteEntry).setMessage(R.string.delete_beneficiary).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteBeneficiary(beneficiaryId);
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                });
            } else if (mMenuSelectedItem.equals(getResources().getString(R.string.edit))) {

                checkAuthority("M09REM40", () -> {

                    Intent intent = null;
                    // Types other than 1, 2 and 4 return without starting anything, which also
                    // keeps intent non-null below.
                    if (Integer.parseInt(beneficiaryType) == 1) {
                        intent = new Intent(Beneficiaries.this, NewBeneficiaryInsideTheBank.class);
                    } else if (Integer.parseInt(beneficiaryType) == 2) {
                        intent = new Intent(Beneficiaries.this, NewBeneficiaryInternational.class);
                    } else if (Integer.parseInt(beneficiaryType) == 4) {
                        intent = new Intent(Beneficiaries.this, NewBeneficiaryLocal.class);
                    } else {
                        return;
                    }

                    // The extra tells the add screen to open in edit mode with the beneficiary
                    // passed as "DT".
                    intent.putExtra("editBenFromQuickAction", true);
                    intent.putExtra("DT", beneficiaryItem);
                    intent.putExtra("beneficiaryType", beneficiaryType);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // This screen finishes, so returning from the edit screen does not come back
                    // to the stale list.
                    finish();
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The extra must hold a number; a missing or non-numeric value makes each parseInt below
        // throw and stops onCreate.
        beneficiaryType = getIntent().getStringExtra("beneficiaryType");
        if (Integer.parseInt(beneficiaryType) == 1)
            setTitle(R.string.Page_title_inside_the_bank_beneficiary);
        else if (Integer.parseInt(beneficiaryType) == 2)
            setTitle(R.string.Page_title_external_transfer_beneficiary);
        else if (Integer.parseInt(beneficiaryType) == 4)
            setTitle(R.string.Page_title_local_beneficiary);
        else
            setTitle(R.string.Page_title_beneficiary);


        addBeneficiaryButton = findViewById(R.id.add_benef_txt_view);
        updateBenLayout = findViewById(R.id.updateBenLay);
        // Hides the update controls when the screen is opened only to pick a beneficiary.
        // getExtras() must be non-null, which already holds since beneficiaryType was read from
        // the extras.
        if (getIntent().getExtras().getBoolean("ChoseBeneficiary") || getIntent().getExtras().getBoolean("NIPBeneficiary"))
            updateBenLayout.setVisibility(View.GONE);
        beneficiaryListView = findViewById(R.id.beneficiaryListView);
        beneficiaryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {


                // Type 6 reads from cardLessBenList because the adapter set by
                // loadCardLessBeneficiaries shows card-less rows rather than BeneficiaryDT rows.
                if (Integer.parseInt(beneficiaryType) == 6) {
                    if (cardLessBenList != null && cardLessBenList.size() > 0) {
                        CardBenefListDT cardBenefListDT = cardLessBenList.get(position);
                        // Choosing mode returns the picked row as the "DT" extra with RESULT_OK to
                        // the calling activity and closes this screen.
                        if (getIntent().getExtras().getBoolean("ChoseBeneficiary")) {
                            updateBenLayout.setVisibility(View.GONE);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DT", cardBenefListDT);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();//finishing activity
                            // Returning here keeps the pick from also entering the general branch
                            // below; the details path has no return and goes on to that branch,
                            // where it acts only if beneficiaryCustomListView holds rows.
                            return;
                        } else {
                            Intent intent = new Intent(Beneficiaries.this, BeneficiaryDetails.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DT", cardBenefListDT);
                            intent.putExtras(bundle);
                            intent.putExtra("beneficiaryType", beneficiaryType);
                            startActivity(intent);
                            finish();
                        }
                    }
                }

                // Type 5 does nothing on click; its bill rows are only stored in
                // billCustomListView and never bound to the list here.
                if (Integer.parseInt(beneficiaryType) == 5) {

                } else {
                    if (beneficiaryCustomListView != null && beneficiaryCustomListView.size() > 0) {
                        // Taken from the adapter rather than from the field, so with a search
                        // filter applied the row under the finger is the one returned.
                        final Serializable beneficiaryItem = (Serializable) parent.getItemAtPosition(position);

                        if (getIntent().getExtras().getBoolean("ChoseBeneficiary")) {
                            updateBenLayout.setVisibility(View.GONE);
                            Bundle bundle = new Bundle();
                            // The cast requires the adapter's rows to be BeneficiaryDT, which
                            // holds when MyBeneficiaryListAdapter was built from
                            // beneficiaryCustomListView.
                            bundle.putSerializable("DT", (BeneficiaryDT) beneficiaryItem);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();//finishing activity
                        } else {
                            Intent intent = new Intent(Beneficiaries.this, BeneficiaryDetails.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DT", beneficiaryItem);
                            intent.putExtras(bundle);
                            intent.putExtra("beneficiaryType", beneficiaryType);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });

        SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The adapter exists only after a non-empty general list has loaded; until then,
                // and for types 5 and 6, typing filters nothing.
                if (beneficiaryAdapter != null)
                    beneficiaryAdapter.getFilter().filter(newText);
                // Returning false leaves the default SearchView handling in place.
                return false;
            }
        });


        editTextView = findViewById(R.id.edit_benef_txt_view);
        editTextView.setText(R.string.edit);
        // Each tap flips the edit flag and swaps the label between Edit and Done, so the two stay
        // in step as long as both start in the same state; the label is set to Edit just above and
        // the flag starts false.
        editTextView.setOnClickListener(v -> {
            if (isVisible()) {
                setVisible(false);
            } else {
                setVisible(true);
            }
            if (editTextView.getText().toString().equals(getString(R.string.edit))) {
                editTextView.setText(R.string.done);
            } else {
                editTextView.setText(R.string.edit);
            }
            // Lets views inside list rows take focus.
            beneficiaryListView.setItemsCanFocus(true);
        });

        addBeneficiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picks the add screen for the category and forwards the type; any other type
                // opens the local screen without a type extra.
                Intent intent = null;
                if (Integer.parseInt(beneficiaryType) == 1) {
                    intent = new Intent(Beneficiaries.this, NewBeneficiaryInsideTheBank.class);
                    intent.putExtra("beneficiaryType", beneficiaryType);
                } else if (Integer.parseInt(beneficiaryType) == 2) {
                    intent = new Intent(Beneficiaries.this, NewBeneficiaryInternational.class);
                    intent.putExtra("beneficiaryType", beneficiaryType);
                } else if (Integer.parseInt(beneficiaryType) == 4) {
                    intent = new Intent(Beneficiaries.this, NewBeneficiaryLocal.class);
                    intent.putExtra("beneficiaryType", beneficiaryType);
                } else {
                    intent = new Intent(Beneficiaries.this, NewBeneficiaryLocal.class);
                }
                startActivity(intent);
                // Closes the list so a new beneficiary is seen only when the screen is opened
                // again and reloads.
                finish();
            }
        });


        // Exactly one loader runs per screen: 5 for bills, 6 for card-less, and every other code
        // for the general list.
        if (Integer.parseInt(beneficiaryType) == 5) {
            new BillsAsyncTask().execute();
        } else if (Integer.parseInt(beneficiaryType) == 6) {
            loadCardLessBeneficiaries();
        } else {
            loadBeneficiaries();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class BillsAsyncTask extends AsyncTask<Void, Integer, BillBenRespDT> {

        /**
         * Created in onPreExecute; onPostExecute dismisses it without a null check, so it depends
         * on onPreExecute having run first, which AsyncTask's ordering ensures.
         */
        public ProgressDialog progressDialog;

        private BillsAsyncTask() {
        }

        @SuppressLint("WrongThread")
        @Override
        public BillBenRespDT doInBackground(Void... params) {
            // The response object starts empty and is returned even when the try block throws, so
            // onPostExecute receives a non-null value in both cases.
            BillBenRespDT billBenRespDT = new BillBenRespDT();
            try {
                sessionManager = new SessionManager(Beneficiaries.this);
                sessionDetails = sessionManager.getSessionDetails();

                NewBillBenReqDT serviceReqDT = new NewBillBenReqDT();
                // The request carries the session's language, customer number and branch code.
                serviceReqDT.setLang(sessionDetails.get("language"));
                serviceReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
                serviceReqDT.setBranchCode(sessionDetails.get("branchCode"));
                new MyRetrofit(Beneficiaries.this);

                LogoutService.kickedOut(Beneficiaries.this, billBenRespDT.getErrorCode(), billBenRespDT.getErrorMessage());
            } catch (Exception e) {

                e.printStackTrace();
                // Any exception in the background step ends the session.
                LogoutService.kickedOut(Beneficiaries.this);
            }
            return billBenRespDT;
        }

        @Override
        public void onPostExecute(BillBenRespDT serviceDT) {
            super.onPostExecute(serviceDT);

            // The null check guards callers passing null; doInBackground itself returns a non-null
            // object.
            if (serviceDT != null) {
                setBillListData(serviceDT);
            }

            // Dismissed on every path, whether or not any rows were stored.
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(Beneficiaries.this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Copies each bill row from the response into a fresh billCustomListView, in order.
     * getBillBenDt() must return a non-null list or the loop throws, and an empty list leaves an
     * empty field.
     */
    public void setBillListData(BillBenRespDT respDT) {

        billCustomListView = new ArrayList<>();

        for (int i = 0; i < respDT.getBillBenDt().size(); i++) {
            BillBenDT billsCustomDT = respDT.getBillBenDt().get(i);
            billCustomListView.add(billsCustomDT);
        }
    }

    /**
     * Copies each row from the response into a fresh beneficiaryCustomListView, replacing the
     * earlier list. getBeneficiaryDt() must return a non-null list, and this sets no adapter, so
     * the screen does not change by itself.
     */
    public void setListData(BeneficiaryRespDT respDT) {
        beneficiaryCustomListView = new ArrayList<>();
        for (int i = 0; i < respDT.getBeneficiaryDt().size(); i++) {
            BeneficiaryDT beneficiaryCustomDT = respDT.getBeneficiaryDt().get(i);
            beneficiaryCustomListView.add(beneficiaryCustomDT);
        }
    }

    /**
     * Overrides Activity.setVisible to store only the edit-mode flag; because super is not called,
     * Activity's own window visibility change does not happen through this method.
     */
    @Override
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Shows the per-row options menu for List_position unless the screen was opened to pick a
     * beneficiary. A missing ChoseBeneficiary extra counts as not picking.
     */
    public void showMenuDialog(int List_position) {
        if (!getIntent().hasExtra("ChoseBeneficiary") || !getIntent().getExtras().getBoolean("ChoseBeneficiary")) {
            AlertDialog.Builder listDialog = new AlertDialog.Builder(Beneficiaries.this);
            // Row x of the menu uses icon x from this array, so the beneficiary_menu string array
            // must hold no more than two entries or the loop throws.
            int[] intMenuArray = {R.drawable.ic_details_, R.drawable.ic_delete};
            List<Map<String, Object>> listItems = new ArrayList<>();


            // The menu length comes from the string array, so menu text and the menuSelector
            // indices "0" and "1" follow the order of that resource.
            int size = getResources().getStringArray(R.array.beneficiary_menu).length;
            for (int x = 0; x < size; x++) {
                Map<String, Object> itemMap = new HashMap<>();
                itemMap.put(CUSTOM_ADAPTER_IMAGE, intMenuArray[x]);
                itemMap.put(CUSTOM_ADAPTER_TEXT, getResources().getStringArray(R.array.beneficiary_menu)[x]);
                Log.e("TAG", "showMenuDialog: itemMap " + itemMap);

                listItems.add(itemMap);
            }
            SimpleAdapter adapter = new SimpleAdapter(this, listItems, R.layout.activity_alert_dialog_simple_adapter_row,
                    new String[]{CUSTOM_ADAPTER_IMAGE, CUSTOM_ADAPTER_TEXT},
                    new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView});

            listDialog.setAdapter(adapter, (dialog, which) -> {
                // The tapped index becomes the string code menuSelector matches; for example,
                // tapping the second row sends "1", the delete path.
                String strItem = String.valueOf(which);
                Log.e("TAG", "showMenuDialog: strItem " + strItem);
                menuSelector(strItem, List_position);
            });
            // Cancel only closes the menu and does nothing else.
            listDialog.setNegativeButton(R.string.cancel,
                    (dialog, which) -> dialog.dismiss());
            listDialog.create();
            listDialog.show();
        }
    }
}
