/*
 * Click handler for one row of the recharge list: it passes the cookie bound to that row to the
 * adapter's listener.
 */
package app.live.spectator;

import android.view.View;

import com.obmetra.paradise.chat.bean.CookieListBean;

public final class CookieItemClickListener implements View.OnClickListener {
    public final RechargeDialog.CookieAdapter adapter;
    public final CookieListBean cookie;

    public CookieItemClickListener(RechargeDialog.CookieAdapter adapter, CookieListBean cookie) {
        this.adapter = adapter;
        this.cookie = cookie;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read from the adapter on each click, so it must be set by then, or the
        // call throws on null.
        adapter.listener.onCookieListLoaded(cookie);
    }
}
