/*
 * Receives a ResourcesBean and, on code 0, looks up the gift's icon key in the resource gift table
 * to get a relative URL. It expands that URL with ApiUrls.toFullUrl and loads it center-cropped
 * into AVChatUI.closeImage through Glide.
 */
package com.obmetra.paradise.chat.avchat;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.chat.bean.CookieBean;
import app.config.ApiUrls;

public final class GiftIconLoadCallback implements SimpleCallback {
    public final AVChatUI chatUI;
    public final CookieBean cookie;

    public GiftIconLoadCallback(AVChatUI chatUI, CookieBean cookie) {
        this.chatUI = chatUI;
        this.cookie = cookie;
    }

    @Override
    public void onResult(@Nullable int position, @Nullable Object object, @Nullable int code) {
        ResourcesBean bean = (ResourcesBean) object;
        // The load proceeds only with code 0, a non-null bean and a non-null getGift_video(),
        // though the URL itself is read from getGift().
        if (code == 0 && bean != null && bean.getGift_video() != null) {
            // The icon_key from the parsed gift content is the lookup key into the gift table.
            String url = (String) bean.getGift().get(this.cookie.getData().getContent().getIcon_key());
            url = ApiUrls.toFullUrl(url);
            ((RequestBuilder) Glide.with(this.chatUI.context).load(url).centerCrop()).into(this.chatUI.closeImage);
        }

    }
}
