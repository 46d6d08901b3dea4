/*
 * Handles a tap on a subscription message row: it marks that message as read, hides the row's tips
 * view and opens the profile of the user named in the attachment. The adapter, position, holder
 * and attachment are captured when the row is bound. The position indexes adapter.messages only at
 * click time, so if the list has changed since binding, a different message gets marked.
 */
package app.chat.subscription;

import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obmetra.paradise.chat.SubscriptionActivity.DeleteHistoryHolder;
import com.obmetra.paradise.chat.session.extension.SubscriptionAttachment;

import navigation.ProfileNavigator;

import java.util.HashMap;

public final class MessageClickListener implements View.OnClickListener {
    public final SubscriptionAttachment attachment;
    public final SubscriptionMessageAdapter.MessageViewHolder holder;
    public final SubscriptionMessageAdapter adapter;
    public final int position;

    public MessageClickListener(SubscriptionMessageAdapter subscriptionMessageAdapter, int i, SubscriptionMessageAdapter.MessageViewHolder messageViewHolder, SubscriptionAttachment subscriptionAttachment) {
        this.adapter = subscriptionMessageAdapter;
        this.position = i;
        this.holder = messageViewHolder;
        this.attachment = subscriptionAttachment;
    }

    @Override
    public final void onClick(View view) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(this.adapter.readFlagKey, Boolean.TRUE);
        // The local extension is set to a new map that holds only the read flag.
        this.adapter.messages.get(this.position).setLocalExtension(hashMap);
        // Writes the changed local extension through the NIM message service, so the read state is
        // stored beyond this view.
        NIMClient.getService(MsgService.class).updateIMMessage(this.adapter.messages.get(this.position));
        this.holder.tipsView.setVisibility(View.GONE);
        SubscriptionMessageAdapter.ActivityHost activityHost = this.adapter.listener;
        String userId = this.attachment.getUserId();
        // The cast assumes the adapter's listener is a DeleteHistoryHolder; any other ActivityHost
        // throws ClassCastException here.
        ProfileNavigator.openProfile(((DeleteHistoryHolder) activityHost).activity, userId);
    }
}
