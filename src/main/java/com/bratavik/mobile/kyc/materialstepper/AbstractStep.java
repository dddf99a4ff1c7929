package com.bratavik.mobile.kyc.materialstepper;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bratavik.mobile.kyc.stepper.TabSample;

/**
 * One page of the KYC edit stepper. The stepper that shows it runs nextIf() when the user moves
 * on; a step that passes saves its fields and puts the next step in its place.
 */
public abstract class AbstractStep extends Fragment {

    /**
     * The stepper activity this step is shown in, set when the step is attached to it.
     */
    protected TabSample stepper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TabSample) stepper = (TabSample) context;
    }

    /**
     * The data bundle the stepper keeps for the given step index.
     */
    public Bundle getStepDataFor(int step) {
        return stepper.getStepDataFor(step);
    }

    public abstract String name();

    public abstract boolean isOptional();

    public abstract String optional();

    public abstract String error();

    /**
     * Checks the step's fields; true lets the stepper move on.
     */
    public abstract boolean nextIf();

    public abstract void onStepVisible();

    public abstract void onNext();

    public abstract void onPrevious();
}
