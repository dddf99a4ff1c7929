/*
 * Builds a two-tab screen on a TabHost paired with a ViewPager through TabsAdapter. Each tab gets
 * its own indicator view inflated from tab_item, with an icon, a label and a selector background.
 * The tab tagged "one" opens ExchangeRate and the tab tagged "two" opens ExchangeCalculator. Both
 * tabs are added with null arguments, so each fragment must take its data from the activity
 * itself.
 */
package com.bratavik.mobile.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.TabsAdapter;

/**
 * Currency screen of the public pages: the ExchangeRate list and the ExchangeCalculator, two tabs
 * that read the "currList" extra this screen was started with.
 */
public class CurrencyTabActivity extends MainTemplateMng {

    public CurrencyTabActivity() {
        super(R.layout.tab_activity, R.string.exchange_rates, "Currency");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabHost tabHost = (TabHost) findViewById(R.id.tab_host);
        // setup() has to run before any tab is added, because a TabHost used outside a TabActivity
        // only finds its tab widget and content views here.
        tabHost.setup();
        TabsAdapter tabsAdapter = new TabsAdapter(this, tabHost, (ViewPager) findViewById(R.id.pager));

        // Inflated with a null parent, so the layout params on tab_item's root are not applied;
        // the tab widget lays the view out itself.
        View tabIndicatorView = getLayoutInflater().inflate(R.layout.tab_item, null);
        tabIndicatorView.findViewById(R.id.tabIcon).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_exchange_selected_));
        ((TextView) tabIndicatorView.findViewById(R.id.tabText)).setText(R.string.exchange_rates);
        tabIndicatorView.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));
        tabsAdapter.addTab(tabHost.newTabSpec("one").setIndicator(tabIndicatorView), ExchangeRate.class, null);

        View calculatorIndicatorView = getLayoutInflater().inflate(R.layout.tab_item, null);
        // Both tabs use the same exchange icon and selector; only the label and the target
        // fragment differ.
        calculatorIndicatorView.findViewById(R.id.tabIcon).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_exchange_selected_));
        ((TextView) calculatorIndicatorView.findViewById(R.id.tabText)).setText(R.string.calculator);
        calculatorIndicatorView.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));
        tabsAdapter.addTab(tabHost.newTabSpec("two").setIndicator(calculatorIndicatorView), ExchangeCalculator.class, null);
    }
}
