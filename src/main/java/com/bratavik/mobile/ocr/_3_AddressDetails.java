/*
 * Runs the address step of customer onboarding inside a Fragment. It shows street, nearest
 * landmark and city boxes in either Arabic or English, chosen from the session language. Country,
 * state, province, district and city are picked on NewTextTabList screens, and the branch comes
 * from a spinner filled over the network. onCreateView reads the session, starts the branch and
 * city list requests, takes the OtinfWfObj record and the OCRListsRespDT lists from the arguments,
 * and wires the listeners. Text watchers and onActivityResult keep that record and two derived
 * address lines current, and on submit validation fills in the codes before submitOCR posts the
 * record and opens ONBSucc on success.
 */
package com.bratavik.mobile.ocr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyBranchNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ocr.dt.AddInfo;
import com.bratavik.mobile.ocr.dt.CustomerOnboardingReqDt;
import com.bratavik.mobile.ocr.dt.CustomerOnboardingRespDt;
import com.bratavik.mobile.ocr.dt.FlixyDataObject;
import com.bratavik.mobile.ocr.dt.InitiateWfTicket;
import com.bratavik.mobile.ocr.dt.InpFlixyData;
import com.bratavik.mobile.ocr.dt.InpOCusWfapObj;
import com.bratavik.mobile.ocr.dt.InpProParam;
import com.bratavik.mobile.ocr.dt.InpTTinfWfObj;
import com.bratavik.mobile.ocr.dt.OtinfWfObj;
import com.bratavik.mobile.ocr.dt.PrepareKycPara;
import com.bratavik.mobile.ocr.dt.ProParObj;
import com.bratavik.mobile.ocrnew.ONBSucc;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.branch.BranchRegRespDT;
import com.bratavik.ws.datatransfer.branch.BranchReqDT;
import com.bratavik.ws.datatransfer.ocr.OCRListsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _3_AddressDetails extends Fragment {
    private static final String TAG = "_3_AddressDetails";
    /**
     * Text boxes for the three address parts in both languages. Only the pair that onCreateView
     * makes visible gets typed into, but the watchers on both write the same shared fields.
     */
    private TextInputEditText streetNameTxt, nearestLandmarkTxt, cityTxt,arStreetNameTxt, arCityTxt, arNearestLandmarkTxt;
    /**
     * Read-only labels used as pickers: a tap opens NewTextTabList and the chosen description is
     * written back here from onActivityResult.
     */
    private TextView residenceCountrySpinner, citySpinner, stateSpinner, provinceSpinner, districtSpinner;
    /**
     * Filled by loadBranches; position 0 holds the inserted "select branch" entry, so a real
     * branch sits at positions 1 and up.
     */
    private Spinner branchSpinner;
    public RadioGroup residencyGroup;
    private TextInputEditText addressLineOneTxt, addressLineTwoTxt;
    public Button submitButton;

    public Toolbar toolbar;

    /**
     * Session map from SessionManager; it must be set before loadBranches runs, because that reads
     * "languageLocal" from it.
     */
    private HashMap<String, String> user;

    private ProgressBar progressBar;

    /**
     * Static, so these values persist across instances of this fragment, and onCreateView puts any
     * non-null description back into its label. Only districtDesc gets the initial empty string;
     * the others start as null.
     */
    public static String addressLineOneSTR, addressLineTwoSTR, countryDesc, cityDesc, streetSTR, nearestSTR, stateDesc, provinceSTR, provinceDesc, districtDesc = "";
    /**
     * Codes sent to the server for each pick. validation treats a null code as "not chosen" and
     * blocks submit; the descriptions are kept only for display and for address line one.
     */
    private String countryOfResCode, cityCode, stateCode, provinceCode, districtCode, branchCode, branchDesc;
    private String pattern = "dd/MM/yyyy";
    /**
     * Carries the country, state, province and district lists passed in under "OCRBack"; each
     * picker hands one of these lists to NewTextTabList.
     */
    private OCRListsRespDT ocrListsRespDT;
    /**
     * Holds the branches from the last successful loadBranches call, with the placeholder BranchDT
     * inserted at index 0, so spinner position i reads branches.get(i).
     */
    private List<BranchDT> branches;
    /**
     * City entries for text tab "190", set only when loadTextTab gets error code "0"; the city
     * picker passes this list as its data.
     */
    private ArrayList<TextTabDT> cityLocationCodeList;
    /**
     * "1" for resident and "2" for non-resident, set by the radio group listener; validation
     * copies it into the record's PepFlag.
     */
    private String residencyFlag = "1";
    /**
     * The onboarding record that every step writes into. It is replaced by the "DT" argument when
     * arguments exist, and submitOCR sends it as the only item of the list.
     */
    private OtinfWfObj onBoarding = new OtinfWfObj();
    private TextInputLayout cityLay, nearestLandmarkLay, streetNameLay, addressLineOneLay, addressLineTwoLay, arCityLayout, arStreetNameLayout, arNearestLandmarkLayout;
    private LinearLayout arCityMainLayout, arStreetNameMainLayout, arNearestLandmarkMainLayout ,enCityMainLayout, enStreetNameLayout, enNearestLandmarkMainLayout;

    public _3_AddressDetails() {
    }

    /**
     * Binds every widget from the inflated layout. It must run before anything in onCreateView
     * touches these fields, or they are still null.
     */
    private void initView(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        streetNameTxt = view.findViewById(R.id.streetNameTxt);
        nearestLandmarkTxt = view.findViewById(R.id.nearestLandmarkTxt);
        cityTxt = view.findViewById(R.id.cityTxt);
        cityLay = view.findViewById(R.id.cityLayout);
        citySpinner = view.findViewById(R.id.citySpinner);
        stateSpinner = view.findViewById(R.id.stateSpinner);
        provinceSpinner = view.findViewById(R.id.provinceSpinner);
        districtSpinner = view.findViewById(R.id.districtSpinner);
        addressLineOneTxt = view.findViewById(R.id.addressLineOneTxt);
        addressLineTwoTxt = view.findViewById(R.id.addressLineTwoTxt);
        addressLineOneLay = view.findViewById(R.id.addressLineOneLayout);
        addressLineTwoLay = view.findViewById(R.id.addressLineTwoLayout);
        branchSpinner = view.findViewById(R.id.branchLocatorSpinner);
        streetNameLay = view.findViewById(R.id.steetNameLayout);
        nearestLandmarkLay = view.findViewById(R.id.nearestLandmarkLayout);
        residenceCountrySpinner = view.findViewById(R.id.residenceCountrySpinner);

        arCityLayout = view.findViewById(R.id.arCityLayout);
        arCityMainLayout = view.findViewById(R.id.arCityMainLayout);
        arStreetNameLayout = view.findViewById(R.id.arStreetNameLayout);
        enCityMainLayout = view.findViewById(R.id.enCityMainLayout);
        arStreetNameMainLayout = view.findViewById(R.id.arStreetNameMainLayout);
        enNearestLandmarkMainLayout = view.findViewById(R.id.enNearestLandmarkMainLayout);
        arStreetNameTxt = view.findViewById(R.id.arStreetNameTxt);
        arCityTxt = view.findViewById(R.id.arCityTxt);
        arNearestLandmarkLayout = view.findViewById(R.id.arNearestLandmarkLayout);
        arNearestLandmarkMainLayout = view.findViewById(R.id.arNearestLandmarkMainLayout);
        arNearestLandmarkTxt = view.findViewById(R.id.arNearestLandmarkTxt);
        enStreetNameLayout = view.findViewById(R.id.enStreetNameLayout);

        residencyGroup = view.findViewById(R.id.radioGroupResidency);
        submitButton = view.findViewById(R.id.onBoardingStepThreeBTN);
        toolbar = view.findViewById(R.id.toolbar_actionbar);
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.on_boarding_address_details, container, false);
        initView(view);

        user = new SessionManager(getActivity()).getSessionDetails();

        // Max and progress are both 4, so the bar is drawn full on this step.
        progressBar.setMax(4);
        progressBar.setProgress(4);

        Bundle bundle = getArguments();
        // Both list requests start here, before the arguments are read. Their callbacks fill the
        // branch spinner and the city list later, whenever the responses arrive.
        loadBranches();
        loadTextTab("190");
        if (bundle != null) {
            // When arguments exist, this replaces the fresh OtinfWfObj created at field setup with
            // the record carried from the earlier steps.
            onBoarding = (OtinfWfObj) bundle.getSerializable("DT");
            ocrListsRespDT = (OCRListsRespDT) bundle.getSerializable("OCRBack");
        }

        // A language value containing "ar" shows only the Arabic boxes; any other value shows only
        // the English ones. validation relies on this, because it checks just the visible set.
        if (user.get("languageLocal").contains("ar")) {
            this.arStreetNameMainLayout.setVisibility(View.VISIBLE);
            this.arNearestLandmarkMainLayout.setVisibility(View.VISIBLE);
            this.arCityMainLayout.setVisibility(View.VISIBLE);
            this.enStreetNameLayout.setVisibility(View.GONE);
            this.enNearestLandmarkMainLayout.setVisibility(View.GONE);
            this.enCityMainLayout.setVisibility(View.GONE);
        } else {
            this.arStreetNameMainLayout.setVisibility(View.GONE);
            this.arNearestLandmarkMainLayout.setVisibility(View.GONE);
            this.arCityMainLayout.setVisibility(View.GONE);
            this.enStreetNameLayout.setVisibility(View.VISIBLE);
            this.enNearestLandmarkMainLayout.setVisibility(View.VISIBLE);
            this.enCityMainLayout.setVisibility(View.VISIBLE);
        }


        // Keeps residencyFlag and the record's ResiCode in step. With no button checked the flag
        // keeps its default "1", but validation still rejects the form because the checked id is
        // -1.
        residencyGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.resident:
                    this.residencyFlag = "1";
                    this.onBoarding.setResiCode("1");
                    break;
                case R.id.nonResident:
                    this.residencyFlag = "2";
                    this.onBoarding.setResiCode("2");
                    break;
            }
        });

        // Puts back picks made by an earlier instance of this fragment, since the descriptions
        // live in static fields.
        if (countryDesc != null)
            residenceCountrySpinner.setText(countryDesc);
        if (stateDesc != null)
            stateSpinner.setText(stateDesc);
        if (provinceDesc != null)
            provinceSpinner.setText(provinceDesc);
        if (districtDesc != null)
            districtSpinner.setText(districtDesc);
        if (cityDesc != null)
            citySpinner.setText(cityDesc);

        // Each code is taken from the record only when the record holds a non-empty value, so a
        // returning user does not have to pick again. Any code left null stops validation.
        if (!this.onBoarding.getCouOfResi().equals(""))
            countryOfResCode = this.onBoarding.getCouOfResi();
        if (!this.onBoarding.getState().equals(""))
            stateCode = this.onBoarding.getState();
        if (!this.onBoarding.getProvince().equals(""))
            provinceCode = this.onBoarding.getProvince();
        if (!this.onBoarding.getDistrict().equals(""))
            districtCode = this.onBoarding.getDistrict();
        if (!this.onBoarding.getCityLocCode().equals(""))
            cityCode = this.onBoarding.getCityLocCode();
        // The stored town, street and landmark fill both language boxes. No watchers are attached
        // yet, so these setText calls do not change the record or the shared strings.
        if (!this.onBoarding.getTown().equalsIgnoreCase("")) {
            this.cityTxt.setText(this.onBoarding.getTown());
            this.arCityTxt.setText(this.onBoarding.getTown());
        }
        if (!this.onBoarding.getStreet().equalsIgnoreCase("")) {
            this.streetNameTxt.setText(this.onBoarding.getStreet());
            this.arStreetNameTxt.setText(this.onBoarding.getStreet());
        }
        if (!this.onBoarding.getDistingAdd().equalsIgnoreCase("")){
            this.nearestLandmarkTxt.setText(this.onBoarding.getDistingAdd());
            this.arNearestLandmarkTxt.setText(this.onBoarding.getDistingAdd());
        }
        // The street and landmark watchers are added below, after these boxes are filled, so line
        // two is built here from the same stored street and landmark.
        streetSTR = this.onBoarding.getStreet();
        nearestSTR = this.onBoarding.getDistingAdd();
        // With street "Market Street" and landmark "Opposite the clock tower", line two becomes
        // "Market Street Opposite the clock tower", which is 38 characters until validation trims
        // it.
        addressLineTwoSTR = streetSTR + " " + nearestSTR;


        // Request code 20 comes back to onActivityResult, which stores the country code and shows
        // its description.
        residenceCountrySpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewTextTabList.class);
                intent.putExtra("Data", (Serializable) ocrListsRespDT.getCountriesList());
                startActivityForResult(intent, 20);
            }
        });

        // Paints the activity window in the primary color while this step is shown. The
        // requireNonNull means a detached fragment fails here at once.
        Objects.requireNonNull(getActivity()).getWindow().getDecorView()
                .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.myPrimaryColor));

        ITextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.page_title_onboarding);


        // Request code 30 returns the chosen state to onActivityResult.
        stateSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewTextTabList.class);
                intent.putExtra("Data", (Serializable) ocrListsRespDT.getStateList());
                startActivityForResult(intent, 30);
            }
        });

        // Request code 40 returns the chosen province, which also rebuilds address line one.
        provinceSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewTextTabList.class);
                intent.putExtra("Data", (Serializable) ocrListsRespDT.getProvinceList());
                startActivityForResult(intent, 40);
            }
        });

        // Request code 50 returns the chosen district, which also rebuilds address line one.
        districtSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewTextTabList.class);
                intent.putExtra("Data", (Serializable) ocrListsRespDT.getDistrictList());
                startActivityForResult(intent, 50);
            }
        });

        branchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the "select branch" placeholder
                if (i == 0) {
                    branchDesc = null;
                    branchCode = null;

                } else {
                    // Picking a real branch stores its code and name; validation later writes the
                    // code into both BraCode and CusBraCode of the record.
                    BranchDT obj = branches.get(i);
                    branchCode = obj.getBranchCode();
                    branchDesc = obj.getBranchName();
                    Log.e(TAG, "onItemSelected: branchCode " + branchCode);
                    Log.e(TAG, "onItemSelected: branchDesc " + branchDesc);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        cityTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Address line one is the city text, then the province description, then the
                // district description, joined by single spaces. For example, "Harbor City",
                // "Eastern" and "Old Town" give 28 characters, which is kept whole by the
                // 30-character limit in validation.
                addressLineOneSTR = editable.toString() + " " + provinceDesc + " " + districtDesc;
                onBoarding.setTown(editable.toString());
                Log.e(TAG, "afterTextChanged: " + addressLineOneSTR);
            }
        });
        arCityTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the English city watcher, so the Arabic box feeds the same address line
                // one and town.
                addressLineOneSTR = editable.toString() + " " + provinceDesc + " " + districtDesc;
                Log.e(TAG, "afterTextChanged: " + addressLineOneSTR);
                onBoarding.setTown(editable.toString());
            }
        });
        streetNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each street edit rebuilds line two from the new street and the latest landmark
                // held in nearestSTR.
                streetSTR = editable.toString();
                addressLineTwoSTR = streetSTR + " " + nearestSTR;
                Log.e(TAG, "afterTextChanged: streetSTR " + streetSTR);
                onBoarding.setStreet(editable.toString());
            }
        });
        arStreetNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same as the English street watcher; both write streetSTR, so whichever box was
                // edited last wins.
                streetSTR = editable.toString();
                addressLineTwoSTR = streetSTR + " " + nearestSTR;
                Log.e(TAG, "afterTextChanged: streetSTR " + streetSTR);
                onBoarding.setStreet(editable.toString());
            }
        });
        nearestLandmarkTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each landmark edit rebuilds line two from the latest street and the new
                // landmark.
                nearestSTR = editable.toString();
                addressLineTwoSTR = streetSTR + " " + nearestSTR;
                onBoarding.setDistingAdd(editable.toString());
            }
        });
        arNearestLandmarkTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                nearestSTR = editable.toString();
                addressLineTwoSTR = streetSTR + " " + nearestSTR;
                onBoarding.setDistingAdd(editable.toString());
            }
        });

        citySpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewTextTabList.class);
                // Request code 10 returns the chosen city. If loadTextTab has not finished yet,
                // the list passed here is still null.
                intent.putExtra("Data", cityLocationCodeList);
                startActivityForResult(intent, 10);
            }

        });
        // Nothing is sent unless every check in validation passes. Submission itself is
        // asynchronous inside submitOCR.
        submitButton.setOnClickListener(view1 -> {
            if (validation()) {
                Log.e(TAG, "onCreate: final " + onBoarding);
                submitOCR();
            }

        });

        return view;
    }

    /**
     * Runs every check without returning early, so all empty-field errors show at once; each
     * missing code opens its own error dialog. Passing checks also copy their values into the
     * record, so calling this is what completes the record before submitOCR.
     */
    private boolean validation() {
        boolean valid = true;

        // An unchecked radio group returns -1 and fails the form. Otherwise PepFlag is set from
        // residencyFlag, not ResiCode.
        if (residencyGroup.getCheckedRadioButtonId() == -1)
            valid = false;
        else
            this.onBoarding.setPepFlag(this.residencyFlag);
        // Only the visible language's boxes are checked. The hidden ones may hold stale text,
        // which is ignored here.
        if (this.enCityMainLayout.getVisibility() == View.VISIBLE) {
            if (this.cityTxt.getText() == null || this.cityTxt.getText().toString().equals("")) {
                this.cityLay.setError(getResources().getString(R.string.empty_field_vali));

                valid = false;
            } else {
                this.cityLay.setError(null);
                Log.e(TAG, "validation: CityTxt" + this.cityTxt.getText().toString());
                this.onBoarding.setTown(this.cityTxt.getText().toString());
            }
        }
        if (this.arCityMainLayout.getVisibility() == View.VISIBLE) {
            if (this.arCityTxt.getText() == null || this.arCityTxt.getText().toString().equals("")) {
                Log.e(TAG, "validation: arCityTxt" + (this.arCityMainLayout.getVisibility() == View.VISIBLE));
                this.arCityLayout.setError(getResources().getString(R.string.empty_field_vali));

                valid = false;
            } else {
                this.arCityLayout.setError(null);
                this.onBoarding.setTown(this.arCityTxt.getText().toString());
            }
        }
        if (this.enStreetNameLayout.getVisibility() == View.VISIBLE) {
            if (this.streetNameTxt.getText() == null || this.streetNameTxt.getText().toString().equals("")) {
                this.streetNameLay.setError(getResources().getString(R.string.empty_field_vali));

                valid = false;
            } else {
                this.streetNameLay.setError(null);
                Log.e(TAG, "validation: streetNameTxt" + this.streetNameTxt.getText().toString());
                this.onBoarding.setStreet(this.streetNameTxt.getText().toString());
            }
        }
        if (this.arStreetNameMainLayout.getVisibility() == View.VISIBLE) {
            if (this.arStreetNameTxt.getText() == null || this.arStreetNameTxt.getText().toString().equals("")) {
                Log.e(TAG, "validation: ArstreetNameTxt" + this.arStreetNameMainLayout.getVisibility());
                this.arStreetNameLayout.setError(getResources().getString(R.string.empty_field_vali));

                valid = false;
            } else {
                this.arStreetNameLayout.setError(null);
                this.onBoarding.setStreet(this.arStreetNameTxt.getText().toString());
            }
        }
        if (this.enNearestLandmarkMainLayout.getVisibility() == View.VISIBLE) {
            if (this.nearestLandmarkTxt.getText() == null || this.nearestLandmarkTxt.getText().toString().equals("")) {
                this.nearestLandmarkLay.setError(getResources().getString(R.string.empty_field_vali));

                valid = false;
            } else {
                this.nearestLandmarkLay.setError(null);
                Log.e(TAG, "validation: nearestLandmarkTxt" + this.nearestLandmarkTxt.getText().toString());
                this.onBoarding.setDistingAdd(this.nearestLandmarkTxt.getText().toString());

                // address lines are limited to 30 characters
                if (addressLineTwoSTR != null && addressLineTwoSTR.length() > 30) {
                    addressLineTwoSTR = addressLineTwoSTR.substring(0, 30);
                    this.onBoarding.setAddLine2(addressLineTwoSTR);
                } else this.onBoarding.setAddLine2(addressLineTwoSTR);
            }
        }
        if (this.arNearestLandmarkMainLayout.getVisibility() == View.VISIBLE) {
            if (this.arNearestLandmarkTxt.getText() == null || this.arNearestLandmarkTxt.getText().toString().equals("")) {
                Log.e(TAG, "validation: ArnearestLandmarkTxt" + this.arNearestLandmarkMainLayout.getVisibility());
                this.arNearestLandmarkLayout.setError(getResources().getString(R.string.empty_field_vali));

                valid = false;
            } else {
                this.arNearestLandmarkLayout.setError(null);
                this.onBoarding.setDistingAdd(this.arNearestLandmarkTxt.getText().toString());

                // The Arabic branch applies the same 30-character cut to the same shared line two.
                if (addressLineTwoSTR != null && addressLineTwoSTR.length() > 30) {
                    addressLineTwoSTR = addressLineTwoSTR.substring(0, 30);
                    this.onBoarding.setAddLine2(addressLineTwoSTR);
                } else this.onBoarding.setAddLine2(addressLineTwoSTR);
            }
        }


        // Country, province, district, state and branch are checked in that order. Each missing
        // one opens its own error dialog, so several dialogs can stack.
        if (countryOfResCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.country_residency_validation));
            valid = false;
        } else this.onBoarding.setCouOfResi(countryOfResCode);

        if (provinceCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.province_error));
            valid = false;
        } else this.onBoarding.setProvince(provinceCode);

        if (districtCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.district_error));
            valid = false;
        } else {
            this.onBoarding.setDistrict(districtCode);
            // Address line one is written only when a district is chosen, trimmed to its first 30
            // characters when longer.
            if (addressLineOneSTR != null && addressLineOneSTR.length() > 30) {
                addressLineOneSTR = addressLineOneSTR.substring(0, 30);
                this.onBoarding.setAddLine1(addressLineOneSTR);
            } else this.onBoarding.setAddLine1(addressLineOneSTR);
        }

        if (stateCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.state_error));
            valid = false;
        } else this.onBoarding.setState(stateCode);


        if (branchCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.branch_error));
            valid = false;
        } else {
            this.onBoarding.setBraCode(branchCode);
            this.onBoarding.setCusBraCode(branchCode);
        }
        return valid;
    }

    /**
     * Asks the server for bank branches in language "1" when the session language contains "en",
     * otherwise "2". A blocking, non-cancelable dialog stays up until the callback dismisses it on
     * every handled path.
     */
    public void loadBranches() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        BranchReqDT branchReqDT = new BranchReqDT();
        branchReqDT.setLang(user.get("languageLocal").contains("en") ? "1" : "2");

        Call<BranchRegRespDT> call = MyRetrofit.getInstance().create(getActivity()).getBankBranches(branchReqDT);
        call.enqueue(new Callback<BranchRegRespDT>() {
            @Override
            public void onFailure(Call<BranchRegRespDT> call, Throwable t) {
                // isAdded guards getString and the dialog, since the fragment may be gone by the
                // time the callback runs.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call<BranchRegRespDT> call, Response<BranchRegRespDT> response) {
                // With no body there is nothing to fill the spinner, so show an error (while the
                // step is still added) and close the dialog.
                if (response.body() == null) {
                    if (isAdded())
                        CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;
                }

                try {
                    // Error code "0" is the only success path: the list is stored, the placeholder
                    // is added at index 0 and the adapter is set. Any other code dismisses the
                    // dialog and shows the server's message.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        branches = response.body().getBranchDT();

                        MyBranchNewListAdapter branchListAdapter = new MyBranchNewListAdapter(getActivity(), (ArrayList<BranchDT>) branches);
                        BranchDT bankBranchDT = new BranchDT();
                        bankBranchDT.setBranchName(getString(R.string.select_branch));
                        // The placeholder must stay at index 0 because the spinner listener treats
                        // position 0 as no branch and reads branches.get(i) for the rest.
                        branches.add(0, bankBranchDT);
                        branchSpinner.setAdapter(branchListAdapter);
                        branchListAdapter.notifyDataSetChanged();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Loads one text tab by id; onCreateView asks for "190" to fill the city list. The request
     * object comes from MyRetrofit.authMethod with the "textTab/getTextTabNoHO" path, and the
     * language is "1" or "2" by the same "en" test.
     */
    public void loadTextTab(String tabId) {
        HashMap<String, String> user = new SessionManager(getActivity()).getSessionDetails();
        TextTabReqDT req = (TextTabReqDT) new MyRetrofit(getActivity()).authMethod(new TextTabReqDT(), "textTab/getTextTabNoHO", "");
        req.setLang(user.get("languageLocal").contains("en") ? "1" : "2");
        req.setTabId(tabId);

        Call<TextTabRespDT> call = MyRetrofit.getInstance().create(getActivity()).getHOTextTab(req);
        call.enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onFailure(Call<TextTabRespDT> call, Throwable t) {
                // A failure shows a general error, but cityLocationCodeList stays as it was, so
                // the city picker may still have nothing to show.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // Copied into a new ArrayList so the intent extra in the city picker
                            // is a Serializable ArrayList.
                            cityLocationCodeList = new ArrayList<TextTabDT>(response.body().getTextTabDt());

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }
            }
        });
    }

    // request codes: 10 city, 20 country of residence, 30 state, 40 province, 50 district
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK leaves every field unchanged. Each request code maps a
        // returned TextTabDT to a code from getTabEng and a description from getDescription.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT dt = (TextTabDT) data.getSerializableExtra("DT");
                    if (dt != null) {
                        cityDesc = dt.getDescription();
                        cityCode = dt.getTabEng();
                        onBoarding.setCityLocCode(cityCode);
                        // Setting the city text in the visible box fires that box's watcher, which
                        // sets the town and recomputes address line one. The next assignment sets
                        // the same value again.
                        citySpinner.setText(cityDesc);

                        if (user.get("languageLocal").contains("en")) {
                            cityTxt.setText(dt.getDescription());
                        } else arCityTxt.setText(dt.getDescription());

                        addressLineOneSTR = dt.getDescription() + " " + provinceDesc + " " + districtDesc;
                        this.onBoarding.setCityLocCode(cityCode);
                    } else {
                        cityDesc = null;
                        cityCode = null;
                    }
                }
            }

            if (requestCode == 20) {
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT dt = (TextTabDT) data.getSerializableExtra("DT");
                    if (dt != null) {
                        // The country only updates the record and its label; it plays no part in
                        // either address line.
                        countryOfResCode = dt.getTabEng();
                        countryDesc = dt.getDescription();
                        this.onBoarding.setCouOfResi(countryOfResCode);
                        residenceCountrySpinner.setText(dt.getDescription());
                    } else countryOfResCode = null;
                }
            }

            if (requestCode == 30) {
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT dt = (TextTabDT) data.getSerializableExtra("DT");
                    if (dt != null) {
                        stateCode = dt.getTabEng();
                        stateDesc = dt.getDescription();
                        this.onBoarding.setState(stateCode);
                        stateSpinner.setText(stateDesc);
                    } else {
                        stateCode = null;
                        stateDesc = null;
                    }
                }
            }

            if (requestCode == 40) {
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT dt = (TextTabDT) data.getSerializableExtra("DT");
                    if (dt != null) {
                        provinceCode = dt.getTabEng();
                        provinceDesc = dt.getDescription();
                        this.onBoarding.setProvince(provinceCode);
                        provinceSpinner.setText(provinceDesc);

                        // Rebuilds address line one from whichever city box matches the session
                        // language, so a province change shows in line one without retyping the
                        // city.
                        if (user.get("languageLocal").contains("en")) {
                            if (cityTxt.getText().toString() != null) {
                                addressLineOneSTR = cityTxt.getText().toString() + " " + provinceDesc + " " + districtDesc;
                            }


                        } else if (arCityTxt.getText().toString() != null) {
                            addressLineOneSTR = arCityTxt.getText().toString() + " " + provinceDesc + " " + districtDesc;
                        }
                    } else {
                        provinceCode = null;
                        provinceDesc = null;
                    }
                }
            }

            if (requestCode == 50) {
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT dt = (TextTabDT) data.getSerializableExtra("DT");
                    if (dt != null) {
                        // Choosing a district rebuilds address line one from the current city
                        // text, the province description and the new district description.
                        districtCode = dt.getTabEng();
                        districtDesc = dt.getDescription();
                        this.onBoarding.setDistrict(districtCode);
                        districtSpinner.setText(districtDesc);

                        if (user.get("languageLocal").contains("en")) {
                            addressLineOneSTR = cityTxt.getText().toString() + " " + provinceDesc + " " + districtDesc;
                        } else {
                            addressLineOneSTR = arCityTxt.getText().toString() + " " + provinceDesc + " " + districtDesc;
                        }
                    }
                    Log.e(TAG, "afterTextChanged: " + addressLineOneSTR);
                } else {
                    // Here, unlike the other request codes, a missing "DT" extra clears the
                    // district code and description. A null code then makes validation show the
                    // district error.
                    districtCode = null;
                    districtDesc = null;
                }
            }
        }
    }

    /**
     * Builds the onboarding request around the completed record and posts it. It must run only
     * after validation has filled the codes, branch and address lines into onBoarding. The dialog
     * is non-cancelable and is closed on failure, on a non-zero error code and on exceptions.
     */
    private void submitOCR() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        HashMap<String, String> user = new SessionManager(getActivity()).getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(getActivity());
        // authMethod prepares the request with the path "ocr/CustomerOnboardingSucc" and the id
        // "M01COB10". The result is cast back to CustomerOnboardingReqDt.
        CustomerOnboardingReqDt customerOnboardingReqDt = (CustomerOnboardingReqDt)
                retrofit.authMethod(new CustomerOnboardingReqDt(), "ocr/CustomerOnboardingSucc", "M01COB10");


        Log.e(TAG, "submitOCR: onBoarding" + onBoarding.toString());
        // The Flixy data and product parameter lists each hold one object whose fields are all
        // empty strings.
        FlixyDataObject flixyDataObject = new FlixyDataObject("", "", "", "", "");
        List<FlixyDataObject> flixyDataObjectList = new ArrayList<FlixyDataObject>();
        flixyDataObjectList.add(flixyDataObject);
        InpFlixyData inpFlixyData = new InpFlixyData();
        inpFlixyData.setFlixyDataObjectList(flixyDataObjectList);
        List<ProParObj> proParObjList = new ArrayList<>();
        ProParObj proParObj = new ProParObj("", "", "", "");
        proParObjList.add(proParObj);
        InpProParam inpProParam = new InpProParam(proParObjList);
        inpProParam.setProParObjList(proParObjList);

        // Dates in this request are day, month and four-digit year with no separators. Locale.US
        // keeps the digits Western whatever the device language.
        SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy", Locale.US);
        Log.e(TAG, "submitOCR: formatter.format(new Date())" + formatter.format(new Date()));

        // The KYC part uses the chosen branch code, the flag "1" and today's date.
        PrepareKycPara prepareKycPara = new PrepareKycPara(branchCode, "1",
                formatter.format(new Date()), inpFlixyData, inpProParam);

        InitiateWfTicket initiateWfTicket = new InitiateWfTicket("");
        // The branch code fills both branch positions of this object. The literal "9941" here is
        // the same value given to setTellId on the record below.
        InpOCusWfapObj inpOCusWfapObj = new InpOCusWfapObj(branchCode, null,
                "1", "1", "", "9941", "", branchCode, "");
        InpTTinfWfObj inpTTinfWfObj = new InpTTinfWfObj();
        List<OtinfWfObj> otinfWfObjList = new ArrayList<>();

        // Final record fields set just before sending: no customer number yet, category and
        // relation type "1", today's open date, and a language indicator of "1" for "en" or "2"
        // otherwise.
        onBoarding.setCusNum(null);
        onBoarding.setCategoryType("1");
        onBoarding.setRelType("1");
        onBoarding.setEcoSec2(null);
        onBoarding.setTellId("9941");
        onBoarding.setDateOpen(formatter.format(new Date()));
        onBoarding.setLanInd(user.get("languageLocal").contains("en") ? "1" : "2");
        Log.e(TAG, "submitOCR: user.get(SessionManager.LANG_LOCAL).contains(\"en\") ? \"1\" : \"2\"" + (user.get("languageLocal").contains("en") ? "1" : "2"));
        // The record is sent as the only element of the list inside InpTTinfWfObj, which AddInfo
        // carries.
        otinfWfObjList.add(onBoarding);
        inpTTinfWfObj.setOtinfWfObjList(otinfWfObjList);


        AddInfo addInfo = new AddInfo(formatter.format(new Date()), inpOCusWfapObj, inpTTinfWfObj,
                "", "", "-1", "", user.get("languageLocal").contains("en") ? "1" : "2",
                "", "", "", "");
        addInfo.setInpTTinfWfObj(inpTTinfWfObj);
        addInfo.setInpOCusWfapObj(inpOCusWfapObj);
        customerOnboardingReqDt.setPrepareKycPara(prepareKycPara);
        customerOnboardingReqDt.setInitiateWfTicket(initiateWfTicket);
        customerOnboardingReqDt.setAddInfo(addInfo);
        Log.e(TAG, "submitOCR: ocrReqDT" + customerOnboardingReqDt);
        // Client id and customer number are cleared after authMethod has prepared the request, and
        // the language is set by the same "en" test.
        customerOnboardingReqDt.setClientId(null);
        customerOnboardingReqDt.setCustomerNo(null);
        customerOnboardingReqDt.setLang(user.get("languageLocal").contains("en") ? "1" : "2");

        Call<CustomerOnboardingRespDt> call = MyRetrofit.getInstance().create(getActivity()).CustomerOnboardingSucc(customerOnboardingReqDt);
        call.enqueue(new Callback<CustomerOnboardingRespDt>() {

            @Override
            public void onFailure(@NonNull Call<CustomerOnboardingRespDt> call, @NonNull Throwable t) {
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(@NonNull Call<CustomerOnboardingRespDt> call, @NonNull Response<CustomerOnboardingRespDt> response) {

                try {
                    if (response.body() != null) {
                        // Error code "0" opens ONBSucc with the whole response under "DT". The
                        // check below then dismisses the dialog, which is still showing on this
                        // path.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Intent intent = new Intent(getActivity(), ONBSucc.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DT", response.body());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // A non-zero code closes the dialog first, then shows the server's
                            // message; the later isShowing check then does nothing.
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a null error code, is
                    // logged and the dialog closed; the user stays on this step.
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........" + e.toString());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }
}
