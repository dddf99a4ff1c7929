/*
 * Shows the result of a password change using the code and message passed in the intent, and leads
 * back to the accounts dashboard through both the on-screen button and the back key.
 */
package com.bratavik.mobile.more;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

public class ChangeTraPasswordSucc extends TemplateMng {

    public ChangeTraPasswordSucc() {
        super(R.layout.change_tra_pass_succ_activity, R.string.Page_title_change_transfer_password);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String error = getIntent().getStringExtra("errorMsg");
        ITextView statusError = findViewById(R.id.errorMessagesTxt);

        // The text gets a fixed colour only for codes "0" or "14". The errorCode extra must be
        // present, because a missing one throws here.
        if (getIntent().getStringExtra("errorCode").equals("0") || getIntent().getStringExtra("errorCode").equals("14")) {
            statusError.setTextColor(Color.parseColor("#127331"));
        }
        statusError.setText(error);

        IButton backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(v -> onBackPressed());


    }

    /**
     * super finishes this screen, and then the dashboard is opened with CLEAR_TOP, so any screens
     * above an existing dashboard instance are removed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(ChangeTraPasswordSucc.this, AccountsDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}
