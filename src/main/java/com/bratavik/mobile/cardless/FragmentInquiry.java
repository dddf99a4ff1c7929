/*
 * Shows the customer's cardless payments in a list and lets them view one, resend its password or
 * cancel it. onCreateView inflates the layout and starts getList, which fills the list field and
 * the adapter from the inquiry service. Tapping a row whose status is "1" opens showMenuDialog,
 * and the chosen menu text goes to menuSelector. menuSelector either calls paymentDetails
 * directly, or runs a server authority check and then a confirm dialog before resendPassword or
 * cancelCardLess. Each network method builds its request from session values, passes it through
 * MyRetrofit.authMethod, enqueues it, and keeps a non-cancelable progress dialog up until its
 * callback ends; an error code of "0" counts as success.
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

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.cardless.CardLessInqListDT;
import com.bratavik.ws.datatransfer.cardless.CardLessInqReqDT;
import com.bratavik.ws.datatransfer.cardless.CardLessInqRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessResendRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that owns the list screen and every network call made from it, so all callbacks update
 * this fragment's views and fields.
 */
public class FragmentInquiry extends Fragment {


    private static final String TAG = "FragmentInquiry";
    /**
     * Last result of checkAuthority, written in its callback just before onGranted runs or the
     * message is shown; within this class they are read only inside that callback.
     */
    public String errorCode, errorMessage;
    /**
     * Assigned in onCreateView after getList has been enqueued; getList's callback later gives it
     * its adapter.
     */
    public ListView listView;
    /**
     * Raw list of CardLessInqListDT rows that stays null until getList receives a non-empty
     * result. The adapter is built on this same list object, so a row position from a click
     * indexes the entry shown in that row.
     */
    public ArrayList cardLessInqList = null;


    /**
     * Fetches one payment by id and opens InquiryDetails with its fields. The parameter holds a
     * payment id string and shadows the list field of the same name.
     */
    private void paymentDetails(String cardLessInqList) {


        // Non-cancelable so the user can't act on the screen mid-request; each branch of both
        // callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        String message = this.getResources().getString(R.string.loading);
        progressDialog.setMessage(message);
        progressDialog.show();

        // The session map supplies the language, branch, customer and client values that every
        // request here carries.
        SessionManager session = new SessionManager(getActivity());
        final HashMap<String, String> sessionDetails = session.getSessionDetails();
        final CardLessInqReqDT cardLessInqReqDT = new CardLessInqReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());


        Log.e("EEEEEEEEEEEEE", "benId>>>>>>>>>:" + cardLessInqList);

