/*
 * Shows either a remote page or inline HTML, taken from the "data" intent extra, in a WebView
 * inside the TemplateMng layout. The "mode" extra picks the toolbar title. renderPage sets up zoom
 * and viewport settings, a JavaScript bridge and an error toast before loading the content, so all
 * page behaviour is set before the first load.
 */
package com.bratavik.mobile.dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.main.WebAppInterface;

public class ProductAndServices extends TemplateMng {

    // Webview
    private WebView webView;

    public ProductAndServices() {
        super(R.layout.activity_product_and_services2, R.string.title_activity_product_and_services, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.webView = this.findViewById(R.id.webviewer);
        String data = this.getIntent().getStringExtra("data");
        renderPage(data);

        String type = this.getIntent().getStringExtra("mode");
        Log.e(" hhhhhhhhhhh", type);
        //Customize the title if it is Products or Offers

        if (type.equals("6")) {
            // A mode of "6" gives the employee products title; every other mode value gives the
            // offers title.
            actionBarToolbar.setTitle(R.string.Page_title_employee_products);
        } else
            actionBarToolbar.setTitle(R.string.Page_title_employee_offers);
    }


    /**
     * Handle the WebView's behavior
     * to support the html CSS and JavaScript
     *
     * @param url page URL or HTML content
     */
    public void renderPage(String url) {

        // Looks the WebView up again instead of using the field, so the method depends only on the
        // layout holding R.id.webviewer.
        WebView mWebView = this.findViewById(R.id.webviewer);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        mWebView.requestFocusFromTouch();
        // Page scripts reach WebAppInterface under the global name "Android"; this works only
        // because JavaScript is switched on above.
        mWebView.addJavascriptInterface(new WebAppInterface(ProductAndServices.this), "Android");

        mWebView.setWebChromeClient(new WebChromeClient());

        // Wide viewport with overview mode scales the page to the screen width, and pinch zoom
        // stays on while the on-screen zoom buttons are hidden.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setDisplayZoomControls(false);

        /////////////// check page load errors
        final ProductAndServices activity = this;

        // Load failures show the WebView's error description as a short toast and nothing else.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Handle the error
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();

            }

        });

        //load url if it starts with http or https otherwise it is html data
        if (url.startsWith("http") || url.startsWith("https")) {

            // Any string beginning with "http", which also covers "https", is fetched as a URL.
            mWebView.loadUrl(url);
        } else {

            // Everything else is rendered as HTML markup with no base URL; for example,
            // "<p>Hi</p>" is shown directly.
            mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }

        // Draws the WebView in software instead of with hardware acceleration.
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
