package com.bratavik.mobile.main;

import android.content.Context;

/**
 * Object that the web pages shown in the app (products, offers, terms) reach from their scripts
 * under the name "Android". It keeps the screen that shows the page.
 */
public class WebAppInterface {

    private final Context context;

    public WebAppInterface(Context context) {
        this.context = context;
    }
}
