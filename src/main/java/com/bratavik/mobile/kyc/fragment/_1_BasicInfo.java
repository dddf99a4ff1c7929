/*
 * Shows one step of a multi-step form in which a customer's basic details are viewed and edited:
 * names, ID document, nationality, birth date and contact data. name() reads the record
 * (kycInfoDt) and the lookup lists (kycListsResp) from the fragment arguments. onCreateView and
 * nextIf use both without loading them, so name() must run first. onCreateView fills the views
 * from the record and reformats the stored dates. Spinner picks and date pickers update fields
 * shared with nextIf. When its checks pass, nextIf writes the form back into the same record and
 * swaps in the next step's fragment, passing the record and lists on.
 */
package com.bratavik.mobile.kyc.fragment;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.ListFilterAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.kyc.materialstepper.AbstractStep;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Of the AbstractStep hooks overridden here, name loads the step's data and nextIf validates,
 * saves and moves on. The others return fixed values, only log or do nothing.
 */
@SuppressWarnings("ALL")
public class _1_BasicInfo extends AbstractStep {
    private static final String TAG = _1_BasicInfo.class.getSimpleName();
    /**
     * Lookup lists (titles, countries, ID types, groups) that feed the spinners. They are set by
     * name() from the "KYCList" argument and handed to the next step unchanged.
     */
    public KycListsRespDT kycListsResp;

    /**
     * Reassigned once per spinner in onCreateView, so afterwards this holds only the groups
     * adapter. Each spinner keeps its own adapter.
     */
    public ListFilterAdapter listAdapter;
    /**
     * Key under which the test button stores clickCount * 2 in the step data for step number
     * clickCount.
     */
    private static final String NEXT_DATA = "next";
    /**
     * Bound in initView and filled in onCreateView from the session or from kycInfoDt. nextIf
     * reads several of them back.
     */
    private TextInputEditText customerTxt, branchTxt, nameLine1Txt, nameLine2Txt, nameLine1OtherTxt, nameLine2OtherTxt, cusFullNameArTxt, cusFullNameEnTxt, idTypeTxt, nationalityTxt, idNumberTxt, idIssueDateTxt, idExpiryDateTxt, idIssueCountryTxt, birthPlaceTxt, mobilePhoneTxt, telephoneTxt, emailTxt, dateOfBirthTxt;
    /**
     * Lookup drop-downs. A pick sets the matching Desc/Code field pair, and nextIf saves the code.
     */
    private BetterSpinner titleCodeSpinner, secNationaleSpinner, idTypeSpinner, idIssueCountrySpinner, groupSpinner;
    private ImageButton issueDateCalIcon, expDateCalIcon, birthDateCalIcon;

    /**
     * The record being edited. It is read from the "KYCInfo" argument in name(), used to fill the
     * form, changed in place by nextIf and passed to the next step.
     */
    private KycRespDT kycInfoDt;

    private String titleDesc;

    /**
     * Code of the title picked in titleCodeSpinner. It stays null until a pick, and while it is
     * null nextIf keeps the stored prefix.
     */
    private String titleCode;                       @Override
    public boolean isOptional() {
        // Returns false, so the step is marked not optional. Each call also logs at error level.
        Log.e(TAG, "isOptional: in is optional " );
        return false;
    }

    @Override
    public String optional() {
        return "";
    }


    /**
     * Each Desc/Code pair below that a spinner fills is set together on a pick. Only the codes are
     * written back in nextIf.
     */
    private String secNationalDesc;

    private String secNationalCode;

    private String idTypeDesc;

    private String idTypeCode;

    private String idIssueCountryDesc;

    private String idIssueCountryCode;

    private String birthPlaceDesc;

    private String birthPlaceCode;

    /**
     * These start at the current date and time and are not seeded from the loaded dates. A picker
     * opens on the calendar's value and writes the picked day back, so a second opening starts on
     * the last pick.
     */
    public final Calendar issueDateCalendar = Calendar.getInstance();

    public final Calendar expiryDateCalendar = Calendar.getInstance();

    public final Calendar birthDateCalendar = Calendar.getInstance();

    private String groupDesc;

    private String groupCode;

    /**
     * A fragment needs a public no-argument constructor so the system can recreate it; its data
     * comes through the arguments instead.
     */
    public _1_BasicInfo() {

    }

