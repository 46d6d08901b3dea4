/*
 * Binds a user info screen whose root ConstraintLayout and a FrameLayout hold five included
 * sub-layouts, one title view and four footer views. The public constructor maps the layout into
 * eight slots using sIncludes and sViewsWithIds. The private constructor hands the slots to
 * MainBinding, stores this binding in the i field of each included binding that is present, and
 * invalidates all. Rebinding, pending checks and invalidation cover this binding's flag, then
 * titleBar, id, main, mainWork and identity in that order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

public final class MeUserInfoBinding extends MainBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Eight slots in total: setIncludes(0, ...) places the title view at slot 2 and three
        // footer views at slots 3 to 5 under the root, and setIncludes(1, ...) places a fourth
        // footer at slot 6 inside the FrameLayout at slot 1.
        final ViewDataBinding.IncludedLayouts vDBinding2 = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = vDBinding2;
        vDBinding2.setIncludes(0, new String[]{"me_user_info_title_view", "me_user_info_footer_view", "me_user_info_footer_view", "me_user_info_footer_view"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.me_user_info_title_view, R.layout.me_user_info_footer_view, R.layout.me_user_info_footer_view, R.layout.me_user_info_footer_view});
        vDBinding2.setIncludes(1, new String[]{"me_user_info_footer_view"}, new int[]{6}, new int[]{R.layout.me_user_info_footer_view});
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // R.id.view is the only plain view mapped by id, and it takes slot 7, the last index of
        // the array.
        sparseIntArray.put(R.id.view, 7);
    }

    public MeUserInfoBinding(@NonNull View contentView, @Nullable DataBindingComponent component) {
        this(contentView, component, ViewDataBinding.mapBindings(component, contentView, 8, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private MeUserInfoBinding(View contentView, DataBindingComponent component, Object[] bindings) {
        super(component, contentView, ((BaseTwoTextBinding) bindings[4]), ((BaseTwoTextBinding) bindings[3]), ((BaseTwoTextBinding) bindings[6]), ((FrameLayout) bindings[1]), ((BaseTwoTextBinding) bindings[5]), ((AvatarBinding) bindings[2]), ((View) bindings[7]));
        if (main != null) {
            main.i = this;
        }
        if (id != null) {
            id.i = this;
        }
        if (identity != null) {
            identity.i = this;
        }
        infoList.setTag(null);
        if (mainWork != null) {
            mainWork.i = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (titleBar != null) {
            titleBar.i = this;
        }
        contentView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The flag is cleared inside the lock first; b() then runs on the included bindings
        // outside the lock.
        titleBar.b();
        id.b();
        main.b();
        mainWork.b();
        identity.b();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here, and the checks stop at the
        // first binding that reports it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (id.hasPendingBindings()) {
            return true;
        }
        if (main.hasPendingBindings()) {
            return true;
        }
        if (mainWork.hasPendingBindings()) {
            return true;
        }
        if (identity.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending; each included binding is invalidated
            // too, so all of them are dirty before the rebind request.
            mDirtyFlags = 32L;
        }
        titleBar.invalidateAll();
        id.invalidateAll();
        main.invalidateAll();
        mainWork.invalidateAll();
        identity.invalidateAll();
        this.requestRebind();
    }

}
