/*
 * Shows the result of a sent QR payment. onCreate reads four serialized intent extras (the payment
 * request, the decoded QR data and two payment responses) and copies their fields into the
 * screen's views. The fee line is chosen by the QR's tip or convenience indicator. Each charge row
 * is made visible only when its amount parses as a positive number. Both exits, the back key and
 * the done button, run onBackPressed, which opens the accounts dashboard and finishes this screen.
 */
package com.bratavik.mobile.iburaq;

import android.content.Intent;
import android.os.Bundle;

import java.math.BigDecimal;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentRespDT;

public class QRPaymentSucc extends TemplateMng {

	/**
	 * Filled by initView, which onCreate calls right after super.onCreate and before any setText,
	 * since each of these is written later.
	 */
	private TextView succText, succRefNumTxt, merchantNameTxt,
			refNumTxt, transAmoutTxt, transFeesTxt, exchangeRateTxt,
			equivalentAmountTxt, bankCommissionTxt, exchangeChargesTxt,
			VATChargesTxt, totalTraChargesTxt, totalDebtAmtTxt;

	private AccountBox fromAccountLay;

	private IButton  doneBTN;

	private SendPaymentReqDT reqDT;

	private com.bratavik.mobile.iburaq.QrDecoderRespDT qrDecodeResult;

	/**
	 * dt supplies the result message, bank reference, formatted transaction amount and exchange
	 * rate. old_dt supplies the account name, the payment and total debit amounts, the charge rows
	 * and their currency descriptions.
	 */
	private SendPaymentRespDT dt,old_dt;
	/**
	 * Captions for the four optional charge rows; each is made visible together with its value
	 * view.
	 */
	private TextView labelThree, labelFour, labelFive, labelSix;

	public QRPaymentSucc() {
		super(R.layout.qr_payment_succ, R.string.page_title_cliq_qr_payment);
	}

	private void initView() {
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
		Intent intent = new Intent(this, AccountsDashboard.class);
		intent.addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ACTIVITY_CLEAR_TOP drops any activities stacked above an existing dashboard
		// instance, and finish then removes this screen from the stack.
		startActivityForResult(intent, 10001);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// All four extras must be present, because each is dereferenced below without a null
		// check.
		reqDT = (SendPaymentReqDT) getIntent().getSerializableExtra("req");
		qrDecodeResult = (com.bratavik.mobile.iburaq.QrDecoderRespDT) getIntent().getSerializableExtra("QR");
		dt = (SendPaymentRespDT) getIntent().getSerializableExtra("DT");
		old_dt = (SendPaymentRespDT) getIntent().getSerializableExtra("old_DT");

		succText.setText(dt.getErrorMessage());
		succRefNumTxt.setText(dt.getBankRefKey());

		fromAccountLay.setAccountNameTView(old_dt.getDebActCusShoName());
		fromAccountLay.setAccountNumberTView(reqDT.getDebitAccount());

		merchantNameTxt.setText(qrDecodeResult.getMerchantName());
		refNumTxt.setText(qrDecodeResult.getBillNumber());
		transAmoutTxt.setText(qrDecodeResult.getTransactionAmount());

	// A null or empty indicator shows a fee of "0"; a code other than "01", "02" or "03" leaves
	// transFeesTxt as it was.
	if(	qrDecodeResult.getTipConvenienceIndicator()!=null && !qrDecodeResult.getTipConvenienceIndicator().equalsIgnoreCase("")) {
		switch (qrDecodeResult.getTipConvenienceIndicator()){
			// Both strings must be numeric once commas are removed, or BigDecimal throws
			// NumberFormatException out of onCreate; toPlainString keeps the result out of
			// exponent notation.
			case "01":
				// The fee is taken as the debited amount minus the QR amount. For example, "10.5"
				// minus "10.0" shows "0.5". Grouping commas are removed and both strings are
				// parsed as exact decimals.
				transFeesTxt.setText(     new BigDecimal(dt.getTraAmountFormatted().replace(",", "").trim()).subtract(new BigDecimal(qrDecodeResult.getTransactionAmount().replace(",", "").trim())).toPlainString());
				break;
			// Cases "02" and "03" show the QR's text as given, with no arithmetic.
			case "02":
				transFeesTxt.setText(qrDecodeResult.getValueOfConvenienceFixed());
				break;
			case "03":
				transFeesTxt.setText(qrDecodeResult.getValueOfPercentageTip());
				break;
			default: break;
		}
	} else {transFeesTxt.setText("0");}
		exchangeRateTxt.setText(dt.getExchangeRate());
		equivalentAmountTxt
				.setText(old_dt.getPaymentAmount().trim() + " " + old_dt.getDebCurrDesc());

		// Each of the four charge rows follows the same rule: it is shown only when the amount is
		// non-null, non-empty and parses above zero. So " 1.500 " shows "1.500" plus the charge
		// currency description, while "0.000" leaves the row as the layout has it. Non-numeric
		// text throws NumberFormatException.
		if(
				old_dt.getComChrageAmount()!=null && !old_dt.getComChrageAmount().equalsIgnoreCase("")
						&& Double.parseDouble(old_dt.getComChrageAmount().trim()) > 0) {
			labelThree.setVisibility(View.VISIBLE);
			bankCommissionTxt.setVisibility(View.VISIBLE);
			bankCommissionTxt.setText(
					old_dt.getComChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
		}

		if(
				old_dt.getExchangeChrageAmount()!=null  && !old_dt.getExchangeChrageAmount().equalsIgnoreCase("")
						&& Double.parseDouble(old_dt.getExchangeChrageAmount().trim()) > 0) {
			labelFour.setVisibility(View.VISIBLE);
			exchangeChargesTxt.setVisibility(View.VISIBLE);
			exchangeChargesTxt.setText(
					old_dt.getExchangeChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
		}

		if(
				old_dt.getVatChrageAmount()!=null && !old_dt.getVatChrageAmount().equalsIgnoreCase("")
						&& Double.parseDouble(old_dt.getVatChrageAmount().trim()) > 0) {
			labelFive.setVisibility(View.VISIBLE);
			VATChargesTxt.setVisibility(View.VISIBLE);
			VATChargesTxt.setText(
					old_dt.getVatChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
		}

		if(
				old_dt.getTotalChrageAmount()!=null && !old_dt.getTotalChrageAmount().equalsIgnoreCase("")
						&& Double.parseDouble(old_dt.getTotalChrageAmount().trim()) > 0) {
			labelSix.setVisibility(View.VISIBLE);
			totalTraChargesTxt.setVisibility(View.VISIBLE);
			totalTraChargesTxt.setText(
					old_dt.getTotalChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
		}

		// Unlike the charge rows, the total debit is written unconditionally, so old_dt must carry
		// it. Like the equivalent amount, it uses the debit currency description.
		totalDebtAmtTxt.setText(
				old_dt.getTotDebAmount().trim() + " " + old_dt.getDebCurrDesc());


		// Done reuses onBackPressed, so both exits reach the dashboard the same way.
		doneBTN.setOnClickListener(v -> onBackPressed());
	}

}