    /**
     * Starts at 1. onCreateView replaces it from saved state when there is some, and
     * onSaveInstanceState stores it.
     */
    private int clickCount = 1;
    /**
     * Key used both in the saved-state bundle and in the stepper extras.
     */
    private static final String CLICK = "click";
    /**
     * These hold the loaded dates in dd-MM-yyyy form, or as stored when they do not parse. They
     * stay "" when the stored date is empty.
     */
    private String finalIssueDate ="";
    private String finalExpDate ="";
    private String finalDOBDate ="";

    /**
     * Binds each field to its view in the inflated layout. It must run before onCreateView touches
     * any view; an id absent from the layout leaves its field null.
     */
    private void initView(View view) {
        customerTxt = view.findViewById(R.id.customerTxt);
        branchTxt = view.findViewById(R.id.branchTxt);
        nameLine1Txt = view.findViewById(R.id.nameLine1Txt);
        nameLine2Txt = view.findViewById(R.id.nameLine2Txt);
        nameLine1OtherTxt = view.findViewById(R.id.nameLine1OtherTxt);
        nameLine2OtherTxt = view.findViewById(R.id.nameLine2OtherTxt);
        cusFullNameArTxt = view.findViewById(R.id.cusFullNameArTxt);
        cusFullNameEnTxt = view.findViewById(R.id.cusFullNameEnTxt);
        nationalityTxt = view.findViewById(R.id.nationalityTxt);


        idNumberTxt = view.findViewById(R.id.idNumberTxt);
        idIssueDateTxt = view.findViewById(R.id.idIssueDateTxt);

        idExpiryDateTxt = view.findViewById(R.id.idExpiryDateTxt);

        birthPlaceTxt = view.findViewById(R.id.birthPlaceTxt);

        mobilePhoneTxt = view.findViewById(R.id.mobilePhoneTxt);
        telephoneTxt = view.findViewById(R.id.telephoneTxt);
        emailTxt = view.findViewById(R.id.emailTxt);

        dateOfBirthTxt = view.findViewById(R.id.dateOfBirthTxt);
        issueDateCalIcon = view.findViewById(R.id.idIssueDateCal);
        expDateCalIcon = view.findViewById(R.id.idExpiryDateCal);
        birthDateCalIcon = view.findViewById(R.id.idBirthDateCal);
        idTypeTxt = view.findViewById(R.id.idTypeTxt);
        idIssueCountryTxt = view.findViewById(R.id.idIssueCountryTxt);

        titleCodeSpinner = view.findViewById(R.id.titleCodeSpinner); // Drop Downs
        secNationaleSpinner = view.findViewById(R.id.secNationalitySpinner);
        idTypeSpinner = view.findViewById(R.id.idTypeSpinner);
        idIssueCountrySpinner = view.findViewById(R.id.idIssueCountrySpinner);
        groupSpinner = view.findViewById(R.id.groupSpinner);
    }


    /**
     * Writes the calendar as dd-MM-yyyy, the layout nextIf slices by position. For example, 9
     * March 1985 shows as "09-03-1985". Locale.US keeps the digits Western whatever the device
     * locale.
     */
    private void updateBirthdayLabel() {
        String myFormat = "dd-MM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        dateOfBirthTxt.setText(sdf.format(birthDateCalendar.getTime()));
    }//end updateBirthdayLabel
    /**
     * Same as updateBirthdayLabel, for the expiry calendar and label.
     */
    private void updateExpiryLabel() {
        String myFormat = "dd-MM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        idExpiryDateTxt.setText(sdf.format(expiryDateCalendar.getTime()));
    }//end updateExpiryLabel
    /**
     * Same as updateBirthdayLabel, for the issue calendar and label.
     */
    private void updateIssueLabel() {
        String myFormat = "dd-MM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        idIssueDateTxt.setText(sdf.format(issueDateCalendar.getTime()));
    }//end updateIssueLabel
    /**
     * Static entry point that redraws the given instance's issue label from its own calendar.
     */
    public static void refreshIssueLabel(_1_BasicInfo basicInfo){
        basicInfo.updateIssueLabel();
    }
    /**
     * Static entry point that redraws the given instance's expiry label from its own calendar.
     */
    public static void refreshExpiryLabel(_1_BasicInfo basicInfo){
        basicInfo.updateExpiryLabel();
    }

