/*
 * Runnable that sets a ChatRoomActivity's title to its targetName when its titleHelper exists; a
 * null name is shown as the text null.
 */
package com.obmetra.paradise.chat;

public final class UpdateTitleRunnable implements Runnable {
    private final ChatRoomActivity parent;

    public UpdateTitleRunnable( ChatRoomActivity parent ) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.titleHelper != null) {
            parent.titleHelper.setTitle(parent.targetName + "");
        }

    }
}
