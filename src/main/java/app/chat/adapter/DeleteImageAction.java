/*
 * Delete callback for an image row: when fired, it asks the adapter to remove the message at the
 * position captured at bind time, then refresh the list.
 */
package app.chat.adapter;

import com.obmetra.paradise.chat.list.viewholder.MessageViewHolder;

public final class DeleteImageAction implements MessageViewHolder.DeleteListener {
    public final MessageListAdapter adapter;
    public final int position;

    public DeleteImageAction(MessageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDelete() {
        MessageListAdapter.deleteMessage(this.adapter, this.position);
    }
}