    /**
     * Returns a fixed HTML string that does not depend on the form's state.
     */
    @Override
    public String error() {
        return "<b>You must click!</b> <small>this is the condition!</small>";
    }//end error

    /**
     * Besides returning the title, this loads kycListsResp and kycInfoDt from the arguments. It
     * needs non-null arguments. A missing title gives the text "null", since it is joined to an
     * empty string.
     */
    @Override
    public String name() {
        kycListsResp = (KycListsRespDT) getArguments().getSerializable("KYCList");
        kycInfoDt = (KycRespDT) getArguments().getSerializable("KYCInfo");
        return "" + getArguments().getString("title");
    }

    /**
     * Checks every field and marks each failure with setError instead of stopping at the first, so
     * all problems show at once. Only when all pass does it copy the form into kycInfoDt, replace
     * the fragment and return true.
     */
    @Override
    public boolean nextIf() {
        boolean isNextable = true;
        Log.e(TAG, "nextIf: kycInfoDt.getPrefixDesc() "+kycInfoDt.getPrefixDesc() );
        Log.e(TAG, "nextIf: kycInfoDt.getPrefixDesc() "+kycInfoDt.getPrefix() );
        // A title is required only when none was picked and the stored prefix is null or blank. A
        // non-blank stored prefix counts as an answer.
        if (titleCode == null && (kycInfoDt.getPrefix()==null||kycInfoDt.getPrefix().trim().equals(""))){
            titleCodeSpinner.setError(getString(R.string.empty_field_vali)); isNextable = false;
        }else titleCodeSpinner.setError(null);


        // The mobile number is required, and text of only spaces counts as empty because of
        // trim().
        if ( mobilePhoneTxt.getText()==null || mobilePhoneTxt.getText().toString().trim().equals("") ){
            mobilePhoneTxt.setError(getString(R.string.empty_field_vali));
            isNextable=false;
        } else mobilePhoneTxt.setError(null);


        // The issue date is optional, but when present it must be exactly 10 characters in
        // dd-MM-yyyy layout. For example, "05-03-2015" splits into day 05, month 03 and year 2015.
        // Day above 31, month above 12 or year before 1990 is rejected. Non-digits in those slices
        // are rejected as well.
        if (idIssueDateTxt!=null && idIssueDateTxt.getText()!=null && !idIssueDateTxt.getText().toString().equals("")) {
            if (idIssueDateTxt.getText().toString().length() == 10) {
                String day = idIssueDateTxt.getText().toString().substring(0, 2);
                String month = idIssueDateTxt.getText().toString().substring(3, 5);
                String year = idIssueDateTxt.getText().toString().substring(6);
                // isDigitsOnly is tested first, and || stops at the first true test. So parseInt
                // only runs on digit strings, and a letter gives the date error instead of an
                // exception.
                if (!TextUtils.isDigitsOnly(day + month + year) || Integer.parseInt(day) > 31 || Integer.parseInt(month) > 12 || Integer.parseInt(year) < 1990) {
                    idIssueDateTxt.setFocusable(true);
                    idIssueDateTxt.setError(getString(R.string.msgValidDate));
                    isNextable = false;
                }
            } else {
                idIssueDateTxt.setError(getString(R.string.msgValidDate));
                isNextable = false;
            }
        }else
            idIssueDateTxt.setError(null);


        // Email is optional and is checked only when non-empty. A valid address clears an earlier
        // error.
        if (emailTxt != null && emailTxt.getText() != null && !emailTxt.getText().toString().equals("")) {
            if (!ResourceUtility.isValidEmailAddress(emailTxt.getText().toString())) {
                emailTxt.setFocusable(true);
                emailTxt.setError(getString(R.string.msgValidEmail));
                isNextable = false;
            } else
                emailTxt.setError(null);
        }

        // Same checks as the issue date, but with a year floor of 1900. For example, "15-06-1899"
        // is rejected and "15-06-1900" passes.
        if (dateOfBirthTxt!=null && dateOfBirthTxt.getText() != null &&  !dateOfBirthTxt.getText().toString().equals("")) {
            if (dateOfBirthTxt.getText().toString().length() == 10) {
                String day = dateOfBirthTxt.getText().toString().substring(0, 2);
                String month = dateOfBirthTxt.getText().toString().substring(3, 5);
                String year = dateOfBirthTxt.getText().toString().substring(6);
                if (!TextUtils.isDigitsOnly(day + month + year) || Integer.parseInt(day) > 31 || Integer.parseInt(month) > 12 || Integer.parseInt(year) < 1900) {
                    dateOfBirthTxt.setFocusable(true);
                    dateOfBirthTxt.setError(getString(R.string.msgValidDate));
                    isNextable = false;
                }
            } else {
                dateOfBirthTxt.setError(getString(R.string.msgValidDate));
                isNextable = false;
            }
        }




        // For each lookup field, a picked code wins. With no pick the stored value is kept, and
        // when both are null the field is set to null.
        if (isNextable){

            kycInfoDt.setPrefix(titleCode==null && kycInfoDt.getPrefix()!=null ? kycInfoDt.getPrefix() :titleCode);
            kycInfoDt.setSecondNationality(secNationalCode==null && kycInfoDt.getSecondNationality()!=null? kycInfoDt.getSecondNationality():secNationalCode);
            kycInfoDt.setNationality(kycInfoDt.getNationality());
            kycInfoDt.setIdType(idTypeCode==null && kycInfoDt.getIdType()!=null? kycInfoDt.getIdType():idTypeCode);
            // Free-text fields are saved as shown, and null text becomes "".
            kycInfoDt.setIdNumber(idNumberTxt.getText()==null ? "" : idNumberTxt.getText().toString());
            // Dates are saved as displayed: dd-MM-yyyy, not the dd/MM/yyyy form they were loaded
            // in, or as stored when that did not parse.
            kycInfoDt.setIdIssueDate( idIssueDateTxt.getText()==null ? "" : idIssueDateTxt.getText().toString());
            kycInfoDt.setMainDocExpDate( idExpiryDateTxt.getText()==null ? "" : idExpiryDateTxt.getText().toString());
            kycInfoDt.setIdIssueCountry(idIssueCountryCode==null && kycInfoDt.getIdIssueCountry()!=null? kycInfoDt.getIdIssueCountry():idIssueCountryCode);
            kycInfoDt.setBirthPlace(birthPlaceCode == null && kycInfoDt.getBirthPlace()!=null ? kycInfoDt.getBirthPlace() : birthPlaceCode);
            kycInfoDt.setMobileNumber(mobilePhoneTxt.getText()==null ? "" : mobilePhoneTxt.getText().toString());
            kycInfoDt.setTelephoneNumber(telephoneTxt.getText()==null ? "" : telephoneTxt.getText().toString());
            kycInfoDt.setEmail(emailTxt.getText()==null ? "" : emailTxt.getText().toString());
            kycInfoDt.setGroup(groupCode ==null && kycInfoDt.getGroup()!=null ? kycInfoDt.getGroup():groupCode);
            kycInfoDt.setDateOfBirth(dateOfBirthTxt.getText()!=null?dateOfBirthTxt.getText().toString():"");

            Log.e(TAG, "nextIf: Part One " + kycInfoDt.toString());

            // The updated record and the same lookup lists go to _2_ResidAddress under the same
            // keys this step's name() reads.
            final Bundle data = new Bundle();
            data.putSerializable("KYCInfo", kycInfoDt);
            data.putSerializable("KYCList", kycListsResp);
            Fragment fragment = new _2_ResidAddress();
            fragment.setArguments(data);
            // Replaces whatever fragment sits in kycEmpty. The transaction is not added to the
            // back stack, so Back does not restore this step through the fragment manager.
            getFragmentManager().beginTransaction().replace(R.id.kycEmpty, fragment).disallowAddToBackStack().commit();
        }
        return isNextable;
    }

