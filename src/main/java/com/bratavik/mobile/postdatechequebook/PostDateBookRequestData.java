/*
 * Shows the details of one post-dated cheque on a read-only screen. PostDateChequeBook or
 * PostDateChequeList starts it after getSepChequeData succeeds, putting the whole
 * PostDateChequeSuccRespDT response into the intent under the key "DT". onCreate reads that object
 * back and copies its values, one per label, into the layout's text views. The back button then
 * returns to whichever screen launched it.
 */
package com.bratavik.mobile.postdatechequebook;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeSuccRespDT;

public class PostDateBookRequestData extends TemplateMng {

    public PostDateBookRequestData() {
        super(R.layout.post_date_cheque_book_data, R.string.tabPostDateDetails);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView accountNumberTV = (ITextView) findViewById(R.id.accountNumberTV);
        TextView chequeDateTV = (ITextView) findViewById(R.id.chequeDateTV);
        TextView currencyTV = (ITextView) findViewById(R.id.currencyTV);
        TextView transactionAmtTV = (ITextView) findViewById(R.id.transactionAmtTV);
        TextView chequeNumberTV = (ITextView) findViewById(R.id.chequeNumberTV);
        TextView transactionDateTV = (ITextView) findViewById(R.id.transactionDateTV);
        TextView drawnOnBankTV = (ITextView) findViewById(R.id.drawnOnBankTV);
        TextView drawnOnBranchTV = (ITextView) findViewById(R.id.drawnOnBranchTV);
        TextView drawnNameTV = (ITextView) findViewById(R.id.drawnNameTV);
        TextView processStatusTV = (ITextView) findViewById(R.id.processStatusTV);
        TextView processDateTV = (ITextView) findViewById(R.id.processDateTV);

        if (getIntent() != null) {
            // The key "DT" must match the one both calling screens use with putSerializable; the
            // object read here is the whole service response, so no further request is needed.
            PostDateChequeSuccRespDT postDateCheqBookeDT = (PostDateChequeSuccRespDT) getIntent().getSerializableExtra("DT");

            accountNumberTV.setText(postDateCheqBookeDT.getAccountNo());
            chequeDateTV.setText(postDateCheqBookeDT.getChequeDate());
            currencyTV.setText(postDateCheqBookeDT.getCurCode());
            // Only the amount is trimmed, so any spaces around the amount text from the service do
            // not show in the label.
            transactionAmtTV.setText(postDateCheqBookeDT.getTraAmt().trim());
            chequeNumberTV.setText(postDateCheqBookeDT.getDocNum());
            transactionDateTV.setText(postDateCheqBookeDT.getTraDate());

            drawnOnBankTV.setText(postDateCheqBookeDT.getBankName());
            // The branch label shows the code from getDraOnBraCode, while the bank label above
            // shows a name.
            drawnOnBranchTV.setText(postDateCheqBookeDT.getDraOnBraCode());
            drawnNameTV.setText(postDateCheqBookeDT.getDraName());
            processStatusTV.setText(postDateCheqBookeDT.getProCode());
            processDateTV.setText(postDateCheqBookeDT.getProDate());

        }

        IButton backBtn = (IButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the default back behaviour, which finishes this screen and shows the screen
                // that started it again.
                PostDateBookRequestData.this.onBackPressed();
            }
        });
    }
}
