/*
 * Shows a screen with two tabs. The layout is inflated, and a TabAdapter is filled with a
 * BlcActivity page and a BlcHistory page, each with a localized title. The adapter is set on the
 * ViewPager, and the TabLayout is linked to the pager so the tabs and the pages stay in step.
 */
package com.bratavik.mobile.blc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.chequebook.TabAdapter;

public class BlcTabActivity extends AppCompatActivity {

    private BlcActivity blcActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.blc_tab_layout);

        blcActivity = new BlcActivity();

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        // The order of the addFragment calls sets the page order: position 0 is the BLC page and
        // position 1 is the history page.
        adapter.addFragment(new BlcActivity(), getString(R.string.Page_title_BLC));
        adapter.addFragment(new BlcHistory(), getString(R.string.Page_title_BLC_history));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Do nothing
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing
            }
        });

        viewPager.setAdapter(adapter);
        // This runs after setAdapter, so the TabLayout can build its tabs from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);

    }
}
