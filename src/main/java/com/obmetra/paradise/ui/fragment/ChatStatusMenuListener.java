package com.obmetra.paradise.ui.fragment;

/**
 * Picks a chat status from the status menu: the chosen index goes to applyImSwitch, which asks for
 * a price first when the status needs one.
 */
public final class ChatStatusMenuListener implements com.zaaach.toprightmenu.c_2.a_2 {
    public final MessageFragment fragment;

    public ChatStatusMenuListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int position) {
        fragment.applyImSwitch(position);
    }
}
