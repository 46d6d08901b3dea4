/*
 * Relays a top-right menu pick to MessageFragment.applyImSwitch, passing the clicked index
 * unchanged; the fragment alone decides what each index switches.
 */
package com.obmetra.paradise.ui.fragment;

/**
 * Forwards the index picked in the top-right menu to the fragment's IM switch handler.
 */
public final class ChatStatusMenuListener implements com.zaaach.toprightmenu.TopRightMenu.OnMenuItemClickListener {
    public final MessageFragment fragment;

    public ChatStatusMenuListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuItemClick(int i) {
        int unused = MessageFragment.DEFAULT_INDEX;
        this.fragment.applyImSwitch(i);
    }
}
