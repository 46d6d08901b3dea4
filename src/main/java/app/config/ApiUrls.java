package app.config;

import android.content.Context;

import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoint registry. Every URL is rebuilt on each call from getBaseUrl(), so setBaseUrl affects
 * the next request. All state is plain mutable statics.
 */
public final class ApiUrls {
    public static String lastPrefUrl;
    public static String baseUrl = "https://api.service.example/";
    public static String fileBaseUrl = "http://files.service.example/";
    //虚拟发布地址
    public static String virtualBaseUrl = "https://api.service.example/";
    public static boolean isVirtualRelease = true;
    public static boolean isDebug = false;

    public static Context appContext = null;

    /**
     * The field written here matches the one getBaseUrl reads for the same flags, with one
     * exception. In debug with isVirtualRelease false, getBaseUrl returns a fixed literal, so a
     * URL stored in baseUrl is only read once isDebug is false.
     */
    public static void setBaseUrl(String url) {
        if (isDebug) {
            if (isVirtualRelease) {
                virtualBaseUrl = url;
            } else {
                baseUrl = url;
            }
        } else {
            baseUrl = url;
        }
    }

    public static String getBaseUrl(){
        String baseUrlPrefixString = "";
        if (isDebug) {
            if (isVirtualRelease) {
                // 虚拟环境
                baseUrlPrefixString = virtualBaseUrl;
                EDLog.d("VIRTUAL_RELEASE_URL:" + baseUrlPrefixString);
            } else {
                baseUrlPrefixString = "https://api.service.example/";
            }
        } else {
            EDLog.e("BASE_URL:" + baseUrl);
            baseUrlPrefixString = baseUrl;
        }
        return baseUrlPrefixString;
    }

    public static String sendCaptchaUrl() {
        return ApiUrls.getBaseUrl() + "Sm/user/sendCaptchaV1";
    }

    public static String chatReadyUrl() {
        return ApiUrls.getBaseUrl() + "Sm/chat/ready";
    }



    public static String circleTimelineUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Circle/timelineV1";
    }


    public static String addBlacklistUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Focus/addBlackV1";
    }


    public static String deleteMomentUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Circle/delMoment";
    }



    public static String recommendCommentListUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Recommend/commentList";
    }
    public static final String shareConfigUrl(){
        return ApiUrls.getBaseUrl() + "Sm/System/shareConfig";
    }

    public static final String addTopicCommentUrl(){
        return ApiUrls.getBaseUrl() + "Sm/Topic/addComment";
    }

    public static final String addTopicFavoriteUrl(){
        return ApiUrls.getBaseUrl() + "Sm/Topic/addFavorite";
    }

    public static final String topicCommentListUrl(){
        return ApiUrls.getBaseUrl() + "Sm/Topic/commentList";
    }
    public static final String footprintCommentListUrl(){
        return ApiUrls.getBaseUrl() + "Sm/Footprints/commentList";
    }


    /**
     * Paths are used exactly as written. Some start with lower-case "sm", so keep each one's case
     * when editing.
     */
    public static String sayHiUrl() {
        return ApiUrls.getBaseUrl() + "sm/chat/sayhi";
    }

    public static String giftListUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Chat/giftList";
    }


    /**
     * Returns a prefix ending in "topic_id=". The caller appends the id.
     */
    public static final String topicPageUrl() {
        return ApiUrls.getBaseUrl() + "h5/activity/topic/main.html?topic_id=";
    }

    public static String addReportUrl(){
        return ApiUrls.getBaseUrl()+"Sm/Report/addReport";
    }

    public static String addMomentUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Circle/add";
    }

    /**
     * Precedence: with the debug custom switch on, SP_SAVE_FILE_URL is used. In debug virtual
     * mode, the default is used. Otherwise SP_PING_SELECT_URL is used. A missing or empty
     * preference falls back to the default. Both lastPrefUrl and fileBaseUrl are overwritten on
     * every call and preferences are read each time.
     */
    public static String getFileBaseUrl() {
        if (isDebug){
            if (SpUtils.newInstance(appContext, "SP_SERVICE_API").getBoolean("SP_CUSTOM_SAVE_SWITCH_BUTTON", false)){
                lastPrefUrl = SpUtils.newInstance(appContext, "SP_SERVICE_API")
                        .getString("SP_SAVE_FILE_URL", "");
                if (!StringUtils.isNullOrEmpty(lastPrefUrl)) {
                    fileBaseUrl = lastPrefUrl;
                } else {
                    fileBaseUrl = "http://files.service.example/";
                }
            } else {
                if (isVirtualRelease){
                    fileBaseUrl = "http://files.service.example/";
                } else {
                    lastPrefUrl = SpUtils.newInstance(appContext, "SP_SERVICE_API")
                            .getString("SP_PING_SELECT_URL", "");
                    if (!StringUtils.isNullOrEmpty(lastPrefUrl)) {
                        fileBaseUrl = lastPrefUrl;
                    } else {
                        fileBaseUrl = "http://files.service.example/";
                    }
                }
            }
        } else {
            lastPrefUrl = SpUtils.newInstance(appContext, "SP_SERVICE_API").getString("SP_PING_SELECT_URL", "");
            if (!StringUtils.isNullOrEmpty(lastPrefUrl)) {
                fileBaseUrl = lastPrefUrl;
            } else {
                fileBaseUrl = "http://files.service.example/";
            }
        }
        return fileBaseUrl;
    }

    public static String resolveFileUrl(String photo) {
        if (photo == null) {
            return getFileBaseUrl();
        }
        Pattern startWithSlashPattern = Pattern.compile("[\\w]+[\\.](mp4|amr|gif)", Pattern.CASE_INSENSITIVE);
        Matcher startWithSlashMatcher = startWithSlashPattern.matcher(photo);

        Pattern startWithHttpPattern = Pattern.compile("[\\w]+[\\.](jpeg|jpg|png)", Pattern.CASE_INSENSITIVE);
        Matcher startWithHttpMatcher = startWithHttpPattern.matcher(photo);

        if (startWithSlashMatcher.find()) {
            return getFileBaseUrl() + photo;
        } else {
            if (startWithHttpMatcher.find()){
                return getFileBaseUrl() + photo;
            } else {
                return getFileBaseUrl() + photo;
            }
        }
    }




    public static String payMomentUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Circle/pay";
    }






    public static String mySpaceUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Circle/mySpace";
    }



    public static String focusListUrl() {
        return ApiUrls.getBaseUrl() + "Sm/focus/getFocusList";
    }

    public static String playCountUrl() {
        return ApiUrls.getBaseUrl() + "Sm/circle/playCount";
    }

 public static String checkPodcastUrl() {
        return ApiUrls.getBaseUrl() + "sm/user/checkPodcast";
    }

    public static String checkGroupOrderUrl() {
        return ApiUrls.getBaseUrl() + "sm/group/checkOrder";
    }


    public static String joinGroupUrl() {
        return ApiUrls.getBaseUrl() + "sm/group/join";
    }

    public static String groupOrderUrl() {
        return ApiUrls.getBaseUrl() + "sm/group/getOrder";
    }


    public static String redPriceUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Pay/redPrice";
    }
}