        // Request header from the session, plus the fixed function name and the payment id to look
        // up.
        cardLessInqReqDT.setLang(sessionDetails.get("language"));
        cardLessInqReqDT.setBraCode(sessionDetails.get("branchCode"));
        cardLessInqReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        cardLessInqReqDT.setClientId(sessionDetails.get("clientID"));
        cardLessInqReqDT.setFunctionName("M11CPO60");
        cardLessInqReqDT.setPaymentId(cardLessInqList);
        // The object that authMethod returns for this service path is what gets sent, not the one
        // just built, so it is cast back to the request type.
        CardLessInqReqDT requestDTWithEncryption = (CardLessInqReqDT) myRetrofit.authMethod(cardLessInqReqDT, "cardLess/retPayDetails", "");
        RestApi restApi = MyRetrofit.getInstance().create(getActivity());
        Log.e("REQUEST >>>>>>>>>", requestDTWithEncryption.toString());
        Call<CardLessInqRespDT> myCall = restApi.retPayDetails(requestDTWithEncryption);
        // enqueue returns at once and the callback runs later, so the progress dialog must be
        // dismissed inside the callback, not here.
        myCall.enqueue(new Callback<CardLessInqRespDT>() {
            @Override
            public void onResponse(Call<CardLessInqRespDT> call, Response<CardLessInqRespDT> response) {
                try {
                    // Diagnostic logging only, guarded so a missing body or list doesn't throw
                    // before the real checks below.
                    if (response.body() != null && response.body().getCardLessInqListDt() != null) {
                        Log.e("1Request >>>>>>>>>", "beneficiaryList Response:" + response.body().getCardLessInqListDt());
                        Log.e("2Request >>>>>>>>>", "beneficiaryList Response:" + response.body().getCardLessInqListDt().toString());
                        Log.e("3Request >>>>>>>>>", "beneficiaryList Response:" + response.body().getCardLessInqListDt().size());
                    }

                    if (response.body() != null) {

                        Log.e(TAG, "onResponse: response.body() " + response.body());

                        // Only the string "0" is success; a null error code falls through to the
                        // responseIsNull dialog.
                        if (response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")) {
                            // Success with an empty or missing list is reported as no data rather
                            // than as an error.
                            if (response.body().getCardLessInqListDt() != null && response.body().getCardLessInqListDt().size() > 0) {

                                // Only the first entry of the reply is used, since the request
                                // asked for a single payment id.
                                CardLessInqListDT inquiryListDT =
                                        response.body().getCardLessInqListDt().get(0);

                                // Each field of the entry is passed as a string extra under its
                                // own key, so InquiryDetails must read these same key names.
                                Intent i = new Intent(getActivity(), InquiryDetails.class);
                                Log.e(TAG, "onResponse: errorCode");

                                i.putExtra("paymentId", inquiryListDT.getPaymentId());
                                i.putExtra("benefName", inquiryListDT.getBenefName());
                                i.putExtra("benefMobNum", inquiryListDT.getBenefMobNum());
                                i.putExtra("amount", inquiryListDT.getAmount());
                                i.putExtra("payStatus", inquiryListDT.getPayStatus());
                                i.putExtra("payDate", inquiryListDT.getPayDate());
                                i.putExtra("statusDesc", inquiryListDT.getStatusDesc());
                                i.putExtra("source", inquiryListDT.getSource());
                                i.putExtra("debitAccount", inquiryListDT.getDebitAccount());
                                i.putExtra("expDate", inquiryListDT.getExpDate());

                                // The progress dialog is still showing here; the isShowing check
                                // after the branches dismisses it.
                                startActivity(i);

                            } else {
                                progressDialog.dismiss();
                                CustomDialog.showDialogError(getActivity(), getString(R.string.noDataFound));
                            }
                        } else {
                            progressDialog.dismiss();
                            // A non-"0" code shows the generic responseIsNull text here, not the
                            // server's message.
                            CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }

                    // Covers the success path, the only branch that does not dismiss the dialog
                    // itself.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();


                } catch (Exception e) {

                    // Any exception in the handling above ends here, so the dialog is still closed
                    // and the screen is not left blocked.
                    e.printStackTrace();

                    Log.e("onFailure >>>>>>>>>", "Catch Exception .........");

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();


                }

            }

            @Override
            public void onFailure(Call<CardLessInqRespDT> call, Throwable t) {
                // A transport failure only closes the dialog and logs; the user sees no message.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("onFailure... ", "getMessage:" + t.getMessage());

            }
        });
    }

    /**
     * Loads all cardless payments for the session's customer and binds them to listView. Called
     * from onCreateView; nothing here calls it again on the same fragment instance.
     */
    public void getList() {

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        String message = this.getResources().getString(R.string.loading);
        progressDialog.setMessage(message);
        progressDialog.show();


        SessionManager session = new SessionManager(getActivity());
        final HashMap<String, String> sessionDetails = session.getSessionDetails();
        final CardLessInqReqDT cardLessInqReqDT = new CardLessInqReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());


