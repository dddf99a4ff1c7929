/*
 * Collects the employment step of the KYC form: employment type from a radio group, free-text
 * employer details, and profession and country of work from spinners. onCreateView takes the
 * shared KycRespDT record and lookup lists from the arguments, restores the radio choice and text
 * fields from the record, and wires each spinner to remember the picked item's code. nextIf
 * requires an employment type and a profession, writes all inputs back into the same record
 * (mapping the checked radio button to a code from "1" to "5") and then puts _5_inancialInfo into
 * kycEmpty with the record and lists as its arguments.
 */
package com.bratavik.mobile.kyc.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.ListFilterAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.kyc.materialstepper.AbstractStep;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class _4_EmpInfo extends AbstractStep {

    private static final String CLICK = "click";
    private static final String NEXT_DATA = "next";

  private int i = 1;
    private Button button;
    private TextInputEditText otherTypeOfEmploymentTxt, employerTxt, employerPhoneTxt, jobAddressTxt, postalCodeEmployeeTxt;
    private RadioGroup radioGroupTypeOfEmployment;
    private BetterSpinner professionSpinner, countryOfWorkSpinner;
    /**
     * Each code is null until the user picks from the matching spinner in this view; nextIf then
     * falls back to what the record already holds.
     */
    private String professionDesc, professionCode, countryOfWorkDesc, countryOfWorkCode;
    private KycListsRespDT kycListsRespDT;
    private ListFilterAdapter adapter;
    private KycRespDT kycInfoDt;

    private void initView(View view){
        radioGroupTypeOfEmployment = view.findViewById(R.id.radioGroupTypeOfEmployment);
        otherTypeOfEmploymentTxt = view.findViewById(R.id.otherTypeOfEmploymentTxt);
        employerTxt = view.findViewById(R.id.employerTxt);
        employerPhoneTxt = view.findViewById(R.id.employerPhoneTxt);
        jobAddressTxt = view.findViewById(R.id.jobAddressTxt);
        postalCodeEmployeeTxt = view.findViewById(R.id.postalCodeEmployeeTxt);
        professionSpinner = view.findViewById(R.id.professionSpinner);
        countryOfWorkSpinner = view.findViewById(R.id.countryOfWorkSpinner);


    }


    @Override
    public String name() {
        // Concatenation yields the text "null" when no title argument is set.
        return getArguments().getString("title") + "";
    }



    @Override
    public boolean nextIf() {
        boolean valid = true;


        // -1 is RadioGroup's id when no button is checked. A dialog is shown instead of a field
        // error, and the profession check below still runs, so both problems surface together.
        if (radioGroupTypeOfEmployment.getCheckedRadioButtonId() == -1) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.empTypeMandatory));
            valid = false;
        }

        // Profession counts as filled if picked now or already non-blank in the record; no pick
        // and a saved null fails.
        if (professionCode == null && (kycInfoDt.getProfession() == null || kycInfoDt.getProfession().trim().equals(""))) {
            professionSpinner.setError(getString(R.string.empty_field_vali));
            valid = false;
        } else professionSpinner.setError(null);


        if (valid) {

            if (kycInfoDt != null) {
                // The button-to-code mapping is 1 employee, 2 self-employed, 3 employer, 4
                // retired, 5 others. onCreateView applies the reverse mapping, so the two switches
                // must change together. A checked id outside these five leaves the stored type
                // unchanged.
                switch (radioGroupTypeOfEmployment.getCheckedRadioButtonId()) {
                    case R.id.rd_employee:
                        kycInfoDt.setTypeOfEmployment("1");
                        break;
                    case R.id.rd_selfEmployee:
                        kycInfoDt.setTypeOfEmployment("2");
                        break;
                    case R.id.rd_employer:
                        kycInfoDt.setTypeOfEmployment("3");
                        break;
                    case R.id.rd_retired:
                        kycInfoDt.setTypeOfEmployment("4");
                        break;
                    case R.id.rd_others:
                        kycInfoDt.setTypeOfEmployment("5");
                        break;
                }
            }

            // Saved whichever button is checked, with an empty field stored as "".
            kycInfoDt.setOtherTypeOfEmployment(otherTypeOfEmploymentTxt.getText() == null ? "" : otherTypeOfEmploymentTxt.getText().toString());

            // After validation, a null code means a non-blank saved profession exists, and it is
            // kept; otherwise the picked code replaces it.
            if (professionCode == null && kycInfoDt.getProfession() != null)
                kycInfoDt.setProfession(kycInfoDt.getProfession());
            else
                kycInfoDt.setProfession(professionCode);

            // Employer name, phone, address and postal code are copied as typed, with empty or
            // null text stored as "".
            kycInfoDt.setCompanyName(employerTxt.getText() == null ? "" : employerTxt.getText().toString());
            kycInfoDt.setBusinessNumber(employerPhoneTxt.getText() == null ? "" : employerPhoneTxt.getText().toString());
            kycInfoDt.setCompanyAddress(jobAddressTxt.getText() == null ? "" : jobAddressTxt.getText().toString());
            kycInfoDt.setPostalCodeWork(postalCodeEmployeeTxt.getText() == null ? "" : postalCodeEmployeeTxt.getText().toString());


            // Country of work is not validated: a picked code overwrites the saved one, otherwise
            // the saved value stays. With neither, for example no pick and a saved null, null is
            // stored.
            if (countryOfWorkCode == null && kycInfoDt.getCountryOfWork() != null)
                kycInfoDt.setCountryOfWork(kycInfoDt.getCountryOfWork());
            else
                kycInfoDt.setCountryOfWork(countryOfWorkCode);




            // Forwards the same record and list objects under the keys the following steps read.
            Bundle bundle = new Bundle();
            bundle.putSerializable("KYCInfo", kycInfoDt);
            bundle.putSerializable("KYCList", kycListsRespDT);

            Fragment f5 = new _5_inancialInfo();
            f5.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.kycEmpty, f5).commit();
        }

        return valid;
    }

    @Override
    public String optional() {
        return "";
    }

    @Override
    public String error() {
        return "<b>You must click!</b> <small>this is the condition!</small>";
    }


    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void onStepVisible()
    { }

    @Override
    public void onPrevious() {
        System.out.println("onPrevious");
    }

    @Override
    public void onNext() {
        System.out.println("onNext");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kyc_4_imp_info, container, false);

        initView(view);

        // Both argument entries must be present; the record is dereferenced below without a
        // further check.
        kycInfoDt = (KycRespDT) getArguments().getSerializable("KYCInfo");
        kycListsRespDT = (KycListsRespDT) requireArguments().getSerializable("KYCList");


          //radio
          radioGroupTypeOfEmployment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(RadioGroup radioGroup, int i) {
                  switch (radioGroupTypeOfEmployment.getCheckedRadioButtonId()){


                  }
              }
          });
        // Reverse of nextIf's mapping. A null type skips this block and an unknown one matches no
        // case, so no button is checked and nextIf keeps showing the mandatory dialog until the
        // user chooses.
        if (kycInfoDt != null && kycInfoDt.getTypeOfEmployment() != null) {

            switch (kycInfoDt.getTypeOfEmployment()){
                case "1":
                    radioGroupTypeOfEmployment.check(R.id.rd_employee);
                    break;
                case "2":
                    radioGroupTypeOfEmployment.check(R.id.rd_selfEmployee);
                    break;
                case "3":
                    radioGroupTypeOfEmployment.check(R.id.rd_employer);
                    break;
                case "4":
                    radioGroupTypeOfEmployment.check(R.id.rd_retired);
                    break;
                case "5":
                    radioGroupTypeOfEmployment.check(R.id.rd_others);
                    break;
            }

        }

        // Null fields in the record show as empty text rather than the string "null".
        otherTypeOfEmploymentTxt.setText(kycInfoDt.getOtherTypeOfEmployment() == null ? "" : kycInfoDt.getOtherTypeOfEmployment());
        employerTxt.setText(kycInfoDt.getCompanyName() == null ? "" : kycInfoDt.getCompanyName());
        employerPhoneTxt.setText(kycInfoDt.getBusinessNumber() == null ? "" : kycInfoDt.getBusinessNumber());
        jobAddressTxt.setText(kycInfoDt.getCompanyAddress() == null ? "" : kycInfoDt.getCompanyAddress());
        postalCodeEmployeeTxt.setText(kycInfoDt.getPostalCodeWork() == null ? "" : kycInfoDt.getPostalCodeWork());


        // The adapter field is reassigned for the country spinner below; each spinner keeps its
        // own adapter.
        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getProfs());
        professionSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        professionSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list that backs this adapter; nextIf stores tabEng as
                // the profession code.
                TextTabDT textTabDT = kycListsRespDT.getProfs().get(position);
                professionDesc = textTabDT.getDescription();
                professionCode = textTabDT.getTabEng();
            }
        });
        // The saved description is shown only as hint text, so professionCode stays null and
        // nextIf keeps the saved code unless the user picks again.
        professionSpinner.setHint(kycInfoDt.getProfessionDesc() == null ? requireActivity().getString(R.string.professionLabel) : kycInfoDt.getProfessionDesc());
        // Context.getColor(int) needs API 23; below that the default hint color stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            professionSpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }


        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getCountries());
        countryOfWorkSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        countryOfWorkSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The country code picked here is what nextIf writes as the country of work.
                TextTabDT textTabDT = kycListsRespDT.getCountries().get(position);
                countryOfWorkDesc = textTabDT.getDescription();
                countryOfWorkCode = textTabDT.getTabEng();
            }
        });
        // Same hint rule as profession: the saved country description if present, else the label.
        countryOfWorkSpinner.setHint(kycInfoDt.getCountryOfWorkDesc() == null ? requireActivity().getString(R.string.countryOfWorkLabel) : kycInfoDt.getCountryOfWorkDesc());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            countryOfWorkSpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }



        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the counter under the same CLICK key the personal-information step uses.
        outState.putInt(CLICK, i);

    }


}
