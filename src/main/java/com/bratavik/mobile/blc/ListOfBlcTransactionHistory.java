/*
 * Lists BLC transfer history records that the starting intent passes in, and opens a detail screen
 * for the row the user taps. A tap stores the chosen record in itemValue. getTransactions then
 * reads that record's reference number and builds a request signed through MyRetrofit. It shows a
 * progress dialog while the call runs. On a success code, the first record in the response is
 * copied field by field into intent extras for BlcStatementDetails. Errors, empty bodies and
 * failures close the dialog and show an error dialog.
 */
package com.bratavik.mobile.blc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.BlcTransactionHistoryAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisReqDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisRespDT;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListOfBlcTransactionHistory extends TemplateMng {

    private static final String TAG = "ListOfBlcTransactionHis";

    private List<BLCTransferHisDT> blcTransferHisDTS;
    private BLCTransferHisDT itemValue;

    public ListOfBlcTransactionHistory() {
        super(R.layout.list_of_blc_transaction_history, R.string.Page_title_BLC_history);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView transactionListView = findViewById(R.id.transactionList);

        // The unchecked cast trusts that the extra holds a list of BLCTransferHisDT. The same list
        // feeds the adapter and resolves taps, so a row's position indexes it directly.
        blcTransferHisDTS = (List<BLCTransferHisDT>) getIntent().getSerializableExtra("BLCTransferHisDT");

        transactionListView.setAdapter(new BlcTransactionHistoryAdapter(this, blcTransferHisDTS));

        transactionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only a non-empty list is looked up, so get(position) is reached only when there
                // are records to pick from.
                if (blcTransferHisDTS.size() > 0) {
                    // itemValue is the state that getTransactions reads. It must be set before the
                    // call.
                    itemValue = blcTransferHisDTS.get(position);
                    getTransactions();
                }
            }
        });
    }


    /**
     * Asynchronously fetches the full details of the selected transfer and opens
     * BlcStatementDetails with them. The session map supplies language, client, customer and
     * branch.
     */
    private void getTransactions() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> sessionUserMap = new SessionManager(this).getSessionDetails();

        BLCTransferHisReqDT req = new BLCTransferHisReqDT();
        req.setLang(sessionUserMap.get("language"));
        req.setClientId(sessionUserMap.get("clientID"));
        req.setCustomerNo(sessionUserMap.get("customerNumber"));
        req.setBranchCode(sessionUserMap.get("branchCode"));
        // The same function name is also passed to authMethod, so the two values stay matched.
        req.setFunctionName("M01BTX10");
        req.setQueryFlag("2");
        req.setTraRefNumber(itemValue.getTraRefNumber());

        // authMethod returns a request object, and the code casts it back and sends that returned
        // object rather than the one built above.
        req = (BLCTransferHisReqDT) new MyRetrofit(this).authMethod(req, "bopPrepaid/submitSettlementInfo", "M01BTX10");

        Call<BLCTransferHisRespDT> call = MyRetrofit.getInstance().create(this).getBlcTransHis(req);

        final BLCTransferHisReqDT finalTransReq = req;
        Log.e(TAG, "getDebitAmount: request" + finalTransReq.toString());
        call.enqueue(new Callback<BLCTransferHisRespDT>() {
            @Override
            public void onResponse(Call<BLCTransferHisRespDT> call, Response<BLCTransferHisRespDT> response) {

                try {
                    // A response with no body shows the null-response message and closes the
                    // dialog here.
                    if (response.body() == null) {
                        CustomDialog.showDialogError(ListOfBlcTransactionHistory.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                    } else {

                        // An error code of "0", compared without regard to case, is treated as
                        // success. Any other code shows the server's error message.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e(TAG, "onResponse: getDebitAmount response" + response.body().toString());

                            // Only the first entry of getTransferHisDt() is read. An empty list
                            // throws here and ends in the catch block below.
                            Intent i = new Intent(ListOfBlcTransactionHistory.this, BlcStatementDetails.class);
                            i.putExtra("beneficiaryName", response.body().getTransferHisDt().get(0).getBeneficiaryName());
                            i.putExtra("beneficiaryAccount", response.body().getTransferHisDt().get(0).getBeneficiaryAccount());
                            i.putExtra("traAmntTv", response.body().getTransferHisDt().get(0).getTraAmnt());
                            i.putExtra("paymentType", response.body().getTransferHisDt().get(0).getPaymentType());
                            i.putExtra("traValueDate", response.body().getTransferHisDt().get(0).getTraValueDate());
                            i.putExtra("chargeAmnt", response.body().getTransferHisDt().get(0).getChargeAmnt());
                            i.putExtra("traRefNumber", response.body().getTransferHisDt().get(0).getTraRefNumber());
                            i.putExtra("status", response.body().getTransferHisDt().get(0).getStatus());
                            i.putExtra("orderCusAccount", response.body().getTransferHisDt().get(0).getOrderCusAccount());
                            i.putExtra("orderCusEmail", response.body().getTransferHisDt().get(0).getOrderCusEmail());
                            i.putExtra("orderCusName", response.body().getTransferHisDt().get(0).getOrderCusName());
                            i.putExtra("beneficiaryAddress", response.body().getTransferHisDt().get(0).getBeneficiaryAddress());
                            i.putExtra("benfBankBIC", response.body().getTransferHisDt().get(0).getBenfBankBIC());
                            i.putExtra("issueBankBIC", response.body().getTransferHisDt().get(0).getIssueBankBIC());
                            i.putExtra("chargeCurrencyDescription", response.body().getTransferHisDt().get(0).getChargeCurrencyDescription());
                            i.putExtra("traCurr", response.body().getTransferHisDt().get(0).getTraCurr());
                            i.putExtra("remInfo", response.body().getTransferHisDt().get(0).getRemInfo());
                            i.putExtra("chargeType", response.body().getTransferHisDt().get(0).getChargeType());

                            // The progress dialog is still open when the detail screen starts. The
                            // isShowing check just below closes it.
                            startActivity(i);


                        } else {
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(ListOfBlcTransactionHistory.this, response.body().getErrorMessage());
                        }

                    }
                    // This closes the dialog on the success path, which doesn't dismiss it itself.
                    // On the other paths it was already dismissed, so isShowing guards against a
                    // second dismiss.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    // Any exception, such as an empty detail list or a null error code, closes
                    // the dialog, prints the stack trace and shows an error message.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                    CustomDialog.showDialogError(ListOfBlcTransactionHistory.this, getString(R.string.responseIsNull));
                }
            }

            // Transport failures, such as no connection or a timeout, close the dialog and show
            // the connection error. No detail screen is opened.
            @Override
            public void onFailure(Call<BLCTransferHisRespDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogFields(ListOfBlcTransactionHistory.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });

    }
}
