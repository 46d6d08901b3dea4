/*
 * Renders the group member list from a flat list whose entries carry their own itemType. Every
 * type other than 2 gets a role header holder. Type 2 gets a member row with avatar, name and
 * check box. Both kinds are bound through ResultCallback.accept with the entry and the presenter.
 */
package com.obmetra.paradise.chat.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewListModel;
import com.obmetra.paradise.ui.widget.RoundedImageView;

import java.util.List;

import app.group.adapter.GroupPeopleViewHolder;
import app.group.adapter.GroupRoleViewHolder;
import callback.ResultCallback;
import group.callback.GroupPeopleActions;

/**
 * The member list: section headers (item types 1 owner and managers, 3 members) and member rows
 * (type 2) with their check boxes while the presenter has a mode on.
 */
public final class GroupPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from outside and passed to every holder on bind, so it must be in place before the list
     * is shown.
     */
    public GroupPeopleActions presenter;
    public List<GroupPeoplePreviewListModel> list;

    @Override
    public int getItemViewType(int position) {
        // No null check here: with a null list getItemCount returns 0, so this is not reached.
        return list.get(position).itemType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than 2 falls to the header layout, so a new row type needs its own branch
        // here.
        if (viewType != 2) {
            return new GroupRoleViewHolder(inflater.inflate(R.layout.item_group_people_role, parent, false));
        }
        View itemView = inflater.inflate(R.layout.item_group_people, parent, false);
        GroupPeopleViewHolder holder = new GroupPeopleViewHolder(itemView);
        holder.avatarView = (RoundedImageView) itemView.findViewById(R.id.avatar);
        holder.nameView = (TextView) itemView.findViewById(R.id.nickname);
        holder.checkBox = (CheckBox) itemView.findViewById(R.id.check);
        return holder;
    }

    /**
     * Both holder types must implement ResultCallback, or this cast fails when a row is bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ResultCallback) holder).accept(position, list.get(position), presenter);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
