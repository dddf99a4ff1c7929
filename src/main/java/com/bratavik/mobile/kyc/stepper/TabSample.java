package com.bratavik.mobile.kyc.stepper;

import android.os.Bundle;
import android.util.SparseArray;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.kyc.fragment._1_BasicInfo;
import com.bratavik.mobile.kyc.materialstepper.AbstractStep;
import com.bratavik.mobile.ui.IButton;

/**
 * KYC edit stepper. It opens _1_BasicInfo in kycEmpty with the "KYCInfo" and "KYCList" extras it
 * was started with. The next button runs nextIf() on the step shown; each step that passes saves
 * its fields into the KYC data and puts the next step in its place, and the last one submits.
 */
public class TabSample extends TemplateMng {

    private final Bundle extras = new Bundle();
    private final SparseArray<Bundle> stepData = new SparseArray<>();

    public TabSample() {
        super(R.layout.kyc_stepper_activity, R.string.Page_title_KYC);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AbstractStep step = currentStep();
        if (step == null) {
            step = new _1_BasicInfo();
            step.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.kycEmpty, step).commit();
        }
        // _1_BasicInfo reads its arguments in name(), so it has to run before the step's view is made.
        step.name();

        IButton nextBtn = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(view -> {
            AbstractStep shown = currentStep();
            if (shown != null && shown.nextIf()) shown.onNext();
        });
    }

    private AbstractStep currentStep() {
        return (AbstractStep) getSupportFragmentManager().findFragmentById(R.id.kycEmpty);
    }

    public Bundle getExtras() {
        return extras;
    }

    public Bundle getStepDataFor(int step) {
        if (stepData.get(step) == null) stepData.put(step, new Bundle());
        return stepData.get(step);
    }
}
