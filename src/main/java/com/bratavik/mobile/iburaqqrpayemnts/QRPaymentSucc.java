/*
 * Shows the result screen after a QR payment has been sent, filling read-only views from four
 * serializable intent extras. The send request gives the debit account number, the decoded QR
 * gives the merchant, bill and amount, the send response ("DT") gives the message, reference and
 * rate, and the earlier response ("old_DT") gives the account name, amounts and charges. The fee
 * text depends on the QR tip/convenience indicator. Each charge row appears only when its amount
 * is above zero. The done button and back both lead to the dashboard and finish this screen.
 */
package com.bratavik.mobile.iburaqqrpayemnts;

import java.math.BigDecimal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.QrDecoderRespDT;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentRespDT;

public class QRPaymentSucc extends TemplateMng {

    /**
     * labelThree to labelSix pair with the bank commission, exchange, VAT and total charge views,
     * and each pair is made visible together in onCreate.
     */
    private TextView bankCommissionTxt, exchangeChargesTxt, VATChargesTxt, totalTraChargesTxt, totalDebtAmtTxt, equivalentAmountTxt, exchangeRateTxt, transFeesTxt, transAmoutTxt, refNumTxt, merchantNameTxt, labelThree,labelFour,labelFive,labelSix,succRefNumTxt,succText;
    private AccountBox fromAccountLay;
    private IButton doneBTN;
    private SendPaymentReqDT reqDT;
    /**
     * dt is the response of the payment call just made; old_dt is the earlier response that
     * carries the debit account name, amounts and charge breakdown.
     */
    private SendPaymentRespDT dt,old_dt;
    private QrDecoderRespDT qrDecodeResult;

    public QRPaymentSucc() {
        super(R.layout.qr_payment_succ , R.string.page_title_cliq_qr_payment);
    }

    /**
     * Caches view references once; onCreate calls it right after super.onCreate and before any
     * view is filled.
     */
    private void initView(){
        fromAccountLay = findViewById(R.id.fromAccountLay);
        merchantNameTxt = findViewById(R.id.merchantNameTxt);
        refNumTxt = findViewById(R.id.refNumTxt);
        transAmoutTxt = findViewById(R.id.transAmoutTxt);
        transFeesTxt = findViewById(R.id.transFeesTxt);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        labelThree = findViewById(R.id.labelThree);
        labelFour = findViewById(R.id.labelFour);
        exchangeChargesTxt = findViewById(R.id.exchangeChargesTxt);
        labelFive = findViewById(R.id.labelFive);
        VATChargesTxt = findViewById(R.id.VATChargesTxt);
        labelSix = findViewById(R.id.labelSix);
        totalTraChargesTxt = findViewById(R.id.totalTraChargesTxt);
        totalDebtAmtTxt = findViewById(R.id.totalDebtAmtTxt);
        doneBTN = findViewById(R.id.doneBTN);
        succRefNumTxt = findViewById(R.id.succRefNumTxt);
        succText = findViewById(R.id.succText);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above a dashboard already in the task, so the
        // payment screens cannot be returned to with back.
        Intent intent = new Intent(QRPaymentSucc.this, MainDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 10001);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // The caller must supply all four extras, since each one is dereferenced below without a
        // null check.
        reqDT = (SendPaymentReqDT) getIntent().getSerializableExtra("req");
        qrDecodeResult = (QrDecoderRespDT) getIntent().getSerializableExtra("QR");
        dt = (SendPaymentRespDT) getIntent().getSerializableExtra("DT");
        old_dt = (SendPaymentRespDT) getIntent().getSerializableExtra("old_DT");

        succText.setText(dt.getErrorMessage());
        succRefNumTxt.setText(dt.getBankRefKey());

        fromAccountLay.setAccountNameTView(old_dt.getDebActCusShoName());
        fromAccountLay.setAccountNumberTView(reqDT.getDebitAccount());
        merchantNameTxt.setText(qrDecodeResult.getMerchantName());
        refNumTxt.setText(qrDecodeResult.getBillNumber());
        transAmoutTxt.setText(qrDecodeResult.getTransactionAmount());


        // A null or empty indicator shows a fee of "0"; a value other than "01", "02" or "03"
        // falls to default and leaves the fee text as the layout set it.
        if(qrDecodeResult.getTipConvenienceIndicator()!=null && !qrDecodeResult.getTipConvenienceIndicator().equalsIgnoreCase("")){
            switch (qrDecodeResult.getTipConvenienceIndicator()){
                case "01" :
                    //pay
                    transFeesTxt.setText(new BigDecimal(dt.getTraAmountFormatted().replace(",", "").trim()).subtract(new BigDecimal(qrDecodeResult.getTransactionAmount().trim())).toPlainString());
                    break;
                case "02" :
                    //pay
                    transFeesTxt.setText(qrDecodeResult.getValueOfConvenienceFixed());
                    break;
                case "03" :
                    //payPercentage
                    transFeesTxt.setText(qrDecodeResult.getValueOfPercentageTip());
                    break;
                default:
                    break;
            }
        }else {
            transFeesTxt.setText("0");
        }

        exchangeRateTxt.setText(dt.getExchangeRate());
        equivalentAmountTxt.setText(old_dt.getPaymentAmount().trim()+ " " + old_dt.getDebCurrDesc());

        // Each charge row follows the same test: non-null, non-empty and parsing above zero, so
        // "0.000" stays hidden and text that does not parse throws NumberFormatException. All four
        // charges show the charge currency, not the debit currency.
        if (old_dt.getComChrageAmount() != null && !old_dt.getComChrageAmount().equalsIgnoreCase("") && Double.parseDouble(old_dt.getComChrageAmount().trim()) > 0) {
            labelThree.setVisibility(View.VISIBLE);
            bankCommissionTxt.setVisibility(View.VISIBLE);

            bankCommissionTxt.setText(old_dt.getComChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
        }
        if (old_dt.getExchangeChrageAmount() != null && !old_dt.getExchangeChrageAmount().equalsIgnoreCase("") && Double.parseDouble(old_dt.getExchangeChrageAmount().trim()) > 0) {
            labelFour.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setVisibility(View.VISIBLE);

            exchangeChargesTxt.setText(old_dt.getExchangeChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
        }
        if (old_dt.getVatChrageAmount() != null && !old_dt.getVatChrageAmount().equalsIgnoreCase("") && Double.parseDouble(old_dt.getVatChrageAmount().trim()) > 0) {
            labelFive.setVisibility(View.VISIBLE);
            VATChargesTxt.setVisibility(View.VISIBLE);

            VATChargesTxt.setText(old_dt.getVatChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
        }
        if (old_dt.getTotalChrageAmount() != null && !old_dt.getTotalChrageAmount().equalsIgnoreCase("") && Double.parseDouble(old_dt.getTotalChrageAmount().trim()) > 0) {
            labelSix.setVisibility(View.VISIBLE);
            totalTraChargesTxt.setVisibility(View.VISIBLE);

            totalTraChargesTxt.setText(old_dt.getTotalChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
        }

        // The total debited amount is shown without a null check, unlike the charge rows.
        totalDebtAmtTxt.setText(old_dt.getTotDebAmount().trim() + " " + old_dt.getDebCurrDesc());

        // Done reuses the back behaviour, so both paths end on the dashboard.
        doneBTN.setOnClickListener(v -> onBackPressed());
    }
}
