/*
 * Shows one murabaha record taken from the Intent extras that MurabahaAdapter sets, and links to
 * its installment list. onCreate binds the views, wires the installments button to open
 * ListInstallment with the record's key, then copies each extra into its text view.
 */
package com.bratavik.mobile.more;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class MurabahaDetails extends TemplateMng {
    public IButton installButton;
    public RecyclerView installRecyclerView;
    private TextView currencyNam;
    private TextView financeAmt;
    private TextView numOfInsText;
    private TextView lastInsDateText;
    private TextView firstInstDateText;
    private TextView murAmtText;
    private TextView murAmtCurrText;
    private TextView murBalCurrText;
    private TextView murBalText;

    public MurabahaDetails() {
        super(R.layout.murabaha_details, R.string.murabaha);
    }

    private void initView() {
        currencyNam = findViewById(R.id.currencyNam);
        financeAmt = findViewById(R.id.financeAmt);
        numOfInsText = findViewById(R.id.numOfInsText);
        lastInsDateText = findViewById(R.id.lastInsDateText);
        firstInstDateText = findViewById(R.id.firstInstDateText);
        murAmtText = findViewById(R.id.murAmtText);
        murAmtCurrText = findViewById(R.id.murAmtCurrText);
        installButton = findViewById(R.id.intallBTN);
        installRecyclerView = findViewById(R.id.installRV);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Read once and captured by the click listener, so the button opens the installments of
        // the record this screen was started with.
        final String key = getIntent().getStringExtra("key");

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MurabahaDetails.this, ListInstallment.class);
                intent.putExtra("key", key);
                startActivity(intent);
            }
        });

        // Spaces are stripped from the amount, so "12 500.00" becomes "12500.00". The financeAmt
        // and murAmt extras must be present, because replace is called on them directly.
        financeAmt.setText(getIntent().getStringExtra("financeAmt").replace(" ", ""));
        Log.e("", "financeAmt in detals " + getIntent().getStringExtra("financeAmt"));
        currencyNam.setText(getIntent().getStringExtra("currName"));
        numOfInsText.setText(getIntent().getStringExtra("noOfIns"));
        lastInsDateText.setText(getIntent().getStringExtra("lastInsDate"));
        firstInstDateText.setText(getIntent().getStringExtra("firstInsDate"));
        murAmtText.setText(getIntent().getStringExtra("murAmt").replace(" ", ""));
        // The same currName extra labels both the finance amount and the murabaha amount.
        murAmtCurrText.setText(getIntent().getStringExtra("currName"));
    }

}
