/*
 * RecyclerView holder for a header row. bind ignores position, model and state and always shows
 * the fixed text 群主，群管理. ownerView is a public field that nothing here assigns, so it must be set
 * before bind runs.
 */
package app.group.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import group.callback.GroupChatState;

public final class GroupOwnerViewHolder extends RecyclerView.ViewHolder implements ResultCallback<Object, GroupChatState> {
    public TextView ownerView;

    public GroupOwnerViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(int position, Object model, GroupChatState state) {
        ownerView.setText("群主，群管理");
    }

    @Override
    public void accept(int position, Object data, Object extra) {
        bind(position, (Object) data, (GroupChatState) extra);
    }
}
