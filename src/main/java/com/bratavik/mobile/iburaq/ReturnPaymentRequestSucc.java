/*
 * Shows the outcome of an accepted or rejected request to pay, reading the extras
 * ReturnPaymentRequestConf sends: the request, indicator, chosen reason, the earlier charge
 * calculation as "old_DT" and the submit response as "DT". The server's message comes from DT,
 * while the amount rows repeat the confirmation screen's logic on old_DT. Both the hardware back
 * key and the back button go through onBackPressed, which returns to AccountsDashboard.
 */
package com.bratavik.mobile.iburaq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.CalRequestToPayRespDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPay;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

public class ReturnPaymentRequestSucc extends TemplateMng {


    private TextView errorMessagesTxt, refNumText, paymentDateText, receptDetailsText, debitAccText, requestAmtText, excRateText, equivalentAmtText, bankCommissionTxt,
            exchangeChargesTxt, VATChargesTxt, totChgTxt, totalAmtTxt, rejectReasonText;
    private IButton backBtn;
    /**
     * Optional rows, only ever switched to VISIBLE, so missing values keep the layout's
     * visibility.
     */
    private LinearLayout six, seven, twenty, twentyOne, twentyTwo, eight, nine, ten;

    public ReturnPaymentRequestSucc() {
        super(R.layout.return_payment_request_succ, R.string.recieved_requests);
    }

    private void initView() {
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        refNumText = findViewById(R.id.refNumText);
        paymentDateText = findViewById(R.id.requestDateText);
        debitAccText = findViewById(R.id.debitAccText);
        receptDetailsText = findViewById(R.id.receptDetailsText);
        requestAmtText = findViewById(R.id.requestAmtText);
        excRateText = findViewById(R.id.excRateText);
        equivalentAmtText = findViewById(R.id.equivalentAmtText);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        exchangeChargesTxt = findViewById(R.id.exchangeChargesTxt);
        VATChargesTxt = findViewById(R.id.VATChargesTxt);
        totChgTxt = findViewById(R.id.totChgTxt);
        totalAmtTxt = findViewById(R.id.totalAmtTxt);
        six = findViewById(R.id.six);
        seven = findViewById(R.id.seven);
        twenty = findViewById(R.id.twenty);
        twentyOne = findViewById(R.id.twentyOne);
        twentyTwo = findViewById(R.id.twentyTwo);
        eight = findViewById(R.id.eight);
        nine = findViewById(R.id.nine);
        backBtn = findViewById(R.id.backBtn);
        rejectReasonText = findViewById(R.id.rejectReasonText);
        ten = findViewById(R.id.ten);
    }

    /**
     * Leaves the result screen for AccountsDashboard. FLAG_ACTIVITY_CLEAR_TOP removes activities
     * stacked above an existing dashboard instance, so when the dashboard is already in the task
     * the screens of this flow above it are cleared; finish makes sure this screen is gone as
     * well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent accountsDashboard = new Intent(ReturnPaymentRequestSucc.this, AccountsDashboard.class);
        accountsDashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(accountsDashboard, 10001);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        String indicator = getIntent().getStringExtra("indicator");
        // RequestToPay and both responses are required; their fields are read without null checks.
        RequestToPay requestToPay = (RequestToPay) getIntent().getSerializableExtra("RequestToPay");
        CalRequestToPayRespDT oldArgument = (CalRequestToPayRespDT) getIntent().getSerializableExtra("old_DT");

        CalRequestToPayRespDT argument = (CalRequestToPayRespDT) getIntent().getSerializableExtra("DT");
        // The submit response's message text is shown at the top; the rest of the screen is built
        // from the request and old_DT.
        errorMessagesTxt.setText(argument.getErrorMsgRTP08());
        refNumText.setText(requestToPay.getInstructionId());
        paymentDateText.setText(requestToPay.getReqDate());
        debitAccText.setText(requestToPay.getAcctNum());
        receptDetailsText.setText(requestToPay.getBenfName() + " " + requestToPay.getBenfIban());
        requestAmtText.setText(requestToPay.getTraAmountOriginal().trim() + " " + requestToPay.getTraCurDesc());

        // For a rejection the forwarded reason is shown in its row; for an acceptance that extra
        // holds a null reason and is not read.
        if (indicator.equals("2")) {
            TextTabDT dt = (TextTabDT) getIntent().getSerializableExtra("selectedReason");
            ten.setVisibility(View.VISIBLE);
            rejectReasonText.setText(dt.getDescription());
        }

        // Amounts come from old_DT, the calculation the user confirmed, not from the submit
        // response, so they match the previous screen.
        if (oldArgument.getExchangeRate() != null && !oldArgument.getExchangeRate().equals("")) {
            six.setVisibility(View.VISIBLE);
            excRateText.setText(oldArgument.getExchangeRate());
        }
        if (oldArgument.getPayAmount() != null && !oldArgument.getPayAmount().equals("")) {
            seven.setVisibility(View.VISIBLE);
            equivalentAmtText.setText(oldArgument.getPayAmount().trim() + " " + oldArgument.getDebCurDesc());
        }

        if (oldArgument.getComChgAmount() != null && !oldArgument.getComChgAmount().equalsIgnoreCase("")) {
            // Charge rows need a positive amount after commas are removed: "2,000.50" parses to
            // 2000.5 and is shown, while "0" leaves the row as laid out.
            if (Double.parseDouble(oldArgument.getComChgAmount().replaceAll(",", "")) > 0) {
                twenty.setVisibility(View.VISIBLE);
                bankCommissionTxt.setText(oldArgument.getComChgAmount().trim() + " " + oldArgument.getChgCurDesc());

            }
        }
        if (oldArgument.getExhChgAmount() != null && !oldArgument.getExhChgAmount().equalsIgnoreCase("")) {
            if (Double.parseDouble(oldArgument.getExhChgAmount().replaceAll(",", "")) > 0) {
                twentyOne.setVisibility(View.VISIBLE);
                exchangeChargesTxt.setText(oldArgument.getExhChgAmount().trim() + " " + oldArgument.getChgCurDesc());

            }
        }
        if (oldArgument.getVatChgAmount() != null && !oldArgument.getVatChgAmount().equalsIgnoreCase("")) {
            if (Double.parseDouble(oldArgument.getVatChgAmount().replaceAll(",", "")) > 0) {
                twentyTwo.setVisibility(View.VISIBLE);
                VATChargesTxt.setText(oldArgument.getVatChgAmount().trim() + " " + oldArgument.getChgCurDesc());

            }
        }
        if (oldArgument.getRtpTotChgAmt() != null && !oldArgument.getRtpTotChgAmt().equalsIgnoreCase("")) {
            if (Double.parseDouble(oldArgument.getRtpTotChgAmt().replaceAll(",", "")) > 0) {
                eight.setVisibility(View.VISIBLE);
                totChgTxt.setText(oldArgument.getRtpTotChgAmt() + " " + oldArgument.getChgCurDesc());
            }
        }
        // The total appears whenever non-empty and, like the charges, is labelled with the charge
        // currency.
        if (oldArgument.getRtpTotAmt() != null && !oldArgument.getRtpTotAmt().equals("")) {
            nine.setVisibility(View.VISIBLE);
            totalAmtTxt.setText(oldArgument.getRtpTotAmt() + " " + oldArgument.getChgCurDesc());
        }

        // The on-screen back button shares the hardware back path, so it also returns to the
        // dashboard.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
