/*
 * Shows AvatarListItem entries as cards. Creation inflates the card layout and fills a
 * SimpleMemberViewHolder's view fields once. Binding passes the position and item to the holder's
 * accept, with null as the third argument, and sets no floor type.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;

import java.util.List;

import meetlist.SimpleMemberViewHolder;
import model.AvatarListItem;

/**
 * The users of one home index floor, side by side.
 */
public final class HorizontalAdapter extends RecyclerView.Adapter<SimpleMemberViewHolder> {
    public List<AvatarListItem> data;

    @NonNull
    @Override
    public SimpleMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_floor_member_card, parent, false);
        SimpleMemberViewHolder holder = new SimpleMemberViewHolder(view);
        // The lookups happen once per holder, so binding a reused card does not search the view
        // tree again.
        holder.hobbyIcon = view.findViewById(R.id.hobbyIcon);
        holder.rankIcon = view.findViewById(R.id.rankIcon);
        holder.avatarView = view.findViewById(R.id.avatarView);
        holder.titleView = view.findViewById(R.id.titleView);
        holder.subtitleView = view.findViewById(R.id.subtitleView);
        holder.timeView = view.findViewById(R.id.timeView);
        holder.coinsView = view.findViewById(R.id.coinsView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleMemberViewHolder holder, int position) {
        holder.accept(position, data.get(position), null);
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero cards.
        return data == null ? 0 : data.size();
    }
}
