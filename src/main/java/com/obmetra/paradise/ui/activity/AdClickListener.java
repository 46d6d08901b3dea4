/*
 * Opens an advert's link when the advert view is clicked. It turns the URL into an intent and
 * launches it through the held context, and ignores links without a web scheme.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.adverisbean.AdveristBean;

import java.net.URISyntaxException;

public final class AdClickListener implements View.OnClickListener {

    public final AdActivity adActivity;
    public final AdveristBean advert;
    public final Context context;

    public AdClickListener(AdActivity adActivity, AdveristBean advert, Context context) {
        this.adActivity = adActivity;
        this.advert = advert;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String goUrl = advert.getUrl();

        if (!StringUtils.isNullOrEmpty(goUrl) && (goUrl.toLowerCase().contains("http://") ||
                goUrl.toLowerCase().contains("https://"))) {
            Intent intent = null;
            try {
                intent = Intent.parseUri(StringUtils.nullToEmpty(goUrl), Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return;
            }
            // Adding the browsable category and clearing the component and selector leave the
            // system to choose an activity that handles the link.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        }

    }
}
