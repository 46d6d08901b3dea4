/*
 * On click, navigates to the profile of the user at the captured position in the top-list adapter,
 * using the adapter's own context.
 */
package beldador;

import android.view.View;

import com.obmetra.paradise.ui.adapter.toplist.TopListAdapter;

import navigation.ProfileNavigator;

public final class TopListItemTapListener implements View.OnClickListener {
    public final TopListAdapter adapter;
    public final int position;

    public TopListItemTapListener(TopListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TopListAdapter adapter = this.adapter;
        // The position is matched against the adapter's current items when tapped, not when the
        // listener was made.
        String userId = adapter.items.get(position).userEntity.getUser_id();
        ProfileNavigator.open(adapter.context, userId);
    }
}
