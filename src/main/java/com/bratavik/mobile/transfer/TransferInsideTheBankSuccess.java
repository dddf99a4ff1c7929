/*
 * Shows the result of an in-bank transfer, built from two serializable extras on the launching
 * intent: the request under "traDT" and the response under "traDTsResp". onCreate fills the labels
 * from them and wires three buttons: a toggle between two beneficiary detail layouts, a back
 * button and a screenshot button. Capturing the screen needs write-storage permission.
 * takeScreenshot asks for it with request code 2 when it is missing, and
 * onRequestPermissionsResult finishes the capture once it is granted. Back navigation, from the
 * button or the system, reopens TransferInsideTheBank.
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
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccRespDT;

public class TransferInsideTheBankSuccess extends TemplateMng {

    /**
     * Public, and read again in the permission callback so that sound effects can be switched back
     * on after a deferred capture.
     */
    public IButton captureScreenBtn;
    private IButton backBtn;
    /**
     * Hide and show layouts assigned in onCreate; the toggle listener reaches them through the
     * static getters at the bottom of the class.
     */
    private LinearLayout beefDetailIsHideLay;
    private LinearLayout beefDetailIsShowLay;
    private IButton showBenDetailsBtn;

    /**
     * Hands the layout and page title to TemplateMng; every id looked up in onCreate belongs to
     * that layout.
     */
    public TransferInsideTheBankSuccess() {
        super(R.layout.transfer_inside_bank_success_activity, R.string.Page_title_trans_inside_bank);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then a fresh TransferInsideTheBank is started. CLEAR_TOP closes any
        // activities stacked above an existing instance of it, and finish makes sure this screen
        // is removed as well.
        super.onBackPressed();
        Intent in = new Intent(this, TransferInsideTheBank.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(in);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Despite its name, the "errorMessage" extra is the status text here, and it is always
        // drawn in the same fixed green.
        TextView errorMessages = (TextView) findViewById(R.id.errorMessagesTxt);
        errorMessages.setText(getIntent().getStringExtra("errorMessage"));
        errorMessages.setTextColor(Color.parseColor("#127331"));

        // Neither extra is checked for null, so both must be on the intent; a missing one fails at
        // its first getter call below.
        TransInsideSuccRespDT traResp = (TransInsideSuccRespDT) getIntent()
                .getSerializableExtra("traDTsResp");

        TransInsideSuccReqDT traReq = (TransInsideSuccReqDT) getIntent()
                .getSerializableExtra("traDT");

        ((TextView) findViewById(R.id.fromAccountLay)).setText(MyBase.decode(traReq
                .getDebitAccount()));
        ((TextView) findViewById(R.id.amountTView))
                .setText(traResp.getTransAmountFormatted() == null ? "" : traResp
                        .getTransAmountFormatted().trim());
        ((TextView) findViewById(R.id.currencyTView)).setText(traResp
                .getDebitCurrencyDescription() == null ? "" : traResp
                .getDebitCurrencyDescription());
        ((TextView) findViewById(R.id.exchangeReteTV))
                .setText(traResp.getExchangeRate() == null ? "" : traResp
                        .getExchangeRate().trim());
        ((TextView) findViewById(R.id.targetAmountTView)).setText(traResp
                .getTargetAmountFormatted() == null ? "" : traResp
                .getTargetAmountFormatted().trim());
        ((TextView) findViewById(R.id.targetCurrencyTView)).setText(traResp
                .getCreditCurrencyDescription() == null ? "" : traResp
                .getCreditCurrencyDescription());
        ((TextView) findViewById(R.id.remarkTView)).setText(traReq.getRemarks());
        ((TextView) findViewById(R.id.benefName)).setText(traReq.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefNameTV)).setText(traReq.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefNickNameTV)).setText(traReq.getBeneficiaryNick());

        // Two separate views both receive the same decoded credit account.
        TextView benefAccountIBAN = (TextView) findViewById(R.id.benefAccountIBAN);
        TextView benefAccountIBANTV = (TextView) findViewById(R.id.benefAccountIBANTV);

        if (traReq.getAddByAcctIbanFlag() != null) {
            traReq.getAddByAcctIbanFlag().equalsIgnoreCase("1");
        }
        benefAccountIBAN.setText(MyBase.decode(traReq.getCreditAccount()));
        benefAccountIBANTV.setText(MyBase.decode(traReq.getCreditAccount()));

        // Stored in fields rather than locals so the anonymous listener can reach them later.
        beefDetailIsHideLay = (LinearLayout) findViewById(R.id.benfDetaisIsHideLay);
        beefDetailIsShowLay = (LinearLayout) findViewById(R.id.benfDetaisIsShowLay);

        showBenDetailsBtn = (IButton) findViewById(R.id.showBenDetailsBtn);

        showBenDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click swaps visibility in one direction only. If the hide layout is
                // visible, the show layout appears with the img_show_details icon, and the reverse
                // path sets img_hide_details. If neither layout is visible, a click does nothing.
                if (getBeefDetailIsHideLay(TransferInsideTheBankSuccess.this).getVisibility() == View.VISIBLE) {

                    getBeefDetailIsHideLay(TransferInsideTheBankSuccess.this).setVisibility(View.GONE);
                    getBeefDetailIsShowLay(TransferInsideTheBankSuccess.this).setVisibility(View.VISIBLE);

                    Drawable drawable = ContextCompat.getDrawable(TransferInsideTheBankSuccess.this, R.drawable.img_show_details);
                    getShowBenDetailsBtn(TransferInsideTheBankSuccess.this).setBackground(drawable);

                } else if (getBeefDetailIsShowLay(TransferInsideTheBankSuccess.this).getVisibility() == View.VISIBLE) {

                    getBeefDetailIsHideLay(TransferInsideTheBankSuccess.this).setVisibility(View.VISIBLE);
                    getBeefDetailIsShowLay(TransferInsideTheBankSuccess.this).setVisibility(View.GONE);

                    Drawable drawable = ContextCompat.getDrawable(TransferInsideTheBankSuccess.this, R.drawable.img_hide_details);
                    getShowBenDetailsBtn(TransferInsideTheBankSuccess.this).setBackground(drawable);
                }
            }
        });

        ((TextView) findViewById(R.id.transactionDateTv)).setText(traResp.getTraDate() == null ? "" : traResp.getTraDate());
        ((TextView) findViewById(R.id.transactionReferenceTv)).setText(traResp.getTraSeq() != null ? traResp.getTraSeq() : "");

        backBtn = (IButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed keeps the button and the system back key on the
                // same navigation path.
                onBackPressed();
            }
        });

        captureScreenBtn = (IButton) findViewById(R.id.captureScreenBtn);
        captureScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeScreenshot(view);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 2 matches the requests made in takeScreenshot; any other code is passed to the
        // superclass.
        switch (requestCode) {
            case 2: {
                // An empty results array, as happens when the request is interrupted, is treated
                // the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ResourceUtility.takeScreenshot(this);
                    captureScreenBtn.setSoundEffectsEnabled(true);
                } else {
                    // Permission denied.
                    Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void takeScreenshot(View view) {

        // Capture only goes ahead once WRITE_EXTERNAL_STORAGE is granted; otherwise it waits for
        // the permission callback.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // When a rationale is due, the toast is shown before the permission request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Toast.makeText(this, R.string.externalStoragePermissionIsNeeded, Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            } else {
                // Without a rationale, the same request is made with no toast; both branches use
                // request code 2.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }

        } else {
            // Permission already granted.
            ResourceUtility.takeScreenshot(this);
            // The same ResourceUtility call and sound-effect step as the granted branch of the
            // permission callback.
            captureScreenBtn.setSoundEffectsEnabled(true);
        }
    }

    /**
     * Static accessors that take the instance explicitly, used by the toggle listener for the
     * layouts and the button.
     */
    public static LinearLayout getBeefDetailIsHideLay(TransferInsideTheBankSuccess showBeneficiariesSuccess) {
        return showBeneficiariesSuccess.beefDetailIsHideLay;
    }

    public static LinearLayout getBeefDetailIsShowLay(TransferInsideTheBankSuccess showBeneficiariesSuccess) {
        return showBeneficiariesSuccess.beefDetailIsShowLay;
    }

    public static IButton getShowBenDetailsBtn(TransferInsideTheBankSuccess showBeneficiariesSuccess) {
        return showBeneficiariesSuccess.showBenDetailsBtn;
    }
}
