/*
 * Hosts the card's transaction history as two swipeable tabs, by number and by period, backed by a
 * TabHost and ViewPager through TabsAdapter. onCreate reads the card extras, shows them in a
 * header and hands the same argument bundle to both tab classes. onStart records shadowAccount in
 * a SessionAccountStatement session every time the screen becomes visible.
 */
package com.bratavik.mobile.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.TabsAdapter;
import com.bratavik.mobile.transactionhistory.SessionAccountStatement;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;

import java.util.ArrayList;

public class CardsTransactionHistoryTab extends AppCompatActivity {

	public String shadowAccount, hashCardNum, cardTypeProgram;
	public ITextView accountDescView, accountNumberView;
	public ImageView accountNumImageView;
	public LinearLayout transactionInfoLayout;

	private AccountPickerDT accountDT = null;

	public ArrayList<TransactionDT> CustomListViewValuesArr = new ArrayList<TransactionDT>();


	@Override
	public void onBackPressed() {
		// Calls finish after the default back handling so the activity ends even if the base
		// handling does not close it.
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.internal_tab_activity);

		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		accountDescView = ((ITextView) findViewById(R.id.accountDescTV));
		accountNumberView = ((ITextView) findViewById(R.id.accountNumberTV));
		accountNumImageView = (ImageView) findViewById(R.id.accountNumImgView);

		TabHost mTabHost = (TabHost) findViewById(R.id.tab_host);
		mTabHost.setup();

		ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
		TabsAdapter mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);


		Intent intent = getIntent();
		shadowAccount = intent.getStringExtra("shadowAccount");
		hashCardNum = intent.getStringExtra("hashCardNum");
		cardTypeProgram = intent.getStringExtra("cardTypeProgram");

		Log.d("QQQQQQQQQQQ>>", "QQQQQQQQQQQQQQQQQQQQQQ \n shadowAccount set: "
				+ (shadowAccount != null) +
				"\n cardNum:" + "cardNum" + "\n cardName:" + cardTypeProgram);

		transactionInfoLayout = (LinearLayout) findViewById(R.id.transactionInfoLay);
		transactionInfoLayout.setVisibility(View.VISIBLE);

		// Both tabs receive the same bundle; "AccountNum" holds shadowAccount, "cardNum" holds
		// hashCardNum and "cardName" holds the card type program text.
		Bundle tabArgs = new Bundle();
		tabArgs.putString("AccountNum", shadowAccount);
		tabArgs.putString("cardNum", hashCardNum);
		tabArgs.putString("cardName", cardTypeProgram);

		accountDescView.setText(hashCardNum);
		accountNumberView.setText(cardTypeProgram);

		// tab1
		View tabView = getLayoutInflater().inflate(R.layout.tab_item, null);
		View icon = tabView.findViewById(R.id.tabIcon);
		icon.setBackgroundResource(R.drawable.img_white_trans);
		TextView textView1 = (TextView) tabView.findViewById(R.id.tabText);
		textView1.setText(getResources().getString(R.string.card_transactions));

		// tab2
		View tabView2 = getLayoutInflater().inflate(R.layout.tab_item, null);
		icon = tabView2.findViewById(R.id.tabIcon);
		icon.setBackgroundResource(R.drawable.img_white_calender);
		TextView textView2 = (TextView) tabView2.findViewById(R.id.tabText);
		textView2.setText(getResources().getString(R.string.period));

		// The tags "one" and "two" are the values setCurrentTabByTag matches below.
		mTabsAdapter.addTab(mTabHost.newTabSpec("one").setIndicator("", getResources().getDrawable(R.drawable.img_white_transactions)), CardsTransactionHistoryNumber.class, tabArgs);

		mTabsAdapter.addTab(mTabHost.newTabSpec("two").setIndicator("", getResources().getDrawable(R.drawable.img_white_period)), CardsTransactionHistoryPeriod.class, tabArgs);

		// On recreation, selects the tab whose tag was stored under "tab" in the saved state.
		if (bundle != null) {
			mTabHost.setCurrentTabByTag(bundle.getString("tab"));
		}

		TabWidget tabWidget = mTabHost.getTabWidget();
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View v = tabWidget.getChildAt(i);

			// Look for the title view to ensure this is an indicator and not a
			// divider.
			TextView tv = (TextView) v.findViewById(android.R.id.title);
			// Children without a title view are skipped so only tab indicators are recolored and
			// given the selector background.
			if (tv == null) {
				continue;
			}
			tv.setTextColor(getResources().getColor(R.color.myTextLightColor));
			v.setBackgroundResource(R.drawable.tab1_selector);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		SessionAccountStatement st = new SessionAccountStatement(
				getApplicationContext());
		// Runs on every start, including a return from another screen, so the session holds this
		// card's shadowAccount.
		st.createSession(shadowAccount);
	}

}
