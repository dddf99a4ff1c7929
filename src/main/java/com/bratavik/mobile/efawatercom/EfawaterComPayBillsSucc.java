/*
 * Shows the receipt after a successful bill payment, using the request, response and
 * confirmation-response objects and string extras passed on by EfawaterComPayBillsConf. The
 * receipt views are filled only when both the payReqDT and payRespDT extras exist. The save-biller
 * button forwards the biller details to EfawaterComRegNewBills and is hidden when fromReg is true.
 * The done button and the back key both return to AccountsDashboard, clearing the activities above
 * it, and capture-screen saves a screenshot, asking for storage permission first below Android 11.
 */
package com.bratavik.mobile.efawatercom;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;

import java.util.HashMap;
import java.util.Objects;

public class EfawaterComPayBillsSucc extends TemplateMng {

    /**
     * captureScreenBtn is a field because both takeScreenshot and the permission callback enable
     * its click sound after capturing.
     */
    public IButton captureScreenBtn, saveBillerBtn;
    private TextView exchangeRateTxt, equivalentAmountTxt;
    private LinearLayout exchangeRateLayout, equivalentAmountLayout;

    public EfawaterComPayBillsSucc() {
        super(R.layout.e_fawatecom_pay_bills_succ, R.string.Page_title_efawatercom_inq);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        saveBillerBtn = findViewById(R.id.saveBillerBtn);
        SessionManager session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getSessionDetails();


        // Each biller extra is forwarded with null replaced by "", except functionName, which
        // passes through as is; "KEY" tells the registration screen which screen opened it.
        saveBillerBtn.setOnClickListener(v -> {
            Intent intent = new Intent(EfawaterComPayBillsSucc.this, EfawaterComRegNewBills.class);
            intent.putExtra("KEY", "FromEfawaterComPayBillsSucc");
            intent.putExtra("billerCode", getIntent().getStringExtra("billerCode") == null ? "" : getIntent().getStringExtra("billerCode"));
            intent.putExtra("billerDesc", getIntent().getStringExtra("billerDesc") == null ? "" : getIntent().getStringExtra("billerDesc"));
            intent.putExtra("serviceType", getIntent().getStringExtra("serviceType") == null ? "" : getIntent().getStringExtra("serviceType"));
            intent.putExtra("serviceTypeDesc", getIntent().getStringExtra("serviceTypeDesc") == null ? "" : getIntent().getStringExtra("serviceTypeDesc"));
            intent.putExtra("billingNo", getIntent().getStringExtra("billingNo") == null ? "" : getIntent().getStringExtra("billingNo"));
            intent.putExtra("billNumber", getIntent().getStringExtra("billNumber") == null ? "" : getIntent().getStringExtra("billNumber"));
            intent.putExtra("functionName", getIntent().getStringExtra("functionName"));

            startActivity(intent);
        });


        // A payment that started from a registered bill (fromReg) has no save-biller option.
        if (getIntent().getBooleanExtra("fromReg", false)) {
            saveBillerBtn.setVisibility(View.GONE);
        }


        // Without both the request and the response, the receipt fields, the done button and the
        // capture button are all left unset.
        if (getIntent().getSerializableExtra("payReqDT") != null && getIntent().getSerializableExtra("payRespDT") != null) {
            PayBillsSuccReqDT payReq = (PayBillsSuccReqDT) getIntent().getSerializableExtra("payReqDT");
            PayBillsSuccRespDT payRep = (PayBillsSuccRespDT) getIntent().getSerializableExtra("payRespDT");
            PayBillsConfRespDT myBill = (PayBillsConfRespDT) getIntent().getSerializableExtra("myBill");


            TextView accountNumberTView = findViewById(R.id.accountNumberTView);
            // The request holds the account number in MyBase-encoded form, so it is decoded for
            // display.
            accountNumberTView.setText(MyBase.decode(payReq.getAccountNum()));

            TextView billerDescTxt = findViewById(R.id.billerDescTxt);
            billerDescTxt.setText(getIntent().getStringExtra("billerDesc"));

            TextView serviceTypeTxt = findViewById(R.id.serviceTypeTxt);
            boolean flag = getIntent().hasExtra("serviceTypeDesc");
            // Same fallback as the confirmation screen: the description if present and non-empty,
            // otherwise the raw service type code.
            if (flag && getIntent().getStringExtra("serviceTypeDesc") != null && !getIntent().getStringExtra("serviceTypeDesc").equals("")) {
                serviceTypeTxt.setText(getIntent().getStringExtra("serviceTypeDesc"));
            } else {
                serviceTypeTxt.setText(payReq.getServiceType());
            }

            if (!Objects.equals(user.get("language"), "1")) {
                billerDescTxt.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                serviceTypeTxt.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            }

            TextView billingNoTxt = findViewById(R.id.billingNoTxt);
            billingNoTxt.setText(getIntent().getStringExtra("billingNo"));

            TextView billNoTxt = findViewById(R.id.billNoTxt);
            billNoTxt.setText(getIntent().getStringExtra("billNoStr"));

            TextView dueAmountTxt = findViewById(R.id.dueAmountTxt);
            // Amounts here come from the payment response's formatted values, and the total is
            // taken from the response rather than summed. The currency description still comes
            // from the confirmation response.
            dueAmountTxt.setText(getString(R.string.firstAmtValVal, payRep.getDueAmountFormat() == null ? "" : payRep.getDueAmountFormat().trim(), myBill.getToCurDesc()));

            TextView feesAmountTxt = findViewById(R.id.feesAmountTxt);
            feesAmountTxt.setText(getString(R.string.firstAmtValVal, payRep.getFeesAmountFormat() == null ? "" : payRep.getFeesAmountFormat().trim(), myBill.getToCurDesc()));

            TextView paidAmountTxt = findViewById(R.id.paidAmountTxt);
            paidAmountTxt.setText(getString(R.string.firstAmtValVal, payRep.getPaidAmountFormat() == null ? "" : payRep.getPaidAmountFormat().trim(), myBill.getToCurDesc()));

            TextView totalAmountTxt = findViewById(R.id.totalAmountTxt);
            totalAmountTxt.setText(getString(R.string.firstAmtValVal, payRep.getTotalAmount() == null ? "" : payRep.getTotalAmount().trim(), myBill.getToCurDesc()));


            exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
            exchangeRateLayout = findViewById(R.id.exchangeRateLayout);
            equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
            equivalentAmountLayout = findViewById(R.id.equivalentAmountLayout);

            // The exchange-rate and equivalent-amount rows use the confirmation response and show
            // or hide on the same blank check as the confirmation screen.
            if (myBill.getCxrRate() == null || myBill.getCxrRate().trim().equals("")) {
                exchangeRateLayout.setVisibility(View.GONE);
            } else {
                exchangeRateTxt.setText(myBill.getCxrRate().trim());
                exchangeRateLayout.setVisibility(View.VISIBLE);
            }

            if (myBill.getTargetAmount() == null || myBill.getTargetAmount().trim().equals("")) {
                equivalentAmountLayout.setVisibility(View.GONE);
            } else {
                equivalentAmountTxt.setText(myBill.getTargetAmount().trim() + " " + myBill.getCurrDesc());
                equivalentAmountLayout.setVisibility(View.VISIBLE);
            }


            IButton doneBtn = findViewById(R.id.doneBtn);
            doneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Done goes through onBackPressed, so it ends on the dashboard exactly like
                    // the back key.
                    onBackPressed();
                }
            });

            captureScreenBtn = findViewById(R.id.captureScreenBtn);
            captureScreenBtn.setOnClickListener(view -> takeScreenshot(view));

        }


    }

    /**
     * CLEAR_TOP with NEW_TASK brings an existing dashboard to the front and drops the activities
     * above it, so the payment screens cannot be reached again with back.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, AccountsDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 2 matches the storage permission request in takeScreenshot; any other code
        // is left to the superclass.
        if (requestCode == 2) {
            // An empty result array, which occurs when the request is cancelled, is treated as a
            // denial and shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ResourceUtility.takeScreenshot(EfawaterComPayBillsSucc.this, getApplicationContext());
                captureScreenBtn.setSoundEffectsEnabled(true);
            } else {
                Toast.makeText(EfawaterComPayBillsSucc.this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void takeScreenshot(View v) {
        // From API 30 (Android 11) the screenshot is taken without asking; below that,
        // WRITE_EXTERNAL_STORAGE must already be granted, or the request result comes back through
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ResourceUtility.takeScreenshot(EfawaterComPayBillsSucc.this, getApplicationContext());
            captureScreenBtn.setSoundEffectsEnabled(true);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            ResourceUtility.takeScreenshot(EfawaterComPayBillsSucc.this, getApplicationContext());
            captureScreenBtn.setSoundEffectsEnabled(true);

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        }
    }

}
