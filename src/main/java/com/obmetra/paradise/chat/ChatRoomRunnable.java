/*
 * Runnable holding a ChatRoomActivity; running it only calls getClass on the activity's
 * chatPresenter, which throws NullPointerException if that field is null.
 */
package com.obmetra.paradise.chat;

public final class ChatRoomRunnable implements Runnable {
    private final ChatRoomActivity activity;

    public ChatRoomRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.chatPresenter.getClass();
    }
}
