/*
 * Builds the confirmation screen for an international transfer from data in the launching intent.
 * The serialized response supplies amounts, rates, charges and currencies, the serialized request
 * supplies beneficiary and narrative fields, and plain string extras supply the date, reference,
 * account and descriptions. Charge rows whose value is exactly "0.000" are hidden. Two buttons
 * expand and collapse the beneficiary and charge sections through views kept in fields, which
 * static getters also expose. The other buttons return to TransferInternational or save a
 * screenshot once write-storage permission is granted, with request code 2 linking the request to
 * its result callback.
 */
package com.bratavik.mobile.transfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;

public class TransferInternationalSuccess extends TemplateMng {

	/**
	 * Assigned in onCreate and read later by the click listeners and screenshot code; they stay
	 * null until onCreate has run.
	 */
	private IButton showBenDetailsBtn, showDetailsChargesBtn, doneBtn, captureScreenBtn;
	/**
	 * The two beneficiary layouts are shown one at a time by the beneficiary toggle;
	 * showDetailsChargesLay is shown or hidden by the charges toggle.
	 */
	private LinearLayout beefDetailIsHideLay, beefDetailIsShowLay, showDetailsChargesLay;

	/**
	 * Passes the screen's layout and title resource IDs to TemplateMng.
	 */
	public TransferInternationalSuccess() {
		super(R.layout.transfer_international_succ_activity, R.string.Page_title_international_trans);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires the super call before any other onCreate work, and the view lookups
		// below come after it.
		super.onCreate(savedInstanceState);

		// Row containers are looked up first so the charge checks further down can hide a whole
		// row, label and currency included, rather than just blanking its value.
		LinearLayout bankCommissionLay = (LinearLayout) findViewById(R.id.bankCommissionLay);
		LinearLayout branchCommisionLay = (LinearLayout) findViewById(R.id.branchCommisionLay);
		LinearLayout exchangePermitChargesLay = (LinearLayout) findViewById(R.id.exchangePermitChargesLay);
		LinearLayout postageTelexChargesLay = (LinearLayout) findViewById(R.id.postageTelexChargesLay);
		LinearLayout stampsChargesLay = (LinearLayout) findViewById(R.id.stampsChargesLay);
		LinearLayout swiftChargesLay = (LinearLayout) findViewById(R.id.swiftChargesLay);
		LinearLayout correspondingChargesLay = (LinearLayout) findViewById(R.id.correspondingChargesLay);
		LinearLayout vatChargesLay = (LinearLayout) findViewById(R.id.VATChargesLay);
		LinearLayout exchangeChargesLay = (LinearLayout) findViewById(R.id.exchangeChargesLay);

		// The response object supplies every amount, rate, charge and currency shown below, and
		// the request object supplies the beneficiary and narrative fields; both must be present
		// because their getters are called without null checks.
		TransLocalConfRespDT respTraDTs = (TransLocalConfRespDT) getIntent().getSerializableExtra("respTraDTs");
		TransLocalConfReqDT reqTraDTs = (TransLocalConfReqDT) getIntent().getSerializableExtra("reqTraDTs");
		// set transfer Details
		TextView errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
		// The message shown at the top is passed in by the caller and drawn in a fixed colour.
		String errorMessage = getIntent().getStringExtra("errorMessage");
		errorMessagesTxt.setText(errorMessage);
		errorMessagesTxt.setTextColor(Color.parseColor("#127331"));
		TextView transactionDateTv = (TextView) findViewById(R.id.transactionDateTv);
		// A missing date or reference extra is shown as an empty string rather than the text
		// "null".
		transactionDateTv.setText(getIntent().getStringExtra("traDate") == null ? "" : getIntent().getStringExtra("traDate"));
		TextView transactionReferenceTv = (TextView) findViewById(R.id.transactionReferenceTv);
		transactionReferenceTv
				.setText(getIntent().getStringExtra("ReferenceKey") == null ? "" : getIntent().getStringExtra("ReferenceKey"));

		TextView fromAccountLay = (TextView) findViewById(R.id.fromAccountLay);
		String accNumber = getIntent().getStringExtra("fromAccountNumber");
		// An empty account extra falls back to the debit account value from the response; any
		// other value is shown as given.
		if (accNumber.equals("")) {
			fromAccountLay.setText(respTraDTs.getDebitIbanBban());
		} else {
			fromAccountLay.setText(accNumber);
		}
		TextView amountTView = (TextView) findViewById(R.id.amountTView);
		// Surrounding whitespace is trimmed from the formatted amount, and a null amount is passed
		// through unchanged.
		amountTView.setText(
				respTraDTs.getTransferAmountFormatted() != null ? respTraDTs.getTransferAmountFormatted().trim() : respTraDTs.getTransferAmountFormatted());
		TextView currencyTView = (TextView) findViewById(R.id.currencyTView);
		currencyTView.setText(respTraDTs.getTransferCurrencyDescription());
		TextView exchangeReteTV = (TextView) findViewById(R.id.exchangeReteTV);
		exchangeReteTV.setText(respTraDTs.getExchangeRate());
		TextView equivalentAmountTV = (TextView) findViewById(R.id.equivalentAmountTV);
		equivalentAmountTV.setText(respTraDTs.getTotalPayAmnt());
		TextView totalChargesTV = (TextView) findViewById(R.id.totalChargesTV);
		totalChargesTV.setText(respTraDTs.getTotalCharges());
		TextView totalDebitedChargesTV = (TextView) findViewById(R.id.totalDebitedChargesTV);
		totalDebitedChargesTV.setText(respTraDTs.getTotalDebitAmount());
		TextView equivalentAmountCurr = (TextView) findViewById(R.id.equivalentAmountCurr);
		// The amount and total debit rows use the payment currency; the total charges row, like the
		// per-charge rows below, uses the charge currency.
		equivalentAmountCurr.setText(respTraDTs.getPaymentCurrencyDescription());
		TextView totalChargesCurr = (TextView) findViewById(R.id.totalChargesCurr);
		totalChargesCurr.setText(respTraDTs.getChargeCurrencyDescription());
		TextView totalDebitedChargesCurr = (TextView) findViewById(R.id.totalDebitedChargesCurr);
		totalDebitedChargesCurr.setText(respTraDTs.getPaymentCurrencyDescription());
		TextView chargeTypeTV = (TextView) findViewById(R.id.chargeTypeTV);
		chargeTypeTV.setText(getIntent().getStringExtra("chargeTypeDesc"));
		TextView transferPurposeTView = (TextView) findViewById(R.id.transferPurposeTView);
		transferPurposeTView.setText(getIntent().getStringExtra("transferPurposeDesc"));
		TextView senderNarrativeTxt = (TextView) findViewById(R.id.senderNarrativeTxt);
		// The narrative is shown as given, while the remarks below are trimmed when not null.
		senderNarrativeTxt.setText(reqTraDTs.getSourceNarr());
		TextView paymentDetailsTxt = (TextView) findViewById(R.id.paymentDetailsTxt);
		paymentDetailsTxt
				.setText(reqTraDTs.getRemarks() != null ? reqTraDTs.getRemarks().trim() : reqTraDTs.getRemarks());
		TextView benefName = (TextView) findViewById(R.id.benefName);
		benefName.setText(reqTraDTs.getBeneficiaryName());
		TextView benefAccountIBAN = (TextView) findViewById(R.id.benefAccountIBAN);
		// The credit account goes through MyBase.decode before display, and the same decoded value
		// is set again in benefAccountIBANTV.
		benefAccountIBAN.setText(MyBase.decode(reqTraDTs.getCreditAccount()));
		TextView benefNameTV = (TextView) findViewById(R.id.benefNameTV);
		// The beneficiary name fills two separate views, benefName above and benefNameTV here.
		benefNameTV.setText(reqTraDTs.getBeneficiaryName());
		TextView benefNickNameTV = (TextView) findViewById(R.id.benefNickNameTV);
		benefNickNameTV.setText(reqTraDTs.getBeneficiaryNickName());
		TextView benefAccountIBANTV = (TextView) findViewById(R.id.benefAccountIBANTV);
		benefAccountIBANTV.setText(MyBase.decode(reqTraDTs.getCreditAccount()));
		TextView beneficiaryTypeTV = (TextView) findViewById(R.id.beneficiaryTypeTV);
		// The beneficiary type description comes from an intent extra, not from the request
		// object.
		beneficiaryTypeTV.setText(getIntent().getStringExtra("benCutDesc"));

		TextView benefAddressTV = (TextView) findViewById(R.id.benefAddressTV);
		benefAddressTV.setText(reqTraDTs.getBeneficiaryAddress());
		TextView benefBankNameTV = (TextView) findViewById(R.id.benefBankNameTV);
		benefBankNameTV.setText(reqTraDTs.getBeneficiaryBankName());
		TextView swiftCodeTV = (TextView) findViewById(R.id.swiftCodeTV);
		swiftCodeTV.setText(reqTraDTs.getBeneficiaryBicCode());

		// Every charge row uses the same rule: a null value leaves the row visible with the
		// layout's own text, the exact string "0.000" hides the row with GONE, and any other value
		// is shown. For example "0.00" or "0" does not match "0.000", so such a row stays visible
		// showing that zero.
		TextView bankCommissionTV = (TextView) findViewById(R.id.bankCommissionTV);
		if (respTraDTs.getBankCommisionCharges() != null) {
			if (!respTraDTs.getBankCommisionCharges().equalsIgnoreCase("0.000")) {
				bankCommissionTV.setText(respTraDTs.getBankCommisionCharges());
			} else {
				bankCommissionLay.setVisibility(View.GONE);
			}
		}

		// Same null / "0.000" rule as the bank commission row.
		TextView branchCommisionChargesTV = (TextView) findViewById(R.id.branchCommisionChargesTV);
		if (respTraDTs.getBranchCommisionCharges() != null) {
			if (!respTraDTs.getBranchCommisionCharges().equalsIgnoreCase("0.000")) {
				branchCommisionChargesTV.setText(respTraDTs.getBranchCommisionCharges());
			} else {
				branchCommisionLay.setVisibility(View.GONE);
			}
		}

		// Same rule; this row's container was looked up as exchangeChargesLay at the top of the
		// method.
		TextView exchangeChargesTV = (TextView) findViewById(R.id.exchangeChargesTV);
		if (respTraDTs.getExchangeCharges() != null) {
			if (!respTraDTs.getExchangeCharges().equalsIgnoreCase("0.000")) {
				exchangeChargesTV.setText(respTraDTs.getExchangeCharges());
			} else {
				exchangeChargesLay.setVisibility(View.GONE);
			}
		}

		// Same rule for the exchange permit row.
		TextView exchangePermitChargesTV = (TextView) findViewById(R.id.exchangePermitChargesTV);
		if (respTraDTs.getExchangePermitCharges() != null) {
			if (!respTraDTs.getExchangePermitCharges().equalsIgnoreCase("0.000")) {
				exchangePermitChargesTV.setText(respTraDTs.getExchangePermitCharges());
			} else {
				exchangePermitChargesLay.setVisibility(View.GONE);
			}
		}

		// The response getter here is getPostTelexCharges while the views are named postageTelex.
		TextView postageTelexChargesTV = (TextView) findViewById(R.id.postageTelexChargesTV);
		if (respTraDTs.getPostTelexCharges() != null) {
			if (!respTraDTs.getPostTelexCharges().equalsIgnoreCase("0.000")) {
				postageTelexChargesTV.setText(respTraDTs.getPostTelexCharges());
			} else {
				postageTelexChargesLay.setVisibility(View.GONE);
			}
		}

		// Same null / "0.000" rule for stamps.
		TextView stampsChargesTV = (TextView) findViewById(R.id.stampsChargesTV);
		if (respTraDTs.getStampsCharges() != null) {
			if (!respTraDTs.getStampsCharges().equalsIgnoreCase("0.000")) {
				stampsChargesTV.setText(respTraDTs.getStampsCharges());
			} else {
				stampsChargesLay.setVisibility(View.GONE);
			}
		}

		// Same rule for the SWIFT charge row.
		TextView swiftChargesTV = (TextView) findViewById(R.id.swiftChargesTV);
		if (respTraDTs.getSwiftCharges() != null) {
			if (!respTraDTs.getSwiftCharges().equalsIgnoreCase("0.000")) {
				swiftChargesTV.setText(respTraDTs.getSwiftCharges());
			} else {
				swiftChargesLay.setVisibility(View.GONE);
			}
		}

		// Same rule for the corresponding charges row.
		TextView correspondingChargesTV = (TextView) findViewById(R.id.correspondingChargesTV);
		if (respTraDTs.getCorrespondingCharges() != null) {
			if (!respTraDTs.getCorrespondingCharges().equalsIgnoreCase("0.000")) {
				correspondingChargesTV.setText(respTraDTs.getCorrespondingCharges());
			} else {
				correspondingChargesLay.setVisibility(View.GONE);
			}
		}

		// Same rule; the container was looked up as vatChargesLay from the VATChargesLay ID.
		TextView VATChargesTV = (TextView) findViewById(R.id.VATChargesTV);
		if (respTraDTs.getVatCharges() != null) {
			if (!respTraDTs.getVatCharges().equalsIgnoreCase("0.000")) {
				VATChargesTV.setText(respTraDTs.getVatCharges());
			} else {
				vatChargesLay.setVisibility(View.GONE);
			}
		}

		// This row repeats the total charges, labelled with the charge currency like totalChargesTV.
		TextView peroidTransTV = (TextView) findViewById(R.id.peroidTransTV);
		peroidTransTV.setText(respTraDTs.getTotalCharges());

		// Every charge row's currency label is set to the charge currency whether or not its row
		// was hidden above.
		TextView branchCommisionChargesCurr = (TextView) findViewById(R.id.branchCommisionChargesCurr);
		branchCommisionChargesCurr.setText(respTraDTs.getChargeCurrencyDescription());

		TextView bankCommissionCurr = (TextView) findViewById(R.id.bankCommissionCurr);
		bankCommissionCurr.setText(respTraDTs.getChargeCurrencyDescription());

		TextView exchangeChargesCurr = (TextView) findViewById(R.id.exchangeChargesCurr);
		exchangeChargesCurr.setText(respTraDTs.getChargeCurrencyDescription());

		TextView exchangePermitChargesCurr = (TextView) findViewById(R.id.exchangePermitChargesCurr);
		exchangePermitChargesCurr.setText(respTraDTs.getChargeCurrencyDescription());

		TextView postageTelexChargesCurr = (TextView) findViewById(R.id.postageTelexChargesCurr);
		postageTelexChargesCurr.setText(respTraDTs.getChargeCurrencyDescription());

		TextView stampsChargesCurr = (TextView) findViewById(R.id.stampsChargesCurr);
		stampsChargesCurr.setText(respTraDTs.getChargeCurrencyDescription());

		TextView swiftChargesCurr = (TextView) findViewById(R.id.swiftChargesCurr);
		swiftChargesCurr.setText(respTraDTs.getChargeCurrencyDescription());

		TextView correspondingChargesCurr = (TextView) findViewById(R.id.correspondingChargesCurr);
		correspondingChargesCurr.setText(respTraDTs.getChargeCurrencyDescription());

		TextView VATChargesCurr = (TextView) findViewById(R.id.VATChargesCurr);
		VATChargesCurr.setText(respTraDTs.getChargeCurrencyDescription());

		TextView totalTransChargesCurr = (TextView) findViewById(R.id.totalTransChargesCurr);
		totalTransChargesCurr.setText(respTraDTs.getChargeCurrencyDescription());

		// beneficiary details
		beefDetailIsHideLay = (LinearLayout) findViewById(R.id.benfDetaisIsHideLay);
		beefDetailIsShowLay = (LinearLayout) findViewById(R.id.benfDetaisIsShowLay);

		showBenDetailsBtn = (IButton) findViewById(R.id.showBenDetailsBtn);
		// Swaps which of the two beneficiary layouts is visible and changes the button background
		// to match. If neither layout is VISIBLE, for example both were set GONE elsewhere, a
		// click changes nothing.
		showBenDetailsBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (beefDetailIsHideLay.getVisibility() == View.VISIBLE) {
					beefDetailIsHideLay.setVisibility(View.GONE);
					beefDetailIsShowLay.setVisibility(View.VISIBLE);
					Drawable background = ContextCompat.getDrawable(TransferInternationalSuccess.this,
							R.drawable.img_show_details);
					showBenDetailsBtn.setBackground(background);

				} else if (beefDetailIsShowLay.getVisibility() == View.VISIBLE) {
					beefDetailIsHideLay.setVisibility(View.VISIBLE);
					beefDetailIsShowLay.setVisibility(View.GONE);
					Drawable background = ContextCompat.getDrawable(TransferInternationalSuccess.this,
							R.drawable.img_hide_details);
					showBenDetailsBtn.setBackground(background);
				}

			}
		});

		showDetailsChargesLay = (LinearLayout) findViewById(R.id.showDetailsChargesLay);
		showDetailsChargesBtn = (IButton) findViewById(R.id.showDetailsCharges);
		// Collapses the charges section when it is VISIBLE and expands it when it is GONE,
		// changing the button drawable each time. An INVISIBLE section matches neither branch, so
		// the click does nothing.
		showDetailsChargesBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (showDetailsChargesLay.getVisibility() == View.VISIBLE) {
					showDetailsChargesLay.setVisibility(View.GONE);
					Drawable background = ContextCompat.getDrawable(TransferInternationalSuccess.this,
							R.drawable.img_hide_details);
					showDetailsChargesBtn.setBackground(background);
				} else if (showDetailsChargesLay.getVisibility() == View.GONE) {
					showDetailsChargesLay.setVisibility(View.VISIBLE);
					Drawable background = ContextCompat.getDrawable(TransferInternationalSuccess.this,
							R.drawable.img_show_details);
					showDetailsChargesBtn.setBackground(background);
				}

			}
		});

		doneBtn = (IButton) findViewById(R.id.doneBtn);
		doneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Done takes the same path as the system back action, so both end on
				// TransferInternational.
				onBackPressed();

			}
		});

		captureScreenBtn = (IButton) findViewById(R.id.captureScreenBtn);
		captureScreenBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The clicked view is passed on, but takeScreenshot captures through this
				// activity.
				takeScreenshot(view);
			}
		});
	}

	/**
	 * Static accessors for the toggled views of a given instance; they return null if that
	 * instance has not reached onCreate yet.
	 */
	public static LinearLayout getBeefDetailIsHideLay(TransferInternationalSuccess ins) {
		return ins.beefDetailIsHideLay;
	}

	public static LinearLayout getBeefDetailIsShowLay(TransferInternationalSuccess ins) {
		return ins.beefDetailIsShowLay;
	}

	public static IButton getShowBenDetailsBtn(TransferInternationalSuccess ins) {
		return ins.showBenDetailsBtn;
	}

	public static LinearLayout getShowDetailsChargesLay(TransferInternationalSuccess ins) {
		return ins.showDetailsChargesLay;
	}

	public static IButton getShowDetailsChargesBtn(TransferInternationalSuccess ins) {
		return ins.showDetailsChargesBtn;
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, TransferInternational is started with CLEAR_TOP and
		// NEW_TASK, so if it is already in the task the activities above it are removed, and this
		// screen is then finished.
		super.onBackPressed();
		Intent intent = new Intent(this, TransferInternational.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.finish();
	}

	/**
	 * Takes the screenshot at once when write-storage permission is already held. Otherwise it
	 * requests the permission with code 2, and onRequestPermissionsResult finishes the capture
	 * once the user answers.
	 */
	public void takeScreenshot(View view) {

		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// When a rationale is due, the toast explains why before the request.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Toast.makeText(this, R.string.externalStoragePermissionIsNeeded, Toast.LENGTH_LONG)
						.show();
				// Both branches make the same request with code 2, the value the result callback
				// switches on; changing it here means changing it there too.
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						2);
			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						2);
			}
		} else {
			// Sound effects on the capture button are switched on only after a capture is started,
			// here and in the permission callback.
			ResourceUtility.takeScreenshot(this);
			this.captureScreenBtn.setSoundEffectsEnabled(true);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		// Only code 2, the storage request made by takeScreenshot, is handled here; any other code
		// goes to the superclass.
		switch (requestCode) {
			case 2: {
				// An empty grantResults array, which Android delivers when the permission
				// interaction is cancelled, counts as a denial. Only the first result is checked
				// because the request names one permission.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					ResourceUtility.takeScreenshot(this);
					this.captureScreenBtn.setSoundEffectsEnabled(true);
				} else {
					Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
				}
			}
			// The break stops case 2 from falling through to the default branch and passing its
			// result on to the superclass as well.
			break;
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}

		}
	}

}
