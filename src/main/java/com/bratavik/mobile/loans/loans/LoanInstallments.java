/*
 * Shows the repayment installments of one loan. When the screen is created, it looks up the list
 * view and then sends a single asynchronous request. The request is built from the session's
 * language and client id, plus the customer, reference and branch fields of the `LoanDT` passed in
 * the intent. If the reply has error code "0", its installment list is bound to the list view
 * through a new adapter.
 */
package com.bratavik.mobile.loans.loans;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyLoanInstallmentListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.JSONParserNew;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.loan.LoanDT;
import com.bratavik.ws.datatransfer.loan.LoanReqDT;
import com.bratavik.ws.datatransfer.loan.LoanRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoanInstallments extends TemplateMng {
    private static final String TAG = "LoanInstallments";
    /**
     * Assigned in `onCreate` before `loadInstallments` starts the request, so the response
     * callback can bind the adapter to it.
     */
    private ListView listView;
    public MyLoanInstallmentListAdapter adapter;
    public JSONParserNew jsonParser = new JSONParserNew();

    public LoanInstallments() {
        super(R.layout.loan_installments, R.string.loanInquiry_installments);
    }


    /**
     * Shows a loading dialog that the user cannot cancel, then builds the request and enqueues it.
     * The dialog is dismissed in both callbacks. Only a network failure shows an error dialog. A
     * null body, a non-"0" code, or an exception inside the callback leaves the list empty.
     */
    public void loadInstallments() {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);
        // The caller must put a `LoanDT` in the intent under the key "DT". If it is absent, the
        // `getCustNo` call below throws before any request is sent.
        LoanDT loanDT = ((LoanDT) getIntent().getSerializableExtra("DT"));
        // `authMethod` is given a fresh request along with the endpoint path and function code.
        // Its return value is cast back, so every later setter works on the returned object, not
        // on the one created here.
        LoanReqDT loanReqDT = (LoanReqDT) retrofit.authMethod(new LoanReqDT(), "loanInquiry/retrieveInstallmentsNew", "M22LON10");
        loanReqDT.setLang(user.get("language"));
        loanReqDT.setClientId(user.get("clientID"));
        // The same customer number goes into both `customerNo` and `custNo`.
        loanReqDT.setCustomerNo(loanDT.getCustNo());
        loanReqDT.setCustNo(loanDT.getCustNo());
        loanReqDT.setRefKey(loanDT.getRefKey());
        loanReqDT.setFunctionName("M22LON10");
        loanReqDT.setBranchCode(loanDT.getBranchCode());
        MyRetrofit.getInstance().create(this).retrieveInstallmentsNew(loanReqDT).enqueue(new Callback<LoanRespDT>() {
            @Override
            public void onFailure(@NonNull Call<LoanRespDT> call, @NonNull Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                CustomDialog.showDialogError(LoanInstallments.this, getString(R.string.generalError));

            }

            @Override
            public void onResponse(@NonNull Call<LoanRespDT> call, @NonNull Response<LoanRespDT> response) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (response.body() != null) {
                        // A body whose error code is anything other than "0" is dropped without a
                        // message. An exception here is only printed, and the dialog has already
                        // been dismissed.
                        if (response.body().getErrorCode().equals("0")) {

                            adapter = new MyLoanInstallmentListAdapter(LoanInstallments.this, response.body().getInstallmentList());
                            listView.setAdapter(adapter);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before `loadInstallments`, because the callback writes into this field.
        listView = findViewById(R.id.listLoanInstallment);
        loadInstallments();
    }
}
