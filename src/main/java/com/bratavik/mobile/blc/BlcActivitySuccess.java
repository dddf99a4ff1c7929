/*
 * Shows the result of a BLC transfer confirmation, built entirely from the launching intent. The
 * intent carries two serialized objects under "ConfirmObjectReq" and "ConfirmObjectResp", a third
 * response under "DT", and plain string extras for the account and description fields. onCreate
 * reads all of these first, then writes them into the layout's views and hides each charge row
 * whose amount is missing or not positive. It also wires a toggle for the charge details panel.
 * Both exits, the back key and the Done button, start BlcTabActivity with clear-top and new-task
 * flags and then finish this screen.
 */
package com.bratavik.mobile.blc;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfReqDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfRespDT;

public class BlcActivitySuccess extends TemplateMng {

    private static final String TAG ="BlcActivityConf" ;
    /**
     * Response read from the "DT" extra. Every amount, rate and charge line below comes from it,
     * while the status message comes from the separate "ConfirmObjectResp" object.
     */
    public BLCTransferConfRespDT confirmResp;
    private LinearLayout countryLay;
    private LinearLayout showDetailsChargesLay;
    private IButton showDetailsChargesBtn;
    private String fromAccountNumber,fromAccountName;

    public BlcActivitySuccess() {
        super(R.layout.activity_blc_success, R.string.Page_title_BLC);
    }

