/*
 * Hosts the first OCR fragment in its container. On back navigation it reopens the onboarding
 * welcome screen, clearing activities above any instance of it already in the task, instead of
 * only closing.
 */
package com.bratavik.mobile.ocr;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;

public class CameraActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Intent intent = new Intent(this, OnboardingWelcome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);

        // On recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, OCRFront.newInstance())
                    .commit();
        }

    }

}
