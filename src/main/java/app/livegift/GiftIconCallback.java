/*
 * Handles the resource lookup started by CookieBannerManager.showOn and loads the gift icon for
 * one event. The result is cast to ResourcesBean. Its gift map is looked up by the event's present
 * icon, and the value found is turned into a URL by ApiUrls. Glide loads that URL, center-cropped,
 * with the manager's context.
 */
package app.livegift;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.system.ResourcesBean;

import app.config.ApiUrls;

/**
 * 获取礼物图标回调
 *
 */
public final class GiftIconCallback implements SimpleCallback {
    public final CookieBannerManager manager;
    public final LiveChatModel model;
    private final ImageView iconView;

    public GiftIconCallback(CookieBannerManager manager, LiveChatModel model) {
        this.manager = manager;
        this.model = model;
        this.iconView = manager.iconView;
    }

    @Override
    public final void onResult(@Nullable int code, @Nullable Object result, @Nullable int status) {
        ResourcesBean bean = (ResourcesBean) result;
        // A null result or a missing gift map leaves the icon view unchanged.
        if (bean == null) {
            return;
        }
        if (bean.getGift() == null) {
            return;
        }
        String url = ApiUrls.resolveUrl((String) bean.getGift().get(model.getData().getPresentIcon()));
        // The icon goes into the iconView the manager held when this callback was created,
        // so a later banner cannot receive it.
        Glide.with(manager.context)
                .load(url)
                .centerCrop()
                .into(iconView);
    }
}
