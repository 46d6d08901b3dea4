/*
 * Page-change listener for the user-square pager. None of its three callbacks changes the
 * activity: scroll progress and scroll state are ignored, and selecting a page does nothing.
 */
package app.dynamic.listener;

import com.jalnonix.utils.view_util.NoCacheViewPager;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Only the captured activity reference is held; it is never read by the callbacks.
 */
public final class UserSquarePageChangeListener implements NoCacheViewPager.OnPageChangeListener {

    @NotNull
    public final UserSquareActivity activity;

    public UserSquarePageChangeListener(@NotNull UserSquareActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float v, int i1) {
    }

    public void onPageSelected(int i) {
        int var2 = UserSquareActivity.DEFAULT_INDEX;
    }
}
