/*
 * An activity with two tabs, branches and ATMs. A TabHost is paired with a ViewPager through
 * TabsAdapter, and each tab holds a BranchLocator or ATMLocator fragment. It applies the English
 * or Arabic locale from the session in onCreate and again in onResume. It shows the GPS settings
 * prompt when no location is available, and on re-creation it selects the tab stored under the
 * saved-state key "tab". Tab setup continues whether or not location is available.
 */
package com.bratavik.mobile.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.TabsAdapter;
import com.bratavik.mobile.common.GPSTracker;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;

import java.util.HashMap;
import java.util.Objects;

public class LocatorTabActivity extends MainTemplateMng {
    private HashMap<String, String> user;
    private SessionManager session;

    public LocatorTabActivity() {
        super(R.layout.tab_activity, R.string._locator, true, "Locator");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Session manager
        session = new SessionManager(this);
        user = session.getSessionDetails();
        // Any language value containing "ar" selects Arabic; requireNonNull throws if the session
        // holds none.
        if (!Objects.requireNonNull(user.get(SessionManager.LANG_LOCAL)).contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }

        // The base template's second toolbar is hidden, so only the action bar toolbar below shows
        // its title and back icon.
        mToolbar2.setVisibility(View.GONE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ITextView toolbar_title = (ITextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string._locator));
        toolbar.setNavigationIcon(R.drawable.ic_back_navigation);

        TabHost tabHost = (TabHost) findViewById(R.id.tab_host);
        // A TabHost found by id must be set up before any tab is added, or adding tabs fails.
        tabHost.setup();

        final GPSTracker gps = new GPSTracker(this);
        // The settings prompt is shown, but the screen still builds both tabs.
        if (!gps.canGetLocation()) {
            gps.showSettingsAlert();
        }

        // Initialize a TabPager
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        // Initialize a TabsAdapter that will hold all fragments data of
        // TabPager
        TabsAdapter tabsAdapter = new TabsAdapter(LocatorTabActivity.this, tabHost, viewPager);

        // The view is inflated with no parent, so it is built on its own and then used as the tab
        // indicator. The second tab is built the same way with a different icon and label.
        View tabIndicatorView1 = getLayoutInflater().inflate(R.layout.tab_item, null);
        tabIndicatorView1.findViewById(R.id.tabIcon).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_locator_branches));
        TextView tabIndicatorTextview1 = (ITextView) tabIndicatorView1.findViewById(R.id.tabText);
        tabIndicatorTextview1.setText(getString(R.string.branchLabel));
        // set the tab background style
        tabIndicatorView1.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));

        View tabIndicatorView2 = getLayoutInflater().inflate(R.layout.tab_item, null);
        tabIndicatorView2.findViewById(R.id.tabIcon).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_locator_atm));
        TextView tabIndicatorTextview2 = (ITextView) tabIndicatorView2.findViewById(R.id.tabText);
        tabIndicatorTextview2.setText(getResources().getString(R.string.ATMsLabel));
        // set the tab background style
        tabIndicatorView2.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));

        // The tags "one" and "two" are the values the saved "tab" string is matched against. The
        // order of the addTab calls gives branches the first position and ATMs the second.
        tabsAdapter.addTab(tabHost.newTabSpec("one").setIndicator(tabIndicatorView1),
                BranchLocator.class, null);

        tabsAdapter.addTab(tabHost.newTabSpec("two").setIndicator(tabIndicatorView2),
                ATMLocator.class, null);

        // Set the Tab from SavedInstance
        if (savedInstanceState != null) {
            // This has to follow both addTab calls, because it looks the tag up among tabs that
            // have already been added.
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }

        // back button
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

    }

    @Override
    public void onResume() {
        super.onResume();
        // user is set in onCreate, so this relies on onCreate having run before onResume.
        if (!Objects.requireNonNull(user.get(SessionManager.LANG_LOCAL)).contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
    }
}
