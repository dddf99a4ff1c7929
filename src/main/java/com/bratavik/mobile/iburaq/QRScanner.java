package com.bratavik.mobile.iburaq;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;

/**
 * Stand-in for the camera QR scanner (a device, not rebuilt here). Instead of reading the code
 * through the camera, the user types or pastes the QR text in a field and presses the button; the
 * text goes back to the caller the way a scan would: RESULT_OK with the text under "result".
 */
public class QRScanner extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_scanner);
        EditText qrText = findViewById(R.id.qrScannerText);
        findViewById(R.id.qrScannerDoneBTN).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("result", qrText.getText().toString()));
            finish();
        });
    }
}