    @Override
    public void onNext() {
        // Only prints to standard output.
        System.out.println("onNext");
    }

    @Override
    public void onPrevious() {
        // Only prints to standard output.
        System.out.println("onPrevious");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.kyc_1_basic_info, container, false);
        initView(view);

        // Asks the window to keep the soft keyboard hidden when this step appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SessionManager session = new SessionManager(getActivity());
        // Only the "customerNumber" entry of the session details is used below.
        HashMap<String, String> user = session.getSessionDetails();

        Button button = view.findViewById(R.id.button);
        // A saved count replaces the default of 1. If the bundle lacks the key, getInt returns 0.
        if (savedInstanceState != null) clickCount = savedInstanceState.getInt(CLICK, 0);
        button.setText(Html.fromHtml("Tap <b>" + clickCount + "</b>"));
        // Each tap raises clickCount, shows it and stores it in the stepper extras under CLICK. It
        // also puts twice the count under NEXT_DATA in the step data for that count: from 1, the
        // first tap stores 4 for step 2.
        button.setOnClickListener(view1 -> {
            Button b = (Button) view1;
            b.setText(Html.fromHtml("Tap <b>" + ++clickCount + "</b>"));
            stepper.getExtras().putInt(CLICK, clickCount);
            getStepDataFor(clickCount).putInt(NEXT_DATA, clickCount * 2);
        });

