/*
 * Shows and edits the residence-address part of a customer record (KycRespDT) inside the
 * CustomerInformation activity, then passes the record on for submission. onCreateView reads the
 * record, the lookup lists and two pass-through strings from the fragment arguments, and fills the
 * fields. It then shows one of two forms: a governorate, city, street and building form when the
 * residence country equals the record's home country, or a free two-line address form otherwise.
 * Spinner listeners and text watchers write each change straight into kycInfoDt, while Boolean
 * flags record which language side of each paired field was edited. validation() enforces required
 * fields and the pairing rules and copies field text into the record, and only when it passes does
 * the next button call the activity's submitCustomerInfo.
 */
package com.bratavik.mobile.customerinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.ListFilterAdapter;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.Objects;

/**
 * The only model object is kycInfoDt; every listener and validation() change that same instance in
 * place, and that instance is what submitCustomerInfo finally receives.
 */
public class _3_CustomerAddressDetails extends Fragment {

    /**
     * Passed to the activity's highlightTab in onCreateView, so it is the value that call receives
     * for this screen, not only a log tag.
     */
    private static final String TAG = "_3_CustomerAddressDetai";
    /**
     * Edit buttons come in two kinds: the country, governorate and city buttons swap a read-only
     * text field for a spinner, while the rest enable their text field and focus it. All ten are
     * disabled together when the record's error code matches the read-only check in onCreateView.
     */
    private ImageButton countryEdit, governorateEdit, citySpinnerEdit, strEngEdit, strArbEdit, bldNumEdit, addressEngEdit, addressArbEdit, addressEngEdit2, addressArbEdit2;
    private TextInputEditText countryET, governorateET, cityET, strEngET, strArbET, bldNumET, addressEngET, addressArbET, addressEngET2, addressArbET2;
    /**
     * Validation errors are set on these layouts. For country, governorate and city, validation()
     * tests whether the layout is still visible to decide whether the error goes on the layout or
     * on the spinner that replaced it.
     */
    private TextInputLayout countryLay, governorateLay, cityLay, strEngLay, strArbLay, addressEngLay, addressArbLay, addressEngLay2, addressArbLay2;
    private BetterSpinner countrySpinner, citySpinner, governorateSpinner;
    /**
     * Visibility of these containers is real state: it selects the home-country form or the
     * free-address form, and validation() reads it to decide which fields are required.
     */
    private LinearLayout governorateLayout, citySpinnerLayout, streetEngLayout, streetArbLayout, bldLayout, addressEngLayout, addressArbLayout;
    private IButton nextBTN;
    /**
     * Reused for three adapters in turn, so after onCreateView the field only refers to the city
     * adapter; each spinner keeps its own.
     */
    private ListFilterAdapter adapter;
    private KycListsRespDT kycListsRespDT;
    private KycRespDT kycInfoDt;
    /**
     * Set only by spinner selection and null until then; validation() writes them into the record
     * alongside the matching code whenever the code differs from the stored one.
     */
    private String countryOfResidencyDesc, governorateDesc, cityDesc;
    /**
     * Seeded from the record in onCreateView. For governorate and city a null code means "not
     * chosen" and fails validation when that part of the form is visible; an empty string is not
     * rejected there.
     */
    private String countryOfResidencyCode, governorateCode, cityCode;
    /**
     * Not read or changed here; they are taken from the arguments and handed unchanged to
     * submitCustomerInfo.
     */
    private String fatcaVlaue = null, politicalValue = null;

    /**
     * The paired flags start false and flip to true on the first change to their field; the
     * combined flags (streetFlag, addressFlag, addressFlag2) stay null until either side changes,
     * which validation() treats as "nothing edited, skip the pairing check". Once set, a combined
     * flag is true only when both languages have been changed.
     */
    private Boolean strEngFlag = false, strArabicFlag = false, streetFlag = null, addressEngFlag = false, addressArabicFlag = false, addressFlag = null, addressEngFlag2 = false, addressArabicFlag2 = false, addressFlag2 = null;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so all
     * input has to arrive through the arguments bundle read in onCreateView.
     */
    public _3_CustomerAddressDetails() {
        // Required empty public constructor
    }

