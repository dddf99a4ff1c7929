/*
 * Terms and conditions screen built on MainTemplateMng. onCreate copies the "TermsAndConditions"
 * intent extra into a text view when it is present, and back navigation plays a right/left slide
 * animation. renderPage sets up a WebView with JavaScript, zoom and overview settings and exposes
 * a WebAppInterface to page scripts as "Android". It then loads the string either as a URL or as
 * inline HTML.
 */
package com.bratavik.mobile.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.bratavik.mobile.R;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.main.WebAppInterface;
import com.bratavik.mobile.ui.ITextView;

public class TermsAndConditions extends MainTemplateMng {


    private ITextView termsTxt;

    public TermsAndConditions() {
        super(R.layout.terms_activity, R.string.terms_and_conditions);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after super.onBackPressed so the custom animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.right, R.anim.left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.termsTxt = this.findViewById(R.id.termsTxt);

        if (this.getIntent() != null && this.getIntent().getStringExtra("TermsAndConditions") != null) {
            this.termsTxt.setText(this.getIntent().getStringExtra("TermsAndConditions"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void renderPage(String fileSource) {
        WebView webView = findViewById(R.id.webviewer);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        webView.requestFocusFromTouch();
        // Page scripts can reach the interface's methods through the global name Android.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setWebChromeClient(new WebChromeClient());

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);

        Activity activity = this;

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Load failures are shown to the user as a short toast with the WebView's error
                // description.
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }
        });

        // Any string that starts with "http", which includes "https", is loaded as a URL;
        // everything else is rendered as an HTML document encoded as UTF-8.
        if (fileSource.startsWith("http") || fileSource.startsWith("https")) {
            webView.loadUrl(fileSource);
        } else {
            webView.loadData(fileSource, "text/html", "UTF-8");
        }

        // The software layer type turns off hardware acceleration for this view only.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }



}
