/*
 * Lets the user search post-dated cheques by a from date, a to date and a cheque status, then
 * shows the results on a separate screen. onCreate wires two date labels set through
 * ResourceUtility.calender, a status spinner fed from a local lookup table, and a search button
 * that checks the inputs before calling getPostDataCheque. That method builds a request from
 * session values plus the chosen filters, sends it asynchronously through MyRetrofit and, on error
 * code "0", starts PostDateChequeList with the returned cheques. A tap on this screen's list calls
 * getSepChequeData, which opens PostDateBookRequestData for one cheque. The fields are shared
 * between the listeners and the request methods, so each must be set before the method that reads
 * it runs.
 */
package com.bratavik.mobile.postdatechequebook;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeReqDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeRespDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeSuccRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDateChequeBook extends TemplateMng {

    private static final String TAG = "PostDateChequeBook";
    /**
     * Cheques from the last successful search. It stays null until then, and the list click
     * handler checks that before indexing into it.
     */
    private ArrayList<PostDateChequeDT> chequeBookCustomListView;
    private ITextView errorMessagesTxt , fromDateTV , toDateTV ;
    private ListView postDateListView;
    /**
     * Filter and selection state written by the listeners in onCreate and read by the two request
     * methods. fromDate and toDate stay null until the user picks a date.
     */
    private String chequeStatusCode , accountNo , chequeSeq , fromDate ,  toDate ;

    public PostDateChequeBook() {
        super(R.layout.post_date_cheque_book, R.string.Page_title_post_date_chq_book);
    }

    /**
     * Sends the search for the current status and date range and, on success, hands the cheques to
     * PostDateChequeList. The progress dialog cannot be cancelled, and every branch of both
     * callbacks dismisses it.
     */
    private void getPostDataCheque() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        String lang, customerNumber, clientId;

        // to access sessions parameters
        SessionManager session = new SessionManager(this);

        // Session values are read again on each call, so the request always carries the values
        // stored at the time of the click.
        HashMap<String, String> sessionMap = session.getSessionDetails();
        // Getting the parameters
        lang = sessionMap.get("language");
        customerNumber = sessionMap.get("customerNumber");
        clientId = sessionMap.get("clientID");
        // To access post data cheque reqDT class
        PostDateChequeReqDT postDateChequeReqDT = new PostDateChequeReqDT();
        postDateChequeReqDT.setLang(lang);
        postDateChequeReqDT.setCustomerNo(customerNumber);
        postDateChequeReqDT.setChannelId(clientId);
        postDateChequeReqDT.setChequeStatus(this.chequeStatusCode);
        // The dates are sent as the labels' text, not the fromDate and toDate fields; the search
        // button only tests those fields for null and parses the label text as dd/MM/yyyy.
        postDateChequeReqDT.setFromDate(this.fromDateTV.getText().toString());
        postDateChequeReqDT.setToDate(this.toDateTV.getText().toString());

        // The request actually sent is the object authMethod returns for this path, not
        // postDateChequeReqDT itself; the cast requires that return value to be a
        // PostDateChequeReqDT.
        final PostDateChequeReqDT postDateReqDT = (PostDateChequeReqDT) new MyRetrofit(this).authMethod(postDateChequeReqDT, "postDataChequeBook/getPostDataCheque", "");
        Call<PostDateChequeRespDT> respDT = MyRetrofit.getInstance().create(PostDateChequeBook.this).getPostDataChequeNew(postDateReqDT);
        // Here onResponse will be called
        respDT.enqueue(new Callback<PostDateChequeRespDT>() {
            @Override
            public void onResponse(Call<PostDateChequeRespDT> call, Response<PostDateChequeRespDT> response) {
                try {
                    // A null body covers HTTP error statuses as well as an empty payload, because
                    // Retrofit fills body() only for successful status codes.
                    if (response.body() == null) {
                        CustomDialog.showCommonDialog(PostDateChequeBook.this, getString(R.string.responseIsNull));
                    } else {

                        // Only the code "0", compared without regard to case, counts as success. A
                        // null error code throws here, and the catch block below reports it as a
                        // null response.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            chequeBookCustomListView = new ArrayList<>();
                            // A new list replaces any earlier result. If the service sends no
                            // cheque list, addAll throws, which also ends in the catch block.
                            chequeBookCustomListView.addAll(response.body().getPostDatrChequeDt());

                            Log.e(TAG, "onResponse:chequeBookCustomListView " + chequeBookCustomListView);
                            Intent intent = new Intent(PostDateChequeBook.this , PostDateChequeList.class);
                            // The key must match the one PostDateChequeList reads in its onCreate;
                            // the ArrayList is passed as a Serializable extra.
                            intent.putExtra("chequeBookCustomListView",chequeBookCustomListView);

                            startActivity(intent);

                        } else {
                            // The dialog is closed before the server's error message is shown, and
                            // the isShowing check below then skips a second dismiss.
                            progressDialog.dismiss();
                            CustomDialog.showCommonDialog(PostDateChequeBook.this, response.body().getErrorMessage());
                        }
                    }
                    // Reached on the null-body and success branches too, so the dialog closes
                    // after the next screen has been started.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception err) {
                    // Any exception here closes the dialog, logs it and shows a message to the user.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    err.printStackTrace();
                    CustomDialog.showCommonDialog(PostDateChequeBook.this, getString(R.string.responseIsNull));
                }
            }
            @Override
            public void onFailure(Call<PostDateChequeRespDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // Network and conversion failures arrive here instead of in onResponse, and are
                // reported through a dialog helper that takes a string resource id.
                CustomDialog.showDialogFields(PostDateChequeBook.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });

    }

    /**
     * Fetches the full record of one cheque, identified by accountNo and chequeSeq, which the list
     * click handler sets just before calling. On success it opens PostDateBookRequestData with the
     * response under the key "DT". Dialog and error handling follow the same pattern as
     * getPostDataCheque.
     */
    private void getSepChequeData() {

        final ProgressDialog progressDialog = new ProgressDialog(PostDateChequeBook.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        String lang, customerNumber, clientId;

        // to access sessions parameters
        SessionManager session = new SessionManager(this);

        HashMap<String, String> sessionMap = session.getSessionDetails();
        // Getting the parameters
        lang = sessionMap.get("language");
        customerNumber = sessionMap.get("customerNumber");
        clientId = sessionMap.get("clientID");
        // To access post data cheque reqDT class
        PostDateChequeReqDT sepReqDT = new PostDateChequeReqDT();
        sepReqDT.setLang(lang);
        sepReqDT.setCustomerNo(customerNumber);
        sepReqDT.setChannelId(clientId);
        sepReqDT.setAccountNo(this.accountNo);
        sepReqDT.setChequeSeq(this.chequeSeq);

        // As in the search, the object returned by authMethod is what the service call receives.
        final PostDateChequeReqDT postDateReqDT = (PostDateChequeReqDT) new MyRetrofit(PostDateChequeBook.this).authMethod(sepReqDT, "postDataChequeBook/getSepChequeData", "");
        Call<PostDateChequeSuccRespDT> respDTCall = MyRetrofit.getInstance().create(PostDateChequeBook.this).getSepChequeData(postDateReqDT);

        // Here onResponse will be called

        respDTCall.enqueue(new Callback<PostDateChequeSuccRespDT>() {
            @Override
            public void onResponse(Call<PostDateChequeSuccRespDT> call, Response<PostDateChequeSuccRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showCommonDialog(PostDateChequeBook.this, getString(R.string.responseIsNull));
                    } else {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Intent intent = new Intent(PostDateChequeBook.this,PostDateBookRequestData.class);
                            Bundle bundle = new Bundle();
                            // The whole response is passed, so the detail screen reads every value
                            // from it without another request.
                            bundle.putSerializable("DT",response.body());
                            intent.putExtras(bundle);
                            startActivity(intent);


                        } else {
                            progressDialog.dismiss();
                            CustomDialog.showCommonDialog(PostDateChequeBook.this, response.body().getErrorMessage());
                        }
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception err) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    err.printStackTrace();
                    // Exceptions while handling the response, such as a null error code, close the
                    // dialog and show the same message as an empty body.
                    CustomDialog.showCommonDialog(PostDateChequeBook.this, getString(R.string.responseIsNull));
                }
            }
            @Override
            public void onFailure(Call<PostDateChequeSuccRespDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogFields(PostDateChequeBook.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view lookups below run only after the superclass has done its onCreate work with the
        // layout given in the constructor.
        super.onCreate(savedInstanceState);

        errorMessagesTxt = (ITextView) findViewById(R.id.errorMessagesTxt);
        fromDateTV = (ITextView) findViewById(R.id.fromDateTV);
        fromDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is kept in fromDate, which the search button tests for null;
                // the range check and the request read the label text instead.
                fromDate = ResourceUtility.calender(PostDateChequeBook.this, fromDateTV);
            }
        });
        // On a new instance fromDate is still null, so the label starts empty.
        fromDateTV.setText(this.fromDate);

        toDateTV = (ITextView) findViewById(R.id.toDateTV);
        toDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDate = ResourceUtility.calender(PostDateChequeBook.this, toDateTV);
            }
        });
        toDateTV.setText(this.toDate);

        // The second argument is the hint string. Each entry is a TextTabAllParamsDT, and its
        // getTabEnt value becomes the status code sent to the service.
        final ArrayList tabList = ReadFromDB.getTextTabList("153", getResources().getString(R.string.hintChequeStatus));
        Spinner chequeStatusListSpinner = (Spinner) findViewById(R.id.chequeStatusList);
        chequeStatusListSpinner.setAdapter(new MyTextTabListAdapter(PostDateChequeBook.this, tabList));
        // Android also reports the first selection when the spinner is laid out, so
        // chequeStatusCode is normally set to the value at position 0 even before the user touches
        // the spinner.
        chequeStatusListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                final TextTabAllParamsDT tabAllParamsDT = (TextTabAllParamsDT) tabList.get(position);
                chequeStatusCode = tabAllParamsDT.getTabEnt();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        IButton searchPstDatBtn = (IButton) findViewById(R.id.searchPstDatBtn);
        searchPstDatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both missing-date checks show the same message, and either one stops the search
                // before any parsing.
                if (fromDate == null) {
                    errorMessagesTxt.setText(R.string.duration_date_mandatory);
                } else if (toDate == null) {
                    errorMessagesTxt.setText(R.string.duration_date_mandatory);
                } else {
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        // Example: a from date ten days after the to date stops the search with
                        // invalidDateRange. Equal dates pass, because after is strict.
                        if (df.parse(fromDateTV.getText().toString()).after(df.parse(toDateTV.getText().toString()))) {
                            errorMessagesTxt.setText(R.string.invalidDateRange);
                            return;
                        }

                    } catch (ParseException e) {
                        // If either label does not parse as dd/MM/yyyy, the exception is only
                        // printed and control falls through to the status check, so the search can
                        // still be sent.
                        e.printStackTrace();
                    }

                    if (chequeStatusCode == null) {
                        errorMessagesTxt.setText(R.string.msgChequeStatus);
                    }else {
                        // An earlier error message is cleared only once every check has passed.
                        errorMessagesTxt.setText("");

                        Log.e(TAG, "onClick:chequeStatusCode"+chequeStatusCode +" "+fromDateTV.getText().toString()+"  "+toDateTV.getText().toString());
                        getPostDataCheque();
                    }
                }
            }
        });

        IButton clearBtn = (IButton) findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing finishes this screen and starts it again with its own intent, so the
                // dates, the status and the message return to their initial state.
                PostDateChequeBook.this.finish();
                PostDateChequeBook.this.startActivity(getIntent());
            }
        });

        postDateListView = (ListView) findViewById(R.id.postDateListView);
        postDateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps are ignored until a search has filled chequeBookCustomListView; position is
                // then used directly as an index into that list.
                if (chequeBookCustomListView != null && chequeBookCustomListView.size() > 0) {

                    PostDateChequeDT postDateChequeDT = chequeBookCustomListView.get(position);

                    accountNo = postDateChequeDT.getAccountNo();
                    chequeSeq = postDateChequeDT.getChequeSeq();

                    // accountNo and chequeSeq are assigned first because getSepChequeData reads
                    // them from the fields, not from parameters.
                    getSepChequeData();
                }
            }
        });
    }

}
