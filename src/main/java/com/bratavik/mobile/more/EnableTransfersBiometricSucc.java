/*
 * Last screen of biometric setup. It keeps the layout's default message unless the "Mode" extra is
 * "2", in which case it shows operationSucc. Done opens AccountsDashboard in a cleared task and
 * closes this screen.
 */
package com.bratavik.mobile.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;

public class EnableTransfersBiometricSucc extends TemplateMng {

    public TextView messageView;

    public EnableTransfersBiometricSucc() {
        super(R.layout.enable_transfers_biometric_success, R.string.setup_biometric);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        messageView = findViewById(R.id.text2);

        // The null check keeps equalsIgnoreCase from running on a missing extra; Mode "1", any
        // other value, or no Mode leaves the text as laid out.
        if (getIntent().getStringExtra("Mode") != null){
            if ( getIntent().getStringExtra("Mode").equalsIgnoreCase("2")){
                messageView.setText(this.getString(R.string.operationSucc));
            }
        }
        Button doneBTN = findViewById(R.id.doneBTN);
        doneBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task is cleared so the entry and OTP screens started before this one
                // do not stay on the back stack.
                Intent i = new Intent(EnableTransfersBiometricSucc.this, AccountsDashboard.class);
                // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are
                // set.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

                finish();
            }
        });


    }
}
