/*
 * Forwards a click on a cookie row's send button to the adapter's listener with the bound
 * position; a null listener throws NullPointerException.
 */
package app.gift;

import android.view.View;

public final class CookieClickListener implements View.OnClickListener {
    public final GiftAdapter adapter;
    public final int position;

    public CookieClickListener(GiftAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