        // Same header as the single-payment lookup, but no payment id, so the service returns the
        // full list.
        cardLessInqReqDT.setLang(sessionDetails.get("language"));
        cardLessInqReqDT.setBraCode(sessionDetails.get("branchCode"));
        cardLessInqReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        cardLessInqReqDT.setClientId(sessionDetails.get("clientID"));
        cardLessInqReqDT.setFunctionName("M11CPO60");
        // Uses the list-inquiry path; the request object and its function name match
        // paymentDetails.
        CardLessInqReqDT requestDTWithEncryption = (CardLessInqReqDT) myRetrofit.authMethod(cardLessInqReqDT, "cardLess/cardLessInq", "");
        RestApi restApi = MyRetrofit.getInstance().create(getActivity());
        Log.e("Request >>>>>>>>>", "cad Inquiry Request:" + requestDTWithEncryption.toString());
        Call<CardLessInqRespDT> myCall = restApi.cardLessInq(requestDTWithEncryption);
        myCall.enqueue(new Callback<CardLessInqRespDT>() {
            @Override
            public void onResponse(Call<CardLessInqRespDT> call, Response<CardLessInqRespDT> response) {
                try {
                    // With a null body these logging calls throw, so control goes straight to the
                    // catch, which closes the dialog; no empty-state message is shown.
                    Log.e("1Request >>>>>>>>>", "beneficiaryList Response:" + response.body().getCardLessInqListDt());
                    Log.e("2Request >>>>>>>>>", "beneficiaryList Response:" + response.body().getCardLessInqListDt().toString());
                    Log.e("3Request >>>>>>>>>", "beneficiaryList Response:" + response.body().getCardLessInqListDt().size());


                    // A non-null, non-empty result replaces the shared list field and gets a new
                    // adapter; anything else leaves the field and listView as they were.
                    ArrayList<CardLessInqListDT> result = response.body().getCardLessInqListDt();
                    if (result != null) {
                        if (result.size() > 0) {
                            //set data list
                            cardLessInqList = result;

                            // The adapter receives the same list object that the click listeners
                            // and menuSelector index into.
                            CardLessInquiryListAdapter adapter = new CardLessInquiryListAdapter(getActivity(), cardLessInqList);
                            listView.setAdapter(adapter);

                        } else {
                            // An empty list only closes the dialog, so the screen keeps whatever
                            // it showed before.
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                    // The success branch does not dismiss, so this final check closes the dialog
                    // on that path.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();


                } catch (Exception e) {

                    // Exceptions, including one from a null body, close the dialog quietly after
                    // the stack trace.
                    e.printStackTrace();

                    Log.e("Catch Exception >>>>>", ">>>>> Error Exception.........");

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CardLessInqRespDT> call, Throwable t) {
                // On failure the list stays as it was and only a log line is written.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("onFailure... ", "getMessage:" + t.getMessage());

            }
        });
    }

    /**
     * Acts on the menu entry chosen for row position. The entry is matched by its display text
     * against string resources, so the menu array and these resources must hold identical text in
     * the current language.
     */
    public void menuSelector(String menuItem, int position) {
        // Does nothing until getList has stored a non-empty list, which also keeps the get below
        // from hitting a null list.
        if (cardLessInqList != null && cardLessInqList.size() > 0) {
            // Captured as final so the dialog listeners created later still see this row's payment
            // id.
            final CardLessInqListDT inquiryListDT = (CardLessInqListDT) cardLessInqList.get(position);

            // Details need no authority check and are fetched straight away.
            if (menuItem.equals(getResources().getString(R.string.Page_title_transDetails))) {
                Log.e(TAG, "menuSelector: 0");

                paymentDetails(inquiryListDT.getPaymentId());
            }
            // The three checks are independent ifs, so text that matches none of them does
            // nothing.
            if (menuItem.equals(getResources().getString(R.string.resend_pass))) {
                // The dialog is built only inside onGranted, so the user is asked to confirm only
                // after the server grants the given function name.
                checkAuthority("M01MON60", () -> {
                    Log.e(TAG, "menuSelector: 1");

                    // Confirmation step: only the positive button sends the resend request.
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.resend_pass)
                            .setMessage(getResources().getString(R.string.resendPassToBen))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Goes through the static helper, since inside the anonymous
                                    // listener the fragment is reached as FragmentInquiry.this.
                                    invokeResendPassword(FragmentInquiry.this, inquiryListDT.getPaymentId())
                                    ;
                                }
                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // The negative button does nothing; the builder closes the dialog on its
                        // own.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                });
            }
            // Cancellation follows the same check-then-confirm flow as resend, with its own
            // function name and dialog texts.
            if (menuItem.equals(getResources().getString(R.string.cancelPayment))) {
                checkAuthority("M11CPO60", () -> {
                    Log.e(TAG, "menuSelector: 2");

                    new AlertDialog.Builder(getActivity()).setTitle(R.string.cancelCardLessTitle)
                            .setMessage(getResources().getString(R.string.cancelCardLess))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends the cancel request for the captured row's payment id
                                    // once the user confirms.
                                    invokeCancelCardLess(FragmentInquiry.this, inquiryListDT.getPaymentId())
                                    ;
                                }
                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
                });
            }
        }
    }

    /**
     * Static entry point that forwards to the private resendPassword of the given fragment.
     */
    public static void invokeResendPassword(FragmentInquiry context, String args) {
        context.resendPassword(args);

    }

    /**
     * Static entry point that forwards to the private cancelCardLess of the given fragment.
     */
    public static void invokeCancelCardLess(FragmentInquiry context, String args) {
        context.cancelCardLess(args);

    }

    /**
     * Asks the service to change the status of one payment. On success it shows the server's
     * message and restarts the host activity so the list is loaded again.
     */
    private void cancelCardLess(String args) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        String message = this.getResources().getString(R.string.loading);
        progressDialog.setMessage(message);
        progressDialog.show();

        SessionManager session = new SessionManager(getActivity());
        final HashMap<String, String> sessionDetails = session.getSessionDetails();
        final CardLessInqReqDT cardLessInqReqDT = new CardLessInqReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());


