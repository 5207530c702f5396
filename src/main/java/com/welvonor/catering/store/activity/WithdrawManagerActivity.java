/*
 * Shows withdrawal records in five tabbed list fragments, one per status filter ("all",
 * "applying", "withdrawal", "success", "refuse"), inside a ViewPager with a tab strip. The
 * activity and its adapter share one fragment list, and the adapter replaces entries with the
 * fragments the pager actually shows. Either a change reported by a fragment through
 * WithdrawChangeListener or a TotalBean event on the main thread reloads every fragment in that
 * list.
 */
package com.welvonor.catering.store.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.welvonor.catering.DWApplication;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.PagerSlidingTabStrip;
import com.welvonor.catering.store.fragment.WithdrawListFragment;

import app.bean.NumberBean;
import app.bean.TotalBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现管理
 */
public class WithdrawManagerActivity extends DWBaseActivity implements
        WithdrawListFragment.WithdrawChangeListener {

    private PagerSlidingTabStrip mTabStrip;
    private ViewPager mViewPager;
    private WithdrawPagerAdapter mPagerAdapter;

    /**
     * This same list instance is handed to the adapter, so the replacements made in
     * instantiateItem are what refreshFragments reloads.
     */
    private List<WithdrawListFragment> mFragments = new ArrayList<>();

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_withdraw_manager);
        setTitleOnly("提现管理");

        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs_pager_withdraw);
        mViewPager = (ViewPager) findViewById(R.id.view_pager_withdraw);
        setupPager();
    }

    private void setupPager() {
        // The order here fixes tab positions, and getPageTitle indexes the withdraw_tabs array by
        // the same position, so the array order must match and hold at least five entries.
        mFragments.add(WithdrawListFragment.newInstance("all"));
        mFragments.add(WithdrawListFragment.newInstance("applying"));
        mFragments.add(WithdrawListFragment.newInstance("withdrawal"));
        mFragments.add(WithdrawListFragment.newInstance("success"));
        mFragments.add(WithdrawListFragment.newInstance("refuse"));

        mPagerAdapter = new WithdrawPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        mTabStrip.setViewPager(mViewPager);
        // With five pages, a limit of 5 keeps every page alive once created, so switching tabs
        // destroys none of them.
        mViewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void onWithdrawChanged() {
        refreshFragments();
    }

    private void refreshFragments() {
        // Every tab reloads, so each status filter reflects the change, not only the tab currently
        // shown.
        for (WithdrawListFragment fragment : mFragments) {
            fragment.reloadData();
        }
    }

    /**
     * Runs on the main thread, whichever thread posts the event. Only TotalBean
     * events trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NumberBean numberBean) {
        if (numberBean instanceof TotalBean) {
            refreshFragments();
        }
    }

    public class WithdrawPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are read from application resources once, when the adapter is created.
         */
        private final String[] mTitles =  DWApplication.getInstance().getResources().getStringArray(R.array.withdraw_tabs);
        private List<WithdrawListFragment> mFragments;

        public WithdrawPagerAdapter(FragmentManager fm, List<WithdrawListFragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws an index error if the title array is shorter than the fragment list.
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * A recreated screen gets back the fragments the manager restored, not those getItem
         * returns, so the list takes the ones the pager shows.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            // The cast assumes that the pager only ever holds WithdrawListFragment instances.
            mFragments.set(position, (WithdrawListFragment) fragment);
            return fragment;
        }
    }
}
