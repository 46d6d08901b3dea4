/*
 * Abstract base for bindings whose layout has an image, a title text and a RecyclerView. Concrete
 * subclasses such as MedalWarnBinding find the views and pass them to the constructor in image,
 * title, recycler order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageTitleRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recycler;

  public ImageTitleRecyclerBinding(Object component, View view,
      ImageView image, TextView title, RecyclerView recycler) {
    super(0, view, component);
    this.image = image;
    this.title = title;
    this.recycler = recycler;
  }
}
