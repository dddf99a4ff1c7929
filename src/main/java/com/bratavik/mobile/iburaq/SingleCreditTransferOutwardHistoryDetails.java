/*
 * Shows the details of one outward instant payment received in the launching Intent, and lets the
 * user either request a credit confirmation or open the linked inward payment. onCreate binds
 * every view through initView before it touches any of them. It then fills the always-visible
 * fields and reveals an optional row only when its value has content. The confirmation button and
 * the related-reference text each start an asynchronous Retrofit call. Each call builds its
 * request from session values (branch code, customer number, client id) and blocks the screen with
 * a non-cancelable progress dialog until its callback runs.
 */
package com.bratavik.mobile.iburaq;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.GetInOutPaymentsReqDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.instantpay.IpsOutInquiryDT;
import com.bratavik.ws.datatransfer.instantpay.UpdateStatusReqDT;
import com.bratavik.ws.datatransfer.instantpay.UpdateStatusRespDT;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The constructor passes the layout and page title resource ids to TemplateMng. The fields below
 * are bound by initView and filled once in onCreate.
 */
public class SingleCreditTransferOutwardHistoryDetails extends TemplateMng {
    private static final String TAG = "CreatePaymentRequestHis";
    private TextView refNumText;
    private TextView paymentDateText;
    private TextView accNumText;
    private TextView benefIbanText;
    private TextView benefNameLabel;
    private TextView benefNameText;
    private TextView benefAddressLabel;
    private TextView benefAddressText;
    private TextView AliasTypeText;
    private TextView aliasValueText;
    private TextView categoryPaymentText;
    private TextView traPurposeText;
    private TextView paymentDetailsText;
    private TextView amountText;
    private TextView excRateText;
    private TextView bankCommissionTxt;
    private TextView statusText;
    private TextView inwardRefNumText;
    private TextView rejectReasonTxt;
    private TextView equivalentAmtText;
    /**
     * These rows start with whatever visibility the layout gives them, and onCreate only ever sets
     * them VISIBLE. Each one is tied to one field: eight is the IBAN, eleven and twelve the alias
     * type and value, thirteen and fourteen the category and purpose, fifteen the payment details,
     * eighteen the related reference, twenty to twentyTwo the three charges, and twentyThree the
     * rejection reason.
     */
    private LinearLayout eight;
    private LinearLayout twenty;
    private LinearLayout twentyOne;
    private LinearLayout eleven;
    private LinearLayout twelve;
    private LinearLayout thirteen;
    private LinearLayout fourteen;
    private LinearLayout twentyTwo;
    private LinearLayout eighteen;
    private LinearLayout fifteen;
    private LinearLayout twentyThree;
    private TextView VATChargesTxt;
    private IButton backBTN;
    private IButton getCreditConfBTN;

    public SingleCreditTransferOutwardHistoryDetails() {
        super(R.layout.payment_request_history_details, R.string.page_title_cliq_instant_trans);
    }

    /**
     * Bound in initView like the fields declared above the constructor.
     */
    private TextView exchangeChargesTxt;

