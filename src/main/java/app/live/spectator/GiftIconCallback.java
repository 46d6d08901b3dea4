/*
 * Fills in a recharge row's gift image once the resources request returns: the cookie's icon key
 * picks a URL out of the gift map, and the image is loaded into that row's icon view.
 */
package app.live.spectator;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.chat.bean.CookieListBean;

import image.ImageLoadHelper;

import util.ActivityUtils;

public final class GiftIconCallback implements SimpleCallback {
    public final RechargeDialog.CookieAdapter adapter;
    public final CookieListBean cookie;
    public final RechargeDialog.CookieAdapter.CookieViewHolder holder;

    public GiftIconCallback(RechargeDialog.CookieAdapter adapter, CookieListBean cookie, RechargeDialog.CookieAdapter.CookieViewHolder holder) {
        this.adapter = adapter;
        this.cookie = cookie;
        this.holder = holder;
    }

    @Override
    public final void onResult(@Nullable int requestCode, @Nullable final Object result, @Nullable int resultCode) {
        // The cast runs before the result code is checked, so every result passed here must be a
        // ResourcesBean or null.
        final ResourcesBean bean = (ResourcesBean) result;
        // Only code 0 is handled; any other code leaves the icon as it was.
        switch (resultCode) {
            case 0:
                final String key = String.valueOf(cookie.getIcon_key());
                final String url = (String) bean.getGift().get(key);
                // Loading is skipped once the hosting activity is destroyed; the cast needs the
                // adapter's context to be an Activity.
                if (!ActivityUtils.isDestroyed((Activity) adapter.context)) {
//礼物图片的加载
                    ImageView giftIcon = holder.giftIcon;
                    ImageLoadHelper.displayImage(adapter.context, giftIcon, url, null);
                }
                break;
        }
    }
}
