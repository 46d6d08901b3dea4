/*
 * On delete, calls MessageListAdapter.deleteMessage for the adapter and row index stored at
 * construction; the index is not updated afterwards, so it reflects the bind that created it.
 */
package app.chat.adapter;

import com.obmetra.paradise.chat.list.viewholder.MessageViewHolder;

public final class DeleteItemListenerK implements MessageViewHolder.DeleteListener {
    public final MessageListAdapter adapter;
    public final int position;

    public DeleteItemListenerK(MessageListAdapter messageListAdapter, int i) {
        this.adapter = messageListAdapter;
        this.position = i;
    }

    @Override
    public final void onDelete() {
        MessageListAdapter.deleteMessage(this.adapter, this.position);
    }
}
