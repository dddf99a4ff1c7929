package com.solvania.sdk.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shuftipro.R;
import com.solvania.sdk.camera.ResultFragment;

/**
 * Host of the SDK's own capture screens: they are placed in its rl_fragment_container, and the
 * result screen's proceed button closes it. The app asks for the web flow instead, which
 * ShuftiVerifyActivityOnsite runs.
 */
public class ShuftiVerifyActivity extends AppCompatActivity implements ResultFragment.ResultListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shufti_verify_onsite);
    }

    @Override
    public void onProceed() {
        finish();
    }
}
