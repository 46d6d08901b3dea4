/*
 * Opens the profile of the top-list entry at a fixed position when clicked, taking the user id
 * from the adapter's items and the context from the adapter.
 */
package beldador;

import android.view.View;

import com.obmetra.paradise.ui.adapter.toplist.TopListAdapter;

import navigation.ProfileNavigator;

public final class TopListItemClickListener implements View.OnClickListener {
    public final TopListAdapter adapter;
    public final int position;

    public TopListItemClickListener(TopListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TopListAdapter adapter = this.adapter;
        // The lookup happens at click time, so the stored position indexes the list as it is then.
        String userId = adapter.items.get(position).userEntity.getUser_id();
        ProfileNavigator.open(adapter.context, userId);
    }
}
