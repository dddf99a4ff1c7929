/*
 * Shows one of two success messages, chosen by the boolean "regIVR" intent extra, and its done
 * button opens the accounts dashboard activity.
 */
package com.bratavik.mobile.registerIVR;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class _04_IVRSucc extends TemplateMng {

    private IButton doneBtn;
    private TextView IVRTextSucc;
    private boolean isRegister;

    public _04_IVRSucc() {
        super(R.layout._04_ivr_succ, R.string.page_title_ivr);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.doneBtn = (IButton) this.findViewById(R.id.doneBtn);
        this.IVRTextSucc = (TextView) this.findViewById(R.id.IVRTextSucc);
        // A missing extra defaults to false, so a caller that doesn't set "regIVR" gets the
        // ivr_succ_new text.
        isRegister = getIntent().getBooleanExtra("regIVR", false);
        if (isRegister)
            IVRTextSucc.setText(R.string.ivr_succ_reg);
        else
            IVRTextSucc.setText(R.string.ivr_succ_new);
        this.doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so it stays on the back stack beneath the
                // dashboard.
                Intent nextPage = new Intent(_04_IVRSucc.this, AccountsDashboard.class);
                startActivity(nextPage);
            }
        });

    }
}
