/*
 * Runs a live room screen on top of the AV chat SDK, a LiveManager and several observers, with one
 * set of behaviour for role 1 users and another for everyone else. onCreate reads a LiveSetupModel
 * from the intent, builds the views and requests permissions with code 100. Only the granted
 * callback creates liveManager, so several paths check it for null. In room type 2, role 1 users
 * create the room by pressing play, other role 1 rooms are created automatically, and other users
 * start the player and join as audience. Closing goes through closeLive, the swipe listener or
 * CloseLiveCallback, and onDestroy undoes the registrations and SDK state set up here.
 */
package com.obmetra.paradise.ui.activity.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.VideoEffectFactory;
import com.squareup.otto.Subscribe;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.live.LiveCreateRoomBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.helper.LoginManager;
import com.obmetra.paradise.helper.UserStatusObserver;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.live_service.CreateRoomListener;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.server.live_service.LiveManager;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.widget.live.NEVideoView;
import com.obmetra.paradise.ui.widget.live.SwipeableLayout;
import com.obmetra.paradise.utils.AgentActivity;
import com.obmetra.paradise.utils.SharedHolder;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionDenied;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionGranted;
import com.obmetra.paradise.utils.permission.annotation.OnMPermissionNeverAskAgain;

import dialog.DialogUtils;

import permission.PermissionHelper;
import permissionutil.PermissionFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import liveroom.CreateRoomCallback;
import liveroom.LiveApi;
import liveroom.LiveChatHelper;

import live.listeners.LivingKickOutObserver;
import live.listeners.LivingRequestCallback;

import session.AppSessionManager;

