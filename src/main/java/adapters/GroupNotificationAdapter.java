/*
 * Lists GroupNotificationViewModel entries. Creation inflates the notification row and fills the
 * holder's avatar, name, info, action text, action button and medal views. Binding passes the
 * position, the entry and the callback to the holder's accept. A null items list shows no rows.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.view_model.GroupNotificationViewModel;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import com.obmetra.paradise.ui.widget.WearMedalView;

import java.util.List;

import app.group.adapter.GroupNotificationViewHolder;
import sb.GroupNotificationActions;

/**
 * The group notices: requests to join, invitations and plain messages.
 */
public final class GroupNotificationAdapter extends RecyclerView.Adapter<GroupNotificationViewHolder> {
    /**
     * Handed to each holder on bind, along with its entry.
     */
    public GroupNotificationActions callback;
    public List<GroupNotificationViewModel> items;

    @NonNull
    @Override
    public GroupNotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_notification, parent, false);
        GroupNotificationViewHolder holder = new GroupNotificationViewHolder(view);
        holder.avatarView = (RoundedImageView) view.findViewById(R.id.avatar);
        holder.nameText = (TextView) view.findViewById(R.id.nickname);
        holder.infoText = (TextView) view.findViewById(R.id.tips);
        // actionText is bound to the view with id groupName, and infoText to the one with id tips;
        // the field names and layout ids do not match.
        holder.actionText = (TextView) view.findViewById(R.id.groupName);
        holder.actionButton = (VariedTextView) view.findViewById(R.id.actionButton);
        holder.medalView = (WearMedalView) view.findViewById(R.id.medal);
        // Lookups run once per created holder; rebinding a recycled row reuses them.
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupNotificationViewHolder holder, int position) {
        holder.accept(position, items.get(position), callback);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
