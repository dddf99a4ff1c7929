/*
 * Collects the employment step of an onboarding flow: secondary nationality, profession, state,
 * province and district from spinners, plus two radio choices. onCreate reads a request object
 * ("DT") and the lookup lists ("OCRBack") from the launching intent. It prepends a prompt entry to
 * each list and binds that list to a spinner, whose listener records the chosen code and
 * description in fields. When Next is pressed, validation() copies the recorded choices into the
 * request. Only if every required choice is set does it start _07_OCRAddressDetails with the
 * request, the lists and the chosen place descriptions.
 */
package com.bratavik.mobile.ocrnew;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ocr.OCRListsRespDT;
import com.bratavik.ws.datatransfer.ocr.OCRReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;


public class _06_OCREmployeeDetails extends Activity {
    /**
     * Request object received under "DT"; validation() writes the choices into it, and it is
     * forwarded under the same key.
     */
    private OCRReqDT onBoarding;
    /**
     * Lookup lists received under "OCRBack"; onCreate inserts a prompt at index 0 of each list,
     * and these modified lists are what the next screen receives.
     */
    private OCRListsRespDT ocrListsRespDT;
    /**
     * Null while the spinner shows its prompt, which validation() treats as having no second
     * nationality rather than as an error.
     */
    private String secNationalityCode;
    private String secNationalityDesc;
    // Matches the "no" button checked by default in onCreate
    private String political = "2" ;
    private String professionCode;
    private String professionDesc;
    private RadioGroup politicalRG;
    private String stateCode;
    private String stateDesc;
    private String provinceCode;
    private String provinceDesc;
    private String districtCode;
    private String districtDesc;
    private TextInputLayout politicalLay;
    private TextInputLayout transferLay;
    private RadioGroup transferRG;
    /**
     * "0" for the local button and "1" for the international one; it starts as "0" to match
     * localRB, which onCreate checks.
     */
    private String transfer = "0";

    /**
     * Checks every field even after one fails, so one press of Next can raise several error
     * dialogs; it returns true only when none failed. Values that pass are written into onBoarding
     * as it goes, so a failed run can still leave some request fields updated.
     */
    private boolean validation() {
        boolean flag = true;

        // getCheckedRadioButtonId returns -1 when no button is selected; onCreate checks noRB, so
        // this branch needs the selection to have been cleared.
        int isChecked = politicalRG.getCheckedRadioButtonId();
        if (isChecked == -1) {
            flag = false;
            politicalLay.setError("please select one");
        } else {
            politicalLay.setError(null);
            onBoarding.setPoliticalPerson(political);

        }
        // Written whether or not the other checks pass, since transfer always holds "0" or "1".
        onBoarding.setExternalTransfer(transfer);

        // The secondary nationality is optional, so leaving the spinner on its prompt clears it on
        // the request.
        if (secNationalityCode == null){
            onBoarding.setSecNationality(null);
        }
        else if (secNationalityCode.equals(onBoarding.getNationality())) {
            CustomDialog.showDialogError(this, getString(R.string.sec_nation_validation));
            flag = false;
        } else {
            onBoarding.setSecNationality(secNationalityCode);
        }

        // Profession, province and district are required, and their codes are null while the
        // spinner sits on its prompt entry. State is not checked here and reaches the next screen
        // only as its description.
        if (professionCode == null) {
            flag = false;
            CustomDialog.showDialogError(this,getString(R.string.profs_error));
        } else {
            onBoarding.setProfession(professionCode);
        }

        if (provinceCode == null) {
            flag = false;
            CustomDialog.showDialogError(this,getString(R.string.province_error));
        } else {
            onBoarding.setProvince(provinceCode);
        }

        if (districtCode == null) {
            flag = false;
            CustomDialog.showDialogError(this,getString(R.string.district_error));
        } else {
            onBoarding.setDistrict(districtCode);
        }

        return flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._06_ocrnew_emp_details);
        final Spinner nationalitySpinner = (Spinner) findViewById(R.id.secNationalitySpinner);
        final Spinner professionSpinner = (Spinner) findViewById(R.id.professionSpinner);
        final Spinner stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
        final Spinner provinceSpinner = (Spinner) findViewById(R.id.provinceSpinner);
        final Spinner districtSpinner = (Spinner) findViewById(R.id.districtSpinner);
        politicalRG = (RadioGroup) findViewById(R.id.politicalRG);
        transferRG = (RadioGroup) findViewById(R.id.transferRG);

        Button next = (Button) findViewById(R.id.onBoardingStepTwoBTN);
        ImageButton politicalHelpBTN = (ImageButton) findViewById(R.id.politicalHelpBTN);

        politicalLay = (TextInputLayout) findViewById(R.id.politicalLayout);
        transferLay = (TextInputLayout) findViewById(R.id.transferLayout);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        ITextView toolbarTextView = toolbar.findViewById(R.id.toolbar_title);
        toolbarTextView.setText(R.string.page_title_Employee_Details);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        toolbar.setNavigationOnClickListener(view -> {
                onBackPressed();
        });

        // Both extras must be present, because the lists object is dereferenced right away below.
        onBoarding = (OCRReqDT) getIntent().getSerializableExtra("DT");
        ocrListsRespDT = (OCRListsRespDT) getIntent().getSerializableExtra("OCRBack");

        // The adapter wraps the same list object, so the prompt inserted below shows up in the
        // spinner once notifyDataSetChanged is called.
        final BaseAdapter nationalAdapter = new MyTextTabNewListAdapter(this, ocrListsRespDT.getCountriesList());
        TextTabDT selectNationality = new TextTabDT();
        selectNationality.setDescription(getResources().getString(R.string.select_country));

