/*
 * Application entry point that sets up the app's shared services each time a process starts.
 * onCreate first reads the debug and API-scene switches from preferences and stores itself in
 * several static fields, because later steps read those flags and fields. It then sets up routing,
 * networking, storage paths, push, the NIM IM SDK and image loading. Work inside the two
 * main-process checks runs only in the app's own process: paths, the H5 updater, call and
 * notification observers, cache cleaning and background jobs. The rest runs in every process.
 * Static fields such as isDebug, inCall and appInstance hold shared state that the call observer
 * and the other startup steps here read, and reportOnline sends the online report whose reply goes
 * to the given holder.
 */
package com.obmetra.paradise.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.media3.session.NoticeScreenHolder;
import androidx.multidex.MultiDexApplication;

import com.UserSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.nostra13.universalimageloader.utils.L;
import com.google.android.gms.common.internal.ToastHelper;
import com.google.gson.GsonBuilder;
import com.jalnonix.utils.DownloadAndDecodeUtils;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.SDCardHelper;
import com.jalnonix.utils.view_util.kontlin_class.PrintLog;
import com.igexin.sdk.PushManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.dratafen.nativeh5.NativeH5Updater;
import com.dratafen.route.ActionAlertHandler;
import com.dratafen.route.Router;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.route_alert.RouteActionAlertImp;
import com.obmetra.paradise.chat.avchat.AVChatActivity;
import com.obmetra.paradise.chat.avchat.receiver.PhoneCallStateObserver;
import com.obmetra.paradise.chat.session.extension.CustomAttachParser;
import com.obmetra.paradise.debug.DebugActivity;
import com.obmetra.paradise.helper.LoginManager;
import com.obmetra.paradise.server.BroadcastOverlay;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.TvService;
import com.obmetra.paradise.server.UserInfoWatcher;
import com.obmetra.paradise.server.live_service.LiveLifecycleCallbacks;
import com.obmetra.paradise.server.notif_service.WYNotifiactions;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.LoginActivity;
import com.obmetra.paradise.utils.LayerParserUtils;
import com.obmetra.paradise.utils.MessageDOSAgainst;
import com.obmetra.paradise.utils.CacheManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.analytics.events.CommentFormatter;
import app.analytics.events.StringFormatUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.config.ApiUrls;

import app.util2.CrashReporter;
import job.AppJobCreator;
import app.system.ProcessUtils;
import signature.SignatureManager;

import org.litepal.LitePalApplication;

/**
 * 应用入口
 */
public class MyApp extends MultiDexApplication {
    
    public static boolean isBetaBuild = false;

    /**
     * 是否是debug模式
     */
    public static boolean isDebug;

    /**
     * API环境
     */
    public static boolean apiScene;

    public static boolean enabledFlag = true;

    public static int requestCode;

    public @interface LIVE_STATUS {

    }

    /**
     * 当前直播间直播状态
     */
    @LIVE_STATUS
    public static int liveStatus = 3;

    public static int retryCount;

    public static int pollInterval;

    public static float scaleFactor;

    /**
     * Set in onCreate before push init, the version-based cache clean and the incoming-call
     * observer, which all read it; those steps would hit a null reference if it were assigned
     * later.
     */
    public static MyApp appInstance;

    //当前的Activity
    public Activity currentActivity = null;

    /**
     * Assigned first in onCreate because the API-scene preference read goes through it a few lines
     * later.
     */
    public static MyApp firstInstance;

    /** the application, for code that needs a Context outside any screen */
    public static MyApp instance;

    /**
     * Application context captured at the start of onCreate.
     */
    public static Context appContext;

    /** takes the throttled online reports of the main screen (MainActivity.requestWithThrottle) */
    public static MyApp application;

    /**
     * Width in pixels from the default display's metrics, read once in onCreate.
     */
    public static int screenWidth;

    /**
     * Height in pixels, read together with screenWidth in onCreate.
     */
    public static int screenHeight;

    /**
     * onCreate fills this only through registerShakeSensor, that is, only in debug mode.
     */
    public SensorManager sensorManager;

