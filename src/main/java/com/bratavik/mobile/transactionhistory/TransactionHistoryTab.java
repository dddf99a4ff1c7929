package com.bratavik.mobile.transactionhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.TabsAdapter;
import com.bratavik.mobile.ui.ITextView;

/**
 * Transaction history of one account, opened from AccountDetails with the "AccountNum" and
 * "DesEng" extras. It hosts two tabs, the last transactions by number and the transactions of a
 * period, which both receive the account under "AccountNum".
 */
public class TransactionHistoryTab extends AppCompatActivity {

    private String accountNum;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.internal_tab_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Intent intent = getIntent();
        accountNum = intent.getStringExtra("AccountNum");

        ((ITextView) findViewById(R.id.accountDescTV)).setText(intent.getStringExtra("DesEng"));
        ((ITextView) findViewById(R.id.accountNumberTV)).setText(accountNum);
        findViewById(R.id.transactionInfoLay).setVisibility(View.VISIBLE);

        TabHost tabHost = (TabHost) findViewById(R.id.tab_host);
        tabHost.setup();
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        TabsAdapter tabsAdapter = new TabsAdapter(this, tabHost, viewPager);

        Bundle args = new Bundle();
        args.putString("AccountNum", accountNum);

        tabsAdapter.addTab(tabHost.newTabSpec("one").setIndicator(getString(R.string.transactions)),
                TransactionHistoryNumber.class, args);
        tabsAdapter.addTab(tabHost.newTabSpec("two").setIndicator(getString(R.string.period)),
                TransactionHistoryPeriod.class, args);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragments fall back to this stored account when their argument is empty.
        new SessionAccountStatement(getApplicationContext()).createSession(accountNum);
    }
}
