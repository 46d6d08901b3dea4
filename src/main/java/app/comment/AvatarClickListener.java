/*
 * Opens the user home for the user id stored on a comment row's item when its avatar is clicked.
 * The item is looked up by the bound position only at click time.
 */
package app.comment;

import android.view.View;

import navigation.ProfileNavigator;

public final class AvatarClickListener implements View.OnClickListener
{
    public final CommentListAdapter adapter;
    public final int position;

    public AvatarClickListener(CommentListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        CommentListAdapter adapter = this.adapter;
        ProfileNavigator.openUserHome(adapter.context, adapter.items.get(this.position).getUser_id());
    }
}
