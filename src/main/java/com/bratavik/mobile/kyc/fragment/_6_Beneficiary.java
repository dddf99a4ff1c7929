/*
 * Records a single beneficiary's full name as one step of the KYC stepper. It takes the KYC record
 * and the lookup lists from the fragment arguments and shows one text field. On advance, nextIf
 * wraps the entered name in a new BenefDataRespDT and sets a one-element list as the record's
 * beneficiary data. It then replaces the kycEmpty container with the politicals step, passing both
 * objects on under the same keys.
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
import com.bratavik.ws.datatransfer.kyc.BenefDataRespDT;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;

import java.util.ArrayList;
import java.util.List;

public class _6_Beneficiary extends AbstractStep {

    private Button button;
    private KycRespDT kycInfoDt;
    private KycListsRespDT kycListsRespDT;
    private TextInputEditText fullNameBelTxt;
    private int clickState = 1;

    private final static String NEXT_DATA   ="next",
                                CLICK       ="click";

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public String name() {
        // Concatenation turns a missing title into "null" instead of returning null.
        return "" + getArguments().getString("title");
    }

    @Override
    public void onStepVisible() {

    }

    @Override
    public String error() {
        return "<b>You must click!</b> <small>this is the condition!</small>";
    }

    @Override
    public String optional() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Passing the layout file in order to populate the ui of this fragment
        View vi = inflater.inflate(R.layout.kyc_6_beneficiary, container, false);

        //Initializing the views
        initView(vi);

        // These keys match those the financial step puts in its bundle, so the record carries the
        // salaries entered there.
        kycInfoDt = (KycRespDT) this.getArguments().getSerializable("KYCInfo");
        kycListsRespDT = (KycListsRespDT) requireArguments().getSerializable("KYCList");

        return vi;
    }

    /**
     * Only the name field is looked up, since it is the only input nextIf reads.
     */
    private void initView(View vi){
        fullNameBelTxt = vi.findViewById(R.id.fullNameBelTxt);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Persist the click state across configuration changes
        outState.putInt(CLICK, clickState);
    }

    @Override
    public boolean nextIf() {

        // There is no validation here: a null or empty field gives a beneficiary whose name is "".
        BenefDataRespDT benefDataRespDT = new BenefDataRespDT();
        benefDataRespDT.setBenefFullName(fullNameBelTxt.getText() == null ? "" : fullNameBelTxt.getText().toString());

        // A fresh list is built on each call and set on the record, so pressing next twice
        // replaces the earlier entry rather than adding a second one.
        List<BenefDataRespDT> benefDataRespDTList = new ArrayList<>();
        // Index 0 on an empty list is the same as a plain add, so the list always holds exactly
        // one beneficiary.
        benefDataRespDTList.add(0, benefDataRespDT);

        kycInfoDt.setBenefData(benefDataRespDTList);

        Bundle args = new Bundle();
        args.putSerializable("KYCInfo", kycInfoDt);
        args.putSerializable("KYCList", kycListsRespDT);
        // The step always advances: the transaction is committed and true is returned whatever was
        // typed.
        Fragment fragment= new _7_Politicals();
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.kycEmpty, fragment).commit();

        //Condition to go to the next step
        return true;
    }

    @Override
    public void onNext() {
        // Only logs; navigation happens in nextIf.
        System.out.println("onNext");
    }

    @Override
    public void onPrevious() {
        System.out.println("onPrevious");
    }

}
