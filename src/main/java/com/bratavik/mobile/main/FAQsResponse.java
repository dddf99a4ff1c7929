/*
 * An activity that shows one FAQ entry with a fixed information icon. It reads the question and
 * answer text from the "question" and "answer" intent extras that FAQs sets on row click.
 */
package com.bratavik.mobile.main;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

public class FAQsResponse extends MainTemplateMng {

    public FAQsResponse() {
        super(R.layout.faq_response_activity, R.string.Page_title_FAQs, "FAQs");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set the image
        ImageView faqImage = (ImageView) findViewById(R.id.faqImage);
        faqImage.setImageResource(R.drawable.ic_information_green);

        String question = getIntent().getStringExtra("question");
        String answer = getIntent().getStringExtra("answer");

        // set the data to the textviews
        TextView textviewQustion = (ITextView) findViewById(R.id.textviewQustion);
        // The question view gets a scrolling movement method, so text longer than the view can be
        // scrolled inside it.
        textviewQustion.setMovementMethod(new ScrollingMovementMethod());
        textviewQustion.setText(question);

        TextView textviewAnswer = (ITextView) findViewById(R.id.textviewAnswer);
        textviewAnswer.setText(answer);

    }
}
