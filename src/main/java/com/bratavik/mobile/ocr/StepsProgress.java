/*
 * Wraps a ProgressBar so callers can read its progress, set its maximum and move it to a new value
 * with a short animation. It also extends AppCompatActivity and inflates activity_steps_progress
 * when created as an activity.
 */
package com.bratavik.mobile.ocr;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;

public class StepsProgress extends AppCompatActivity {
    private ProgressBar progress_horizontal;
    private ObjectAnimator progressAnimator;

    public StepsProgress(ProgressBar progressBar) {
        this.progress_horizontal = progressBar;
    }

    public int getBarProgress() {
        return progress_horizontal.getProgress();
    }

    /**
     * Each call animates from 0 rather than from the current value, so the bar refills from empty
     * up to current over 500 ms.
     */
    public void setBarProgress(int current) {

        ProgressBarAnimation anim = new ProgressBarAnimation(progress_horizontal, 0.0F, current);
        anim.setDuration(500);
        progress_horizontal.startAnimation(anim);
    }

    public void setMax(int maxValue) {
        progress_horizontal.setMax(maxValue);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps_progress);
    }


}
