/*
 * Shows the card-link confirmation; its button opens CardList and passes on unchanged the
 * userName, mobileNo and userToken extras this screen received.
 */
package com.bratavik.mobile.nonbnak;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.ui.IButton;

public class NonBankAddSuccess extends MainTemplateMng {
    private IButton addSuccess;
    public ConstraintLayout bottomBar;
    public String userName,mobileNo,userToken;
    public NonBankAddSuccess() {
        super(R.layout.non_bank_operation_add_success, R.string.add_card
        );
    }

    private void initView() {
        addSuccess = findViewById(R.id.btAddSuccess);
        bottomBar = findViewById(R.id.bottom_bar_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The bottom bar is hidden here, as on the add-card screen.
        bottomBar.setVisibility(View.GONE);
        userName = getIntent().getStringExtra("userName");
        mobileNo = getIntent().getStringExtra("mobileNo");
        userToken = getIntent().getStringExtra("userToken");

        addSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CardList starts without this screen finishing, so back returns here.
                Intent intent = new Intent(NonBankAddSuccess.this, CardList.class);
                intent.putExtra("userName",userName);
                intent.putExtra("mobileNo",mobileNo);
                intent.putExtra("userToken",userToken);
                startActivity(intent);
            }
        });

    }
}
