/*
 * Shows the outcome of a rename: onCreate fills the message, account and nickname views from the
 * Intent extras that RenameAccount sets. Both the on-screen back button and system back end on a
 * new RenameAccount screen.
 */
package com.bratavik.mobile.more;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class RenameAccountConf extends TemplateMng {
    public TextView errorMessageView;
    public TextView accountNumberView;
    public TextView accountNameView;
    public TextView currentNikView;
    public TextView newNikView;

    public RenameAccountConf() {
        super(R.layout.rename_account_conf, R.string.Page_title_rename_account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessageView = findViewById(R.id.errorMessagesTxt);
        // The errorCode extra must be present. Code "0" gives the message a fixed color; any other
        // code keeps the color from the layout.
        if (getIntent().getStringExtra("errorCode").equalsIgnoreCase("0")) {
            errorMessageView.setTextColor(Color.parseColor("#127331"));
        }

        errorMessageView.setText(getIntent().getStringExtra("errorMessage"));

        accountNameView = findViewById(R.id.accountNameTView);
        accountNameView.setText(getIntent().getStringExtra("accountName"));

        accountNumberView = findViewById(R.id.accountNumberTView);
        accountNumberView.setText(getIntent().getStringExtra("AccountNumber"));

        currentNikView = findViewById(R.id.currentNikAccount);
        currentNikView.setText(getIntent().getStringExtra("currentNik"));

        newNikView = findViewById(R.id.newNikAccount);
        newNikView.setText(getIntent().getStringExtra("newNik"));

        ((IButton) findViewById(R.id.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the on-screen button and system back follow the
                // same path.
                onBackPressed();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // After the base class handles back, RenameAccount is started with CLEAR_TOP and NEW_TASK,
        // so the user lands on an empty rename form.
        super.onBackPressed();

        Intent intent = new Intent(this, RenameAccount.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
