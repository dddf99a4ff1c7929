/*
 * Shows the details of one received payment request, passed as a serialized RequestToPay under
 * "DT" together with a reject-reason list under "rejectReason". Rows identified by the numbered
 * LinearLayout fields are made visible only for the fields that have values. When the status code
 * is not "7", the exchange and charge rows are filled. Status "7" instead shows row seven and
 * hides the action buttons. Reject and approve both open ReturnPaymentRequest with the same
 * request and an "indicator" extra, and only reject forwards the reasons list.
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
import com.bratavik.ws.datatransfer.instantpay.RequestToPay;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;

public class PaymentRequestInwardHistoryDetails extends TemplateMng {
	private TextView refNumText, paymentDateText, accNumText, receptIbanText, receptNameText, receptAddressText, aliasTypeText, aliasValueText, payCatText, paymentDetailsText, traPurposeText, requestAmtText, excRateText, equivalentAmtText, bankCommissionTxt, exchangeChargesTxt, VATChargesTxt, statusText, rejectReasonText;
	/**
	 * Row containers named by number; onCreate makes each one visible only when its field has a
	 * value or the status allows it.
	 */
	private LinearLayout seven, eight, eleven, twelve, thirteen, fourteen, sixteen, seventeen, twenty, twentyOne, twentyTwo, twentyThree;
	private LinearLayout buttonsLayout;
	private IButton approveBTN, rejectBTN, backBTN;
	/**
	 * Read from the intent and never inspected here; it is only handed on to ReturnPaymentRequest
	 * by the reject button.
	 */
	private ArrayList<TextTabDT> rejectReasonList;
	private TextView benefNameLabel, benefAddressLabel;

	public PaymentRequestInwardHistoryDetails() {
		super(R.layout.recieved_payment_requests_item_details, R.string.recieved_requests);
	}

	private void initView() {

		refNumText = (TextView) findViewById(R.id.refNumText);
		paymentDateText = (TextView) findViewById(R.id.paymentDateText);
		accNumText = (TextView) findViewById(R.id.accNumText);
		receptIbanText = (TextView) findViewById(R.id.receptIbanText);
		benefNameLabel = (TextView) findViewById(R.id.benefNameLabel);
		receptNameText = (TextView) findViewById(R.id.receptNameText);
		benefAddressLabel = (TextView) findViewById(R.id.benefAddressLabel);
		receptAddressText = (TextView) findViewById(R.id.receptAddressText);
		aliasTypeText = (TextView) findViewById(R.id.aliasTypeText);
		aliasValueText = (TextView) findViewById(R.id.aliasValueText);
		payCatText = (TextView) findViewById(R.id.payCatText);
		paymentDetailsText = (TextView) findViewById(R.id.paymentDetailsText);
		traPurposeText = (TextView) findViewById(R.id.traPurposeText);
		requestAmtText = (TextView) findViewById(R.id.requestAmtText);
		excRateText = (TextView) findViewById(R.id.excRateText);
		equivalentAmtText = (TextView) findViewById(R.id.equivalentAmtText);
		bankCommissionTxt = (TextView) findViewById(R.id.bankCommissionTxt);
		exchangeChargesTxt = (TextView) findViewById(R.id.exchangeChargesTxt);
		VATChargesTxt = (TextView) findViewById(R.id.VATChargesTxt);
		statusText = (TextView) findViewById(R.id.statusText);
		rejectReasonText = (TextView) findViewById(R.id.rejectReasonText);


		seven = (LinearLayout) findViewById(R.id.seven);
		eight = (LinearLayout) findViewById(R.id.eight);
		eleven = (LinearLayout) findViewById(R.id.eleven);
		twelve = (LinearLayout) findViewById(R.id.twelve);
		thirteen = (LinearLayout) findViewById(R.id.thirteen);
		fourteen = (LinearLayout) findViewById(R.id.fourteen);
		sixteen = (LinearLayout) findViewById(R.id.sixteen);
		seventeen = (LinearLayout) findViewById(R.id.seventeen);
		twenty = (LinearLayout) findViewById(R.id.twenty);
		twentyOne = (LinearLayout) findViewById(R.id.twentyOne);
		twentyTwo = (LinearLayout) findViewById(R.id.twentyTwo);
		twentyThree = (LinearLayout) findViewById(R.id.twentyThree);

		approveBTN = (IButton) findViewById(R.id.approveBTN);
		rejectBTN = (IButton) findViewById(R.id.rejectBTN);
		backBTN = (IButton) findViewById(R.id.backBTN);
		buttonsLayout = (LinearLayout) findViewById(R.id.buttonsLayout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// dt is captured by the click lambdas below. Its string getters, such as the IBAN, QR flag
		// and alias type, must return non-null values, since equalsIgnoreCase is called on them
		// directly.
		RequestToPay dt = (RequestToPay) getIntent().getSerializableExtra("DT");

		refNumText.setText(dt.getInstructionId());
		paymentDateText.setText(dt.getReqDate());
		accNumText.setText(dt.getAcctNum());
		rejectReasonList = (ArrayList<TextTabDT>) getIntent().getSerializableExtra("rejectReason");

		if (!dt.getBenfIban().equalsIgnoreCase("")) {
			eight.setVisibility(View.VISIBLE);
			receptIbanText.setText(dt.getBenfIban());
		}
		// A QR flag of "1" relabels the name and address rows as merchant fields. The values still
		// come from the beneficiary getters.
		if (dt.getQrFlag().equalsIgnoreCase("1")) {
			benefNameLabel.setText(R.string.merchant_name_label);
		}
		receptNameText.setText(dt.getBenfName());
		if (dt.getQrFlag().equalsIgnoreCase("1")) {
			benefAddressLabel.setText(R.string.merchant_address_label);
		}
		receptAddressText.setText(dt.getBenfAddress());
		if (!dt.getBenfAliasTypeDesc().equalsIgnoreCase("")) {
			eleven.setVisibility(View.VISIBLE);
			aliasTypeText.setText(dt.getBenfAliasTypeDesc());
		}
		// The alias value row is gated on the alias type description, so rows eleven and twelve
		// always appear together.
		if (!dt.getBenfAliasTypeDesc().equalsIgnoreCase("")) {
			twelve.setVisibility(View.VISIBLE);
			aliasValueText.setText(dt.getBenfAliasValue());
		}
		if (!dt.getTraCatDesc().equalsIgnoreCase("")) {
			thirteen.setVisibility(View.VISIBLE);
			payCatText.setText(dt.getTraCatDesc());
		}
		if (!dt.getTraPurpDesc().equalsIgnoreCase("")) {
			fourteen.setVisibility(View.VISIBLE);
			traPurposeText.setText(dt.getTraPurpDesc());
		}
		paymentDetailsText.setText(dt.getRemInfo());
		requestAmtText.setText(dt.getTraAmountOriginal().trim() + " " + dt.getTraCurDesc());


		// Status "7" skips the exchange rate, the equivalent amount and all charges.
		if (!dt.getPayStatusCode().equalsIgnoreCase("7")) {
			sixteen.setVisibility(View.VISIBLE);
			excRateText.setText(dt.getExchangeRate());
			seventeen.setVisibility(View.VISIBLE);
			equivalentAmtText.setText(dt.getPayAmount().trim() + " " + dt.getDebCurDesc());

			// Commas are stripped before parsing, so "1,250.500" parses to 1250.5 and shows the
			// row. "0.000" parses to 0 and keeps it hidden. The displayed text keeps its commas.
			if (dt.getComChgAmount() != null && !dt.getComChgAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getComChgAmount().replaceAll(",", "")) > 0) {
				twenty.setVisibility(View.VISIBLE);
				bankCommissionTxt.setText(dt.getComChgAmount().trim() + " " + dt.getChgCurDesc());
			}
			if (dt.getExhChgAmount() != null && !dt.getExhChgAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getExhChgAmount().replaceAll(",", "")) > 0) {
				twentyOne.setVisibility(View.VISIBLE);
				exchangeChargesTxt.setText(dt.getExhChgAmount().trim() + " " + dt.getChgCurDesc());
			}
			if (dt.getVatChgAmount() != null && !dt.getVatChgAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getVatChgAmount().replaceAll(",", "")) > 0) {
				twentyTwo.setVisibility(View.VISIBLE);
				VATChargesTxt.setText(dt.getVatChgAmount().trim() + " " + dt.getChgCurDesc());
			}
		}

		statusText.setText(dt.getPayStatusDesc());
		if (!dt.getRejectionReason().equalsIgnoreCase("")) {
			twentyThree.setVisibility(View.VISIBLE);
			rejectReasonText.setText(dt.getRejectionReason());
		}

		// With status "7" the buttons layout is gone, so approve and reject cannot be reached for
		// such a request.
		if (dt.getPayStatusCode().equalsIgnoreCase("7")) {
			seven.setVisibility(View.VISIBLE);
			buttonsLayout.setVisibility(View.GONE);
		}

		// Indicator "2" marks rejection, and the reasons list travels with it for the next screen.
		rejectBTN.setOnClickListener((view) -> {

			Intent intent = new Intent(PaymentRequestInwardHistoryDetails.this, ReturnPaymentRequest.class);
			intent.putExtra("indicator", "2");
			intent.putExtra("DT", dt);
			intent.putExtra("rejectReason", rejectReasonList);
			startActivity(intent);
		});

		// Indicator "3" marks approval, and no reasons list is sent.
		approveBTN.setOnClickListener((view) -> {
			Intent intent = new Intent(PaymentRequestInwardHistoryDetails.this, ReturnPaymentRequest.class);
			intent.putExtra("indicator", "3");
			intent.putExtra("DT", dt);
			startActivity(intent);
		});
		backBTN.setOnClickListener((view) -> {
			onBackPressed();
		});

	}

}
