/*
 * Collects the personal-information step of a multi-step KYC form: mother's name, spouse name,
 * number of dependent children, and social and education status chosen from two spinners.
 * onCreateView reads the shared KycRespDT record and the lookup lists from the fragment arguments,
 * fills the fields from the record, and wires each spinner to remember the code of the picked
 * item. nextIf checks both statuses, writes the form back into that same record and swaps in
 * _4_EmpInfo with the record and lists as its arguments. onCreateView must have run before nextIf,
 * because nextIf reads the views and the record it sets up.
 */
package com.bratavik.mobile.kyc.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.ListFilterAdapter;
import com.bratavik.mobile.kyc.materialstepper.AbstractStep;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class _3_PersInfo extends AbstractStep
{

    private static final String CLICK = "click";
    private static final String NEXT_DATA = "next";

    /**
     * Written under CLICK in onSaveInstanceState and read back in onCreateView, where a missing
     * entry gives 0.
     */
    private int i = 1;
    private Button button;
    private TextInputEditText motherNameTxt, spouseNameTxt, numberDependentsChildrenTxt;
    private BetterSpinner socialStatusSpinner, educationStatusSpinner;
    /**
     * Each code stays null until the user picks an item in the matching spinner while this view
     * exists; nextIf treats null as "no new choice" and falls back to the value already in
     * kycInfoDt.
     */
    private String socialStatusDesc, socialStatusCode, educationStatusDesc, educationStatusCode;
    private KycListsRespDT kycListsRespDT;
    private ListFilterAdapter adapter;
    private KycRespDT kycInfoDt;

    private void initView(View view)
    {
        motherNameTxt = view.findViewById(R.id.motherNameTxt);
        spouseNameTxt = view.findViewById(R.id.spouseNameTxt);
        numberDependentsChildrenTxt = view.findViewById(R.id.numberDependentsChildrenTxt);
        socialStatusSpinner = view.findViewById(R.id.socialStatusSpinner);
        educationStatusSpinner = view.findViewById(R.id.educationStatusSpinner);



    }


    @Override
    public String name()
    {
        // String concatenation turns a missing title into the text "null" rather than a null
        // reference.
        return getArguments().getString("title") + "";
    }



    @Override
    public boolean nextIf()
    {
        // Both checks run before anything returns, so an empty social status and an empty
        // education status are flagged together.
        boolean valid = true;

        // A status counts as filled if the user picked one now or the record already holds a
        // non-blank one; for example, no pick and a saved value of "  " trims to "", so the error
        // is shown.
        if (socialStatusCode == null && (kycInfoDt.getSocialStatus() == null || kycInfoDt.getSocialStatus().trim().equals("")))
        {
            socialStatusSpinner.setError(getString(R.string.empty_field_vali));
            valid = false;
        } else socialStatusSpinner.setError(null);


        if (educationStatusCode == null && (kycInfoDt.getEducationStatus() == null || kycInfoDt.getEducationStatus().trim().equals("")))
        {
            educationStatusSpinner.setError(getString(R.string.empty_field_vali));
            valid = false;
        } else educationStatusSpinner.setError(null);

        if (valid)
        {
            kycInfoDt.setMotherName(motherNameTxt.getText() == null ? "" : motherNameTxt.getText().toString());
            kycInfoDt.setSpouseName(spouseNameTxt.getText() == null ? "" : spouseNameTxt.getText().toString());
            kycInfoDt.setNumOfDepChildren(numberDependentsChildrenTxt.getText() == null ? "" : numberDependentsChildrenTxt.getText().toString());

            // Validation has passed, so a null code here means the record already holds a
            // non-blank value, which is kept; otherwise the picked code overwrites it. Only the
            // code is stored, never the description.
            if (socialStatusCode == null && kycInfoDt.getSocialStatus() != null)
                kycInfoDt.setSocialStatus(kycInfoDt.getSocialStatus());
            else
                kycInfoDt.setSocialStatus(socialStatusCode);

            if (educationStatusCode == null && kycInfoDt.getEducationStatus() != null)
                kycInfoDt.setEducationStatus(kycInfoDt.getEducationStatus());
            else
                kycInfoDt.setEducationStatus(educationStatusCode);

            // The same record and list objects go forward so the next step keeps filling one
            // record; the keys match what onCreateView reads.
            Bundle bundle = new Bundle();
            bundle.putSerializable("KYCInfo", kycInfoDt);
            bundle.putSerializable("KYCList", kycListsRespDT);

            Fragment f4 = new _4_EmpInfo();
            f4.setArguments(bundle);
            // Replaces whatever fragment currently sits in the kycEmpty container.
            getFragmentManager().beginTransaction().replace(R.id.kycEmpty, f4).commit();
        }

        return valid;
    }

    @Override
    public String optional()
    {
        return "";
    }

    @Override
    public String error()
    {
        return "<b>You must click!</b> <small>this is the condition!</small>";
    }


    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public void onStepVisible()
    { }

    @Override
    public void onPrevious()
    {
        System.out.println("onPrevious");
    }

    @Override
    public void onNext()
    {
        System.out.println("onNext");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.kyc_3_pers_info, container, false);

        initView(view);

        // Only a recreated fragment has saved state; on a first show the field keeps its initial
        // value of 1.
        if (savedInstanceState != null)
        {
            i = savedInstanceState.getInt(CLICK, 0);
        }

        // Both entries must be present: the record is dereferenced straight away below.
        kycInfoDt = (KycRespDT) getArguments().getSerializable("KYCInfo");
        kycListsRespDT = (KycListsRespDT) requireArguments().getSerializable("KYCList");

        motherNameTxt.setText(kycInfoDt.getMotherName() == null ? "" : kycInfoDt.getMotherName());
        spouseNameTxt.setText(kycInfoDt.getSpouseName() == null ? "" : kycInfoDt.getSpouseName());
        numberDependentsChildrenTxt.setText(kycInfoDt.getNumOfDepChildren() == null ? "" : kycInfoDt.getNumOfDepChildren());

        // The adapter field is reused and reassigned for the education spinner further down; each
        // spinner keeps the adapter it was given.
        adapter = new ListFilterAdapter(getContext(), kycListsRespDT.getMartStatuseList());
        socialStatusSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        socialStatusSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position indexes the same list that backs the adapter; nextIf saves the
                // tabEng value as the code.
                TextTabDT textTabDT = kycListsRespDT.getMartStatuseList().get(position);
                socialStatusDesc = textTabDT.getDescription();
                socialStatusCode = textTabDT.getTabEng();
            }
        });
        // A saved choice appears only as hint text, not as a selection, so socialStatusCode stays
        // null and nextIf keeps the saved code unless the user picks again.
        socialStatusSpinner.setHint(kycInfoDt.getSocialStatusDesc() == null ? getActivity().getString(R.string.socialStatusLabel) : kycInfoDt.getSocialStatusDesc());
        // Context.getColor(int) exists only from API 23; older devices keep the default hint
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            socialStatusSpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }

        adapter = new ListFilterAdapter(getActivity(), kycListsRespDT.getEdulevels());
        educationStatusSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        educationStatusSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                TextTabDT textTabDT = kycListsRespDT.getEdulevels().get(position);
                educationStatusDesc = textTabDT.getDescription();
                educationStatusCode = textTabDT.getTabEng();
            }
        });
        // Same pattern as the social spinner: the saved description becomes the hint, and the
        // label is used when there is none.
        educationStatusSpinner.setHint(kycInfoDt.getEducationStatusDesc() == null ? requireActivity().getString(R.string.educationStatusLabel) : kycInfoDt.getEducationStatusDesc());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            educationStatusSpinner.setHintTextColor(requireActivity().getColor(R.color.myPrimaryColor));
        }



        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreateView, which reads the same key.
        outState.putInt(CLICK, i);

    }


}
