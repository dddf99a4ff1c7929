/*
 * Shows the confirmation screen for a submitted payment request. onCreate binds the views through
 * initView, reads three serialized extras ("DT", "req" and "old_DT") and fills the screen from
 * them. The debtor section switches between an IBAN layout and an alias layout according to the
 * request's debtor type. Category and purpose rows are hidden when blank, and each charge row is
 * shown only when its amount parses to a positive number. The submit button and the back key both
 * go through onBackPressed, which opens the accounts dashboard and finishes this screen.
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
import com.bratavik.ws.datatransfer.instantpay.RequestToPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPaymentRespDT;

public class CreatePaymentRequestSucc extends TemplateMng {

	private TextView bankDateText, traDateTxt, refNumTxt, recieverAccount, recieverIBAN;
	/**
	 * dt comes from the "DT" extra and supplies the reference, the dates and the request amount.
	 * old_dt comes from "old_DT" and supplies the exchange rate, the equivalent amount, the
	 * charges and, in the alias case, the debtor name.
	 */
	private RequestToPaymentRespDT dt, old_dt;
	private RequestToPaymentReqDT reqDT;
	private LinearLayout ibanLayout;
	private LinearLayout aliasLayout;
	private TextView labelTwo, labelThree, labelFour, labelFive, labelSix, amountTxt, errorMessagesTxt;
	private TextView aliasTypeTxt, aliasValueTxt, serviceBicTxt, aliasDebtorNameTxt;
	private TextView  debtIBANTxt,
			debtorNameTxt,payCategoryTxt, debtorAddressTxt, paymentPurposeTxt, paymentNarrTxt, exchangeRateTxt,
			equivalentAmountTxt, bankCommissionTxt, exchangeChargesTxt, VATChargesTxt, totalTraChargesTxt,
			totalDebtAmtTxt;
	/**
	 * Set only in the alias branch of onCreate, from the "aliasBankDesc" extra.
	 */
	private String bicDesc;
	private IButton submitBTN;
	private LinearLayout payCatLabel,paypurLabel;

	public CreatePaymentRequestSucc() {
		super(R.layout.new_payment_request_succ, R.string.page_title_cliq_payment_request);
	}

	/**
	 * Looks up every view field. onCreate calls it before any field is touched, because each field
	 * is null until it has been assigned here.
	 */
	private void initView() {
		errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
		refNumTxt = (TextView) findViewById(R.id.refNumTxt);
		bankDateText = (TextView) findViewById(R.id.bankDateText);
		traDateTxt = (TextView) findViewById(R.id.traDateTxt);
		recieverAccount = (TextView) findViewById(R.id.recieverAccount);
		recieverIBAN = (TextView) findViewById(R.id.recieverIBAN);
		labelTwo = (TextView) findViewById(R.id.labelTwo);
		aliasLayout = (LinearLayout) findViewById(R.id.aliasLayout);
		ibanLayout = (LinearLayout) findViewById(R.id.ibanLayout);

		payCategoryTxt = (TextView) findViewById(R.id.payCategoryTxt);
		payCatLabel = (LinearLayout) findViewById(R.id.payCatLabel);
		paymentPurposeTxt = (TextView) findViewById(R.id.paymentPurposeTxt);
		paypurLabel = (LinearLayout) findViewById(R.id.paypurLabel);
		paymentNarrTxt = (TextView) findViewById(R.id.paymentNarrTxt);
		amountTxt = (TextView) findViewById(R.id.amountTxt);
		exchangeRateTxt = (TextView) findViewById(R.id.exchangeRateTxt);
		equivalentAmountTxt = (TextView) findViewById(R.id.equivalentAmountTxt);
		labelThree = (TextView) findViewById(R.id.labelThree);
		bankCommissionTxt = (TextView) findViewById(R.id.bankCommissionTxt);
		labelFour = (TextView) findViewById(R.id.labelFour);
		exchangeChargesTxt = (TextView) findViewById(R.id.exchangeChargesTxt);
		labelFive = (TextView) findViewById(R.id.labelFive);
		VATChargesTxt = (TextView) findViewById(R.id.VATChargesTxt);
		labelSix = (TextView) findViewById(R.id.labelSix);
		totalTraChargesTxt = (TextView) findViewById(R.id.totalTraChargesTxt);
		aliasTypeTxt = (TextView) findViewById(R.id.aliasTypeTxt);
		aliasValueTxt = (TextView) findViewById(R.id.aliasValueTxt);
		serviceBicTxt = (TextView) findViewById(R.id.serviceBicTxt);
		debtIBANTxt = (TextView) findViewById(R.id.debtIBANTxt);
		debtorNameTxt = (TextView) findViewById(R.id.debtorNameTxt);
		debtorAddressTxt = (TextView) findViewById(R.id.debtorAddressTxt);
		submitBTN = (IButton) findViewById(R.id.submitBTN);
		aliasDebtorNameTxt = (TextView) findViewById(R.id.aliasDebtorNameTxt);
	}
	/**
	 * The dashboard is started with NEW_TASK and CLEAR_TOP, so activities above an existing
	 * dashboard are cleared. Back therefore lands on the dashboard rather than on the screen that
	 * opened this one. This screen also finishes itself.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(CreatePaymentRequestSucc.this, AccountsDashboard.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 10001);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// The caller must supply all three extras: each one is dereferenced below without a null
		// check.
		dt = (RequestToPaymentRespDT) getIntent().getSerializableExtra("DT");
		reqDT = (RequestToPaymentReqDT) getIntent().getSerializableExtra("req");
		old_dt = (RequestToPaymentRespDT) getIntent().getSerializableExtra("old_DT");


		errorMessagesTxt.setText(dt.getErrorMessage());
		refNumTxt.setText(dt.getBankRefKey());
		bankDateText.setText(dt.getBankDate());
		traDateTxt.setText(dt.getTraDate());
		recieverAccount.setText(reqDT.getCreditAccount());
		recieverIBAN.setText(dt.getCreditIbanNum());

		// Type "1" shows the IBAN layout and type "2" the alias layout. Any other value leaves
		// labelTwo and both layouts as the layout file defines them. The type must be non-null,
		// because equals is called on it.
		if (reqDT.getIpsDebtorBenefType().equals("1")) {

			labelTwo.setText(getString(R.string.iban));
			labelTwo.setVisibility(View.VISIBLE);
			aliasLayout.setVisibility(View.GONE);
			ibanLayout.setVisibility(View.VISIBLE);

			debtIBANTxt.setText(reqDT.getIpsDebtorBenefIban());
			debtorNameTxt.setText(reqDT.getIpsDebtorBenefName());
			debtorAddressTxt.setText(reqDT.getIpsDebtorBenefAdd());

		} else if (reqDT.getIpsDebtorBenefType().equals("2")) {

			labelTwo.setText(getString(R.string.alias));
			labelTwo.setVisibility(View.VISIBLE);
			aliasLayout.setVisibility(View.VISIBLE);
			ibanLayout.setVisibility(View.GONE);

			bicDesc = getIntent().getStringExtra("aliasBankDesc");

			aliasTypeTxt.setText(reqDT.getIpsDebtorBenefAliasTypeEngDesc());
			aliasValueTxt.setText(reqDT.getIpsDebtorBenefAliasValue());

			serviceBicTxt.setText(bicDesc);

			// In the alias case the debtor name is taken from old_dt, while the IBAN case reads it
			// from reqDT.
			aliasDebtorNameTxt.setText(old_dt.getIpsDebtorBenefName());


		}


		// A null or empty description hides both the value and its label container. For example,
		// "" hides the whole category row instead of showing a blank one.
		if(dt.getCatPayDesc() != null && !dt.getCatPayDesc().equalsIgnoreCase(""))
			payCategoryTxt.setText(dt.getCatPayDesc());
		else{
			payCategoryTxt.setVisibility(View.GONE);
			payCatLabel.setVisibility(View.GONE);
		}
		if(dt.getTraPurpDesc() != null && !dt.getTraPurpDesc().equalsIgnoreCase(""))
			paymentPurposeTxt.setText(dt.getTraPurpDesc());
		else{
			paymentPurposeTxt.setVisibility(View.GONE);
			paypurLabel.setVisibility(View.GONE);
		}
		paymentNarrTxt.setText(reqDT.getPaymentDet());
		// The formatted amount is trimmed and the currency description is appended after one
		// space.
		amountTxt.setText(dt.getTraAmountFormatted().trim() +" "+dt.getTraCurrDesc());

		exchangeRateTxt.setText(old_dt.getExchangeRate());

		equivalentAmountTxt.setText(old_dt.getPaymentAmount().trim()+" "+old_dt.getDebCurrDesc());


		// Each of the four charge rows is made visible only when its amount is non-null, non-empty
		// and parses to more than zero, so "0.000" stays hidden. The trimmed text must be a plain
		// number for Double.parseDouble: grouping commas, as in "1,000.000", would throw. All four
		// rows use the same charge currency description.
		if(old_dt.getComChrageAmount() != null && !old_dt.getComChrageAmount().equalsIgnoreCase("") && Double.parseDouble(old_dt.getComChrageAmount().trim()) >0){
			labelThree.setVisibility(View.VISIBLE);
			bankCommissionTxt.setVisibility(View.VISIBLE);
			bankCommissionTxt.setText(old_dt.getComChrageAmount().trim()+" "+old_dt.getChrgCurrDesc());
		}
		if(old_dt.getExchangeChrageAmount() != null && !old_dt.getExchangeChrageAmount().equalsIgnoreCase("") && Double.parseDouble(old_dt.getExchangeChrageAmount().trim()) >0){
			labelFour.setVisibility(View.VISIBLE);
			exchangeChargesTxt.setVisibility(View.VISIBLE);
			exchangeChargesTxt.setText(old_dt.getExchangeChrageAmount().trim()+" "+old_dt.getChrgCurrDesc());
		}
		if(old_dt.getVatChrageAmount() != null && !old_dt.getVatChrageAmount().equalsIgnoreCase("") && Double.parseDouble(old_dt.getVatChrageAmount().trim()) >0){
			labelFive.setVisibility(View.VISIBLE);
			VATChargesTxt.setVisibility(View.VISIBLE);
			VATChargesTxt.setText(old_dt.getVatChrageAmount().trim()+" "+old_dt.getChrgCurrDesc());
		}

		if(old_dt.getTotalChrageAmount() != null && !old_dt.getTotalChrageAmount().equalsIgnoreCase("") && Double.parseDouble(old_dt.getTotalChrageAmount().trim()) >0){
			labelSix.setVisibility(View.VISIBLE);
			totalTraChargesTxt.setVisibility(View.VISIBLE);
			totalTraChargesTxt.setText(old_dt.getTotalChrageAmount().trim()+" "+old_dt.getChrgCurrDesc());
		}

		// The button reuses onBackPressed, so both ways out of the screen end on the dashboard.
		submitBTN.setOnClickListener((view)->{
			onBackPressed();
		});

	}

}
