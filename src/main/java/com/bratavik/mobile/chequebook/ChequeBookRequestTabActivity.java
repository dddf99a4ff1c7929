package com.bratavik.mobile.chequebook;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

/**
 * Hosts the cheque book tabs: the request form (ChequeBookRequest) first and the list of requests
 * that can still be cancelled (ChequeBookRequestCancel) second. Started with the extra
 * "selectCancelTap" set to true, it opens on the cancel tab.
 */
public class ChequeBookRequestTabActivity extends TemplateMng {

    public ChequeBookRequestTabActivity() {
        super(R.layout.cheque_book_tab_layout, R.string.Page_title_chq_book_req);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(new ChequeBookRequest(), getString(R.string.Page_title_chq_book_req));
        adapter.addFragment(new ChequeBookRequestCancel(), getString(R.string.Cancel_Cheque));

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        if (getIntent().getBooleanExtra("selectCancelTap", false)) {
            viewPager.setCurrentItem(1);
        }
    }
}
