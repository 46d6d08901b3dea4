/*
 * A holder for the me tab's header row. binding and both badge views are null after construction,
 * and whoever creates the holder fills them.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.badgeview.QBadgeView;

import app.databinding.MainBinding;

/**
 * The me tab's header row: the user's avatar and name, and the follow, fans, guests and group
 * counters with the fans and guests badges.
 */
public final class UserInfoViewHolder extends RecyclerView.ViewHolder {
    public MainBinding binding;
    public QBadgeView fansBadge;
    public QBadgeView guestBadge;

    public UserInfoViewHolder(View itemView) {
        super(itemView);
    }
}
