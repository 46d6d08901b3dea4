/*
 * Abstract binding base for the dynamic-publishing layout. It holds final, non-null references to
 * nineteen views plus the included audio item binding. The subclass supplies all of them in one
 * constructor call, in the declared parameter order. The base registers one observed local field
 * with ViewDataBinding. The getters at the end only return those same fields under other names, so
 * reading through a field or through its getter gives the same view instance.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PublishDynamicBaseBinding extends ViewDataBinding {

  public PublishDynamicBaseBinding(Object _bindingComponent, View _root,
      LottieBinding audioItemBinding, View divider, EditText editText,
      ImageView ivAnonymous, ImageView ivIntimateSelect, ImageView ivOnlyToSelf,
      LinearLayout llAnonymousRelease, LinearLayout llIntimateDynamic, LinearLayout llOnlyToSelf,
      FrameLayout loadingContainer, RecyclerView recyclerImageOrVideo, RelativeLayout rlChoose,
      RelativeLayout rlPrice, RelativeLayout rlSime, TextView tvChannelThis, TextView tvDate,
      TextView tvInput, TextView tvPrice, TextView tvPriceContent, TextView tvRemainingCount) {
    // The 1 reserves one observed local field slot in ViewDataBinding for this layout.
    super(_bindingComponent, _root, 1);
    this.audioItemBinding = audioItemBinding;
    this.divider = divider;
    this.editText = editText;
    this.ivAnonymous = ivAnonymous;
    this.ivIntimateSelect = ivIntimateSelect;
    this.ivOnlyToSelf = ivOnlyToSelf;
    this.llAnonymousRelease = llAnonymousRelease;
    this.llIntimateDynamic = llIntimateDynamic;
    this.llOnlyToSelf = llOnlyToSelf;
    this.loadingContainer = loadingContainer;
    this.recyclerImageOrVideo = recyclerImageOrVideo;
    this.rlChoose = rlChoose;
    this.rlPrice = rlPrice;
    this.rlSime = rlSime;
    this.tvChannelThis = tvChannelThis;
    this.tvDate = tvDate;
    this.tvInput = tvInput;
    this.tvPrice = tvPrice;
    this.tvPriceContent = tvPriceContent;
    this.tvRemainingCount = tvRemainingCount;
  }

  @NonNull
  public final LottieBinding audioItemBinding;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivAnonymous;

  @NonNull
  public final ImageView ivIntimateSelect;

  @NonNull
  public final ImageView ivOnlyToSelf;

  @NonNull
  public final LinearLayout llAnonymousRelease;

  @NonNull
  public final LinearLayout llIntimateDynamic;

  @NonNull
  public final LinearLayout llOnlyToSelf;

  /**
   * The view that hosts the audio item include. It holds slot 1 in the subclass's include table.
   */
  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView recyclerImageOrVideo;

  @NonNull
  public final RelativeLayout rlChoose;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlSime;

  @NonNull
  public final TextView tvChannelThis;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceContent;

  @NonNull
  public final TextView tvRemainingCount;

  // The names the release screen reads the views by.
  public TextView getChannelText() {
    // Returns the stored field itself. Every getter below does the same, so no getter creates or
    // looks up a view.
    return tvChannelThis;
  }

  public ImageView getIsRedIcon() {
    // getIsRedIcon returns ivIntimateSelect, the same view as that field.
    return ivIntimateSelect;
  }

  public TextView getPriceContentText() {
    return tvPriceContent;
  }

  public TextView getPriceText() {
    return tvPrice;
  }

  public RelativeLayout getPriceLayout() {
    return rlPrice;
  }

  public ImageView getAnonymousIcon() {
    return ivAnonymous;
  }

  public ImageView getOnlyToSelfIcon() {
    return ivOnlyToSelf;
  }

  public RecyclerView getMediaRecycler() {
    // Returns recyclerImageOrVideo, which sits in slot 13 of the subclass's ID table.
    return recyclerImageOrVideo;
  }

  public TextView getDateText() {
    // Returns tvDate, which the subclass fills from slot 12, the slot mapped to the textView13 ID.
    return tvDate;
  }

  public RelativeLayout getSimeLayout() {
    // getSimeLayout returns rlSime.
    return rlSime;
  }

  public TextView getRemainingCountText() {
    return tvRemainingCount;
  }

  public RelativeLayout getChannelChooseLayout() {
    // getChannelChooseLayout returns rlChoose, which sits in slot 4 of the subclass's ID table.
    return rlChoose;
  }

  public LinearLayout getIntimateLayout() {
    return llIntimateDynamic;
  }

  public LinearLayout getAnonymousLayout() {
    return llAnonymousRelease;
  }

  public LinearLayout getOnlyToSelfLayout() {
    return llOnlyToSelf;
  }
}
