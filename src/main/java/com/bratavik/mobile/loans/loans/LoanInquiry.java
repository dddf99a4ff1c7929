/*
 * Lists the signed-in customer's loans and opens LoanDetails for the row that is tapped. onCreate
 * binds the list and its click handler before calling loadLoanList. loadLoanList sends a request
 * built entirely from session values. A successful response installs a MyLoanInquiryListAdapter
 * and keeps the same list in loans, so row positions match list indexes. BackgroundAsyncTask
 * fetches the list through a different request type and endpoint, then fills the same adapter and
 * list.
 */
package com.bratavik.mobile.loans.loans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyLoanInquiryListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.loan.LoanDT;
import com.bratavik.ws.datatransfer.loan.LoanReqDT;
import com.bratavik.ws.datatransfer.loan.LoanRespDT;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoanInquiry extends TemplateMng {
    public MyLoanInquiryListAdapter adapter;
    private ListView listView;
    /**
     * Stays null until a successful response arrives. The click handler indexes into it by row
     * position.
     */
    public List<LoanDT> loans;

    public LoanInquiry() {
        super(R.layout.loan_inquiry, R.string.Page_title_loan_inquiry);
    }

    /**
     * Shows a non-cancelable progress dialog and sends the list request asynchronously. Unlike the
     * details request, branch code and customer number come from the session rather than from a
     * loan.
     */
    public void loadLoanList() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        LoanReqDT loanReqDT = new LoanReqDT();
        // From here on, the object returned by authMethod replaces the fresh request object.
        loanReqDT = (LoanReqDT) new MyRetrofit(LoanInquiry.this).authMethod(loanReqDT, "loanInquiry/retrieveLoanListNew", "M22LON10");
        loanReqDT.setLang(user.get("language"));
        loanReqDT.setBranchCode(user.get("branchCode"));
        loanReqDT.setClientId(user.get("clientID"));
        loanReqDT.setCustomerNo(user.get("customerNumber"));

        Call<LoanRespDT> loanRespDTCall = MyRetrofit.getInstance().create(LoanInquiry.this).retrieveLoanListNew(loanReqDT);
        loanRespDTCall.enqueue(new Callback<LoanRespDT>() {
            @Override
            public void onFailure(@NonNull Call<LoanRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(LoanInquiry.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<LoanRespDT> call, @NonNull Response<LoanRespDT> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Only a body with error code "0" updates the list. Anything else leaves the
                    // list empty or unchanged, with no message.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // The adapter and loans take the same returned list, so row i in the view
                        // is loans.get(i).
                        adapter = new MyLoanInquiryListAdapter(LoanInquiry.this, response.body().getLoanList());
                        listView.setAdapter(adapter);
                        loans = response.body().getLoanList();
                    }
                } catch (Exception e) {
                    // Exceptions while setting the adapter are printed and swallowed. The dialog
                    // is already dismissed.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish() after the default back handling has run.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound before loadLoanList so the response handler has a list to attach the adapter to.
        listView = findViewById(R.id.listLoanInquiry);

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Taps that arrive before any loans have loaded do nothing.
            if (loans != null && loans.size() > 0) {
                LoanDT dt = loans.get(i);

                Intent intent = new Intent(getApplicationContext(), LoanDetails.class);
                Bundle b = new Bundle();

                Log.e("*DDDDDDD:0", "DT>>>>>>>>>>>>>>:" + dt.toString());
                // Uses the "DT" key that LoanDetails reads in its onCreate.
                b.putSerializable("DT", dt);
                intent.putExtras(b);
                startActivity(intent);
            }

        });

        loadLoanList();
    }

    /**
     * Runs the list fetch in the AsyncTask order. onPreExecute shows a dialog on the main thread,
     * and doInBackground makes the call off it. onPostExecute then fills the list and dismisses
     * the dialog back on the main thread.
     */
    public class BackgroundAsyncTask extends AsyncTask<Void, Integer, LoanRespDT> {
        public ProgressDialog progressDialog;

        public HashMap<String, String> sessionDetails;
        public SessionManager sessionManager;

        @Override
        public LoanRespDT doInBackground(Void... arg0) {
            // Starts as an empty response, so onPostExecute still receives an object when the call
            // throws. The list it then shows is whatever a fresh LoanRespDT holds.
            LoanRespDT respDT = new LoanRespDT();
            try {
                sessionManager = new SessionManager(getApplicationContext());
                sessionDetails = sessionManager.getSessionDetails();

                RequestCommonDT requestCommonDT = new RequestCommonDT();
                requestCommonDT.setLang(sessionDetails.get("language"));
                requestCommonDT.setCustomerNo(sessionDetails.get("customerNumber"));
                requestCommonDT.setClientId(sessionDetails.get("clientID"));

                Log.e("request:", ":>>>>>>>>>>>>>>>>>>>>>:" + requestCommonDT.toString());
                // This path calls the retrieveLoanList endpoint with a RequestCommonDT that has no
                // branch code, unlike loadLoanList.
                respDT = new MyRetrofit(LoanInquiry.this).getLoanInquiry(requestCommonDT, "loanInquiry/retrieveLoanList");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return respDT;
        }

        @Override
        public void onPostExecute(LoanRespDT loanRespDT) {
            super.onPostExecute(loanRespDT);
            Log.e("response:", "::>>>>>>>>>>>>>>>>>>>>>:" + loanRespDT.toString());

            adapter = new MyLoanInquiryListAdapter(LoanInquiry.this, loanRespDT.getLoanList());
            listView.setAdapter(adapter);
            loans = loanRespDT.getLoanList();
            // The dialog created in onPreExecute is dismissed only after the adapter is set.
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LoanInquiry.this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
