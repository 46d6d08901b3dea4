/*
 * Abstract data-binding base for the home screen. It holds the app bar, collapsing toolbar,
 * included user header, bottom bar, view pager, chat and follow layouts, swipe-refresh layout, tab
 * layout and toolbar. HomeBindingImpl finds these views and passes them up through the
 * constructor. The header is held as a nested binding, not as a view, so its own pending and
 * invalidate state is reached through that object.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obmetra.paradise.ui.widget.NoPerloadViewPager;
import com.obmetra.paradise.ui.widget.VpSwipeRefreshLayout;

public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * A nested binding for an included layout, not a plain view; HomeBindingImpl sets this binding
     * as its container and forwards invalidate and pending checks to it.
     */
    @NonNull
    public final UserProfileBaseBinding headUser;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final NoPerloadViewPager viewPager;
    @NonNull
    public final RelativeLayout chatLayout;
    @NonNull
    public final RelativeLayout followLayout;
    @NonNull
    public final VpSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Every argument is stored unchanged in the final field of the same name, so the field values
     * depend only on which array slots the subclass casts into each parameter.
     */
    public HomeBinding(Object _bindingComponent, View _root,
                       AppBarLayout appBar,
                       CollapsingToolbarLayout collapsingToolbar,
                       UserProfileBaseBinding headUser,
                       LinearLayout bottomBar,
                       NoPerloadViewPager viewPager,
                       RelativeLayout chatLayout,
                       RelativeLayout followLayout,
                       VpSwipeRefreshLayout swipeRefresh,
                       TabLayout tabLayout,
                       Toolbar toolbar) {
        super(1, _root, _bindingComponent);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.headUser = headUser;
        this.bottomBar = bottomBar;
        this.viewPager = viewPager;
        this.chatLayout = chatLayout;
        this.followLayout = followLayout;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
}
