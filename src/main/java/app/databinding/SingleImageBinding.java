/*
 * Concrete binding over a single ImageView, with one dirty flag and no data to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public final class SingleImageBinding extends SingleImageBindingBase {
    public SingleImageBinding(Object bindingComponent, View contentView, ImageView imageView) {
        super(bindingComponent, contentView, imageView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Defaults to 0 and the constructor does not invalidate, so hasPendingBindings returns false
     * until invalidateAll sets the flag to 1 and requests a rebind.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
