/*
 * Result screen for an account redemption: it shows the amount, account details and server message
 * that the confirmation screen passed as extras. Both the on-screen back button and system back
 * return to MainLoyaltyActivity, clearing the screens above it, and finish this one.
 */
package com.bratavik.mobile.loyalty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class RedeemToAccountSuccess extends TemplateMng {

  private static final String TAG = "RedeemToAccountConf";

  public RedeemToAccountSuccess() {
    super(R.layout.activity_redeem_to_account_success, R.string.Page_title_redeem_to_account);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    TextView creditAccountDesc = findViewById(R.id.creditAccountDESCTxt);
    TextView creditAccountNum = findViewById(R.id.creditAccountNumTxt);
    TextView creditAmount = findViewById(R.id.creditAmountTxt);
      TextView errorMessages = findViewById(R.id.errorMessagesTxt);
      IButton back = findViewById(R.id.back_btn);


    // get extras
    creditAmount.setText(getIntent().getStringExtra("CreditAmount"));
    creditAccountDesc.setText(getIntent().getStringExtra("CreditAccountDESC"));
    creditAccountNum.setText(getIntent().getStringExtra("CreditAccountNUMBER"));
    // "errorMsg" holds the server's message from a response with code "0", so this field shows the
    // server text on a successful redemption.
    errorMessages.setText(getIntent().getStringExtra("errorMsg"));

    // back btn click
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
           onBackPressed();
      }
    });
  }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP closes every activity above an existing MainLoyaltyActivity in
        // the task, so the confirmation and selection screens do not stay in the back stack.
        Intent calIntent=new Intent(RedeemToAccountSuccess.this,MainLoyaltyActivity.class);
        calIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(calIntent);
        finish();
    }
}
