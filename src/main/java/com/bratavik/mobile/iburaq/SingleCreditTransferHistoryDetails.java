/*
 * Shows one instant credit transfer record, received as the serializable "DT" extra of the
 * launching Intent, as a details screen. onCreate binds every view through initView, fills the
 * fixed fields, and reveals optional rows only when their values are non-empty or, for amounts,
 * above zero. Tapping the refund reference runs fetchOutwardPayments, which looks up the related
 * outward payment and opens its own details screen with the first result. The return-payment
 * button, shown only for one combination of type, expiry and status codes, passes the same record
 * and the received refund reason list on to SingleCreditTransferReturnPayment.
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
import com.bratavik.ws.datatransfer.instantpay.IpsInquiryDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleCreditTransferHistoryDetails extends TemplateMng {
    private static final String TAG = "SingleCreditTransferHis";
    /**
     * Value views, bound in initView and filled in onCreate; they are null until initView has run.
     */
    private TextView refNumText, paymentDateText, accNumText, payeeAliasText,
            payerNameText, payerAccountText, payerAliasText, payerAddressText,
            payerBankNameText, payerBankBicText, paymentDetailsText, amountText,
            excRateText, equivalentAmtText, statusText, refundRefNumText,
            refundTraAmtText, bankCommissionTxt, exchangeChargesTxt, VATChargesTxt,
            rejectReasonTxt, refundExchRateText, refundPayAmtText, refundReasonText;
    private IButton backBTN, returnPaymentBTN;
    /**
     * Optional row containers; the code only ever sets them to VISIBLE and never hides them, so
     * their starting visibility comes from the layout.
     */
    private LinearLayout twenty, twentyOne, twentyTwo, twentyThree, twentyFour,
            twentyFive, twintySix, eight, nine, ten, eleven, twelve, thirteen, fourteen,
            eighteen, nineteen;
    /**
     * Taken unchanged from the "RefundList" extra and only forwarded to the return-payment screen;
     * it stays null if the extra is absent.
     */
    private ArrayList<TextTabDT> refundReasonList;

    /**
     * Returns the given instance's list as a raw ArrayList; the return button's listener uses it
     * to forward the list under the same key it arrived with.
     */
    public static ArrayList getRefundReasonList(SingleCreditTransferHistoryDetails singleCreditTransferHistoryDetails){
        return singleCreditTransferHistoryDetails.refundReasonList;
    }

    public SingleCreditTransferHistoryDetails() {
        // The layout and page title are handed to TemplateMng, which the view lookups in initView
        // depend on.
        super(R.layout.single_credit_transfers_history_details, R.string.page_title_cliq_instant_trans);
    }

    public void fetchOutwardPayments(){
        // The dialog cannot be cancelled, so every path through the callbacks below must dismiss
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        final HashMap<String, String> userMap = new SessionManager(this).getSessionDetails();


        MyRetrofit eKycMyRetrofit = new MyRetrofit(this);

        // building the outward payments inquiry request
        GetInOutPaymentsReqDT getInOutPaymentsReqDT = new GetInOutPaymentsReqDT();

        getInOutPaymentsReqDT.setBranchCode(userMap.get("branchCode"));
        getInOutPaymentsReqDT.setCustomerNo(userMap.get("customerNumber"));
        String l = userMap.get("languageLocal");
        // A missing "languageLocal" session value throws NullPointerException here, before any
        // request is built or sent.
        Objects.requireNonNull(l);
        // Any locale containing "ar", such as "ar_JO", sends language "2"; every other locale,
        // such as "en", sends "1".
        getInOutPaymentsReqDT.setLang(l.contains("ar") ? "2" : "1");
        // This function code must match the one passed to authMethod below.
        getInOutPaymentsReqDT.setFunctionName("M11IPS40");
        getInOutPaymentsReqDT.setInquiryFlag("2");
        getInOutPaymentsReqDT.setInOutFlag("1");
        // The related reference is read back from the displayed text, so it holds a real value
        // only after onCreate has copied dt.getRelRef() into this view.
        getInOutPaymentsReqDT.setRelRef(refundRefNumText.getText().toString());
        getInOutPaymentsReqDT.setClientId(userMap.get("clientID"));


        // authMethod takes the plain request plus the endpoint path and function code, and its
        // result is cast back to the request type before sending.
        GetInOutPaymentsReqDT authReq = (GetInOutPaymentsReqDT) eKycMyRetrofit.authMethod(getInOutPaymentsReqDT, "instantPayment/getOutwardPayments", "M11IPS40");

        Call<GetInOutPaymentsRespDT> getInOutDetailsRespDTCall = MyRetrofit.getInstance().create(this).getOutwardPayments(authReq);
        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so they can touch the UI directly.
        getInOutDetailsRespDTCall.enqueue(new Callback<GetInOutPaymentsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<GetInOutPaymentsRespDT> call, @NonNull Response<GetInOutPaymentsRespDT> response) {

                try {

                    // Error code "0" marks success; a null error code would throw here and fall
                    // into the catch block.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {


                        Intent i = new Intent(SingleCreditTransferHistoryDetails.this, SingleCreditTransferOutwardHistoryDetails.class);
                        Bundle b = new Bundle();
                        // Only the first outward payment is forwarded; an empty list throws, which
                        // the catch block absorbs without showing any message.
                        b.putSerializable("DT", response.body().getOutPayList().get(0));
                        i.putExtras(b);
                        startActivity(i);

                    } else {
                        progressDialog.dismiss();
                        // A missing body is shown as a connection error; otherwise the server's
                        // own error message is shown.
                        CustomDialog.showDialogError(SingleCreditTransferHistoryDetails.this, response.body() == null ? SingleCreditTransferHistoryDetails.this.getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // The success path also ends here, so the dialog closes after the next screen
                    // has been started.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception is only logged, and the user sees no error dialog.
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetInOutPaymentsRespDT> call, @NonNull Throwable t) {
                // Network or conversion failures show the generic error instead of a server
                // message.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(SingleCreditTransferHistoryDetails.this, getString(R.string.generalError)); //Response failure
            }
        });

    }

    /**
     * Must run before any view field is used, since onCreate and fetchOutwardPayments both rely on
     * these references.
     */
    public void initView() {
        refNumText = findViewById(R.id.refNumText);
        paymentDateText = findViewById(R.id.paymentDateText);
        accNumText = findViewById(R.id.accNumText);
        payeeAliasText = findViewById(R.id.payeeAliasText);
        payerNameText = findViewById(R.id.payerNameText);
        payerAccountText = findViewById(R.id.payerAccountText);
        payerAliasText = findViewById(R.id.payerAliasText);
        payerAddressText = findViewById(R.id.payerAddressText);
        payerBankNameText = findViewById(R.id.payerBankNameText);
        payerBankBicText = findViewById(R.id.payerBankBicText);
        paymentDetailsText = findViewById(R.id.paymentDetailsText);
        amountText = findViewById(R.id.amountText);
        excRateText = findViewById(R.id.excRateText);
        equivalentAmtText = findViewById(R.id.equivalentAmtText);
        statusText = findViewById(R.id.statusText);
        refundRefNumText = findViewById(R.id.refundRefNumText);
        refundTraAmtText = findViewById(R.id.refundTraAmtText);
        backBTN = findViewById(R.id.backBTN);
        twenty = findViewById(R.id.twenty);
        twentyOne = findViewById(R.id.twentyOne);
        twentyTwo = findViewById(R.id.twentyTwo);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        exchangeChargesTxt = findViewById(R.id.exchangeChargesTxt);
        VATChargesTxt = findViewById(R.id.VATChargesTxt);
        rejectReasonTxt = findViewById(R.id.rejectReasonTxt);
        twentyThree = findViewById(R.id.twentyThree);
        eighteen = findViewById(R.id.eighteen);
        nineteen = findViewById(R.id.nineteen);
        refundExchRateText = findViewById(R.id.refundExchRateText);
        twentyFour = findViewById(R.id.twentyFour);
        refundPayAmtText = findViewById(R.id.refundPayAmtText);
        twentyFive = findViewById(R.id.twentyFive);
        returnPaymentBTN = findViewById(R.id.returnPaymentBTN);
        eight = findViewById(R.id.eight);
        nine = findViewById(R.id.nine);
        ten = findViewById(R.id.ten);
        eleven = findViewById(R.id.eleven);
        twelve = findViewById(R.id.twelve);
        thirteen = findViewById(R.id.thirteen);
        fourteen = findViewById(R.id.fourteen);
        refundReasonText = findViewById(R.id.refundReasonText);
        twintySix = findViewById(R.id.twintySix);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // The "DT" extra is required; without it the first setText below throws
        // NullPointerException.
        final IpsInquiryDT dt = (IpsInquiryDT) getIntent().getSerializableExtra("DT");
        // Unchecked cast of the serializable extra; its element type is not verified.
        refundReasonList = (ArrayList<TextTabDT>) getIntent().getSerializableExtra("RefundList");

        refNumText.setText(dt.getInstructionId());
        paymentDateText.setText(dt.getTransDate());
        accNumText.setText(dt.getPayeeAcct());

        // These string fields are not null-checked, unlike the charge and refund fields further
        // down, so dt must supply non-null values for them.
        if(!dt.getPayeeAlias().equalsIgnoreCase("")) {
            payeeAliasText.setText(dt.getPayeeAlias());
            eight.setVisibility(View.VISIBLE);
        }

        if(!dt.getPayerName().equalsIgnoreCase("")) {
            nine.setVisibility(View.VISIBLE);
            payerNameText.setText(dt.getPayerName());
        }

        if(!dt.getPayerAcct().equalsIgnoreCase("")) {
            ten.setVisibility(View.VISIBLE);
            payerAccountText.setText(dt.getPayerAcct());
        }

        if(!dt.getPayerAlias().equalsIgnoreCase("")) {
            eleven.setVisibility(View.VISIBLE);
            payerAliasText.setText(dt.getPayerAlias());
        }

        if(!dt.getPayerAdd().equalsIgnoreCase("")) {
            twelve.setVisibility(View.VISIBLE);
            payerAddressText.setText(dt.getPayerAdd());
        }

        if(!dt.getSenderBankName().equalsIgnoreCase("")) {
            thirteen.setVisibility(View.VISIBLE);
            payerBankNameText.setText(dt.getSenderBankName());
        }

        if(!dt.getSenderBankBic().equalsIgnoreCase("")) {
            fourteen.setVisibility(View.VISIBLE);
            payerBankBicText.setText(dt.getSenderBankBic());
        }

        paymentDetailsText.setText(dt.getRemInfo());
        // The original amount is labelled with the transaction currency, while the paid amount
        // below is labelled with the credit currency.
        amountText.setText(dt.getTraAmountOriginal().trim()+ " " + dt.getTraCurDesc());
        excRateText.setText(dt.getExchangeRate());
        equivalentAmtText.setText(dt.getPayAmount().trim() + " " + dt.getCreCurDesc());

        // Commas are stripped before parsing, so "1,250.000" becomes 1250.0 and the row is shown,
        // while "0.000" keeps it hidden; a non-numeric value throws NumberFormatException.
        if(dt.getComChgAmount() != null && !dt.getComChgAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getComChgAmount().replaceAll(",", "")) > 0) {
            twenty.setVisibility(View.VISIBLE);
            // All three charge rows are labelled with the same charge currency description.
            bankCommissionTxt.setText(dt.getComChgAmount().trim() + " " + dt.getChgCurDesc());
        }

        if(dt.getExhChgAmount() != null && !dt.getExhChgAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getExhChgAmount().replaceAll(",", "")) > 0) {
            twentyOne.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setText(dt.getExhChgAmount().trim() + " " + dt.getChgCurDesc());
        }

        if(dt.getVatChgAmount() != null && !dt.getVatChgAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getVatChgAmount().replaceAll(",", "")) > 0) {
            twentyTwo.setVisibility(View.VISIBLE);
            VATChargesTxt.setText(dt.getVatChgAmount().trim() + " " + dt.getChgCurDesc());
        }

        statusText.setText(dt.getPayStatusDesc());

        if(!dt.getRejectionReason().equalsIgnoreCase("")) {
            twentyThree.setVisibility(View.VISIBLE);
            rejectReasonTxt.setText(dt.getRejectionReason());
        }

        if(dt.getRelRef() != null && !dt.getRelRef().equalsIgnoreCase("")) {
            eighteen.setVisibility(View.VISIBLE);
            refundRefNumText.setText(dt.getRelRef());
        }

        if(dt.getReturnAmt() != null && !dt.getReturnAmt().equalsIgnoreCase("") && Double.parseDouble(dt.getReturnAmt().replaceAll(",", "")) > 0) {
            nineteen.setVisibility(View.VISIBLE);
            // The returned amount uses the transaction currency, matching the original amount
            // above.
            refundTraAmtText.setText(dt.getReturnAmt().trim() + " " + dt.getTraCurDesc());
        }

        // A return rate of exactly 1 is treated as no conversion, so "1.000" keeps the row hidden
        // and "0.709" shows it.
        if(dt.getReturnExhgRate() != null && !dt.getReturnExhgRate().equalsIgnoreCase("") && Double.parseDouble(dt.getReturnExhgRate().replaceAll(",", "")) != 1) {
            twentyFour.setVisibility(View.VISIBLE);
            refundExchRateText.setText(dt.getReturnExhgRate());
        }

        if(dt.getReturnPayAmt() != null && !dt.getReturnPayAmt().equalsIgnoreCase("") && Double.parseDouble(dt.getReturnPayAmt().replaceAll(",", "")) > 0) {
            twentyFive.setVisibility(View.VISIBLE);
            refundPayAmtText.setText(dt.getReturnPayAmt().trim() + " " + dt.getCreCurDesc());
        }

        if(dt.getReturnMotivesTabEnt() != null && !dt.getReturnMotivesTabEnt().equalsIgnoreCase("")) {
            twintySix.setVisibility(View.VISIBLE);
            refundReasonText.setText(dt.getReturnMotivesTabEnt());
        }

        // All three code comparisons ignore case, and all must hold for the return button to
        // appear.
        if(dt.getPaymentType().equalsIgnoreCase("2") && dt.getExpiryFlag().equalsIgnoreCase("no") && dt.getPayStatusCode().equalsIgnoreCase("1")) {
            returnPaymentBTN.setVisibility(View.VISIBLE);
        }

        // The reference view itself acts as the trigger for the related-payment lookup.
        refundRefNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchOutwardPayments();
            }
        });

        returnPaymentBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SingleCreditTransferHistoryDetails.this, SingleCreditTransferReturnPayment.class);
                // The whole record is forwarded as a serializable extra under the same "DT" key
                // this screen reads.
                i.putExtra("DT", dt);
                i.putExtra("RefundList", getRefundReasonList(SingleCreditTransferHistoryDetails.this));
                startActivity(i);
            }
        });

        // The back button behaves like the system back action.
        backBTN.setOnClickListener(view -> onBackPressed());
    }
}