        // The prompt entry has only a description set, so spinner position 0 stands for nothing
        // chosen, and every real entry moves up by one.
        ocrListsRespDT.getCountriesList().add(0,selectNationality);
        nationalitySpinner.setAdapter(nationalAdapter);

        nationalAdapter.notifyDataSetChanged();
        nationalitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position maps straight onto the list because the prompt is part of it. For
                // example, position 3 reads index 3, which held the third real entry before the
                // prompt was inserted. Selecting the prompt resets both fields to null.
                if (position != 0) {
                    TextTabDT dt = ocrListsRespDT.getCountriesList().get(position);
                    secNationalityCode = dt.getTabEng();
                    secNationalityDesc = dt.getDescription();
                } else {
                    secNationalityCode = null;
                    secNationalityDesc = null;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        final BaseAdapter professionAdapter = new MyTextTabNewListAdapter(this, ocrListsRespDT.getProfsList());
        // Logs the profession list before the prompt entry is added to it.
        Log.e("", " Select the profession :ocrListsRespDT " +  ocrListsRespDT.getProfsList());
        TextTabDT selectPoB = new TextTabDT();
        selectPoB.setDescription(getResources().getString(R.string.select_profs));

        ocrListsRespDT.getProfsList().add(0,selectPoB);
        professionSpinner.setAdapter(professionAdapter);

        professionAdapter.notifyDataSetChanged();
        professionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position != 0) {
                    TextTabDT dt = ocrListsRespDT.getProfsList().get(position);
                    professionCode = dt.getTabEng();
                    professionDesc = dt.getDescription();
                } else {
                    professionCode = null;
                    professionDesc = null;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        final BaseAdapter stateAdapter = new MyTextTabNewListAdapter(this, ocrListsRespDT.getStateList());
        TextTabDT selectState = new TextTabDT();
        selectState.setDescription(getResources().getString(R.string.select_state));

        // The state spinner follows the same prompt-at-index-0 pattern; its code is kept in
        // stateCode, but only stateDesc is passed on.
        ocrListsRespDT.getStateList().add(0,selectState);
        stateSpinner.setAdapter(stateAdapter);

        stateAdapter.notifyDataSetChanged();
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                if (position != 0) {
                    TextTabDT dt = ocrListsRespDT.getStateList().get(position);
                    stateCode = dt.getTabEng();
                    stateDesc = dt.getDescription();
                } else {
                    stateCode = null;
                    stateDesc = null;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        final BaseAdapter provinceAdapter = new MyTextTabNewListAdapter(this, ocrListsRespDT.getProvinceList());
        TextTabDT selectProvince = new TextTabDT();
        selectProvince.setDescription(getResources().getString(R.string.select_province));

        ocrListsRespDT.getProvinceList().add(0,selectProvince);
        provinceSpinner.setAdapter(provinceAdapter);


        provinceAdapter.notifyDataSetChanged();
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position != 0) {
                    TextTabDT dt = ocrListsRespDT.getProvinceList().get(position);
                    provinceCode = dt.getTabEng();
                    provinceDesc = dt.getDescription();
                } else {
                    provinceCode = null;
                    provinceDesc = null;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        final BaseAdapter districtAdapter = new MyTextTabNewListAdapter(this, ocrListsRespDT.getDistrictList());
        TextTabDT selectDistrict = new TextTabDT();
        selectDistrict.setDescription(getResources().getString(R.string.select_district));

        ocrListsRespDT.getDistrictList().add(0,selectDistrict);
        districtSpinner.setAdapter(districtAdapter);


        districtAdapter.notifyDataSetChanged();
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position != 0) {
                    TextTabDT dt = ocrListsRespDT.getDistrictList().get(position);
                    districtCode = dt.getTabEng();
                    districtDesc = dt.getDescription();
                } else {
                    districtCode = null;
                    districtDesc = null;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Checked before the listener is attached, so no callback fires here and political keeps
        // its initial "2".
        politicalRG.check(R.id.noRB);
        // Ids other than yesRB and noRB leave political unchanged.
        politicalRG.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.yesRB:
                    political = "1";
                    break;
                case R.id.noRB:
                    political = "2";
                    break;
            }
        });
        // Same ordering as above: localRB is checked before the listener exists, which leaves
        // transfer at "0".
        transferRG.check(R.id.localRB);
        transferRG.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.localRB:
                    transfer = "0";
                    break;
                case R.id.interRB:
                    transfer = "1";
                    break;
            }
        });
        // Shows an explanatory dialog for the political question; its only button dismisses it.
        politicalHelpBTN.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(_06_OCREmployeeDetails.this);
            builder.setTitle(R.string.political_help_label);
            builder.setMessage(R.string.political_help_desc);
            builder.setNegativeButton(R.string.ok, (dialogInterface, i) -> dialogInterface.cancel());
            builder.show();

        });

        // Nothing is started when validation() fails; the error dialogs or the field error explain
        // why.
        next.setOnClickListener(view -> {

            if (validation()) {
                Intent intent = new Intent(_06_OCREmployeeDetails.this, _07_OCRAddressDetails.class);

                Bundle b = new Bundle();
                b.putSerializable("OCRBack", ocrListsRespDT);
                b.putSerializable("DT", onBoarding);

                // The birthday string is relayed unchanged from the incoming intent to the next
                // screen, even when it is null.
                intent.putExtra("birthday", getIntent().getStringExtra("birthday"));

                // The descriptions go as separate extras because the request only receives the
                // codes. Each one is null if its spinner, state included, was left on its prompt.
                intent.putExtra("stateDesc", stateDesc);
                intent.putExtra("provinceDesc", provinceDesc);
                intent.putExtra("districtDesc", districtDesc);

                // putExtras copies the bundle's entries into the intent alongside the string
                // extras.
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    /**
     * Adds nothing beyond the base lifecycle call.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
