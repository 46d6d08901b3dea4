/*
 * Data binding of the filter sheet that binds no expressions. The public constructor maps the root
 * and eleven views through viewIndexes; the private one stores them, adds three alias fields,
 * registers the binding on the root and invalidates. The aliases point at the same ImageView
 * objects as checkTwo, checkAll and checkOne, so a change through either name shows on one view.
 * Beyond that it only maintains dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

/**
 * Binding of pop_filter, the filter sheet of the online list: the three condition rows with their
 * check marks, the two switch rows (verified users, VIP) with their checks, and the done button.
 */
public final class PopFilterBinding extends ViewDataBinding {
    @NonNull
    public final View dismissView;
    @NonNull
    public final RelativeLayout optionAll;
    @NonNull
    public final RelativeLayout optionOne;
    @NonNull
    public final RelativeLayout optionTwo;
    @NonNull
    public final ImageView checkAll;
    @NonNull
    public final ImageView checkOne;
    @NonNull
    public final ImageView checkTwo;
    @NonNull
    public final RelativeLayout vipOption;
    @NonNull
    public final ImageView authCheck;
    @NonNull
    public final RelativeLayout stealthOption;
    @NonNull
    public final ImageView vipCheck;
    // The check marks under the names the screen uses when it opens the sheet: conditionAllMark for
    // its default condition "2" (optionTwo, 只看女生), conditionZeroMark "0" (optionAll), conditionOneMark "1".
    @NonNull
    public final ImageView conditionAllMark;
    @NonNull
    public final ImageView conditionZeroMark;
    @NonNull
    public final ImageView conditionOneMark;

    /**
     * -1 sets every bit, so the binding is pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps id to slot; slot 0 stays reserved for the root, and each number must equal the index
     * read in the private constructor.
     */
    @Nullable
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.dismissView, 1);
        viewIndexes.put(R.id.optionAll, 2);
        viewIndexes.put(R.id.checkAll, 3);
        viewIndexes.put(R.id.optionOne, 4);
        viewIndexes.put(R.id.checkOne, 5);
        viewIndexes.put(R.id.optionTwo, 6);
        viewIndexes.put(R.id.checkTwo, 7);
        viewIndexes.put(R.id.vipOption, 8);
        viewIndexes.put(R.id.authCheck, 9);
        viewIndexes.put(R.id.stealthOption, 10);
        viewIndexes.put(R.id.vipCheck, 11);
    }

    public PopFilterBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Twelve slots: the root plus the eleven ids in viewIndexes.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 12, null, viewIndexes));
    }

    private PopFilterBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(0, root, bindingComponent);
        // dismissView is typed View, so any kind of view under that id passes; the other slots
        // must hold their exact cast types or construction throws ClassCastException.
        dismissView = (View) bindings[1];
        optionAll = (RelativeLayout) bindings[2];
        checkAll = (ImageView) bindings[3];
        optionOne = (RelativeLayout) bindings[4];
        checkOne = (ImageView) bindings[5];
        optionTwo = (RelativeLayout) bindings[6];
        checkTwo = (ImageView) bindings[7];
        vipOption = (RelativeLayout) bindings[8];
        authCheck = (ImageView) bindings[9];
        stealthOption = (RelativeLayout) bindings[10];
        vipCheck = (ImageView) bindings[11];
        // These copies read the check fields, so they must follow those assignments; no new views
        // are looked up.
        conditionAllMark = checkTwo;
        conditionZeroMark = checkAll;
        conditionOneMark = checkOne;
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so the library can find it from that view.
        setRootTag(root);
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
        requestRebind();
    }
}
