/*
 * Opens the poster's profile for the square item at the stored position, unless the item is
 * anonymous.
 */
package square;

import android.view.View;

import navigation.ProfileNavigator;

public final class SquareUserClickListener implements View.OnClickListener {

    public final int position;
    public final SquareAdapter adapter;

    public SquareUserClickListener(SquareAdapter squareAdapter, int pos) {
        this.adapter = squareAdapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        // Items flagged "1" as anonymous do nothing on click, so the poster's profile stays
        // hidden.
        if ("1".equals(adapter.items.get(position).getIs_anonymous())) return;
        String uid = adapter.items.get(position).getUser_id();
        ProfileNavigator.openProfile(adapter.context, uid);
    }
}
