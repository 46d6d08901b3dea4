/*
 * Revoke callback for a video row: when fired, it asks the adapter to revoke the message at its
 * captured position, drop it and refresh.
 */
package app.chat.adapter;

import com.obmetra.paradise.chat.list.viewholder.MessageViewHolder;

public final class RevokeVideoAction implements MessageViewHolder.ActionListener {
    public final MessageListAdapter adapter;
    public final int position;

    public RevokeVideoAction(MessageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onAction() {
        MessageListAdapter.revokeMessage(this.adapter, this.position);
    }
}
