/*
 * Delayed runnable that reveals the gift panel; it requires giftLayout to be non-null.
 */
package app.chat.list;

import android.view.View;

public final class ShowGiftPanelTask implements Runnable {
    public final GroupInputBar owner;

    public ShowGiftPanelTask(GroupInputBar owner) {this.owner = owner;}

    @Override
    public final void run() {
        this.owner.giftLayout.setVisibility(View.VISIBLE);
    }
}
