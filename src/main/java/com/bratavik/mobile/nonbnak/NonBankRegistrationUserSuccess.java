/*
 * Shows the registration success screen with the bottom bar hidden; its back button opens
 * NonBankLogin.
 */
package com.bratavik.mobile.nonbnak;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.ui.IButton;

public class NonBankRegistrationUserSuccess extends MainTemplateMng {

    public IButton backButton;

    public ConstraintLayout bottomBar;

    public NonBankRegistrationUserSuccess() {
        super(R.layout.non_bank_cards_success, R.string.registration);
    }

    private void initView() {
        this.backButton = (IButton) this.findViewById(R.id.btnBack);
        this.bottomBar = (ConstraintLayout) this.findViewById(R.id.bottom_bar_activity);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
        // initView must run before this line, or bottomBar is still null.
        bottomBar.setVisibility(View.GONE);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished before the login screen starts, so it stays on the
                // back stack.
                Intent intent = new Intent(NonBankRegistrationUserSuccess.this, NonBankLogin.class);
                startActivity(intent);


            }
        });
    }
}
