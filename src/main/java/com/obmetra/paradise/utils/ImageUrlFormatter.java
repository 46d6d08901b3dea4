/*
 * Turns an image URL and a clip type into the URL to request. The "auto" type is resolved to a
 * screen-width suffix that is computed once and cached in a static field, and video, audio and GIF
 * URLs are left untouched.
 */
package com.obmetra.paradise.utils;

import android.text.TextUtils;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradisecore.P_ENU;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics.events.StringFormatUtil;

public final class ImageUrlFormatter {
    /**
     * Empty until the first "auto" call and never recomputed after that, so a later change in
     * screen width does not alter it.
     */
    public static String cachedClipSize = "";

    public static String buildClipUrl(String url, @P_ENU.IMAGE_CLIP String clipType) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(clipType)) {
            return "";
        }
        if (StringUtils.nullToEmpty(clipType).equals("auto")) {
            if (StringUtils.isNullOrEmpty(ImageUrlFormatter.cachedClipSize)) {
                // Width buckets: (540,640] gives "!540", (640,750] gives "!650", (750,900] gives
                // "!750", above 900 gives "!1080", and 540 or less gives "!750". For example, a
                // width of 720 gives "!650".
                if (ServerApi.getScreenWidth(MyApp.appInstance) > 540 && ServerApi.getScreenWidth(MyApp.appInstance) <= 640) {
                    ImageUrlFormatter.cachedClipSize = "!540";
                } else if (ServerApi.getScreenWidth(MyApp.appInstance) > 640 && ServerApi.getScreenWidth(MyApp.appInstance) <= 750) {
                    ImageUrlFormatter.cachedClipSize = "!650";
                } else if (ServerApi.getScreenWidth(MyApp.appInstance) > 750 && ServerApi.getScreenWidth(MyApp.appInstance) <= 900) {
                    ImageUrlFormatter.cachedClipSize = "!750";
                } else if (ServerApi.getScreenWidth(MyApp.appInstance) > 900 && ServerApi.getScreenWidth(MyApp.appInstance) <= 1080) {
                    ImageUrlFormatter.cachedClipSize = "!1080";
                } else if (ServerApi.getScreenWidth(MyApp.appInstance) > 1080) {
                    ImageUrlFormatter.cachedClipSize = "!1080";
                } else {
                    ImageUrlFormatter.cachedClipSize = "!750";
                }
                clipType = ImageUrlFormatter.cachedClipSize;
            } else {
                clipType = ImageUrlFormatter.cachedClipSize;
            }
        }
        String regex = "[\\w]+[\\.](mp4|amr|gif)";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        // find() matches anywhere and ignores case, so "clip.MP4" or "a/b.gif?x=1" is returned as
        // is. Other URLs go through StringFormatUtil with the resolved clip type.
        if (matcher.find()) {
            return url;
        } else {
            return StringFormatUtil.format(url, clipType);
        }
    }
}
