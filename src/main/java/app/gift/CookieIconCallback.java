/*
 * Handles the ServerApi.loadResources result for one cookie row. On code 0 with a ResourcesBean
 * whose gift map is present, it passes the string mapped to the cookie's icon key to
 * ImageLoadHelper for the row's icon. Other results leave the icon alone, and a non-ResourcesBean
 * obj throws ClassCastException.
 */
package app.gift;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ResourcesBean;

import image.ImageLoadHelper;

public final class CookieIconCallback implements SimpleCallback {
    public final GiftAdapter adapter;
    public final GiftAdapter.CookieViewHolder holder;
    public final int position;

    public CookieIconCallback(GiftAdapter adapter, int position, GiftAdapter.CookieViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onResult(@Nullable int type, @Nullable Object obj, @Nullable int code) {
        ResourcesBean params = (ResourcesBean) obj;
        if (code == 0 && params != null && params.getGift() != null) {
            String gift = params.getGift().get(String.valueOf(adapter.cookies.get(position).getIcon_key()));
            ImageLoadHelper.displayImage(adapter.context, holder.icon, gift, null);
        }
    }
}
