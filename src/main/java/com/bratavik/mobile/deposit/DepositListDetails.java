/*
 * Shows the details of a single time deposit. On creation the activity binds its views, then posts
 * one request built from the session's client and customer numbers plus the account number,
 * reference key and status passed in the starting intent. The asynchronous callback fills the text
 * views from a successful response, and the deposit type code decides the type label and whether
 * the accumulative-profit row is shown. The static getters let the anonymous callback reach the
 * private view fields through DepositListDetails.this, so initialization must run before the
 * request is sent. Every outcome dismisses the blocking progress dialog, and failures show an
 * error dialog.
 */
package com.bratavik.mobile.deposit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositDetailsReqDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositDetailsRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositListDetails extends TemplateMng {

    private static final String TAG = "DepositListDetails" ;

    /**
     * Row containers for each detail, all bound by id in initialization; only
     * accumulativeProfitLay is shown or hidden by the response handling.
     */
    private LinearLayout depositTypeLay , currencyLay , periodLay
            , maturityDateLay , valueDateLay , lastRenewalLay , referenceNumberLay , renewalOFlagLay
            , depositAmountLay , statusLay , accountListLy , accumulativeProfitLay , startingDateLay  , profitPayAccountLy , profitPayPeriodLay;
    /**
     * Each view stays null until initialization binds it, so the response handler must not run
     * before that.
     */
    private TextView referenceNumberTV , valueDateTV , periodTV , maturityDateTV ,currencyTV
            , depositAmountTv , statusTv, renewalOFlagTv , accumulativeProfitTv , lastRenewalTv , productNameTv , depositAccountTv
            ,depositType , errorMessagesTxt , profitPayTv , accountNumberTxt , startingDateTView;

    /**
     * Bound in initialization; its listener only returns to the previous screen.
     */
    private Button backBtn ;




    /**
     * Hands the detail layout and the page-title string resource ids to the TemplateMng
     * constructor.
     */
    public DepositListDetails() {
        super(R.layout.activity_deposit_details, R.string.Page_title_time_deposit_details);
    }


    /**
     * Sends one details request and returns at once; the result arrives later in the callback on
     * the main thread, where the views are filled.
     */
    public void getTimeDepositDetails() {

        // Not cancelable, so the screen stays blocked until one of the callback paths dismisses
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();


        // A key missing from the session map yields null, which is set on the request as it is.
        HashMap<String, String> userDetails = new SessionManager(this).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        // authMethod receives a fresh request with the endpoint path and function code; its return
        // value is cast back to the details request type, so it must hand back an
        // IslamicDepositDetailsReqDT.
        IslamicDepositDetailsReqDT request = (IslamicDepositDetailsReqDT) myRetrofit.authMethod(new IslamicDepositDetailsReqDT(), "islamicTimeDeposit/timeDepositDetails", "M01ITD20");

        request.setClientId(userDetails.get("clientID"));
        request.setCustomerNo(userDetails.get("customerNumber"));
        // These three extras are put on the intent by the list screen's row tap; an absent extra
        // gives null.
        request.setAcctNo(getIntent().getStringExtra("AccountNumber"));
        request.setRefKey(getIntent().getStringExtra("ReferenceNumber"));
        request.setStartus(getIntent().getStringExtra("Status"));
        request.setFunctionName("M01ITD20");
        Log.e(TAG, "getTimeDepositDetails: REQUEST" + request);
        Call<IslamicDepositDetailsRespDT> call = MyRetrofit.getInstance().create(this).getTimeDepositDetails(request);


        // The call is queued rather than executed, so nothing here blocks the UI thread while
        // waiting for the server.
        call.enqueue(new Callback<IslamicDepositDetailsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<IslamicDepositDetailsRespDT> call, @NonNull Response<IslamicDepositDetailsRespDT> response) {

                try {

                    if (response.body() != null) {
                        // Only error code "0" counts as success. A null code throws, and the catch
                        // block dismisses the dialog and shows an error.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Log.e(TAG, "onResponse:getTimeDepositDetails  RESPONSE" + response.body());
                            // The account number shown comes from the intent extra, not from a
                            // response field.
                            getAccountNumberTxt(DepositListDetails.this).setText(getIntent().getStringExtra("AccountNumber"));
                            getReferenceNumberTV(DepositListDetails.this).setText(response.body().getFormatedRefKey());
                            getValueDateTV(DepositListDetails.this).setText(response.body().getValDate());
                            getPeriodTV(DepositListDetails.this).setText(response.body().getPeriod());
                            getMaturityDateTV(DepositListDetails.this).setText(response.body().getMatDate());
                            getCurrencyTV(DepositListDetails.this).setText(response.body().getCurrency());
                            // trim() on a null amount throws, which lands in the catch block and
                            // shows the null-response message.
                            getDepositAmountTv(DepositListDetails.this).setText(response.body().getAmount().trim());
                            getStatusTv(DepositListDetails.this).setText(response.body().getStatus());
                            getRenewalOFlagTv(DepositListDetails.this).setText(response.body().getRenOption());
                            getDepositAccountTv(DepositListDetails.this).setText(response.body().getProfitPayAccount());

                            // Type "2" sets the maturity label and shows the accumulative-profit
                            // row; type "1" sets the primary label and hides both the value and
                            // its row; any other code leaves the label and row as the layout had
                            // them. equals on a null type throws into the catch block.
                            if (response.body().getDepositType().equals("2")) {
                                getDepositType(DepositListDetails.this).setText(R.string.maturity);
                                getAccumulativeProfitTv(DepositListDetails.this).setText(response.body().getTotAccumlatAmount());
                                getAccumulativeProfitLay(DepositListDetails.this).setVisibility(View.VISIBLE);
                            } else if (response.body().getDepositType().equals("1")) {
                                getDepositType(DepositListDetails.this).setText(R.string.primary);
                                getAccumulativeProfitTv(DepositListDetails.this).setVisibility(View.GONE);
                                getAccumulativeProfitLay(DepositListDetails.this).setVisibility(View.GONE);
                            }
                            getLastRenewalTv(DepositListDetails.this).setText(response.body().getRenDate());
                            getProductNameTv(DepositListDetails.this).setText(response.body().getProdName());




                        }
                        else {
                            // Dismissed before the error dialog appears; the isShowing check below
                            // then skips a second dismiss.
                            progressDialog.dismiss();
                            Log.e(TAG, "onResponse: error" + response.body().getErrorCode());
                            CustomDialog.showDialogError(DepositListDetails.this, response.body().getErrorMessage());
                        }


                        // On the success path this is the only place the dialog is dismissed.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        // Retrofit returns a null body for a non-2xx HTTP response and reports it
                        // here, not in onFailure.
                        CustomDialog.showDialogError(DepositListDetails.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                    }


                } catch (Exception ex) {
                    // Any exception thrown while filling the views ends here, possibly after some
                    // views were already set; the user then sees the null-response message.
                    ex.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                    progressDialog.dismiss();
                    CustomDialog.showDialogError(DepositListDetails.this, getString(R.string.responseIsNull));
                }


            }

            @Override
            public void onFailure(@NonNull Call<IslamicDepositDetailsRespDT> call, @NonNull Throwable t) {

                // Network errors and response conversion failures come here; the dialog is
                // dismissed before the connection error is shown.
                progressDialog.dismiss();
                CustomDialog.showDialogError(DepositListDetails.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());


            }
        });


    }



    /**
     * Static accessors take the activity explicitly so the anonymous callback can read its private
     * view fields; each returns null until initialization has run.
     */
    public static TextView getAccountNumberTxt(DepositListDetails activity) {
        return activity.accountNumberTxt;
    }




    /********************* Getters ***************************/


    public static TextView getReferenceNumberTV(DepositListDetails activity) {
        return activity.referenceNumberTV;
    }

    public static TextView getDepositType(DepositListDetails activity) {
        return activity.depositType;
    }

    public static TextView getAccumulativeProfitTv(DepositListDetails activity) {
        return activity.accumulativeProfitTv;
    }

    public static LinearLayout getAccumulativeProfitLay(DepositListDetails activity) {
        return activity.accumulativeProfitLay;
    }

    public static TextView getLastRenewalTv(DepositListDetails activity) {
        return activity.lastRenewalTv;
    }

    public static TextView getProductNameTv(DepositListDetails activity) {
        return activity.productNameTv;
    }

    public static TextView getValueDateTV(DepositListDetails activity) {
        return activity.valueDateTV;
    }

    public static TextView getPeriodTV(DepositListDetails activity) {
        return activity.periodTV;
    }

    public static TextView getMaturityDateTV(DepositListDetails activity) {
        return activity.maturityDateTV;
    }

    public static TextView getCurrencyTV(DepositListDetails activity) {
        return activity.currencyTV;
    }

    public static TextView getDepositAmountTv(DepositListDetails activity) {
        return activity.depositAmountTv;
    }

    public static TextView getStatusTv(DepositListDetails activity) {
        return activity.statusTv;
    }

    public static TextView getRenewalOFlagTv(DepositListDetails activity) {
        return activity.renewalOFlagTv;
    }

    public static TextView getDepositAccountTv(DepositListDetails activity) {
        return activity.depositAccountTv;
    }



    /** initialization **/
    public void initialization() {

        /** Textiews **/
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        // findViewById returns null for an id that is not in the current layout, and a later
        // setText on that field would throw inside the callback.
        accountNumberTxt = findViewById(R.id.accountNumberTxt);
        referenceNumberTV = findViewById(R.id.referenceNumberTV);
        valueDateTV = findViewById(R.id.valueDateTV);
        periodTV = findViewById(R.id.periodTV);
        maturityDateTV = findViewById(R.id.maturityDateTV);
        currencyTV = findViewById(R.id.currencyTV);
        productNameTv = findViewById(R.id.product_nameTv);
        depositAccountTv = findViewById(R.id.depositAccountTv);
        depositAmountTv = findViewById(R.id.depositAmountTv);
        statusTv = findViewById(R.id.statusTv);
        renewalOFlagTv = findViewById(R.id.renewalOFlagTv);
        accumulativeProfitTv = findViewById(R.id.accumulativeProfitTv);
        lastRenewalTv = findViewById(R.id.lastRenewalTv);
        profitPayTv = findViewById(R.id.profitPayTv);
        startingDateTView = findViewById(R.id.startingDateMessageTView);

        /** Buttons **/
        backBtn = findViewById(R.id.backBtn);



        /** Linearlayouts **/
        accumulativeProfitLay = findViewById(R.id.accumulativeProfitLay);
        profitPayPeriodLay = findViewById(R.id.profitPayPeriodLay);
        profitPayAccountLy = findViewById(R.id.profitPayAccountLy);
        startingDateLay = findViewById(R.id.startingDateLay);
        lastRenewalLay = findViewById(R.id.lastRenewalLay);
        renewalOFlagLay = findViewById(R.id.renewalOFlagLay);
        statusLay = findViewById(R.id.statusLay);
        depositAmountLay = findViewById(R.id.depositAmountLay);
        accountListLy = findViewById(R.id.accountListLy);
        depositTypeLay = findViewById(R.id.depositTypeLay);
        currencyLay = findViewById(R.id.currencyLay);
        maturityDateLay = findViewById(R.id.maturityDateLay);
        periodLay = findViewById(R.id.periodLay);
        valueDateLay = findViewById(R.id.valueDateLay);
        referenceNumberLay = findViewById(R.id.referenceNumberLay);


        /** TextView **/
        depositType = findViewById(R.id.depositTypeTv);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be bound before the request below, since its callback writes into them.
        super.onCreate(savedInstanceState);

        /******************** Hooks to views ***********************************/
        initialization();

       // Runs on every creation, so a recreated activity, for example after rotation, requests the
       // details again.
       getTimeDepositDetails();


        /** back Btn Click **/
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button behaves like the system back action.
                onBackPressed();
            }
        });


    }



}
