/*
 * Builds a two-tab screen. A toolbar's navigation icon acts as back, and a ViewPager is backed by
 * a TabAdapter holding SingleCreditTransferFollowUp and SingleCreditTransferRecievedMoney. A
 * TabLayout is bound to that pager.
 */
package com.bratavik.mobile.iburaq;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.chequebook.TabAdapter;
import com.bratavik.mobile.ui.ITextView;

/**
 * Hosts the single credit transfer tabs, as CreatePaymentRequestTabActivity hosts the payment
 * request ones: the payments sent (follow-up) and the money received.
 */
public class SingleCreditTransferTabActivity extends AppCompatActivity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide toolbar_actionbar_sp, viewPager and tabLayout, because they are
		// looked up below without null checks.
		setContentView(R.layout.internal_tab_currency_new);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar_sp);
		((ITextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.page_title_cliq_instant_trans);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_down);
		// Sends the toolbar arrow through onBackPressed, so it behaves like the system back key.
		toolbar.setNavigationOnClickListener(view -> onBackPressed());

		// Built on the support fragment manager, which is what lets the pager add and restore the
		// two fragments.
		TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
		adapter.addFragment(new SingleCreditTransferFollowUp(), getString(R.string.sent_payments));
		adapter.addFragment(new SingleCreditTransferRecievedMoney(), getString(R.string.received_money));
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The tab titles are the string resources given to addFragment above, so renaming a tab
		// means changing those resources.
		viewPager.setAdapter(adapter);
		((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
	}
}
