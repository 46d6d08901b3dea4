/*
 * Binds a gender and filter chooser layout. The public constructor collects eighteen view slots
 * through mapBindings. The private constructor passes eleven of them to GenderChooseBaseBinding,
 * checks the optional included layout in slot 1, then tags the root and schedules a rebind.
 * invalidateAll sets a single dirty bit, hasPendingBindings tests it, and executeBindings clears
 * it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmetra.paradise.R;

import views.ViewFinder;

public final class GenderChooseBinding extends GenderChooseBaseBinding {
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slots start at 2 because slot 0 is the root LinearLayout and slot 1 is the included layout;
    // for example R.id.rlChooseMan lands in values[2].
    viewIds.put(R.id.rlChooseMan, 2);
    viewIds.put(R.id.ivMan, 3);
    viewIds.put(R.id.ivManChoose, 4);
    viewIds.put(R.id.rlChooseWoman, 5);
    viewIds.put(R.id.ivWoman, 6);
    viewIds.put(R.id.ivWomanChoose, 7);
    viewIds.put(R.id.rlChooseBoth, 8);
    viewIds.put(R.id.ivBoth, 9);
    viewIds.put(R.id.ivBothChoose, 10);
    viewIds.put(R.id.rlChooseVideoCertification, 11);
    viewIds.put(R.id.ivVideoCertification, 12);
    viewIds.put(R.id.ivVideoCertificationChoose, 13);
    viewIds.put(R.id.rlVip, 14);
    viewIds.put(R.id.ivVip, 15);
    viewIds.put(R.id.ivVipChoose, 16);
    viewIds.put(R.id.rlCancel, 17);
  }

  public long dirtyFlags = -1L;

  public GenderChooseBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Eighteen is the highest mapped slot, 17, plus one, so every index put above fits in the
    // array.
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, viewIds));
  }

  private GenderChooseBinding(View view, DataBindingComponent bindingComponent, Object[] values) {
    // The image slots 10, 4, 13, 16 and 7 and the layout slots 17, 8, 2, 11, 5 and 14 go to the
    // base class in exactly this order, so reordering them would swap views between base fields.
    super(bindingComponent, view,(ImageView)values[10], (ImageView)values[4], (ImageView)values[13], (ImageView)values[16], (ImageView)values[7], (RelativeLayout)values[17], (RelativeLayout)values[8], (RelativeLayout)values[2], (RelativeLayout)values[11], (RelativeLayout)values[5], (RelativeLayout)values[14]);

    ImageView mboundView9 = (ImageView) values[9];

    ImageView mboundView3 = (ImageView) values[3];

    ImageView mboundView12 = (ImageView) values[12];

    ImageView mboundView15 = (ImageView) values[15];

    ImageView mboundView6 = (ImageView) values[6];

    // Included layout: verify its required children before finishing the bind
    Object containedBinding = values[1];
    // When slot 1 is present, both R.id.city and R.id.confirmSelect must exist inside it, and the
    // first one that is absent aborts construction with a NullPointerException naming that
    // resource. When slot 1 is null the check is skipped and construction goes straight to the
    // ending below, which repeats the same root untagging, tagging and invalidateAll.
    if (containedBinding != null) {
      final View includedView = (View)containedBinding;

      TextView city = (TextView) ViewFinder.find(R.id.city, includedView);
      if (city == null) {
        throw new NullPointerException("Missing required view with ID: "
                + includedView.getResources().getResourceName(
                        R.id.city));
      } else {
        Button confirmSelect = (Button) ViewFinder.find(R.id.confirmSelect, includedView);
        if (confirmSelect == null) {
          throw new NullPointerException("Missing required view with ID: "
                  + includedView.getResources().getResourceName(
                          R.id.confirmSelect));
        } else {

          // This cast throws ClassCastException if the included root is not a LinearLayout.
          LinearLayout binding = (LinearLayout) includedView;

          LinearLayout mbinding00 = (LinearLayout) values[0];
          mbinding00.setTag(null);

          // Tagging the root with this binding lets DataBindingUtil.getBinding find it later from
          // the view.
          view.setTag(androidx.databinding.library.R.id.dataBinding, this);
          invalidateAll();
          return;
        }
      }
    }

    LinearLayout mbinding00 = (LinearLayout) values[0];
    mbinding00.setTag(null);

    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
