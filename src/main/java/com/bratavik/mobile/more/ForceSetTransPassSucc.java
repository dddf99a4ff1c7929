/*
 * Shows the result of setting the transaction password: it displays the "errorMsg" extra set by
 * ForceSetTransPass and sends the user to AccountsDashboard, either through the done button or
 * back.
 */
package com.bratavik.mobile.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

/**
 * class to handle the success of setting new password.
 */
public class ForceSetTransPassSucc extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_transaction_password_succ);
        ITextView errorMessage = findViewById(R.id.errorMessagesTxt);
       // The text is the server message that ForceSetTransPass put into the intent on success.
       errorMessage.setText(getIntent().getStringExtra("errorMsg"));
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbar.setVisibility(View.VISIBLE);
        ITextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.set_trans_password_label);
        IButton doneButton = findViewById(R.id.doneBTN);
        doneButton.setOnClickListener(v -> {
            Intent myIntent = new Intent(ForceSetTransPassSucc.this,
                    AccountsDashboard.class);
            // With CLEAR_TOP, if the dashboard is already in the task, the activities above it are
            // removed instead of stacking another copy.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the dashboard is still started and
        // finish is called again, which has no further effect.
        super.onBackPressed();
        Intent myIntent = new Intent(this, AccountsDashboard.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();
    }
}
