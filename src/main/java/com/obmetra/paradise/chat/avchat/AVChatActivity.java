/*
 * Runs the one-to-one audio or video call screen, either for a call it places or for an incoming
 * call waiting to be answered. The content view is built in initCallView from the launching
 * intent. That method creates an AVChatUI holding the call views and controls, and the activity
 * then drives it from call SDK callbacks and observer lambdas. onCreate registers every observer
 * through observeCallEvents(true), and onDestroy removes them with observeCallEvents(false).
 * Activity lifecycle callbacks are forwarded to chatUI so it can mute or restore local video.
 */
package com.obmetra.paradise.chat.avchat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.call_utils.GlobalConfig;
import com.obmetra.paradise.chat.avchat.receiver.PhoneCallStateObserver;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.obmetra.paradise.chat.avchat.widgets.AVChatSoundPlayer;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;

import image.ImageLoadHelper;

import java.util.List;
import java.util.Map;

import app.system.ApnConstants;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 音视频主界面
 */
public class AVChatActivity extends BaseActivity implements AVChatUI.AVChatUIListener, AVChatStateObserver, EasyPermissions.PermissionCallbacks {
    // constant
    public static final int NO_SOURCE = 0;

    // data
    public String account;
    /**
     * Read from the intent extra key_in_calling. True selects the incoming-call layout in
     * initCallView, and false selects the branch that checks the network and places the outgoing
     * call.
     */
    public boolean inCalling = false; // 是否在通话中
    public View rootView;

