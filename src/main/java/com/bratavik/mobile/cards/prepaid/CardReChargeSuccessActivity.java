/*
 * Shows the receipt screen after a prepaid card reload. onCreate copies the source account, card
 * details and amounts from the launching Intent into the layout, then opens a success dialog with
 * the passed message. The screenshot button goes through takeScreenshot, which asks for storage
 * write permission under request code 2 when it is missing. onRequestPermissionsResult handles
 * that same code and takes the capture once permission is granted. done returns to
 * PrePaidCardsMain and finishes this screen.
 */
package com.bratavik.mobile.cards.prepaid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.prepaid.CardReloadReqDT;

public class CardReChargeSuccessActivity extends TemplateMng {

    public CardReChargeSuccessActivity() {
        super(R.layout.prepaid_activity_card_re_charge_success, R.string.Page_title_ReCharge);
    }

    /**
     * The screen is finished after PrePaidCardsMain starts, which removes it from the back stack,
     * so Back from the card list does not return to this receipt.
     */
    public void done(View view) {

        Intent intent = new Intent(CardReChargeSuccessActivity.this, PrePaidCardsMain.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout linearLayoutCard = (LinearLayout) findViewById(R.id.cardImageLy);
        AccountBox fromAccountLay = (AccountBox) findViewById(R.id.fromAccountLay);
        fromAccountLay.setAccountNameTView(getIntent().getStringExtra("fromAccountName"));
        fromAccountLay.setAccountNumberTView(getIntent().getStringExtra("fromAccountNumber"));

        TextView card_Number_Tv = (ITextView) findViewById(R.id.card_Number_Tv);
        TextView card_Holder_Name_Tv = (ITextView) findViewById(R.id.card_Holder_Name_Tv);
        TextView expiry_Date_Tv = (ITextView) findViewById(R.id.expiry_Date_Tv);

        TextView amountTV = (ITextView) findViewById(R.id.amountTV);
        TextView chargesAmountTV = (ITextView) findViewById(R.id.chargesAmountTV);
        TextView totalAmountTV = (ITextView) findViewById(R.id.totalAmountTV);


        // Only the amount comes from the serialized ConfirmObject, and getExtras() must be
        // non-null here. A missing object leaves amountTV as laid out, and a null amount blanks
        // it.
        CardReloadReqDT cardReloadReqDT = (CardReloadReqDT) getIntent().getExtras().getSerializable("ConfirmObject");
        if(cardReloadReqDT!=null) {
            amountTV.setText(cardReloadReqDT.getAmount() == null ? "" : cardReloadReqDT.getAmount());
        }

        card_Number_Tv.setText(getIntent().getStringExtra("CardNumber"));
        String cardNumber = getIntent().getStringExtra("CardNumber");
        card_Holder_Name_Tv.setText(getIntent().getStringExtra("CardHolderName"));
        expiry_Date_Tv.setText(getIntent().getStringExtra("CardExpiryDate"));


        // The card artwork is picked only on API 21 and up, where getDrawable(int) exists; below
        // that the layout's background and all card text stay. A number starting with 550263 gets
        // the prepaid image and keeps its number and expiry. Any other number gets the wearable
        // image, and its number and expiry are blanked while the holder name stays. The CardNumber
        // extra must hold at least six characters, or substring throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (cardNumber.substring(0, 6).equals("550263")) {
                linearLayoutCard.setBackground(getDrawable(R.drawable.prepaid));
            } else {
                linearLayoutCard.setBackground(getDrawable(R.drawable.wearable));
                card_Number_Tv.setText("");
                expiry_Date_Tv.setText("");
            }


        }

        // Charges and total are shown exactly as passed, with no arithmetic against the amount
        // here.
        chargesAmountTV.setText(getIntent().getStringExtra("ChargeAmount"));
        totalAmountTV.setText(getIntent().getStringExtra("totalAmount"));

        CustomDialog.showDialogSuccess(this, getIntent().getStringExtra("successMessage"));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 is the one takeScreenshot requests with, and other codes go to the superclass. An
        // empty grantResults array, as after a cancelled request, counts as denial and shows the
        // toast.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ResourceUtility.takeScreenshot(CardReChargeSuccessActivity.this);
            } else {
                Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Captures the screen only once storage write permission is held. When a rationale is due, a
     * toast is shown before the request.
     */
    public void takeScreenshot(View view){
        // Both branches send the same request, and the rationale branch only adds a toast first.
        // The capture then happens in onRequestPermissionsResult rather than here, so a grant at
        // the prompt still produces the screenshot without a second tap.
        if (ContextCompat.checkSelfPermission(CardReChargeSuccessActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(CardReChargeSuccessActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, R.string.externalStoragePermissionIsNeeded, Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(CardReChargeSuccessActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                ActivityCompat.requestPermissions(CardReChargeSuccessActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }

        } else {
            ResourceUtility.takeScreenshot(CardReChargeSuccessActivity.this);
        }
    }


}
