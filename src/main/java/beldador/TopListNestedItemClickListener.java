/*
 * Opens the profile of a member nested inside a top-list group: groupIndex picks the entry in the
 * adapter's items and childIndex picks the member within it.
 */
package beldador;

import android.view.View;

import com.obmetra.paradise.ui.adapter.toplist.TopListAdapter;

import navigation.ProfileNavigator;

public final class TopListNestedItemClickListener implements View.OnClickListener {
    public final TopListAdapter adapter;
    public final int groupIndex;
    public final int childIndex;

    public TopListNestedItemClickListener(TopListAdapter adapter, int groupIndex, int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public final void onClick(View view) {
        TopListAdapter adapter = this.adapter;
        // Both indexes resolve at click time; e.g. groupIndex 2 and childIndex 0 open the first
        // member of the third group.
        String userId = adapter.items.get(groupIndex).members.get(childIndex).userEntity.getUser_id();
        ProfileNavigator.open(adapter.context, userId);
    }
}
