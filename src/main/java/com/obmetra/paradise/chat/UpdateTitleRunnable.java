package com.obmetra.paradise.chat;

/**
 * Reapplies the current target name to the title, if a title helper exists.
 */
public final class UpdateTitleRunnable implements Runnable {
    private final ChatRoomActivity.ChatRoomTitleHolder parent;

    public UpdateTitleRunnable( ChatRoomActivity.ChatRoomTitleHolder parent ) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.titleHelper != null) {
            // A null name shows as "null".
            parent.activity.titleHelper.setTitle(parent.activity.targetName + "");
        }

    }
}
