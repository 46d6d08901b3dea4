/*
 * Keeps one live session alive across live screens as a static singleton. attachView builds the
 * session, its NewLiveService and chat observers on the first attach; later attaches only rebind
 * views and resume, and detachView drops the views. observerMessage, received as a ServerApi
 * observer, is the full teardown: it finishes the screen and float window, clears chat sessions,
 * unregisters both observers and clears instance. Of the AV chat callbacks, only the join log,
 * onUserJoined and onUserLeave do work; the rest are empty or return false.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.server.live_service.SpectatorListManager;
import com.obmetra.paradise.ui.activity.live.new_live.NewLivingActivity;
import com.obmetra.paradise.utils.VersionsControl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import text.StringFormatter;
import liveroom.LiveApi;
import app.config.ApiUrls;
import app.live.control.LiveControlListener;
import chat.AppSessionManager;

import java.util.Map;

public final class LiveController implements AVChatStateObserver, TemplateObserver {
    /**
     * Set by NewLivingActivity.onCreate and cleared only near the end of observerMessage. While it
     * is set, each new live screen reuses this controller instead of building one.
     */
    public static LiveController instance;

    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * The application context taken in attachView; observerMessage uses it to reach the window
     * service and hide the float window.
     */
    public Context appContext;

    /**
     * Built on the first attachView and not dropped by detachView, which lets the room keep
     * running while only the float window shows.
     */
    public LiveControlListener liveSession;

    /**
     * Views for the currently attached screen; made on each attach and discarded by detachView.
     */
    public LiveRoomController liveViewBinder;

    /**
     * 直播初始化
     */
    public LiveSetupModel setupModel;

    /**
     * The screen currently bound. detachView(false) clears it, and
     * NewLivingActivity.releaseResources compares against it to decide ownership.
     */
    public Activity activity;
    /**
     * Set once leaving the room has been asked for; the close button then just finishes the
     * screen.
     */
    public boolean stopRequested;
    /**
     * Stored by requestStop and called with (0, true, 0) at the end of observerMessage; may be
     * null.
     */
    public SimpleCallback<Boolean> exitCallback;


    /**
     * The context must be an Activity because of the cast.
     */
    public void attachView(Context context, View rootView) {
        this.activity = (Activity) context;
        this.appContext = context.getApplicationContext();
        LiveControlListener liveSession = this.liveSession;
        // First attach builds a fresh session and its service. Each observer gets the service back
        // as owner, and registerObservers(true) runs only after the context, setup model and
        // session are set, while initializing is true. SpectatorListManager receives the same
        // setup model and the room-config listener.
        if (liveSession == null) {
            if (liveSession == null) {
                LiveSession newSession = new LiveSession();
                newSession.background = false;
                LiveRoomConfigListener roomConfigListener = new LiveRoomConfigListener(newSession);
                newSession.destroyed = false;
                newSession.paused = false;
                newSession.context = appContext;
                LiveSetupModel model = setupModel;
                newSession.setupModel = model;
                NewLiveService service = new NewLiveService();
                service.initializing = true;
                service.messageObserver = new ChatMemberNotifier(service);
                service.onlineStatusObserver = new RoomStatusObserver(service);
                service.kickOutObserver = new KickOutObserver(service);
                service.notificationObserver = new CustomNotificationObserver(service);
                service.authObserver = new LoginStatusObserver();
                service.context = appContext;
                service.setupModel = model;
                service.liveController = newSession;
                service.registerObservers(true);
                SpectatorListManager.getInstance().liveSetup = model;
                service.initializing = false;
                newSession.liveService = service;
                SpectatorListManager.getInstance().listener = roomConfigListener;
                this.liveSession = newSession;
            }
            // A new view binder is made on every attach. Only a fresh session gets start; one that
            // survived an earlier detach gets resume.
            LiveControlListener session = this.liveSession;
            liveViewBinder = new LiveRoomController(activity, rootView, session);
            session.start();
        } else {
            liveViewBinder = new LiveRoomController(activity, rootView, liveSession);
            liveSession.resume();
        }
    }

    /**
     * Stores the callback first so observerMessage can report the end later, then leaves the room
     * if there is a session and marks the stop. A null callback just means no report.
     */
    public void requestStop(final @Nullable SimpleCallback<Boolean> callback) {
        this.exitCallback = callback;
        if (liveSession != null) {
            liveSession.leaveRoom();
        }
        this.stopRequested = true;
    }

    /**
     * The released flag makes sure a binder's room view is destroyed only once, and the binder is
     * dropped either way. With isRelease true the activity reference survives, which
     * observerMessage needs in order to finish that screen right after.
     */
    public void detachView(boolean isRelease) {
        LiveRoomController binder = liveViewBinder;
        if (binder != null) {
            if (!binder.released) {
                LiveRoomView roomView = binder.roomView;
                if (roomView != null) {
                    roomView.destroy();
                    binder.roomView = null;
                }
                binder.released = true;
            }
            liveViewBinder = null;
        }
        if (!isRelease) {
            this.activity = null;
        }
    }

    @Override
    public void observerMessage(Object object) {
        Integer type = (Integer) object;
        // Views go first, but with true, so activity is still set for the finish call below.
        detachView(true);
        if (activity != null) {
            activity.finish();
        }
        // 小窗口也要finish掉
        FloatWindowManager floatWindowManager = FloatWindowManager.getInstance();
        Context context = appContext;
        // The float view is removed straight from the window manager only if it is showing; then
        // the manager is marked hidden and asked to hide.
        if (floatWindowManager.shown) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(floatWindowManager.floatView);
        }
        floatWindowManager.shown = false;
        FloatWindowManager.getInstance().hide(appContext);

        //聊天数据清除
        AppSessionManager.getInstance().clear();
        AppSessionManager.getInstance().clear();

        AppSessionManager.instance = null;

        // 语音,视频房间去掉监听
        AVChatManager.getInstance().observeAVChatState(this, false);
        ServerApi.getInstance().registerObserver(this, false);
        // Once instance is cleared, the next live screen builds and registers a fresh controller.
        instance = null;
        VersionsControl.getInstance().setLiving(false);
        // The callback from requestStop, if any, hears of the end only after all cleanup.
        if (exitCallback != null) {
            exitCallback.onResult(0, true, 0);
        }
    }


    @Override
    public void onJoinedChannel(int code, String s, String s1, int i) {
        EDLog.e(NewLivingActivity.class, StringFormatter.concat("连接房间成功:", s), s1);
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {
    }

    @Override
    public void onProtocolIncompatible(int i1) {
    }

    @Override
    public void onDisconnectServer(int i) {
    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {
    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onDeviceEvent(int code, String s) {
    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserJoined(String accid) {
        // Null or empty account ids are ignored before anything is logged.
        if (StringUtils.isNullOrEmpty(accid)) return;
        EDLog.e(NewLivingActivity.class, "用户进入房间id:" + accid);

        if (liveSession != null) {
            // A check-mic request is posted only when the session's role is 1. It carries live_id,
            // empty if the setup model has none, and the joining accid; its reply goes to
            // CheckMicCallback.
            if (liveSession.getRole() == 1) {
                //主播房间
                PostFormBuilder builder = OkHttpUtils.post();
                String apiHost = ApiUrls.apiHost;
                android.support.v4.media.RequestCallHelper.addParamAndBuild(accid,
                        android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "Sm/live/checkMic", builder)
                                .addParams("live_id", StringUtils.nullToEmpty(this.setupModel.getLive_id())), "accid")
                        .execute(new CheckMicCallback());
            }
        }

    }

    @Override
    public void onUserLeave(String s, int i) {
        EDLog.e(NewLivingActivity.class, "用户退出房间id:" + s);

        EDLog.e(NewLivingActivity.class, "onUserLeave： s = " + s + "; i = " + i);
        LiveSetupModel tmp = setupModel;
        // Only leaves reported with i of -1 are handled, and only for someone other than the
        // anchor user id in the setup model. The session is told a spectator left, and
        // LiveApi.setMic is called for that user with 1; without a session nothing is sent.
        if (i == -1) {
            if (!s.equals(tmp.getAnchorUserInfoModel().getUserId())) {
                //不是主播
                SpectatorModel spectatorModel = new SpectatorModel();
                spectatorModel.setUserId(s);
                LiveControlListener controller = liveSession;
                if (controller != null) {
                    controller.onSpectatorLeave(spectatorModel);
                    LiveApi.setMic(tmp, spectatorModel, 1, new UserLeaveCallback());
                }
            }
        }
    }

    @Override
    public void onLowStorageSpaceWarning(long l) {
    }

    @Override
    public void onFirstVideoFrameAvailable(String s) {
    }

    @Override
    public void onVideoFrameResolutionChanged(String s, int i, int i1, int i2) {
    }

    @Override
    public void onVideoFpsReported(String s, int i) {
    }

    @Override
    public void onLiveEvent(int i) {
    }

    @Override
    public void onTakeSnapshotResult(String s, boolean b, String s1) {

    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioRecordingCompletion(String s) {
    }

    @Override
    public void onAVRecordingCompletion(String s, String s1) {
    }

    @Override
    public void onAudioMixingEvent(int i) {
    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {
    }

    @Override
    public void onConnectionTypeChanged(int netType) {
    }

    @Override
    public void onAudioDeviceChanged(int i) {
    }

    @Override
    public void onFirstVideoFrameRendered(String s) {

    }

    @Override
    public void onAudioMixingProgressUpdated(long l, long l1) {
    }

}
