/*
 * Holds the app's process-wide state and entry points: the application context and storage folders
 * that init sets up, the login read from the "userInfo" preferences, the last fetched config and
 * user, and several observable channels that many getters hand out. Requests go through
 * OkHttpUtils to the base URL kept by ApiUrls, so init, which restores the chosen line, should run
 * before any request; checkLines can later switch that base. Replies arrive asynchronously and
 * reach a SimpleCallback as (code, data, status), where status 0 means success and -1 means
 * failure in most methods. Media picks run through AgentActivity and return on the SharedHolder
 * bus, matched by a per-pick code. The voice player, the recent contacts manager and the caches
 * are single shared instances made on first use.
 */
package com.obmetra.paradise.server;

import com.obmetra.paradise.contract.imp.AudioPlayer;
import com.obmetra.paradise.utils.MediaPlayerWrapper;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.UserSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratafen.c_cplusplus.CXXTEA;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.loc.UserProfileCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.obmetra.paradise.utils.AgentActivity;
import com.obmetra.paradise.utils.SharedHolder;
import com.squareup.otto.Subscribe;
import com.obmetra.paradise.bean.CheckPodcastBean;
import com.obmetra.paradise.bean.system.ConfigBean;
import com.obmetra.paradisecore.P_ENU;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.contract.imp.RecentContactManager;
import com.obmetra.paradise.ui.fragment.dynamic.SquareListFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.MediaOptions;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * The app's gateway to its server and to the signed-in session: line check, online report,
 * account ids, storage paths.
 *
 * <p>Line check ({@link #checkLines}): the API lines are the list stored in SharedPreferences
 * "SP_NETWORK_API" ("SP_NETWORK_APIdebug" in debug), key "URL_PUSH_LIST_TAG_API" (a JSON list of
 * {domain, lineName}, as a push or the line settings store it), then the current base URL. Each is
 * asked "Sm/System/ping" in turn; the first that answers 200 becomes the base URL
 * ({@link ApiUrls#updateApi}) and the selected line ("SP_SERVICE_API" / "SP_PING_SELECT_URL"), and
 * the callback hears onResult(100, domain, 1); when none answers it hears onResult(102, null, 0).
 */
public final class ServerApi extends ServerObservable<Object> {

    /**
     * The one instance of the app-wide channel, made when the class loads. Its registerObserver
     * and notifyObservers send each call on to the LIVE, BADGES or SCROLL observable, so its own
     * observer list is never used directly.
     */
    private static final ServerApi INSTANCE = new ServerApi();

    /**
     * The custom notifications of the IM (CustomNotifMessageModel, told by WYNotifiactions): ban,
     * call end, black list, live and online status ... each observer picks its types.
     */
    private static final ServerObservable<Object> NOTIFICATIONS = new ServerObservable<>();
    /** The signed-in user's info after each fetch (UserInfoBean). */
    private static final ServerObservable<Object> USER_INFO = new ServerObservable<>();
    /** Audio playback state (play info of the voice being played). */
    private static final ServerObservable<Object> AUDIO = new ServerObservable<>();
    /** The recent contacts after a change (their list). */
    private static final ServerObservable<Object> CONTACTS = new ServerObservable<>();
    /** The IM's broadcasts (BroadCastModel, told by BroadCastService). */
    private static final ServerObservable<Object> LOGIN = new ServerObservable<>();

    /** The "userInfo" preferences of the login: session_key, user_uid, reg_type, wy_password. */
    public static final String USER_SP = "userInfo";

    /**
     * Set only by init, to the application context when one is available. Preferences, the picker
     * fallback and the voice player all read it, so calls made before init see null here.
     */
    public static Context appContext;

    /**
     * Folders filled in from outside this class; init reads only cachePath and baseDir to default
     * the other folders.
     */
    public static String cachePath;
    public static String tempPath;
    public static String mediaPath;
    public static String baseDir;
    public static String audioPath;
    /** Where media caches (thumbnails ...) go. */
    public static String cacheDir;
    /** Where recordings and edited media go. */
    public static String storageDir;
    /** Where shared images are saved. */
    public static String imageDir;
    /**
     * Defaults to baseDir plus "log" when init runs with baseDir set, and init creates that
     * folder.
     */
    public static String logDir;
    /** The voice recorder's folder. */
    public static String baseUrl;
    /** The download cache folder of DownloadAndDecodeUtils. */
    public static String downloadConfig;

    /**
     * The shared IM profile cache. Its inner cache is refreshed by the profile watch, and
     * getUserInfoService hands that inner cache out.
     */
    private static final UserInfoCache USER_INFOS = new UserInfoCache();
    /**
     * One shared model cache, handed out by both getCache and getSpHelper.
     */
    private static final ModelCache MODELS = new ModelCache();
    /** The app start whose IM client the profile watch is registered with (a new start's client has no observers). */
    private static Object watchingUserInfos;

    /**
     * Stays "" until loadSession finds a stored login. It is reloaded from preferences on every
     * getAccount, so a login or logout written elsewhere is picked up on the next read.
     */
    private static String uid = "";
    /** The app config of the last requestConfig. */
    private static ConfigBean config;
    /**
     * Loaded together with uid by loadSession; "" when no login is stored.
     */
    private static String sessionKey = "";

    /**
     * Private so that INSTANCE is the only channel object.
     */
    private ServerApi() {
    }

    /** The app-wide channel (scroll direction, live room events ...). */
    public static ServerApi getInstance() {
        // The same object on every call, so observers registered through one caller are heard by
        // all the others.
        return INSTANCE;
    }

    /** The live room's events on the app-wide channel (a live session that ended: 0). */
    private static final ServerObservable<Object> LIVE = new ServerObservable<>();

    /** The square's badge counts (SquareListFragment.BadgeConfigModel), kept apart: the live controller casts what it hears to Integer. */
    private static final ServerObservable<Object> BADGES = new ServerObservable<>();

    /**
     * Routes a registration by its observer's type. A SquareListFragment goes to BADGES and every
     * other observer goes to LIVE. Scroll observers do not go through here: they register on
     * SCROLL through observerManager.
     */
    public void registerObserver(com.jalnonix.utils.view_util.helper.observable.TemplateObserver<?> observer, boolean register) {
        (observer instanceof SquareListFragment ? BADGES : LIVE).registerObserver(observer, register);
    }

    /** A list's scroll direction (Boolean: scrolling up), kept apart: its observer takes nothing else. */
    private static final ServerObservable<Object> SCROLL = new ServerObservable<>();

    /**
     * Chooses the channel from the message type. A Boolean goes to SCROLL, a BadgeConfigModel goes
     * to BADGES, and anything else, such as the 0 that ends a live session, goes to LIVE. Without
     * this split, a LIVE observer that casts to Integer would receive a Boolean or a badge model.
     */
    public void notifyObservers(Object msg) {
        (msg instanceof Boolean ? SCROLL : msg instanceof SquareListFragment.BadgeConfigModel ? BADGES : LIVE).notifyObservers(msg);
    }

    /**
     * This getter and the ones below down to getNotifyObservable all return NOTIFICATIONS, so an
     * observer registered through any of them hears every custom notification.
     */
    public static ServerObservable<Object> getNotifier() {
        return NOTIFICATIONS;
    }

    public static ServerObservable<Object> getMessageObservable() {
        return NOTIFICATIONS;
    }

    public static ServerObservable<Object> getCustomNotifObservable() {
        return NOTIFICATIONS;
    }

    public static ServerObservable<Object> getCustomNotifyObserve() {
        return NOTIFICATIONS;
    }

    public static ServerObservable<Object> notificationObservable() {
        return NOTIFICATIONS;
    }

    public static ServerObservable<Object> getNotifyObservable() {
        return NOTIFICATIONS;
    }

    /** The recent contacts after a change (the message tab's list). */
    public static ServerObservable<Object> getLiveStatusObservable() {
        // Despite its name, this returns the contacts channel, the same object as
        // getContactObservable and getRecentObserver.
        return CONTACTS;
    }

    /** Where a list's scroll direction goes (ScrollDirectionListener, through the app-wide channel). */
    public static ServerObservable<Object> observerManager() {
        return SCROLL;
    }

    /**
     * Also NOTIFICATIONS; online status arrives among the custom notifications.
     */
    public static ServerObservable<Object> getOnlineStatusManager() {
        return NOTIFICATIONS;
    }

    public static ServerObservable<Object> messageCenter() {
        return NOTIFICATIONS;
    }

    public static ServerObservable<Object> getCallbackService() {
        return NOTIFICATIONS;
    }

    /**
     * This and getUserObservable share USER_INFO, which getUserInfo notifies only after a
     * successful fetch.
     */
    public static ServerObservable<Object> userInfoObservable() {
        return USER_INFO;
    }

    public static ServerObservable<Object> getUserObservable() {
        return USER_INFO;
    }

    /**
     * This getter and the next three all return AUDIO.
     */
    public static ServerObservable<Object> audioInfoObservable() {
        return AUDIO;
    }

    public static ServerObservable<Object> getPlaybackObservable() {
        return AUDIO;
    }

    public static ServerObservable<Object> getVoicePlayObservable() {
        return AUDIO;
    }

    public static ServerObservable<Object> observerService() {
        return AUDIO;
    }

    public static ServerObservable<Object> getContactObservable() {
        return CONTACTS;
    }

    public static ServerObservable<Object> getRecentObserver() {
        return CONTACTS;
    }

    /**
     * The IM broadcast channel, reached only through this getter.
     */
    public static ServerObservable<Object> getLoginObservable() {
        return LOGIN;
    }

    /** Keeps the app context, restores the selected API line and the stored session. */
    public static void init(Context context) {
        // With a null context, the appContext of an earlier call is kept, so calling init again
        // with null does not clear it.
        if (context != null) {
            // Keeps the application context so that no Activity is held beyond its life; it falls
            // back to the given context when getApplicationContext returns null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ApiUrls.appContext = appContext;
        }
        // Restores the line that the last successful ping stored. It runs before loadSession so
        // that requests made right after start go to that line and not to the built-in default.
        String selected = SpUtils.newInstance(appContext, "SP_SERVICE_API").getString("SP_PING_SELECT_URL", "");
        if (!StringUtils.isNullOrEmpty(selected)) {
            // An empty stored value leaves the ApiUrls default in place.
            ApiUrls.updateApi(selected);
        }
        // The session is reloaded on each start, so uid and sessionKey match the preferences from
        // here on.
        loadSession();
        // This may register nothing if the IM service is not ready yet; onLifecycleEvent tries
        // again later.
        watchUserInfos();
        // Folders someone has already set are left as they are; only the ones still null take
        // cachePath.
        if (cachePath != null) {
            if (cacheDir == null) cacheDir = cachePath;
            if (storageDir == null) storageDir = cachePath;
            if (baseUrl == null) baseUrl = cachePath;
            if (downloadConfig == null) downloadConfig = cachePath;
        }
        if (baseDir != null) {
            // For example, a baseDir of "/data/app" gives imageDir "/data/app/image" and logDir
            // "/data/app/log".
            if (imageDir == null) imageDir = baseDir + File.separator + "image";
            if (logDir == null) logDir = baseDir + File.separator + "log";
            // the crash log (CrashLogPaths) is written into it
            new File(logDir).mkdirs();
        }
    }

    /** Keeps the IM profiles the IM tells of in the user-info cache. */
    private static synchronized void watchUserInfos() {
        // Compares by identity against the current app instance, so the watch is registered once
        // per app start. A new start has a different instance and a fresh IM client, and so it
        // registers again.
        if (watchingUserInfos == com.obmetra.paradise.app.MyApp.appInstance) {
            return;
        }
        // May return null while the IM SDK is not set up. In that case watchingUserInfos stays
        // unchanged, and the next call tries again.
        UserServiceObserve observe = NIMClient.getService(UserServiceObserve.class);
        if (observe != null) {
            observe.observeUserInfoUpdate(new Observer<List<NimUserInfo>>() {
                @Override
                public void onEvent(List<NimUserInfo> infos) {
                    // Each batch of updated IM profiles replaces the cached entries for those
                    // accounts, so getUserInfoService readers see current names and avatars.
                    USER_INFOS.cache.update(infos);
                }
            }, true);
            // Marked only after a successful registration, so a failed attempt is not mistaken for
            // an armed watch.
            watchingUserInfos = com.obmetra.paradise.app.MyApp.appInstance;
        }
    }

    /**
     * Made lazily by getRecentContactManager, under the class lock.
     */
    private static RecentContactManager recentContactManager;

    /** The recent sessions of the signed-in account (the message tab's list), made on first use. */
    /** The server's module and button routes (sm/system/buttonList), handed to callback as (0, map, 0), or (0, null, -1). */
    public static void loadModuleData(final SimpleCallback callback) {
        // The callback's code is always 0; status tells success (0) from failure (-1), and data
        // carries the route map only on success.
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/system/buttonList").build()
                .execute(new Callback<com.zhy.http.okhttp.model.BaseModel<java.util.Map<String, String>>>() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        callback.onResult(0, null, -1);
                    }

                    @Override
                    public void onResponse(com.zhy.http.okhttp.model.BaseModel<java.util.Map<String, String>> response) {
                        // A null reply or any code other than 200 counts as failure, the same as a
                        // transport error.
                        if (response != null && response.getC() == 200) {
                            callback.onResult(0, response.getP(), 0);
                        } else {
                            callback.onResult(0, null, -1);
                        }
                    }
                });
    }

    public static RecentContactManager recentContacts() {
        return getRecentContactManager();
    }

    public static synchronized RecentContactManager getRecentContactManager() {
        // Synchronized, so two threads asking at once still share a single manager.
        if (recentContactManager == null) {
            recentContactManager = new RecentContactManager();
        }
        return recentContactManager;
    }

    /** Each screen's create/stop/destroy: keeps the IM profile watch armed (the IM may start late). */
    public void onLifecycleEvent() {
        // Called on screen lifecycle events so that a late-starting IM client still has its
        // profile watch registered; the identity check makes repeat calls cheap.
        watchUserInfos();
    }

    /** Models kept on the device by key. */
    public static ModelCache getCache() {
        return MODELS;
    }

    public static ModelCache getSpHelper() {
        return MODELS;
    }

    /** The IM profiles seen so far, by account. */
    public static UserInfoCache getUserInfoProvider() {
        return USER_INFOS;
    }

    public static UserInfoCache getUserInfoCache() {
        return USER_INFOS;
    }

    public static UserInfoCache userInfoCache() {
        return USER_INFOS;
    }

    public static UserInfoCache getUserService() {
        return USER_INFOS;
    }

    public static UserProfileCache getUserInfoService() {
        // Returns the inner cache that the profile watch updates, not the UserInfoCache wrapper.
        return USER_INFOS.cache;
    }

    /**
     * A helper module of the screen (IntimateModule, DialogFactory ...): a new one made for the
     * context (its (Context) constructor, else its plain one).
     */
    public static Object getService(Context context, Class<?> type) {
        try {
            try {
                // The (Context) constructor is tried first. Only when it is missing does the
                // no-argument one get used. Each call builds a new object, so nothing is shared
                // between callers.
                return type.getConstructor(Context.class).newInstance(context);
            } catch (NoSuchMethodException e) {
                // A NoSuchMethodException from this fallback is caught by the outer handler.
                return type.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            // Covers a missing constructor, an abstract type and a constructor that throws
            // (InvocationTargetException), all reported as IllegalArgumentException naming the
            // type.
            throw new IllegalArgumentException("no module " + type.getName(), e);
        }
    }

    public static Object getModule(Context context, Class<?> type) {
        return getService(context, type);
    }

    public static Object createHolder(Context context, Class<?> type) {
        return getService(context, type);
    }

    /** The application's start: the same as init. */
    public static void onAppCreate(Context app) {
        init(app);
    }

    /** Reads the session of the login from "userInfo". */
    static void loadSession() {
        // Before init there are no preferences to read, so uid and sessionKey keep what they held.
        if (appContext == null) {
            return;
        }
        SharedPreferences sp = appContext.getSharedPreferences(USER_SP, Context.MODE_PRIVATE);
        // Missing keys read as "", which checkLogin treats as signed out.
        uid = sp.getString("user_uid", "");
        sessionKey = sp.getString("session_key", "");
    }

    /** Makes dir (and its parents) when it is missing. */
    public static boolean prepareDir(File dir) {
        // Null gives false. An existing directory gives true without calling mkdirs. A plain file
        // at that path fails both checks and gives false.
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    // ---- the signed-in account (its IM account is its uid) ----

    public static String getAccount() {
        // Rereads the preferences on each call, so the account is never stale after a login or
        // logout elsewhere. The many getters below all come back here.
        loadSession();
        return uid;
    }

    public static String getAccountId() {
        return getAccount();
    }

    public static String getCurrentAccount() {
        return getAccount();
    }

    public static String getMyAccount() {
        return getAccount();
    }

    public static String getCurrentUid() {
        return getAccount();
    }

    public static String getCurrentUserId() {
        return getAccount();
    }

    public static String currentUserId() {
        return getAccount();
    }

    public static String getUid() {
        return getAccount();
    }

    public static String getUserId() {
        return getAccount();
    }

    public static String getLoginUid() {
        return getAccount();
    }

    /** The suffix of per-user preference keys. */
    public static String getUserKey() {
        // The same uid, used as the suffix of per-user keys; "" when signed out.
        return getAccount();
    }

    public static String getKeySuffix() {
        return getAccount();
    }

    /** The alias the push service knows this user by. */
    public static String getPushAlias() {
        return getAccount();
    }

    /** Whether a login is stored. */
    public static boolean checkLogin() {
        loadSession();
        // Both the uid and the session key must be non-empty; a uid without a session key counts
        // as signed out.
        return !StringUtils.isNullOrEmpty(uid) && !StringUtils.isNullOrEmpty(sessionKey);
    }

    public static String getSessionKey() {
        loadSession();
        return sessionKey;
    }

    /** The preferences file of the user's own settings. */
    public static String getSpName() {
        // A fixed file name shared by all accounts; the getters below return the same name.
        return "SP_USER_SETTING";
    }

    public static String getUserSpName() {
        return getSpName();
    }

    public static String getSpFileName() {
        return getSpName();
    }

    public static int getScreenWidth(Context context) {
        // widthPixels follows the current orientation, so the value changes when the screen turns.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    // ---- lines ----

    /** Finds a line that answers and makes it the API base URL (see the class comment). */
    public static void checkLines(final SimpleCallback callback) {
        List<String> lines = new ArrayList<>();
        // Debug and release builds keep their line lists in separate preference files, so
        // switching modes does not mix their lines.
        String spName = ApiUrls.debugMode ? "SP_NETWORK_APIdebug" : "SP_NETWORK_API";
        String json = SpUtils.newInstance(appContext, spName).getString("URL_PUSH_LIST_TAG_API", "");
        if (!StringUtils.isNullOrEmpty(json)) {
            try {
                // A list that fails to parse, or JSON that yields null (the loop then throws),
                // ends in the catch below. Lines added before the failure stay, and the base URL
                // is still tried last.
                List<Map<String, Object>> list = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                for (Map<String, Object> line : list) {
                    Object domain = line.get("domain");
                    // Entries with no domain or an empty one are skipped. Duplicates are not
                    // removed, so the same domain may be pinged twice.
                    if (domain != null && !StringUtils.isNullOrEmpty(domain.toString())) {
                        lines.add(domain.toString());
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // The current base URL always comes last, so stored lines are preferred but the list is
        // never empty.
        lines.add(ApiUrls.getBaseUrl());
        // Starts the chain at index 0; each reply either ends the chain or moves to the next line.
        ping(lines, 0, callback);
    }

    private static void ping(final List<String> lines, final int index, final SimpleCallback callback) {
        // Reached only after every line has failed or answered with a code other than 200.
        if (index >= lines.size()) {
            if (callback != null) {
                callback.onResult(102, null, 0);
            }
            return;
        }
        String domain = lines.get(index);
        // Gives every base a trailing slash before the path is added; for example, "host" becomes
        // "host/" and then "host/Sm/System/ping". The stored and reported value is this normalized
        // form.
        final String base = domain.endsWith("/") ? domain : domain + "/";
        // Only one ping is in flight at a time, so in the worst case the search takes the sum of
        // every line's timeout.
        OkHttpUtils.post().url(base + "Sm/System/ping").build().execute(new Callback<BaseModel<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport error moves to the next line, through recursion inside the async
                // callback.
                ping(lines, index + 1, callback);
            }

            @Override
            public void onResponse(BaseModel<Object> response) {
                if (response != null && response.getC() == 200) {
                    // The winning line is applied right away and stored, so that init restores it
                    // on the next start.
                    ApiUrls.updateApi(base);
                    SpUtils.newInstance(appContext, "SP_SERVICE_API").putString("SP_PING_SELECT_URL", base);
                    if (callback != null) {
                        callback.onResult(100, base, 1);
                    }
                } else {
                    ping(lines, index + 1, callback);
                }
            }
        });
    }

    // ---- session ----

    /**
     * Reports the signed-in user online; the reply's first entry is the session token, which the
     * native key check must accept. The callback hears (0, token, 0), or (0, "false", -1).
     */
    public static void appInit(final SimpleCallback callback) {
        // The reply's data is read as a list of strings, and only its first entry is used.
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/System/reportOnline").build()
                .execute(new Callback<BaseModel<List<String>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // loaded is set on every path, so code that waits for the session attempt
                        // sees it finish even on failure.
                        UserSession.getInstance().loaded = true;
                        if (callback != null) {
                            // A transport error gives data "" while a rejected reply gives
                            // "false"; both come with status -1.
                            callback.onResult(0, "", -1);
                        }
                    }

                    @Override
                    public void onResponse(BaseModel<List<String>> response) {
                        // A token exists only for code 200 with a non-empty list. Anything else,
                        // or a check result other than 0, takes the else branch.
                        String token = response.getC() == 200 && response.getP() != null && !response.getP().isEmpty()
                                ? response.getP().get(0) : null;
                        if (token != null && CXXTEA.checkService(token) == 0) {
                            // The accepted token is kept in two places, PUtilsImp and UserSession,
                            // so readers of either see it.
                            PUtilsImp.token = token;
                            UserSession.token = token;
                            // getAccount rereads the stored uid, so the session takes whichever
                            // account is currently stored.
                            UserSession.getInstance().userId = getAccount();
                            UserSession.getInstance().loaded = true;
                            if (callback != null) {
                                callback.onResult(0, token, 0);
                            }
                        } else {
                            UserSession.getInstance().loaded = true;
                            if (callback != null) {
                                callback.onResult(0, "false", -1);
                            }
                        }
                    }
                });
    }

    // ---- follow ----

    /** Follows the user: "Sm/Focus/addFocus" with target_uid, answered to callback. */
    public static void follow(Context context, String targetUid, Callback callback) {
        // A null targetUid is sent as an empty string. The reply goes straight to the caller's
        // Callback, unparsed here.
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Focus/addFocus")
                .addParams("target_uid", StringUtils.nullToEmpty(targetUid)).build().execute(callback);
    }

    public static void focus(Context context, String targetUid, Callback callback) {
        follow(context, targetUid, callback);
    }

    public static void focusUser(Context context, String targetUid, Callback callback) {
        follow(context, targetUid, callback);
    }

    // ---- picking media ----

    private static final int PICK_REQUEST = 0x51c;
    /**
     * Starts at 1 and grows with each pick, so every pick in this process gets its own code.
     */
    private static int nextPick = 1;
    /**
     * Subscribers still waiting for their picker result. Their own lock guards them because
     * results and release may come from different places.
     */
    private static final List<Object> pendingPicks = new ArrayList<>();

    /** Picks photos (the picker takes one at a time); the callback hears (0, paths, 0), or (0, [], -1) when none. */
    public static void pickImages(int max, SimpleCallback callback) {
        // The max argument is not passed on; every photo call ends in a single pick with video
        // off.
        pick(appContext, false, callback);
    }

    public static void pickImages(Context context, int max, SimpleCallback callback) {
        pick(context, false, callback);
    }

    public static void pickImage(Activity activity, int max, SimpleCallback callback) {
        pick(activity, false, callback);
    }

    public static void selectImages(int max, SimpleCallback callback) {
        pick(appContext, false, callback);
    }

    public static void selectImages(Activity activity, int max, SimpleCallback callback) {
        pick(activity, false, callback);
    }

    /** Picks a video; the callback hears (0, path, 0), or (0, null, -1). */
    public static void pickVideo(SimpleCallback callback) {
        // Passes through to pickSingleText, which is the call that actually picks a video.
        pickSingleText(callback);
    }

    /** Picks a video; the callback hears (0, path, 0), or (0, null, -1). */
    public static void pickSingleText(final SimpleCallback callback) {
        // Asks for a video and reduces the result list to its first path.
        pick(appContext, true, new SimpleCallback() {
            @Override
            public void onResult(int code, Object data, int status) {
                List<?> paths = (List<?>) data;
                if (callback != null) {
                    // An empty result gives null with the status of the pick (-1), and a non-empty
                    // one gives the first path with status 0.
                    callback.onResult(0, paths == null || paths.isEmpty() ? null : paths.get(0), status);
                }
            }
        });
    }

    /** Drops the picks still waiting for their picker (their callbacks hear nothing). */
    public static void release() {
        // The same lock as the subscriber's own removal, so a result arriving during the release
        // cannot leave a stale entry behind.
        synchronized (pendingPicks) {
            for (Object pick : pendingPicks) {
                // Unregistering from the bus means a result arriving later for these picks reaches
                // no one.
                SharedHolder.instance.unregister(pick);
            }
            pendingPicks.clear();
        }
    }

    public static void stop() {
        release();
    }

    public static void clearPending() {
        release();
    }

    public static void finishSelect() {
        release();
    }

    /** A screen's state is dropped as it closes: its pending picks. */
    public static void clearChatState() {
        release();
    }

    public static void resetState() {
        release();
    }

    public static void reset() {
        release();
    }

    /** Starts the media picker through AgentActivity and hands its result to the callback. */
    private static void pick(Context context, boolean video, final SimpleCallback callback) {
        // A null context falls back to the application context, which needs the NEW_TASK flag
        // below.
        Context ctx = context != null ? context : appContext;
        MediaOptions.Builder builder = new MediaOptions.Builder();
        if (video) {
            builder.selectVideo();
        }
        Intent picker = new Intent(ctx, MediaPickerActivity.class);
        picker.putExtra(MediaPickerActivity.EXTRA_MEDIA_OPTIONS, builder.build());
        // The code ties the bus result to this pick. With two picks open, codes 1 and 2, a result
        // with subscribeCode 2 is ignored by the first subscriber.
        final int code = nextPick++;
        Object subscriber = new Object() {
            @Subscribe
            public void onPicked(AgentActivity.ActivityResult result) {
                // The bus hands every ActivityResult to every registered subscriber, so each one
                // keeps only its own.
                if (result.subscribeCode != code) {
                    return;
                }
                // Taken off the pending list and the bus before the callback runs, so a pick
                // answers at most once and release does not touch it again.
                synchronized (pendingPicks) {
                    pendingPicks.remove(this);
                }
                SharedHolder.instance.unregister(this);
                ArrayList<String> paths = new ArrayList<>();
                // A cancelled picker, or one with no data, gives an empty list and so status -1.
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    List<MediaItem> items = MediaPickerActivity.getMediaItemSelected(result.data);
                    if (items != null) {
                        for (MediaItem item : items) {
                            // Items without an original URI, or whose URI has no path, are left
                            // out rather than added as null.
                            String path = item.getUriOrigin() == null ? null : item.getUriOrigin().getPath();
                            if (path != null) {
                                paths.add(path);
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.onResult(0, paths, paths.isEmpty() ? -1 : 0);
                }
            }
        };
        // Registered before the activity starts, so the result cannot arrive before anyone is
        // listening.
        synchronized (pendingPicks) {
            pendingPicks.add(subscriber);
        }
        SharedHolder.instance.register(subscriber);
        Intent agent = new Intent(ctx, AgentActivity.class);
        // The code travels with the request, and AgentActivity sends it back as subscribeCode.
        agent.putExtra("extra_agent", new AgentActivity.AgentActivityRequest(picker, PICK_REQUEST, false, code));
        // Android requires NEW_TASK to start an activity from a context that is not an Activity,
        // such as the application context.
        if (!(ctx instanceof Activity)) {
            agent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(agent);
    }

    // ---- the voice player (one for the app) ----

    private static AudioPlayer audioPlayer;

    /** The app's voice player, made on first use. */
    public static synchronized AudioPlayer audioPlayer() {
        // Made once under the class lock. It takes appContext as it is at that moment, so first
        // use should come after init.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
            audioPlayer.mContext = appContext;
            // Each new player gets its own MediaPlayerWrapper; the same player and wrapper are
            // reused afterwards.
            audioPlayer.mediaPlayer = new MediaPlayerWrapper();
        }
        return audioPlayer;
    }

    public static AudioPlayer getAudioPlayer() {
        return audioPlayer();
    }

    /** Takes a clip into the voice player, to start with start(). */
    public void setDataSource(String audioPath, OnPlayListener listener) {
        // Creates the shared player if needed and prepares the clip without starting it; start()
        // plays it.
        audioPlayer().prepare(audioPath, listener);
    }

    /** A voice clip could not be started: the voice player lets go of what it held. */
    public void onFailure() {
        // Stops only a player that already exists, so a failure before any playback creates
        // nothing.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /** Starts the clip the voice player took. */
    public void start() {
        audioPlayer().start();
    }

    /** Plays a voice clip in the voice player. */
    public void playAudio(String audioPath, OnPlayListener listener) {
        audioPlayer().play(audioPath, listener);
    }

    public void stopAudio() {
        // Unlike onFailure, this creates the player if none exists yet.
        audioPlayer().stop();
    }

    // ---- config ----

    /** Fetches the app config ("Sm/user/getconfig"); the callback hears (0, config, 0), or (0, null, -1). */
    public static void requestConfig(final SimpleCallback callback) {
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/user/getconfig").build()
                .execute(new Callback<BaseModel<ConfigBean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (callback != null) {
                            callback.onResult(0, null, -1);
                        }
                    }

                    @Override
                    public void onResponse(BaseModel<ConfigBean> response) {
                        // A reply that is not 200 or has no data leaves the earlier config and
                        // live flags untouched.
                        if (response.getC() == 200 && response.getP() != null) {
                            config = response.getP();
                            // the live kinds the server offers: voice shows ("立即开播") and video rooms ("小黑屋")
                            P_ENU.flagTwo = config.isLive_voice();
                            P_ENU.flagOne = config.isLive_video();
                            // Broadcasting is allowed when either live kind is offered; for
                            // example, voice true and video false gives true.
                            P_ENU.canBroadcast = P_ENU.flagOne || P_ENU.flagTwo;
                            if (callback != null) {
                                callback.onResult(0, config, 0);
                            }
                        } else if (callback != null) {
                            callback.onResult(0, null, -1);
                        }
                    }
                });
    }

    /** The app config of the last requestConfig, null before it. */
    public static ConfigBean getConfig() {
        return config;
    }

    public static ConfigBean getSystemInfo() {
        return config;
    }

    /** The config that holds the signing seed of custom messages. */
    public static ConfigBean getSession() {
        return config;
    }

    /** The signing seed of custom messages ("" before the config came). */
    public String getSeed() {
        // Both a missing config and a config without a seed give "", never null.
        return config == null ? "" : StringUtils.nullToEmpty(config.getSeed());
    }

    /** True for the server's own accounts (the config's secretary and subscription accounts). */
    public static boolean isTrustedAccount(String account) {
        // Before any config arrives, or for an empty account, no account counts as the server's
        // own.
        if (config == null || config.getSystem_uid() == null || StringUtils.isNullOrEmpty(account)) {
            return false;
        }
        ConfigBean.SystemUserBean system = config.getSystem_uid();
        // An exact, case-sensitive match against the secretary or the subscription account.
        return account.equals(system.getSecretary()) || account.equals(system.getSubscribe());
    }

    /** Whether a ban or end notice came from the server's own account. */
    public static boolean checkAccount(String account) {
        return isTrustedAccount(account);
    }

    /** The other party of the call on screen (set by the call screen). */
    public static String currentRemoteAccount;

    public static String getCurrentRemoteAccount() {
        // Only the call screen assigns it; null until it does.
        return currentRemoteAccount;
    }

    public static boolean isChatPeer(String account) {
        // Gives the same answer as isTrustedAccount, as does isCurrentRoomAccount below.
        return isTrustedAccount(account);
    }

    public static boolean isCurrentRoomAccount(String account) {
        return isTrustedAccount(account);
    }

    // ---- resources ----

    /**
     * The resource tables (levels, gifts, badges ...): the stored ones, else fetched from
     * "Sm/System/resources"; the callback hears (0, resources, 0), or (0, null, -1). A null
     * callback loads them again.
     */
    public static void getResources(SimpleCallback callback) {
        // Stored tables answer at once, on the caller's thread, with no request. A null callback
        // skips this and always fetches.
        if (PUtilsImp.resources != null && callback != null) {
            callback.onResult(0, PUtilsImp.resources, 0);
            return;
        }
        // without a callback: (re)load them
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/System/resources").build()
                .execute(new ResourcesFlagCallback(callback == null ? null : (SimpleCallback) new ResourcesCallback(callback)));
    }

    public static void fetchResources(SimpleCallback callback) {
        getResources(callback);
    }

    public static void loadResources(SimpleCallback callback) {
        getResources(callback);
    }

    public static void loadResourceConfig(SimpleCallback callback) {
        getResources(callback);
    }

    public static void requestMainData(SimpleCallback callback) {
        getResources(callback);
    }

    public static void fetchMainData(SimpleCallback callback) {
        getResources(callback);
    }

    // ---- the signed-in user ----

    /** Fetches the signed-in user ("Sm/user/getinfo"); the callback hears (0, user, 0), or (0, null, -1). */
    public static void getUserInfo(final SimpleCallback callback) {
        // Every alias below, from fetchUserInfo to fetchIntimateInfo, runs this same fetch and
        // hears the same (0, user, 0) or (0, null, -1).
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/user/getinfo").build()
                .execute(new Callback<BaseModel<UserInfoBean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (callback != null) {
                            callback.onResult(0, null, -1);
                        }
                    }

                    @Override
                    public void onResponse(BaseModel<UserInfoBean> response) {
                        if (response.getC() == 200 && response.getP() != null) {
                            // The fresh user replaces the stored one only on success; on failure
                            // the earlier user stays in PUtilsImp.userInfo.
                            PUtilsImp.userInfo = response.getP();
                            if (callback != null) {
                                callback.onResult(0, response.getP(), 0);
                            }
                            // Observers hear after the callback and only on success, so they never
                            // receive null.
                            USER_INFO.notifyChanged(response.getP());
                        } else if (callback != null) {
                            callback.onResult(0, null, -1);
                        }
                    }
                });
    }

    public static void fetchUserInfo(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void loadUserInfo(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void requestUserInfo(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void request(SimpleCallback callback) {
        getUserInfo(callback);
    }

    /** The wall editor's add cell: picks one video; the callback is told its path. */
    public static void request(com.obmetra.paradise.ui.activity.VideoPatchCallback callback) {
        // Stored on the activity first, so that its result handling can hand the picked video to
        // this callback.
        callback.activity.videoPatchCallback = callback;
        // Opens the picker for a result with REQUEST_PICK_VIDEO; the answer comes to the activity,
        // not to this class.
        vn.soltarix.mediapicker.activities.MediaPickerActivity.open(callback.activity,
                com.obmetra.paradise.ui.activity.ImageVideoEditActivity.REQUEST_PICK_VIDEO,
                new vn.soltarix.mediapicker.MediaOptions.Builder().selectVideo().build());
    }

    public static void requestData(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void runTask(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void post(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void submit(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void execute(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void dispatch(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void loadGold(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void loadTeamAvatar(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void queryVipInfo(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void requestToken(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void requestLive(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void requestLiveCheck(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void requestEnterCheck(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void requestGiftSend(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void requestRoomNotice(SimpleCallback callback) {
        getUserInfo(callback);
    }

    public static void fetchIntimateInfo(SimpleCallback callback) {
        getUserInfo(callback);
    }

    // ---- checks before an action ----

    /**
     * Whether the user may do an action of the given type: type 1 (comment) needs a signed-in
     * user, the others a VIP. The callback hears success / result 1, or failure / result 0.
     */
    public static void checkPermission(final int type, Context context, final PUtilsImp.ResultCallback callback) {
        // Fetches the user on every check rather than using the stored one, so VIP status is
        // current.
        getUserInfo(new SimpleCallback() {
            @Override
            public void onResult(int code, Object data, int status) {
                UserInfoBean user = (UserInfoBean) data;
                // For example, with is_vip "0" a type 2 check is refused and a type 1 check is
                // allowed. A failed fetch refuses every type.
                boolean allowed = status == 0 && user != null
                        && (type == 1 || "1".equals(StringUtils.nullToEmpty(user.getIs_vip())));
                if (callback == null) {
                    return;
                }
                // The callback hears all four signals in order: success or failure, then
                // onPermissionResult, then onResult, each with 1 or 0.
                if (allowed) {
                    callback.onSuccess(1);
                } else {
                    callback.onFailure(0);
                }
                callback.onPermissionResult(allowed ? 1 : 0);
                callback.onResult(allowed ? 1 : 0);
            }
        });
    }

    public static void requireLogin(int type, Context context, PUtilsImp.ResultCallback callback) {
        checkPermission(type, context, callback);
    }

    public static void send(int type, Context context, PUtilsImp.ResultCallback callback) {
        checkPermission(type, context, callback);
    }

    public static void showConfirm(int type, Context context, PUtilsImp.ResultCallback callback) {
        checkPermission(type, context, callback);
    }

    public static void checkAccess(Context context, PUtilsImp.ResultCallback callback) {
        // Type 0 is not 1, so access requires VIP.
        checkPermission(0, context, callback);
    }

    // ---- calls ----

    /**
     * Asks whether the target takes calls of the type (1 voice, 2 video) and at what price
     * ("sm/user/checkPodcast"); the callback hears (0, check, 0), or (-1, null, -1).
     */
    public static void checkPodcast(Context context, int type, String targetUid, final SimpleCallback callback) {
        // The URL comes from ApiUrls.checkPodcastUrl and not from the base URL plus a path. The
        // callback must not be null, since it is called without a check.
        OkHttpUtils.post().url(ApiUrls.checkPodcastUrl())
                .addParams("target_uid", StringUtils.nullToEmpty(targetUid))
                .addParams("type", String.valueOf(type)).build()
                .execute(new Callback<BaseModel<CheckPodcastBean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Unlike most calls here, failure gives code -1 as well as status -1.
                        callback.onResult(-1, null, -1);
                    }

                    @Override
                    public void onResponse(BaseModel<CheckPodcastBean> response) {
                        if (response.getC() == 200 && response.getP() != null) {
                            callback.onResult(0, response.getP(), 0);
                        } else {
                            if (!StringUtils.isNullOrEmpty(response.getM())) {
                                // The server's message is shown as a toast only when it is
                                // non-empty; the callback hears the failure either way.
                                com.google.android.gms.common.internal.ToastHelper.show(response.getM());
                            }
                            callback.onResult(-1, null, -1);
                        }
                    }
                });
    }

    public static void requestAvChat(Context context, int type, String targetUid, SimpleCallback callback) {
        // Gives the same check as checkPodcast, as does requestCall.
        checkPodcast(context, type, targetUid, callback);
    }

    public static void requestCall(Context context, int type, String targetUid, SimpleCallback callback) {
        checkPodcast(context, type, targetUid, callback);
    }
}
