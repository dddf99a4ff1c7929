/*
 * Shows the outcome of a local transfer once it has been confirmed. onCreate reads a confirmation
 * response, the original request and several string extras from the launching Intent, and fills
 * the summary, charge and beneficiary views from them. Each charge row whose amount is exactly
 * "0.000" is hidden. Two buttons fold the beneficiary and charge panels open or shut. Done and
 * back both return to TransferLocal. Screenshot capture first checks the write-storage permission;
 * if it is missing, the capture finishes in onRequestPermissionsResult after the user grants it
 * under request code 2.
 */
package com.bratavik.mobile.transfer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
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

/**
 * The screen layout and title come from the constructor's super call. All of the view wiring
 * happens in onCreate.
 */
public class TransferLocalSuccess extends TemplateMng {
    /**
     * This panel and the next are swapped by showBenDetailsBtn. The handler reads their current
     * visibility, so the layout decides which one starts shown.
     */
    private LinearLayout beefDetailIsHideLay;
    private LinearLayout beefDetailIsShowLay;
    private IButton showBenDetailsBtn;
    /**
     * A collapsible charges breakdown. showDetailsChargesBtn toggles it between VISIBLE and GONE.
     */
    private LinearLayout showDetailsChargesLay;
    private IButton showDetailsChargesBtn;
    private IButton doneBtn;
    /**
     * Kept as a field because onRequestPermissionsResult uses it after the permission dialog
     * closes, outside the onCreate scope where it is assigned.
     */
    private IButton captureScreenBtn;

    public TransferLocalSuccess() {
        super(R.layout.transfer_local_succ_activity, R.string.Page_title_local_trans);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed normally finishes this activity. The intent that follows still
        // navigates to TransferLocal. CLEAR_TOP means an existing TransferLocal in the task comes
        // to the front and everything above it is closed, so the confirmation screens are not
        // returned to.
        super.onBackPressed();
        Intent intent = new Intent(this, TransferLocal.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put both serialized objects under these exact keys. traDTs and
        // reqTransferDT are dereferenced below with no null check.
        TransLocalConfRespDT traDTs = (TransLocalConfRespDT) getIntent().getSerializableExtra("TraDTs");
        // The string extra "traType" is also dereferenced without a check. The value "105" selects
        // the ACH label and any other value selects SWIFT. Null date and reference extras become
        // empty text, and the formatted amount is trimmed only when it is non-null.
        TransLocalConfReqDT reqTransferDT = (TransLocalConfReqDT) getIntent().getSerializableExtra("reqTransferDT");
        // Final Transfer local SUCCESS Response Part
        ((TextView) findViewById(R.id.errorMessagesTxt)).setText(getIntent().getStringExtra("errorMessage"));
        ((TextView) findViewById(R.id.transactionDateTv)).setText(getIntent().getStringExtra("traDate") == null ? "" : getIntent().getStringExtra("traDate"));

        ((TextView) findViewById(R.id.transactionReferenceTv)).setText(getIntent().getStringExtra("ReferenceKey") == null ? "" : getIntent().getStringExtra("ReferenceKey"));
        // Transfer Details part
        ((TextView) findViewById(R.id.fromAccountLay)).setText(traDTs.getDebitIbanBban());
        ((TextView) findViewById(R.id.amountTView)).setText(traDTs.getTransferAmountFormatted() != null ? traDTs.getTransferAmountFormatted().trim() : traDTs.getTransferAmountFormatted());
        ((TextView) findViewById(R.id.currencyTView)).setText(traDTs.getTransferCurrencyDescription());
        ((TextView) findViewById(R.id.transferTypeTV)).setText(getIntent().getStringExtra("traType").equals("105") ? R.string.ACH_type : R.string.SWIFT_Type);
        ((TextView) findViewById(R.id.transferTypeHint)).setText(getIntent().getStringExtra("errorMessageACH") != null ? getIntent().getStringExtra("errorMessageACH") : "");

        ((TextView) findViewById(R.id.exchangeReteTV)).setText(traDTs.getExchangeRate()); // Exchange Rate
        ((TextView) findViewById(R.id.equivalentAmountTV)).setText(traDTs.getTotalPayAmnt());
        ((TextView) findViewById(R.id.totalChargesTV)).setText(traDTs.getTotalCharges());
        ((TextView) findViewById(R.id.totalDebitedChargesTV)).setText(traDTs.getTotalDebitAmount());

        ((TextView) findViewById(R.id.equivalentAmountCurr)).setText(traDTs.getPaymentCurrencyDescription());
        ((TextView) findViewById(R.id.totalChargesCurr)).setText(traDTs.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.totalDebitedChargesCurr)).setText(traDTs.getPaymentCurrencyDescription());

        ((TextView) findViewById(R.id.chargeTypeTV)).setText(getIntent().getStringExtra("chargeTypeDesc"));

        ((TextView) findViewById(R.id.transferPurposeTView)).setText(getIntent().getStringExtra("transferPurposeDesc"));
        ((TextView) findViewById(R.id.senderNarrativeTxt)).setText(getIntent().getStringExtra("sourceNarr"));
        ((TextView) findViewById(R.id.paymentDetailsTxt)).setText(getIntent().getStringExtra("paymentDetails"));

        ((TextView) findViewById(R.id.benefName)).setText(reqTransferDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefAccountIBAN)).setText(MyBase.decode(reqTransferDT.getCreditAccount()));

