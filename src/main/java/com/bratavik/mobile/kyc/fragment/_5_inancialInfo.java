/*
 * Collects the customer's monthly and annual salary as one step of the KYC stepper. The KYC record
 * and the lookup lists arrive in the fragment arguments, and the salary fields are prefilled from
 * the record. When the user advances, nextIf requires a non-empty monthly salary and writes both
 * values back onto the record. It then replaces the kycEmpty container with the beneficiary step,
 * passing both objects under the same argument keys it read them from.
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

public class _5_inancialInfo extends AbstractStep {

    private Button button;
    private KycRespDT kycInfoDt;
    private KycListsRespDT kycListsRespDT;
    private TextInputEditText monthlySalaryTxt, annualSalaryTxt;

    /**
     * Written into saved state under the CLICK key; nothing in this class changes it from 1.
     */
    private int clickState = 1;

    private final static String NEXT_DATA   ="next",
                                CLICK       ="click";

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public String name() {
        // The "" prefix means a missing title gives the text "null" rather than a null return.
        return "" + getArguments().getString("title");
    }

    @Override
    public void onStepVisible() {

    }

    @Override
    public String error() {
        // The same markup text is returned whatever the failing field was.
        return "<b>You must click!</b> <small>this is the condition!</small>";
    }

    @Override
    public String optional() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Passing the layout file in order to populate the ui of this fragment
        View vi = inflater.inflate(R.layout.kyc_5_financial_info, container, false);

        //Initializing the views
        initView(vi);

        // Both keys must already be set by the previous step; requireArguments throws
        // IllegalStateException if the fragment has no arguments at all.
        kycInfoDt = (KycRespDT) this.getArguments().getSerializable("KYCInfo");
        kycListsRespDT = (KycListsRespDT) requireArguments().getSerializable("KYCList");

        // A null salary on the record shows as an empty field instead of the text "null".
        annualSalaryTxt.setText(kycInfoDt.getAnnualSalary() == null ? "" : kycInfoDt.getAnnualSalary());
        monthlySalaryTxt.setText(kycInfoDt.getMonthlySalary() == null ? "" : kycInfoDt.getMonthlySalary());

        return vi;
    }

    /**
     * This must run before the prefill in onCreateView, because both fields are still null until
     * found in the inflated view.
     */
    private void initView(View vi){
        annualSalaryTxt = vi.findViewById(R.id.annualSalaryTxt);
        monthlySalaryTxt=vi.findViewById(R.id.monthlySalaryTxt);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Persist the click state across configuration changes
        outState.putInt(CLICK, clickState);
    }

    @Override
    public boolean nextIf() {

        // Only the monthly salary is required, and the annual one may stay empty; for example,
        // monthly "" shows the error and returns false, so no transaction is started.
        boolean valid=true;
        if(monthlySalaryTxt.getText()!=null && !monthlySalaryTxt.getText().toString().equals("")){
            valid=true;
        }else{
            monthlySalaryTxt.setError(getString(R.string.empty_field_vali));
            valid=false;
        }



        if(valid){
            // The entered monthly and annual salaries are stored on the shared KYC object before that object is
            // bundled for the next step.
            kycInfoDt.setMonthlySalary(monthlySalaryTxt.getText() != null ? monthlySalaryTxt.getText().toString() : "");
            // An empty annual field is stored as "", which replaces any value the record carried
            // in.
            kycInfoDt.setAnnualSalary(annualSalaryTxt.getText() != null ? annualSalaryTxt.getText().toString() : "");
            Bundle args = new Bundle();
            args.putSerializable("KYCInfo", kycInfoDt);
            args.putSerializable("KYCList", kycListsRespDT);
            // The next step is swapped in here with commit, which schedules the replacement rather
            // than running it at once, and true is still returned to the stepper.
            Fragment fragment= new _6_Beneficiary();
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().replace(R.id.kycEmpty, fragment).commit();
        }
        //Condition to go to the next step
        return valid;
    }

    @Override
    public void onNext() {
        // Only logs; the move to the next screen is done inside nextIf.
        System.out.println("onNext");
    }

    @Override
    public void onPrevious() {
        System.out.println("onPrevious");
    }

}
