/*
 * Global layout listener that GridViewHolder attaches to a floor's item view; on each layout pass
 * it reads that view's current height.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public LayoutHeightListener(ViewGroup view) {
        this.view = view;
    }


    @Override
    public void onGlobalLayout() {
        int height = view.getHeight();
    }
}
