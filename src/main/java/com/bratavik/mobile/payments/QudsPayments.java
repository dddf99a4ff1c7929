/*
 * Shows the three Quds biller tiles and opens the entry screen for the tapped one, passing the
 * company in the "companyIndicator" extra. Jawal goes to QudsJawalPayment, while Hadara and Paltel
 * share QudsNumberValidator.
 */
package com.bratavik.mobile.payments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

public class QudsPayments extends TemplateMng {

    private LinearLayout hadaraBillerLay, jawaalBillerLay, paltelBillerLay;

    public QudsPayments() {
        super(R.layout.quds_billers_list, R.string.Page_title_quds_bills_payment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        jawaalBillerLay.setOnClickListener(v -> {
            Intent intent = new Intent(QudsPayments.this, QudsJawalPayment.class);
            intent.putExtra("companyIndicator", "Jawal");
            startActivity(intent);

        });
        // These extra values must match the names QudsNumberValidator compares case-insensitively,
        // or it shows no company-specific fields.
        hadaraBillerLay.setOnClickListener(v -> {
            Intent intent = new Intent(QudsPayments.this, QudsNumberValidator.class);
            intent.putExtra("companyIndicator", "Hadara");
            startActivity(intent);

        });
        paltelBillerLay.setOnClickListener(v -> {
            Intent intent = new Intent(QudsPayments.this, QudsNumberValidator.class);
            intent.putExtra("companyIndicator", "Paltel");
            startActivity(intent);

        });
    }

    /**
     * This has to run before the listeners are set in onCreate; a missing id would leave its field
     * null.
     */
    private void initView() {
        jawaalBillerLay = findViewById(R.id.jawaalBillerLay);
        hadaraBillerLay = findViewById(R.id.hadaraBillerLay);
        paltelBillerLay = findViewById(R.id.paltelBillerLay);


    }
}
