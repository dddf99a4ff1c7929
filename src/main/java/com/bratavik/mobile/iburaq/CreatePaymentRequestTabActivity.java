/*
 * Hosts three payment-request fragments in a swipeable tab pager: one for creating a request, one
 * for sent requests and one for received requests. The toolbar title follows the selected page.
 * Every touch resets the TimeoutThread timer.
 */
package com.bratavik.mobile.iburaq;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.chequebook.TabAdapter;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.ui.ITextView;

public class CreatePaymentRequestTabActivity extends AppCompatActivity {
	/**
	 * The touch is dispatched first and the timer is reset afterwards. The result of the super
	 * call is discarded, and false is returned.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		TimeoutThread.getInstance(CreatePaymentRequestTabActivity.this).resetTimer();
		return false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.internal_tab_currency_new);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar_sp);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

		final ITextView toolbarTitle = (ITextView) toolbar.findViewById(R.id.toolbar_title);
		// Covers page 0 before any selection happens, since the listener below only reacts to page
		// changes.
		toolbarTitle.setText(R.string.page_title_cliq_payment_request);

		// The order of the addFragment calls fixes the page indexes 0, 1 and 2 that onPageSelected
		// maps to titles. Reordering the fragments needs a matching change in that switch.
		TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
		adapter.addFragment(new CreatePaymentRequest(), getString(R.string.page_title_cliq_payment_request));
		adapter.addFragment(new CreatePaymentRequestFollowUpSentRequests(), getString(R.string.my_payment_requests));
		adapter.addFragment(new CreatePaymentRequestReceivedRequests(), getString(R.string.recieved_requests));

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// An index outside 0 to 2 leaves the title unchanged.
				switch (i) {
					case 0: {
						toolbarTitle.setText(R.string.page_title_cliq_payment_request);
					}
					break;
					case 1: {
						toolbarTitle.setText(R.string.my_payment_requests);
					}
					break;
					case 2:
						toolbarTitle.setText(getString(R.string.recieved_requests));
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		toolbar.setNavigationIcon(R.drawable.ic_arrow_down);
		toolbar.setNavigationOnClickListener(view -> {
			onBackPressed();
		});

		viewPager.setAdapter(adapter);
		// Runs after setAdapter, so the tab layout can build its tabs from the pages the pager
		// already has.
		tabLayout.setupWithViewPager(viewPager);
	}
}
