package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;

import java.util.List;

import com.obmetra.paradise.ui.widget.WearAvatarView;
import navigation.ProfileNavigator;
import model.AvatarListItem;

/**
 * The users of one home index floor, side by side.
 */
public final class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.UserHolder> {
    public List<AvatarListItem> data;

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_floor_member_card, parent, false);
        UserHolder holder = new UserHolder(view);
        holder.avatarView = view.findViewById(R.id.avatarView);
        holder.titleView = view.findViewById(R.id.titleView);
        holder.subtitleView = view.findViewById(R.id.subtitleView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** One user: avatar, name and subtitle; a tap opens the user's home. */
    public static final class UserHolder extends RecyclerView.ViewHolder {
        public WearAvatarView avatarView;
        public TextView titleView;
        public TextView subtitleView;

        public UserHolder(View view) {
            super(view);
        }

        public void bind(AvatarListItem item) {
            avatarView.setData(item.getAvatar(), item.getWear());
            titleView.setText(item.getName());
            subtitleView.setText(item.getSubtitle());
            itemView.setOnClickListener(v -> ProfileNavigator.openProfile(v.getContext(), item.getUserId()));
        }
    }
}
