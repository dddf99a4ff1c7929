/*
 * Keeps a TabHost and a ViewPager in step. Each added tab gets an empty placeholder view, while
 * its real content is a Fragment the pager builds from the stored class and arguments. Selecting a
 * tab moves the pager to the same index, and a page change selects the matching tab. So tab order
 * and page order must match, and both follow the order of addTab calls. The constructor registers
 * the adapter with both widgets, so it must run before any tab is added.
 */
package com.bratavik.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabsAdapter extends FragmentPagerAdapter
implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    // factory supplying an empty content view for each tab
    public static class DummyTabFactory implements TabHost.TabContentFactory {

        private final Context mContext;

        public DummyTabFactory(Context context) {
            mContext = context;
        }

        /**
         * Returns a plain zero-size view for every tag, so the TabHost shows nothing itself and
         * the visible content lives in the ViewPager.
         */
        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
    /**
     * Pairs a fragment class with its argument bundle; the fields are read through the static
     * accessors.
     */
    public static final class TabInfo {
        private final Class<?> tabClass;
        private final Bundle args;
        public TabInfo(Class<?> clss, Bundle args) {
            this.tabClass = clss;
            this.args = args;
        }

        public static Class getTabClass(TabInfo tabInfo) {
            return tabInfo.tabClass;
        }

        public static Bundle getTabArgs(TabInfo tabInfo) {
            return tabInfo.args;
        }
    }
    /**
     * An index in this list is both the TabHost tab index and the pager position.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private final Context mContext;
    private final TabHost mTabHost;

    private final ViewPager mViewPager;

    public TabsAdapter(FragmentActivity fragmentActivity, TabHost tabHost, ViewPager viewPager) {
        super(fragmentActivity.getSupportFragmentManager());
        this.mContext = fragmentActivity;
        this.mTabHost = tabHost;
        this.mViewPager = viewPager;
        // The adapter is set on the pager before tabs exist, so getCount starts at zero and grows
        // with each addTab.
        mTabHost.setOnTabChangedListener(this);
        mViewPager.setAdapter(this);
        mViewPager.addOnPageChangeListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        // The info is stored before mTabHost.addTab, so the list already holds the entry when the
        // TabHost reports the new tab.
        TabInfo info = new TabInfo(clss, args);
        mTabs.add(info);
        mTabHost.addTab(tabSpec);
        // Tells the pager that getCount has grown, so it can create the new page.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = mTabs.get(position);
        // Fragment.instantiate builds the fragment by reflection from the class name and bundle,
        // so each tab class needs a public no-argument constructor.
        return Fragment.instantiate(mContext, TabInfo.getTabClass(info).getName(), TabInfo.getTabArgs(info));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // When TabHost changes the current tab, it also puts
        // focus on it when not in touch mode.
        // This hack tries to prevent this from pulling focus out of our
        // ViewPager.
        TabWidget widget = mTabHost.getTabWidget();
        // The old setting is saved and restored right after the switch, so only this one call is
        // affected.
        int oldFocusability = widget.getDescendantFocusability();
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // This fires onTabChanged, which asks the pager for the page it already shows, so the two
        // listeners do not keep calling each other.
        mTabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);

    }

    @Override
    public void onTabChanged(String tabId) {
        // A tab tap moves the pager to the same index, e.g. tab 2 selects page 2.
        int position = mTabHost.getCurrentTab();
        mViewPager.setCurrentItem(position);
    }

}
