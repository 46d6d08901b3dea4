/*
 * Shows a list of AvatarListItem rows for one floor. onCreateViewHolder inflates the row layout
 * and looks up its views once into a MemberViewHolder. onBindViewHolder then gives that holder the
 * floor type, its position and its item. Both public fields are set by the caller, and items may
 * stay null until data arrives.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.fragment.new_global_meet.contract.NewGlobalMeetContract;

import java.util.List;

import meetlist.MemberViewHolder;
import model.AvatarListItem;

/**
 * The users (call cards, groups) of one home index list floor, a row each.
 */
public final class AvatarListAdapter extends RecyclerView.Adapter<MemberViewHolder> {
    /**
     * Copied into each holder at bind time, so rows already bound keep the old value until they
     * are bound again.
     */
    public NewGlobalMeetContract.FLOOR_TYPE floorType;
    public List<AvatarListItem> items;

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_floor_member_item, parent, false);
        MemberViewHolder holder = new MemberViewHolder(view);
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
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        // The floor type is set before accept runs, so the holder already has it while binding the
        // item.
        holder.floorType = floorType;
        holder.accept(position, items.get(position), null);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound before items is set.
        return items == null ? 0 : items.size();
    }
}
