/*
 * Binds a top-list row whose only data-bound part is the included widget; the row holds no
 * variables, so its dirty flags only record whether a rebind is pending. Each lifecycle call
 * (execute, pending check, invalidate) handles the row's own flags under the instance lock first
 * and then forwards to topListPublicWidget, so the row counts as pending whenever either the row
 * or its include has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

/**
 * A list item binding whose only bound child is the included top_list_public_widget_view at slot
 * 1.
 */
public final class TopListRowBindingImpl extends TopListRowBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Built once per class in the static block and shared by every row; setIncludes at index 0
        // places the include inside the root layout, puts its binding at slot 1, and names the
        // layout it inflates.
        final ViewDataBinding.IncludedLayouts vDBinding2 = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = vDBinding2;
        // Slot 0 is the root, slot 1 is the widget include, and slots 2 to 7 are the views with
        // IDs, which makes 8 slots.
        vDBinding2.setIncludes(0, new String[]{"top_list_public_widget_view"}, new int[]{1}, new int[]{R.layout.top_list_public_widget_view});
        final SparseIntArray sparseIntArray = new SparseIntArray();
        // Each entry maps a view ID to its slot in the resolved view array, so the six ID'd views
        // land at slots 2 to 7, after the root and the include.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageView6, 2);
        sparseIntArray.put(R.id.avatar, 3);
        sparseIntArray.put(R.id.levelbordl, 4);
        sparseIntArray.put(R.id.nickName, 5);
        sparseIntArray.put(R.id.contribute, 6);
        sparseIntArray.put(R.id.textView15, 7);
    }

    /**
     * Unlike its siblings, this class has no mapBindings constructor; the caller has to supply
     * views that are already resolved.
     */
    public TopListRowBindingImpl(Object bindingComponent, View root, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, ImageView imageView2, ImageView imageView3, TextView contribute, TextView textView2, AgeGenderBindingBase widget) {
        super(bindingComponent, root, imageView, constraintLayout, textView, imageView2, imageView3, contribute, textView2, widget);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and invalidateAll use, so a
            // reset and a new invalidation cannot interleave halfway.
            mDirtyFlags = 0L;
        }
        // The widget's pending bindings are run after this binding's own flags are cleared.
        topListPublicWidget.b();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock and only after the row's own flags are clean, so a clean row
        // still reports pending while its include has work.
        if (topListPublicWidget.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The include is marked dirty too, so hasPendingBindings is true on both sides;
        // requestRebind then schedules executeBindings for later instead of running it now.
        topListPublicWidget.invalidateAll();
        this.requestRebind();
    }


    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * This has no initializer, so it starts at 0 and does not count as pending until invalidateAll
     * sets bit 2.
     */
    public long mDirtyFlags;
}
