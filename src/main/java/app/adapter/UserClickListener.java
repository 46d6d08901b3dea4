/*
 * Opens the profile of the user at the captured position. It reads adapter.users only when tapped
 * and uses the tapped view's context.
 */
package app.adapter;

import android.view.View;

import navigation.ProfileNavigator;

public final class UserClickListener implements View.OnClickListener {
    public final int position;
    public final FriendsAdapter adapter;

    public UserClickListener(FriendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ProfileNavigator.openProfile(view.getContext(), adapter.users.get(position).getUser_id());
    }
}
