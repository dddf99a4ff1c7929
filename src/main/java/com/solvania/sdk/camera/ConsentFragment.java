package com.solvania.sdk.camera;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.shuftipro.R;
import com.solvania.sdk.listeners.CaptureCallback;

/**
 * The {@link ConsentFragment} class provides the interface for displaying the Agree screen for Consent Capture.
 *
 */
public class ConsentFragment extends Fragment implements View.OnClickListener {

    /**
     * The listener for the Capture Callback interface.
     */
    private CaptureCallback listener;

    /**
     * The ImageView to display the check Button icon.
     */
    public ImageView checkImage;

    /**
     * The boolean to know if the check Button is clicked or not.
     */
    public boolean isChecked = false;

    /**
     * The TextView to displays all the message and links for the agree screen.
     */
    public TextView linkText;

    /**
     * The Button to Confirm the Request.
     */
    public Button confirmButton;

    /**
     * The Button to cancel the Request.
     */
    public Button cancelButton;

    /**
     * The LinearLayout  for the "agree layout" on click listener.
     */
    public LinearLayout agreeLayout;

    /**
     * Public no-argument constructor so the fragment can be recreated by the framework.
     */
    public ConsentFragment() {

    }



    /**
     * No arguments bundle is set, so nothing here survives recreation; the listener has to be
     * supplied through setListener before any click is handled.
     */
    public static ConsentFragment newInstance(String param1, String param2) {
        ConsentFragment fragment = new ConsentFragment();
        return fragment;
    }

    /**
     * Sets the listener for the {@link ConsentFragment}
     *
     * @param mListener The Capture listener interface
     */
    public void setListener(CaptureCallback mListener) {
        this.listener = mListener;
    }

    @Override
    public void onClick(View v) {
        // The check icon, the surrounding row and the message text all flip the same agreement
        // state, so a tap anywhere on that line toggles it.
        if (v == checkImage || v == agreeLayout || v == linkText) {
            // isChecked, the check icon and the confirm button's background and enabled flag are
            // always changed together, so they stay in step after every toggle.
            if (isChecked) {
                checkImage.setImageResource(R.drawable.radio_icon_uncheck);
                confirmButton.setBackgroundResource(R.drawable.account_type_border_grey);
                confirmButton.setEnabled(false);
                isChecked = false;
            } else {
                checkImage.setImageResource(R.drawable.radio_icon_check);
                confirmButton.setBackgroundResource(R.drawable.blue_round_button);
                confirmButton.setEnabled(true);
                isChecked = true;
            }
        } else if (v == confirmButton) {
            listener.onCaptureStart();
        } else if (v == cancelButton) {
            listener.onCaptureError();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_consent, container, false);
        confirmButton = view.findViewById(R.id.con_btn);
        cancelButton = view.findViewById(R.id.cancel_btn);
        checkImage = view.findViewById(R.id.check);
        String htmlString = getString(R.string.agree);
        SpannableString text = new SpannableString(htmlString);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri url = Uri.parse("https://sdk-vendor.example/privacy-policy");
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Set after super so the link is always underlined, whatever the base span
                // applied.
                ds.setUnderlineText(true);
            }
        };
        // The span covers characters 52 up to but not including 66 of R.string.agree. If that text
        // changes, these offsets must move with it, or the link lands on other words; setSpan
        // throws IndexOutOfBoundsException if the string is shorter than 66 characters.
        text.setSpan(clickableSpan, 52, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkText = view.findViewById(R.id.link_tv);
        linkText.setText(text);
        // Without LinkMovementMethod the ClickableSpan is drawn but never receives taps.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        linkText.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight
        linkText.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        agreeLayout = view.findViewById(R.id.agree_layout);
        agreeLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return view;
    }





}
