/*
 * Binds a profile information layout with two included sub-layouts and four list sections. The
 * public constructor maps the layout into 22 slots: slot 0 is the root LinearLayout, slots 1 and 2
 * hold the included bindings, and slots 3 to 21 come from sViewsWithIds. The private constructor
 * passes the slots to PersonInfoBindingBase in its parameter order, stores this binding in the i
 * field of both included bindings if present, and invalidates all. Pending checks, rebinding and
 * invalidation cover this binding's flag plus personInfo and medalContainer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;

public final class PersonInfoBinding extends PersonInfoBindingBase {
    public PersonInfoBinding(@NonNull View contentView, @Nullable DataBindingComponent component) {
        this(contentView, component, ViewDataBinding.mapBindings(component, contentView, 22, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private PersonInfoBinding(View contentView, DataBindingComponent component, Object[] bindings) {
        // Slots are taken out of order to fit the base parameters. Each of the four sections owns
        // a block of four ids, in the order rl, ll, tv and recycler: I-am uses 6 to 9, LoveUse 10
        // to 13, Like 14 to 17 and Refuse 18 to 21. Refuse's recycler at slot 21 is passed first
        // among the RecyclerViews.
        super(component, contentView, ((ImageView) bindings[5]),
                 ((ImageTitleRecyclerBinding) bindings[1]), ((LabelGridBinding) bindings[2]),
                 ((RecyclerView) bindings[21]),
                 ((RecyclerView) bindings[9]), ((RecyclerView) bindings[17]),
                 ((RecyclerView) bindings[13]),

                 ((RelativeLayout) bindings[6]),
                 ((RelativeLayout) bindings[4]),
                 ((RelativeLayout) bindings[14]),
                 ((RelativeLayout) bindings[10]),
                 ((RelativeLayout) bindings[18]),
                 ((TextView) bindings[8]),
                 ((TextView) bindings[16]),
                 ((TextView) bindings[12]),
                 ((TextView) bindings[20]),
                ((View) bindings[3]));
        LinearLayout llIAm = (LinearLayout) bindings[7];
        LinearLayout llLike = (LinearLayout) bindings[15];
        LinearLayout llLoveUse = (LinearLayout) bindings[11];
        LinearLayout llRefuse = (LinearLayout) bindings[19];

        ((LinearLayout) bindings[0]).setTag(null);

        if (personInfo != null) {
            personInfo.i = this;
        }
        if (medalContainer != null) {
            medalContainer.i = this;
        }

        contentView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        personInfo.b();
        medalContainer.b();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Returns true as soon as this binding's flag or either included binding shows pending
        // work, checking personInfo before medalContainer.
        if (personInfo.hasPendingBindings()) {
            return true;
        }
        if (medalContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public long mDirtyFlags = -1L;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // setIncludes(0, ...) puts user_medal_container_layout at slot 1 and
        // item_person_information at slot 2, both under the root. That makes 22 slots: the root,
        // these two and the 19 views mapped by id.
        final ViewDataBinding.IncludedLayouts vDBinding2 = new ViewDataBinding.IncludedLayouts(22);
        sIncludes = vDBinding2;
        vDBinding2.setIncludes(0, new String[]{"user_medal_container_layout", "item_person_information"}, new int[]{1, 2}, new int[]{R.layout.user_medal_container_layout, R.layout.item_person_information});
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 3 feeds the base viewDivider field and slot 5 feeds the editLabel image.
        sparseIntArray.put(R.id.view_devider, 3);
        sparseIntArray.put(R.id.rlLableTitle, 4);
        sparseIntArray.put(R.id.editLabel, 5);
        sparseIntArray.put(R.id.rlIAm, 6);
        sparseIntArray.put(R.id.llIAm, 7);
        sparseIntArray.put(R.id.tvIAm, 8);
        sparseIntArray.put(R.id.recyclerIAm, 9);
        sparseIntArray.put(R.id.rlLoveUse, 10);
        sparseIntArray.put(R.id.llLoveUse, 11);
        sparseIntArray.put(R.id.tvLoveUSer, 12);
        sparseIntArray.put(R.id.recyclerLoveUse, 13);
        sparseIntArray.put(R.id.rlLike, 14);
        sparseIntArray.put(R.id.llLike, 15);
        sparseIntArray.put(R.id.tvLike, 16);
        sparseIntArray.put(R.id.recyclerLike, 17);
        sparseIntArray.put(R.id.rlRefuse, 18);
        sparseIntArray.put(R.id.llRefuse, 19);
        sparseIntArray.put(R.id.tvRefuse, 20);
        sparseIntArray.put(R.id.recycleRefuse, 21);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding pending, and both included bindings are
            // invalidated as well before the rebind request.
            mDirtyFlags = 4L;
        }
        personInfo.invalidateAll();
        medalContainer.invalidateAll();
        this.requestRebind();
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;
}