    /**
     * Details of the other party. They come from the parcelable extra for source 1 or from the
     * JSON extra of callData for source 0. Their chat id is what hangUpObserver compares against.
     */
    public UserDetailInfo userInfo;
    /**
     * Integer value of an AVChatType. It is compared with AUDIO and VIDEO values and converted
     * back with AVChatType.typeOfValue.
     */
    public int callType;
    public boolean fromCallConfig;
    /**
     * Only assigned for source 0; for source 1 it keeps its previous value, which is null on the
     * first pass.
     */
    public AVChatData callData;

    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(false, false, false, false, false, false);
    }

    /**
     * Assigned in initCallView and replaced by a new AVChatUI each time refreshCallView runs. It
     * is null before that, so onResume, onRestart and onPause check for null before using it.
     */
    public AVChatUI chatUI;


    public final CustomNotifObserver callStateObserver = new CustomNotifObserver(this);
    public final ControlEventObserver controlObserver = new ControlEventObserver(this);

    /**
     * Always stops the current sound first. Agree marks the call established and starts the timer,
     * busy plays the busy tone and closes the activity, and reject plays the reject tone and lets
     * chatUI finish the call. Any other ack event only stops the sound.
     */
    public final Observer<AVChatCalleeAckEvent> calleeAckObserver = (Observer<AVChatCalleeAckEvent>) (AVChatCalleeAckEvent ackInfo) -> {
        AVChatSoundPlayer.instance().stop();

        if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) { // 对方接听
            chatUI.hasCallEstablish.set(true);
            chatUI.onCallEstablished();
            chatUI.onCallAccepted(account, true);
            // elapsedRealtime is monotonic, so changing the device clock during the call does not
            // change the measured duration.
            chatUI.startTimer(SystemClock.elapsedRealtime());
        } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY);
            ToastHelper.show("对方正在忙");
            finish();
        } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_REJECT);
            chatUI.finishCall();
            ToastHelper.show("对方正在忙");
        }
    };

    @Override
    public final void beforeViewInit() {

    }

    @Override
    public final void afterViewInit() {

    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_av_chat, null);
    }

    @Override
    public void initView(View view) {
        rootView = view;
        view.setBackgroundResource(R.drawable.avchat_call_bg);
        // Keeps the display awake for as long as this window is visible, so the screen does not
        // sleep during a call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initCallView(view);
    }

    /**
     * Source 1 means the intent came from startAVChat and carries account, type and user info as
     * separate extras. Source 0 means a serialized AVChatData under key_call_config. Any other
     * value, including the default -1, leaves account, userInfo and callType as they were.
     */
    public final void initCallView(View view) {
        int source = getIntent().getIntExtra("key_source", -1);
        inCalling = getIntent().getBooleanExtra("key_in_calling", false);
        if (source ==1) {
            String nickName = getIntent().getStringExtra("key_nickname");
            account = getIntent().getStringExtra("key_avchat_account");
            callType = getIntent().getIntExtra("key_call_type", 0);
            userInfo = getIntent().getParcelableExtra("key_user_info");
            fromCallConfig = false;
        } else if (source == 0) {
            callData = (AVChatData) getIntent().getSerializableExtra("key_call_config");
            account = callData.getAccount();
            String extra = callData.getExtra();
            // The call's extra string must be JSON for UserDetailInfo. The chat id is copied from
            // callData afterwards so that hang-up events for this call can be matched.
            userInfo = GsonTools.getInstance().fromJson(extra, UserDetailInfo.class);
            userInfo.setChatId(callData.getChatId());
            String nickName = userInfo.getNickName();
            callType = callData.getChatType().getValue();
            fromCallConfig = true;
        }
        // Runs for both sources, so in the incoming branch chatUI.accountId ends up equal to
        // account.
        userInfo.setToUserid(account);

        AVChatUI avChatUI = new AVChatUI(this, view, callType, userInfo, fromCallConfig);
        chatUI = avChatUI;
        // Incoming layout. Later setVisibility calls win, so bottomView ends VISIBLE while its
        // bottomControls and the action bar stay INVISIBLE.
        if (inCalling) {
            chatUI.containerView.setVisibility(View.VISIBLE);
            chatUI.topView.setVisibility(View.GONE);
            chatUI.bottomView.setVisibility(View.GONE);
            chatUI.centerView.setVisibility(View.VISIBLE);
            chatUI.rootView.setVisibility(View.VISIBLE);
            chatUI.bottomView.setVisibility(View.VISIBLE);
            chatUI.bottomControls.setVisibility(View.INVISIBLE);
            chatUI.actionBar.setVisibility(View.INVISIBLE);
            chatUI.topControls.setVisibility(View.VISIBLE);
            chatUI.sideControls.setVisibility(View.VISIBLE);
            chatUI.muted = false;
            ((AnimationDrawable) chatUI.overlayLayout.getBackground()).start();

            //设置用户头像
            ImageLoadHelper.displayAvatar(this, chatUI.cookieImage, userInfo.getUserAvatar(), "!160");

            chatUI.accountId = userInfo.getToUserid();
            chatUI.timeText.setText(userInfo.getNickName());
            chatUI.dialogTitleView.setVisibility(View.GONE);

            // Audio calls hide the pay icon and start with the speaker off; every other type is
            // treated as video with the speaker on. The speaker icon below is then picked from
            // speakerOn.
            if (callType == AVChatType.AUDIO.getValue()) {
                chatUI.payIcon.setVisibility(View.GONE);
                chatUI.userNameText.setText("邀请你语音聊天");
                chatUI.speakerOn = false;

            } else {
                chatUI.speakerOn = true;
                chatUI.userNameText.setText("邀请你视频聊天");
            }

            if (chatUI.speakerOn) {
                chatUI.speakerIcon.setImageResource(R.drawable.video_chat_speaker);
            } else {
                chatUI.speakerIcon.setImageResource(R.drawable.video_chat_speaker_off);
            }
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
        } else {
            //检测网络
            int miniSDKVersion = ApnConstants.DEFAULT_VALUE;
            NetworkInfo activeNetInfo = null;
            // Any exception while getting the connectivity service leaves activeNetInfo null,
            // which the check below treats the same as having no network.
            try {
                ConnectivityManager connectionManager = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                activeNetInfo = connectionManager.getActiveNetworkInfo();
            } catch (Exception e) {
                // ignore the exception
            }
            // With no active or available network the outgoing call is not started; the toast is
            // shown and the screen closes.
            if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                ToastHelper.show("网落链接失败");
                finish();
            } else {
                // Shows the calling view and plays the connecting tone before the user info
                // request. The new UserDetailInfo and AVChatNotifyOption are handed to
                // CallUserInfoCallback along with the UI, account and call type.
                avChatUI.initCallingView(account, AVChatType.typeOfValue(callType));
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);

                AVChatNotifyOption notifyOption = new AVChatNotifyOption();
                UserDetailInfo callUserInfo = new UserDetailInfo();
                ServerApi.loadUserInfo(new CallUserInfoCallback(avChatUI, callUserInfo, notifyOption, account, AVChatType.typeOfValue(callType)));

            }
        }

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * Passing true registers every listener and passing false removes them. The observers are
     * final fields, so the false call receives the same instances that the true call added.
     */
    public final void observeCallEvents(boolean observer) {
        ServerApi.getCallbackService().registerObserver(callStateObserver, observer);

        //监听音视频接口音视频
        AVChatManager.getInstance().observeAVChatState(this, observer);

        // 监听被叫响应
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, observer);

        // 监听对方挂断
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, observer);

        // 监听其它客户端协商的结果事件
        AVChatManager.getInstance().observeControlNotification(controlObserver, observer);

        // 监听来电状态
        PhoneCallStateObserver.getInstance().observeSipModePhoneCallState(phoneStateObserver, observer);
    }

    /**
     * Ignores hang-ups whose chat id differs from userInfo's, so only the current call is ended.
     * It also stops any playing sound.
     */
    public final Observer<AVChatCommonEvent> hangUpObserver = (Observer<AVChatCommonEvent>) event -> {
        // 对方拒绝或挂断 || 自己已在 || 通话过程中对方挂断
        if (event.getChatId() == userInfo.getChatId()) {
            AVChatSoundPlayer.instance().stop();
            chatUI.finishCall();
            if (inCalling) {

            }
        }
    };

    /**
     * Any reported phone state change ends the call; the callState value itself is not checked.
     */
    public final Observer<Integer> phoneStateObserver = (Observer<Integer>) (Integer callState) -> {
        AVChatSoundPlayer.instance().stop();
        chatUI.finishCall();
    };

    @Override
    public final void onCallEstablished() {
        // Remote rendering is only set up for video calls, using the account that ServerApi
        // reports as current. The established flag is set for both types.
        if (callType == AVChatType.VIDEO.getValue()) {
            chatUI.showRemoteRender(ServerApi.getCurrentRemoteAccount());
        }

        chatUI.hasCallEstablish.set(true);
    }

    @Override
    public final void onConnectionTypeChanged(int netType) {

    }

    @Override
    public final void onDisconnectServer(int event) {

    }

    @Override
    public final void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {

    }

    /**
     * 200 only logs success. Timeout 101, auth failure 401, invalid channel 417 and any other code
     * each show a toast and then leave through chatUI.leaveOnError; for example, 500 falls into
     * the last branch.
     */
    @Override
    public final void onJoinedChannel(int code, String audioFile, String videoFile, int i) {
        EDLog.i("AVChatActivity", "result code->" + code);
        if (code == 200) {
            Log.d("AVChatActivity", "onConnectServer success");
        } else if (code == 101) {//网络超时
            ToastHelper.show("链接超时");
            chatUI.leaveOnError();
        } else if (code == 401) {//验证失败
            ToastHelper.show("验证失败");
            chatUI.leaveOnError();
        } else if (code == 417) {//无效的channelId
            ToastHelper.show("无效的channelId");
            chatUI.leaveOnError();
        } else {
            ToastHelper.show("连接服务器错误，直接退出");
            chatUI.leaveOnError();
        }
    }

    @Override
    public final void onLeaveChannel() {

    }

    /**
     * 会议中加入一个人
     */
    @Override
    public final void onUserJoined(String account) {
        // Only video calls attach the joined account's remote video, but the call timer starts for
        // audio and video alike.
        if (callType == AVChatType.VIDEO.getValue()) {
            chatUI.viewHolder.showRemoteVideo(account);
        }

        chatUI.startTimer(SystemClock.elapsedRealtime());

    }

    @Override
    public final void onUserLeave(String account, int event) {
        // Ends the call for any user and any leave event code.
        chatUI.finishCall();
    }

    @Override
    public final void onProtocolIncompatible(int status) {

    }

    @Override
    public final void onDeviceEvent(int code, String desc) {

    }

    @Override
    public final void onLowStorageSpaceWarning(long availableSize) {

    }

    @Override
    public final void onFirstVideoFrameAvailable(String userId) {

    }

    @Override
    public final void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public final void onFirstVideoFrameRendered(String userId) {

    }

    @Override
    public final void onVideoFrameResolutionChanged(String userID, int width, int height, int rotate) {

    }

    @Override
    public final boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }

    @Override
    public final boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }

    @Override
    public final void onAudioMixingEvent(int event) {

    }

    @Override
    public final void onAudioRecordingCompletion(String filePath) {

    }

    @Override
    public final void onLiveEvent(int status) {

    }

    @Override
    public final void onAVRecordingCompletion(String s, String s1) {

    }

    @Override
    public final void onTakeSnapshotResult(String account, boolean success, String file) {

    }

    @Override
    public final void onSessionStats(AVChatSessionStats sessionStats) {

    }

    @Override
    public final void onAudioDeviceChanged(int device) {

    }

    /**
     * The empty body makes the back key do nothing, so it cannot dismiss an incoming call screen.
     */
    @Override
    public final void onBackPressed() {
        // 覆写该方法，为了防止在来电时按返回键把UI给关闭了
    }

    @Override
    public final void finish() {
        super.finish();
    }


    @Override
    public final void onAudioMixingProgressUpdated(long currentPosition, long totalDuration) {

    }

    @Override
    public final void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it and the fullscreen flag
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; the same observers are removed in onDestroy.
        observeCallEvents(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unlike the other lifecycle methods, this call does not check chatUI for null.
        chatUI.destroyRTC();
        if (CookieDialog.bottomNumView != null) {
            // Clears the static view reference so the static field no longer points into this
            // destroyed screen.
            CookieDialog.bottomNumView = null;
        }
        ServerApi.getCallbackService().registerObserver(callStateObserver, false);
        observeCallEvents(false);

        if (CookieDialog.bottomNumView != null) {
            CookieDialog.bottomNumView = null;
        }

    }

    @Override
    public final void refreshCallView(int status) {
        // The status argument is not used; the whole call view is rebuilt from the same launching
        // intent, and chatUI is replaced.
        initCallView(rootView);
    }


    @Override
    public final void onStop() {
        super.onStop();
        // onStop passes true while onPause passes false; how the flag is used is decided inside
        // chatUI.
        chatUI.muteLocalVideoIfNeeded(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (chatUI == null) {
            return;
        }
        chatUI.muteLocalVideoByResume();
    }


    @Override
    public final void onRestart() {
        super.onRestart();
        if (chatUI == null) {
            return;
        }
        chatUI.muteLocalVideoByRestart();
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (chatUI == null) {
            return;
        }
        chatUI.muteLocalVideoIfNeeded(false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }


    /**
     * Entry point for placing a call. It refuses with a toast while the phone is not IDLE or
     * MyApp.inCall is set. A null userInfo skips the call_type setting and is still put into the
     * intent.
     */
    public static void startAVChat(Context context, String account, int callType, UserDetailInfo userInfo) {
        if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE || MyApp.inCall) {
            ToastHelper.show("直播中无法拨打电话。");
            return;
        }
        if(userInfo!=null){
            // call_type on the user info follows GlobalConfig.switch_type: true selects
            // call_type_one and false selects call_type_zero.
            if(GlobalConfig.switch_type){
                userInfo.setCall_type(GlobalConfig.call_type_one);
            }else {
                userInfo.setCall_type(GlobalConfig.call_type_zero);
            }

        }
        Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        intent.putExtra("key_avchat_account", account);
        intent.putExtra("key_call_type", callType);
        // Source 1 together with key_in_calling false sends initCallView into the outgoing branch,
        // which checks the network before dialing.
        intent.putExtra("key_source", 1); // 主动发起聊天
        intent.putExtra("key_in_calling", false);
        intent.putExtra("key_user_info", userInfo);
        context.startActivity(intent);
    }


}