    /**
     * Runs the default back handling, then opens BlcTabActivity with FLAG_ACTIVITY_CLEAR_TOP, so
     * any screens above an existing instance in the task are closed. It then calls finish() on
     * this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, BlcTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 10001);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras bundle and all three objects must be present. A missing object comes back
        // null, and the first getter call on it below throws during creation.
        BLCTransferConfReqDT confReqDt = (BLCTransferConfReqDT) getIntent().getExtras().getSerializable("ConfirmObjectReq");
        // Read through the common response type. Only its error message and error code are used,
        // to fill and colour the outcome line.
        ResponseCommonDT respDt = (BLCTransferConfRespDT) getIntent().getExtras().getSerializable("ConfirmObjectResp");
        confirmResp = (BLCTransferConfRespDT) getIntent().getExtras().getSerializable("DT");
        // Account number and name arrive as plain strings and go straight into the AccountBox
        // header without formatting.
        fromAccountNumber = getIntent().getStringExtra("fromAccountNumber");
        fromAccountName = getIntent().getStringExtra("fromAccountName");

        AccountBox fromAccLay = findViewById(R.id.fromAccountLay);
        fromAccLay.setAccountNumberTView(fromAccountNumber);
        fromAccLay.setAccountNameTView(fromAccountName);

        ITextView errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        // A null message is shown as empty text.
        errorMessagesTxt.setText(respDt.getErrorMessage() == null? "":respDt.getErrorMessage());

        // Error code "0" turns the message green (#127331); any other code keeps the layout's text
        // colour. The code must not be null, or equals() throws here.
        if(respDt.getErrorCode().equals("0"))
            errorMessagesTxt.setTextColor(Color.parseColor("#127331"));

        ((ITextView)findViewById(R.id.beneficiaryCountryTV)).setText(getIntent().getStringExtra("beneficiaryCountryDesc"));
        ((ITextView)findViewById(R.id.bankBeneficiaryTV)).setText(getIntent().getStringExtra("bankBeneficiaryDesc"));
        ((ITextView)findViewById(R.id.accountIBANTV)).setText(confReqDt.getToAccount());
        ((ITextView)findViewById(R.id.chargeTypeTv)).setText(getIntent().getStringExtra("chargeTypeDesc"));
        ((ITextView)findViewById(R.id.BenfNameTV)).setText(confReqDt.getBeneficiaryName());
        ((ITextView)findViewById(R.id.beneficiaryTypeTV)).setText(getIntent().getStringExtra("beneficiaryTypeDesc"));
        ((ITextView)findViewById(R.id.transferPurposeTV)).setText(getIntent().getStringExtra("transferPurposeDesc"));
        ((ITextView)findViewById(R.id.remarksTV)).setText(confReqDt.getRemarks());
        ((ITextView)findViewById(R.id.informationTV)).setText(confReqDt.getRemitInfo3()+" "+confReqDt.getRemitInfo4());
        ((ITextView)findViewById(R.id.transferAmtTV)).setText(confirmResp.getPaymentAmountFormatted().trim() + " "+confirmResp.getCredCurDesc());
        ((ITextView)findViewById(R.id.exchangeRateTV)).setText(confirmResp.getExRate());
        ((ITextView)findViewById(R.id.equivalentAmountTV)).setText(confirmResp.getEquivalentAmount()+" "+confirmResp.getPaymentCurrencyDescription());
        ((ITextView)findViewById(R.id.totalDebiteTV)).setText(confirmResp.getTotalDebitAmount()+" " +confirmResp.getPaymentCurrencyDescription());

        //Details Charges
        Log.e(TAG, "onCreate: confRespDT "+confirmResp);

        // Each of the seven charge rows below follows one rule. The value, its label and its
        // currency view are hidden together when the amount string is null or does not parse to a
        // number above zero; otherwise the value and the shared charge currency description are
        // shown. For example "0.000" parses to 0.0 and hides the row, while "2.5" shows it. "NaN"
        // also hides it, because NaN > 0 is false. A string such as "" makes Double.parseDouble
        // throw NumberFormatException, which is not caught here.
        ITextView centerCommissionTv = findViewById(R.id.centerCommissionTV);
        ITextView centerCommLabel = findViewById(R.id.centerCommLabel);
        ITextView centerCommissionCurr = findViewById(R.id.centerCommissionCurr);
        if(confirmResp.getCenterCommisionCharges() == null || !(Double.parseDouble(confirmResp.getCenterCommisionCharges()) > 0)) {
            centerCommissionTv.setVisibility(View.GONE);
            centerCommLabel.setVisibility(View.GONE);
            centerCommissionCurr.setVisibility(View.GONE);
        } else {
            // In this branch the amount is already known to be non-null. Only the currency
            // description can still be null, and it falls back to empty text.
            centerCommissionTv.setText(confirmResp.getCenterCommisionCharges() == null ? "" : confirmResp.getCenterCommisionCharges());
            centerCommissionCurr.setText(confirmResp.getChargeCurrencyDescription() == null ? "" : confirmResp.getChargeCurrencyDescription());
        }

        ITextView branchCommissionTv = findViewById(R.id.branchCommissionTV);
        ITextView branchCommLabel = findViewById(R.id.branchCommLabel);
        ITextView branchChargesCurr = findViewById(R.id.branchChargesCurr);
        if(confirmResp.getBranchCommisionCharges() == null || !(Double.parseDouble(confirmResp.getBranchCommisionCharges()) > 0)) {
            branchCommissionTv.setVisibility(View.GONE);
            branchCommLabel.setVisibility(View.GONE);
            branchChargesCurr.setVisibility(View.GONE);
        } else {
            branchCommissionTv.setText(confirmResp.getBranchCommisionCharges() == null ? "" : confirmResp.getBranchCommisionCharges());
            branchChargesCurr.setText(confirmResp.getChargeCurrencyDescription() == null ? "" : confirmResp.getChargeCurrencyDescription());
        }

        ITextView corrChargesTv = findViewById(R.id.corrChargesTV);
        ITextView correspondingChargesLabel = findViewById(R.id.correspondingChargesLabel);
        ITextView corrChargesCurr = findViewById(R.id.corrChargesCurr);
        if(confirmResp.getCorrChg() == null || !(Double.parseDouble(confirmResp.getCorrChg()) > 0)) {
            corrChargesTv.setVisibility(View.GONE);
            correspondingChargesLabel.setVisibility(View.GONE);
            corrChargesCurr.setVisibility(View.GONE);
        } else {
            corrChargesTv.setText(confirmResp.getCorrChg() == null ? "" : confirmResp.getCorrChg());
            corrChargesCurr.setText(confirmResp.getChargeCurrencyDescription() == null ? "" : confirmResp.getChargeCurrencyDescription());
        }

        ITextView fastTrfChargesTv = findViewById(R.id.fastTrfChargesTV);
        ITextView fastTrfChargesLabel = findViewById(R.id.fastTrfChargesLabel);
        ITextView fastTrfChargesCurr = findViewById(R.id.fastTrfChargesCurr);
        // The stamps charge amount feeds the row whose views are named for fast-transfer charges.
        if(confirmResp.getStampsCharges() == null || !(Double.parseDouble(confirmResp.getStampsCharges()) > 0)) {
            fastTrfChargesTv.setVisibility(View.GONE);
            fastTrfChargesLabel.setVisibility(View.GONE);
            fastTrfChargesCurr.setVisibility(View.GONE);
        } else {
            fastTrfChargesTv.setText(confirmResp.getStampsCharges() == null ? "" : confirmResp.getStampsCharges());
            fastTrfChargesCurr.setText(confirmResp.getChargeCurrencyDescription() == null ? "" : confirmResp.getChargeCurrencyDescription());
        }

        ITextView postageTelexCharges = findViewById(R.id.postageTelexCharges);
        ITextView postageTelexChargesLabel = findViewById(R.id.postageTelexChargesLabel);
        ITextView postageTelexChargesCurr = findViewById(R.id.postageTelexChargesCurr);
        if(confirmResp.getPostTelexCharges() == null || !(Double.parseDouble(confirmResp.getPostTelexCharges()) > 0)) {
            postageTelexCharges.setVisibility(View.GONE);
            postageTelexChargesLabel.setVisibility(View.GONE);
            postageTelexChargesCurr.setVisibility(View.GONE);
        } else {
            postageTelexCharges.setText(confirmResp.getPostTelexCharges() == null ? "" : confirmResp.getPostTelexCharges());
            postageTelexChargesCurr.setText(confirmResp.getChargeCurrencyDescription() == null ? "" : confirmResp.getChargeCurrencyDescription());
        }

        ITextView exchangeChargesTv = findViewById(R.id.exchangeChargesTV);
        ITextView exchangeChargesLabel = findViewById(R.id.exchangeChargesLabel);
        ITextView exchangeChargesCurr = findViewById(R.id.exchangeChargesCurr);
        if(confirmResp.getExchangeCharges() == null || !(Double.parseDouble(confirmResp.getExchangeCharges()) > 0)) {
            exchangeChargesTv.setVisibility(View.GONE);
            exchangeChargesLabel.setVisibility(View.GONE);
            exchangeChargesCurr.setVisibility(View.GONE);
        } else {
            exchangeChargesTv.setText(confirmResp.getExchangeCharges() == null ? "" : confirmResp.getExchangeCharges());
            exchangeChargesCurr.setText(confirmResp.getChargeCurrencyDescription() == null ? "" : confirmResp.getChargeCurrencyDescription());
        }

        ITextView vatChargesTv = findViewById(R.id.VATChargesTV);
        ITextView vatChargesLabel = findViewById(R.id.VATChargesLabel);
        ITextView vatChargesCurr = findViewById(R.id.VATChargesCurr);
        if(confirmResp.getVatCharges() == null || !(Double.parseDouble(confirmResp.getVatCharges()) > 0)) {
            vatChargesTv.setVisibility(View.GONE);
            vatChargesLabel.setVisibility(View.GONE);
            vatChargesCurr.setVisibility(View.GONE);
        } else {
            vatChargesTv.setText(confirmResp.getVatCharges() == null ? "" : confirmResp.getVatCharges());
            vatChargesCurr.setText(confirmResp.getChargeCurrencyDescription() == null ? "" : confirmResp.getChargeCurrencyDescription());
        }

        ((ITextView)findViewById(R.id.peroidTransTV)).setText(confirmResp.getTotalCharges() == null? "":confirmResp.getTotalCharges());
        ((ITextView)findViewById(R.id.totalTransChargesCurr)).setText(confirmResp.getChargeCurrencyDescription() != null ? confirmResp.getChargeCurrencyDescription() : "");

        showDetailsChargesLay = findViewById(R.id.showDetailsChargesLay);
        showDetailsChargesBtn = findViewById(R.id.showDetailsCharges);
        // The panel's current visibility decides its next state, and the button background is
        // swapped to match. A panel that is INVISIBLE matches neither branch, so the click returns
        // without any change; only VISIBLE and GONE are cycled.
        showDetailsChargesBtn.setOnClickListener(v->{
            Drawable drawable;
            if(showDetailsChargesLay.getVisibility() == View.VISIBLE) {
                showDetailsChargesLay.setVisibility(View.GONE);
                // This branch pairs img_hide_details with the GONE state; the other branch pairs
                // img_show_details with VISIBLE.
                drawable = ContextCompat.getDrawable(BlcActivitySuccess.this, R.drawable.img_hide_details);
            } else if(showDetailsChargesLay.getVisibility() == View.GONE) {
                Log.e(TAG, "onCreate: true  !!!!!!!! View.GONE ");
                showDetailsChargesLay.setVisibility(View.VISIBLE);
                drawable = ContextCompat.getDrawable(BlcActivitySuccess.this, R.drawable.img_show_details);
            } else
                return;

            showDetailsChargesBtn.setBackground(drawable);
        });

        ((IButton)findViewById(R.id.doneBtn)).setOnClickListener(v->{
            // Unlike onBackPressed, this uses startActivity with no request code and skips the
            // default back handling. Both paths end in finish().
            Intent intent = new Intent(BlcActivitySuccess.this, BlcTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

}
