/*
 * Data binding of a label grid that binds no expressions. The public constructor maps the root and
 * five label views through viewIndexes, and the private one passes them to the base, registers the
 * binding on the root and invalidates. The rest only maintains dirtyFlags for the library's rebind
 * cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

/**
 * Binding of item_person_information: the label icon and the four label texts.
 */
public final class LabelGridBindingImpl extends LabelGridBinding {
    /**
     * -1 sets all bits, so hasPendingBindings is true until the first executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.labelIcon, 1);
        viewIndexes.put(R.id.labelOne, 2);
        viewIndexes.put(R.id.labelTwo, 3);
        viewIndexes.put(R.id.labelThree, 4);
        viewIndexes.put(R.id.labelFour, 5);
    }

    public LabelGridBindingImpl(@NonNull View rootObj, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: slot 0 is the root LinearLayout and slots 1 to 5 are the ids in viewIndexes.
        this(rootObj, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, rootObj, 6, null, viewIndexes));
    }

    private LabelGridBindingImpl(View rootObj, DataBindingComponent bindingComponent, Object[] boundViews) {
        super(bindingComponent, rootObj, (ImageView) boundViews[1], (TextView) boundViews[2],
                (TextView) boundViews[3], (TextView) boundViews[4], (TextView) boundViews[5]);
        ((LinearLayout) boundViews[0]).setTag(null);
        setRootTag(rootObj);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules the pass that ends in executeBindings.
        requestRebind();
    }
}
