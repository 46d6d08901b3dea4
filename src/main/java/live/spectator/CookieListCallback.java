/*
 * Reports a loaded cookie list, an empty result or a load error.
 */
package live.spectator;

import com.obmetra.paradise.chat.bean.CookieListBean;

/**
 * Cookie列表回调
 */
public interface CookieListCallback {
    void onCookieListLoaded(CookieListBean cookieList);
    void onEmpty();
    void onError();
}
