/*
 * Shows the details of one sent payment request. onCreate reads an IpsInquiryDT from the launching
 * Intent under the key "DT", binds every view through initView, and then copies the record's
 * fields into text views. Optional payer and bank rows are made visible only when their value is
 * non-empty. The three charge rows are made visible only when the parsed amount is above zero. The
 * back button just calls onBackPressed.
 */
package com.bratavik.mobile.iburaq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.IpsInquiryDT;

public class PaymentRequestOutwardHistoryDetails extends TemplateMng {

    /**
     * Each of these is filled once in onCreate from the inquiry record and is not updated
     * afterwards.
     */
    private TextView refNumText, paymentDateText, accNumText, payerNameText, payerAccountText, payerAliasText, payerAddressText,
        payerBankText, payerBankBicText, paymentDetailsText, requestAmtText, excRateText, equivalentAmtText, amountText, bankCommissionTxt,
        exchangeChargesTxt, VATChargesTxt, statusText, rejectReasonTxt,inwardRefNumText;

    /**
     * These rows hold optional values. The code only ever sets them VISIBLE and never hides them,
     * so each row's starting visibility comes from the layout.
     */
    private LinearLayout eight, nine, ten, eleven, twelve, thirteen, twenty, twentyOne, twentyTwo;

    private IButton backBTN;

    /**
     * Passes the layout and title resources to the TemplateMng constructor. No view work happens
     * here.
     */
    public PaymentRequestOutwardHistoryDetails() {
        super(R.layout.sent_payment_requests_item_details, R.string.my_payment_requests);
    }

