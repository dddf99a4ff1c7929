/*
 * Shows the result of a finished request from an OCRRespDT passed in the intent: its message and
 * its customer sequence number. The Done button and the Back key both open Home.
 */
package com.bratavik.mobile.ocrnew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bratavik.mobile.R;
import com.bratavik.mobile.home.Home;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ocr.OCRRespDT;

public class ONBSucc extends Activity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity; Home is then started as a new screen.
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_succ);
        // Callers must put an OCRRespDT under the key "DT"; without it dt is null and the next
        // calls throw.
        OCRRespDT dt= (OCRRespDT) getIntent().getSerializableExtra("DT");

        TextView errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        errorMessagesTxt.setText(dt.getErrorMessage());
        // A fixed colour parsed from the hex string replaces the layout's text colour for the
        // message.
        errorMessagesTxt.setTextColor(Color.parseColor("#127331"));
        TextView SequenceNumber = findViewById(R.id.SequenceNumber);
        SequenceNumber.setText(dt.getCusSeq());
        IButton doneBtn = findViewById(R.id.doneBtn);
        // Starts Home without finishing this activity.
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ONBSucc.this, Home.class);
                startActivity(intent);
            }
        });


    }
}
