/*
 * Finishes setting up a MessageFragment once a config load reports back. It hands the
 * recent-contact list and the fragment to the session adapter, attaches that adapter to the
 * message list and refreshes the group-notice dot. It then lays the recommended-friends list out
 * horizontally, loads it, and wires the refresh view to retry that load. The success flag, result
 * and code are never checked.
 */
package com.obmetra.paradise.ui.fragment;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ConfigBean;

public final class ConfigLoadCallback implements SimpleCallback {
    public final MessageFragment fragment;

    public ConfigLoadCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int success, @Nullable Object result, int code) {
        ConfigBean configBean = (ConfigBean) result;
        fragment.sessionAdapter.recentContacts = fragment.recentContacts;
        fragment.messageList.setAdapter(fragment.sessionAdapter);
        fragment.sessionAdapter.fragment = fragment;
        fragment.refreshGroupNoticeDot();

        fragment.recommendFriendsList.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
        fragment.loadRecommendFriends();
        fragment.refreshRecommendFriendsView.setOnClickListener(new RetryClickListener(this));
    }
}
