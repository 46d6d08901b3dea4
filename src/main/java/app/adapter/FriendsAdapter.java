/*
 * Shows a row of friend avatars taken from users. onCreateViewHolder inflates the row and fills
 * the RoundedImageViewHolder's coverView. onBindViewHolder loads the avatar with a "!160" argument
 * and attaches a UserClickListener, which later reads users at the same position to open that
 * profile.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import image.ImageLoadHelper;
import inbox.RoundedImageViewHolder;
import app.banner.ViewInflater;

import java.util.List;

/**
 * 好友适配器
 */
public final class FriendsAdapter extends RecyclerView.Adapter {


    public List<UserInfoBean> users;

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return ListUtils.isEmpty(users) ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RoundedImageViewHolder coverHolder = (RoundedImageViewHolder) holder;
        UserInfoBean bean = users.get(position);

        ImageLoadHelper.displayAvatar(coverHolder.coverView.getContext(), coverHolder.coverView, bean.getAvatar(), "!160");
        // The listener keeps only the position, so users must still hold that index when the
        // avatar is tapped.
        coverHolder.coverView.setOnClickListener(new UserClickListener(this, position));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //bind view
        View view = ViewInflater.inflate(parent, R.layout.recommends_friends_list, parent, false);
        RoundedImageViewHolder holder = new RoundedImageViewHolder(view);
        holder.coverView = (RoundedImageView) view.findViewById(R.id.friendsAvatars);

        return holder;
    }

}
