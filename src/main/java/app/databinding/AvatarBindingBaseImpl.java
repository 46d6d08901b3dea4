/*
 * Data binding for a layout with an avatar, a border and an icon that binds no expressions, so its
 * only work is tracking whether a rebind is pending. The public constructor maps the views once
 * through the sViewsWithIds table and hands the array to the private one, which passes the avatar
 * and icon to the base, registers the binding on the root and marks everything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

/**
 * Avatar binding mapped over 4 slots: the root, the avatar, the border and the icon.
 */
public final class AvatarBindingBaseImpl extends AvatarBindingBase {

    public AvatarBindingBaseImpl(@NonNull View contentView, @Nullable DataBindingComponent component) {
        this(contentView, component, ViewDataBinding.mapBindings(component, contentView, 4, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private AvatarBindingBaseImpl(View contentView, DataBindingComponent component, Object[] bindings) {
        // Slot 1 is the avatar and slot 3 is the icon. Slot 2, the border, is skipped here.
        super(component, contentView, ((ImageView) bindings[1]),
                    ((ImageView) bindings[3]));
        
        // The border view is mapped but only held as a local.
        ImageView border = (ImageView) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding under the data-binding tag key so the library can recover it from
        // the root view.
        contentView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so clearing the flags is the whole rebind.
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
     * Starts with all bits set so the binding counts as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        // Runs once when the class loads, before any constructor hands the table to mapBindings.
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.avatar, 1);
        sparseIntArray.put(R.id.border, 2);
        // The icon ID comes from the androidx.core R class, not from the app.
        sparseIntArray.put(androidx.core.R.id.icon, 3);
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true, and requestRebind schedules the pass that
            // clears it again.
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;
}
