/*
 * Binds the age and gender badge layout, whose views are placed from data elsewhere. The public
 * constructor maps the layout once into a seven-slot array, and the private constructor hands
 * slots 1 to 6 to the base fields. A single dirty flag tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

public final class AgeGenderBinding extends AgeGenderBindingBase {
    public AgeGenderBinding(@NonNull View contentView, @Nullable DataBindingComponent component) {
        // mapBindings places each view listed in sViewsWithIds at its index, so the array length
        // of 7 must be larger than every index in that table, whose highest is 6.
        this(contentView, component, ViewDataBinding.mapBindings(component, contentView, 7, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private AgeGenderBinding(View contentView, DataBindingComponent component, Object[] bindings) {
        // Slot order must match the base constructor's parameters: slot 1 becomes iconRootView, 4
        // genderIcon, 2 levelIcon, 3 ageLayout, 5 ageText and 6 vipIcon.
        super(component, contentView, ((LinearLayout) bindings[1]), ((ImageView) bindings[4]), ((ImageView) bindings[2]),
        ((LinearLayout) bindings[3]), ((TextView) bindings[5]), ((ImageView) bindings[6]));
        ((FrameLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag key lets a later lookup on this view
        // return this instance.
        contentView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
     * Starts at -1, so every bit is set, and the constructor then narrows it to 1 through
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iconRootView, 1);
        sparseIntArray.put(R.id.level, 2);
        sparseIntArray.put(R.id.llAge, 3);
        sparseIntArray.put(R.id.ivGender, 4);
        sparseIntArray.put(R.id.tvAge, 5);
        sparseIntArray.put(R.id.vipIcon, 6);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;
}
