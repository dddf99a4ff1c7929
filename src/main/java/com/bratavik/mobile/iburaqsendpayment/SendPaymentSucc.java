/*
 * Shows the result screen of a transfer. The text passed in the launching Intent under the key
 * "ErrorMessage" goes into a TextView, and the Done button opens the accounts dashboard. initView
 * binds both views after super.onCreate, and then onCreate fills the text and wires the button.
 */
package com.bratavik.mobile.iburaqsendpayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class SendPaymentSucc extends TemplateMng {

    private IButton DoneBtn;
    public TextView errorMessageView;

    public SendPaymentSucc() {
        super(R.layout.single_credit_transfer_succ_layout, R.string.page_title_cliq_instant_trans);
    }

    private void initView(){
        DoneBtn = findViewById(R.id.DoneBtn);
        errorMessageView = (TextView) findViewById(R.id.errorMessagesTxt);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        initView();
        // getStringExtra returns null when the caller did not add an extra under this exact key.
        String msg = getIntent().getStringExtra("ErrorMessage");
        errorMessageView.setText(msg);

        DoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the dashboard as a new activity. Nothing here calls finish, so this
                // screen is not closed.
                Intent intent = new Intent(SendPaymentSucc.this, AccountsDashboard.class);
                startActivity(intent);
            }
        });
    }
}
