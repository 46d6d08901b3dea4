/*
 * Placeholder row that inherits the base's empty bindData, so binding it changes nothing.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.ViewGroup;

/**
 * 空占位
 */
public final class EmptyFloorViewHolder extends BaseFloorViewHolder {

    public EmptyFloorViewHolder(ViewGroup itemView) {
        super(itemView);
    }
}