        Log.e("EEEEEEEEEEEEE", "benId>>>>>>>>>:" + args);
        cardLessInqReqDT.setLang(sessionDetails.get("language"));
        cardLessInqReqDT.setBraCode(sessionDetails.get("branchCode"));
        cardLessInqReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        cardLessInqReqDT.setClientId(sessionDetails.get("clientID"));
        cardLessInqReqDT.setFunctionName("M11CPO60");
        cardLessInqReqDT.setPaymentId(args);

        // Same request shape as the detail lookup; only the service path differs.
        CardLessInqReqDT requestDTWithEncryption = (CardLessInqReqDT) myRetrofit.authMethod(cardLessInqReqDT, "cardLess/changeStatus", "");
        RestApi restApi = MyRetrofit.getInstance().create(getActivity());
        Log.e("REQUEST >>>>>>>>>", requestDTWithEncryption.toString());
        Call<CardLessResendRespDT> myCall = restApi.changeStatus(requestDTWithEncryption);
        myCall.enqueue(new Callback<CardLessResendRespDT>() {
            @Override
            public void onResponse(Call<CardLessResendRespDT> call, Response<CardLessResendRespDT> response) {
                try {
                    // Logging only, guarded against a missing body or list.
                    if (response.body() != null && response.body().getCardLessInqListDt() != null) {
                        Log.e("1Request >>>>>>>>>", "cancelCardLess Response:" + response.body().getCardLessInqListDt());
                        Log.e("2Request >>>>>>>>>", "cancelCardLess Response:" + response.body().getCardLessInqListDt().toString());
                        Log.e("3Request >>>>>>>>>", "cancelCardLess Response:" + response.body().getCardLessInqListDt().size());
                    }
                    if (response.body() != null) {
                        // On "0" the server's message is shown in a dialog instead of the generic
                        // error handling.
                        if (response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")) {
                            // The progress dialog is not dismissed in this branch; the isShowing
                            // check below closes it while this result dialog stays open.
                            new AlertDialog.Builder(getActivity()).setTitle(R.string.cancelCardLessTitle)
                                    .setMessage(response.body().getErrorMessage())
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Finishing and then starting the activity's own
                                            // intent rebuilds the screen, so getList runs again
                                            // and shows the new status.
                                            getActivity().finish();
                                            startActivity(getActivity().getIntent());
                                        }
                                    }).show();
                        } else {
                            progressDialog.dismiss();
                            // Shows the server's message when it has one, else the generic
                            // responseIsNull text.
                            CustomDialog.showDialogError(getActivity(), (response.body().getErrorMessage()) == null ? getString(R.string.responseIsNull) : response.body().getErrorMessage());
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }
                    // Closes the progress dialog on the success path, where it was left open.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();


                } catch (Exception e) {

                    e.printStackTrace();

                    Log.e("Catch Exception >>>>>", ">>>>> Error Exception.........");

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();


                }
            }

