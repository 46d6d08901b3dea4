/*
 * Posted with a 200 ms delay by the input bar to reveal the cookie panel; it does nothing while
 * the panel has not been inflated.
 */
package app.chat.list;

import android.view.View;

public final class ShowCookieTask implements Runnable {
    public final GroupInputBar owner;

    public ShowCookieTask(GroupInputBar owner) {this.owner = owner;}

    @Override
    public final void run() {
        View cookieLayout = this.owner.cookieLayout;
        if (cookieLayout != null) {
            cookieLayout.setVisibility(View.VISIBLE);
        }
    }
}