        // Non-empty remarks on the record are shown in an error dialog as soon as the view is
        // built.
        if (kycInfoDt.getRemarks() != null && !kycInfoDt.getRemarks().equals("")) {
            CustomDialog.showDialogError(getActivity(), kycInfoDt.getRemarks());
        }

        // Each stays null when its stored date is empty or fails to parse.
        Date issDbTempDate = null, expDbTempDate = null, dobDbTempDate = null;
        // Stored dates arrive as dd/MM/yyyy and are reformatted to dd-MM-yyyy to match the picker
        // labels and the checks in nextIf. For example, "07/11/2018" becomes "07-11-2018". A stored
        // date that does not parse is shown as it is, so nextIf keeps it. SimpleDateFormat is
        // lenient by default, so "32/01/2018" parses as 1 February 2018 and shows as "01-02-2018".
        if (kycInfoDt.getIdIssueDate() != null && !kycInfoDt.getIdIssueDate().equals("")) {
            SimpleDateFormat sdfIn = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            try {
                issDbTempDate = sdfIn.parse(kycInfoDt.getIdIssueDate());
            } catch (ParseException e) {
                e.printStackTrace();
                finalIssueDate = kycInfoDt.getIdIssueDate();
            }
            // Runs only when parsing succeeded. On failure, the catch has already kept the raw
            // stored text.
            if (issDbTempDate != null) {
                SimpleDateFormat sdfOut = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                finalIssueDate = sdfOut.format(issDbTempDate);
            }
        }
        if (kycInfoDt.getMainDocExpDate() != null && !kycInfoDt.getMainDocExpDate().equals("")) {
            // Same conversion as the issue date, for the expiry date.
            SimpleDateFormat sdfIn = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            try {
                expDbTempDate = sdfIn.parse(kycInfoDt.getMainDocExpDate());
            } catch (ParseException e) {
                e.printStackTrace();
                finalExpDate = kycInfoDt.getMainDocExpDate();
            }
            if (expDbTempDate != null) {
                SimpleDateFormat sdfOut = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                finalExpDate = sdfOut.format(expDbTempDate);
            }
        }
        if (kycInfoDt.getDateOfBirth() != null && !kycInfoDt.getDateOfBirth().equals("")) {
            // Same conversion as the issue date, for the date of birth.
            SimpleDateFormat sdfIn = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            try {
                dobDbTempDate = sdfIn.parse(kycInfoDt.getDateOfBirth());
            } catch (ParseException e) {
                e.printStackTrace();
                finalDOBDate = kycInfoDt.getDateOfBirth();
            }
            if (dobDbTempDate != null) {
                SimpleDateFormat sdfOut = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                finalDOBDate = sdfOut.format(dobDbTempDate);
            }
        }

