/*
 * Shows the result of a successful card redemption: the amount, card name, masked number and
 * server message, all taken from the intent extras set by RedeemToCardConfirmation. The back
 * button and the system back both return to MainLoyaltyActivity.
 */
package com.bratavik.mobile.loyalty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

public class RedeemToCardSuccess extends TemplateMng {

    private static final String TAG = "RedeemToAccountConf";

    public RedeemToCardSuccess() {
        super(R.layout.activity_redeem_to_card_success, R.string.Page_title_redeem_to_card);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(RedeemToCardSuccess.this, MainLoyaltyActivity.class);
        // CLEAR_TOP removes the activities stacked above an existing MainLoyaltyActivity, so back
        // never returns to the confirmation screen and cannot trigger a repeat submission.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView creditedcardName = findViewById(R.id.creditedCardTxt);
        TextView creditedCardNumber = findViewById(R.id.creditedCardNumTxt);
        TextView creditedAmount = findViewById(R.id.creditAmountTxt);
        TextView errorMessages = findViewById(R.id.errorMessagesTxt);
        ITextView creditAccountNumber = findViewById(R.id.creditAccountNumTxt);
        ITextView creditAccountDesc = findViewById(R.id.creditAccountDESCTxt);

        IButton backBtn = findViewById(R.id.back_btn);

        creditedAmount.setText(getIntent().getStringExtra("CreditAmount"));
        creditedcardName.setText(getIntent().getStringExtra("CardName"));
        creditedCardNumber.setText(getIntent().getStringExtra("CardNumberHashed"));

        // errorMsg is the server's message from the successful response, shown here as
        // information.
        errorMessages.setText(getIntent().getStringExtra("errorMsg"));

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This goes through the overridden onBackPressed, so the on-screen button and
                // system back behave the same way.
                onBackPressed();
            }
        });
    }

}
