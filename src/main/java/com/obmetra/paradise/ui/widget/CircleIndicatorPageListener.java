/*
 * Forwards ViewPager paging events to a CircleIndicator by copying the position and offset into
 * its fields, calling updateOffset and then invalidate so that it redraws.
 */
package com.obmetra.paradise.ui.widget;

import androidx.viewpager.widget.ViewPager;

public final class CircleIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
   public final CircleIndicator indicator;

   public CircleIndicatorPageListener(CircleIndicator indicator) {
      this.indicator = indicator;
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      CircleIndicator target = this.indicator;
      // In SOLO mode scroll progress is ignored, so the indicator changes only when onPageSelected
      // fires.
      if (target.mode != CircleIndicator.Mode.SOLO) {
         target.currentPosition = position;
         target.positionOffset = positionOffset;
         target.updateOffset(positionOffset, position);
         target.invalidate();
      }

   }

   @Override
   public final void onPageSelected(int position) {
      CircleIndicator target = this.indicator;
      target.currentPosition = position;
      // The offset is forced to 0 so that the indicator rests exactly on the selected page, for
      // example position 2 with offset 0.
      target.positionOffset = 0.0F;
      target.updateOffset(0.0F, position);
      target.invalidate();
   }
}
