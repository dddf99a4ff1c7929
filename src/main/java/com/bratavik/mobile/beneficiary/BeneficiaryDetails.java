/*
 * Reads the beneficiary type and the "DT" object from the launching intent, fills the detail
 * fields and builds the intent for its transfer button. Type "6" reads the object as a card-less
 * beneficiary; every other value reads it as a regular one and picks a transfer screen from "1",
 * "2" or "4". If no screen matches, the intent stays null and the button is hidden. The intent is
 * built once in onCreate and reused on every tap.
 */
package com.bratavik.mobile.beneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cardless.AcoTabActivity;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.mobile.transfer.TransferInternational;
import com.bratavik.mobile.transfer.TransferLocal;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.cardless.CardBenefListDT;

/**
 * Shows one beneficiary from the list ("DT", of the "beneficiaryType" given) and starts a transfer
 * to it: inside the bank (1), international (2) and local (4) through the transfer screen's
 * "addBeneFromDetais" entry, card-less (6, a CardBenefListDT) through the card-less screen.
 */
public class BeneficiaryDetails extends TemplateMng {

    public BeneficiaryDetails() {
        super(R.layout.beneficiary_details, R.string.Page_title_beneficiary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Compared with "6".equals(...), so a missing type is not an error. It falls into the else
        // branch.
        final String beneficiaryType = getIntent().getStringExtra("beneficiaryType");
        final Intent transfer;
        if ("6".equals(beneficiaryType)) {
            // With type "6" the extra must be a CardBenefListDT, or this cast throws a
            // ClassCastException.
            CardBenefListDT cardLessDT = (CardBenefListDT) getIntent().getSerializableExtra("DT");
            setText(R.id.benefNameTV, cardLessDT.getBenefName());
            // The mobile number fills the account field. The nickname and bank name views are left
            // as the layout sets them.
            setText(R.id.benefAccountTV, cardLessDT.getMobNum());
            transfer = new Intent(this, AcoTabActivity.class);
            transfer.putExtra("traCardLess", true);
            transfer.putExtra("benName", cardLessDT.getBenefName());
            transfer.putExtra("mobNum", cardLessDT.getMobNum());
            transfer.putExtra("benId", cardLessDT.getBenefID());
        } else {
            BeneficiaryDT beneficiaryDT = (BeneficiaryDT) getIntent().getSerializableExtra("DT");
            setText(R.id.benefNameTV, beneficiaryDT.getBeneficiaryName());
            setText(R.id.benefNickNameTV, beneficiaryDT.getBeneficiaryNick());
            setText(R.id.benefAccountTV, beneficiaryDT.getBeneficiaryAccount());
            setText(R.id.benefBankNameTV, beneficiaryDT.getBankName());
            // Any type other than "1", "2" or "4", including null, leaves transfer null. The
            // button is then hidden below.
            if ("1".equals(beneficiaryType)) {
                transfer = new Intent(this, TransferInsideTheBank.class);
            } else if ("2".equals(beneficiaryType)) {
                transfer = new Intent(this, TransferInternational.class);
            } else if ("4".equals(beneficiaryType)) {
                transfer = new Intent(this, TransferLocal.class);
            } else {
                transfer = null;
            }
            if (transfer != null) {
                // The target screen gets the same beneficiary object under "DT", plus the flag
                // that marks it as started from the details screen.
                transfer.putExtra("addBeneFromDetais", true);
                transfer.putExtra("DT", beneficiaryDT);
            }
        }
        View transferBtn = findViewById(R.id.transferBtn);
        if (transfer == null) {
            transferBtn.setVisibility(View.GONE);
        } else {
            // transfer is final, so the lambda captures it, and each tap starts the same prepared
            // intent.
            transferBtn.setOnClickListener(v -> startActivity(transfer));
        }
    }

    private void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }
}
