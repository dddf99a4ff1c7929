/*
 * Copies nine string extras from the launching intent into nine text views. Two parallel arrays
 * pair each view with its extra name, and the loop walks them together.
 */
package com.bratavik.mobile.cardless;

import android.os.Bundle;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

/**
 * Details of one card-less payment, as FragmentInquiry puts them in the extras from
 * cardLess/retPayDetails. Nothing is fetched here.
 */
public class InquiryDetails extends TemplateMng {

    /**
     * VIEWS[i] shows the extra named EXTRAS[i], so amountTV shows "amount". A new field must be
     * added to both arrays at the same index, and EXTRAS must be at least as long as VIEWS.
     */
    private static final int[] VIEWS = {R.id.paymentIdTV, R.id.benefNameTV, R.id.benefMobNumTV, R.id.amountTV,
            R.id.payDateTV, R.id.statusDescTV, R.id.sourceTV, R.id.debitAccountTV, R.id.expDateTV};
    private static final String[] EXTRAS = {"paymentId", "benefName", "benefMobNum", "amount",
            "payDate", "statusDesc", "source", "debitAccount", "expDate"};

    public InquiryDetails() {
        super(R.layout.card_less_inquiry_details, R.string.Page_title_card_less_Inquiry);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An extra that is absent gives null, and the matching view is set to that null.
        for (int i = 0; i < VIEWS.length; i++) {
            ((TextView) findViewById(VIEWS[i])).setText(getIntent().getStringExtra(EXTRAS[i]));
        }
    }
}
