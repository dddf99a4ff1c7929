/*
 * A confirmation screen shown after a password change that forwards the user's session data to the
 * card list. onCreate hides the shared bottom bar and reads the token, mobile number and user name
 * from the intent. The success button then opens CardList and passes those three values on under
 * the same keys.
 */
package com.bratavik.mobile.nonbnak;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class NonBankExpirePassSucc extends TemplateMng {

    public ConstraintLayout bottomBar;
    private IButton btnSuccess;


    public String userToken;
    public String mobileNo;
    public String userName;

    public NonBankExpirePassSucc() {
        super(R.layout.non_bank_operation_pass_success, R.string.changePassword);
    }

    private void initView() {
        btnSuccess = findViewById(R.id.btnSuccess);
        bottomBar = findViewById(R.id.bottom_bar_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        bottomBar.setVisibility(View.GONE);

        // Kept in fields so the button's click handler can pass them on later.
        userToken = getIntent().getStringExtra("userToken");
        mobileNo = getIntent().getStringExtra("mobileNo");
        userName = getIntent().getStringExtra("userName");

        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keys match the ones read above, so CardList receives the values unchanged.
                // This screen is not finished, so it stays on the back stack.
                Intent intent = new Intent(NonBankExpirePassSucc.this, CardList.class);
                //non-bank module pass token and mobile to cards list
                intent.putExtra("userToken",userToken);
                intent.putExtra("mobileNo" , mobileNo);
                intent.putExtra("userName" , userName);
                startActivity(intent);
            }
        });

    }
}
