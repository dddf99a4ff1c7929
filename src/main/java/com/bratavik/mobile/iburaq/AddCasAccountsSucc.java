/*
 * Final screen of the add-account flow. It shows the server message from the "DT" extra as the
 * success text and the account name and number from the "accountDT" extra, with the hint and alias
 * rows hidden. The done button and the back key both go through onBackPressed, which returns the
 * user to the accounts dashboard.
 */
package com.bratavik.mobile.iburaq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

public class AddCasAccountsSucc extends TemplateMng {
    private TextView succText, hint, detailsLabel;
    private AccountBox accountsList;
    private IButton doneBTN;
    private TextView aliasTypeValue, aliasValue, aliasTypeLabel, aliasLabel;

    public AddCasAccountsSucc() {
        super(R.layout.cas_user_registration_succ, R.string.page_title_add_account);
    }

    private void initView() {
        succText = findViewById(R.id.succText);
        accountsList = findViewById(R.id.accountsList);
        aliasTypeValue = findViewById(R.id.aliasTypeValue);
        aliasValue = findViewById(R.id.aliasValue);
        doneBTN = findViewById(R.id.doneBTN);
        aliasTypeLabel = findViewById(R.id.aliasTypeLabel);
        aliasLabel = findViewById(R.id.aliasLabel);
        hint = findViewById(R.id.text);
        detailsLabel = findViewById(R.id.detailsLabel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Both extras are required; if either is missing, the lines below throw a
        // NullPointerException.
        ResponseCommonDT responseCommonDT = (ResponseCommonDT) getIntent().getSerializableExtra("DT");
        AccountPickerDT accountDT = (AccountPickerDT) getIntent().getSerializableExtra("accountDT");
        hint.setVisibility(View.GONE);
        detailsLabel.setText(R.string.Page_title_account_details);
        // The response's message field holds the confirmation text shown to the user, even though
        // success came with error code "0".
        succText.setText(responseCommonDT.getErrorMessage());
        accountsList.setAccountNameTView(accountDT.getDesEng());
        accountsList.setAccountNumberTView(accountDT.getAccountNumber());
        aliasTypeValue.setVisibility(View.GONE);
        aliasValue.setVisibility(View.GONE);
        aliasTypeLabel.setVisibility(View.GONE);
        aliasLabel.setVisibility(View.GONE);
        doneBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * The default back handling runs first. Then AccountsDashboard starts with NEW_TASK and
     * CLEAR_TOP, which clears any activities above an existing dashboard instance, and this screen
     * finishes so the user cannot come back to it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent si = new Intent(AddCasAccountsSucc.this, AccountsDashboard.class);
        si.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(si, 10001);
        finish();
    }
}
