/*
 * Shows a list of items passed under the "DT" extra in a window shrunk to popup size. The list is
 * bound through MyPreferredCurrencyAdapter.
 */
package com.bratavik.mobile.dashboard;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyPreferredCurrencyAdapter;

import java.util.List;

public class PasswordTipsPopup extends AppCompatActivity {

    private static final String TAG = "PasswordTipsPopup";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Make it a popup:
        this.setContentView(R.layout.password_tips_popup);

        ListView currLayout = this.findViewById(R.id.currLayout);

        // Unchecked raw List taken from the serializable extra and given to the adapter unchanged.
        List items = (List) getIntent().getSerializableExtra("DT");


        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The window gets 80% of the screen width and 60% of its height; on a 1080×1920 display
        // that is 864×1152 pixels.
        this.getWindow().setLayout((int) (width * .8), (int) (height * .6));
        MyPreferredCurrencyAdapter adapter = new MyPreferredCurrencyAdapter(this, items);
        currLayout.setAdapter(adapter);

    }
}
