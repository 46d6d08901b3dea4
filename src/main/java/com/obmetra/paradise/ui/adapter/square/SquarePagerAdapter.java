/*
 * Supplies the pages of a square-screen ViewPager. The pager type given at construction picks
 * which fragment class each position gets, and titles sets both the page count and the tab labels.
 * Pager types 1 and 4 give every fragment the same Bundle stored under "bundle" in fragmentArgs,
 * while type 2 builds its fragments with no arguments. The caller must set jumpParams before the
 * data-recycle page is created. setPrimaryItem keeps currentFragment pointing at the page now
 * shown.
 */
package com.obmetra.paradise.ui.adapter.square;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obmetra.paradise.ui.fragment.DataRecycleFragment;
import com.obmetra.paradise.ui.fragment.dynamic.DynamicTopicFragment;
import com.obmetra.paradise.ui.fragment.dynamic.SquareRecommendFragment;

import java.util.ArrayList;
import java.util.HashMap;

import ui.fragment.BaseFragment;

import square3.MyFavoriteFragment;
import square3.MyMomentFragment;
import square3.SquareFollowFragment;
import square3.PrivateMomentsFragment;
import square3.RedMomentsFragment;
import square3.SquareVideoFragment;

public final class SquarePagerAdapter extends FragmentPagerAdapter {
    /**
     * Passed to DataRecycleFragment.newInstance when getItem creates that page, so a later change
     * reaches only pages not yet created.
     */
    public String jumpParams;
    public BaseFragment currentFragment;
    /**
     * Only the "bundle" key is read. The map must be non-null for pager types 1 and 4, or getItem
     * throws.
     */
    public HashMap<String, Bundle> fragmentArgs;
    @SQUARE_PAGER_ADAPTER
    public int pagerType;
    public ArrayList<String> titles;

    public @interface SQUARE_PAGER_ADAPTER {
    }

    public SquarePagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    public SquarePagerAdapter(FragmentManager supportFragmentManager,
                              ArrayList titles, @SQUARE_PAGER_ADAPTER int pagerType, HashMap fragmentArgs) {
        super(supportFragmentManager);
        this.titles = titles;
        this.pagerType = pagerType;
        this.fragmentArgs = fragmentArgs;
    }

    @Override
    public int getCount() {
        // A null titles list gives an empty pager instead of throwing.
        if (titles == null) {
            return 0;
        }
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Returns no saved state, so this adapter has nothing of its own to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast requires every page fragment to extend BaseFragment. It is stored before the
        // superclass call, so currentFragment follows the visible page.
        currentFragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;
        switch (pagerType) {
            // Type 1 shows recommend, follow, then the data-recycle page. Positions past 2 give
            // null.
            case 1:
                if (position == 0) {
                    // This is the square3 SquareRecommendFragment, not the imported dynamic one
                    // that type 2 uses.
                    fragment = new square3.SquareRecommendFragment();
                    fragment.setArguments(fragmentArgs.get("bundle"));
                    return fragment;
                }
                if (position == 1) {
                    fragment = new SquareFollowFragment();
                    fragment.setArguments(fragmentArgs.get("bundle"));
                    return fragment;
                }
                if (position == 2) {
                    return DataRecycleFragment.newInstance(jumpParams);
                }
                return null;

            // Type 4 has five fixed pages at positions 0 to 4. Every higher position gets a
            // DataRecycleFragment built from jumpParams.
            case 4:
                if (position == 0) {
                    fragment = new square3.SquareRecommendFragment();
                    fragment.setArguments(fragmentArgs.get("bundle"));
                    return fragment;
                }
                if (position == 1) {
                    fragment = new PrivateMomentsFragment();
                    fragment.setArguments(fragmentArgs.get("bundle"));
                    return fragment;
                }
                if (position == 2) {
                    fragment = new RedMomentsFragment();
                    fragment.setArguments(fragmentArgs.get("bundle"));
                    return fragment;
                }
                if (position == 3) {
                    fragment = new SquareFollowFragment();
                    fragment.setArguments(fragmentArgs.get("bundle"));
                    return fragment;
                }
                if (position == 4) {
                    fragment = new MyFavoriteFragment();
                    fragment.setArguments(fragmentArgs.get("bundle"));
                    return fragment;
                }
                return DataRecycleFragment.newInstance(jumpParams);

            // Type 2 pages get no arguments, and positions past 3 give null.
            case 2:
                if (position == 0) {
                    return new SquareRecommendFragment();
                }
                if (position == 1) {
                    return new MyMomentFragment();

                }
                if (position == 2) {
                    return new SquareVideoFragment();

                }
                if (position == 3) {
                    return new DynamicTopicFragment();
                }
                return null;

            default:
                return null;
        }
    }
}
