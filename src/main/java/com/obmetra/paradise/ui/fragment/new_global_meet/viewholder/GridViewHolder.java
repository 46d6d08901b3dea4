/*
 * Binds a grid floor of four fixed cells taken from the layout ids one to four. Each bind first
 * hides every cell, then fills cells in order from the SlotItem entries in floor.extra, so with
 * fewer items the remaining cells stay hidden. Missing or non-list data asks the presenter to load
 * the floor, and a cell click sends the slot's link to the presenter's openLink.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;

import callback.ResultCallback;
import floor.data.FloorConfig.Floor;
import image.ImageLoadHelper;
import meet.BindArgs;
import entity.SlotItem;

import java.util.ArrayList;
import java.util.List;

public final class GridViewHolder extends BaseFloorViewHolder {
    /**
     * Cell holders in layout order; the constructor adds exactly four, so at most four slots
     * appear.
     */
    public final ArrayList cells;

    public GridViewHolder(@NonNull ViewGroup itemView) {
        super(itemView);
        cells = new ArrayList();
        cells.add(new GridCellHolder(itemView.findViewById(R.id.one)));
        cells.add(new GridCellHolder(itemView.findViewById(R.id.two)));
        cells.add(new GridCellHolder(itemView.findViewById(R.id.three)));
        cells.add(new GridCellHolder(itemView.findViewById(R.id.four)));

        // Registers LayoutHeightListener on the floor view, which reads the view's height on each
        // layout pass.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(itemView));

    }

    @Override
    public final void accept(int position, Object data, Object listener) {
        bindData((Floor) data, (BindArgs) listener, position);
    }

    @Override
    public final void bindData(Floor floor, BindArgs callback, int position) {
        if (floor == null) {
            return;
        }

        Object extra = floor.extra;
        if (extra == null) {
            // callback is used here without a null check, so this holder must be bound with a
            // non-null listener.
            callback.requestFloorData(position);
            return;
        }

        // Non-list data is treated like missing data and requested again.
        if (!(extra instanceof List)) {
            callback.requestFloorData(position);
            return;
        }

        List pages = (List) extra;

        ArrayList cells = this.cells;
        int n;
        // Hiding every cell first keeps items from an earlier bind from staying visible after a
        // rebind with fewer slots.
        if (!ListUtils.isEmpty(cells)) {
            n = cells.size();

            for(int i = 0; i < n; ++i) {
                GridCellHolder holder = (GridCellHolder)cells.get(i);
                holder.bindCell((SlotItem)null, (BindArgs)null);
            }
        }

        // Example: five slots and four cells bind the first four slots; two slots fill cells one
        // and two and leave cells three and four hidden.
        n = Math.min(pages.size(), cells.size());

        // Slots beyond the cell count are not shown; items that are not SlotItems
        // leave their cell hidden.
        for(int i = 0; i < n; ++i) {
            Object obj = pages.get(i);
            if (obj instanceof SlotItem) {
                SlotItem slot = (SlotItem)obj;
                GridCellHolder holder = (GridCellHolder)cells.get(i);
                holder.bindCell(slot, callback);
            }
        }
    }

    /**
     * Holds one grid cell's container, icon and title; a new holder starts hidden until a slot is
     * bound.
     */
    public static final class GridCellHolder implements ResultCallback<SlotItem, BindArgs> {
        public final LinearLayout container;
        public final ImageView icon;
        public final TextView title;

        public GridCellHolder(View cell) {
            this.container = ((LinearLayout)cell);
            this.icon = ((ImageView)cell.findViewById(R.id.icon));
            this.title = ((TextView)cell.findViewById(R.id.name));
            this.container.setVisibility(View.GONE);
        }


        @Override
        public final void accept(int i, Object slotItem, Object listener) {
            bindCell((SlotItem) slotItem, (BindArgs) listener);
        }

        /**
         * A null slot hides the cell. Otherwise the cell is shown, the icon from getIcon loads
         * with the "auto" argument, a null name shows as empty text, and a new click listener
         * replaces any earlier one.
         */
        public final void bindCell(SlotItem slot, BindArgs callback) {
            if (slot == null) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
                Context context = this.container.getContext();
                String logoId = slot.getIcon();
                String logoUrl = logoId;
                ImageLoadHelper.displayImage(context, this.icon, logoUrl, "auto");
                String text = StringUtils.nullToEmpty(slot.getName());
                this.title.setText(text);
                this.container.setOnClickListener(new ItemClickListener(callback, slot));
            }
        }
    }
}
