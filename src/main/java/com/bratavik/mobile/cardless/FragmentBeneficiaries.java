/*
 * Lists the user's cardless-withdrawal beneficiaries and lets the user start a transfer to one or
 * delete one. onCreateView fires getList, whose asynchronous callback fills the beneficiaries
 * field and the list adapter. Tapping or long-pressing a row opens showMenuDialog, and the chosen
 * label goes to menuSelector. Each action first calls checkAuthority, a blocking server call that
 * returns a code and message, and proceeds only when the code is "0". Deletion runs through
 * deleteCardLess, which on success restarts the host activity so the list is fetched again.
 */
package com.bratavik.mobile.cardless;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.cardless.CardBenefListDT;
import com.bratavik.ws.datatransfer.cardless.CardLessBenefRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessDeleteBenefReqDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentBeneficiaries extends Fragment {

    /**
     * Raw list, filled only by getList when the server returns at least one entry. menuSelector
     * casts its items to CardBenefListDT and treats null or empty as nothing to act on.
     */
    public ArrayList beneficiaries = null;
    public CardLessBeneficiariesListAdapter beneficiariesAdapter;
    public ListView listView;
    /**
     * Set by checkAuthority only when the server reply carries an error code; the callers read the
     * returned array rather than these fields.
     */
    public String errorCode;
    public String errorMessage;


    /**
     * Returns a two-element array of code and message. A reply with a non-null error code returns
     * that pair as is, so "0" means permitted. A null reply gives "-1" with the connection error
     * text, a reply without a code gives "-1" with its message, and any exception gives "-1" with
     * the general error text. The call uses execute(), so it blocks the calling thread, which is
     * the UI thread when invoked from menuSelector.
     */
    private String[] checkAuthority(String functionName) {
        SessionManager session = new SessionManager(getActivity());
        HashMap<String, String> user = session.getSessionDetails();
        RequestCommonDT requestCommonDT = new RequestCommonDT();
        requestCommonDT.setLang(user.get("language"));
        requestCommonDT.setClientId(user.get("clientID"));
        requestCommonDT.setCustomerNo(user.get("customerNumber"));
        requestCommonDT.setFunctionName(functionName);
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());
        // authMethod receives the endpoint path and function name and returns the request object
        // that is then sent.
        requestCommonDT = myRetrofit.authMethod(requestCommonDT, "clientAuthority/getClientAuthorityN", functionName);
        RestApi autheniticationService = MyRetrofit.getInstance().create(getActivity());
        try {
            Response<ResponseCommonDT> response = autheniticationService.getClientAuthorityN(requestCommonDT).execute();
            ResponseCommonDT resp = response.body();
            if (resp != null && resp.getErrorCode() != null) {
                errorCode = resp.getErrorCode();
                errorMessage = resp.getErrorMessage();
                return new String[]{errorCode, errorMessage};
            }
            String msg = resp == null ? getActivity().getResources().getString(R.string.connectionError) : resp.getErrorMessage();
            return new String[]{"-1", msg};
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"-1", getActivity().getString(R.string.generalError)};
        }
    }

    /**
     * Sends an asynchronous delete request for one beneficiary id under a non-cancelable progress
     * dialog; each callback path dismisses that dialog.
     */
    private void deleteCardLess(String benId) {

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);// till the backend api responds
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show(); // show the progress bar till the back end api replies

        CardLessDeleteBenefReqDT requestCardLessDT = null;
        // Session Manager
        SessionManager session = new SessionManager(this.getActivity());
        // get user data from session
        HashMap<String, String> user = session.getSessionDetails();

        CardLessDeleteBenefReqDT cardLess = new CardLessDeleteBenefReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());

        Log.e("EEEEEEEEEEEEE", "benId>>>>>>>>>:" + benId);

        // setting Data into the delete request
        cardLess.setLang(user.get("language"));
        cardLess.setBraCode(user.get("branchCode"));
        cardLess.setBenefID(benId);

        // authMethod returns the request as its base type, so it is cast back to the delete
        // request before sending.
        requestCardLessDT = (CardLessDeleteBenefReqDT) myRetrofit.authMethod(cardLess, "cardLess/deleteBenCardless", "");
        Call<CardLessBenefRespDT> cardLessCall = MyRetrofit.getInstance().create(getActivity()).deleteBenCardless(requestCardLessDT);

        Log.e("REQUEST >>>>>>>>>", requestCardLessDT.toString());
        cardLessCall.enqueue(new Callback<CardLessBenefRespDT>() {
            public void onFailure(Call<CardLessBenefRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
            public void onResponse(Call<CardLessBenefRespDT> call, Response<CardLessBenefRespDT> response) {
                try {
                    // The body is read before it is checked, so a null body raises an exception;
                    // the catch block below handles it by only dismissing the dialog.
                    ArrayList<CardBenefListDT> beneficiaryList = response.body().getCardBenefDt();
                    if (beneficiaryList != null) {
                        // Success needs both a non-null beneficiary list and error code "0". Any
                        // other code shows the server's message, or the null-response text if
                        // there is none.
                        if (response.body() != null && response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.cancelCardLessTitle)
                                    .setMessage(response.body().getErrorMessage())
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Finishing the host activity and starting it again
                                            // with its own intent rebuilds this fragment, so
                                            // onCreateView calls getList and the deleted entry
                                            // disappears.
                                            getActivity().finish();
                                            startActivity(getActivity().getIntent());
                                        }
                                    })
                                    .show();
                        } else {
                            progressDialog.dismiss(); // Showing the response message from the back end API
                            CustomDialog.showDialogError(getActivity(), response.body() == null || response.body().getErrorMessage() == null? getString(R.string.responseIsNull) : response.body().getErrorMessage());
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }
                    // Covers the success branch, where the alert is shown without dismissing the
                    // progress dialog first.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("onFailure >>>>>>>>>", "Catch Exception .........");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Fetches the beneficiary list asynchronously. enqueue returns at once, so onCreateView
     * assigns listView before this callback uses it.
     */
    private void getList() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);// till the backend api responds
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show(); // show the progress bar till the back end api replies
        RequestCommonDT requestCommonDT = null;
        // Session Manager
        SessionManager session = new SessionManager(this.getActivity());
        // get user data from session
        HashMap<String, String> user = session.getSessionDetails();

        RequestCommonDT beneficiariesRequest = new RequestCommonDT();
        beneficiariesRequest.setLang(user.get("language"));

        MyRetrofit myRetrofit = new MyRetrofit(getActivity());

        // The same function name is checked by checkAuthority before a delete.
        beneficiariesRequest.setFunctionName("M11CPO10");
        requestCommonDT = myRetrofit.authMethod(beneficiariesRequest, "cardLess/beneficiaries", "");
        Call<CardLessBenefRespDT> cardLessCall = MyRetrofit.getInstance().create(getActivity()).cardLessBeneficiaries(requestCommonDT);
        Log.e("Request >>>>>>>>>", "cadReq Request:" + requestCommonDT.toString());
        cardLessCall.enqueue(new Callback<CardLessBenefRespDT>() {
            public void onFailure(Call<CardLessBenefRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            public void onResponse(Call<CardLessBenefRespDT> call, Response<CardLessBenefRespDT> response) {
                try {
                    ArrayList<CardBenefListDT> beneficiaryList = response.body().getCardBenefDt();
                    Log.e("Request >>>>>>>>>", "beneficiaryList Response:" + response.body().getCardBenefDt().toString());
                    if (beneficiaryList != null) {
                        // An empty list leaves the field and adapter as they were. On a first load
                        // that means beneficiaries stays null and menuSelector returns early.
                        if (beneficiaryList.size() > 0) {
                            beneficiaries = beneficiaryList;
                            beneficiariesAdapter = new CardLessBeneficiariesListAdapter(getActivity(), beneficiaries);
                            listView.setAdapter(beneficiariesAdapter);
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // permitAll lifts the thread policy, which lets checkAuthority's blocking network call run
        // on the UI thread from the menu handlers.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        View view = inflater.inflate(R.layout.card_less_beneficiares_fragment, container, false);
        getList();
        listView = view.findViewById(R.id.regBillsListView);
        // Long press and plain tap open the same menu. Returning true marks the long press as
        // handled, so no click follows it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showMenuDialog(position);
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showMenuDialog(position);
            }
        });

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the screen for adding a new beneficiary.
                Intent intentNewBeneficiaryActivity = new Intent(getActivity(), NewBeneficiaryCardLess.class);
                startActivity(intentNewBeneficiaryActivity);
            }
        });

        return view;
    }

    public void showMenuDialog(final int position) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // fromHtml("&nbsp;") adds a leading non-breaking space to the dialog title.
        builder.setTitle(Html.fromHtml("&nbsp;") + getString(R.string.shortcuts));
        final ArrayAdapter menuAdapter = new ArrayAdapter(getActivity(), R.layout.select_dialog_item, getResources().getStringArray(R.array.card_less_menu));
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // The adapter index maps back to the label text, and menuSelector decides the action by
        // comparing that text with localized strings.
        builder.setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String menuItem = (String) menuAdapter.getItem(id);
                menuSelector(menuItem, position);
            }
        });
        builder.show();
    }

    /**
     * position indexes beneficiaries directly, so it depends on the list view showing this same
     * list in the same order as the adapter built from it.
     */
    public void menuSelector(String menuItem, int position) {
        final CardBenefListDT selectedCardLess;
        if (beneficiaries != null && beneficiaries.size() > 0) {
            selectedCardLess = (CardBenefListDT) beneficiaries.get(position);
        } else {
            return;
        }
        // Matching is by displayed text, so the labels in card_less_menu must equal the
        // ben_transfers and delete strings exactly; an unmatched label does nothing.
        if (menuItem.equals(getResources().getString(R.string.ben_transfers))) {
            String F_name = "M01MON60";
            String[] F_items = checkAuthority(F_name);
            // Only code "0" opens the transfer. Any other code, including the "-1" fallbacks,
            // shows the returned message instead.
            if (F_items[0].equals("0")) {
                Intent i = new Intent(getActivity(), AcoTabActivity.class);
                // Passes the flag and the selected beneficiary's name, mobile number and id as
                // extras. The host activity is finished after the transfer screen is started.
                i.putExtra("traCardLess", true);
                i.putExtra("benName", selectedCardLess.getBenefName());
                i.putExtra("mobNum", selectedCardLess.getMobNum());
                i.putExtra("benId", selectedCardLess.getBenefID());
                startActivity(i);
                getActivity().finish();
            } else {
                CustomDialog.showCommonDialog(getActivity(), F_items[1]);
            }
        } else if (menuItem.equals(getResources().getString(R.string.delete))) {
            String F_name = "M11CPO10";
            String[] F_items = checkAuthority(F_name);
            if (F_items[0].equals("0")) {
                // The authority check happens before the confirmation, and the delete request is
                // sent only when the user confirms; choosing no does nothing.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.deleteEntry)
                        .setMessage(R.string.delete_beneficiary)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                deleteCardLess(selectedCardLess.getBenefID());
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                CustomDialog.showCommonDialog(getActivity(), F_items[1]);
            }
        }
    }
}
