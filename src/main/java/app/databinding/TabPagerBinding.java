/*
 * Abstract base for bindings whose layout combines an icon, title and subtitle texts, a ViewPager
 * and a TabLayout. Subclasses pass the found views in that order, and ToolbarTabBinding maps
 * toolbar buttons onto these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  public TabPagerBinding(Object component, View view, ImageView icon,
      TextView titleText, TextView subtitleText, ViewPager pager, TabLayout tabs) {
    super(0, view, component);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pager = pager;
    this.tabs = tabs;
  }
}
