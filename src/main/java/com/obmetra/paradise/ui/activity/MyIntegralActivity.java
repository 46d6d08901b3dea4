/*
 * Shows two swipeable pages, ConvertCookieFragment and ConvertMoneyFragment, under a tab bar with
 * matching titles. initView fills the titles list and the fragments list in the same order, links
 * the TabLayout to the ViewPager and installs IntegralPagerAdapter, which reads both lists by
 * position. The two lists must stay equal in length and order, because the adapter takes its page
 * count from fragments and its titles from titles.
 */
package com.obmetra.paradise.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.fragment.ConvertCookieFragment;
import com.obmetra.paradise.ui.fragment.ConvertMoneyFragment;

import java.util.ArrayList;

public class MyIntegralActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView backButton;
    /**
     * Page titles, index-matched to the fragments list.
     */
    public final ArrayList titles = new ArrayList();
    /**
     * Page fragments in display order; the first page is exchange and the second is withdraw.
     */
    public ArrayList fragments;
    public ConvertCookieFragment exchangeFragment;
    public ConvertMoneyFragment withdrawFragment;



    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true,true,false,true,false,false);
        holder.setTitle("我的积分");
    }

    @Override
    public final void afterViewInit() {

    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_integral, null);
    }

    @Override
    public final void beforeViewInit() {

    }

    @Override
    public void initView(View view) {
        this.tabLayout = (TabLayout) this.findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) this.findViewById(R.id.integral_viewpager);
        this.backButton = (ImageView) this.findViewById(R.id.iv_back);
        // These two labels appear both here and as the tab texts below, so both sources agree.
        this.titles.add("兑换乐币");
        this.titles.add("积分提现");
        TabLayout tabs = this.tabLayout;
        TabLayout.Tab tab = tabs.newTab();
        tab.setText("兑换乐币");
        tabs.addTab(tab);
        tabs = this.tabLayout;
        tab = tabs.newTab();
        tab.setText("积分提现");
        tabs.addTab(tab);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // The indicator height is given in pixels.
        this.tabLayout.setSelectedTabIndicatorHeight(5);
        this.fragments = new ArrayList();
        this.exchangeFragment = new ConvertCookieFragment();
        this.withdrawFragment = new ConvertMoneyFragment();
        this.fragments.add(this.exchangeFragment);
        this.fragments.add(this.withdrawFragment);
        // Uses the activity's support fragment manager, so the pages are hosted by this activity.
        this.viewPager.setAdapter(new MyIntegralActivity.IntegralPagerAdapter(this.getSupportFragmentManager()));
        // The layout's own back icon is hidden.
        this.backButton.setVisibility(View.GONE);
    }

    /**
     * Serves pages and titles straight from the activity's two lists by position.
     */
    public final class IntegralPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        @Override
        public final int getCount() {
            // The count follows fragments, so titles must hold at least as many entries or
            // getPageTitle would fail for the extra positions.
            return MyIntegralActivity.this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) MyIntegralActivity.this.titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) MyIntegralActivity.this.fragments.get(position);
        }

        public IntegralPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }

}
