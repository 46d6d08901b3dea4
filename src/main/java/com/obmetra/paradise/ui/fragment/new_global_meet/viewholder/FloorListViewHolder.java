/*
 * Binds a floor that shows a list of avatar items under the title row handled by
 * TitleActionViewHolder. Missing data triggers a presenter request. An empty list shows the empty
 * state and hides the recycler, and a non-empty list goes, with the floor type, to an
 * AvatarListAdapter created on first use.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;

import adapter.AvatarListAdapter;
import floor.data.FloorConfig.Floor;
import meet.BindArgs;
import model.AvatarListItem;

import java.util.List;

public final class FloorListViewHolder extends TitleActionViewHolder {
    public RecyclerView recyclerView;
    public AvatarListAdapter adapter;
    public List<AvatarListItem> items;

    public FloorListViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public final void accept(int position, Object data, Object listener) {
        bindData((Floor) data, (BindArgs) listener, position);
    }

    @Override
    public final void bindData(Floor floor, BindArgs callback, int position) {
        // The title row is bound first, so it shows even while the list data is still loading.
        super.bindData(floor, callback, position);

        if (floor == null) {
            return;
        }
        Object extra = floor.extra;
        if (extra == null) {
            if (callback != null) {
                callback.requestFloorData(position);
            }
            return;
        }

        // Non-list data changes nothing and leaves what the holder showed before.
        if ((extra instanceof List)) {
            if (ListUtils.isEmpty((List<?>) extra)) {
                setEmptyVisible(true);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                setEmptyVisible(false);
                items = (List<AvatarListItem>)floor.extra;
                getAdapter().floorType = floor.getFloorType();
                getAdapter().items = items;
                getAdapter().notifyDataSetChanged();
            }
        }

    }


    /**
     * The adapter is created once and kept, so each bind replaces its floorType and items instead
     * of building a new adapter.
     */
    public final AvatarListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AvatarListAdapter();
        }
        return adapter;
    }
}