    /**
     * onCreate calls this right after super.onCreate and before any field is used, so every later
     * setText, setVisibility and setOnClickListener depends on these lookups.
     */
    public void initView() {

        refNumText = findViewById(R.id.refNumText);
        paymentDateText = findViewById(R.id.paymentDateText);
        accNumText = findViewById(R.id.accNumText);
        benefIbanText = findViewById(R.id.benefIbanText);
        benefNameLabel = findViewById(R.id.benefNameLabel);
        benefNameText = findViewById(R.id.benefNameText);
        benefAddressLabel = findViewById(R.id.benefAddressLabel);
        benefAddressText = findViewById(R.id.benefAddressText);
        AliasTypeText = findViewById(R.id.AliasTypeText);
        aliasValueText = findViewById(R.id.aliasValueText);
        categoryPaymentText = findViewById(R.id.categoryPaymentText);
        traPurposeText = findViewById(R.id.traPurposeText);
        paymentDetailsText = findViewById(R.id.paymentDetailsText);
        amountText = findViewById(R.id.amountText);
        excRateText = findViewById(R.id.excRateText);
        equivalentAmtText = findViewById(R.id.equivalentAmtText);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        exchangeChargesTxt = findViewById(R.id.exchangeChargesTxt);
        VATChargesTxt = findViewById(R.id.VATChargesTxt);
        statusText = findViewById(R.id.statusText);
        rejectReasonTxt = findViewById(R.id.rejectReasonTxt);
        inwardRefNumText = findViewById(R.id.inwardRefNumText);

        eight = findViewById(R.id.eight);
        twenty = findViewById(R.id.twenty);
        twentyOne = findViewById(R.id.twentyOne);
        twentyTwo = findViewById(R.id.twentyTwo);
        twentyThree = findViewById(R.id.twentyThree);

        backBTN = findViewById(R.id.backBTN);
        getCreditConfBTN = findViewById(R.id.getCreditConfBTN);
        eleven = findViewById(R.id.eleven);
        twelve = findViewById(R.id.twelve);
        thirteen = findViewById(R.id.thirteen);
        fourteen = findViewById(R.id.fourteen);
        eighteen = findViewById(R.id.eighteen);
        fifteen = findViewById(R.id.fifteen);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        Intent intent = getIntent();

        // The cast assumes the caller stored an IpsOutInquiryDT under the key "DT". The same
        // object is later captured by the confirmation button's listener.
        final IpsOutInquiryDT ipsInquiryDT = (IpsOutInquiryDT) intent.getSerializableExtra("DT");
        refNumText.setText(ipsInquiryDT.getInstructionId());
        paymentDateText.setText(ipsInquiryDT.getReqDate());
        accNumText.setText(ipsInquiryDT.getAcctNum());
        // equalsIgnoreCase("") is simply an emptiness test here. A value holding only spaces is
        // still treated as present and shows the row.
        if (!ipsInquiryDT.getBenfIban().equalsIgnoreCase("")) {
            eight.setVisibility(View.VISIBLE);
            benefIbanText.setText(ipsInquiryDT.getBenfIban());
        }
        // A qrFlag of "1" switches both the name label and the address label to merchant wording.
        // Any other value keeps the beneficiary wording. The flag is checked separately for each
        // label.
        if(ipsInquiryDT.getQrFlag().equalsIgnoreCase("1"))
            benefNameLabel.setText(R.string.merchant_name_label);
        else benefNameLabel.setText(R.string.beneficiary_name);
        benefNameText.setText(ipsInquiryDT.getBenfName());

        if(ipsInquiryDT.getQrFlag().equalsIgnoreCase("1"))
            benefAddressLabel.setText(R.string.merchant_address_label);
        else benefAddressLabel.setText(R.string.beneficiary_address);
        benefAddressText.setText(ipsInquiryDT.getBenfAddress());

        if (!ipsInquiryDT.getBenfAliasTypeDesc().equalsIgnoreCase("")) {
            eleven.setVisibility(View.VISIBLE);
            AliasTypeText.setText(ipsInquiryDT.getBenfAliasTypeDesc());
        }
        if (!ipsInquiryDT.getBenfAliasValue().equalsIgnoreCase("")) {
            twelve.setVisibility(View.VISIBLE);
            aliasValueText.setText(ipsInquiryDT.getBenfAliasValue());
        }
        if (!ipsInquiryDT.getTraCatDesc().equalsIgnoreCase("")) {
            thirteen.setVisibility(View.VISIBLE);
            categoryPaymentText.setText(ipsInquiryDT.getTraCatDesc());
        }
        if (!ipsInquiryDT.getTraPurpDesc().equalsIgnoreCase("")) {
            fourteen.setVisibility(View.VISIBLE);
            traPurposeText.setText(ipsInquiryDT.getTraPurpDesc());
        }
        if (!ipsInquiryDT.getRemInfo().equalsIgnoreCase("")) {
            fifteen.setVisibility(View.VISIBLE);
            paymentDetailsText.setText(ipsInquiryDT.getRemInfo());
        }
        // The amount is trimmed and joined to the currency description with one space. For
        // example, " 25.500" with "USD" displays as "25.500 USD".
        amountText.setText(ipsInquiryDT.getTraAmountOriginal().trim() + " " + ipsInquiryDT.getTraCurDesc());
        excRateText.setText(ipsInquiryDT.getExchangeRate());
        equivalentAmtText.setText(ipsInquiryDT.getPayAmount().trim() + " " + ipsInquiryDT.getDebCurDesc());
        // Each charge row needs three checks to pass: the value is not null, it is not empty, and
        // it is greater than zero once grouping commas are removed. For example, "1,250.00" parses
        // to 1250.0 and shows the row, while "0.000" parses to 0 and leaves it hidden. All three
        // charges share the currency from getChgCurDesc.
        if (ipsInquiryDT.getComChgAmount() != null) {
            if (!ipsInquiryDT.getComChgAmount().equalsIgnoreCase("")) {
                if (Double.parseDouble(ipsInquiryDT.getComChgAmount().replaceAll(",", "")) > 0) {
                    twenty.setVisibility(View.VISIBLE);
                    bankCommissionTxt.setText(ipsInquiryDT.getComChgAmount().trim() + " " + ipsInquiryDT.getChgCurDesc());
                }
            }
        }
        if (ipsInquiryDT.getExhChgAmount() != null) {
            if (!ipsInquiryDT.getExhChgAmount().equalsIgnoreCase("")) {
                if (Double.parseDouble(ipsInquiryDT.getExhChgAmount().replaceAll(",", "")) > 0) {
                    twentyOne.setVisibility(View.VISIBLE);
                    exchangeChargesTxt.setText(ipsInquiryDT.getExhChgAmount().trim() + " " + ipsInquiryDT.getChgCurDesc());
                }
            }
        }
        if (ipsInquiryDT.getVatChgAmount() != null) {
            if (!ipsInquiryDT.getVatChgAmount().equalsIgnoreCase("")) {
                if (Double.parseDouble(ipsInquiryDT.getVatChgAmount().replaceAll(",", "")) > 0) {
                    twentyTwo.setVisibility(View.VISIBLE);
                    VATChargesTxt.setText(ipsInquiryDT.getVatChgAmount().trim() + " " + ipsInquiryDT.getChgCurDesc());
                }
            }
        }
        // The status is always written, whatever its value. Only the rejection reason below is
        // conditional.
        statusText.setText(ipsInquiryDT.getPayStatusDesc());
        if (!ipsInquiryDT.getRejectionReason().equalsIgnoreCase("")) {
            twentyThree.setVisibility(View.VISIBLE);
            rejectReasonTxt.setText(ipsInquiryDT.getRejectionReason());
        }
        // The related reference shows only when it is both non-null and non-empty. Its text is
        // what fetchOutwardPayments later sends as relRef.
        if (ipsInquiryDT.getRelRef() != null) {
            if (!ipsInquiryDT.getRelRef().equalsIgnoreCase("")) {
                eighteen.setVisibility(View.VISIBLE);
                inwardRefNumText.setText(ipsInquiryDT.getRelRef());
            }
        }
        // The listener is attached whether or not row eighteen was revealed. The request uses the
        // text currently displayed, not the DT field.
        inwardRefNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchOutwardPayments();
            }
        });
        // Only status codes "1" and "2" reveal the confirmation button. The click listener is set
        // in every case, but it acts on the captured DT.
        if(ipsInquiryDT.getPayStatusCode().equalsIgnoreCase("1") || ipsInquiryDT.getPayStatusCode().equalsIgnoreCase("2"))
            getCreditConfBTN.setVisibility(View.VISIBLE);
        getCreditConfBTN.setOnClickListener(view -> getCreditConf(ipsInquiryDT));

        backBTN.setOnClickListener(view -> onBackPressed());

    }


    /**
     * Sends an UpdateStatusReqDT to "instantPayment/getCreditConf" under function code "M11IPS10".
     * The request identifies the payment by its instruction id (sent as bankRefKey), its debit
     * account and its message id.
     */
    private void getCreditConf(IpsOutInquiryDT ipsInquiryDT) {

        // The dialog cannot be dismissed by the user. Only the callbacks below close it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userData = sessionManager.getSessionDetails();
        MyRetrofit myRetro = new MyRetrofit(this);
        final UpdateStatusReqDT updateStatusReqDT = new UpdateStatusReqDT();
        updateStatusReqDT.setBranchCode(userData.get("branchCode"));
        updateStatusReqDT.setCustomerNo(userData.get("customerNumber"));
        updateStatusReqDT.setClientId(userData.get("clientID"));
        updateStatusReqDT.setBankRefKey(ipsInquiryDT.getInstructionId());
        updateStatusReqDT.setDebitAccount(ipsInquiryDT.getAcctNum());
        updateStatusReqDT.setMsgId(ipsInquiryDT.getMsgId());
        // The call sends whatever authMethod returns, cast back to UpdateStatusReqDT, together
        // with the endpoint path and function code.
        UpdateStatusReqDT req = (UpdateStatusReqDT) myRetro.authMethod(updateStatusReqDT, "instantPayment/getCreditConf", "M11IPS10");

        MyRetrofit.getInstance().create(this).getCreditConf(req).enqueue(new Callback<UpdateStatusRespDT>() {
            @Override
            public void onResponse(@NonNull Call<UpdateStatusRespDT> call, @NonNull Response<UpdateStatusRespDT> response) {
                try {
                    // Success requires both a body and an errCode of exactly "0". The success
                    // dialog then shows the service's transaction status description.
                    if (response.body() != null && "0".equals(response.body().getErrCode())) {

                        CustomDialog.showDialogSuccess(SingleCreditTransferOutwardHistoryDetails.this,
                                response.body().getTransStatusDesc());

                    } else {
                        // The error text falls back to the connectionError string when the body is
                        // missing or carries no error message.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(SingleCreditTransferOutwardHistoryDetails.this,
                                response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // This closes the dialog on the success branch, which does not dismiss it
                    // itself. The isShowing guard skips a second dismiss after the error branch.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // An exception thrown while handling the response is only printed to the stack
                    // trace, and no message is shown to the user.
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(@NonNull Call<UpdateStatusRespDT> call, @NonNull Throwable t) {
                // Transport failures show the generic error string rather than any server message.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(SingleCreditTransferOutwardHistoryDetails.this, getString(R.string.generalError));

            }
        });


    }

    /**
     * Looks up the payment linked to the related reference through
     * "instantPayment/getOutwardPayments". On success it opens SingleCreditTransferHistoryDetails
     * with the first payment in the response's inPayList.
     */
    public void fetchOutwardPayments() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userData = sessionManager.getSessionDetails();
        MyRetrofit myRetro = new MyRetrofit(this);
        final GetInOutPaymentsReqDT outPaymentsReqDT = new GetInOutPaymentsReqDT();
        outPaymentsReqDT.setBranchCode(userData.get("branchCode"));
        outPaymentsReqDT.setCustomerNo(userData.get("customerNumber"));
        // A session locale containing "ar" sends language "2", and any other locale sends "1".
        // requireNonNull throws a NullPointerException if the session has no "languageLocal"
        // entry.
        outPaymentsReqDT.setLang(Objects.requireNonNull(userData.get("languageLocal")).contains("ar") ? "2" : "1");
        // This function name matches the code passed to authMethod below. The inquiry flag and the
        // in/out flag are both fixed at "2".
        outPaymentsReqDT.setFunctionName("M11IPS20");
        outPaymentsReqDT.setInquiryFlag("2");
        outPaymentsReqDT.setInOutFlag("2");
        // The relRef comes from the TextView, so it carries exactly the text onCreate displayed.
        outPaymentsReqDT.setRelRef(inwardRefNumText.getText().toString());
        outPaymentsReqDT.setClientId(userData.get("clientID"));
        GetInOutPaymentsReqDT req = (GetInOutPaymentsReqDT) myRetro.authMethod(outPaymentsReqDT, "instantPayment/getOutwardPayments", "M11IPS20");

        MyRetrofit.getInstance().create(this).getOutwardPayments(req).enqueue(new Callback<GetInOutPaymentsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<GetInOutPaymentsRespDT> call, @NonNull Response<GetInOutPaymentsRespDT> response) {
                try {
                    // This response type exposes its code through getErrorCode, and success again
                    // means the value "0".
                    if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Intent i = new Intent(SingleCreditTransferOutwardHistoryDetails.this, SingleCreditTransferHistoryDetails.class);
                        Bundle b = new Bundle();
                        // The next screen receives only element 0 of inPayList under "DT". An
                        // empty list makes get(0) throw, and the catch below then logs the
                        // exception.
                        b.putSerializable("DT", response.body().getInPayList().get(0));
                        i.putExtras(b);
                        startActivity(i);
                    } else {
                        // Here the connectionError fallback is used only when the body is null.
                        // Otherwise the server's error message is shown as returned.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(SingleCreditTransferOutwardHistoryDetails.this,
                                response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(@NonNull Call<GetInOutPaymentsRespDT> call, @NonNull Throwable t) {
                // A network failure closes the dialog if it is still open and reports the general
                // error string.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(SingleCreditTransferOutwardHistoryDetails.this, getString(R.string.generalError));
            }
        });
    }
}