            @Override
            public void onFailure(Call<CardLessResendRespDT> call, Throwable t) {
                // A transport failure closes the dialog and logs; no message reaches the user.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("onFailure... ", "getMessage:" + t.getMessage());

            }
        });
    }

    /**
     * Asks the service to resend the password for one payment. On success it shows the server's
     * message and recreates the host activity.
     */
    private void resendPassword(String args) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        String message = this.getResources().getString(R.string.loading);
        progressDialog.setMessage(message);
        progressDialog.show();

        SessionManager session = new SessionManager(getActivity());
        final HashMap<String, String> sessionDetails = session.getSessionDetails();
        final CardLessInqReqDT cardLessInqReqDT = new CardLessInqReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());


        Log.e("EEEEEEEEEEEEE", "benId>>>>>>>>>:" + args);
        cardLessInqReqDT.setLang(sessionDetails.get("language"));
        cardLessInqReqDT.setBraCode(sessionDetails.get("branchCode"));
        cardLessInqReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        cardLessInqReqDT.setClientId(sessionDetails.get("clientID"));
        cardLessInqReqDT.setFunctionName("M11CPO60");
        cardLessInqReqDT.setPaymentId(args);
        // Same request shape as cancelCardLess; only the path and the RestApi method differ.
        CardLessInqReqDT requestDTWithEncryption = (CardLessInqReqDT) myRetrofit.authMethod(cardLessInqReqDT, "cardLess/resendPassword", "");
        RestApi restApi = MyRetrofit.getInstance().create(getActivity());
        Log.e("REQUEST >>>>>>>>>", requestDTWithEncryption.toString());
        Call<CardLessResendRespDT> myCall = restApi.resendPassword(requestDTWithEncryption);
        myCall.enqueue(new Callback<CardLessResendRespDT>() {
            @Override
            public void onResponse(Call<CardLessResendRespDT> call, Response<CardLessResendRespDT> response) {
                try {
                    if (response.body() != null && response.body().getCardLessInqListDt() != null) {
                        Log.e("1Request >>>>>>>>>", "beneficiaryList Response:" + response.body().getCardLessInqListDt());
                        Log.e("2Request >>>>>>>>>", "beneficiaryList Response:" + response.body().getCardLessInqListDt().toString());
                        Log.e("3Request >>>>>>>>>", "beneficiaryList Response:" + response.body().getCardLessInqListDt().size());
                    }
                    if (response.body() != null) {
                        // Extra logging that runs before the error-code check.
                        Log.e("1Request >>>>>>>>>", "1.beneficiaryList Response:" + response.body().getCardLessInqListDt());
                        if (response.body().getErrorCode() != null && response.body().getErrorCode().equals("0")) {
                            Log.e("1Request >>>>>>>>>", "2.beneficiaryList Response:" + response.body().getCardLessInqListDt());
                            // The success dialog shows the server's message under the resend
                            // title.
                            new AlertDialog.Builder(getActivity()).setTitle(R.string.resend_pass)
                                    .setMessage(response.body().getErrorMessage())
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // recreate rebuilds the activity and its fragments,
                                            // which reloads the list through onCreateView and
                                            // getList.
                                            getActivity().recreate();
                                        }
                                    }).show();
                        } else {
                            progressDialog.dismiss();
                            // Falls back to the generic responseIsNull text when the server sends
                            // no message.
                            CustomDialog.showDialogError(getActivity(), (response.body().getErrorMessage()) == null ? getString(R.string.responseIsNull) : response.body().getErrorMessage());
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();


                } catch (Exception e) {

                    e.printStackTrace();

                    Log.e("Catch Exception >>>>>", ">>>>> Error Exception.........");

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();


                }
            }

            @Override
            public void onFailure(Call<CardLessResendRespDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("onFailure... ", "getMessage:" + t.getMessage());

            }
        });
    }
    /**
     * Opens the action menu for the row at position. The text of the chosen entry is handed to
     * menuSelector, so the entries in card_less_inq_menu must match the string resources that
     * menuSelector compares against.
     */
    public void showMenuDialog(int position) {
        new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        // Html.fromHtml("&nbsp;") becomes a single non-breaking space when joined to the string,
        // so the title starts with that space.
        builderSingle.setTitle(Html.fromHtml("&nbsp;") + getString(R.string.shortcuts));

        // The menu entries come from a string array resource and are shown with the
        // select_dialog_item layout.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.select_dialog_item,
                getResources().getStringArray(R.array.card_less_inq_menu));

        // Cancel only closes the menu without acting on the row.
        builderSingle.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        // which is the index of the tapped entry, so getItem returns its text as shown.
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                // The row position captured when the menu opened is passed through unchanged.
                menuSelector(strName, position);
            }
        });
        builderSingle.show();
    }

    /**
     * Runs onGranted only when the server answers with error code "0" for the function. Any other
     * code shows the server's message, and no answer shows an error.
     */
    private void checkAuthority(String functionName, Runnable onGranted) {
        // Builds a common request carrying the function name to be checked and sends it to the
        // client-authority service.
        SessionManager session = new SessionManager(getActivity());
        final HashMap<String, String> sessionDetails = session.getSessionDetails();
        final RequestCommonDT requestCommonDT = new RequestCommonDT();

        // setting Header of the RequestCommonDT
        requestCommonDT.setLang(sessionDetails.get("language"));
        // Unlike the cardless requests, no branch code is set on this request.
        requestCommonDT.setClientId(sessionDetails.get("clientID"));
        requestCommonDT.setCustomerNo(sessionDetails.get("customerNumber"));

        // setting Body of the RequestCommonDT
        requestCommonDT.setFunctionName(functionName);

        MyRetrofit myRetrofit = new MyRetrofit(getActivity());
        // The function name is passed to authMethod as the third argument as well as set on the
        // request.
        RequestCommonDT requestDTWithEncryption = myRetrofit.authMethod(requestCommonDT, "clientAuthority/getClientAuthorityN", functionName);
        RestApi restApi = MyRetrofit.getInstance().create(getActivity());
        Call<ResponseCommonDT> responseCommonDTCall = restApi.getClientAuthorityN(requestDTWithEncryption);

        responseCommonDTCall.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    // The body must carry a non-null error code for the granted-or-denied decision
                    // below.
                    if (response.body() != null && response.body().getErrorCode() != null) {
                        errorCode = response.body().getErrorCode();
                        errorMessage = response.body().getErrorMessage();
                        // Only "0" runs onGranted; any other code shows the server's message in a
                        // common dialog.
                        if (errorCode.equals("0")) {
                            onGranted.run();
                        } else {
                            CustomDialog.showCommonDialog(getActivity(), errorMessage);
                        }
                    } else {
                        // With no body the text is the connection error; with a body but a null
                        // code it is the body's own message.
                        CustomDialog.showDialogError(getActivity(), response.body() == null ? getActivity().getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // A failed call shows the general error and never runs onGranted.
                CustomDialog.showDialogError(getActivity(), getActivity().getString(R.string.generalError));
            }
        });
    }


    /**
     * Inflates the inquiry layout, starts loading the list and wires the row click handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // permitAll lifts every StrictMode thread-policy check for the thread this runs on, the
        // main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        View view = inflater.inflate(R.layout.card_less_inquiry_fragment, container, false);

        //cardLessInqList is a global parameter used to hold the data list
        getList();

        // getList has already been enqueued, but its callback is posted to the main thread after
        // onCreateView returns, so listView is assigned before onResponse uses it.
        listView = (ListView) view.findViewById(R.id.regBillsListView);

        // The long press uses the same status rule as a normal tap.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose payStatus equals "1" get the action menu; other rows ignore the
                // press.
                if (((CardLessInqListDT) cardLessInqList.get(position)).getPayStatus().equals("1"))
                    showMenuDialog(position);
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });

        // Rows exist only after getList set the adapter, and it sets the list field first, so the
        // list is non-null whenever this runs.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (((CardLessInqListDT) cardLessInqList.get(position)).getPayStatus().equals("1"))
                    showMenuDialog(position);
            }
        });

        // The inflated view is returned, and getList fills its list later when the response
        // arrives.
        return view;
    }



}
