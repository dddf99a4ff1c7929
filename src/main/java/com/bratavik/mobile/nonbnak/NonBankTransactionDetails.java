/*
 * Shows the fields of one card transaction on the non_bank_transaction_details layout, with the
 * bottom bar hidden. Values come from the string extras that NonBankTransactionAdapter attaches
 * when a row is tapped, so the keys in both places must stay identical. onCreate runs the base
 * class setup first, then initView, then fills each text view. A missing extra comes back as null,
 * which TextView shows as empty text.
 */
package com.bratavik.mobile.nonbnak;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.main.MainTemplateMng;

public class NonBankTransactionDetails extends MainTemplateMng {

    public ConstraintLayout bottomBarLayout;
    private TextView transactionDateText;
    private TextView transactionAmountText;
    private TextView transactionCurrencyText;
    private TextView billingAmountText;
    private TextView billingCurrencyText;
    private TextView merchantNameText;
    private TextView merchantCityText;
    private TextView merchantCountryText;
    private TextView tranTypeText;

    public NonBankTransactionDetails() {
        // Passes the layout resource and the cardTransactions title string resource to
        // MainTemplateMng.
        super(R.layout.non_bank_transaction_details, R.string.cardTransactions);
    }


    /**
     * Called from onCreate after super.onCreate. An id absent from the current content view leaves
     * a null field, and the later setText or setVisibility call on that field throws.
     */
    private void initView() {
        transactionDateText = findViewById(R.id.transactionDateText);
        transactionAmountText = findViewById(R.id.transactionAmountText);
        transactionCurrencyText = findViewById(R.id.transactionCurrencyText);
        billingAmountText = findViewById(R.id.billingAmountText);
        billingCurrencyText = findViewById(R.id.billingCurrencyText);
        merchantNameText = findViewById(R.id.merchantNameText);
        merchantCityText = findViewById(R.id.merchantCityText);
        merchantCountryText = findViewById(R.id.merchantCountryText);
        bottomBarLayout = findViewById(R.id.bottom_bar_activity);



    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bottomBarLayout.setVisibility(View.GONE);

        transactionDateText.setText(getIntent().getStringExtra("TRA_DATE"));
        transactionAmountText.setText(getIntent().getStringExtra("TRA_AMT"));
        transactionCurrencyText.setText(getIntent().getStringExtra("TRA_CUR"));
        Log.e("","tranCURR in details " + getIntent().getStringExtra("TRA_CUR"));
        billingAmountText.setText(getIntent().getStringExtra("BILL_AMT"));
        billingCurrencyText.setText(getIntent().getStringExtra("BILL_CUR"));
        merchantNameText.setText(getIntent().getStringExtra("MER_NAME"));
        merchantCityText.setText(getIntent().getStringExtra("MER_CITY"));
        merchantCountryText.setText(getIntent().getStringExtra("MER_COUNTRY"));

    }


}
