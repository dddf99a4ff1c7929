/*
 * Opens the onboarding flow. On a fresh start it clears the static description and text fields
 * held by the step classes, then shows the first personal-details fragment in the frame. On
 * recreation it does neither, so entered values and the restored fragment are kept.
 */
package com.bratavik.mobile.ocr;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bratavik.mobile.R;
import com.bratavik.mobile.main.MainTemplateMng;

public class Main extends MainTemplateMng {

    private FragmentManager fragmentManager;

    public Main() {
        super(R.layout.activity_main2, R.string.page_title_onboarding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // Returning here keeps the fragment that the fragment manager restored and leaves the
        // static fields as they were.
        if (savedInstanceState != null) {
            return;
        }
        // These fields are static, so they outlive a finished activity; clearing them keeps a new
        // onboarding run from showing values from the previous one.
        _2_EmployeeDetails.customerClassificationDesc = null;
        _2_EmployeeDetails.economicSectorDesc = null;
        _2_EmployeeDetails.depositorDesc = null;
        _2_EmployeeDetails.professionDesc = null;

        _1_PersonalDetails_2.secNationalityDesc = null;
        _1_PersonalDetails_2.IDTypeDesc = null;
        _1_PersonalDetails_2.nationalityDesc = null;

        _3_AddressDetails.stateDesc = null;
        _3_AddressDetails.provinceDesc = null;
        _3_AddressDetails.districtDesc = null;
        _3_AddressDetails.cityDesc = null;
        _3_AddressDetails.addressLineOneSTR = null;
        _3_AddressDetails.addressLineTwoSTR = null;
        _3_AddressDetails.provinceSTR = null;
        _3_AddressDetails.streetSTR = null;
        _3_AddressDetails.nearestSTR = null;
        _3_AddressDetails.countryDesc = null;

        _1_PersonalDetails fragment1 = new _1_PersonalDetails();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The replace runs only on a fresh onCreate. The tag lets the fragment be looked up later by
        // name.
        fragmentTransaction.replace(R.id.fragmentsFrame, fragment1, "FirstFragment");
        fragmentTransaction.commit();
    }
}
