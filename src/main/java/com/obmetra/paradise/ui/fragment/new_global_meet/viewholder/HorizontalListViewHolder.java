/*
 * Title-bar floor that shows a horizontally scrolling list of AvatarListItem entries. bindData
 * first lets the parent fill the title and action button. Then it requests the missing payload,
 * shows the empty placeholder for an empty list, or hands the list to one HorizontalAdapter reused
 * for the holder's lifetime.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.R;
import adapter.HorizontalAdapter;
import meet.BindArgs;
import model.AvatarListItem;
import floor.data.FloorConfig.Floor;

import java.util.List;

/**
 * 横滑一排
 */
public class HorizontalListViewHolder extends TitleActionViewHolder {

    public final RecyclerView recyclerView;
    public HorizontalAdapter adapter;
    public List<AvatarListItem> items;

    public HorizontalListViewHolder(@NonNull ViewGroup container) {
        super(container);
        recyclerView = container.findViewById(R.id.recyclerView);
        recyclerView.getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means items are not laid out
        // in reverse.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        recyclerView.setAdapter(getOrCreateAdapter());
    }

    @Override
    public void bindData(Floor floor, BindArgs args, int position) {
        super.bindData(floor, args, position);
        if (floor == null) {
            return;
        }
        Object extra = floor.extra;
        if (extra == null) {
            if (args != null) {
                args.requestFloorData(position);
            }
            return;
        }

        // A payload that is not a List is ignored and leaves both visibility states as they were.
        if (extra instanceof List) {
            List<AvatarListItem> list = (List<AvatarListItem>) extra;
            if (ListUtils.isEmpty(list)) {
                setEmptyVisible(true);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                setEmptyVisible(false);
                // The adapter receives the same list object as floor.extra rather than a copy, and
                // notifyDataSetChanged rebinds every child because no diff is computed.
                items = (List<AvatarListItem>) floor.extra;
                getOrCreateAdapter().data = items;
                getOrCreateAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Lazily creates the adapter. The constructor already calls this, so every later call returns
     * that same instance.
     */
    public final HorizontalAdapter getOrCreateAdapter() {
        if (adapter == null) {
            adapter = new HorizontalAdapter();
        }
        return adapter;
    }

}
