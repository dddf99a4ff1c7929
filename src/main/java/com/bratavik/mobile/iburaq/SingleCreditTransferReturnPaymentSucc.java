/*
 * Shows the result after a return payment has been confirmed. It reads the four extras put by the
 * confirm screen: the inquiry, the validation response, the confirmation response and the reason.
 * It shows the server's IPS10 message and repeats the same summary and charge rows. The back
 * button and the system back both leave for AccountsDashboard and finish this screen.
 */
package com.bratavik.mobile.iburaq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.ConfirmInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.instantpay.IpsInquiryDT;
import com.bratavik.ws.datatransfer.instantpay.ValidateInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

public class SingleCreditTransferReturnPaymentSucc extends TemplateMng {

    /**
     * errorMessagesTxt shows the IPS10 message from the confirmation response, which is displayed
     * even though the request succeeded.
     */
    private TextView refNumText, paymentDateText, payerNameText, refundedAmtText, exchangeRateTxt,
            equivalentAmountTxt, bankCommissionTxt, exchangeChargesTxt, VATChargesTxt,
            totalTraChargesTxt, totalDebtAmtTxt, errorMessagesTxt, refundReasonText;

    private IButton backBtn;

    /**
     * Gives the layout and title to TemplateMng; unlike the confirm screen, this one has no
     * biometric base class.
     */
    public SingleCreditTransferReturnPaymentSucc() {
        super(R.layout.single_credit_transfers_return_payment_succ, R.string.page_title_cliq_return_payment);
    }


    private void initView() {
        refNumText = findViewById(R.id.refNumText);
        paymentDateText = findViewById(R.id.paymentDateText);
        payerNameText = findViewById(R.id.payerNameText);
        refundedAmtText = findViewById(R.id.refundedAmtText);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        exchangeChargesTxt = findViewById(R.id.exchangeChargesTxt);
        VATChargesTxt = findViewById(R.id.VATChargesTxt);
        totalTraChargesTxt = findViewById(R.id.totalTraChargesTxt);
        totalDebtAmtTxt = findViewById(R.id.totalDebtAmtTxt);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        backBtn = findViewById(R.id.backBtn);
        refundReasonText = findViewById(R.id.refundReasonText);

    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(SingleCreditTransferReturnPaymentSucc.this, AccountsDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 10001);
        // Finishing ensures that back from the dashboard never returns to this result screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // These keys match the confirm screen: "old_DT" holds the validation response and "DT"
        // holds the confirmation response. All four must be present, because each is dereferenced
        // below.
        IpsInquiryDT ipsInquiry = (IpsInquiryDT) getIntent().getSerializableExtra("IpsInquiryDT");
        ValidateInOutPaymentsRespDT resp = (ValidateInOutPaymentsRespDT) getIntent().getSerializableExtra("old_DT");
        ConfirmInOutPaymentsRespDT confirmResp = (ConfirmInOutPaymentsRespDT) getIntent().getSerializableExtra("DT");
        TextTabDT selectedReason = (TextTabDT) getIntent().getSerializableExtra("selectedReason");


        errorMessagesTxt.setText(confirmResp.getErrorMsgIPS10());

        refNumText.setText(ipsInquiry.getInstructionId());
        paymentDateText.setText(ipsInquiry.getTransDate());
        payerNameText.setText(ipsInquiry.getPayerName());
        // The formatting matches the confirm screen, so the user sees the same figures before and
        // after confirming.
        refundedAmtText.setText(resp.getReturnPayAmtFormatted().trim() + " " + resp.getRtnTraCurDesc());
        exchangeRateTxt.setText(resp.getRtnExchRate());
        equivalentAmountTxt.setText(resp.getRtnPayAmt().trim() + " " + resp.getRtnChgCurDesc());
        refundReasonText.setText(selectedReason.getDescription());

        // The charge rows use the same rule as the confirm screen: a row is shown only when its
        // value is not null, " ", "0.00", "0.0" or "0".
        if (resp.getRtnComChgAmt() != null && !resp.getRtnComChgAmt().equals(" ") && !resp.getRtnComChgAmt().equals("0.00") &&
                !resp.getRtnComChgAmt().equals("0.00") && !resp.getRtnComChgAmt().equals("0.0") && !resp.getRtnComChgAmt().equals("0")
        ) {
            bankCommissionTxt.setVisibility(View.VISIBLE);
            bankCommissionTxt.setText(resp.getRtnComChgAmt().trim() + " " + resp.getRtnChgCurDesc());
        }

        if (resp.getRtnExchChgAmt() != null && !resp.getRtnExchChgAmt().equals(" ") && !resp.getRtnExchChgAmt().equals("0.00") &&
                !resp.getRtnExchChgAmt().equals("0.00") && !resp.getRtnExchChgAmt().equals("0.0") && !resp.getRtnExchChgAmt().equals("0")
        ) {
            exchangeChargesTxt.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setText(resp.getRtnExchChgAmt().trim() + " " + resp.getRtnChgCurDesc());

        }
        if (resp.getRtnVatChgAmt() != null && !resp.getRtnVatChgAmt().equals(" ") && !resp.getRtnVatChgAmt().equals("0.00") &&
                !resp.getRtnVatChgAmt().equals("0.00") && !resp.getRtnVatChgAmt().equals("0.0") && !resp.getRtnVatChgAmt().equals("0")
        ) {
            VATChargesTxt.setVisibility(View.VISIBLE);
            VATChargesTxt.setText(resp.getRtnVatChgAmt().trim() + " " + resp.getRtnChgCurDesc());

        }


        if (resp.getRtnTotChg() != null && !resp.getRtnTotChg().equals(" ") && !resp.getRtnTotChg().equals("0.00") &&
                !resp.getRtnTotChg().equals("0.00") && !resp.getRtnTotChg().equals("0.0") && !resp.getRtnTotChg().equals("0")
        ) {
            totalTraChargesTxt.setVisibility(View.VISIBLE);
            totalTraChargesTxt.setText(resp.getRtnTotChg().trim() + " " + resp.getRtnChgCurDesc());
        }

        // The total debit is always shown, in the charge currency.
        totalDebtAmtTxt.setText(resp.getRtnTotalAmt().trim() + " " + resp.getRtnChgCurDesc());

        // The back button goes through onBackPressed, so it also leads to the dashboard instead of
        // only closing this screen.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleCreditTransferReturnPaymentSucc.this.onBackPressed();
            }
        });

    }

}