    /**
     * Called from onCreate after super.onCreate. Each cast assumes the id maps to that widget type
     * in the layout, otherwise a ClassCastException is thrown.
     */
    private void initView() {

        refNumText = (TextView) findViewById(R.id.refNumText);
        paymentDateText = (TextView) findViewById(R.id.paymentDateText);
        accNumText = (TextView) findViewById(R.id.accNumText);
        payerNameText = (TextView) findViewById(R.id.payerNameText);
        payerAccountText = (TextView) findViewById(R.id.payerAccountText);
        payerAliasText = (TextView) findViewById(R.id.payerAliasText);
        payerAddressText = (TextView) findViewById(R.id.payerAddressText);
        payerBankText = (TextView) findViewById(R.id.payerBankText);
        payerBankBicText = (TextView) findViewById(R.id.payerBankBicText);
        paymentDetailsText = (TextView) findViewById(R.id.paymentDetailsText);
        requestAmtText = (TextView) findViewById(R.id.requestAmtText);
        excRateText = (TextView) findViewById(R.id.excRateText);
        equivalentAmtText = (TextView) findViewById(R.id.equivalentAmtText);
        amountText = (TextView) findViewById(R.id.amountText);
        bankCommissionTxt = (TextView) findViewById(R.id.bankCommissionTxt);
        exchangeChargesTxt = (TextView) findViewById(R.id.exchangeChargesTxt);
        VATChargesTxt = (TextView) findViewById(R.id.VATChargesTxt);
        statusText = (TextView) findViewById(R.id.statusText);
        rejectReasonTxt = (TextView) findViewById(R.id.rejectReasonTxt);
        inwardRefNumText = (TextView)findViewById(R.id.inwardRefNumText);

        eight = (LinearLayout) findViewById(R.id.eight);
        nine = (LinearLayout) findViewById(R.id.nine);
        ten = (LinearLayout) findViewById(R.id.ten);
        eleven = (LinearLayout) findViewById(R.id.eleven);
        twelve = (LinearLayout) findViewById(R.id.twelve);
        thirteen = (LinearLayout) findViewById(R.id.thirteen);
        twenty = (LinearLayout) findViewById(R.id.twenty);
        twentyOne = (LinearLayout) findViewById(R.id.twentyOne);
        twentyTwo = (LinearLayout) findViewById(R.id.twentyTwo);

        backBTN = (IButton) findViewById(R.id.backBTN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The caller must put a serializable IpsInquiryDT under the key "DT", because every later
        // step dereferences it directly.
        IpsInquiryDT ipsInquiryDT = (IpsInquiryDT) intent.getSerializableExtra("DT");

        // Views must be bound before any setText call, because the fields stay null until initView
        // runs.
        initView();

        refNumText.setText(ipsInquiryDT.getInstructionId());
        paymentDateText.setText(ipsInquiryDT.getTransDate());
        accNumText.setText(ipsInquiryDT.getPayeeAcct());

        // Only an exact empty string skips the row. The value is not trimmed before the check, so
        // whitespace-only text still counts as present and reveals row eight. The same rule
        // applies to the five checks that follow.
        if (!ipsInquiryDT.getPayerName().equalsIgnoreCase("")) {
            eight.setVisibility(View.VISIBLE);
            payerNameText.setText(ipsInquiryDT.getPayerName());
        }

        if (!ipsInquiryDT.getPayerAcct().equalsIgnoreCase("")) {
            nine.setVisibility(View.VISIBLE);
            payerAccountText.setText(ipsInquiryDT.getPayerAcct());
        }

        if (!ipsInquiryDT.getPayerAlias().equalsIgnoreCase("")) {
            ten.setVisibility(View.VISIBLE);
            payerAliasText.setText(ipsInquiryDT.getPayerAlias());
        }

        if (!ipsInquiryDT.getPayerAdd().equalsIgnoreCase("")) {
            eleven.setVisibility(View.VISIBLE);
            payerAddressText.setText(ipsInquiryDT.getPayerAdd());
        }

        if (!ipsInquiryDT.getSenderBankName().equalsIgnoreCase("")) {
            twelve.setVisibility(View.VISIBLE);
            payerBankText.setText(ipsInquiryDT.getSenderBankName());
        }

        if (!ipsInquiryDT.getSenderBankBic().equalsIgnoreCase("")) {
            thirteen.setVisibility(View.VISIBLE);
            payerBankBicText.setText(ipsInquiryDT.getSenderBankBic());
        }

        paymentDetailsText.setText(ipsInquiryDT.getRemInfo());
        // Amounts are trimmed and joined to their currency description with one space. For
        // example, " 500.00" with description "X" becomes "500.00 X".
        requestAmtText.setText(ipsInquiryDT.getTraAmountOriginal().trim() + " " + ipsInquiryDT.getTraCurDesc());
        excRateText.setText(ipsInquiryDT.getExchangeRate());
        equivalentAmtText.setText(ipsInquiryDT.getPayAmount().trim() + " " + ipsInquiryDT.getCreCurDesc());

        // Commas are removed only for the numeric check. "1,250.00" parses as 1250.0, which is
        // above zero, so row twenty shows the original "1,250.00" followed by the charge currency.
        // A value of "0.00" fails the check and leaves the row as the layout set it.
        if (ipsInquiryDT.getComChgAmount() != null && !ipsInquiryDT.getComChgAmount().equalsIgnoreCase("")
                && Double.parseDouble(ipsInquiryDT.getComChgAmount().replaceAll(",", "")) > 0) {

            twenty.setVisibility(View.VISIBLE);
            bankCommissionTxt.setText(ipsInquiryDT.getComChgAmount().trim() + " " + ipsInquiryDT.getChgCurDesc());
        }

        // Uses the same null, empty and above-zero rule as the commission row. All three charge
        // rows take their currency from getChgCurDesc.
        if (ipsInquiryDT.getExhChgAmount() != null && !ipsInquiryDT.getExhChgAmount().equalsIgnoreCase("")
                && Double.parseDouble(ipsInquiryDT.getExhChgAmount().replaceAll(",", "")) > 0) {

            twentyOne.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setText(ipsInquiryDT.getExhChgAmount().trim() + " " + ipsInquiryDT.getChgCurDesc());
        }

        if (ipsInquiryDT.getVatChgAmount() != null && !ipsInquiryDT.getVatChgAmount().equalsIgnoreCase("")
                && Double.parseDouble(ipsInquiryDT.getVatChgAmount().replaceAll(",", "")) > 0) {

            twentyTwo.setVisibility(View.VISIBLE);
            VATChargesTxt.setText(ipsInquiryDT.getVatChgAmount().trim() + " " + ipsInquiryDT.getChgCurDesc());
        }

        // Status and rejection reason are set unconditionally, so the rejection text shows
        // whatever the record holds, even an empty string.
        statusText.setText(ipsInquiryDT.getPayStatusDesc());
        rejectReasonTxt.setText(ipsInquiryDT.getRejectionReason());

        // The back button acts the same as the system back action.
        backBTN.setOnClickListener(view -> onBackPressed());
    }
}
