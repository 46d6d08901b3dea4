/*
 * Lists the messages of one subscription session. initView gives the adapter this screen's list by
 * reference, then asks the messaging SDK for up to 100 stored messages of the P2P session named by
 * the intent's user_id. When the answer arrives, the list is refilled in place and the adapter is
 * told to redraw. The unread count is cleared at once, without waiting for the messages to load.
 */
package com.obmetra.paradise.chat;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.subscription.SubscriptionMessageAdapter;

/**
 * The subscription account's messages (session "user_id" of the intent), newest last; a tap opens
 * the profile the message is about, a long press offers to delete it.
 */
public class SubscriptionActivity extends BaseActivity {
    public String userId;
    /**
     * Final and shared with the adapter. The query callback clears and refills it rather than
     * replacing it, so the adapter always reads the current contents.
     */
    public final ArrayList<IMMessage> messages = new ArrayList<>();
    public SubscriptionMessageAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * The adapter's host: the screen whose list a row action changes.
     */
    public static final class DeleteHistoryHolder implements SubscriptionMessageAdapter.ActivityHost {
        /**
         * owner and activity hold the same screen, so either gives the adapter the list to change.
         */
        public final SubscriptionActivity owner;
        public final SubscriptionActivity activity;

        public DeleteHistoryHolder(SubscriptionActivity owner) {
            this.owner = owner;
            this.activity = owner;
        }
    }

    @Override
    public void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setTitle(getString(R.string.chat_subscription_title));
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_subscription, null);
    }

    @Override
    public void initView(View contentView) {
        userId = getIntent().getStringExtra("user_id");
        recyclerView = contentView.findViewById(R.id.subscriptionRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubscriptionMessageAdapter();
        adapter.context = this;
        adapter.messages = messages;
        // The key under which the adapter keeps the read state of this list's rows.
        adapter.readFlagKey = "subscription_read";
        // Gives the adapter this screen as the host that row actions reach.
        adapter.listener = new DeleteHistoryHolder(this);
        recyclerView.setAdapter(adapter);
        // An empty message for userId at time 0 marks where the query starts. It looks toward
        // older messages and returns at most 100 per load.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage(userId, SessionTypeEnum.P2P, 0L), QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // A null result keeps the current list. Otherwise the old rows are
                        // replaced wholesale, so repeating the load does not duplicate messages.
                        if (result != null) {
                            messages.clear();
                            messages.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // Clears the session's unread count as soon as the screen opens, even if the message query
        // fails.
        NIMClient.getService(MsgService.class).clearUnreadCount(userId, SessionTypeEnum.P2P);
    }
}