        // Only the title adapter also receives the stored prefix description; the other adapters
        // get just their list.
        listAdapter = new ListFilterAdapter(getActivity(), kycListsResp.getTitles(), kycInfoDt.getPrefixDesc());
        titleCodeSpinner.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        // The position is used directly as an index into kycListsResp.getTitles(), so the
        // adapter's positions must match that list's order. The toast echoes the picked
        // description.
        titleCodeSpinner.setOnItemClickListener((parent, view12, position, id) -> {
            TextTabDT st = kycListsResp.getTitles().get(position);
            titleDesc = st.getDescription();
            titleCode = st.getTabEng();
            Toast.makeText(getActivity(), titleDesc, Toast.LENGTH_SHORT).show();
        });
        // The hint shows the stored description when there is one, otherwise the field label from
        // resources.
        titleCodeSpinner.setHint(kycInfoDt.getPrefixDesc()==null?
                requireActivity().getString(R.string.titleCodeLabel): kycInfoDt.getPrefixDesc()
        );
        // Context.getColor(int) exists only from API 23 (M), so older devices keep the default
        // hint colour.
        if (Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.M){
            titleCodeSpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }

        // The countries list feeds both this spinner and the ID issue country spinner, each with
        // its own adapter.
        listAdapter = new ListFilterAdapter(getActivity(), kycListsResp.getCountries());
        secNationaleSpinner.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        secNationaleSpinner.setOnItemClickListener((parent, view13, position, id) -> {
            // The position indexes the countries list, so the adapter must list countries in the
            // same order.
            TextTabDT st = kycListsResp.getCountries().get(position);
            secNationalDesc = st.getDescription();
            secNationalCode = st.getTabEng();
        });
        secNationaleSpinner.setHint(kycInfoDt.getSecondNationalityDesc()==null?
                requireActivity().getString(R.string.secNationaleLabel):kycInfoDt.getSecondNationalityDesc()
        );
        if (Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.M){
            secNationaleSpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }

        // Unlike the other spinners, this one gets no notifyDataSetChanged call after setAdapter.
        listAdapter = new ListFilterAdapter(getActivity(), kycListsResp.getIdTypes());
        idTypeSpinner.setAdapter(listAdapter);
        if (kycInfoDt!=null) {
            idTypeSpinner.setOnItemClickListener((parent, view15, position, id) -> {
                // The position indexes the ID types list, so the adapter's order must match it.
                TextTabDT st = kycListsResp.getIdTypes().get(position);
                idTypeDesc = st.getDescription();
                idTypeCode = st.getTabEng();
            });
        }
        idTypeSpinner.setHint(kycInfoDt.getIdTypeDesc()==null?
                requireActivity().getString(R.string.idNumberLabel):kycInfoDt.getIdTypeDesc()
        );
        if (Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.M){
            idTypeSpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }

        listAdapter = new ListFilterAdapter(getActivity(), kycListsResp.getCountries());
        idIssueCountrySpinner.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        idIssueCountrySpinner.setOnItemClickListener((parent, view14, position, id) -> {
            // Uses the same countries list as the second nationality spinner, indexed by position.
            TextTabDT st = kycListsResp.getCountries().get(position);
            idIssueCountryDesc = st.getDescription();
            idIssueCountryCode = st.getTabEng();
        });
        idIssueCountrySpinner.setHint(kycInfoDt.getIdIssueCountryDesc()==null?
                requireActivity().getString(R.string.idIssueCountryLabel):kycInfoDt.getIdIssueCountryDesc()
        );
        if (Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.M){
            idIssueCountrySpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }

        listAdapter = new ListFilterAdapter(getActivity(), kycListsResp.getGroups());
        groupSpinner.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        groupSpinner.setOnItemClickListener((parent, view16, position, id) -> {
            // The position indexes the groups list, so the adapter must keep the list's order.
            TextTabDT st = kycListsResp.getGroups().get(position);
            groupDesc = st.getDescription();
            groupCode = st.getTabEng();
        });
        groupSpinner.setHint(kycInfoDt.getGroupDesc()==null?
                requireActivity().getString(R.string.groupLabel):kycInfoDt.getGroupDesc()
        );
        if (Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.M){
            groupSpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }

