/*
 * Shows user search results in a RecyclerView with a single row layout. onCreateViewHolder
 * inflates the row and caches its avatar, nickname, user id and action views on a
 * SearchItemViewHolder. onBindViewHolder hands the position, the matching UserSearchModel and the
 * shared listener to the holder through ResultCallback, so the holder fills its own views.
 */
package ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import com.jalnonix.utils.ListUtils;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.module.user_search_activity.mode.UserSearchModel;
import app.banner.ViewInflater;
import contract.SearchItemListener;
import viewholder.SearchItemViewHolder;

import java.util.List;

/**
 * 搜索结果列表适配器。
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by the caller; getItemCount reports 0 whenever ListUtils.isEmpty says so, and users'
     * size otherwise.
     */
    public List<UserSearchModel> users;
    /**
     * Passed unchanged to every row on each bind.
     */
    public SearchItemListener listener;

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(users) ? 0 : users.size();
    }

    /**
     * The holder must implement ResultCallback, or this cast fails; the holder, not the adapter,
     * decides how the row is filled.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ResultCallback) holder).accept(position, users.get(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = ViewInflater.inflate(parent, R.layout.search_list_item_layout, parent, false);
        SearchItemViewHolder holder = new SearchItemViewHolder(itemView);

        holder.avatarView = (ImageView) itemView.findViewById(R.id.avatar);
        holder.nicknameView = (TextView) itemView.findViewById(R.id.nickname);
        holder.userIdView = (TextView) itemView.findViewById(R.id.userId);
        holder.actionView = (VariedTextView) itemView.findViewById(R.id.get);

        return holder;
    }


}
