/*
 * Shows the outcome of a successful status change. The server message arrives as errMsg and
 * appears both in the error text view and in a success dialog, while the card and the new status
 * come from extras set by ChangeCardStatusConf.
 */
package com.bratavik.mobile.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

public class ChangeCardStatusSucc extends TemplateMng {

    public ITextView cardNumberView, cardNameView, newStatusView, errorMessageView;
    public IButton  doneButton;


    public ChangeCardStatusSucc(){
        super(R.layout.card_change_status_succ,R.string.Page_title_change_card_status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessageView = findViewById(R.id.errorMessagesTxt);
        String succMsg = getIntent().getStringExtra("errMsg");
        errorMessageView.setText(succMsg);

        CustomDialog.showDialogSuccess(this,succMsg);

        cardNumberView = findViewById(R.id.cardNumberTxt);
        cardNumberView.setText(getIntent().getStringExtra("cardNum"));
        cardNameView = findViewById(R.id.cardNameTxt);
        cardNameView.setText(getIntent().getStringExtra("cardName"));
        newStatusView = findViewById(R.id.newStatusTxt);
        newStatusView.setText(getIntent().getStringExtra("newStatusDesc"));

        doneButton = findViewById(R.id.doneBtn);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent creditPage = new Intent(ChangeCardStatusSucc.this,ChangeCardStatus.class);
                // With CLEAR_TOP, an existing ChangeCardStatus in the task has the screens above
                // it closed, which includes the confirmation screen and this one.
                creditPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(creditPage);
            }
        });
    }
}
