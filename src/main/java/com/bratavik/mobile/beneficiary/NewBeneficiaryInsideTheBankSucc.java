package com.bratavik.mobile.beneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.beneficiaries.BenefInsideReqDT;

/**
 * Confirmation screen for a beneficiary added inside the bank. It shows the sent request ("DT"),
 * the server message, the formatted account and, when the server asked for one, the beneficiary
 * category. It uses the local beneficiary's success layout; branch and bank stay empty here.
 */
public class NewBeneficiaryInsideTheBankSucc extends TemplateMng {

    public NewBeneficiaryInsideTheBankSucc() {
        super(R.layout.new_benef_local_succ, R.string.Page_title_add_inside_the_bank_beneficiary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BenefInsideReqDT request = (BenefInsideReqDT) getIntent().getSerializableExtra("DT");
        ((TextView) findViewById(R.id.errorMessagesTxt)).setText(getIntent().getStringExtra("errorMessage"));
        ((TextView) findViewById(R.id.beneficiaryNickname)).setText(request.getBeneficiaryNick());
        ((TextView) findViewById(R.id.beneficiaryName)).setText(request.getBeneficiaryName());
        ((TextView) findViewById(R.id.accountNumberTxt)).setText(getIntent().getStringExtra("accountNumberFormat"));
        if (getIntent().getBooleanExtra("benefTypeFlag", false)) {
            findViewById(R.id.benefTypeLay).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.benefTypeLabel)).setText(getIntent().getStringExtra("benefTypeLabel"));
            ((TextView) findViewById(R.id.beneficiaryType)).setText(getIntent().getStringExtra("benCutDesc"));
        }
        findViewById(R.id.backLocalBenef).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Goes to the list of beneficiaries inside the bank, the type the add request sent.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Beneficiaries.class);
        intent.putExtra("beneficiaryType", "1");
        startActivity(intent);
        finish();
    }
}
