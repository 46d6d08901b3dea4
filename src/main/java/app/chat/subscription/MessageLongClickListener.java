/*
 * Handles a long press on a message row with a sure/cancel dialog titled "删除". Its confirm action
 * goes to a DeleteHistoryListener built for this row's position and the host activity.
 */
package app.chat.subscription;

import android.view.View;

import com.obmetra.paradise.chat.DeleteHistoryListener;
import com.obmetra.paradise.chat.SubscriptionActivity.DeleteHistoryHolder;

import dialog.DialogUtils;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final SubscriptionMessageAdapter adapter;
    public final int position;

    public MessageLongClickListener(SubscriptionMessageAdapter subscriptionMessageAdapter, int i) {
        this.adapter = subscriptionMessageAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The adapter's listener must be a DeleteHistoryHolder, otherwise this cast throws.
        DeleteHistoryHolder host = (DeleteHistoryHolder) this.adapter.listener;
        DeleteHistoryListener deleteHistoryListener = new DeleteHistoryListener(host, this.position);
        DialogUtils.showSureCancel(host.activity, "删除", null, deleteHistoryListener);
        // The long press is reported as not consumed, so the view's normal click handling can
        // still run when the finger lifts.
        return false;
    }
}
