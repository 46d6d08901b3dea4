/*
 * Concrete binding for the dynamic-publishing layout. The public constructor has mapBindings walk
 * the inflated view tree into a 27-slot array using the static include and ID tables. The private
 * constructor then hands chosen slots to the base in parameter order. The included audio item
 * binding sits inside the loading container and is registered as a contained binding. As a result,
 * invalidateAll, hasPendingBindings and executeBindings each forward to it after handling this
 * binding's own dirty flag. No variables are bound, so that flag only marks pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;

public final class PublishDynamicBinding extends PublishDynamicBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // 27 is the total slot count. Slot 0 is the root ScrollView, slot 1 is the loading container
    // and slot 2 is its include. Slots 3 through 26 are the ID-mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(27);
    sIncludes.setIncludes(
        1,
        new String[] {"dynamic_audio_item_layout"},
        new int[] {2},
        new int[] {R.layout.dynamic_audio_item_layout});
    sViewsWithIds = new SparseIntArray();
    // Views mapped here but not passed to the base are cast only in the private constructor and
    // are not stored.
    sViewsWithIds.put(R.id.relativeLayout2, 3);
    sViewsWithIds.put(R.id.rlChoose, 4);
    sViewsWithIds.put(R.id.ivArrow, 5);
    sViewsWithIds.put(R.id.tvChannelThis, 6);
    sViewsWithIds.put(R.id.relativeLayout4, 7);
    sViewsWithIds.put(R.id.textView11, 8);
    sViewsWithIds.put(R.id.editText, 9);
    sViewsWithIds.put(R.id.textView12, 10);
    sViewsWithIds.put(R.id.relativeLayout5, 11);
    sViewsWithIds.put(R.id.textView13, 12);
    sViewsWithIds.put(R.id.recyclerImageOrVideo, 13);
    sViewsWithIds.put(R.id.relativeLayout6, 14);
    sViewsWithIds.put(R.id.rlSime, 15);
    sViewsWithIds.put(R.id.llIntimateDynamic, 16);
    sViewsWithIds.put(R.id.ivIntimateSelect, 17);
    sViewsWithIds.put(R.id.tvRemainingCount, 18);
    sViewsWithIds.put(R.id.tvPrice, 19);
    sViewsWithIds.put(R.id.rlPrice, 20);
    sViewsWithIds.put(R.id.tvPriceContent, 21);
    sViewsWithIds.put(R.id.divider, 22);
    sViewsWithIds.put(R.id.llAnonymousRelease, 23);
    sViewsWithIds.put(R.id.ivAnonymous, 24);
    sViewsWithIds.put(R.id.llOnlyToSelf, 25);
    sViewsWithIds.put(R.id.ivOnlyToSelf, 26);
  }

  public PublishDynamicBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The 27 here matches the IncludedLayouts size, and every slot index in both static tables is
    // below it.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 1 has no entry in sViewsWithIds. It is the view that hosts the include, and the base
   * stores it as loadingContainer.
   */
  private PublishDynamicBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Argument order must follow the base constructor exactly; for example, slot 6 is passed as
    // tvChannelThis, slot 12 as tvDate and slot 10 as tvInput.
    super(bindingComponent, root
        , (LottieBinding) bindings[2]
        , (View) bindings[22]
        , (EditText) bindings[9]
        , (ImageView) bindings[24]
        , (ImageView) bindings[17]
        , (ImageView) bindings[26]
        , (LinearLayout) bindings[23]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[25]
        , (FrameLayout) bindings[1]
        , (RecyclerView) bindings[13]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[20]
        , (RelativeLayout) bindings[15]
        , (TextView) bindings[6]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        , (TextView) bindings[19]
        , (TextView) bindings[21]
        , (TextView) bindings[18]
        );
    // This makes the binding the container of the audio item binding, so rebinding of that child
    // is driven from here.
    setContainedBinding(this.audioItemBinding);
    // These views are only cast, not stored. If a layout change alters one of their types,
    // construction fails here with ClassCastException.
    RelativeLayout relativeLayout2 = (RelativeLayout) bindings[3];
    ImageView ivArrow = (ImageView) bindings[5];
    RelativeLayout relativeLayout4 = (RelativeLayout) bindings[7];
    TextView textView11 = (TextView) bindings[8];
    RelativeLayout relativeLayout5 = (RelativeLayout) bindings[11];
    RelativeLayout relativeLayout6 = (RelativeLayout) bindings[14];
    ((ScrollView) bindings[0]).setTag(null);
    this.loadingContainer.setTag(null);
    // setRootTag ties the root view to this binding instance.
    setRootTag(root);
    // Runs last, so every field is already assigned when a rebind is requested.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 replaces any earlier value rather than being ORed into it. During construction, this
        // overwrites the all-ones value set by the field initializer.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated before requestRebind, so both bindings report pending work when the
    // rebind runs.
    audioItemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked outside the lock. Even when this binding's own flag is clear, the result is still
    // true while the audio item binding has work.
    if (audioItemBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The included binding's pending work runs after this binding's flag is cleared.
    executeBindingsOn(audioItemBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
