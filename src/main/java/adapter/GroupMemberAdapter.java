/*
 * Shows a mixed list whose elements are GroupMemberType objects. Each element's type field is its
 * view type, and the view type picks both the layout and the holder class. Types 1 and 4 share the
 * title layout; 3 and 6 share the function layout but get different holders. Binding goes through
 * the ResultCallback interface with the position, the element and the presenter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.RoundedImageView;

import java.util.ArrayList;

import app.group.adapter.CreateGroupViewHolder;
import app.group.adapter.DiscoverGroupViewHolder;
import app.group.adapter.JoinedGroupViewHolder;
import app.group.adapter.ManagedGroupViewHolder;
import callback.ResultCallback;
import group.callback.GroupHomeContract;
import yb.GroupMemberType;

/**
 * The group home list: the rows GroupInfo.buildMemberList makes (section headers 1 and 4, the
 * create entry 3, the discover entry 6) around the user's groups (type 0).
 */
public final class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list. Every element must be a GroupMemberType, or getItemViewType throws
     * ClassCastException.
     */
    public ArrayList data;
    /**
     * Handed unchanged to every holder at bind time.
     */
    public GroupHomeContract presenter;

    @Override
    public int getItemViewType(int position) {
        return ((GroupMemberType) data.get(position)).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
            case 4:
                return new JoinedGroupViewHolder(inflater.inflate(R.layout.item_group_home_title, parent, false));
            case 3:
                return new CreateGroupViewHolder(inflater.inflate(R.layout.item_group_home_function, parent, false));
            case 6:
                return new DiscoverGroupViewHolder(inflater.inflate(R.layout.item_group_home_function, parent, false));
            // Any type other than 1, 3, 4 or 6, including 0, lands here. Only this holder has its
            // views looked up by the adapter.
            default:
                View itemView = inflater.inflate(R.layout.item_group_home_group, parent, false);
                ManagedGroupViewHolder holder = new ManagedGroupViewHolder(itemView);
                holder.avatarView = (RoundedImageView) itemView.findViewById(R.id.avatar);
                holder.nameText = (TextView) itemView.findViewById(R.id.nickname);
                holder.descText = (TextView) itemView.findViewById(R.id.tips);
                return holder;
        }
    }

    /**
     * Every holder created above must implement ResultCallback, since binding casts the holder to
     * it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ResultCallback) holder).accept(position, data.get(position), presenter);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
