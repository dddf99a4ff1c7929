/*
 * Shows the details of a just-added local beneficiary from the launching intent: the request
 * object under "DT" gives nickname, name, bank and account, while plain extras give the server
 * message, branch name and category. The category row is shown only when the "flag" extra is true.
 * Both the back button and system back open Beneficiaries with beneficiaryType "4" and close this
 * screen.
 */
package com.bratavik.mobile.beneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;

public class NewBeneficiaryLocalSucc extends TemplateMng {
    public IButton backButton;
    public TextView errorView;
    public TextView nicknameView;
    public TextView nameView;
    public TextView branchView;
    public TextView bankView;
    public TextView accountView;

    public NewBeneficiaryLocalSucc() {
        super(R.layout.new_benef_local_succ, R.string.Page_title_add_local_beneficiary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get the Data object
        BeneficiaryReqDT addLocalBenefDtReq = (BeneficiaryReqDT) getIntent().getSerializableExtra("DT");

        errorView = findViewById(R.id.errorMessagesTxt);
        errorView.setText(getIntent().getStringExtra("errorMessage"));

        nicknameView = findViewById(R.id.beneficiaryNickname);
        nicknameView.setText(addLocalBenefDtReq.getBeneficiaryNick());
        nameView = findViewById(R.id.beneficiaryName);
        nameView.setText(addLocalBenefDtReq.getBeneficiaryName());
        branchView = findViewById(R.id.beneficiaryBranch);
        branchView.setText(getIntent().getStringExtra("branchName"));
        boolean flag = getIntent().getBooleanExtra("flag",false);
        LinearLayout benefTypeLay = findViewById(R.id.benefTypeLay);
        // flag records whether a category was required when adding; otherwise the layout keeps its
        // default visibility.
        if(flag) {
            benefTypeLay.setVisibility(View.VISIBLE);
            TextView benefTypeText = findViewById(R.id.beneficiaryType);
            TextView benefTypeLabel = findViewById(R.id.benefTypeLabel);
            benefTypeLabel.setText(getIntent().getStringExtra("benefTypeLabel"));
            benefTypeText.setText(getIntent().getStringExtra("benCutDesc"));
        }
        bankView = findViewById(R.id.beneficiaryBank);
        bankView.setText(addLocalBenefDtReq.getBankName());
        accountView = findViewById(R.id.accountNumberTxt);
        accountView.setText(addLocalBenefDtReq.getBeneficiaryAccount());

        backButton = findViewById(R.id.backLocalBenef);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Beneficiaries is started before finishing, so the user lands on the list instead of
     * returning to the add form still below this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(NewBeneficiaryLocalSucc.this, Beneficiaries.class);
        intent.putExtra("beneficiaryType", "4");
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
