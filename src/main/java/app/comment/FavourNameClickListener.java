/*
 * Sends a click on a row's name to the user home of that row's comment author in CommentAdapter.
 * The user id is looked up by position at click time.
 */
package app.comment;

import android.view.View;

import navigation.ProfileNavigator;

public final class FavourNameClickListener implements View.OnClickListener
{
    public final CommentAdapter adapter;
    public final int position;

    public FavourNameClickListener(CommentAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        CommentAdapter adapter = this.adapter;

        String userId = adapter.comments.get(this.position).comment.getUser_id();
        ProfileNavigator.openUserHome(adapter.context, userId);
    }
}
