/*
 * Click handler for the chat-status control of a MessageFragment: it opens the status menu
 * directly when status data is already cached, or triggers a load otherwise.
 */
package com.obmetra.paradise.ui.fragment;

import android.view.View;

public final class ChatStatusClickListener implements View.OnClickListener {
    public final MessageFragment fragment;

    public ChatStatusClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MessageFragment fragment = this.fragment;
        // With no cached status, a load is requested with the root view and true instead of
        // showing a menu from missing data.
        if (fragment.chatStatus == null) {
            fragment.loadChatStatus(fragment.rootView, true);
        } else {
            fragment.checkPriceSetting();
            MessageFragment.showChatStatusMenu(fragment, v);
        }
    }
}
