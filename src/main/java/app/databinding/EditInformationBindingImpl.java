/*
 * Binds the edit-information layout by mapping its views into an array and passing five of them to
 * the parent binding. It holds no variables, so a rebind only clears the dirty flags. The
 * constructor marks everything dirty and requests a rebind, so the binding reports pending work
 * until executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

public final class EditInformationBindingImpl extends EditInformationBinding {
    /**
     * Nonzero means a rebind is pending; it starts at -1 and is set again by invalidateAll, and
     * only executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps layout ids to slots in the array that mapBindings returns; slot 0 is left for the root,
     * which is why the numbering starts at 1.
     */
    @Nullable
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.guideline21, 1);
        viewIndexes.put(R.id.textView36, 2);
        viewIndexes.put(R.id.editInformation, 3);
        viewIndexes.put(R.id.relativeLayout14, 4);
        viewIndexes.put(R.id.textView37, 5);
        viewIndexes.put(R.id.textView38, 6);
        viewIndexes.put(R.id.textView39, 7);
        viewIndexes.put(R.id.textView40, 8);
        viewIndexes.put(R.id.textView20, 9);
        viewIndexes.put(R.id.textView41, 10);
        viewIndexes.put(R.id.textView42, 11);
        viewIndexes.put(R.id.textView43, 12);
    }

    /**
     * Passes 13 as the array size because slots 0 to 12 are used. For example,
     * R.id.editInformation is mapped to 3, so that view lands in boundViews[3].
     */
    public EditInformationBindingImpl(@NonNull View rootObj, @Nullable DataBindingComponent bindingComponent) {
        this(rootObj, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, rootObj, 13, null,
                        viewIndexes));
    }

    private EditInformationBindingImpl(View rootObj, DataBindingComponent bindingComponent,
                                       Object[] boundViews) {
        // Only slots 3 and 9 to 12 reach the parent; slots 1, 2 and 4 to 8 are located but not
        // kept.
        super(bindingComponent, rootObj, (ImageView) boundViews[3], (TextView) boundViews[9],
                (TextView) boundViews[10], (TextView) boundViews[11], (TextView) boundViews[12]);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        // Stores this binding on the root view under the data-binding tag, so the library can find
        // the existing binding for that view.
        rootObj.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the dirty flags and schedules a rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so clearing the flags under the lock is the whole
            // rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so the
            // check sees their latest value.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would make hasPendingBindings return true; 1 is the value used
            // here.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
