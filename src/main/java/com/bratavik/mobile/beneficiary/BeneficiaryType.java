/*
 * Builds the beneficiary type menu: resolves each title resource to text, shows the titles in a
 * list and opens Beneficiaries with the type code of the tapped row. The row position is the only
 * link between what is shown and what is sent.
 */
package com.bratavik.mobile.beneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

/**
 * "Manage beneficiaries" menu: lists the beneficiary types that have an add screen (inside the
 * bank 1, local 4, international 2) and opens Beneficiaries for the tapped one.
 */
public class BeneficiaryType extends TemplateMng {

    /**
     * Index-aligned with TITLES. The tapped row's position picks the code here, so row 1 sends
     * "4". Both arrays must keep the same length and order.
     */
    private static final String[] TYPES = {"1", "4", "2"};
    private static final int[] TITLES = {R.string.Page_title_inside_the_bank_beneficiary,
            R.string.Page_title_local_beneficiary, R.string.Page_title_external_transfer_beneficiary};

    public BeneficiaryType() {
        super(R.layout.account_list_activity, R.string.Page_title_beneficiary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ArrayAdapter takes strings, so each title resource id is resolved to its text first.
        String[] titles = new String[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) {
            titles[i] = getString(TITLES[i]);
        }
        ListView list = findViewById(R.id.accountListView);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.select_dialog_item, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, Beneficiaries.class);
            intent.putExtra("beneficiaryType", TYPES[position]);
            startActivity(intent);
        });
    }
}
