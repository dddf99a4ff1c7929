/*
 * Shows one customer's stored KYC personal details in a form, lets the user unlock single fields
 * to change them, and then moves on to the contact-details step. onCreateView reads the model and
 * the lookup lists from the fragment arguments, fills the fields, and attaches listeners; the
 * spinner and radio listeners only record choices in fields of this fragment. validation later
 * copies those choices and any changed text into the same model object, and decides from the ID
 * expiry date whether Next may proceed. onResume refills the text fields from the model, so text
 * typed but not yet copied by validation is replaced whenever the fragment resumes. An error code
 * of "942" makes the screen read-only and lets validation pass without copying anything.
 */
package com.bratavik.mobile.customerinfo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.ListFilterAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.kyc.FatcaDateRespDT;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.kyc.PoliticalDataRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class _1_CustomerPersonalInfo extends Fragment {


    /**
     * Used as the log tag and passed to the host activity's highlightTab to mark this step's tab.
     */
    private static final String TAG = "_1_CustomerPersonalInfo";

    private TextInputLayout professionLay, secNatLay, idCardExpLay, idTypeLay;
    private TextInputEditText nameET, workAddressArbET, annualSalaryET, professionET, secNatET, IdCardET, IdCardExpET, idTypeET;
    /**
     * Each edit button unlocks its neighbouring input. Text fields are enabled, spinner-backed
     * fields swap their layout for the spinner, the expiry button reveals the calendar button, and
     * the radio groups get their buttons enabled.
     */
    private ImageButton workAddressArbEdit, professionEdit, annualSalaryEdit, secNatEdit, IdCardEdit, IdCardExpEdit, IdCardExpCal, politicalHelp, politicalEdit, idTypeEdit;
    private ImageButton fatcaHelp, fatcaEdit;
    private BetterSpinner professionSpinner, secNatSpinner, idTypeSpinner;
    private RadioGroup politicalRG, fatcaRG;
    private RadioButton noPoliticalRB, yesPoliticalRB, noFatcaRB, yesFatcaRB;
    private IButton nextBTN;
    /**
     * Model read from the "DT" argument; validation changes it in place, and it is then handed to
     * the next step.
     */
    private KycRespDT kycInfoDt;
    /**
     * Lookup lists for the profession, second-nationality and ID-type spinners, read from the
     * "ListDT" argument.
     */
    private KycListsRespDT kycListsRespDT;
    /**
     * Pending spinner choices and radio flags. They stay null until the user picks something, and
     * validation treats null as "no change". Codes come from getTabEng and descriptions from
     * getDescription.
     */
    private String professionCode = null, professionDesc, secNationalCode = null, secNationalDesc, USCitizenFlag = null, politicalFlag = null, IdTypeCode = null, IdTypeDesc;
    private ListFilterAdapter adapter;
    /**
     * Forwarded to the next fragment under "fatca" and "political", with "1" for yes and "0" for
     * no. They are seeded from the loaded model, updated by the radio listeners, and stay null
     * when the model had no entry and nothing was picked.
     */
    private String fatcaVlaue = null, politicalValue = null;
    /**
     * Read from the "isLoginFlag" argument; when true, a dialog offers to leave for the dashboard.
     */
    private Boolean isLoginFlag;
    /**
     * Set to true only when the loaded FATCA entry has a flag other than "1".
     */
    public boolean fatcaNoSelected = false;
    /**
     * Backs the date picker. It holds the fragment's creation time until a date is picked, then
     * keeps the last picked date, so reopening the picker starts there.
     */
    public final Calendar expiryCalendar = Calendar.getInstance();
    private TextView workAddressLabel;
    /**
     * addressLangInd decides which of these two rows shows, and validation reads the company name
     * from whichever one is visible.
     */
    private LinearLayout workAddressArbLinearLayout, workAddressEndLinearLayout;
    private TextInputEditText workAddressEngET;
    private ImageButton workAddressEngEdit;


    /**
     * Returns true when the date typed in the expiry field is before today. Today is formatted and
     * re-parsed with the same dd/MM/yyyy pattern, which drops the time of day, so an expiry equal
     * to today does not count as expired. At 10:30, both sides become that day's midnight and
     * before() is false. Text that cannot be parsed prints a stack trace and returns false, which
     * the callers treat as not expired.
     */
    private boolean checkDate() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat smf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String string_todayDate = smf.format(now.getTime());
        Date todayDate = null;

        try {
            todayDate = smf.parse(string_todayDate);
            if (smf.parse(IdCardExpET.getText().toString()).before(todayDate)) {
                Log.e(TAG, "checkDate: ######### issuee ");
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return false;
    }
    /**
     * Binds every view field from the inflated layout, so it must run before onCreateView touches
     * any view. The Arabic work address uses the ids workAddressET and workAddressEdit, and the
     * two address rows and their label use linearOne, linearEleven and labelOne.
     */
    private void initView(View v) {
        professionLay = (TextInputLayout) v.findViewById(R.id.professionLay);
        secNatLay = (TextInputLayout) v.findViewById(R.id.secNatLay);
        idCardExpLay = (TextInputLayout) v.findViewById(R.id.IdCardExpLay);
        nameET = (TextInputEditText) v.findViewById(R.id.nameET);
        workAddressArbET = (TextInputEditText) v.findViewById(R.id.workAddressET);
        annualSalaryET = (TextInputEditText) v.findViewById(R.id.annualSalaryET);
        professionET = (TextInputEditText) v.findViewById(R.id.professionET);
        secNatET = (TextInputEditText) v.findViewById(R.id.secNatET);
        IdCardET = (TextInputEditText) v.findViewById(R.id.IdCardET);
        IdCardExpET = (TextInputEditText) v.findViewById(R.id.IdCardExpET);
        workAddressArbEdit = (ImageButton) v.findViewById(R.id.workAddressEdit);
        professionEdit = (ImageButton) v.findViewById(R.id.professionEdit);
        annualSalaryEdit = (ImageButton) v.findViewById(R.id.annualSalaryEdit);
        secNatEdit = (ImageButton) v.findViewById(R.id.secNatEdit);
        IdCardEdit = (ImageButton) v.findViewById(R.id.IdCardEdit);
        IdCardExpEdit = (ImageButton) v.findViewById(R.id.IdCardExpEdit);
        IdCardExpCal = (ImageButton) v.findViewById(R.id.IdCardExpCal);
        politicalHelp = (ImageButton) v.findViewById(R.id.politicalHelp);
        politicalEdit = (ImageButton) v.findViewById(R.id.politicalEdit);
        fatcaHelp = (ImageButton) v.findViewById(R.id.fatcaHelp);
        fatcaEdit = (ImageButton) v.findViewById(R.id.fatcaEdit);
        professionSpinner = (BetterSpinner) v.findViewById(R.id.professionSpinner);
        secNatSpinner = (BetterSpinner) v.findViewById(R.id.secNatSpinner);
        politicalRG = (RadioGroup) v.findViewById(R.id.politicalRG);
        fatcaRG = (RadioGroup) v.findViewById(R.id.fatcaRG);
        noPoliticalRB = (RadioButton) v.findViewById(R.id.noRB);
        yesPoliticalRB = (RadioButton) v.findViewById(R.id.yesRB);
        noFatcaRB = (RadioButton) v.findViewById(R.id.nofatcaRB);
        yesFatcaRB = (RadioButton) v.findViewById(R.id.yesfatcaRB);
        idTypeET = (TextInputEditText) v.findViewById(R.id.idTypeET);
        idTypeEdit = (ImageButton) v.findViewById(R.id.idTypeEdit);
        idTypeSpinner = (BetterSpinner) v.findViewById(R.id.idTypeSpinner);
        idTypeLay = (TextInputLayout) v.findViewById(R.id.idTypeLay);
        nextBTN = (IButton) v.findViewById(R.id.nextBTN);
        workAddressLabel = (TextView) v.findViewById(R.id.labelOne);
        workAddressArbLinearLayout = (LinearLayout) v.findViewById(R.id.linearOne);
        workAddressEndLinearLayout = (LinearLayout) v.findViewById(R.id.linearEleven);
        workAddressEngET = (TextInputEditText) v.findViewById(R.id.workAddressEngET);
        workAddressEngEdit = (ImageButton) v.findViewById(R.id.workAddressEngEdit);

    }

    /**
     * Method to Update the label
     */
    private void updateExpiryLabel() {
        // Uses the same dd/MM/yyyy pattern that validation and checkDate parse, so a picked date
        // always has the ten characters validation requires; 5 Nov 2031 becomes "05/11/2031".
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        IdCardExpET.setText(format.format(expiryCalendar.getTime()));
    }

    /**
     * Method to validate the data were not correct
     *
     * @return boolean
     */
    private boolean validation() {
        // Returns whether Next may proceed, copying changes into kycInfoDt on the way. Error code
        // "942" returns true before anything is copied. Otherwise only the ID expiry block sets
        // the result; the other sections update the model but never make it false.
        if ("942".equals(kycInfoDt.getErrorCode())) {
            return true;
        }

        boolean flag = false;


        // The company name comes from whichever address row is visible. If the model has a
        // non-empty name, the field is copied whenever it differs; if not, only a non-empty field
        // is copied. A stored "Office A" with an empty field becomes "", while a stored null with
        // an empty field stays null.
        if (workAddressArbLinearLayout.getVisibility() == View.VISIBLE) {
            if (kycInfoDt.getCompanyName() != null && !kycInfoDt.getCompanyName().equals("") ? !workAddressArbET.getText().toString().equals(kycInfoDt.getCompanyName()) :
                    workAddressArbET.getText() != null && !workAddressArbET.getText().toString().equals("")) {
                kycInfoDt.setCompanyName(workAddressArbET.getText().toString());
            }
        } else if (workAddressEndLinearLayout.getVisibility() == View.VISIBLE) {
            if (kycInfoDt.getCompanyName() != null && !kycInfoDt.getCompanyName().equals("") ? !workAddressEngET.getText().toString().equals(kycInfoDt.getCompanyName()) :
                    workAddressEngET.getText() != null && !workAddressEngET.getText().toString().equals("")) {
                kycInfoDt.setCompanyName(workAddressEngET.getText().toString());
            }
        }
        /**
         * profession
         */
        if (professionCode != null && !professionCode.equals(kycInfoDt.getProfession())) {
            kycInfoDt.setProfession(professionCode);
            kycInfoDt.setProfessionDesc(professionDesc);

        }

        /**
         * annualSalaryET
         */
        if (kycInfoDt.getAnnualSalary() != null && !kycInfoDt.getAnnualSalary().equals("") ? !annualSalaryET.getText().toString().equals(kycInfoDt.getAnnualSalary()) :
                annualSalaryET.getText() != null && !annualSalaryET.getText().toString().equals("")) {
            kycInfoDt.setAnnualSalary(annualSalaryET.getText().toString());
        }


        /**
         * Second Nationality
         */
        if (secNationalCode != null && !secNationalCode.equals(kycInfoDt.getSecondNationality())) {
            kycInfoDt.setSecondNationality(secNationalCode);
            kycInfoDt.setSecondNationalityDesc(secNationalDesc);
        }

        /**
         * ID Type
         */

        if (IdTypeCode != null && !IdTypeCode.equals(kycInfoDt.getIdType())) {
            kycInfoDt.setIdType(IdTypeCode);
            kycInfoDt.setIdTypeDesc(IdTypeDesc);
        }


        /**
         * ID Card
         */
        if (kycInfoDt.getIdNumber() != null && !kycInfoDt.getIdNumber().equals("") ? !IdCardET.getText().toString().equals(kycInfoDt.getIdNumber()) :
                IdCardET.getText() != null && !IdCardET.getText().toString().equals("")) {
            kycInfoDt.setIdNumber(IdCardET.getText().toString());
        }


        /**
         * ID Card EXP
         */
        if (kycInfoDt.getMainDocExpDate() != null && !kycInfoDt.getMainDocExpDate().equals("")) {
            if (IdCardExpET.getText().toString().equals(kycInfoDt.getMainDocExpDate())) {
                idCardExpLay.setError(null);
                flag = true;
            } else {
                // A changed, non-empty field is stored only after passing the format, range and
                // past-date checks below; otherwise the layout shows an error and the result is
                // false.
                if (IdCardExpET != null && IdCardExpET.getText() != null && !IdCardExpET.getText().toString().equals("")) {
                    if (IdCardExpET.getText().toString().length() == 10) {
                        // For "05/11/2031" this gives day "05", month "11" and year "2031". Non-digits
                        // in these positions are rejected as well.
                        String day = IdCardExpET.getText().toString().substring(0, 2);
                        String month = IdCardExpET.getText().toString().substring(3, 5);
                        String year = IdCardExpET.getText().toString().substring(6);

                        idCardExpLay.setError(null);

                        // "31/12/2030" passes these checks. "32/01/2030" fails on the day,
                        // "15/13/2030" on the month and "01/01/1989" on the year, each showing
                        // msgValidDate.
                        if (!TextUtils.isDigitsOnly(day + month + year) || Integer.parseInt(day) > 31 || Integer.parseInt(month) > 12 || Integer.parseInt(year) < 1990) {
                            idCardExpLay.setError(getString(R.string.msgValidDate));
                            flag = false;
                        } else {
                            // checkDate returning true means the date has passed. For example,
                            // "01/01/2000" clears the range checks but is rejected here with
                            // id_expiry_error and is not stored.
                            if (!checkDate()) {
                                kycInfoDt.setMainDocExpDate(IdCardExpET.getText().toString());
                                idCardExpLay.setError(null);
                                flag = true;
                            } else {
                                Log.e(TAG, "validation: its before todayyy");
                                idCardExpLay.setError(getString(R.string.id_expiry_error));
                                flag = false;

                            }


                        }
                    } else {
                        idCardExpLay.setError(getString(R.string.msgValidDate));
                        flag = false;
                    }
                } else {
                    // Clearing a stored date is accepted and stores "" in place of the old value.
                    kycInfoDt.setMainDocExpDate(IdCardExpET.getText().toString());
                    idCardExpLay.setError(null);
                    flag = true;
                }
            }
        } else {

            // With no stored date, a non-empty field goes through the same checks as above. An
            // empty field passes and leaves the model untouched.
            if (IdCardExpET != null && IdCardExpET.getText() != null && !IdCardExpET.getText().toString().equals("")) {
                if (IdCardExpET.getText().toString().length() == 10) {
                    String day = IdCardExpET.getText().toString().substring(0, 2);
                    String month = IdCardExpET.getText().toString().substring(3, 5);
                    String year = IdCardExpET.getText().toString().substring(6);

                    idCardExpLay.setError(null);

                    if (!TextUtils.isDigitsOnly(day + month + year) || Integer.parseInt(day) > 31 || Integer.parseInt(month) > 12 || Integer.parseInt(year) < 1990) {
                        idCardExpLay.setError(getString(R.string.msgValidDate));
                        flag = false;
                    } else {
                        if (!checkDate()) {
                            kycInfoDt.setMainDocExpDate(IdCardExpET.getText().toString());
                            idCardExpLay.setError(null);
                            flag = true;
                        } else {
                            idCardExpLay.setError(getString(R.string.id_expiry_error));
                            flag = false;

                        }
                    }
                } else {
                    idCardExpLay.setError(getString(R.string.msgValidDate));
                    flag = false;
                }
            } else {
                idCardExpLay.setError(null);
                flag = true;
            }
        }

        /**
         * Fatca
         */
        if (kycInfoDt.getFatcaDate() != null && kycInfoDt.getFatcaDate().size() > 0 && kycInfoDt.getFatcaDate().get(0).getAmericanFlag() != null) {
            if (USCitizenFlag != null && USCitizenFlag.equals("0")) {
                kycInfoDt.setFatcaDate(null);
            }
        } else {
            if (USCitizenFlag != null && USCitizenFlag.equals("1")) {
                FatcaDateRespDT fatca = new FatcaDateRespDT();
                fatca.setAmericanFlag(USCitizenFlag);
                List<FatcaDateRespDT> list = new ArrayList<>();
                list.add(fatca);
                kycInfoDt.setFatcaDate(list);
            }
        }


        /**
         * politicalDT
         */
        if (kycInfoDt.getPoliticalData() != null && kycInfoDt.getPoliticalData().size() > 0) {
            if (politicalFlag != null && politicalFlag.equals("0")) {
                kycInfoDt.setPoliticalData(null);
            }
        } else {
            if (politicalFlag != null && politicalFlag.equals("1")) {
                PoliticalDataRespDT politicalDT = new PoliticalDataRespDT();
                List<PoliticalDataRespDT> list = new ArrayList<>();
                list.add(politicalDT);
                kycInfoDt.setPoliticalData(list);
            }
        }


        return flag;
    }

    /**
     * The order matters here. Arguments are read before any field is filled, and the radio groups
     * are checked from the model before their listeners are attached, so the initial check does
     * not set USCitizenFlag or politicalFlag. The Next handler is the only path shown that runs
     * validation.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.customer_personal_details, container, false);
        initView(v);


        ((CustomerInformation) getActivity()).highlightTab(_1_CustomerPersonalInfo.TAG);

        // Held in a one-element array so the Next lambda can replace the Bundle, because a lambda
        // cannot assign to the local variable itself.
        final Bundle[] bundle = {getArguments()};
        /**
         * Get the Data from previous fragment.
         */
        if (bundle[0] != null) {
            kycInfoDt = ((KycRespDT) bundle[0].getSerializable("DT"));
            kycListsRespDT = ((KycListsRespDT) bundle[0].getSerializable("ListDT"));
            isLoginFlag = (Boolean) bundle[0].getSerializable("isLoginFlag");
        }

        // For "942", every edit button is disabled and given the disabled icon, and the error
        // message is shown through showDialogSuccess; validation then passes without copying
        // anything.
        if (kycInfoDt != null && "942".equals(kycInfoDt.getErrorCode())) {

            workAddressArbEdit.setEnabled(false);
            workAddressEngEdit.setEnabled(false);
            professionEdit.setEnabled(false);
            annualSalaryEdit.setEnabled(false);
            secNatEdit.setEnabled(false);
            IdCardEdit.setEnabled(false);
            IdCardExpEdit.setEnabled(false);
            politicalEdit.setEnabled(false);
            fatcaEdit.setEnabled(false);
            idTypeEdit.setEnabled(false);

            workAddressArbEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            workAddressEngEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            professionEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            annualSalaryEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            secNatEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            IdCardEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            IdCardExpEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            politicalEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            fatcaEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            idTypeEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));

            CustomDialog.showDialogSuccess(getActivity(), kycInfoDt.getErrorMessage());
        }

        // Non-empty remarks are shown in an error dialog, which does not block the form.
        if (kycInfoDt.getRemarks() != null && !kycInfoDt.getRemarks().equals("")) {
            CustomDialog.showDialogError(getActivity(), kycInfoDt.getRemarks());
        }

        // Yes opens AccountsDashboard with NEW_TASK and CLEAR_TOP and finishes the host activity.
        // No just closes the dialog and leaves the form usable.
        if (isLoginFlag) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getResources().getString(R.string.infoCorrectLabel))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(getActivity(),
                                    AccountsDashboard.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            getActivity().finish();
                        }
                    }).setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert).show();
        }

        Log.e(TAG, "onCreateView: kycInfoDt.getProfessionDesc() " + kycInfoDt.getProfessionDesc());

        /**
         *Set Data To Fields
         */
        nameET.setText(kycInfoDt.getNameLine1() == null && kycInfoDt.getNameLine2() == null ? "" : kycInfoDt.getNameLine1() + " " + kycInfoDt.getNameLine2());
        // Both address fields get the same company name; the check below decides which row is
        // shown.
        workAddressArbET.setText(kycInfoDt.getCompanyName() == null ? "" : kycInfoDt.getCompanyName());
        workAddressEngET.setText(kycInfoDt.getCompanyName() == null ? "" : kycInfoDt.getCompanyName());
        professionET.setText(kycInfoDt.getProfessionDesc() == null ? "" : kycInfoDt.getProfessionDesc());
        annualSalaryET.setText(kycInfoDt.getAnnualSalary() == null ? "" : kycInfoDt.getAnnualSalary());
        secNatET.setText(kycInfoDt.getSecondNationalityDesc() == null ? "" : kycInfoDt.getSecondNationalityDesc());
        IdCardET.setText(kycInfoDt.getIdNumber() == null ? "" : kycInfoDt.getIdNumber());
        IdCardExpET.setText(kycInfoDt.getMainDocExpDate() == null ? "" : kycInfoDt.getMainDocExpDate());
        idTypeET.setText(kycInfoDt.getIdTypeDesc() != null ? kycInfoDt.getIdTypeDesc() : "");


        // Any value other than "2" switches to the English row and its hint; for "2", nothing is
        // changed here.
        if (!kycInfoDt.getAddressLangInd().equals("2")) {
            workAddressLabel.setHint(getString(R.string.work_address_eng_label));
            workAddressEndLinearLayout.setVisibility(View.VISIBLE);
            workAddressArbLinearLayout.setVisibility(View.GONE);
        }


        // A loaded flag of "1" selects Yes; any other non-null flag selects No and sets
        // fatcaNoSelected. A missing entry or a null flag leaves the group unchecked and
        // fatcaVlaue null.
        if (kycInfoDt.getFatcaDate() != null && kycInfoDt.getFatcaDate().size() > 0 && kycInfoDt.getFatcaDate().get(0).getAmericanFlag() != null) {
            if (kycInfoDt.getFatcaDate().get(0).getAmericanFlag().equals("1")) {
                fatcaRG.check(R.id.yesfatcaRB);
                fatcaVlaue = "1";
            } else {
                fatcaRG.check(R.id.nofatcaRB);
                fatcaNoSelected = true;
                fatcaVlaue = "0";
            }
        }

        // The first political entry counts as No when its full name, income, job description and
        // relative degree are all null; if any one of them is set, it counts as Yes.
        if (kycInfoDt.getPoliticalData() != null && kycInfoDt.getPoliticalData().size() > 0) {
            if (kycInfoDt.getPoliticalData().get(0).getPoliFullName() == null && kycInfoDt.getPoliticalData().get(0).getPoliIncome() == null &&
                    kycInfoDt.getPoliticalData().get(0).getPoliJobDesc() == null && kycInfoDt.getPoliticalData().get(0).getRelativeDegreeDesc() == null) {
                politicalRG.check(R.id.noRB);
                politicalValue = "0";
            } else {
                politicalRG.check(R.id.yesRB);
                politicalValue = "1";
            }
        }

        /**
         * Get the the spinner Adapters
         */
        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getProfs());
        // The adapter field is reused for each of the three spinners. Each item listener looks its
        // position up in the same list it gave the adapter, and stores the code and description
        // for validation.
        professionSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        professionSpinner.setOnItemClickListener((parent, view, position, rowId) -> {
            TextTabDT prof = kycListsRespDT.getProfs().get(position);
            professionDesc = prof.getDescription();
            professionCode = prof.getTabEng();
        });

        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getCountries());
        secNatSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        secNatSpinner.setOnItemClickListener((parent, view, position, rowId) -> {
            TextTabDT sec = kycListsRespDT.getCountries().get(position);
            secNationalDesc = sec.getDescription();
            secNationalCode = sec.getTabEng();
        });


        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getIdTypes());
        idTypeSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        idTypeSpinner.setOnItemClickListener((parent, view, position, rowId) -> {
            TextTabDT id = kycListsRespDT.getIdTypes().get(position);
            IdTypeDesc = id.getDescription();
            IdTypeCode = id.getTabEng();
        });


        // Each radio listener keeps two copies: the flag drives validation's model update, and the
        // value is forwarded to the next step.
        politicalRG.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.noRB:
                    politicalFlag = "0";
                    politicalValue = "0";
                    break;
                case R.id.yesRB:
                    politicalFlag = "1";
                    politicalValue = "1";
                    break;
            }
        });


        fatcaRG.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.nofatcaRB:
                    USCitizenFlag = "0";
                    fatcaVlaue = "0";
                    break;
                case R.id.yesfatcaRB:
                    USCitizenFlag = "1";
                    fatcaVlaue = "1";
                    break;
            }
        });

        // The edit buttons only unlock input; nothing reaches the model until validation runs on
        // Next.
        workAddressArbEdit.setOnClickListener(view -> {
            workAddressArbET.setEnabled(true);
            workAddressArbET.requestFocus();
        });

        workAddressEngEdit.setOnClickListener(view -> {
            workAddressEngET.setEnabled(true);
            workAddressEngET.requestFocus();
        });

        // Spinner-backed fields swap the read-only layout for the spinner; nothing here switches
        // them back.
        professionEdit.setOnClickListener(view -> {
            professionSpinner.setVisibility(View.VISIBLE);
            professionLay.setVisibility(View.GONE);
        });
        annualSalaryEdit.setOnClickListener(view -> {
            annualSalaryET.setEnabled(true);
            annualSalaryET.requestFocus();
        });
        secNatEdit.setOnClickListener(view -> {
            secNatSpinner.setVisibility(View.VISIBLE);
            secNatLay.setVisibility(View.GONE);
        });
        idTypeEdit.setOnClickListener(view -> {
            idTypeSpinner.setVisibility(View.VISIBLE);
            idTypeLay.setVisibility(View.GONE);
        });
        IdCardEdit.setOnClickListener(view -> {
            IdCardET.setEnabled(true);
            IdCardET.requestFocus();
        });
        // Hides itself and reveals the calendar button that opens the date picker.
        IdCardExpEdit.setOnClickListener(view -> {
            IdCardExpCal.setVisibility(View.VISIBLE);
            IdCardExpEdit.setVisibility(View.GONE);
        });

        // DatePicker months are 0-based like Calendar.MONTH, so the values go straight in. Picking
        // 5 Nov 2031 arrives as 2031, 10, 5 and is shown as "05/11/2031".
        final DatePickerDialog.OnDateSetListener open = (view, year, monthOfYear, dayOfMonth) -> {
            expiryCalendar.set(Calendar.YEAR, year);
            expiryCalendar.set(Calendar.MONTH, monthOfYear);
            expiryCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateExpiryLabel();
        };

        // The picker opens on expiryCalendar's date, not on the date already shown in the field.
        IdCardExpCal.setOnClickListener(v1 -> {
            new DatePickerDialog(Objects.requireNonNull(getActivity()), open, expiryCalendar
                    .get(Calendar.YEAR), expiryCalendar.get(Calendar.MONTH),
                    expiryCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        politicalEdit.setOnClickListener(view -> {
            noPoliticalRB.setEnabled(true);
            yesPoliticalRB.setEnabled(true);
        });
        fatcaEdit.setOnClickListener(view -> {
            noFatcaRB.setEnabled(true);
            yesFatcaRB.setEnabled(true);
        });
        // Shows only a title and a message; OK cancels the dialog.
        politicalHelp.setOnClickListener(view -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string.political_help_label);
            alertDialog.setMessage(R.string.political_help_desc);

            alertDialog.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());
            alertDialog.show();
        });


        nextBTN.setOnClickListener(view -> {

            // On failure nothing navigates, and the error stays on the expiry layout. On success,
            // the updated model, the lists and the fatca and political values go to
            // _2_CustomerContactDetails, which replaces this fragment in fragmentsFrame under the
            // tag "SecondFragment". The back-stack entry lets Back return here.
            if (validation()) {
                Fragment fragment = new _2_CustomerContactDetails();
                bundle[0] = new Bundle();
                bundle[0].putSerializable("DT", kycInfoDt);
                bundle[0].putSerializable("listDT", kycListsRespDT);
                bundle[0].putSerializable("fatca", fatcaVlaue);
                bundle[0].putSerializable("political", politicalValue);
                fragment.setArguments(bundle[0]);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentsFrame, fragment, "SecondFragment");
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        // Runs after onCreateView and again each time the fragment comes back. It resets the text
        // fields from kycInfoDt, replacing typed text that validation has not copied; pending
        // spinner and radio choices held in fields are untouched.
        super.onResume();

        /**
         *Set Data To Fields
         */
        nameET.setText(kycInfoDt.getNameLine1() == null && kycInfoDt.getNameLine2() == null ? "" : kycInfoDt.getNameLine1() + " " + kycInfoDt.getNameLine2());
        workAddressArbET.setText(kycInfoDt.getCompanyName() == null ? "" : kycInfoDt.getCompanyName());
        workAddressEngET.setText(kycInfoDt.getCompanyName() == null ? "" : kycInfoDt.getCompanyName());
        professionET.setText(kycInfoDt.getProfessionDesc() == null ? "" : kycInfoDt.getProfessionDesc());
        annualSalaryET.setText(kycInfoDt.getAnnualSalary() == null ? "" : kycInfoDt.getAnnualSalary());
        secNatET.setText(kycInfoDt.getSecondNationalityDesc() == null ? "" : kycInfoDt.getSecondNationalityDesc());
        IdCardET.setText(kycInfoDt.getIdNumber() == null ? "" : kycInfoDt.getIdNumber());
        IdCardExpET.setText(kycInfoDt.getMainDocExpDate() == null ? "" : kycInfoDt.getMainDocExpDate());
        idTypeET.setText(kycInfoDt.getIdTypeDesc() != null ? kycInfoDt.getIdTypeDesc() : "");
    }
}