        ((TextView) findViewById(R.id.benefNameTV)).setText(reqTransferDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefNickNameTV)).setText(reqTransferDT.getBeneficiaryNickName());
        ((TextView) findViewById(R.id.benefAccountIBANTV)).setText(MyBase.decode(reqTransferDT.getCreditAccount()));
        ((TextView) findViewById(R.id.beneficiaryTypeTV)).setText(getIntent().getStringExtra("benCutDesc"));
        ((TextView) findViewById(R.id.benefAddressTV)).setText(reqTransferDT.getBeneficiaryAddress());
        ((TextView) findViewById(R.id.benefBankNameTV)).setText(reqTransferDT.getBeneficiaryBankName());
        ((TextView) findViewById(R.id.swiftCodeTV)).setText(reqTransferDT.getBeneficiaryBicCode());

        // One container per charge row. The checks below hide a whole row, label and currency
        // together, rather than only blanking its amount.
        LinearLayout bankCommissionLay = (LinearLayout) findViewById(R.id.bankCommissionLay);
        LinearLayout branchCommisionLay = (LinearLayout) findViewById(R.id.branchCommisionLay);
        LinearLayout exchangePermitChargesLay = (LinearLayout) findViewById(R.id.exchangePermitChargesLay);
        LinearLayout postageTelexChargesLay = (LinearLayout) findViewById(R.id.postageTelexChargesLay);
        LinearLayout stampsChargesLay = (LinearLayout) findViewById(R.id.stampsChargesLay);
        LinearLayout swiftChargesLay = (LinearLayout) findViewById(R.id.swiftChargesLay);
        LinearLayout correspondingChargesLay = (LinearLayout) findViewById(R.id.correspondingChargesLay);
        LinearLayout vatChargesLay = (LinearLayout) findViewById(R.id.VATChargesLay);
        LinearLayout exchangeChargesLay = (LinearLayout) findViewById(R.id.exchangeChargesLay);

        TextView bankCommissionTV = ((TextView) findViewById(R.id.bankCommissionTV));
        // Each charge follows the same three-way rule. A null value leaves the row as the layout
        // defines it. The exact string "0.000" hides the row. Any other string is shown verbatim.
        // The comparison is textual, so "0.00" or "0" would still be displayed, and only "0.000"
        // hides.
        if (traDTs.getBankCommisionCharges() != null) {
            if (!traDTs.getBankCommisionCharges().equalsIgnoreCase("0.000")) {
                bankCommissionTV.setText(traDTs.getBankCommisionCharges());
            } else {
                bankCommissionLay.setVisibility(View.GONE);
            }
        }
        TextView branchCommisionChargesTV = ((TextView) findViewById(R.id.branchCommisionChargesTV));
        if (traDTs.getBranchCommisionCharges() != null) {
            if (!traDTs.getBranchCommisionCharges().equalsIgnoreCase("0.000")) {
                branchCommisionChargesTV.setText(traDTs.getBranchCommisionCharges());
            } else {
                branchCommisionLay.setVisibility(View.GONE);
            }
        }

        TextView exchangeChargesTV = ((TextView) findViewById(R.id.exchangeChargesTV));
        if (traDTs.getExchangeCharges() != null) {
            if (!traDTs.getExchangeCharges().equalsIgnoreCase("0.000")) {
                exchangeChargesTV.setText(traDTs.getExchangeCharges());
            } else {
                exchangeChargesLay.setVisibility(View.GONE);
            }
        }

        TextView exchangePermitChargesTV = ((TextView) findViewById(R.id.exchangePermitChargesTV));
        if (traDTs.getExchangePermitCharges() != null) {
            if (!traDTs.getExchangePermitCharges().equalsIgnoreCase("0.000")) {
                exchangePermitChargesTV.setText(traDTs.getExchangePermitCharges());
            } else {
                exchangePermitChargesLay.setVisibility(View.GONE);
            }
        }

        TextView postageTelexChargesTV = ((TextView) findViewById(R.id.postageTelexChargesTV));
        if (traDTs.getPostTelexCharges() != null) {
            if (!traDTs.getPostTelexCharges().equalsIgnoreCase("0.000")) {
                postageTelexChargesTV.setText(traDTs.getPostTelexCharges());
            } else {
                postageTelexChargesLay.setVisibility(View.GONE);
            }
        }
        TextView stampsChargesTV = ((TextView) findViewById(R.id.stampsChargesTV));
        if (traDTs.getStampsCharges() != null) {
            if (!traDTs.getStampsCharges().equalsIgnoreCase("0.000")) {
                stampsChargesTV.setText(traDTs.getStampsCharges());
            } else {
                stampsChargesLay.setVisibility(View.GONE);
            }
        }
        TextView swiftChargesTV = ((TextView) findViewById(R.id.swiftChargesTV));
        if (traDTs.getSwiftCharges() != null) {
            if (!traDTs.getSwiftCharges().equalsIgnoreCase("0.000")) {
                swiftChargesTV.setText(traDTs.getSwiftCharges());
            } else {
                swiftChargesLay.setVisibility(View.GONE);
            }
        }
        TextView correspondingChargesTV = ((TextView) findViewById(R.id.correspondingChargesTV));
        if (traDTs.getCorrespondingCharges() != null) {
            if (!traDTs.getCorrespondingCharges().equalsIgnoreCase("0.000")) {
                correspondingChargesTV.setText(traDTs.getCorrespondingCharges());
            } else {
                correspondingChargesLay.setVisibility(View.GONE);
            }

        }
        // This is the same zero-hiding rule as the other charges. Here the TextView is looked up
        // only when a VAT value exists.
        if (traDTs.getVatCharges() != null) {
            TextView vatChargesTV = ((TextView) findViewById(R.id.VATChargesTV));
            if (!traDTs.getVatCharges().equalsIgnoreCase("0.000")) {
                vatChargesTV.setText(traDTs.getVatCharges());
            } else {
                vatChargesLay.setVisibility(View.GONE);
            }
        }
        ((TextView) findViewById(R.id.peroidTransTV)).setText(traDTs.getTotalCharges());


        ((TextView) findViewById(R.id.bankCommissionCurr)).setText(traDTs.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.branchCommisionChargesCurr)).setText(traDTs.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.exchangeChargesCurr)).setText(traDTs.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.exchangePermitChargesCurr)).setText(traDTs.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.postageTelexChargesCurr)).setText(traDTs.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.stampsChargesCurr)).setText(traDTs.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.swiftChargesCurr)).setText(traDTs.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.correspondingChargesCurr)).setText(traDTs.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.VATChargesCurr)).setText(traDTs.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.totalTransChargesCurr)).setText(traDTs.getChargeCurrencyDescription());

        // These assignments must happen before the listener runs. The click handler reads the
        // fields, not local copies.
        beefDetailIsHideLay = (LinearLayout) findViewById(R.id.benfDetaisIsHideLay);
        beefDetailIsShowLay = (LinearLayout) findViewById(R.id.benfDetaisIsShowLay);
        showBenDetailsBtn = (IButton) findViewById(R.id.showBenDetailsBtn);
        // setBackground needs API 16. The NewApi suppression on onClick silences lint for that
        // call.
        showBenDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // If the collapsed panel is visible, the handler switches to the expanded panel
                // and img_show_details. If the expanded panel is visible, it does the reverse. If
                // neither is visible, the click changes nothing.
                if (beefDetailIsHideLay.getVisibility() == View.VISIBLE) {

                    beefDetailIsHideLay.setVisibility(View.GONE);
                    beefDetailIsShowLay.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.img_show_details);
                    showBenDetailsBtn.setBackground(drawable);

                } else if (beefDetailIsShowLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.VISIBLE);
                    beefDetailIsShowLay.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.img_hide_details);
                    showBenDetailsBtn.setBackground(drawable);

                }

            }
        });
        showDetailsChargesLay = (LinearLayout) findViewById(R.id.showDetailsChargesLay);
        showDetailsChargesBtn = (IButton) findViewById(R.id.showDetailsCharges);
        showDetailsChargesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // Only the VISIBLE and GONE states are handled. If the panel were INVISIBLE, a
                // click would leave it as it is. The button image is img_hide_details while the
                // panel is hidden and img_show_details while it is shown.
                if (showDetailsChargesLay.getVisibility() == View.VISIBLE) {

                    showDetailsChargesLay.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.img_hide_details);
                    showDetailsChargesBtn.setBackground(drawable);

                } else if (showDetailsChargesLay.getVisibility() == View.GONE) {

                    showDetailsChargesLay.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.img_show_details);
                    showDetailsChargesBtn.setBackground(drawable);

                }

            }
        });
        // Buttons

        doneBtn = (IButton) findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed, so Done and the back key share one navigation path
                // to TransferLocal.
                onBackPressed();
            }
        });
        captureScreenBtn = (IButton) findViewById(R.id.captureScreenBtn);
        captureScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture may run now or later, depending on whether the storage permission is
                // already held.
                takeScreenshot(v);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 is the request code passed by both requestPermissions calls in takeScreenshot.
        // Any other code goes to super.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // These are the same two steps as the already-granted branch of
                    // takeScreenshot. A capture started after the permission dialog therefore ends
                    // the same way as an immediate one.
                    ResourceUtility.takeScreenshot(this);
                    captureScreenBtn.setSoundEffectsEnabled(true);
                } else {
                    // On denial or cancellation nothing is captured, and the user must press the
                    // capture button again to retry.
                    Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
                }
                // Returning here keeps a request the switch already handled from also reaching
                // super.
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The write-storage permission has to be held before ResourceUtility.takeScreenshot is called.
     * When the system asks for a rationale, a toast is shown before the request.
     */
    public void takeScreenshot(View view) {
        // Both non-granted branches send the same request with code 2; they differ only in the
        // toast. The request is asynchronous, so control returns here at once and the capture
        // happens later in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Shown only when the system reports that a rationale is due, typically after an
                // earlier denial.
                Toast.makeText(this, R.string.externalStoragePermissionIsNeeded, Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            // The permission is already held, so the capture runs synchronously with no dialog.
            ResourceUtility.takeScreenshot(this);
            captureScreenBtn.setSoundEffectsEnabled(true);
        }
    }

}
