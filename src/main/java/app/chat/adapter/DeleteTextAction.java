/*
 * Delete callback for a chat text row: when fired, it removes the message at the position captured
 * at bind time from history and the list.
 */
package app.chat.adapter;

import com.obmetra.paradise.chat.list.viewholder.MessageViewHolder;

public final class DeleteTextAction implements MessageViewHolder.DeleteListener {
    public final MessageListAdapter adapter;
    public final int position;

    public DeleteTextAction(MessageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDelete() {
        MessageListAdapter.deleteMessage(this.adapter, this.position);
    }
}
