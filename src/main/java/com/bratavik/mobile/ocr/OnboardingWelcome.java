package com.bratavik.mobile.ocr;

import android.content.Intent;
import android.os.Bundle;

import com.bratavik.mobile.R;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.ui.IButton;

/**
 * First screen of onboarding a new customer, opened from the login page. Its start button opens
 * CameraActivity for the ID card; back from there returns here.
 */
public class OnboardingWelcome extends MainTemplateMng {

    public OnboardingWelcome() {
        super(R.layout.onboarding_welcome, R.string.page_title_onboarding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IButton startBtn = findViewById(R.id.startBtn);
        startBtn.setOnClickListener(view -> startActivity(new Intent(this, CameraActivity.class)));
    }
}