    /**
     * Builds the screen in a fixed order: bind views, read arguments, fill fields from the record,
     * apply read-only mode, choose the form variant, then attach spinner listeners, edit buttons
     * and text watchers, and finally the next button. The fields are filled before the watchers
     * are attached on purpose, so prefilled values do not count as user edits in the pairing
     * flags.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.customer_address_details, container, false);
        initView(view);
        // The host must be a CustomerInformation; any other activity makes this cast throw.
        CustomerInformation customerInformation = (CustomerInformation) getActivity();
        customerInformation.highlightTab(TAG);
        // Expects the record under "DT", the lookup lists under "listDT" and the two pass-through
        // strings under "fatca" and "political".
        Bundle bundle = getArguments();
        if (bundle != null) {
            kycInfoDt = (KycRespDT) bundle.getSerializable("DT");
            kycListsRespDT = (KycListsRespDT) bundle.getSerializable("listDT");
            fatcaVlaue = (String) bundle.getSerializable("fatca");
            politicalValue = (String) bundle.getSerializable("political");
            // The local codes start from the stored record, so an already saved governorate and
            // city pass validation without being re-picked.
            countryOfResidencyCode = kycInfoDt.getCountry();
            cityCode = kycInfoDt.getCityLocationCode();
            governorateCode = kycInfoDt.getGovernate();
        }
        // Null descriptions become empty text so the fields never show the word "null".
        countryET.setText(kycInfoDt.getCountryResidencyDesc() == null ? "" : kycInfoDt.getCountryResidencyDesc());
        governorateET.setText(kycInfoDt.getGovernateDesc() == null ? "" : kycInfoDt.getGovernateDesc());
        cityET.setText(kycInfoDt.getCityDesc() == null ? "" : kycInfoDt.getCityDesc());
        bldNumET.setText(kycInfoDt.getBuildingNumber() == null ? "" : kycInfoDt.getBuildingNumber());

        // Read-only mode: disable all edit buttons and hide the next button
        if (kycInfoDt != null && "942".equals(kycInfoDt.getErrorCode())) {
            countryEdit.setEnabled(false);
            governorateEdit.setEnabled(false);
            citySpinnerEdit.setEnabled(false);
            strEngEdit.setEnabled(false);
            strArbEdit.setEnabled(false);
            bldNumEdit.setEnabled(false);
            addressArbEdit.setEnabled(false);
            addressEngEdit.setEnabled(false);
            addressArbEdit2.setEnabled(false);
            addressEngEdit2.setEnabled(false);

            countryEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            governorateEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            citySpinnerEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            strEngEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            strArbEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            bldNumEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            addressArbEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            addressEngEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            addressArbEdit2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            addressEngEdit2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));

            nextBTN.setVisibility(View.GONE);
        }


        // With no residence country neither form container is made visible here. Example: country
        // "X" equal to getHomeCountry() shows governorate, city, building and both street rows;
        // any other code shows both address blocks instead.
        if (countryOfResidencyCode != null && !countryOfResidencyCode.equals("")) {
            if (countryOfResidencyCode.equals(kycInfoDt.getHomeCountry())) {
                governorateLayout.setVisibility(View.VISIBLE);
                citySpinnerLayout.setVisibility(View.VISIBLE);
                bldLayout.setVisibility(View.VISIBLE);
                // The address language indicator decides which language is the primary value: with
                // "2" the Arabic field holds getStreet() and the English field holds
                // getOtherStreet(); with any other value the roles swap. The text watchers and
                // validation() use the same mapping, so a change here must be mirrored there.
                if (kycInfoDt.getAddressLangInd().equals("2")) {
                    streetArbLayout.setVisibility(View.VISIBLE);
                    strArbET.setText(kycInfoDt.getStreet() == null ? "" : kycInfoDt.getStreet());
                    streetEngLayout.setVisibility(View.VISIBLE);
                    strEngET.setText(kycInfoDt.getOtherStreet() != null ? kycInfoDt.getOtherStreet() : "");
                } else {
                    streetEngLayout.setVisibility(View.VISIBLE);
                    strEngET.setText(kycInfoDt.getStreet() == null ? "" : kycInfoDt.getStreet());
                    streetArbLayout.setVisibility(View.VISIBLE);
                    strArbET.setText(kycInfoDt.getOtherStreet() != null ? kycInfoDt.getOtherStreet() : "");
                }
            } else {
                // Same language mapping as the street fields, applied to both address lines:
                // primary lines go to the Arabic fields when the indicator is "2" and to the
                // English fields otherwise.
                if (kycInfoDt.getAddressLangInd().equals("2")) {
                    addressArbLayout.setVisibility(View.VISIBLE);
                    addressArbET.setText(kycInfoDt.getAddressLineOne() == null ? "" : kycInfoDt.getAddressLineOne());
                    addressArbET2.setText(kycInfoDt.getAddressLineTwo() == null ? "" : kycInfoDt.getAddressLineTwo());
                    addressEngLayout.setVisibility(View.VISIBLE);
                    addressEngET.setText(kycInfoDt.getOtherAddressLineOne() == null ? "" : kycInfoDt.getOtherAddressLineOne());
                    addressEngET2.setText(kycInfoDt.getOtherAddressLineTwo() != null ? kycInfoDt.getOtherAddressLineTwo() : "");
                } else {
                    addressEngLayout.setVisibility(View.VISIBLE);
                    addressEngET.setText(kycInfoDt.getAddressLineOne() == null ? "" : kycInfoDt.getAddressLineOne());
                    addressEngET2.setText(kycInfoDt.getAddressLineTwo() == null ? "" : kycInfoDt.getAddressLineTwo());
                    addressArbLayout.setVisibility(View.VISIBLE);
                    addressArbET.setText(kycInfoDt.getOtherAddressLineOne() == null ? "" : kycInfoDt.getOtherAddressLineOne());
                    addressArbET2.setText(kycInfoDt.getOtherAddressLineTwo() != null ? kycInfoDt.getOtherAddressLineTwo() : "");
                }
            }
        }

        // Hides the read-only country text and shows the spinner; validation() later puts the
        // error on the spinner because countryLay is no longer visible.
        countryEdit.setOnClickListener(v -> {
            countrySpinner.setVisibility(View.VISIBLE);
            countryLay.setVisibility(View.GONE);
        });

        // notifyDataSetChanged right after setAdapter only refreshes the same list that was just
        // passed in.
        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getCountries());
        countrySpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Position i indexes getCountries() directly, so the adapter's positions must follow that
        // list's order; the size check only skips an empty list.
        countrySpinner.setOnItemClickListener((adapterView, v, i, l) -> {
            if (kycListsRespDT.getCountries().size() > 0) {
                TextTabDT countries = kycListsRespDT.getCountries().get(i);
                countryOfResidencyDesc = countries.getDescription();
                countryOfResidencyCode = countries.getTabEng();
                kycInfoDt.setCountry(countryOfResidencyCode);
                kycInfoDt.setCountryResidencyDesc(countryOfResidencyDesc);

                // Changing country discards every stored address part, because governorates,
                // cities and streets chosen for the previous country no longer apply.
                kycInfoDt.setCityLocationCode(null);
                kycInfoDt.setCityDesc(null);
                kycInfoDt.setGovernate(null);
                kycInfoDt.setGovernateDesc(null);
                kycInfoDt.setBuildingNumber(null);

                kycInfoDt.setStreet(null);
                kycInfoDt.setOtherStreet(null);
                kycInfoDt.setAddressLineOne(null);
                kycInfoDt.setAddressLineTwo(null);
                kycInfoDt.setOtherAddressLineOne(null);
                kycInfoDt.setOtherAddressLineTwo(null);

                // Re-reads the just-cleared values, so both local codes become null and
                // validation() will require a new governorate and city whenever the home-country
                // form is shown.
                cityCode = kycInfoDt.getCityLocationCode();
                governorateCode = kycInfoDt.getGovernate();

                // The setText calls below run after the text watchers are attached, so they fire
                // those watchers: the street fields are marked as edited on both sides and their
                // (now empty) text is written back to the record.
                if (countryOfResidencyCode.equals(kycInfoDt.getHomeCountry())) {
                    addressArbLayout.setVisibility(View.GONE);
                    addressEngLayout.setVisibility(View.GONE);
                    // The record was cleared above, so these calls empty the governorate, city and
                    // building fields rather than restoring old values.
                    governorateET.setText(kycInfoDt.getGovernateDesc() == null ? "" : kycInfoDt.getGovernateDesc());
                    cityET.setText(kycInfoDt.getCityDesc() == null ? "" : kycInfoDt.getCityDesc());
                    bldNumET.setText(kycInfoDt.getBuildingNumber() == null ? "" : kycInfoDt.getBuildingNumber());
                    governorateLayout.setVisibility(View.VISIBLE);
                    citySpinnerLayout.setVisibility(View.VISIBLE);
                    bldLayout.setVisibility(View.VISIBLE);
                    if (kycInfoDt.getAddressLangInd().equals("2")) {
                        streetArbLayout.setVisibility(View.VISIBLE);
                        strArbET.setText(kycInfoDt.getStreet() == null ? "" : kycInfoDt.getStreet());
                        streetEngLayout.setVisibility(View.VISIBLE);
                        strEngET.setText(kycInfoDt.getOtherStreet() != null ? kycInfoDt.getOtherStreet() : "");
                    } else {
                        streetEngLayout.setVisibility(View.VISIBLE);
                        strEngET.setText(kycInfoDt.getStreet() == null ? "" : kycInfoDt.getStreet());
                        streetArbLayout.setVisibility(View.VISIBLE);
                        strArbET.setText(kycInfoDt.getOtherStreet() != null ? kycInfoDt.getOtherStreet() : "");
                    }
                } else {
                    // Hiding the home-country containers also removes them from validation(),
                    // which only checks visible containers.
                    governorateLayout.setVisibility(View.GONE);
                    citySpinnerLayout.setVisibility(View.GONE);
                    bldLayout.setVisibility(View.GONE);
                    streetArbLayout.setVisibility(View.GONE);
                    streetEngLayout.setVisibility(View.GONE);

                    // Fills both address blocks with the same language mapping as onCreateView;
                    // since the record was just cleared, every address field ends up empty.
                    if (kycInfoDt.getAddressLangInd().equals("2")) {
                        addressArbLayout.setVisibility(View.VISIBLE);
                        addressArbET.setText(kycInfoDt.getAddressLineOne() == null ? "" : kycInfoDt.getAddressLineOne());
                        addressArbET2.setText(kycInfoDt.getAddressLineTwo() == null ? "" : kycInfoDt.getAddressLineTwo());
                        addressEngLayout.setVisibility(View.VISIBLE);
                        addressEngET.setText(kycInfoDt.getOtherAddressLineOne() == null ? "" : kycInfoDt.getOtherAddressLineOne());
                        addressEngET2.setText(kycInfoDt.getOtherAddressLineTwo() != null ? kycInfoDt.getOtherAddressLineTwo() : "");
                    } else {
                        addressEngLayout.setVisibility(View.VISIBLE);
                        addressEngET.setText(kycInfoDt.getAddressLineOne() == null ? "" : kycInfoDt.getAddressLineOne());
                        addressEngET2.setText(kycInfoDt.getAddressLineTwo() == null ? "" : kycInfoDt.getAddressLineTwo());
                        addressArbLayout.setVisibility(View.VISIBLE);
                        addressArbET.setText(kycInfoDt.getOtherAddressLineOne() == null ? "" : kycInfoDt.getOtherAddressLineOne());
                        addressArbET2.setText(kycInfoDt.getOtherAddressLineTwo() != null ? kycInfoDt.getOtherAddressLineTwo() : "");
                    }

                    // These resets must come after the setText calls above, which fired the
                    // line-two watchers and set both flags to true; clearing them afterwards means
                    // line two counts as unedited again. The line-one flags are left as the
                    // watchers set them.
                    addressEngFlag2 = false;
                    addressArabicFlag2 = false;
                    addressFlag2 = null;
                }
            }
        });

        // Same swap as the country button: spinner shown, text layout hidden, which also moves the
        // validation error target to the spinner.
        governorateEdit.setOnClickListener(v -> {
            governorateSpinner.setVisibility(View.VISIBLE);
            governorateLay.setVisibility(View.GONE);
        });

        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getGovernates());
        governorateSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Only the code and description are updated; unlike a country change, nothing else in the
        // record is cleared.
        governorateSpinner.setOnItemClickListener((adapterView, v, i, l) -> {
            if (kycListsRespDT.getGovernates().size() > 0) {
                TextTabDT governates = kycListsRespDT.getGovernates().get(i);
                governorateDesc = governates.getDescription();
                governorateCode = governates.getTabEng();
                kycInfoDt.setGovernate(governorateCode);
                kycInfoDt.setGovernateDesc(governorateDesc);
            }
        });
        // Same swap for the city picker.
        citySpinnerEdit.setOnClickListener(v -> {
            citySpinner.setVisibility(View.VISIBLE);
            cityLay.setVisibility(View.GONE);
        });

        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getCity());
        citySpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // As with the other spinners, position i is used directly as an index into getCity(), so
        // adapter order must match the list.
        citySpinner.setOnItemClickListener((adapterView, v, i, l) -> {
            if (kycListsRespDT.getCity().size() > 0) {
                TextTabDT city = kycListsRespDT.getCity().get(i);
                cityDesc = city.getDescription();
                cityCode = city.getTabEng();
                kycInfoDt.setCityLocationCode(cityCode);
                kycInfoDt.setCityDesc(cityDesc);
            }
        });
        // The free-text fields are enabled only through their edit button; in read-only mode these
        // buttons are disabled, so the fields cannot be turned on.
        strEngEdit.setOnClickListener(v -> {
            strEngET.setEnabled(true);
            strEngET.requestFocus();
        });
        strArbEdit.setOnClickListener(v -> {
            strArbET.setEnabled(true);
            strArbET.requestFocus();
        });
        bldNumEdit.setOnClickListener(v -> {
            bldNumET.setEnabled(true);
            bldNumET.requestFocus();
        });
        addressEngEdit.setOnClickListener(v -> {
            addressEngET.setEnabled(true);
            addressEngET.requestFocus();
        });
        addressArbEdit.setOnClickListener(v -> {
            addressArbET.setEnabled(true);
            addressArbET.requestFocus();
        });
        addressEngEdit2.setOnClickListener(v -> {
            addressEngET2.setEnabled(true);
            addressEngET2.requestFocus();
        });
        addressArbEdit2.setOnClickListener(v -> {
            addressArbET2.setEnabled(true);
            addressArbET2.requestFocus();
        });

        // Each street and address watcher does two things on every change: it marks its language
        // side as edited and recomputes the pair flag, then writes the text into the record slot
        // chosen by the language indicator. The comparison before each setter avoids rewriting an
        // equal value.
        strEngET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing in the English street first gives strEngFlag true and
                // strArabicFlag false, so streetFlag is false until the Arabic street also
                // changes.
                strEngFlag = true;
                streetFlag = strEngFlag && strArabicFlag;
                // With indicator "2" the English field is the secondary value, so it goes to
                // setOtherStreet; otherwise it is the primary street.
                if (kycInfoDt.getAddressLangInd().equals("2")) {
                    if (!strEngET.getText().toString().equals(kycInfoDt.getOtherStreet()))
                        kycInfoDt.setOtherStreet(strEngET.getText().toString());
                } else {
                    if (!strEngET.getText().toString().equals(kycInfoDt.getStreet()))
                        kycInfoDt.setStreet(strEngET.getText().toString());
                }

            }
        });
        strArbET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                strArabicFlag = true;
                streetFlag = strEngFlag && strArabicFlag;
                // Mirror of the English watcher: with indicator "2" the Arabic text is the primary
                // street, otherwise the secondary one.
                if (kycInfoDt.getAddressLangInd().equals("2")) {
                    if (!strArbET.getText().toString().equals(kycInfoDt.getStreet()))
                        kycInfoDt.setStreet(strArbET.getText().toString());
                } else {
                    if (!strArbET.getText().toString().equals(kycInfoDt.getOtherStreet()))
                        kycInfoDt.setOtherStreet(strArbET.getText().toString());
                }

            }
        });
        bldNumET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is never written here, so clearing the field leaves the old building
                // number in the record; validation() is what copies an emptied field across.
                if (bldNumET.getText() != null && !bldNumET.getText().toString().equals("")) {
                    kycInfoDt.setBuildingNumber(bldNumET.getText().toString());
                }

            }
        });
        addressEngET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Address line one follows the same flag pattern as the streets, with addressFlag
                // combining the two language sides.
                addressEngFlag = true;
                addressFlag = addressEngFlag && addressArabicFlag;
                if (kycInfoDt.getAddressLangInd().equals("2")) {
                    if (!addressEngET.getText().toString().equals(kycInfoDt.getOtherAddressLineOne()))
                        kycInfoDt.setOtherAddressLineOne(addressEngET.getText().toString());
                } else {
                    if (!addressEngET.getText().toString().equals(kycInfoDt.getAddressLineOne()))
                        kycInfoDt.setAddressLineOne(addressEngET.getText().toString());
                }

            }
        });
        addressArbET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addressArabicFlag = true;
                addressFlag = addressEngFlag && addressArabicFlag;
                // With indicator "2" the Arabic line one is primary (setAddressLineOne); otherwise
                // it goes to the secondary slot.
                if (kycInfoDt.getAddressLangInd().equals("2")) {
                    if (!addressArbET.getText().toString().equals(kycInfoDt.getAddressLineOne()))
                        kycInfoDt.setAddressLineOne(addressArbET.getText().toString());
                } else {
                    if (!addressArbET.getText().toString().equals(kycInfoDt.getOtherAddressLineOne()))
                        kycInfoDt.setOtherAddressLineOne(addressArbET.getText().toString());
                }

            }
        });
        addressEngET2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Line two has its own flag set so that it is checked separately from line one; a
                // country change resets these flags.
                addressEngFlag2 = true;
                addressFlag2 = addressEngFlag2 && addressArabicFlag2;
                if (kycInfoDt.getAddressLangInd().equals("2")) {
                    if (!addressEngET2.getText().toString().equals(kycInfoDt.getOtherAddressLineTwo()))
                        kycInfoDt.setOtherAddressLineTwo(addressEngET2.getText().toString());
                } else {
                    if (!addressEngET2.getText().toString().equals(kycInfoDt.getAddressLineTwo()))
                        kycInfoDt.setAddressLineTwo(addressEngET2.getText().toString());
                }

            }
        });
        addressArbET2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addressArabicFlag2 = true;
                addressFlag2 = addressEngFlag2 && addressArabicFlag2;
                // Same mapping for line two: with indicator "2" the Arabic text fills the primary
                // line two, otherwise the secondary one.
                if (kycInfoDt.getAddressLangInd().equals("2")) {
                    if (!addressArbET2.getText().toString().equals(kycInfoDt.getAddressLineTwo()))
                        kycInfoDt.setAddressLineTwo(addressArbET2.getText().toString());
                } else {
                    if (!addressArbET2.getText().toString().equals(kycInfoDt.getOtherAddressLineTwo()))
                        kycInfoDt.setOtherAddressLineTwo(addressArbET2.getText().toString());
                }

            }
        });

        // submitCustomerInfo is reached only when validation() returns true; in read-only mode
        // this button is hidden, and validation() would return true in any case.
        nextBTN.setOnClickListener(v -> {
            if (validation()) {
                ((CustomerInformation) (Objects.requireNonNull(getActivity()))).submitCustomerInfo(kycInfoDt, fatcaVlaue, politicalValue);
            }
        });
        return view;
    }

    /**
     * Must run before any other use of the view fields in onCreateView; every widget found here is
     * later dereferenced without a null check, so each id has to exist in the layout.
     */
    private void initView(View view) {
        countrySpinner = view.findViewById(R.id.countrySpinner);
        governorateSpinner = view.findViewById(R.id.governorateSpinner);
        citySpinner = view.findViewById(R.id.citySpinner);
        countryEdit = view.findViewById(R.id.countryEdit);
        governorateEdit = view.findViewById(R.id.governorateEdit);
        citySpinnerEdit = view.findViewById(R.id.citySpinnerEdit);
        strEngEdit = view.findViewById(R.id.strEngEdit);
        strArbEdit = view.findViewById(R.id.strArbEdit);
        bldNumEdit = view.findViewById(R.id.bldNumEdit);
        countryLay = view.findViewById(R.id.countryLay);
        governorateLay = view.findViewById(R.id.governorateLay);
        cityLay = view.findViewById(R.id.cityLay);
        strEngLay = view.findViewById(R.id.strEngLay);
        strArbLay = view.findViewById(R.id.strArbLay);
        countryET = view.findViewById(R.id.countryET);
        governorateET = view.findViewById(R.id.governorateET);
        cityET = view.findViewById(R.id.cityET);
        strEngET = view.findViewById(R.id.strEngET);
        strArbET = view.findViewById(R.id.strArbET);
        bldNumET = view.findViewById(R.id.bldNumET);
        governorateLayout = view.findViewById(R.id.governorateLayout);
        citySpinnerLayout = view.findViewById(R.id.citySpinnerLayout);
        streetEngLayout = view.findViewById(R.id.StreetEngLayout);
        streetArbLayout = view.findViewById(R.id.StreetArbLayout);
        bldLayout = view.findViewById(R.id.bldLayout);
        addressEngLayout = view.findViewById(R.id.addressEngLayout);
        addressEngLay = view.findViewById(R.id.addressEngLay);
        addressEngET = view.findViewById(R.id.addressEngET);
        addressEngEdit = view.findViewById(R.id.addressEngEdit);
        addressEngLay2 = view.findViewById(R.id.addressEngLay2);
        addressEngET2 = view.findViewById(R.id.addressEngET2);
        addressEngEdit2 = view.findViewById(R.id.addressEngEdit2);
        addressArbLayout = view.findViewById(R.id.addressArbLayout);
        addressArbLay = view.findViewById(R.id.addressArbLay);
        addressArbET = view.findViewById(R.id.addressArbET);
        addressArbEdit = view.findViewById(R.id.addressArbEdit);
        addressArbLay2 = view.findViewById(R.id.addressArbLay2);
        addressArbET2 = view.findViewById(R.id.addressArbET2);
        addressArbEdit2 = view.findViewById(R.id.addressArbEdit2);
        nextBTN = view.findViewById(R.id.nextBTN);
    }

