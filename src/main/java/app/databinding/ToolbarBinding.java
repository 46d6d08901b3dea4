/*
 * Concrete BaseToolbarBinding whose constructor receives its views directly rather than from
 * mapBindings. It tracks one dirty flag under its own lock: e() sets it to 1 and then calls h(),
 * a() zeroes it, and d() tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.obmetra.paradise.R;

public final class ToolbarBinding extends BaseToolbarBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps nine view ids to slots 1 through 9; the title id comes from androidx.core's
        // resources, not the app's.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootToolbar, 1);
        sViewsWithIds.put(R.id.rlBarBg, 2);
        sViewsWithIds.put(R.id.leftButton, 3);
        sViewsWithIds.put(androidx.core.R.id.title, 4);
        sViewsWithIds.put(R.id.rightButton, 5);
        sViewsWithIds.put(R.id.rightTextView, 6);
        sViewsWithIds.put(R.id.rightButton1, 7);
        sViewsWithIds.put(R.id.rightText, 8);
        sViewsWithIds.put(R.id.dividerOther, 9);
    }

    public long mDirtyFlags;

    /**
     * Neither sets mDirtyFlags nor calls e(), so the flag starts at 0 and d() returns false until
     * e() runs.
     */
    public ToolbarBinding(final Object bindingComponent, final View root, final View divider, final Button actionButton, final TextView titleView, final AppBarLayout appBar, final TextView rightText) {
        super(bindingComponent, root, divider, actionButton, titleView, appBar, rightText);
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.h();
    }
}
