/*
 * Shows the outcome of a verification request. newInstance packs a title, message and privacy flag
 * into the fragment arguments, onCreate reads them back, and onCreateView picks the heading
 * colour, texts and an SVG icon from the title. The proceed button forwards to the ResultListener
 * set through setListener. title and privacy must be non-null in the arguments, because
 * onCreateView calls equalsIgnoreCase on both.
 */
package com.solvania.sdk.camera;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.shuftipro.R;
import com.solvania.sdk.activities.ShuftiVerifyActivity;
import com.solvania.sdk.config.ErrorMessageProvider;

/**
 * Shows the outcome of a verification request with a title, a message and a matching icon.
 */
public class ResultFragment extends Fragment {

    private String title;
    private String message;
    private String privacy;
    public TextView mainText;
    public TextView secondText;
    public TextView linkText;
    public WebView webView;
    public Button processedButton;


    /**
     * Set only through setListener, so whatever ShuftiVerifyActivity instance is passed there is
     * the receiver of onProceed.
     */
    public ResultListener listener;

    public ResultFragment() {

    }

    /**
     * The values go into the arguments Bundle rather than fields, so the framework can restore
     * them when it recreates the fragment.
     */
    public static ResultFragment newInstance(String title, String message, String privacy) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("privacy", privacy);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Assigning a ShuftiVerifyActivity to a ResultListener field compiles only because that
     * activity implements ResultListener.
     */
    public void setListener(ShuftiVerifyActivity mListener)
    {
        this.listener = mListener;
    }

    public interface ResultListener{
        public void onProceed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            privacy = getArguments().getString("privacy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        mainText = view.findViewById(R.id.main_tv);
        secondText = view.findViewById(R.id.secound_tv);
        linkText = view.findViewById(R.id.link_tv);
        processedButton = view.findViewById(R.id.processed_btn);
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        webView = view.findViewById(R.id.webView);

        // Only the string "0" (any case) hides the link; every other value, including an empty
        // string, shows it.
        if(privacy.equalsIgnoreCase("0"))
            linkText.setVisibility(View.GONE);
        else
            linkText.setVisibility(View.VISIBLE);

        processedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If setListener was never called, the button press is ignored.
                if(listener != null)
                    listener.onProceed();
            }
        });

        // Titles are matched ignoring case, so "success" and "SUCCESS" both land here. Any title
        // matching none of the branches falls through to the final else, which shows it in red
        // with the cross icon.
        if(title.equalsIgnoreCase("Success"))
        {
            mainText.setTextColor(getResources().getColor(R.color.color_success_green));
            mainText.setText(getString(R.string.Verified));
            secondText.setText(getString(R.string.your_identity_has_been_verified));
            webView.loadUrl("file:///android_asset/tick.svg");

        }else if(title.equalsIgnoreCase("Failure")){

            mainText.setTextColor(getResources().getColor(R.color.color_error_red));
            mainText.setText(getString(R.string.Verification_Unsuccessful));
            // Unlike the other branches, Failure ignores the message argument and takes its text
            // from the shared ErrorMessageProvider instance.
            secondText.setText(ErrorMessageProvider.instance.getErrorMessage());
            webView.loadUrl("file:///android_asset/cross.svg");

        }else if(title.equalsIgnoreCase("Verification Completed")){

            mainText.setTextColor(getResources().getColor(R.color.color_success_green));
            mainText.setText(title);
            secondText.setText(message);
            webView.loadUrl("file:///android_asset/like.svg");

        }else if(title.equalsIgnoreCase("Invalid Request")){
            mainText.setTextColor(getResources().getColor(R.color.color_error_red));
            mainText.setText(title);
            secondText.setText(message);
            webView.loadUrl("file:///android_asset/warning.svg");
        }else if(title.equalsIgnoreCase("Request Unauthorized")){
            mainText.setTextColor(getResources().getColor(R.color.color_error_red));
            // This branch replaces the incoming title with a string resource, while the message is
            // still shown as passed.
            mainText.setText(R.string.unauthorized_request);
            secondText.setText(message);
            webView.loadUrl("file:///android_asset/warning.svg");
        }else if(title.equalsIgnoreCase("Request Timeout")){
            mainText.setTextColor(getResources().getColor(R.color.color_error_red));
            mainText.setText(title);
            secondText.setText(message);
            webView.loadUrl("file:///android_asset/timeout.svg");
        }else{
            mainText.setTextColor(getResources().getColor(R.color.color_error_red));
            mainText.setText(title);
            secondText.setText(message);
            webView.loadUrl("file:///android_asset/cross.svg");
        }

        return view;
    }


}