    /**
     * Checks the sections in order: country, governorate, city, streets, building, address lines.
     * Most failures set an error and continue, so several fields can be marked at once, but a
     * missing country, an empty line-one pair, and some line-two cases return false at once and
     * skip the remaining checks. Passing sections also copy their current values into kycInfoDt.
     */
    private boolean validation() {
        boolean valid = true;

        // In read-only mode nothing is checked or copied.
        if ("942".equals(kycInfoDt.getErrorCode())) return true;

        // Example: with no country chosen and the spinner still hidden, the error goes on
        // countryLay and the method returns false before any other section sets or clears its
        // errors.
        if (countryOfResidencyCode == null || countryOfResidencyCode.equals("")) {
            if (countryLay.getVisibility() == View.VISIBLE) {
                countryLay.setError(getResources().getString(R.string.empty_field_vali));
            } else {
                countrySpinner.setError(getResources().getString(R.string.empty_field_vali));
            }
            return false;
        } else {
            countryLay.setError(null);
            countrySpinner.setError(null);
            // Covers a country chosen on the spinner but not yet written to the record; both code
            // and description are written together.
            if (!countryOfResidencyCode.equals(kycInfoDt.getCountry())) {
                kycInfoDt.setCountry(countryOfResidencyCode);
                kycInfoDt.setCountryResidencyDesc(countryOfResidencyDesc);
            }
        }

        // Governorate and city are required only while their containers are visible, which is only
        // in the home-country form.
        if (governorateLayout.getVisibility() == View.VISIBLE) {
            if (governorateCode == null) {
                if (governorateLay.getVisibility() == View.VISIBLE) {
                    governorateLay.setError(getResources().getString(R.string.empty_field_vali));
                } else {
                    governorateSpinner.setError(getResources().getString(R.string.empty_field_vali));
                }
                valid = false;
            } else {
                governorateLay.setError(null);
                governorateSpinner.setError(null);
                if (!governorateCode.equals(kycInfoDt.getGovernate())) {
                    kycInfoDt.setGovernate(governorateCode);
                    kycInfoDt.setGovernateDesc(governorateDesc);
                }
            }
        }

        // Same rule as the governorate: a null cityCode fails and the error goes on whichever of
        // the text layout or spinner is showing.
        if (citySpinnerLayout.getVisibility() == View.VISIBLE) {
            if (cityCode == null) {
                if (cityLay.getVisibility() == View.VISIBLE) {
                    cityLay.setError(getResources().getString(R.string.empty_field_vali));
                } else {
                    citySpinner.setError(getResources().getString(R.string.empty_field_vali));
                }
                valid = false;
            } else {
                cityLay.setError(null);
                citySpinner.setError(null);
                if (!cityCode.equals(kycInfoDt.getCityLocationCode())) {
                    kycInfoDt.setCityLocationCode(cityCode);
                    kycInfoDt.setCityDesc(cityDesc);
                }
            }
        }

        // When both street rows are visible both must be non-empty; each empty side gets its own
        // error and the other side's error is cleared.
        if (streetEngLayout.getVisibility() == View.VISIBLE && streetArbLayout.getVisibility() == View.VISIBLE) {
            if (strEngET.getText() == null || strEngET.getText().toString().equals("") || strArbET.getText() == null || strArbET.getText().toString().equals("")) {
                if (strEngET.getText() == null || strEngET.getText().toString().equals("")) {
                    strEngLay.setError(getResources().getString(R.string.empty_field_vali));
                } else {
                    strEngLay.setError(null);
                }
                if (strArbET.getText() == null || strArbET.getText().toString().equals("")) {
                    strArbLay.setError(getResources().getString(R.string.empty_field_vali));
                } else {
                    strArbLay.setError(null);
                }
                valid = false;
            } else if (streetFlag != null) {
                // Example: only the Arabic street was changed, so strArabicFlag is true and
                // strEngFlag false; the English layout gets the bilingual-fields error, the Arabic
                // error is cleared, and the result is invalid.
                if (!streetFlag) {
                    if (!strEngFlag) {
                        strEngLay.setError(getResources().getString(R.string.english_arabic_fields_validation));
                        valid = false;
                    } else {
                        strEngLay.setError(null);
                    }

                    if (!strArabicFlag) {
                        strArbLay.setError(getResources().getString(R.string.english_arabic_fields_validation));
                        valid = false;
                    } else {
                        strArbLay.setError(null);
                    }
                } else {
                    // Both sides were changed, so both are copied using the same language mapping
                    // as the watchers.
                    if (kycInfoDt.getAddressLangInd().equals("2")) {
                        if (!strArbET.getText().toString().equals(kycInfoDt.getStreet())) {
                            kycInfoDt.setStreet(strArbET.getText().toString());
                        }
                        if (!strEngET.getText().toString().equals(kycInfoDt.getOtherStreet())) {
                            kycInfoDt.setOtherStreet(strEngET.getText().toString());
                        }
                    } else {
                        if (!strEngET.getText().toString().equals(kycInfoDt.getStreet())) {
                            kycInfoDt.setStreet(strEngET.getText().toString());
                        }
                        if (!strArbET.getText().toString().equals(kycInfoDt.getOtherStreet())) {
                            kycInfoDt.setOtherStreet(strArbET.getText().toString());
                        }
                    }
                }
            }
        } else if (streetEngLayout.getVisibility() == View.VISIBLE) {
            // With only one street row visible, that text always goes to the primary street,
            // whatever the language indicator says.
            if (strEngET.getText() == null || strEngET.getText().toString().equals("")) {
                strEngLay.setError(getResources().getString(R.string.empty_field_vali));
                valid = false;
            } else {
                strEngLay.setError(null);
                if (!strEngET.getText().toString().equals(kycInfoDt.getStreet())) {
                    kycInfoDt.setStreet(strEngET.getText().toString());
                }
            }
        } else if (streetArbLayout.getVisibility() == View.VISIBLE) {
            if (strArbET.getText() == null || strArbET.getText().toString().equals("")) {
                strArbLay.setError(getResources().getString(R.string.empty_field_vali));
                valid = false;
            } else {
                strArbLay.setError(null);
                if (!strArbET.getText().toString().equals(kycInfoDt.getStreet())) {
                    kycInfoDt.setStreet(strArbET.getText().toString());
                }
            }
        }

        // The building number is never required. If the record already has one, the field is
        // copied even when empty; example: stored "12" and field cleared gives a stored value of
        // "". With no stored value, only non-empty text is copied.
        if (bldLayout.getVisibility() == View.VISIBLE) {
            if (kycInfoDt.getBuildingNumber() != null && !kycInfoDt.getBuildingNumber().equals("")) {
                if (!bldNumET.getText().toString().equals(kycInfoDt.getBuildingNumber())) {
                    kycInfoDt.setBuildingNumber(bldNumET.getText().toString());
                }
            } else if (bldNumET.getText() != null && !bldNumET.getText().toString().equals("")) {
                kycInfoDt.setBuildingNumber(bldNumET.getText().toString());
            }
        }

        // Line one of the address must be filled in both languages; an empty side returns false at
        // once, so the line-two checks and the final result are skipped.
        if (addressEngLayout.getVisibility() == View.VISIBLE && addressArbLayout.getVisibility() == View.VISIBLE) {
            if (addressEngET.getText() == null || addressEngET.getText().toString().equals("") || addressArbET.getText() == null || addressArbET.getText().toString().equals("")) {
                if (addressEngET.getText() == null || addressEngET.getText().toString().equals("")) {
                    addressEngLay.setError(getResources().getString(R.string.empty_field_vali));
                }
                if (addressArbET.getText() == null || addressArbET.getText().toString().equals("")) {
                    addressArbLay.setError(getResources().getString(R.string.empty_field_vali));
                }
                return false;
            } else if (addressFlag != null) {
                // Same pairing rule as the streets: if only one side of line one changed, the
                // unchanged side gets the bilingual-fields error.
                if (!addressFlag) {
                    if (!addressEngFlag) {
                        addressEngLay.setError(getResources().getString(R.string.english_arabic_fields_validation));
                        valid = false;
                    } else {
                        addressEngLay.setError(null);
                    }
                    if (!addressArabicFlag) {
                        addressArbLay.setError(getResources().getString(R.string.english_arabic_fields_validation));
                        valid = false;
                    } else {
                        addressArbLay.setError(null);
                    }
                } else {
                    // Both sides changed, so line one is copied with the usual mapping: Arabic
                    // primary for indicator "2", English primary otherwise.
                    if (kycInfoDt.getAddressLangInd().equals("2")) {
                        if (!addressArbET.getText().toString().equals(kycInfoDt.getAddressLineOne())) {
                            kycInfoDt.setAddressLineOne(addressArbET.getText().toString());
                        }
                        if (!addressEngET.getText().toString().equals(kycInfoDt.getOtherAddressLineOne())) {
                            kycInfoDt.setOtherAddressLineOne(addressEngET.getText().toString());
                        }
                    } else {
                        if (!addressEngET.getText().toString().equals(kycInfoDt.getAddressLineOne())) {
                            kycInfoDt.setAddressLineOne(addressEngET.getText().toString());
                        }
                        if (!addressArbET.getText().toString().equals(kycInfoDt.getOtherAddressLineOne())) {
                            kycInfoDt.setOtherAddressLineOne(addressArbET.getText().toString());
                        }
                    }
                }
            }

            // Line two is optional in the two-language form: it is checked only when at least one
            // side has text, and only if one of its watchers has fired since the last reset.
            if ((addressEngET2.getText() != null && !addressEngET2.getText().toString().equals("")) || (addressArbET2.getText() != null && !addressArbET2.getText().toString().equals(""))) {
                if (addressFlag2 != null) {
                    if (!addressFlag2) {
                        // An unchanged English side marks the form invalid and continues, while an
                        // unchanged Arabic side below returns false at once.
                        if (!addressEngFlag2) {
                            addressEngLay2.setError(getResources().getString(R.string.english_arabic_fields_validation));
                            valid = false;
                        } else {
                            addressEngLay2.setError(null);
                        }

                        if (!addressArabicFlag2) {
                            addressArbLay2.setError(getResources().getString(R.string.english_arabic_fields_validation));
                            return false;
                        } else {
                            addressArbLay2.setError(null);
                        }
                    } else {
                        // Both line-two sides changed, so they are copied with the same language
                        // mapping as line one.
                        if (kycInfoDt.getAddressLangInd().equals("2")) {
                            if (!addressArbET2.getText().toString().equals(kycInfoDt.getAddressLineTwo())) {
                                kycInfoDt.setAddressLineTwo(addressArbET2.getText().toString());
                            }
                            if (!addressEngET2.getText().toString().equals(kycInfoDt.getOtherAddressLineTwo())) {
                                kycInfoDt.setOtherAddressLineTwo(addressEngET2.getText().toString());
                            }
                        } else {
                            if (!addressEngET2.getText().toString().equals(kycInfoDt.getAddressLineTwo())) {
                                kycInfoDt.setAddressLineTwo(addressEngET2.getText().toString());
                            }
                            if (!addressArbET2.getText().toString().equals(kycInfoDt.getOtherAddressLineTwo())) {
                                kycInfoDt.setOtherAddressLineTwo(addressArbET2.getText().toString());
                            }
                        }
                    }
                }
            }
        } else if (addressEngLayout.getVisibility() == View.VISIBLE) {
            // In the single-language address forms both lines are required, and the text always
            // goes to the primary line slots.
            if (addressEngET.getText() == null || addressEngET.getText().toString().equals("")) {
                addressEngLay.setError(getResources().getString(R.string.empty_field_vali));
                valid = false;
            } else {
                addressEngLay.setError(null);
                if (!addressEngET.getText().toString().equals(kycInfoDt.getAddressLineOne())) {
                    kycInfoDt.setAddressLineOne(addressEngET.getText().toString());
                }
            }
            // An empty line two returns false at once, even if line one already failed.
            if (addressEngET2.getText() == null || addressEngET2.getText().toString().equals("")) {
                addressEngLay2.setError(getResources().getString(R.string.empty_field_vali));
                return false;
            } else {
                addressEngLay2.setError(null);
                if (!addressEngET2.getText().toString().equals(kycInfoDt.getAddressLineTwo())) {
                    kycInfoDt.setAddressLineTwo(addressEngET2.getText().toString());
                }
            }
        } else if (addressArbLayout.getVisibility() == View.VISIBLE) {
            // Arabic-only counterpart of the block above: both lines required, and the text goes
            // to the primary slots.
            if (addressArbET.getText() == null || addressArbET.getText().toString().equals("")) {
                addressArbLay.setError(getResources().getString(R.string.empty_field_vali));
                valid = false;
            } else {
                addressArbLay.setError(null);
                if (!addressArbET.getText().toString().equals(kycInfoDt.getAddressLineOne())) {
                    kycInfoDt.setAddressLineOne(addressArbET.getText().toString());
                }
            }
            if (addressArbET2.getText() == null || addressArbET2.getText().toString().equals("")) {
                addressArbLay2.setError(getResources().getString(R.string.empty_field_vali));
                return false;
            } else {
                addressArbLay2.setError(null);
                if (!addressArbET2.getText().toString().equals(kycInfoDt.getAddressLineTwo())) {
                    kycInfoDt.setAddressLineTwo(addressArbET2.getText().toString());
                }
            }
        }
        return valid;
    }

    /**
     * Restores the country, governorate, city and building fields from the record each time the
     * fragment resumes; the street and address fields are not refreshed here.
     */
    @Override
    public void onResume() {
        super.onResume();
        countryET.setText(kycInfoDt.getCountryResidencyDesc() == null ? "" : kycInfoDt.getCountryResidencyDesc());
        governorateET.setText(kycInfoDt.getGovernateDesc() == null ? "" : kycInfoDt.getGovernateDesc());
        cityET.setText(kycInfoDt.getCityDesc() == null ? "" : kycInfoDt.getCityDesc());
        // bldNumET already has its watcher attached, so this setText fires it; a non-empty number
        // is written back unchanged and an empty one is ignored.
        bldNumET.setText(kycInfoDt.getBuildingNumber() != null ? kycInfoDt.getBuildingNumber() : "");
    }

}
