/*
 * Final screen of the add/update alias flow. It hides the account rows and the hint, sets the
 * toolbar title from the "indicator" extra, and shows the server message as the success text with
 * the alias type description and value sent by the confirmation screen. The done button and the
 * back key both return to the accounts dashboard.
 */
package com.bratavik.mobile.iburaq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class AddCasAliasSucc extends TemplateMng {
    private TextView accountLabel,succText,hint;
    private TextView aliasTypeValue, aliasValue;
    private AccountBox accountsList;
    private IButton doneBTN;
    private Toolbar mToolbar;

    public AddCasAliasSucc() {
        super(R.layout.cas_user_registration_succ, R.string.page_title_add_alias);
    }

    private void initView() {
        succText = findViewById(R.id.succText);
        accountsList = findViewById(R.id.accountsList);
        aliasTypeValue = findViewById(R.id.aliasTypeValue);
        aliasValue = findViewById(R.id.aliasValue);
        accountLabel = findViewById(R.id.accountLabel);
        doneBTN = findViewById(R.id.doneBTN);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        hint =findViewById(R.id.text);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        accountLabel.setVisibility(View.GONE);
        accountsList.setVisibility(View.GONE);
        hint.setVisibility(View.GONE);
        ResponseCommonDT responseCommonDT = (ResponseCommonDT) getIntent().getSerializableExtra("DT");
        String aliasTypeDescValue = getIntent().getStringExtra("AliasTypeDesc");
        String aliasValueValue = getIntent().getStringExtra("aliasValue");
        String indicatorFlag = getIntent().getStringExtra("indicator");

        ITextView titleClass;
        // The title changes only when the layout has a toolbar. "UpdateAlias" in any letter case
        // gives the update title, and every other indicator, "AddAlias" included, gives the
        // add-alias title. A missing indicator throws here when the toolbar exists.
        if (mToolbar != null) {
            titleClass = (ITextView) mToolbar.findViewById(R.id.toolbar_title);
            if (indicatorFlag.equalsIgnoreCase("UpdateAlias")) {
                titleClass.setText(R.string.update_alias_label);
            } else {
                titleClass.setText(R.string.page_title_add_alias);
            }
        }

        // The response's message field carries the confirmation text.
        succText.setText(responseCommonDT.getErrorMessage());
        aliasTypeValue.setText(aliasTypeDescValue);
        aliasValue.setText(aliasValueValue);

        doneBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * The default back handling runs first. Then AccountsDashboard opens with NEW_TASK and
     * CLEAR_TOP, and this screen finishes so the user cannot come back to it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent si = new Intent(AddCasAliasSucc.this, AccountsDashboard.class);
        si.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(si, 10001);
        finish();
    }
}
