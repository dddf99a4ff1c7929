/*
 * Menu for Jawal where the user picks between paying bills and topping up balance. Each row opens
 * its own screen, QudsNumberValidator or QudsBalanceTopUp, and passes on the "companyIndicator"
 * extra it received unchanged.
 */
package com.bratavik.mobile.payments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TableRow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

public class QudsJawalPayment extends TemplateMng {
    public QudsJawalPayment() {
        super(R.layout.quds_jawal_payment_list, R.string.Page_title_quds_jawal_bills_payment);
    }

    private TableRow billsRow, topupRow;
    private String indicator;

    private void initView() {
        billsRow = findViewById(R.id.one);
        topupRow = findViewById(R.id.two);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Read once here and forwarded as it is, including null when the launching intent has no
        // such extra.
        indicator = getIntent().getStringExtra("companyIndicator");

        billsRow.setOnClickListener(view -> {
            Intent i = new Intent(QudsJawalPayment.this, QudsNumberValidator.class);
            i.putExtra("companyIndicator", indicator);
            startActivity(i);
        });

        topupRow.setOnClickListener(view -> {
            Intent i = new Intent(QudsJawalPayment.this, QudsBalanceTopUp.class);
            i.putExtra("companyIndicator", indicator);
            startActivity(i);
        });
    }
}