@SuppressLint({"Registered"})
public class LivingActivity extends LivingBasicActivity
        implements View.OnClickListener, AVChatStateObserver {
    // Requested together under code 100 in onCreate, and checked again one by one in the denied
    // handlers to name the ones still missing.
    public static final String[] PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE
    };

    // Set only in onLivePermissionGranted, just before liveManager is created; while it is false
    // the play button only shows a toast.
    public boolean permissionGranted;
    public View rootView;
    // Read from the intent in onCreate, and the screen finishes at once when it is absent, so most
    // methods read it without null checks.
    public LiveSetupModel setupModel;
    public SwipeableLayout swipeLayout;
    public Button closeLiveButton;
    public Button beautyButton;
    public Button playLiveButton;
    // Null until permissions are granted; created in onLivePermissionGranted from this activity,
    // rootView and setupModel.
    public LiveManager liveManager;
    // Optional second extra; when it is present, the play button creates the live through LiveApi
    // instead of creating an AV chat room directly.
    public LiveCreateRoomBean createRoomBean;
    // Created on the first non-null video frame and kept, so every later frame reuses the same
    // initialized instance.
    public VideoEffect videoEffect;
    // Size of the last frame seen; a change arms frameResetCounter. Both start at 0, so the first
    // frame always counts as a change.
    public int videoWidth;
    public int videoHeight;

    public LivingActivity() {
        this.permissionGranted = false;
    }

    // Called by CloseLiveCallback after each failed close. retryCount starts at 10 and is
    // decremented before the test, so failures one to nine retry (counts 9 down to 1) and the
    // tenth shows the toast instead. Each retry first pushes room info through updateRoomInfo2 and
    // then repeats closeLive with a fresh CloseLiveCallback, which may call back here again.
    public static void retryCloseLive(LivingActivity activity) {

        activity.retryCount--;
        if (activity.retryCount > 0) {
            LiveChatHelper.updateRoomInfo2(activity.setupModel, new LivingRequestCallback(activity));
            LiveApi.closeLive(activity.liveManager.liveService.liveData, new CloseLiveCallback(activity));
        } else {
            ToastUtil.show(activity, "关闭直播失败，请检查网络");
        }
    }

    @Override
    public void onAVRecordingCompletion(String s, String s1) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK || requestCode == 101) {
            // Request code 101 comes back from the overlay settings screen, which answers
            // cancelled whatever the user chose; the permission itself is checked, because the
            // user may return without granting.
            if (requestCode == 101) {
                if (Settings.canDrawOverlays(this)) {
                    resumeMainTask();
                } else {
                    ToastUtil.show(this, "您拒绝了悬浮窗权限，请到设置或手机管家开启权限");
                }
            } else if (requestCode == 20) {
                // Request code 20 returns text under EXTRA_TEXT, which is stored on liveManager
                // only once it exists, that is after permissions were granted.
                String text = data.getStringExtra("EXTRA_TEXT");
                if (liveManager != null) {
                    liveManager.inputText = text;
                }
            }
        }
    }

    @Subscribe
    @Keep
    public void onAgetnEvent(AgentActivity.ActivityResult result) {
        // Results arrive through the SharedHolder bus this screen registers with in onCreate;
        // events carrying any other subscribeCode are dropped.
        if (result.subscribeCode != 2020212321) return;
        Intent intent = new Intent();
        intent.setFlags(0x20000000);
        intent.setClass(this, LivingActivity.class);
        // Brings this screen back to the front, then replays the result into onActivityResult so
        // it is handled as if it had been delivered directly.
        startActivity(intent);
        onActivityResult(result.requestCode, result.resultCode, result.data);
    }

    @Override
    public void onAudioDeviceChanged(int i) {
        EDLog.e(LivingActivity.class, "onAudioDeviceChanged");
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame aVChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioMixingEvent(int i) {
        EDLog.e(LivingActivity.class, "onAudioMixingEvent");
    }

    @Override
    public void onAudioMixingProgressUpdated(long position, long total) {
    }

    @Override
    public void onAudioRecordingCompletion(String s) {
        EDLog.e(LivingActivity.class, "onAudioRecordingCompletion");
    }

    @Override
    public void onCallEstablished() {
        EDLog.e(LivingActivity.class, "onCallEstablished");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_live) {
            closeLive();
        }
        if (v.getId() == R.id.playLive) {
            if (permissionGranted) {
                // createRoomBean takes priority. Otherwise the AV chat room is created with a
                // CreateRoomListener bound to liveManager, which is non-null here because
                // permissionGranted is set in the same call that creates it.
                if (createRoomBean != null) {
                    LiveApi.createLive(createRoomBean, new CreateLiveCallback(this));
                } else if (setupModel != null) {
                    LiveManager manager = liveManager;
                    CreateRoomListener listener = new CreateRoomListener(manager, setupModel);
                    Context context = manager.context;
                    AVChatManager.getInstance().createRoom(setupModel.getLiveRoomId(), null,
                            new CreateRoomCallback(context, listener, setupModel));
                }
            } else {
                Toast.makeText(this, "您拒绝了权限，无法开启直播", Toast.LENGTH_SHORT).show();
            }
        }
        if (v.getId() == R.id.beauty) {
        }
    }

    @Override
    public void onConnectionTypeChanged(int i) {
        EDLog.e(LivingActivity.class, "onConnectionTypeChanged");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window and system UI flags are set before super.onCreate and setContentView, so the
        // screen starts full screen with navigation hidden and the keyboard kept closed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        Window _window = getWindow();
        WindowManager.LayoutParams params = _window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(option);
        super.onCreate(savedInstanceState);
        // Paired with the false call in onDestroy; it is registered before the setupModel check,
        // so it is also undone when the screen finishes early.
        AVChatManager.getInstance().observeAVChatState(this, true); //监听网易云信视频聊天
        this.setupModel = getIntent().getParcelableExtra("ACTIVITY_DATA_LIVE_SETUP_MODEL_KEY");
        // Read under a key that differs from the one above only in letter case; null unless the
        // caller supplied it.
        this.createRoomBean =
                getIntent().getParcelableExtra("activity_data_live_setup_model_key");
        // finish() does not return, so the screen returns here itself; later accesses assume a
        // non-null setupModel.
        if (this.setupModel == null) {
            finish();
            return;
        }

        rootView = LayoutInflater.from(this).inflate(R.layout.liveing_activity_layout, null);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(rootView);

        swipeLayout = (SwipeableLayout) findViewById(R.id.contentView);
        closeLiveButton = (Button) findViewById(R.id.close_live);
        playLiveButton = (Button) findViewById(R.id.playLive);
        beautyButton = (Button) findViewById(R.id.beauty);
        closeLiveButton.setOnClickListener(this);
        playLiveButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);

        // Request code 100 ties this request to the @OnMPermission handlers for 100 below; results
        // come back through onRequestPermissionsResult.
        PermissionHelper permissionHelper = PermissionHelper.with(this);
        permissionHelper.requestCode = 100;
        permissionHelper.permissions = PERMISSIONS;
        permissionHelper.request();

        // Swiping the layout closed ends the live (after confirmation) for role 1; other users try
        // to shrink into the floating window through resumeMainTask.
        swipeLayout.setOnLayoutCloseListener(() -> {
            if (setupModel.getSelfUserInfoModel().getRole() == 1) {
                closeLive();
            } else {
                resumeMainTask();
            }
        });

        // All three registrations below are undone in onDestroy.
        LoginManager.getInstance().statusObserver = liveListener;
        SharedHolder.instance.register(this);
        ServerApi.getInstance().registerObserver(serverObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServerApi.getInstance().registerObserver(serverObserver, false);
        SharedHolder h = SharedHolder.instance;
        h.unregister(this);

        // If the floating window is still attached, it is hidden and its pending room id is
        // cleared so that it no longer points at this room.
        if (FloatWindowManager.getInstance().attached) {
            FloatWindowManager.getInstance().hide(MyApp.appInstance);
            FloatWindowManager.getInstance().pendingRoomId = null;
        }

        if (liveManager != null) {
            liveManager.player.release();
        }

        // Room teardown runs only when the screen is exiting. Each SDK call has its own try, so a
        // failure, including a null setupModel after an early finish in onCreate, does not skip
        // the next step.
        if (isExiting()) {
            try {
                if (setupModel.getRoomLiveType() == 2
                        && setupModel.getSelfUserInfoModel().getRole() == 1) {
                    AVChatManager.getInstance().stopVideoPreview();
                }
            } catch (Exception e) {
            }
            try {
                AVChatManager.getInstance().leaveRoom2(setupModel.getLiveRoomId(), new LeaveRoomCallback());
            } catch (Exception e) {
            }
            try {
                AVChatManager.getInstance().disableRtc();
            } catch (Exception e) {
            }
            // After teardown, a kicked-out session is logged out and online-status observation is
            // registered again with a new UserStatusObserver.
            if (isKickedOut) {
                LoginManager.getInstance().logout("账号在其他设备登录");
                LoginManager loginManager = LoginManager.getInstance();
                NIMClient.getService(AuthServiceObserver.class)
                        .observeOnlineStatus(new UserStatusObserver(loginManager), true);
            }
        }

        // Preview is stopped again outside the exiting branch, so it also stops when the activity
        // is destroyed without exiting.
        try {
            AVChatManager.getInstance().stopVideoPreview();
        } catch (Exception exception) {
        }

        LoginManager.getInstance().statusObserver = null;
        AVChatManager.getInstance().observeAVChatState(this, false);
        if (liveManager != null) {
            if (liveManager.liveService.callback != null) {

                liveManager.liveService.callback = null;
            }

            if (liveManager.player.videoView != null) {
                NEVideoView.release();
            }
        }

        AppSessionManager.getInstance().clear();
        AppSessionManager.getInstance().clear();
        AppSessionManager.instance = null;
        // liveStatus is 1 while resumed, 2 after shrinking into the floating window in
        // resumeMainTask, and 3 once destroyed.
        MyApp.liveStatus = 3;
        ServerApi.reset();
    }

    @Override
    public void onDeviceEvent(int i, String s) {
        EDLog.e(LivingActivity.class, "onDeviceEvent");
    }

    @Override
    public void onDisconnectServer(int i) {
    }

    @Override
    public void onFirstVideoFrameAvailable(String s) {
        EDLog.e(LivingActivity.class, "onFirstVideoFrameAvailable");
    }

    @Override
    public void onFirstVideoFrameRendered(String s) {
        EDLog.e(LivingActivity.class, "onFirstVideoFrameRendered");
    }

    @Override
    public void onJoinedChannel(int i, String s, String s1, int i1) {
        EDLog.e(LivingActivity.class, "有人进入");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches super, so this screen can only be left through the
        // close button, the swipe listener or a finish call.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            System.out.println("按下了back键   onKeyDown()");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onLeaveChannel() {
        EDLog.e(LivingActivity.class, "onLeaveChannel");
    }

    @Override
    public void onLiveEvent(int i) {
        EDLog.e(LivingActivity.class, "onLiveEvent");
    }

    @OnMPermissionDenied(100)
    @Keep
    public void onLivePermissionDenied() {
        // Collects the entries of PERMISSIONS that are still not granted at this moment and names
        // them in the toast.
        Context context = PermissionFormatter.getContext(this);
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        String message = "您拒绝了权限" + PermissionFormatter.format(deniedPermissions) + "，无法开启直播";
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @OnMPermissionNeverAskAgain(100)
    @Keep
    public void onLivePermissionDeniedAsNeverAskAgain() {
        // Builds one toast. Permissions blocked for good are named as needing system settings, and
        // any that still allow a prompt are named as ones to grant next time.
        List<String> needShowRationalPermissions = PermissionHelper.getRationalePermissions(
                this, PERMISSIONS);
        List<String> neverAskAgainPermissions =
                PermissionHelper.getNeverAskAgainPermissions(this, PERMISSIONS);

        StringBuilder message = new StringBuilder();
        message.append("无法开启直播，请到系统设置页面开启权限");
        message.append(PermissionFormatter.format(neverAskAgainPermissions));
        if (needShowRationalPermissions != null
                && !needShowRationalPermissions.isEmpty()) {
            message.append(",下次询问请授予权限");
            message.append(PermissionFormatter.format(needShowRationalPermissions));
        }
        Toast.makeText(this, message.toString(), Toast.LENGTH_LONG).show();
    }

    @OnMPermissionGranted(100)
    @Keep
    public void onLivePermissionGranted() {
        System.out.print("LivingActivity---------" + setupModel.getRoomLiveType() + "------类型");
        permissionGranted = true;

        // The only place liveManager is assigned; it needs the rootView inflated in onCreate.
        liveManager = new LiveManager(this, rootView, setupModel);
        liveManager.viewHolder.loadingView.setVisibility(View.GONE);
        // In room type 2, role 1 gets the play and beauty buttons and a preview after 50 ms, but
        // the room is created only when play is pressed. Other roles start playback and join as
        // audience.
        if (setupModel.getRoomLiveType() == 2) {
            if (setupModel.getSelfUserInfoModel().getRole() == 1) {
                playLiveButton.setVisibility(View.VISIBLE);
                setBeautyButtonVisible(true);
                playLiveButton.setVisibility(View.VISIBLE);
                setBeautyButtonVisible(true);
                // The delay runs the preview after this callback returns. isExiting is checked
                // again because the screen may be closing by then.
                getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isExiting()) return;
                        liveManager.startPreview();
                    }
                }, 50L);
            } else {
                playLiveButton.setVisibility(View.GONE);
                setBeautyButtonVisible(false);
                // Skipped when the screen is already exiting, so a closing screen does not start
                // playback.
                if (isExiting()) return;
                liveManager.player.play();
                liveManager.joinAsAudience();
            }

        } else {
            playLiveButton.setVisibility(View.GONE);

            setBeautyButtonVisible(false);

            // In other room types, role 1 previews after 50 ms and then, 150 ms later (about 200
            // ms from now), creates the AV chat room without any button press. Other roles play
            // and join at once.
            if (setupModel.getSelfUserInfoModel().getRole() == 1) {
                getMainHandler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (isExiting()) return;
                        liveManager.startPreview();
                        getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LiveManager manager = liveManager;
                                LiveSetupModel model = setupModel;
                                CreateRoomListener listener = new CreateRoomListener(manager, model);
                                Context context = manager.context;
                                AVChatManager.getInstance().createRoom(model.getLiveRoomId(), null,
                                        new CreateRoomCallback(context, listener, model));
                            }
                        }, 150);
                    }
                }, 50L);
            } else {
                if (isExiting()) return;
                liveManager.player.play();
                liveManager.joinAsAudience();
            }

        }
    }

    @Override
    public void onLowStorageSpaceWarning(long l) {
        EDLog.e(LivingActivity.class, "onLowStorageSpaceWarning");
    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats aVChatNetworkStats) {
    }

    @Override
    public void onProtocolIncompatible(int i) {
        EDLog.e(LivingActivity.class, "onProtocolIncompatible");
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {
        EDLog.e(LivingActivity.class, "onReportSpeaker");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.liveStatus = 1;
        // Hides the floating window whenever this screen returns to the foreground, since the full
        // view is showing again.
        FloatWindowManager.getInstance().hide(MyApp.appInstance);
    }

    @Override
    public void onSessionStats(AVChatSessionStats aVChatSessionStats) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onTakeSnapshotResult(String s, boolean b, String s1) {
        EDLog.e(LivingActivity.class, "onTakeSnapshotResult");
    }

    @Override
    public void onUserJoined(String s) {
        EDLog.e(LivingActivity.class, "onUserJoined");
    }

    @Override
    public void onUserLeave(String account, int event) {
        EDLog.e(LivingActivity.class, "onUserLeave： s = " + account + "; i = " + event);
        // Only event -1 for an account other than the anchor user is handled; account must be
        // non-null because equals is called on it. The leaving user is removed from liveManager's
        // spectators, and a setMic call with value 1 is sent whose result SpectatorCallback
        // ignores. Nothing happens before liveManager exists.
        if ((event == -1) && !account.equals(setupModel.getAnchorUserInfoModel().getUserId())) {
            SpectatorModel model = new SpectatorModel();
            model.setUserId(account);
            if (liveManager != null) {
                liveManager.removeSpectator(model);
                LiveApi.setMic(setupModel, model, 1, new SpectatorCallback());
            }
        }
    }

    @Override
    public void onVideoFpsReported(String s, int i) {
        EDLog.e(LivingActivity.class, "onVideoFpsReported");
    }

    // Number of upcoming processed frames to drop after a resolution change; read and written
    // under the activity's monitor.
    public int frameResetCounter = 0;
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame data, boolean maybeDualInput) {
        if (data == null) {
            return true;
        }

        if (videoEffect == null) {
            EDLog.d("create Video Effect");
            videoEffect = VideoEffectFactory.getVCloudEffect();
            videoEffect.init(this, true, false);
            videoEffect.setBeautyLevel(5);//美白
            videoEffect.setFilterLevel(0.5f);//滤镜
        }
        // Because the stored size starts at 0, the first frame arms the counter with 2, but that
        // frame returns early while the filter is set up. The second and third frames are then
        // dropped, and conversion takes effect from the fourth.
        if (videoWidth != data.width || videoHeight != data.height) {
            videoWidth = data.width;
            videoHeight = data.height;
            synchronized (this) {
                frameResetCounter = 2;
            }
        }

        if (videoEffect != null) {
            videoEffect.addWaterMark(null, 0, 0);
            videoEffect.closeDynamicWaterMark(true);
            VideoEffect.DataFormat format = VideoEffect.DataFormat.NV21;
            // Source format 1 is read as YUV420 and anything else as NV21; the output is always
            // tagged 1 below, which matches this mapping.
            if (data.format == 1) {
                format = VideoEffect.DataFormat.YUV420;
            }

            byte[] rgba = videoEffect.filterBufferToRGBA(format, data.data, data.width, data.height);
            // The first frame to reach this point only sets the nature filter type and is passed
            // on unconverted.
            if (!filterInitialized) {
                filterInitialized = true;
                // 设置滤镜
                videoEffect.setFilterType(VideoEffect.FilterType.nature);
                return true;
            }
            VideoEffect.YUVData[] yuvDatas = videoEffect.TOYUV420(rgba, VideoEffect.DataFormat.RGBA, data.width, data.height,
                    data.rotation, 90, data.width, data.height, maybeDualInput, true);

            // skip frames right after a resolution change
            synchronized (this) {
                // The counter is decremented after the test: from 2, the checks see 2 and then 1
                // and drop two frames. At 0 and below frames pass, and the counter keeps going
                // negative.
                if (frameResetCounter-- > 0) {
                    return false;
                }
            }
            // The converted YUV is copied over the input buffer in place, which needs it to fit in
            // data.data. Width, height and length come from the converted image, and rotation is
            // reset to 0 after the frame's rotation was passed into the conversion.
            byte[] buffer = data.data;
            System.arraycopy(yuvDatas[0].data, 0, buffer, 0, yuvDatas[0].data.length);
            data.width = yuvDatas[0].width;
            data.height = yuvDatas[0].height;
            data.dataLen = yuvDatas[0].data.length;
            data.rotation = 0;
            // The mirrored second output is copied into data.dataMirror only when dual input is
            // on.
            if (maybeDualInput) {
                System.arraycopy(yuvDatas[1].data, 0, data.dataMirror, 0, yuvDatas[1].data.length);
            }
            data.dualInput = maybeDualInput;
            data.format = 1;
        }
        return true;
    }

    @Override
    public void onVideoFrameResolutionChanged(String s, int width, int height, int rotate) {
        EDLog.e(LivingActivity.class, "onVideoFrameResolutionChanged");
    }

    public boolean isClosing = false;

    public void closeLive() {
        // Role 1 must confirm in a dialog whose EndLiveConfirmListener carries the close on. Other
        // users leave the room right away, and any exception from leaveRoomDirectly is ignored.
        if (setupModel.getSelfUserInfoModel().getRole() == 1) {
            DialogUtils.showCustomConfirm(this, "确定要结束本次直播?", "结束", "取消", new EndLiveConfirmListener(this));
        } else {
            try {
                leaveRoomDirectly();
            } catch (Exception e) {
            }

            // 关闭页面
            if (liveManager == null) {
                releaseAndFinish();
                return;
            }

            // While pushing, stopLive gets a StopLiveCallback and this method does not finish the
            // screen itself; otherwise it stops and finishes immediately.
            if (liveManager.isPushing) {
                liveManager.stopLive(false, new StopLiveCallback(this));
            } else {
                liveManager.stopLive(false, null);
                releaseAndFinish();
            }
        }
    }

    // Installed as LoginManager's status observer in onCreate and removed in onDestroy.
    public final LivingKickOutObserver liveListener = new LivingKickOutObserver(this);
    // Read in onDestroy: when true, teardown ends with a logout carrying the other-device message.
    public boolean isKickedOut = false;

    public void setBeautyButtonVisible(boolean visible) {
        // The beauty button can be shown only in room type 2; in any other type it is hidden
        // whatever the argument.
        if (setupModel.getRoomLiveType() == 2) {
            if (visible) {
                beautyButton.setVisibility(View.VISIBLE);
            } else {
                beautyButton.setVisibility(View.GONE);
            }
        } else {
            beautyButton.setVisibility(View.GONE);
        }
    }

    public void resumeMainTask() {
        // Looks through up to 100 running tasks for one whose base activity is MainActivity, and
        // moves the first match to the front.
        ActivityManager am = (ActivityManager) MyApp.appInstance.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(100);
        boolean found = false;
        for (int i = 0; i < rt.size(); i++) {
            ActivityManager.RunningTaskInfo taskInfo = rt.get(i);
            if (taskInfo.baseActivity.getClassName().equals(MainActivity.class.getName())) {
                found = true;
                am.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
        // On success the live continues in the floating window: liveStatus becomes 2, and the
        // window gets the application context and this room's live id, which onDestroy clears if
        // the window is still attached. If no such task exists, nothing moves and only a toast is
        // shown.
        if (found) {
            MyApp.liveStatus = 2;
            FloatWindowManager.getInstance().show(MyApp.appInstance);
            FloatWindowManager.getInstance().context = getApplicationContext();
            FloatWindowManager.getInstance().pendingRoomId = setupModel.getLive_id();
        } else {
            ToastHelper.show("您的手机暂不支持收起哟╥﹏╥");
        }
    }

    // Retry budget used by retryCloseLive; it is never reset here, so it is shared by every close
    // attempt on this screen.
    public int retryCount = 10;

    // Registered with ServerApi in onCreate and unregistered in onDestroy.
    public final LivingObserver serverObserver = new LivingObserver(this);

    // Stops the manager's work and leaves the room before release() and finish(); when liveManager
    // is null, only release() and finish() run.
    public void releaseAndFinish() {
        if (liveManager != null) {
            liveManager.stopAll();
            liveManager.leaveRoom();
        }
        release();
        finish();
    }

    // Stays false until the first frame reaches the filter step, and that frame only sets the
    // filter type.
    public boolean filterInitialized = false;
}