    /**
     * Obtained together with sensorManager; the shake listener vibrates it for 500 ms before
     * opening DebugActivity.
     */
    public Vibrator vibrator;
    /**
     * The shake listener returns at once while this is 0 or below; onCreate leaves it at 0, so a
     * value above 0 must be set before a shake opens the debug screen.
     */
    public int shakeState = 0;// 0 正常 1打开摇一摇打开调试面板

    public interface Callback {}

    public interface Listener {}

    public interface EmptyMarkerOne {}

    /** holder handed to the online report; its reply may carry an update or notices */
    public interface UpdateListener {}

    public interface ResultListener {}

    /** Online report for the holder's screen: its update/notice reply is shown there. */
    public void enqueue(NoticeScreenHolder holder) {
        // Instance-level route to the static reportOnline; the holder is passed unchanged to the
        // reply callback.
        reportOnline(holder);
    }

    /** Copies the debug flags again after they were switched at run time (AboutActivity). */
    public void refresh() {
        // ApiUrls keeps its own copies of these flags, set once in onCreate's main-process branch,
        // so they go stale after isDebug or apiScene change unless this runs.
        ApiUrls.apiScene = apiScene;
        ApiUrls.debugMode = isDebug;
    }

    /**
     * Creates ServerApi.baseDir and the SD cache directory if they are missing, without checking
     * the mkdirs results. baseDir is assigned in onCreate's main-process branch, so this should
     * run after that; otherwise it works with whatever baseDir held before.
     */
    public void createAppDirs() {
        File appDirs = new File(ServerApi.baseDir);
        if (!appDirs.exists()) {
            appDirs.mkdirs();
        }

        File cacheDir = new File(SDCardHelper.getCachePath(this));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static String pendingToken;

    /**
     * Passed to the NIM SDK as its message notifier customization in onCreate.
     */
    public final NotifyCustomization notifierCustomization = new NotifyCustomization();

    /**
     * 是否在通话中
     */
    public static boolean inCall = false;

    public static void reportOnline(NoticeScreenHolder kickOutObserver) {
        // The report carries only the login uid from ServerApi.
        Map<String, String> params = new HashMap<String, String>();
        params.put("login_uid", ServerApi.getLoginUid());

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        String apiHost = ApiUrls.apiHost;

        // Builds the POST to Sm/System/online through FormBuilderUtils and runs it with a callback
        // through OkHttpUtils; the holder travels to UpdateCheckCallback unchanged.
        FormBuilderUtils.buildRequest(new StringBuilder(), "Sm/System/online", postFormBuilder, params).execute(new UpdateCheckCallback(kickOutObserver));
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        firstInstance = this;
        instance = this;
        application = this;
        appContext = getApplicationContext();
        try {
            // DEBUG_SWITCH in the APP_SETTING_SP preferences overrides the compiled default of
            // isDebug. It is read before everything else because the OkHttp log, ApiUrls.debugMode
            // and the crash/shake setup below depend on it. API_SCENE is consulted only when debug
            // is on, so with debug off this read leaves apiScene untouched; if the read throws,
            // both flags keep their defaults.
            isDebug = SpUtils.newInstance(this, "APP_SETTING_SP").getBoolean("DEBUG_SWITCH", isDebug);
            // 调试模式下才切换API环境
            if (isDebug) {
                apiScene = SpUtils.newInstance(MyApp.firstInstance, "APP_SETTING_SP").getBoolean("API_SCENE", apiScene);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化ActionAlert
        ActionAlertHandler alertHandler = RouteActionAlertImp.getInstance();
        // The null check and the assignment both happen under the Router.class lock, so two
        // creators using the same lock cannot produce two routers; an existing instance is kept
        // with its own alert handler.
        synchronized (Router.class) {
            if (Router.instance == null) {
                Router.instance = new Router(alertHandler);
            }
        }

        //开启打印
        PrintLog.INSTANCE.printEndable(true);
        //关闭打印
        EDLog.isEnablePrint(false);

        //任务管理初始化
        com.evernote.android.job.JobManager.create(getApplicationContext());

        //屏幕参数
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        appInstance = this;
        // LayerParserUtils keeps one shared instance, created here only if none has been set yet.
        if (LayerParserUtils.instance == null) {
            LayerParserUtils.instance = new LayerParserUtils();
        }

        // Must run before OkHttpUtils.getInstance() is used below for the debug log tag and the
        // 10-second connect timeout.
        OkHttpUtils.init(this);

        //Litepal
        LitePalApplication.initialize(this);
        // initUser receives whatever login uid ServerApi currently has stored, after LitePal has
        // been initialized.
        SignatureManager.Holder.INSTANCE.initUser(ServerApi.getLoginUid());

        if (isDebug) {
            // 网络日志
            OkHttpUtils.getInstance().debug("OKHTTP_DEBUG");
        }
        // Glide keeps its normal memory budget; onTrimMemory later passes the system trim levels
        // on to it.
        Glide.get(this).setMemoryCategory(MemoryCategory.NORMAL);

        UserSession.getInstance();

        Handler handler = new Handler(getMainLooper());

        //仅在主进程执行
        if (getPackageName().equals(ProcessUtils.getProcessName(this))) {
            // In the app's own process only, the storage paths are derived and published through
            // ServerApi's static fields, which the audio folder, H5 updater and download utilities
            // below use.
            String cachepath = StringFormatUtil.concat(SDCardHelper.getCachePath(this), "/");
            String temppath = StringFormatUtil.concat(SDCardHelper.getTempPath(this), "/");
            // Built with plain concatenation: a temp path of /t gives /t/media/ where the
            // separator is /.
            String mediaPath = SDCardHelper.getTempPath(this) + File.separator + "media" + File.separator;
            String cachedir = StringFormatUtil.concat(SDCardHelper.getSDCardBaseDir(), "/com.obmetra.paradise");
            String audiopath = StringFormatUtil.concat(cachepath, "paradiseaudio/");

            ServerApi.cachePath = cachepath;
            ServerApi.tempPath = temppath;
            ServerApi.mediaPath = mediaPath;
            ServerApi.baseDir = cachedir;
            ServerApi.audioPath = audiopath;

            PUtilsImp.context = this;
            Context putilsContext = PUtilsImp.context;
            if (putilsContext != null) {
                WindowManager windowManager = (WindowManager) putilsContext.getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getWidth();
                windowManager.getDefaultDisplay().getHeight();
            }

            File audiofile = new File(audiopath);
            ServerApi.prepareDir(audiofile);
            // ApiUrls receives the scene, a context and the debug flag here and in refresh; in
            // other processes this method does not set them.
            ApiUrls.apiScene = apiScene;
            ApiUrls.appContext = getApplicationContext();
            ApiUrls.debugMode = isDebug;

            // H5资源目录：临时目录下的h5、zip、unziproot
            String tmpDirPath = temppath;
            // The H5 updater is built by hand once per process. It gets empty thread-safe callback
            // and item lists, a main-looper handler, and three directories under the temp path,
            // each created if absent.
            if (NativeH5Updater.instance == null) {
                Context h5Context = getApplicationContext();
                NativeH5Updater updater = new NativeH5Updater();
                updater.status = 0;
                updater.resultCallbacks = new CopyOnWriteArrayList<>();
                updater.progressCallbacks = new CopyOnWriteArrayList<>();
                updater.localItems = new CopyOnWriteArrayList<>();
                updater.pendingCount = 0;
                updater.handler = new Handler(Looper.getMainLooper());
                updater.context = h5Context;
                // rootDirectory is formed from the temp path, "h5" and a separator; the zip and
                // unziproot folders below are nested inside it, so it must be set first.
                updater.rootDirectory = CommentFormatter.concat(tmpDirPath, "h5", File.separator);
                File rootDir = new File(updater.rootDirectory);
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
                updater.downloadDirectory = android.support.v4.media.BaseUrlHelper.join(new StringBuilder(), updater.rootDirectory, "zip", File.separator);
                File zipDir = new File(updater.downloadDirectory);
                if (!zipDir.exists()) {
                    zipDir.mkdirs();
                }
                updater.unzipDirectory = android.support.v4.media.BaseUrlHelper.join(new StringBuilder(), updater.rootDirectory, "unziproot", File.separator);
                File unzipDir = new File(updater.unzipDirectory);
                if (!unzipDir.exists()) {
                    unzipDir.mkdirs();
                }
                // Saved items replace the empty list. If none were saved, an empty ArrayList is
                // used; otherwise unzipping starts with the item at index 0 of that list.
                updater.localItems = updater.loadSavedItems();
                if (ListUtils.isEmpty(updater.localItems)) {
                    updater.localItems = new ArrayList<>();
                } else {
                    updater.unzipItem(0, updater.localItems);
                }
                // Assigned only after every field above has been filled in.
                NativeH5Updater.instance = updater;
            }

            // DownloadAndDecodeUtils gets the cache path with its trailing slash.
            DownloadAndDecodeUtils.init(this, cachepath);

        }

        //okhttp超时
        OkHttpUtils.getInstance().setConnectTimeout(10, TimeUnit.SECONDS);

        //个推初始化
        PushManager.getInstance().initialize(MyApp.appInstance);

        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        LoginInfo loginInfo = LoginManager.buildLoginInfo();

        // IM SDK配置信息， 开发者可根据自身情况选填或增减参数
        SDKOptions sdkOptions = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.notificationSmallIconId = R.drawable.notif_icon;
        config.hideContent = true; // 隐藏通知栏消息
        // These are the settings handed to sdkOptions at the end of this block: tapping opens
        // MainActivity, the small icon is icon_p, and a green LED is on for 1000 ms and off for
        // 1500 ms.
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        statusBarNotificationConfig.notificationEntrance = MainActivity.class;
        statusBarNotificationConfig.notificationSmallIconId = R.drawable.icon_p;
        statusBarNotificationConfig.ledARGB = Color.GREEN;
        statusBarNotificationConfig.ledOnMs = 1000;
        statusBarNotificationConfig.ledOffMs = 1500;
        sdkOptions.statusBarNotificationConfig = statusBarNotificationConfig;

        // 配置保存图片，文件，log等数据的目录
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        // Wrapped so that any failure is ignored and startup goes on, such as a
        // NullPointerException from new File if baseDir is null.
        try {
            File appDir = new File(ServerApi.baseDir);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
        } catch (Exception e) {
        }

        // NIM's images, files and logs go under the external storage root, then the package name,
        // then nim; for this package that is <external root>/com.obmetra.paradise/nim.
        sdkOptions.sdkStorageRootPath = sdkPath;
        sdkOptions.useXLog = false;
        // 配置数据库加密秘钥
        sdkOptions.databaseEncryptKey = "DATABASE_ENCRYPT_KEY";
        // 配置是否需要预下载附件缩略图
        sdkOptions.preloadAttach = false;
        // Hooks from NotifyCustomization, all of which return null.
        sdkOptions.messageNotifierCustomization = notifierCustomization;
        sdkOptions.sessionReadAck = false;
        // NIM init sits outside the process checks, so it runs in every process; the main-process
        // observers registered later depend on it having run first.
        NIMClient.init(this, loginInfo, sdkOptions);

        EDLog.e("网易SDK：Ver-------------" + NIMClient.getSDKVersion());

        //调试日志
        PushManager.getInstance().setDebugLogger(this, new PushLogger());

        // 以下逻辑只在主进程初始化时执行
        if (getPackageName().equals(ProcessUtils.getProcessName(this))) {

            // TvService, BroadcastOverlay and CacheManager are initialized once in the main
            // process. CacheManager.init must leave CacheManager.instance set, or startup stops
            // with the NullPointerException below.
            TvService.init(this);
            BroadcastOverlay.init(this);
            CacheManager.init(this);
            CacheManager cacheManager = CacheManager.instance;
            if (cacheManager == null) {
                throw new NullPointerException("must init UpdateAutoCleanUtils");
            }
            // 版本更新后按版本号清理一次缓存，并记录清理历史
            try {
                // Version-based clean: the installed versionCode, as a string, is looked up in
                // historyMap. A missing map, an empty map, a missing key or a false entry all lead
                // to clearCacheForCode, while a true entry skips it. Example: history {41=true}
                // while running 42; the key is absent, so the clean runs, and if it returns true
                // the map becomes {41=true, 42=true} and the next launch of 42 skips it.
                Context context = cacheManager.context;
                String versionCode = "";
                PackageManager packageManager = context.getPackageManager();
                try {
                    // If the package lookup fails, the version stays empty and the whole clean
                    // step is skipped.
                    versionCode = "" + packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (!StringUtils.isNullOrEmpty(versionCode)) {
                    Map<String, Boolean> history = cacheManager.historyMap;
                    boolean cleaned;
                    if (history != null && history.size() != 0) {
                        if (cacheManager.historyMap.containsKey(versionCode)) {
                            if (!cacheManager.historyMap.get(versionCode).booleanValue()) {
                                cleaned = cacheManager.clearCacheForCode(versionCode);
                            } else {
                                cleaned = false;
                            }
                        } else {
                            cleaned = cacheManager.clearCacheForCode(versionCode);
                        }
                    } else {
                        cleaned = cacheManager.clearCacheForCode(versionCode);
                    }
                    // Only a successful clean is recorded, so a false result is retried on the
                    // next launch. The map is saved as JSON under SP_KEY_HISTORY in
                    // SP_UPDATE_CLEAN_SP_FILE.
                    if (cleaned) {
                        if (cacheManager.historyMap == null) {
                            cacheManager.historyMap = new HashMap<>();
                        }
                        cacheManager.historyMap.put(versionCode, cleaned);
                        SpUtils spUtils = SpUtils.newInstance(appInstance, "SP_UPDATE_CLEAN_SP_FILE");
                        spUtils.putString("SP_KEY_HISTORY",
                                new GsonBuilder().enableComplexMapKeySerialization().create().toJson(cacheManager.historyMap));
                    }
                }
            } catch (Exception e) {
                // Any failure in the clean is printed and ignored, so startup continues.
                e.printStackTrace();
            }

            // 注册自定义消息附件解析器,IM消息体
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

            // 注册网络通话来电
            AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
                // Each incoming call is decided in order. A sensitive screen, a phone state other
                // than IDLE, or inCall each answer with control command 9 and show nothing. While
                // LoginActivity is current, the decision is retried later; otherwise
                // AVChatActivity is started.
                @Override
                public void onEvent(AVChatData data) {
                    if (LayerParserUtils.isInSensitiveScreen()) {
                        AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 9, null);
                    } else {
                        PhoneCallStateObserver.PhoneCallStateEnum phoneState = PhoneCallStateObserver.getInstance().getPhoneCallState();
                        PhoneCallStateObserver.PhoneCallStateEnum idle = PhoneCallStateObserver.PhoneCallStateEnum.IDLE;
                        if (phoneState != idle) {
                            AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 9, null);
                        } else if (inCall) {
                            AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 9, null);
                        } else if (appInstance.currentActivity instanceof LoginActivity) {
                            // the login opens the main screen next: the call rings once it is up, over it
                            new Handler(Looper.getMainLooper()).postDelayed(() -> onEvent(data), 500);
                        } else {
                            Context context = appInstance;
                            if (phoneState == idle && !inCall) {
                                // Started from the application context, so FLAG_ACTIVITY_NEW_TASK
                                // is needed; CLEAR_TOP removes any activities above an existing
                                // AVChatActivity. The call data goes in key_call_config, with
                                // key_source 0 and key_in_calling true.
                                Intent intent = new Intent(context, AVChatActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("key_call_config", data);
                                intent.putExtra("key_source", 0);
                                intent.putExtra("key_in_calling", true);
                                context.startActivity(intent);
                            } else {
                                ToastHelper.show("直播中无法拨打电话。");
                            }
                        }
                    }
                }
            }, true);

            //收到自定义系统通知
            if (WYNotifiactions.instance == null) {
                // WYNotifiactions keeps one shared instance, whose notificationObserver is
                // registered for NIM custom notifications.
                WYNotifiactions.instance = new WYNotifiactions();
            }
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(WYNotifiactions.instance.notificationObserver, true);

            if (MessageDOSAgainst.instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                synchronized (MessageDOSAgainst.class) {
                    if (MessageDOSAgainst.instance == null) {
                        MessageDOSAgainst.instance = new MessageDOSAgainst();
                    }
                }
            }
            MessageDOSAgainst.instance.observeNotifications();

            // 注册网络通话被叫
            LoginManager.getInstance();
            // 关闭RTC
            try {
                // Errors from disableRtc are swallowed so startup continues.
                AVChatManager.getInstance().disableRtc();
            } catch (Exception e) {
            }

            UserInfoWatcher observer = UserInfoWatcher.Holder.INSTANCE;
            // NIM user info updates go to UserInfoWatcher's shared observer.
            NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(observer.userInfoObserver, true);

            // In debug mode, registerShakeSensor adds the crash reporter, the activity tracker and
            // the shake sensor; otherwise only the tracker is registered. Either way the tracker
            // is added exactly once.
            if (isDebug) {
                registerShakeSensor();
            } else {
                registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
            }

            //注册后台任务
            com.evernote.android.job.JobManager.instance().b.a.add(new AppJobCreator());
            // Runs last in the main-process branch, after AppJobCreator has been added to the job
            // manager created near the start of onCreate.
            ServerApi.onAppCreate(this);
        }

        //缩略图拉伸填充
        JCVideoPlayer.setThumbImageViewScalType(ImageView.ScaleType.FIT_XY);

        // Default display options for Universal Image Loader: a #f0f0f0 placeholder while loading,
        // the view reset before each load, memory and disk caching, EXIF parameters considered,
        // and EXACTLY_STRETCHED scaling.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        //整个App统一的背景色
        int parseColor = Color.parseColor("#f0f0f0");
        builder.imageOnLoading = new ColorDrawable(parseColor);
        builder.resetViewBeforeLoading = true;
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.considerExifParams = true;
        builder.imageScaleType = ImageScaleType.EXACTLY_STRETCHED;
        // RGB_565 decodes at 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000x1000 image
        // needs about 2 MB instead of 4 MB.
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        builder.decodingOptions.inPreferredConfig = bitmapConfig;

        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions(builder);
        // Disk cache folder for images: jiecao/cache at the root of external storage.
        String sdcardPath = Environment.getExternalStorageDirectory().getPath() + "/jiecao/cache";
        File sdCacheDir = new File(sdcardPath);

        // Every builder field starts cleared, and the values below then overwrite them. Each
        // overlap warning prints only if the conflicting field is already set, and in this
        // sequence the executor warnings never do.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder1 = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder();
        builder1.taskExecutor = null;
        builder1.taskExecutorForCachedImages = null;
        builder1.customExecutor = false;
        builder1.customExecutorForCachedImages = false;
        builder1.threadPoolSize = 3;
        builder1.threadPriority = 3;
        builder1.denyCacheImageMultipleSizesInMemory = false;
        builder1.tasksProcessingType = QueueProcessingType.FIFO;
        builder1.memoryCacheSize = 0;
        builder1.diskCacheSize = 0L;
        builder1.memoryCache = null;
        builder1.diskCache = null;
        builder1.diskCacheFileNameGenerator = null;
        builder1.downloader = null;
        builder1.defaultDisplayImageOptions = null;
        Context appContext = this.getApplicationContext();

        builder1.context = appContext;
        if (builder1.taskExecutor != null || builder1.taskExecutorForCachedImages != null) {
            L.log(5, null, "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // One loading thread at priority 3, so images are loaded one at a time.
        builder1.threadPoolSize = 1;
        if (builder1.taskExecutor != null || builder1.taskExecutorForCachedImages != null) {
            L.log(5, null, "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder1.threadPriority = 3;
        // Set to true, which later wraps the memory cache in KeyComparingMemoryCache.
        builder1.denyCacheImageMultipleSizesInMemory = true;
        naming.ConfiguredNameGenerator nameGenerator = new naming.ConfiguredNameGenerator();
        if (builder1.diskCache != null) {
            L.log(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        builder1.diskCacheFileNameGenerator = nameGenerator;
        memory.UnboundMemoryCache unboundMemoryCache = new memory.UnboundMemoryCache();
        if (builder1.memoryCacheSize != 0) {
            L.log(5, null, "memoryCache() and memoryCacheSize() calls overlap each other");
        }
        // An unbounded memory cache is used. The memoryCacheSize of 8388608 (8 x 1024 x 1024, 8
        // MB) is recorded, but the sizing block further down is skipped because memoryCache is
        // already set.
        builder1.memoryCache = unboundMemoryCache;
        L.log(5, null, "memoryCache() and memoryCacheSize() calls overlap each other");
        builder1.memoryCacheSize = 8388608;
        if (builder1.diskCache != null) {
            L.log(5, null, "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 52428800 bytes is 50 x 1024 x 1024, or 50 MB. This size, like the name generator set
        // above, only feeds the fallback disk-cache block, which is skipped because diskCache is
        // assigned directly.
        builder1.diskCacheSize = 52428800;
        // LIFO: the newest queued request is taken first.
        QueueProcessingType lifo = QueueProcessingType.LIFO;
        if (builder1.taskExecutor != null || builder1.taskExecutorForCachedImages != null) {
            L.log(5, null, "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder1.tasksProcessingType = lifo;
        // The active disk cache: files under jiecao/cache, named by their own
        // DefaultNameGenerator.
        disk.BasicDiskCache sdDiskCache = new disk.BasicDiskCache(sdCacheDir, null, new naming.DefaultNameGenerator());
        if (builder1.diskCacheSize > 0L) {
            L.log(5, null, "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        if (builder1.diskCacheFileNameGenerator != null) {
            L.log(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        builder1.diskCache = sdDiskCache;
        // 30000 is the downloader's connect timeout in milliseconds, 30 s.
        builder1.downloader = new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this, 30000);
        builder1.defaultDisplayImageOptions = options;

        // No custom executors were given, so both task executors are created from thread pool size
        // 1, priority 3 and LIFO, and the customExecutor flags stay false.
        if (builder1.taskExecutor == null) {
            builder1.taskExecutor = com.nostra13.universalimageloader.core.DefaultConfigurationFactory.createExecutor(builder1.threadPoolSize, builder1.threadPriority,
                builder1.tasksProcessingType);
        } else {
            builder1.customExecutor = true;
        }
        if (builder1.taskExecutorForCachedImages == null) {
            builder1.taskExecutorForCachedImages = com.nostra13.universalimageloader.core.DefaultConfigurationFactory.createExecutor(builder1.threadPoolSize, builder1.threadPriority,
                builder1.tasksProcessingType);
        } else {
            builder1.customExecutorForCachedImages = true;
        }
        // Fallback disk cache, skipped here because diskCache is set. When used, it prefers a
        // uil-images folder inside the cache directory and, with a positive size, a size-limited
        // cache, falling back to BasicDiskCache if that fails.
        if (builder1.diskCache == null) {
            if (builder1.diskCacheFileNameGenerator == null)
                builder1.diskCacheFileNameGenerator = new naming.DefaultNameGenerator();

            naming.NameGenerator fileNameGenerator = builder1.diskCacheFileNameGenerator;
            long diskCacheSize = builder1.diskCacheSize;
            File cacheDir;

            File externalCacheDir = storage.StorageDirs.getCacheDirectory(appContext, false);
            File internalCacheDir = new File(externalCacheDir, "uil-images");
            if (!internalCacheDir.exists()) {
                if (internalCacheDir.mkdir()) {
                    cacheDir = internalCacheDir;
                } else {
                    cacheDir = externalCacheDir;
                }
            } else {
                cacheDir = internalCacheDir;
            }

            if (diskCacheSize > 0) {
                File individualCacheDir = storage.StorageDirs.getCacheDirectory(appContext, true);
                File individualDir = new File(individualCacheDir, "uil-images");
                if (individualDir.exists() || individualDir.mkdir()) {
                    individualCacheDir = individualDir;
                }
                try {
                    builder1.diskCache = new disklimit.SizeLimitedDiskCache(individualCacheDir, cacheDir, fileNameGenerator, diskCacheSize);
                } catch (IOException e) {
                    L.e(e);
                }
            }
            if (builder1.diskCache == null) {
                File reserveCacheDir = storage.StorageDirs.getCacheDirectory(appContext, true);
                builder1.diskCache = new disk.BasicDiskCache(reserveCacheDir, cacheDir, fileNameGenerator);
            }
        }

        //内存缓存大小
        if (builder1.memoryCache == null) {
            int memoryCacheSize = builder1.memoryCacheSize;
            if (memoryCacheSize == 0) {
                ActivityManager am = ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE));
                int memoryClass = am.getMemoryClass();
                // Default memory cache is one eighth of the heap class, e.g. 64 MB gives 8 MB; it
                // is not reached here because builder1.memoryCache is already set.
                memoryCacheSize = ((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        ? am.getLargeMemoryClass() : memoryClass) * 1024 * 1024 / 8;
            }
            builder1.memoryCache = new memory.SizedMemoryCache(memoryCacheSize);
        }
        // With denyCacheImageMultipleSizesInMemory set, the unbounded cache is wrapped in a
        // KeyComparingMemoryCache that uses CacheKeyComparator.
        if (builder1.denyCacheImageMultipleSizesInMemory) {
            memorycache.ImageMemoryCache currentMemoryCache = builder1.memoryCache;
            compare.CacheKeyComparator keyComparator = new compare.CacheKeyComparator();
            builder1.memoryCache = new memorywrap.KeyComparingMemoryCache(currentMemoryCache, keyComparator);
        }
        // The downloader and display options were set above, so only the decoder default actually
        // applies here.
        if (builder1.downloader == null) {
            builder1.downloader = new com.nostra13.universalimageloader.core.download.BaseImageDownloader(appContext, 20000);
        }
        if (builder1.decoder == null) {
            builder1.decoder = new decode.DefaultImageDecoder();
        }
        if (builder1.defaultDisplayImageOptions == null) {
            com.nostra13.universalimageloader.core.DisplayImageOptions.Builder options1 = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
            builder1.defaultDisplayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions(options1);
        }
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration(builder1);
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The loader singleton accepts a configuration only once; a second initialization keeps
        // the first configuration and only logs a warning.
        synchronized (loader) {
            if (loader.configuration == null) {
                L.d("Initialize ImageLoader with configuration");
                loader.engine = new com.nostra13.universalimageloader.core.ImageLoaderEngine(configuration);
                loader.configuration = configuration;
            } else {
                L.log(5, null, "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
        //直播相关的Activity生命周期监听
        LiveLifecycleCallbacks liveLifecycleCallbacks = new LiveLifecycleCallbacks();
        // Registered in every process, starting with an activity count of 0.
        liveLifecycleCallbacks.activityCount = 0;
        registerActivityLifecycleCallbacks(liveLifecycleCallbacks);

        //于子线程进行
        CacheClearTask cacheClearTask = new CacheClearTask(MyApp.this);
        // CacheClearTask runs on its own thread, so onCreate returns without waiting for it.
        Thread thread = new Thread(cacheClearTask);
        thread.start();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Glide trims its caches for the given level before the framework callback runs.
        Glide.get(this).trimMemory(level);
        super.onTrimMemory(level);
        EDLog.i("=========内存清理完毕========");
    }

    

    /**
     * Debug-only setup called from onCreate. It installs CrashReporter as the default
     * uncaught-exception handler, registers the activity tracker, then listens to the
     * accelerometer at SENSOR_DELAY_NORMAL.
     */
    public void registerShakeSensor() {
        // 崩溃捕获
        if (CrashReporter.ourInstance == null) {
            CrashReporter.ourInstance = new CrashReporter();
        }
        CrashReporter crashHandler = CrashReporter.ourInstance;
        // The previous handler is saved before it is replaced, so it stays reachable from
        // CrashReporter.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // Activity生命周期管理抓取当前激活的Activity在摇一摇调试时有用
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

        // 拿到 SensorManager的实例
        sensorManager = (SensorManager) this.getApplicationContext().getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) this.getApplicationContext().getSystemService(VIBRATOR_SERVICE);
        //加速度传感器
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //注册回调
        sensorManager.registerListener(new SensorEventListener() {

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                if (shakeState <= 0) {
                    return;
                }
                //判断一下传感器类型是不是加速度传感器
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    //拿到三个方向的值
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    //方便调试
                    if (Math.abs(x) > 15 || Math.abs(y) > 15 || Math.abs(z) > 25) {
                        // A reading trips when any axis passes its limit. Values include gravity
                        // (about 9.8 m/s²), and z, which carries it when the phone lies flat, has
                        // the higher limit of 25. Example: x = 16, y = 2, z = 9.8 passes on x
                        // alone.
                        EDLog.d("摇一摇调试传感器->onSensorChanged", "x:" + x + ", y:" + y + ", z:" + z);
                        // Each reading that passes vibrates for 500 ms and starts DebugActivity;
                        // NEW_TASK is required because the start comes from the application
                        // context, not an Activity.
                        vibrator.vibrate(500);
                        Intent intent = new Intent(MyApp.this.getApplicationContext(), DebugActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.this.getApplicationContext().startActivity(intent);
                    }
                }
            }

        }, sensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

}
