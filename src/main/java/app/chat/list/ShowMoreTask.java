/*
 * Delayed runnable that reveals the more panel once it is inflated; hideMoreLayout cancels a
 * pending run.
 */
package app.chat.list;

import android.view.View;

public final class ShowMoreTask implements Runnable {
    public final GroupInputBar owner;

    public ShowMoreTask(GroupInputBar owner) {this.owner = owner;}

    @Override
    public final void run() {
        View moreLayout = this.owner.moreLayout;
        if (moreLayout != null) {
            moreLayout.setVisibility(View.VISIBLE);
        }
    }
}
