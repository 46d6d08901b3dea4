/*
 * Binds an item-title layout to BaseItemBinding by mapping four ids into a 5-slot array and
 * passing the container, icon and title up. It binds no variables, so a rebind only clears its
 * dirty flags; the constructor marks it dirty so one rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

public final class ItemTitleBindingImpl extends BaseItemBinding {
    public long dirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Slot 0 is the root, so ids begin at 1; icon and title use the androidx.core ids, not ids
        // from the app's own resources.
        viewIndexes.put(R.id.childRootView, 1);
        viewIndexes.put(androidx.core.R.id.icon, 2);
        viewIndexes.put(androidx.core.R.id.title, 3);
        // The arrow is located in slot 4 but is not passed to the parent.
        viewIndexes.put(R.id.arrow, 4);
    }

    public ItemTitleBindingImpl(@NonNull View rootObj, @Nullable DataBindingComponent bindingComponent) {
        // Array size 5 covers slots 0 to 4.
        this(rootObj, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, rootObj, 5, null,
                        viewIndexes));
    }

    private ItemTitleBindingImpl(View rootObj, DataBindingComponent bindingComponent,
                                 Object[] boundViews) {
        // Slot 1, the childRootView, becomes the container field, and slots 2 and 3 become icon
        // and title.
        super(bindingComponent, rootObj, (LinearLayout) boundViews[1], (ImageView) boundViews[2],
                (TextView) boundViews[3]);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        rootObj.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves dirtyFlags at 1 and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no bound expressions, clearing the flags is the whole rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
