/*
 * Shows the PIN that ShowPinOTP passes in the "ePin" extra, decoded and with its quotes removed,
 * for fifteen seconds while a counter shows the seconds left, then replaces it with a mask. The
 * timer is kept in a field so onDestroy can cancel it, and the back button opens the Cards screen.
 */
package com.bratavik.mobile.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.design.TemplateMng;

public class ShowPinSucc extends TemplateMng {

    private TextView pinTV;
    private TextView counterTV;
    private String pinNumber;
    private Button backBtn;
    private CountDownTimer countDownTimer;


    public ShowPinSucc() {
        super(R.layout.show_pin_activity, R.string.page_title_showPin);
    }

    public static TextView getCounterTV(ShowPinSucc showPinSucc) {
        return showPinSucc.counterTV;
    }

    public static TextView getPinTV(ShowPinSucc showPinSucc) {
        return showPinSucc.pinTV;
    }

    private void initView() {
        pinTV = findViewById(R.id.pinTV);
        counterTV = findViewById(R.id.counterTV);
        backBtn = findViewById(R.id.backBtn);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // MyBase.decode is applied to the extra, and every double-quote character is then stripped
        // from the result before display.
        pinTV.setText(MyBase.decode(getIntent().getStringExtra("ePin")).replace("\"", ""));

        // 15000 ms in total with a tick every 1000 ms; each tick shows the remaining time divided
        // by 1000 with integer division, so 14600 ms left shows 14, and onFinish overwrites the
        // PIN with the mask.
        countDownTimer = new CountDownTimer(15000, 1000) {
            public void onTick(long millisUntilFinished) {
                getCounterTV(ShowPinSucc.this).setText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                getPinTV(ShowPinSucc.this).setText("* * * *");

            }
        }.start();

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This activity is not finished here, so it stays on the back stack until it is
                // destroyed.
                Intent intent = new Intent(ShowPinSucc.this, Cards.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onDestroy() {
        // Cancelling stops later onTick and onFinish calls from writing to the views of a
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
