package com.bratavik.mobile.design;

import android.view.View;

/**
 * Sends clicks to the activity's back handling; activity must be set before any click.
 */
public class BIOTemplateManger$1 implements View.OnClickListener {
    public BIOTemplateManger activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
