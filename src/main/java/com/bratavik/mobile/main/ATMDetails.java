/*
 * Shows one ATM's details, passed in from the ATM list, and offers two ways to reach it. onCreate
 * reads an ordered string list from the "ATMObj" extra, fills the text views, and keeps the name,
 * address and coordinates in fields. It also shows a distance computed from those coordinates. The
 * two button listeners read those fields when tapped: one opens the in-app Maps screen, and the
 * other asks an external maps app for a route from the device's current position.
 */
package com.bratavik.mobile.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.GPSTracker;
import com.bratavik.mobile.common.ResourceUtility;

public class ATMDetails extends MainTemplateMng {
    private String ATM_Address;
    private String ATM_name;
    private LinearLayout driveThrough;
    private String latitude;
    private LinearLayout locationMapBtn;
    private String longitude;

    public ATMDetails() {
        // The layout, title string resource and the "Locator" tag are handed to the
        // MainTemplateMng constructor.
        super(R.layout.atm_location_details, R.string.Page_title_ATMDetails, "Locator");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView atmNameTxt = (TextView) findViewById(R.id.ATMNameTxt);
        TextView atmDestance = (TextView) findViewById(R.id.ATMDestance);
        TextView atmAddressTxt = (TextView) findViewById(R.id.ATMAddressTxt);
        TextView atmTelNumTxt = (TextView) findViewById(R.id.ATMDispForeCurrTxt);
        TextView atmOnLineDepTxt = (TextView) findViewById(R.id.ATMOnLineDepTxt);
        // "ATMObj" is positional, in the order ATMLocator builds it: 0 name, 1 address, 2 the
        // value shown in the ATMDispForeCurrTxt view, 3 online deposit, 4 latitude, 5 longitude.
        // Changing the order on either side means changing both.
        this.ATM_name = getIntent().getStringArrayListExtra("ATMObj").get(0);
        atmNameTxt.setText(getIntent().getStringArrayListExtra("ATMObj").get(0));
        this.ATM_Address = getIntent().getStringArrayListExtra("ATMObj").get(1);
        atmAddressTxt.setText(getIntent().getStringArrayListExtra("ATMObj").get(1));
        atmTelNumTxt.setText(getIntent().getStringArrayListExtra("ATMObj").get(2));
        atmOnLineDepTxt.setText(getIntent().getStringArrayListExtra("ATMObj").get(3));
        this.latitude = getIntent().getStringArrayListExtra("ATMObj").get(4);
        this.longitude = getIntent().getStringArrayListExtra("ATMObj").get(5);
        // ResourceUtility.distance returns display text rather than a number, and it is shown
        // unchanged.
        atmDestance.setText(new ResourceUtility().distance(this.latitude, this.longitude, this));
        this.locationMapBtn = (LinearLayout) findViewById(R.id.locationMapBtn);
        this.locationMapBtn.setOnClickListener(
                v -> {
                    Intent intent = new Intent(ATMDetails.this, Maps.class);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("LocName", ATM_name);
                    intent.putExtra("address", ATM_Address);
                    startActivity(intent);
                });
        this.driveThrough = (LinearLayout) findViewById(R.id.driveThroughBtn);
        this.driveThrough.setOnClickListener(
                v -> {
                    GPSTracker gpsTracker = new GPSTracker(ATMDetails.this);
                    // Without a usable location the settings prompt is shown and no route is
                    // requested, because the starting point would be unknown.
                    if (!gpsTracker.canGetLocation()) {
                        gpsTracker.showSettingsAlert();
                        return;
                    }
                    // saddr is the device position from GPSTracker and daddr is this ATM, each
                    // sent as "lat,lon". The intent names the maps app's package and activity
                    // explicitly, so the system does not ask which app to use.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?saddr=" + gpsTracker.getLatitude() + "," + gpsTracker.getLongitude() + "&daddr=" + latitude + "," + longitude));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                });
    }
}
