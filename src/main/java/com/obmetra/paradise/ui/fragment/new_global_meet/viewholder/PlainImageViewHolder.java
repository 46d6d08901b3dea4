/*
 * Image floor that reuses HorizontalListViewHolder's binding unchanged; accept and bindData both
 * go straight to the parent's bindData, so the floor is shown exactly as a horizontal list floor.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.ViewGroup;

import floor.data.FloorConfig.Floor;
import meet.BindArgs;

public final class PlainImageViewHolder  extends HorizontalListViewHolder {

    public PlainImageViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public final void accept(int position, Object data, Object listener) {
        super.bindData((Floor) data, (BindArgs) listener, position);
    }

    @Override
    public final void bindData(Floor floor, BindArgs callback, int position) {
        super.bindData(floor, callback, position);
    }
}
