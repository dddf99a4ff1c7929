/*
 * Second step of a KYC wizard for the residential address. onCreateView reads the KYC record and
 * the lookup lists from the fragment arguments, fills the text fields from the record, and binds
 * three spinners whose click listeners store the chosen code and description. nextIf validates the
 * required fields, writes the field values and chosen codes back into that record, and then
 * replaces the kycEmpty container with _3_PersInfo, passing the record and lists under the same
 * keys it read them from. onCreateView has to run before nextIf, because nextIf reads the record
 * and views that onCreateView sets up.
 */
package com.bratavik.mobile.kyc.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.ListFilterAdapter;
import com.bratavik.mobile.kyc.materialstepper.AbstractStep;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycReqDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class _2_ResidAddress extends AbstractStep {

    /**
     * Saved-state key for clickCount.
     */
    private static final String CLICK = "click";
    private static final String NEXT_DATA = "next";
    private static final String TAG = "_2_ResidAddress";
    private int clickCount = 1;

    private BetterSpinner residenceStatusSpinner, accommodationTypeSpinner, countryOfResidencySpinner;
    private TextInputEditText buildingApartmentVillaNoTxt, flatNumberTxt, streetTxt, cityTxt, POBoxResidenceTxt, postalCodeResidenceTxt, residenceStatusTxt;
    /**
     * The record passed in through the arguments; nextIf changes it in place and hands the same
     * object to the next step.
     */
    private KycRespDT kycInfoDt;
    private KycListsRespDT kycListsRespDT;
    /**
     * Spinner codes and descriptions stay null until the user picks an item in this visit, and
     * nextIf treats null as keeping the record's current value.
     */
    private String residenceStatusCode, residenceStatusDesc, countryOfResidencyDesc, countryOfResidencyCode,
            accommodationTypeDesc, accommodationTypeCode;
    private ListFilterAdapter adapter;
    private KycReqDT kycReqDt;

    public _2_ResidAddress() {
    }

    /**
     * Binds every view field; the other methods use these fields, so this must run before them.
     */
    private void initView(View view) {
        buildingApartmentVillaNoTxt = (TextInputEditText) view.findViewById(R.id.buildingApartmentVillaNoTxt);
        flatNumberTxt = (TextInputEditText) view.findViewById(R.id.flatNumberTxt);
        streetTxt = (TextInputEditText) view.findViewById(R.id.streetTxt);
        cityTxt = (TextInputEditText) view.findViewById(R.id.cityTxt);
        POBoxResidenceTxt = (TextInputEditText) view.findViewById(R.id.POBoxResidenceTxt);
        postalCodeResidenceTxt = (TextInputEditText) view.findViewById(R.id.postalCodeResidenceTxt);
        residenceStatusSpinner = (BetterSpinner) view.findViewById(R.id.residenceStatusSpinner);
        accommodationTypeSpinner = (BetterSpinner) view.findViewById(R.id.accommodationTypeSpinner);
        countryOfResidencySpinner = (BetterSpinner) view.findViewById(R.id.countryOfResidencySpinner);
        residenceStatusTxt = (TextInputEditText) view.findViewById(R.id.residenceStatusTxt);
    }

    @Override
    public boolean nextIf() {
        // Every check below runs even after one fails, so the user sees all empty-field errors at
        // once.
        boolean valid = true;

        Log.e(TAG, "nextIf: kycInfoDt.getResident()  " + kycInfoDt.getResident());
        Log.e(TAG, "nextIf: residenceStatusCod" + residenceStatusCode);

        // Accommodation passes if a type was picked now or the record already has a non-blank
        // code; for example, no pick and a record value of spaces gives an error.
        if ((accommodationTypeCode == null && (kycInfoDt.getAccommodationType() == null || kycInfoDt.getAccommodationType().trim().equals("")))) {
            accommodationTypeSpinner.setError(getString(R.string.empty_field_vali));
            valid = false;
        } else {
            accommodationTypeSpinner.setError(null);
        }

        // Only an exactly empty text fails, so a value of spaces passes; the PO box and postal
        // code are not checked and may stay empty.
        if (buildingApartmentVillaNoTxt.getText() == null || buildingApartmentVillaNoTxt.getText().toString().equals("")) {
            buildingApartmentVillaNoTxt.setError(getString(R.string.empty_field_vali));
            valid = false;
        } else {
            buildingApartmentVillaNoTxt.setError(null);
        }

        if (flatNumberTxt.getText() == null || flatNumberTxt.getText().toString().equals("")) {
            flatNumberTxt.setError(getString(R.string.empty_field_vali));
            valid = false;
        } else {
            flatNumberTxt.setError(null);
        }

        if (streetTxt.getText() == null || streetTxt.getText().toString().equals("")) {
            streetTxt.setError(getString(R.string.empty_field_vali));
            valid = false;
        } else {
            streetTxt.setError(null);
        }

        if (cityTxt.getText() == null || cityTxt.getText().toString().equals("")) {
            cityTxt.setError(getString(R.string.empty_field_vali));
            valid = false;
        } else {
            cityTxt.setError(null);
        }

        if (valid) {
            // A spinner pick wins; with no pick the record keeps its value, e.g. a stored resident
            // code R stays R unless the user picks another status.
            kycInfoDt.setResident((residenceStatusCode == null && (kycInfoDt.getResident() != null)) ? kycInfoDt.getResident() : residenceStatusCode);
            kycInfoDt.setAccommodationType((accommodationTypeCode == null && kycInfoDt.getAccommodationType() != null) ? kycInfoDt.getAccommodationType() : accommodationTypeCode);
            kycInfoDt.setBuildingNumber(buildingApartmentVillaNoTxt.getText() == null ? "" : buildingApartmentVillaNoTxt.getText().toString().toString());
            kycInfoDt.setFlatNumber(flatNumberTxt.getText() == null ? "" : flatNumberTxt.getText().toString());
            kycInfoDt.setStreet(streetTxt.getText() == null ? "" : streetTxt.getText().toString());
            kycInfoDt.setCity(cityTxt.getText() == null ? "" : cityTxt.getText().toString());
            // Country uses the same fallback but is not validated, so it stays null when neither a
            // pick nor a stored value exists.
            kycInfoDt.setCountry((countryOfResidencyCode == null && kycInfoDt.getCountry() != null) ? kycInfoDt.getCountry() : countryOfResidencyCode);
            kycInfoDt.setPoBox(POBoxResidenceTxt.getText() == null ? "" : POBoxResidenceTxt.getText().toString());
            kycInfoDt.setPostalCode(postalCodeResidenceTxt.getText() == null ? "" : postalCodeResidenceTxt.getText().toString());

            // The next step gets a new Bundle with the same KYCInfo and KYCList keys this step
            // reads in onCreateView.
            Bundle bundle = new Bundle();
            bundle.putSerializable("KYCInfo", kycInfoDt);
            bundle.putSerializable("KYCList", kycListsRespDT);
            Fragment fragment = new _3_PersInfo();
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getFragmentManager();
            // No addToBackStack call is made, so this step is not placed on the fragment back
            // stack.
            fragmentManager.beginTransaction().replace(R.id.kycEmpty, fragment).commit();
        }
        return valid;
    }

    // Mandatory. Error message
    @Override
    public String error() {
        // Returns HTML markup as the stepper error text.
        return "<b>You must click!</b> <small>this is the condition!</small>";
    }

    // Optional. Sub-title description
    @Override
    public String optional() {
        return "";
    }

    // Mandatory. Page title
    @Override
    public String name() {
        // Prefixing an empty string turns a missing title into the text null rather than a null
        // value.
        return "" + getArguments().getString("title");
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = layoutInflater.inflate(R.layout.kyc_2_resid_address, viewGroup, false);
        initView(v);

        // requireArguments throws when no arguments were set, so the getArguments call on the next
        // line cannot return null.
        kycListsRespDT = (KycListsRespDT) requireArguments().getSerializable("KYCList");
        kycInfoDt = (KycRespDT) getArguments().getSerializable("KYCInfo");

        // Null record fields show as empty text rather than the word null.
        buildingApartmentVillaNoTxt.setText(kycInfoDt.getBuildingNumber() == null ? "" : kycInfoDt.getBuildingNumber());
        flatNumberTxt.setText(kycInfoDt.getFlatNumber() == null ? "" : kycInfoDt.getFlatNumber());
        streetTxt.setText(kycInfoDt.getStreet() == null ? "" : kycInfoDt.getStreet());
        cityTxt.setText(kycInfoDt.getCity() == null ? "" : kycInfoDt.getCity());
        POBoxResidenceTxt.setText(kycInfoDt.getPoBox() == null ? "" : kycInfoDt.getPoBox());
        postalCodeResidenceTxt.setText(kycInfoDt.getPostalCode() == null ? "" : kycInfoDt.getPostalCode());

        residenceStatusTxt.setText(kycInfoDt.getResidentDesc() == null ? "" : kycInfoDt.getResidentDesc());

        // The adapter field is reused for all three spinners; each spinner already holds its own
        // adapter, so reassigning the field does not affect earlier spinners.
        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getResiStatuseList());
        residenceStatusSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        residenceStatusSpinner.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked position indexes the residence status list directly, and the size check
            // skips an empty list.
            if (kycListsRespDT.getResiStatuseList().size() > 0) {
                TextTabDT textTabDT = kycListsRespDT.getResiStatuseList().get(position);
                residenceStatusDesc = textTabDT.getDescription();
                residenceStatusCode = textTabDT.getTabEng();
            }
        });

        // The hint shows the saved description when it is non-blank and otherwise the generic
        // label, so an unchanged spinner still shows the current value.
        residenceStatusSpinner.setHint((kycInfoDt.getResidentDesc() != null && !kycInfoDt.getResidentDesc().equals("")) ? kycInfoDt.getResidentDesc() : requireActivity().getString(R.string.residenceStatusLabel));
        // Context.getColor(int) needs API 23, so older devices keep the default hint color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            residenceStatusSpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }

        // With a null or empty accommodation list the spinner gets no adapter or listener, so
        // accommodationTypeCode stays null and nextIf depends on the record's stored value.
        if (kycListsRespDT.getAccommodations() != null && kycListsRespDT.getAccommodations().size() > 0) {
            adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getAccommodations());
            accommodationTypeSpinner.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            accommodationTypeSpinner.setOnItemClickListener((parent, view, position, id) -> {
                TextTabDT textTabDT = kycListsRespDT.getAccommodations().get(position);
                accommodationTypeDesc = textTabDT.getDescription();
                accommodationTypeCode = textTabDT.getTabEng();
            });

            accommodationTypeSpinner.setHint((kycInfoDt.getAccommodationTypeDesc() != null && !kycInfoDt.getAccommodationTypeDesc().equals("")) ? kycInfoDt.getAccommodationTypeDesc() : requireActivity().getString(R.string.accommodationTypeLabel));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                accommodationTypeSpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
            }
        }

        // The country list is used without a null check, unlike the accommodation list.
        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getCountries());
        countryOfResidencySpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        countryOfResidencySpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (kycListsRespDT.getCountries().size() > 0) {
                    TextTabDT textTabDT = kycListsRespDT.getCountries().get(position);
                    countryOfResidencyDesc = textTabDT.getDescription();
                    countryOfResidencyCode = textTabDT.getTabEng();
                }
            }
        });

        countryOfResidencySpinner.setHint((kycInfoDt.getCountryResidencyDesc() != null && !kycInfoDt.getCountryResidencyDesc().equals("")) ? kycInfoDt.getCountryResidencyDesc() : requireActivity().getString(R.string.countryOfResidencyLabel));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            countryOfResidencySpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }

        return v;
    }

    /**
     * Nothing needs refreshing when the step becomes visible; all views are filled in
     * onCreateView.
     */
    @Override
    public void onStepVisible() {


    }

    @Override
    public void onNext() {
        // Only logs; the move to the next step is driven by nextIf.
        System.out.println("onNext");
    }

    @Override
    public void onPrevious() {
        System.out.println("onPrevious");
    }

    /**
     * Stores clickCount under CLICK in the saved-state bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt(CLICK, clickCount);

    }
}
