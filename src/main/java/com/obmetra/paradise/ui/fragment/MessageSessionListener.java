/*
 * Session-list listener set on RecentContactAdapter in MessageFragment.onActivityCreated. It keeps
 * the fragment, which TeamRequestCallback reaches through it.
 */
package com.obmetra.paradise.ui.fragment;

import chat.recent.RecentContactAdapter;

public final class MessageSessionListener implements RecentContactAdapter.RecentListener {
    public final MessageFragment fragment;

    public MessageSessionListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }
}
