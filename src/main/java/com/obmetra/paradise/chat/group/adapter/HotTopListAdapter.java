/*
 * Shows the hot group list, one HotTopGroupViewHolder per GroupListDTO, in the list's order.
 */
package com.obmetra.paradise.chat.group.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.model.HotTopListGroupModel;

import java.util.List;

import app.group.adapter.HotTopGroupViewHolder;

/**
 * The hot group list, in the order the server ranks the groups.
 */
public final class HotTopListAdapter extends RecyclerView.Adapter<HotTopGroupViewHolder> {
    /**
     * Set by the owner. A null list shows no rows.
     */
    public List<HotTopListGroupModel.GroupListDTO> list;

    @NonNull
    @Override
    public HotTopGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotTopGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_top_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotTopGroupViewHolder holder, int position) {
        // The row's context is cast to Activity, so the RecyclerView must be inflated with an
        // Activity context, or binding throws ClassCastException.
        holder.accept(position, list.get(position), (Activity) holder.itemView.getContext());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
