/*
 * Scroller that scales the duration given to startScroll by scaleFactor.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScroller extends Scroller {
   /**
    * This defaults to 0.0 until set, which turns any duration into 0. Duration 333 with factor 0.5
    * becomes 166 after truncation.
    */
   public double scaleFactor;

   public DurationScroller(Context context, Interpolator interpolator) {
      super(context, interpolator);
   }

   @Override
   public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
      super.startScroll(startX, startY, dx, dy, (int)((double)duration * this.scaleFactor));
   }
}
