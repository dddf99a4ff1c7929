/*
 * Shows the details of one transaction, which comes in as the "DT" serializable extra together
 * with the "cardNum" and "cardName" string extras. All views are filled once in onCreate. A trans
 * type of "1" is shown as a credit in green; any other value, null included, is shown as a debit
 * in red. Both date fields show the same trans date.
 */
package com.bratavik.mobile.creditcard;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.withmer.TransWithMerlistType2User;

public class CardsTransactionDetails extends TemplateMng {
    public ITextView transDateText;
    public ITextView cardNumText;
    public ITextView cardNameText;
    public ImageView lightImage;
    public ITextView transTypeText;
    public ITextView transAmountText;
    public ITextView remarkText;
    public ITextView currencyDescText;

    public CardsTransactionDetails() {
        super(R.layout.card_transaction_details_activity, R.string.Page_title_transDetails);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "DT" extra must be present; if transDto is null, the first getter below throws.
        TransWithMerlistType2User transDto =
                (TransWithMerlistType2User) getIntent().getSerializableExtra("DT");

        remarkText = (ITextView) findViewById(R.id.transRemarkTxt);
        // A null trans code is shown as an empty remark.
        remarkText.setText(transDto.getTransCode() == null ? "" : transDto.getTransCode());
        cardNumText = (ITextView) findViewById(R.id.cardNumTxt);
        cardNumText.setText(getIntent().getStringExtra("cardNum"));
        cardNameText = (ITextView) findViewById(R.id.cardNameTxt);
        cardNameText.setText(getIntent().getStringExtra("cardName"));
        currencyDescText = (ITextView) findViewById(R.id.currencyDescTV);
        // The currency description view is always cleared; the currency appears next to each
        // amount instead.
        currencyDescText.setText("");

        transAmountText = (ITextView) findViewById(R.id.transAmtTxt);
        transTypeText = (ITextView) findViewById(R.id.transTypeTxt);
        lightImage = (ImageView) findViewById(R.id.imagelight);
        // The null check keeps equals from throwing. For example, "1" gives credit in green, while
        // "2" or null gives debit in red.
        if (transDto.getTransType() != null && transDto.getTransType().equals("1")) {
            transTypeText.setText(getResources().getString(R.string.credit));
            transTypeText.setTextColor(ContextCompat.getColor(this, R.color.myGreenBg));
            // The trimmed amount and the currency description are joined with two spaces; a null
            // amount would throw on trim.
            transAmountText.setText(transDto.getTransAmount().trim() + "  " + transDto.getTransCurrDesc());
            transAmountText.setTextColor(ContextCompat.getColor(this, R.color.myGreenBg));
        } else {
            transTypeText.setText(getResources().getString(R.string.debit));
            transTypeText.setTextColor(ContextCompat.getColor(this, R.color.error_color));
            transAmountText.setText(transDto.getTransAmount().trim() + "  " + transDto.getTransCurrDesc());
            transAmountText.setTextColor(ContextCompat.getColor(this, R.color.error_color));
        }

        ITextView equivalentAmountTxt = (ITextView) findViewById(R.id.equivalentAmountTxt);
        // The billed amount and its currency are joined with one space; getTransBillAmount must
        // not be null because of trim.
        equivalentAmountTxt.setText(transDto.getTransBillAmount().trim() + " "
                + transDto.getTransBillCurrDesc());
        transDateText = (ITextView) findViewById(R.id.transDateTxt);
        transDateText.setText((transDto).getTransDate());

        ITextView processDateTxt = (ITextView) findViewById(R.id.processDateTxt);
        // The processing date shows the same trans date as transDateText; no separate value is
        // read.
        processDateTxt.setText(transDto.getTransDate());

        ITextView merchantNameTxt = (ITextView) findViewById(R.id.merchantNameTxt);
        merchantNameTxt.setText(transDto.getMerchantName());
    }

}