        // The customer number comes from the session, not from kycInfoDt.
        customerTxt.setText(user.get("customerNumber")==null? "" : user.get("customerNumber"));
        branchTxt.setText(kycInfoDt.getBranchDesc()== null ? "" : kycInfoDt.getBranchDesc());
        nameLine1Txt.setText(kycInfoDt.getNameLine1() == null ? "" : kycInfoDt.getNameLine1());
        nameLine2Txt.setText(kycInfoDt.getNameLine2() == null ? "" : kycInfoDt.getNameLine2());
        nameLine1OtherTxt.setText(kycInfoDt.getNameLine1Oth() == null ? "" : kycInfoDt.getNameLine1Oth());
        nameLine2OtherTxt.setText(kycInfoDt.getNameLine2Oth() == null ? "" : kycInfoDt.getNameLine2Oth());
        cusFullNameArTxt.setText(kycInfoDt.getCustomerNameAr()== null ? "" : kycInfoDt.getCustomerNameAr());
        cusFullNameEnTxt.setText(kycInfoDt.getCustomerNameEn()== null ? "" : kycInfoDt.getCustomerNameEn());
        nationalityTxt.setText(kycInfoDt.getNationalityDesc() == null ? "" : kycInfoDt.getNationalityDesc());
        idNumberTxt.setText(kycInfoDt.getIdNumber() == null ? "" : kycInfoDt.getIdNumber());
        // These take the reformatted dd-MM-yyyy strings prepared above, or the raw text when
        // parsing failed.
        idIssueDateTxt.setText(finalIssueDate);
        idExpiryDateTxt.setText(finalExpDate);
        birthPlaceTxt.setText(kycInfoDt.getBirthPlace()==null ? "" : kycInfoDt.getBirthPlace());
        mobilePhoneTxt.setText(kycInfoDt.getMobileNumber()==null ? "" : kycInfoDt.getMobileNumber());
        telephoneTxt.setText(kycInfoDt.getTelephoneNumber()==null ? "" : kycInfoDt.getTelephoneNumber());
        emailTxt.setText(kycInfoDt.getEmail()==null ? "" : kycInfoDt.getEmail());
        dateOfBirthTxt.setText(finalDOBDate);
        // These show stored descriptions. nextIf never reads them back; it saves the picked codes
        // or the stored values.
        idTypeTxt.setText(kycInfoDt.getIdTypeDesc()==null ? "" : kycInfoDt.getIdTypeDesc());
        idIssueCountryTxt.setText(kycInfoDt.getIdIssueCountryDesc()==null?"" : kycInfoDt.getIdIssueCountryDesc());

        //Date picker and calendar
        DatePickerDialog.OnDateSetListener issueDateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, like Calendar.MONTH, so it is stored directly.
                // Picking March gives 2, which the label then shows as "03".
                issueDateCalendar.set(Calendar.YEAR, year);
                issueDateCalendar.set(Calendar.MONTH, monthOfYear);
                issueDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateIssueLabel();
            }
        };

        issueDateCalIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens on the calendar's current value: today on the first opening,
                // later the last picked date.
                new DatePickerDialog(requireActivity(), issueDateListener, issueDateCalendar
                        .get(Calendar.YEAR), issueDateCalendar.get(Calendar.MONTH),
                        issueDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        DatePickerDialog.OnDateSetListener expiryDateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Same handling as the issue date listener, for the expiry calendar.
                expiryDateCalendar.set(Calendar.YEAR, year);
                expiryDateCalendar.set(Calendar.MONTH, monthOfYear);
                expiryDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateExpiryLabel();
            }
        };

        expDateCalIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens on the expiry calendar's current value.
                new DatePickerDialog(requireActivity(), expiryDateListener, expiryDateCalendar
                        .get(Calendar.YEAR), expiryDateCalendar.get(Calendar.MONTH),
                        expiryDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        DatePickerDialog.OnDateSetListener birthDateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Same handling as the issue date listener, for the birth date calendar.
                birthDateCalendar.set(Calendar.YEAR, year);
                birthDateCalendar.set(Calendar.MONTH, monthOfYear);
                birthDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateBirthdayLabel();
            }
        };

        birthDateCalIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens on the birth date calendar's current value, which starts at today rather
                // than at the loaded date of birth.
                new DatePickerDialog(requireActivity(), birthDateListener, birthDateCalendar
                        .get(Calendar.YEAR), birthDateCalendar.get(Calendar.MONTH),
                        birthDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves clickCount so that onCreateView can restore it after the fragment is recreated.
        outState.putInt(CLICK, clickCount);
    }

    /**
     * Does nothing when the step becomes visible.
     */
    @Override
    public void onStepVisible() {

    }
}
