/*
 * Records one politically exposed person's full name and job as a step of the KYC stepper. The KYC
 * record and the lookup lists come from the fragment arguments, filled in by the beneficiary step.
 * On advance, nextIf builds one PoliticalDataRespDT from the two text fields and sets it as a
 * one-element list on the record. It then replaces the kycEmpty container with the FATCA step,
 * carrying both objects under the same keys.
 */
package com.bratavik.mobile.kyc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.kyc.materialstepper.AbstractStep;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.kyc.PoliticalDataRespDT;

import java.util.ArrayList;
import java.util.List;

public class _7_Politicals extends AbstractStep {

    private Button button;
    private TextInputEditText fullNamePolTxt, jobPolTxt,relativeIncomeSourceTxt;
    private KycRespDT kycInfoDt;
    private KycListsRespDT kycListsRespDT;
    private int clickState = 1;

    private final static String NEXT_DATA   ="next",
                                CLICK       ="click";
    private final static String [] COUNTRIES = new String[] {
            "Belgium", "France", "Italy", "Germany", "Spain"
    };

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public String name() {
        // A missing title yields the string "null" because of the "" prefix.
        return "" + getArguments().getString("title");
    }

    @Override
    public void onStepVisible() {

    }

    @Override
    public String error() {
        // Fixed markup text, independent of the form's contents.
        return "<b>You must click!!</b> <small>this is the condition!</small>";
    }

    @Override
    public String optional() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Passing the layout file in order to populate the ui of this fragment
        View vi = inflater.inflate(R.layout.kyc_7_politicals, container, false);

        //Initializing the views
        initView(vi);

        // The record arriving here already holds the salaries and the beneficiary list set by the
        // two earlier steps.
        kycInfoDt = (KycRespDT) this.getArguments().getSerializable("KYCInfo");
        kycListsRespDT = (KycListsRespDT) requireArguments().getSerializable("KYCList");

        return vi;
    }

    /**
     * Only the name and job fields are looked up; these are the two values nextIf copies onto the
     * record.
     */
    private void initView(View vi){
        fullNamePolTxt = vi.findViewById(R.id.fullNamePolTxt);
        jobPolTxt = vi.findViewById(R.id.jobPolTxt);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Persist the click state across configuration changes
        outState.putInt(CLICK, clickState);
    }

    @Override
    public boolean nextIf() {


        // Each field is copied as typed, and a null Editable becomes ""; neither field is checked
        // for emptiness.
        PoliticalDataRespDT politicalDataRespDT = new PoliticalDataRespDT();
        politicalDataRespDT.setPoliFullName(fullNamePolTxt.getText() == null ? "" : fullNamePolTxt.getText().toString());
        politicalDataRespDT.setPoliJobDesc(jobPolTxt.getText() == null ? "" : jobPolTxt.getText().toString());

        // A new list replaces the record's political data on every call, so repeated presses leave
        // exactly one entry.
        List<PoliticalDataRespDT> politicalDataRespDTList = new ArrayList<>();
        politicalDataRespDTList.add(politicalDataRespDT);

        kycInfoDt.setPoliticalData(politicalDataRespDTList);

        Bundle args = new Bundle();
        args.putSerializable("KYCInfo", kycInfoDt);
        args.putSerializable("KYCList", kycListsRespDT);
        // The transaction is committed and true is returned whatever the input, so this step never
        // blocks advancing.
        Fragment fragment= new _8_FATCA();
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.kycEmpty, fragment).commit();

        //Condition to go to the next step
        return true;
    }

    /**
     * Left empty; the switch to the FATCA step is already done inside nextIf.
     */
    @Override
    public void onNext() {

    }

    @Override
    public void onPrevious() {

    }

}
