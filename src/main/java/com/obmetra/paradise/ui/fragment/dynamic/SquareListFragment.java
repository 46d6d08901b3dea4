/*
 * Square tab holding four pages under a TabLayout and watching ServerApi's notifier for badge
 * changes. createContentView builds the titles, the pager and the tabs. The fragment registers as
 * an observer once its view exists and unregisters as the view goes. Only type 0 messages act
 * here, rewriting the first tab's text with the new count.
 */
package com.obmetra.paradise.ui.fragment.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.adapter.square.SquarePagerAdapter;

import java.util.ArrayList;

import ui.fragment.BaseFragment;

/**
 * Second tab of the main screen (tab_square): the square's pages (recommended, my moments, videos,
 * topics) under a tab row.
 */
public class SquareListFragment extends BaseFragment implements TemplateObserver<Object> {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SquarePagerAdapter pagerAdapter;
    /**
     * Filled in createContentView; entry 0 is the base text of the badge tab.
     */
    public final ArrayList<String> titles = new ArrayList<>();

    /**
     * Badge change of one square page, sent through ServerApi's notifier: type 1 the page was
     * seen, type 2 a page loaded; type 0 carries count, the number of new recommended moments.
     */
    public static class BadgeConfigModel {
        /**
         * Only type 0 is acted on in this fragment.
         */
        public int type;
        public int count;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_square_list, null);
        tabLayout = view.findViewById(R.id.square_tab_layout);
        viewPager = view.findViewById(R.id.square_view_pager);
        // Cleared first because the content view may be built again; without this the titles would
        // repeat.
        titles.clear();
        titles.add("推荐");
        titles.add("我的");
        titles.add("视频");
        titles.add("话题");
        // type 2: recommended, my moments, videos, topics (no page arguments)
        pagerAdapter = new SquarePagerAdapter(getChildFragmentManager(), titles, 2, null);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Tabs are created from the pager adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ServerApi.getInstance().registerObserver(this, true);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so no badge message reaches torn-down tabs.
        ServerApi.getInstance().registerObserver(this, false);
        super.onDestroyView();
    }

    /** Shows the count of new recommended moments on the first tab. */
    @Override
    public void observerMessage(Object msg) {
        // Any other message, or tabs not yet built, is ignored.
        if (!(msg instanceof BadgeConfigModel) || tabLayout == null || tabLayout.getTabCount() == 0) {
            return;
        }
        BadgeConfigModel model = (BadgeConfigModel) msg;
        if (model.type == 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            // A count of 3 gives "推荐(3)", and a count of 0 puts back the plain "推荐".
            tab.setText(model.count > 0 ? titles.get(0) + "(" + model.count + ")" : titles.get(0));
        }
    }
}
