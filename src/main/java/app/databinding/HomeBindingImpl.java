/*
 * Binds the home layout, including a nested header binding for the head_user_home layout.
 * mapBindings fills an 11-slot array; the constructor casts ten of the slots into the parent's
 * fields, links the header to this binding, and then invalidates everything. Pending checks,
 * invalidation and rebinds all cover both this binding and the header, so a change in either one
 * is seen through this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.NoPerloadViewPager;
import com.obmetra.paradise.ui.widget.VpSwipeRefreshLayout;

public final class HomeBindingImpl extends HomeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1L;

    static {
        // Declares 11 slots. setIncludes says that the view in slot 1 contains head_user_home, and
        // that mapBindings should put its binding into slot 2.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(1, new String[]{"head_user_home"}, new int[]{2}, new int[]{R.layout.head_user_home});
        viewIndexes = new SparseIntArray();
        // Ids map to slots 3 to 10. Slots 0 to 2 are the root, the collapsing toolbar and the
        // included header binding.
        viewIndexes.put(R.id.swipeLayout, 3);
        viewIndexes.put(R.id.appbar, 4);
        viewIndexes.put(R.id.toolbar, 5);
        viewIndexes.put(R.id.tabTitle, 6);
        viewIndexes.put(R.id.noPerloadViewPager, 7);
        viewIndexes.put(R.id.llBottom, 8);
        viewIndexes.put(R.id.rlChat, 9);
        viewIndexes.put(R.id.rlFollow, 10);
    }

    public HomeBindingImpl(@NonNull View rootObj, @Nullable DataBindingComponent bindingComponent) {
        // The slot count 11 must match the size passed to IncludedLayouts; slots 0 to 10 are used.
        this(rootObj, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, rootObj, 11, includes,
                        viewIndexes));
    }

    private HomeBindingImpl(View rootObj, DataBindingComponent bindingComponent,
                            Object[] boundViews) {
        // The cast order must follow the parent constructor's parameter order, not the slot order.
        // For example, appbar is slot 4 but is the first view argument.
        super(bindingComponent, rootObj, (AppBarLayout) boundViews[4],
                (CollapsingToolbarLayout) boundViews[1], (UserProfileBaseBinding) boundViews[2],
                (LinearLayout) boundViews[8], (NoPerloadViewPager) boundViews[7],
                (RelativeLayout) boundViews[9], (RelativeLayout) boundViews[10],
                (VpSwipeRefreshLayout) boundViews[3], (TabLayout) boundViews[6],
                (Toolbar) boundViews[5]);
        // Clears the tag that mapBindings used to find this view, now that it has been bound.
        this.collapsingToolbar.setTag(null);
        // the included head layout gets this binding as its container
        if (this.headUser != null) {
            headUser.i = this;
        }
        ((LinearLayout) boundViews[0]).setTag(null);
        // Stores this binding on the root view under the data-binding tag, so the library can find
        // the existing binding for that view.
        rootObj.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears this binding's flags before calling on the header binding.
            dirtyFlags = 0L;
        }
        headUser.b();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // This binding's own flags come first; only when they are clear is the header's pending
        // state used, so either one being dirty returns true.
        return headUser.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The header is invalidated before requestRebind, so by the time the rebind is
            // scheduled both bindings are marked dirty.
            dirtyFlags = 2L;
        }
        headUser.invalidateAll();
        requestRebind();
    }
}
