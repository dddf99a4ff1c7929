/*
 * Shows the outcome of the alias registration from intent extras set by the confirmation screen.
 * Error code "10" shows the server message in the error colour and hides the success image and the
 * extra text. Any other code shows it in green with both visible. The Done button and the back key
 * both go through onBackPressed, which returns to the accounts dashboard.
 */
package com.bratavik.mobile.iburaq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

public class RegisterCASUserSucc extends TemplateMng {
    private TextView succText;
    private AccountBox accountsList;
    private TextView aliasTypeValue, aliasValue;
    private IButton doneBTN;
    private ImageView succImage;
    private TextView text;

    public RegisterCASUserSucc() {
        super(R.layout.cas_user_registration_succ, R.string.cliq_registration);
    }

    /**
     * Initialize the views
     */
    private void initView() {
        succText = findViewById(R.id.succText);
        accountsList = findViewById(R.id.accountsList);
        aliasTypeValue = findViewById(R.id.aliasTypeValue);
        aliasValue = findViewById(R.id.aliasValue);
        doneBTN = findViewById(R.id.doneBTN);
        succImage = findViewById(R.id.succImage);
        text = findViewById(R.id.text);
    }

    /**
     * Returns to the accounts dashboard.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the dashboard is started and this screen is
        // finished so it cannot be reached again.
        super.onBackPressed();
        Intent intent = new Intent(RegisterCASUserSucc.this, AccountsDashboard.class);
        // With CLEAR_TOP, a running dashboard instance is brought forward and the activities above
        // it, including this one, are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 10001);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // responseDT and accountDT are dereferenced below without null checks, so "DT" and
        // "accountDT" must be present.
        ResponseCommonDT responseDT = (ResponseCommonDT) getIntent().getSerializableExtra("DT");
        AccountPickerDT accountDT = (AccountPickerDT) getIntent().getSerializableExtra("accountDT");
        String aliasTypeDesc = getIntent().getStringExtra("AliasTypeDesc");
        String aliasValueStr = getIntent().getStringExtra("aliasValue");
        // equalsIgnoreCase matches the "10" that the confirmation screen lets through alongside
        // "0".
        if (responseDT.getErrorCode().equalsIgnoreCase("10")) {
            succText.setTextColor(getResources().getColor(R.color.error_color));
            succImage.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
        } else {
            succText.setTextColor(getResources().getColor(R.color.myGreenColor));
            succImage.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
        }
        // The server's message is shown in both outcomes; only its colour and the visuals around
        // it change.
        succText.setText(responseDT.getErrorMessage());
        accountsList.setAccountNameTView(accountDT.getDesEng());
        accountsList.setAccountNumberTView(accountDT.getAccountNumber());
        aliasTypeValue.setText(aliasTypeDesc);
        aliasValue.setText(aliasValueStr);
        doneBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done reuses the back behaviour, so both paths end on the dashboard.
                onBackPressed();
            }
        });
    }
}
