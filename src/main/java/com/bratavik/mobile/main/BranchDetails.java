/*
 * Shows one branch's details, passed from the branch list, and offers a map view and a route to
 * the branch. onCreate reads the positional "BranchObj" list, shows the distance from the branch
 * coordinates, and makes the phone number an underlined text that opens the dialer. Name, address
 * and coordinates are kept in fields for the two button listeners. The map button opens the in-app
 * Maps screen, and the route button asks an external maps app for directions from the current GPS
 * position.
 */
package com.bratavik.mobile.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.GPSTracker;
import com.bratavik.mobile.common.ResourceUtility;

public class BranchDetails extends MainTemplateMng {
    private String bra_Address;
    private String bra_name;
    private LinearLayout driveThrough;
    private String latitude;
    private LinearLayout locationMapBtn;
    private String longitude;
    private String phoneNum;

    public BranchDetails() {
        // The layout, title string resource and the "Locator" tag are handed to the
        // MainTemplateMng constructor.
        super(R.layout.branch_location_details, R.string.Page_title_branchDetails, "Locator");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView braNameTxt = (TextView) findViewById(R.id.braNameTxt);
        TextView branchDestance = (TextView) findViewById(R.id.branchDestance);
        TextView braTelNumTxt = (TextView) findViewById(R.id.braTelNumTxt);
        TextView braWorkingHourTxt = (TextView) findViewById(R.id.braWorkingHourTxt);
        TextView braCorpServTxt = (TextView) findViewById(R.id.braCorpServTxt);
        TextView braAddressTxt = (TextView) findViewById(R.id.braAddressTxt);
        // "BranchObj" is positional, as BranchLocator builds it: 0 name, 1 address, 2 phone, 3
        // working hours, 5 corporate service, 6 latitude, 7 longitude. Index 4 is not read here.
        braNameTxt.setText(getIntent().getStringArrayListExtra("BranchObj").get(0));
        braAddressTxt.setText(getIntent().getStringArrayListExtra("BranchObj").get(1));
        this.phoneNum = getIntent().getStringArrayListExtra("BranchObj").get(2);
        // The number is underlined to mark it as tappable, and tapping it opens the dialer
        // prefilled with the same number.
        braTelNumTxt.setText(Html.fromHtml("<u>" + this.phoneNum + "</u>"));
        braTelNumTxt.setClickable(true);
        braTelNumTxt.setOnClickListener(v -> {
            startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phoneNum, null)));
        });
        braWorkingHourTxt.setText(getIntent().getStringArrayListExtra("BranchObj").get(3));
        braCorpServTxt.setText(getIntent().getStringArrayListExtra("BranchObj").get(5));
        this.bra_name = getIntent().getStringArrayListExtra("BranchObj").get(0);
        this.bra_Address = getIntent().getStringArrayListExtra("BranchObj").get(1);
        this.latitude = getIntent().getStringArrayListExtra("BranchObj").get(6);
        this.longitude = getIntent().getStringArrayListExtra("BranchObj").get(7);
        // The distance text comes from the same ResourceUtility.distance call the branch list
        // uses.
        branchDestance.setText(new ResourceUtility().distance(this.latitude, this.longitude, this));
        this.locationMapBtn = (LinearLayout) findViewById(R.id.locationMapBraBtn);
        this.locationMapBtn.setOnClickListener(
                v -> {
                    Intent intent = new Intent(BranchDetails.this, Maps.class);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("LocName", bra_name);
                    intent.putExtra("address", bra_Address);
                    startActivity(intent);
                });
        this.driveThrough = (LinearLayout) findViewById(R.id.driveThroughBraBtn);
        this.driveThrough.setOnClickListener(
                v -> {
                    GPSTracker gpsTracker = new GPSTracker(BranchDetails.this);
                    // Without a location fix the settings prompt appears and no route is
                    // requested.
                    if (!gpsTracker.canGetLocation()) {
                        gpsTracker.showSettingsAlert();
                        return;
                    }
                    // saddr is the current GPS position and daddr is this branch, each as
                    // "lat,lon". The package and activity are named explicitly instead of letting
                    // the system choose a handler.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?saddr=" + gpsTracker.getLatitude() + "," + gpsTracker.getLongitude() + "&daddr=" + latitude + "," + longitude));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                });
    }
}
