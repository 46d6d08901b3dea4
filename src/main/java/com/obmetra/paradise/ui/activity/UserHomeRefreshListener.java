/*
 * Handles a pull-to-refresh on UserHomeActivity by reloading user info, refreshing the fragment
 * the pager adapter currently shows and refreshing the image wall presenter. The adapter and
 * presenter must be set before the first pull, or an uninitialized-property exception is thrown.
 */
package com.obmetra.paradise.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmetra.paradise.ui.adapter.square.SquarePagerAdapter;

import presenter.ImageWallPresenter;

import ui.fragment.BaseFragment;

import app.util.compat.Preconditions;

public final class UserHomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final UserHomeActivity activity;
    public UserHomeRefreshListener(UserHomeActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onRefresh() {
        int i = UserHomeActivity.DEFAULT_INDEX;
        UserHomeActivity userHomeActivity = this.activity;
        Preconditions.checkNotNullParameter(userHomeActivity, "this$0");
        SquarePagerAdapter squarePagerAdapter = userHomeActivity.squarePagerAdapter;
        if (squarePagerAdapter == null) {
            Preconditions.throwUninitializedPropertyAccessException("squarePagerAdapter");
            throw null;
        }
        // The current fragment is read before loadUserInfo runs. When no fragment is current, only
        // the user info and the image wall reload.
        BaseFragment baseFragment = squarePagerAdapter.currentFragment;
        userHomeActivity.loadUserInfo();
        if (baseFragment != null) {
            // The fragment is pointed at this activity before it refreshes.
            baseFragment.activity = userHomeActivity;
            baseFragment.refresh();
        }

        ImageWallPresenter imageWallPresenter = userHomeActivity.imageWallPresenter;
        if (imageWallPresenter != null) {
            imageWallPresenter.refresh();
        } else {
            Preconditions.throwUninitializedPropertyAccessException("cImageWallP");
            throw null;
        }

    }
}
