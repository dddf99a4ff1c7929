/*
 * Shows terms and conditions text that the caller passes as HTML in the "TermsAndConditions"
 * extra.
 */
package com.bratavik.mobile.openaccount;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

public class TermsAndConditions extends TemplateMng {

    public TermsAndConditions() {
        super(R.layout.activity_terms_and_conditions, R.string.terms_and_conditions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView termsTextView = findViewById(R.id.termsTv);
        // fromHtml turns the extra's markup into styled text, so tags appear as formatting rather
        // than as literal characters.
        termsTextView.setText(Html.fromHtml(getIntent().getStringExtra("TermsAndConditions")));
    }
}
