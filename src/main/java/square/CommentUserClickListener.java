/*
 * Opens the profile of the user who wrote the comment on the square item at the stored position,
 * using the adapter's context.
 */
package square;

import android.view.View;

import navigation.ProfileNavigator;

public final class CommentUserClickListener implements View.OnClickListener {

    public final SquareAdapter adapter;
    public final int position;

    public CommentUserClickListener(SquareAdapter squareAdapter, int position) {
        this.adapter = squareAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Concatenating with "" turns the comment author id into a String, whatever type the
        // getter returns.
        String id = adapter.items.get(position).getComment_user_id() + "";
        ProfileNavigator.openProfile(adapter.context, id);
    }
}
