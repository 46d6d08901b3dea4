/*
 * Keeps the app's server addresses in static fields and builds each endpoint by appending a fixed
 * relative path to getBaseUrl(). The isDebug and isVirtualRelease flags pick the API host from
 * baseUrl, virtualBaseUrl or a fixed address. setBaseUrl and updateApi write the field the current
 * flags read, then copy the result into the public host aliases. File addresses come from
 * getFileBaseUrl, which reads SpUtils preferences through appContext, and resolveFileUrl prefixes
 * stored paths with that host. Many remaining methods are extra names that forward to one of these
 * builders.
 */
package app.config;

import android.content.Context;

import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiUrls {
    /**
     * Holds the raw preference value from the latest getFileBaseUrl call that read one; the empty
     * default comes back when the key is absent.
     */
    public static String lastPrefUrl;
    public static String baseUrl = "https://api.service.example/";
    /**
     * Every getFileBaseUrl call overwrites this, so a value assigned here directly lasts only
     * until the next file URL is built.
     */
    public static String fileBaseUrl = "http://files.service.example/";
    //虚拟发布地址
    public static String virtualBaseUrl = "https://api.service.example/";
    public static boolean isVirtualRelease = true;
    /**
     * Host choice in getBaseUrl: debug with virtual release reads virtualBaseUrl, debug alone
     * returns a fixed address, and release reads baseUrl.
     */
    public static boolean isDebug = false;
    public static boolean debugMode = false;
    public static boolean apiScene = false;
    public static final int SUCCESS_CODE = 200;
    /** The base URL under the names the callers read; setBaseUrl keeps them equal to getBaseUrl(). */
    public static String apiHost = baseUrl;
    public static String apiHosts = baseUrl;
    public static String API_HOST = baseUrl;
    public static String HOST = baseUrl;
    public static String host = baseUrl;
    public static String BASE_URL = baseUrl;
    public static String sm_POST = baseUrl;
    /** File host handed in by a push; the file URLs read SP_PING_SELECT_URL. */
    public static String fileUrl = fileBaseUrl;

    /**
     * Context for the SpUtils reads in getFileBaseUrl. Every branch there except debug with
     * virtual release and the switch off reads preferences, so assign it before building file
     * URLs.
     */
    public static Context appContext = null;

    /**
     * Stores the URL in the field getBaseUrl reads under the current flags. In debug without
     * virtual release it goes into baseUrl, which getBaseUrl then ignores, so the change shows
     * only once isDebug is off.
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
        // The alias fields are plain copies; without this step they would keep the old host.
        syncHosts();
    }

    /** Copies getBaseUrl() into every base URL alias. */
    public static void syncHosts() {
        // The aliases are copied once, so flipping isDebug or isVirtualRelease later leaves them
        // stale until setBaseUrl or this method runs again.
        String current = getBaseUrl();
        apiHost = current;
        apiHosts = current;
        API_HOST = current;
        HOST = current;
        host = current;
        BASE_URL = current;
        sm_POST = current;
    }

    /** A new API line (from a push or the line check) becomes the base URL. */
    public static void updateApi(String url) {
        // Null or empty input is ignored. A missing trailing slash is added, so appending a path
        // such as "Sm/chat/ready" starts a new path segment instead of running into the host.
        if (!StringUtils.isNullOrEmpty(url)) {
            setBaseUrl(url.endsWith("/") ? url : url + "/");
        }
    }

    /**
     * baseUrl() through getWebUrl() call getBaseUrl() each time, so unlike the alias fields they
     * follow later flag changes.
     */
    public static String baseUrl() {
        return getBaseUrl();
    }

    public static String getApiHost() {
        return getBaseUrl();
    }

    public static String getHost() {
        return getBaseUrl();
    }

    public static String getApiUrl() {
        return getBaseUrl();
    }

    public static String getWebUrl() {
        return getBaseUrl();
    }

    /**
     * Every call except on the fixed debug branch passes the chosen host to EDLog, so each
     * endpoint built triggers that call.
     */
    public static String getBaseUrl(){
        String baseUrlPrefixString = "";
        if (isDebug) {
            if (isVirtualRelease) {
                // 虚拟环境
                baseUrlPrefixString = virtualBaseUrl;
                EDLog.d("VIRTUAL_RELEASE_URL:" + baseUrlPrefixString);
            } else {
                // This branch ignores both baseUrl and virtualBaseUrl, so setBaseUrl cannot change
                // what it returns.
                baseUrlPrefixString = "https://api.service.example/";
            }
        } else {
            EDLog.e("BASE_URL:" + baseUrl);
            baseUrlPrefixString = baseUrl;
        }
        return baseUrlPrefixString;
    }

    /**
     * Each endpoint is the current host plus a relative path sent exactly as written, including
     * the mixed "Sm/" and "sm/" casing. The host needs a trailing slash, which updateApi adds.
     */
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


    public static String sayHiUrl() {
        return ApiUrls.getBaseUrl() + "sm/chat/sayhi";
    }

    public static String giftListUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Chat/giftList";
    }


    public static final String topicPageUrl() {
        // Ends in "topic_id=" so the caller appends the id directly; id 15 gives the host plus
        // "h5/activity/topic/main.html?topic_id=15".
        return ApiUrls.getBaseUrl() + "h5/activity/topic/main.html?topic_id=";
    }

    public static String addReportUrl(){
        return ApiUrls.getBaseUrl()+"Sm/Report/addReport";
    }

    public static String addMomentUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Circle/add";
    }

    /**
     * There are three cases. Debug with the custom switch on uses SP_SAVE_FILE_URL, debug with
     * virtual release uses the fixed file host, and every other case uses SP_PING_SELECT_URL. A
     * missing or empty stored value falls back to the fixed host.
     */
    public static String getFileBaseUrl() {
        if (isDebug){
            // Each read creates a new SpUtils instance on the SP_SERVICE_API store rather than
            // reusing one.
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
        // A null path yields the file host alone instead of the host followed by "null".
        if (photo == null) {
            return getFileBaseUrl();
        }
        // Both patterns are compiled on every call. Whichever one matches, the result is the file
        // host followed by the value unchanged: "a/b.jpg", "c.mp4" and "x" are all prefixed the
        // same way, and so is a value that is already a complete URL.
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

    /**
     * Returns an address, the host plus "vue/level", not a level value.
     */
    public static String getLevel() {
        return ApiUrls.getBaseUrl() + "vue/level";
    }

    /**
     * getTopicUrl and getTopicDetailUrl both return the topic page prefix, so an id must still be
     * appended.
     */
    public static String getTopicUrl() {
        return topicPageUrl();
    }

    public static String getTopicDetailUrl() {
        return topicPageUrl();
    }

    /** Where resources (animations ...) are downloaded from: the file host. */
    public static String getResourceUrl() {
        return getFileBaseUrl();
    }

    // A stored file path made into a full address on the file host.

    public static String toFullUrl(String path) {
        return resolveFileUrl(path);
    }

    /**
     * Like toFullUrl, this and every path method down to toAudioId return exactly
     * resolveFileUrl(path), null included.
     */
    public static String fullUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String getFullUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String resolveUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String resolve(String path) {
        return resolveFileUrl(path);
    }

    public static String resolveImageUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String imageUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String getImageUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String toImageUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String getMediaUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String toMediaUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String getFileUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String buildFileUrl(String path) {
        return resolveFileUrl(path);
    }

    public static String toAbsoluteUrl(String path) {
        return resolveFileUrl(path);
    }

    /** The audio of a moment as the player takes it: its full file address. */
    public static String toAudioId(String path) {
        return resolveFileUrl(path);
    }

    // Endpoints under the names the callers use.

    public static String apiUrl() {
        // Returns the add-to-blacklist endpoint, not a general API root.
        return addBlacklistUrl();
    }

    public static String addBlackUrl() {
        return addBlacklistUrl();
    }

    /**
     * getUrl, getCallUrl and avChatReadyUrl all resolve to the chat ready endpoint.
     */
    public static String getUrl() {
        return chatReadyUrl();
    }

    public static String getCallUrl() {
        return chatReadyUrl();
    }

    public static String avChatReadyUrl() {
        return chatReadyUrl();
    }

    /**
     * topicDetailUrl, topicInfoUrl and commentListUrl all return the topic comment list endpoint.
     */
    public static String topicDetailUrl() {
        return topicCommentListUrl();
    }

    public static String topicInfoUrl() {
        return topicCommentListUrl();
    }

    public static String commentListUrl() {
        return topicCommentListUrl();
    }

    /**
     * The four methods from articleDetailUrl to getArticleUrl all return the footprints comment
     * list endpoint.
     */
    public static String articleDetailUrl() {
        return footprintCommentListUrl();
    }

    public static String articleInfoUrl() {
        return footprintCommentListUrl();
    }

    public static String haveDetailsUrl() {
        return footprintCommentListUrl();
    }

    public static String getArticleUrl() {
        return footprintCommentListUrl();
    }

    /**
     * Both recommend names return the recommend comment list endpoint.
     */
    public static String recommendDetailUrl() {
        return recommendCommentListUrl();
    }

    public static String recommendInfoUrl() {
        return recommendCommentListUrl();
    }

    /**
     * collectUrl and collectTopicUrl add a topic favourite; sendCommentUrl adds a topic comment.
     */
    public static String collectUrl() {
        return addTopicFavoriteUrl();
    }

    public static String collectTopicUrl() {
        return addTopicFavoriteUrl();
    }

    public static String sendCommentUrl() {
        return addTopicCommentUrl();
    }

    /**
     * Three names for the same moment delete endpoint.
     */
    public static String deleteMoment() {
        return deleteMomentUrl();
    }

    public static String getDeleteMomentUrl() {
        return deleteMomentUrl();
    }

    public static String getDelSquareMomentUrl() {
        return deleteMomentUrl();
    }

    /**
     * The moment list and the own-moment list each have their own path and are not aliases.
     */
    public static String getMomentListUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Circle/listV1";
    }

    public static String getMyMomentUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Circle/myMomentV1";
    }

    /** The paid moment's pay request: its one caller (MomentActionPresenter.loadLikers) reads the unlock. */
    public static String getLikersUrl() {
        return payMomentUrl();
    }

    public static String getPlayCountUrl() {
        return playCountUrl();
    }

    /**
     * Play reporting shares the play count endpoint.
     */
    public static String getPlayReportUrl() {
        return playCountUrl();
    }

    public static String getReleaseUrl() {
        return ApiUrls.getBaseUrl() + "Sm/circle/release";
    }

    /**
     * Both names forward to getReleaseUrl, the circle release path.
     */
    public static String releaseDynamicUrl() {
        return getReleaseUrl();
    }

    public static String sendDynamicUrl() {
        return getReleaseUrl();
    }

    public static String getRedPriceUrl() {
        return redPriceUrl();
    }

    /**
     * priceListUrl returns the red price endpoint, the same as getRedPriceUrl.
     */
    public static String priceListUrl() {
        return redPriceUrl();
    }

    public static String redChanceUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Circle/lastChance";
    }

    /**
     * Both relation list names return the focus list endpoint.
     */
    public static String getRelationListUrl() {
        return focusListUrl();
    }

    public static String relationListUrl() {
        return focusListUrl();
    }

    /**
     * reportUrl and getReportUrl both return the add report endpoint.
     */
    public static String reportUrl() {
        return addReportUrl();
    }

    public static String getReportUrl() {
        return addReportUrl();
    }

    /** The say-hi letter (to_uid) of the chat's "Say Hi" button. */
    public static String getRequestUrl() {
        return sayHiUrl();
    }

    /**
     * shareUrl, getShareUrl and getCloseUrl all return the share config endpoint.
     */
    public static String shareUrl() {
        return shareConfigUrl();
    }

    public static String getShareUrl() {
        return shareConfigUrl();
    }

    public static String getCloseUrl() {
        return shareConfigUrl();
    }

    public static String targetCheckUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Focus/checkBlack";
    }

    /**
     * Returns the black check endpoint, not the add endpoint behind addBlackUrl.
     */
    public static String getBlacklistUrl() {
        return targetCheckUrl();
    }

    public static String checkVipUrl() {
        return ApiUrls.getBaseUrl() + "Sm/user/checkVip";
    }

    public static String checkAuthVideoUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Videoauth/checkV1";
    }

    public static String payAuthVideoUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Videoauth/pay";
    }

    public static String userInfoUrl() {
        return ApiUrls.getBaseUrl() + "Sm/Circle/userOtherInfo";
    }

    /**
     * The three user info names return the other-user info endpoint.
     */
    public static String userInfo() {
        return userInfoUrl();
    }

    public static String targetUserInfoUrl() {
        return userInfoUrl();
    }

    public static String userProfileUrl() {
        return userInfoUrl();
    }

    public static String getSearchUrl() {
        return ApiUrls.getBaseUrl() + "Sm/user/search";
    }

    /** The gifts a pair can send each other on the together screen (a plain list, no params). */
    public static String togetherActionUrl() {
        return ApiUrls.getBaseUrl() + "sm/User/giftList";
    }

    /**
     * Returns the group join endpoint.
     */
    public static String getGroupUrl() {
        return joinGroupUrl();
    }

    public static String groupQuitUrl() {
        return ApiUrls.getBaseUrl() + "sm/group/leave";
    }

    public static String hotGroupListUrl() {
        return ApiUrls.getBaseUrl() + "sm/group/hotList";
    }

    public static String mediaPayStateUrl() {
        return ApiUrls.getBaseUrl() + "sm/group/mediaPayState";
    }

    /**
     * getVideoPayStatusUrl and getCheckRedUrl both return the group media pay state endpoint.
     */
    public static String getVideoPayStatusUrl() {
        return mediaPayStateUrl();
    }

    public static String getCheckRedUrl() {
        return mediaPayStateUrl();
    }

    public static String mediaUnlockUrl() {
        return ApiUrls.getBaseUrl() + "sm/group/unlockMedia";
    }

    /**
     * getVideoDetailUrl and getRedImageUrl both return the group media unlock endpoint.
     */
    public static String getVideoDetailUrl() {
        return mediaUnlockUrl();
    }

    public static String getRedImageUrl() {
        return mediaUnlockUrl();
    }
}
