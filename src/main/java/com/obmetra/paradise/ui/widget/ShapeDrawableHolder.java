/*
 * Pairs a ShapeDrawable with a mutable x and y offset, both starting at zero.
 */
package com.obmetra.paradise.ui.widget;

import android.graphics.drawable.ShapeDrawable;

public final class ShapeDrawableHolder {
   public final ShapeDrawable shape;
   public float offsetX = 0.0F;
   public float offsetY = 0.0F;

   public ShapeDrawableHolder(ShapeDrawable shape) {
      this.shape = shape;
   }
}
