/*
 * Opens the profile of the user a comment replies to, read from the square item at the stored
 * position.
 */
package square;

import android.view.View;

import navigation.ProfileNavigator;

public final class TargetUidClickListener implements View.OnClickListener {

    public final int position;
    public final SquareAdapter adapter;

    public TargetUidClickListener(SquareAdapter squareAdapter, int position) {
        this.adapter = squareAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Concatenating with "" turns the target uid into a String, whatever type the getter
        // returns.
        String id = adapter.items.get(position).getComment_target_uid() + "";
        ProfileNavigator.openProfile(adapter.context, id);
    }
}
