/*
 * Runs one audio or video call screen. The constructor binds the views, registers the click
 * handler and four observers, and starts a gift-list request and a user-info request. On the
 * caller side the call goes through initCallingView while ringing, then onCallAccepted, which
 * switches to the in-call layout and starts the Sm/chat/continue request. On the receiver side,
 * tapping answer runs acceptCall, which checks with the server before enabling RTC and accepting.
 * Every hang-up goes through hangUpCall. destroyRTC must run when the screen goes, because it
 * undoes the constructor's registrations and disables RTC.
 */
package com.obmetra.paradise.chat.avchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnonix.LifeActivity;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultModel;
import com.obmetra.paradise.call_utils.GlobalConfig;
import com.obmetra.paradise.chat.AVChatFinishActivity;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.obmetra.paradise.chat.avchat.widgets.AVChatSoundPlayer;
import com.obmetra.paradise.chat.bean.CookieBean;
import com.obmetra.paradise.chat.bean.CookieListBean;
import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import navigation.ProfileNavigator;
import image.ImageLoadHelper;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import chatview.AVChatViewHolder;
import loading.dialog.LoadingDialog;
import app.config.ApiUrls;
import okhttp3.Call;

public final class AVChatUI implements View.OnClickListener {
    public static int callVersion = 1;

    public int timeoutSeconds;
    public int waitSeconds;
    /**
     * continueTask re-sends the Sm/chat/continue request and timeoutTask hangs up. finishCall,
     * closeCall and destroyRTC remove both from the main-thread handler.
     */
    public TimeoutRunnable continueTask;
    public RetryRunnable timeoutTask;
    /**
     * callHandler, handler and uiHandler are one Handler instance, so removeCallbacks through any
     * of the three cancels a task posted through the others.
     */
    public Handler callHandler;

    public AVChatUIListener hostActivity;
    public Context context;
    public int chatState;
    /**
     * Holds an AVChatType int value and is always compared with AVChatType.VIDEO.getValue().
     */
    public int chatType;
    public boolean isReceiverSide;
    /**
     * Set true by onCallEstablished and back to false by finishCall and closeCall. The mute button
     * calls muteLocalAudio only while this is true.
     */
    public AtomicBoolean finishing;
    public boolean hangupRequested;
    /**
     * Keeps startFinishActivity to a single launch per instance, even when finishCall and
     * closeCall both run.
     */
    public boolean finishLaunched;
    public UserDetailInfo userDetail;
    public String accountId;
    public boolean callEnding;
    /**
     * True only after setRtcEnabled(true). setRtcEnabled(false) does nothing while it is false.
     */
    public boolean rtcEnabled;
    public boolean muted;
    /**
     * Set when muteLocalVideoIfNeeded muted the local video. muteLocalVideoByResume undoes only
     * that mute.
     */
    public boolean videoMutedByUs;
    public boolean videoEnabled;
    /**
     * Set by onCallAccepted. It decides whether a speaker tap reaches the engine and whether the
     * finish screen opens on hang-up. OnlineStatusObserver clears it before hanging up, so no
     * finish screen opens in that case.
     */
    public boolean inCall;
    public boolean speakerOn;
    public int timeoutCount;
    /**
     * Counts checkChat attempts in acceptCall. With the value starting at 1, requests go out at 1,
     * 2 and 3, and at 4 the call is given up.
     */
    public int retryCount;
    public List<CookieListBean> cookieList;
    public boolean cookieEnabled;
    public View centerView;
    public View bottomView;
    public View actionBar;
    public ImageView payIcon;
    public View containerView;

    public LinearLayout bottomLayout;
    public LinearLayout topLayout;
    public Button hangupButton;
    public Button answerButton;
    public TextView stateText;
    public LinearLayout videoTopLayout;
    public ImageView switchCameraIcon;
    public ImageView muteIcon;
    public ImageView speakerIcon;
    public ImageView hiddenIcon;
    public AVChatViewHolder viewHolder;
    public TextView timeText;
    public TextView userNameText;
    public LinearLayout bottomControls;
    public LinearLayout topControls;
    public LinearLayout sideControls;
    public RelativeLayout overlayLayout;

    public View rootView;

    public ImageView closeImage;
    public ImageView avatarImage;
    public TextView dialogTitleView;
    public Chronometer callTimer;


    public Observer<StatusCode> statusObserver;
    public StateListener dismissTask;
    public ChatEventObserver userInfoObserver;
    public GiftObserver giftObserver;
    public CallStateObserver callStateObserver;

    /**
     * Written by ChatEventObserver from user-info updates and shown in the cookie dialog. It stays
     * null until the first update arrives.
     */
    public String userGold;
    public TextView luckView;
    public TextView senderNameView;
    public ImageView giftImage;
    public TextView giftNameView;
    public TextView giftDescView;
    public View cookieAnimView;
    public CookieDialog giftDialog;

    public ImageView cookieImage;

    public LoadingDialog loadingDialog;

    public View topView;
    public AVChatParameters chatParameters;
    public AVChatCameraCapturer cameraCapturer;

    public Handler handler;
    public Handler uiHandler;
    /** Set once the call is connected. */
    public AtomicBoolean hasCallEstablish;

    /**
     * The call screen's controls over the activity's view: callType is the AVChatType value,
     * receiver is true on the side the call came in to.
     */
    public AVChatUI(AVChatActivity activity, View view, int callType, UserDetailInfo userInfo, boolean receiver) {
        this.hostActivity = activity;
        this.context = activity;
        this.chatType = callType;
        this.userDetail = userInfo;
        this.isReceiverSide = receiver;
        this.accountId = userInfo.getToUserid();
        // Also stored in the static ServerApi.currentRemoteAccount. destroyRTC does not reset it.
        ServerApi.currentRemoteAccount = accountId;
        this.finishing = new AtomicBoolean(false);
        this.hasCallEstablish = new AtomicBoolean(false);
        this.retryCount = 1;
        this.callHandler = this.handler = this.uiHandler = new Handler(Looper.getMainLooper());
        this.continueTask = new TimeoutRunnable(this);
        this.timeoutTask = new RetryRunnable(this);
        this.dismissTask = new StateListener(this);
        this.chatParameters = new AVChatParameters();
        // The speaker starts on for video calls and off for audio calls. onCallAccepted hands the
        // value to the engine.
        this.speakerOn = callType == AVChatType.VIDEO.getValue();
        this.cookieList = GiftService.getInstance().cookieList;

        containerView = view.findViewById(R.id.avchat_container);
        topView = view.findViewById(R.id.avchat_top);
        centerView = view.findViewById(R.id.avchat_center);
        bottomView = view.findViewById(R.id.avchat_bottom);
        actionBar = view.findViewById(R.id.avchat_action_bar);
        rootView = view.findViewById(R.id.avchat_audio_info);
        overlayLayout = view.findViewById(R.id.avchat_overlay);
        topLayout = view.findViewById(R.id.avchat_top_layout);
        videoTopLayout = view.findViewById(R.id.avchat_video_top);
        bottomLayout = view.findViewById(R.id.avchat_bottom_layout);
        bottomControls = view.findViewById(R.id.avchat_bottom_controls);
        topControls = view.findViewById(R.id.avchat_top_controls);
        sideControls = view.findViewById(R.id.avchat_side_controls);
        hangupButton = view.findViewById(R.id.bt_close_call);
        answerButton = view.findViewById(R.id.bt_receiver_call);
        stateText = view.findViewById(R.id.avchat_state);
        switchCameraIcon = view.findViewById(R.id.iv_switch_camera);
        muteIcon = view.findViewById(R.id.avchat_mute_icon);
        speakerIcon = view.findViewById(R.id.avchat_speaker_icon);
        hiddenIcon = view.findViewById(R.id.avchat_hidden_icon);
        payIcon = view.findViewById(R.id.avchat_pay_icon);
        timeText = view.findViewById(R.id.avchat_nickname);
        userNameText = view.findViewById(R.id.avchat_invite_text);
        cookieImage = view.findViewById(R.id.avchat_peer_avatar);
        dialogTitleView = view.findViewById(R.id.avchat_title);
        callTimer = view.findViewById(R.id.avchat_timer);
        avatarImage = view.findViewById(R.id.avchat_top_avatar);
        senderNameView = view.findViewById(R.id.avchat_top_name);
        cookieAnimView = view.findViewById(R.id.avchat_gift_banner);
        giftImage = view.findViewById(R.id.avchat_gift_sender_avatar);
        giftNameView = view.findViewById(R.id.avchat_gift_sender);
        giftDescView = view.findViewById(R.id.avchat_gift_desc);
        luckView = view.findViewById(R.id.avchat_gift_luck);
        closeImage = view.findViewById(R.id.avchat_gift_icon);
        viewHolder = new AVChatViewHolder(activity, view);

        // Each id must exist in the inflated layout, or setOnClickListener on the null result
        // throws.
        for (int id : new int[] {R.id.bt_close_call, R.id.iv_off_video, R.id.bt_receiver_call, R.id.iv_switch_camera,
                R.id.ll_video_mute, R.id.ll_video_spaker, R.id.ll_video_hidden, R.id.ll_send_cookie_video, R.id.ll_video_pay}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Only the side the call came in to can answer. The camera switch is shown only for video
        // calls.
        answerButton.setVisibility(receiver ? View.VISIBLE : View.GONE);
        switchCameraIcon.setVisibility(callType == AVChatType.VIDEO.getValue() ? View.VISIBLE : View.GONE);

        // Each registration here uses true and is paired with a false registration in destroyRTC.
        userInfoObserver = new ChatEventObserver(this);
        ServerApi.getUserObservable().registerObserver(userInfoObserver, true);
        giftObserver = new GiftObserver(this);
        GiftService.getInstance().observeGiftSend(giftObserver, true);
        statusObserver = new OnlineStatusObserver(this);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        callStateObserver = new CallStateObserver(this);
        ServerApi.getCallbackService().registerObserver(callStateObserver, true);
        // The gift list is handled by GiftListCallback and the user info by UserInfoLoadCallback.
        // Neither result is awaited here.
        OkHttpUtils.post().url(ApiUrls.giftListUrl()).build().execute(new GiftListCallback(this));
        ServerApi.request(new UserInfoLoadCallback(this));
    }

    /** The caller's dialling view: the other party's avatar and name while it rings there. */
    public void initCallingView(String account, AVChatType type) {
        accountId = account;
        containerView.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        centerView.setVisibility(View.VISIBLE);
        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        answerButton.setVisibility(View.GONE);
        ImageLoadHelper.displayAvatar(context, cookieImage, userDetail.getUserAvatar(), "!160");
        timeText.setText(userDetail.getNickName());
        // The waiting prompt is chosen by call type: the first string is for video, the second for
        // voice.
        userNameText.setText(type == AVChatType.VIDEO ? "正在等待对方接受视频邀请" : "正在等待对方接受语音邀请");
    }

    /** The call is connected: no more ringing, the controls act on the call. */
    public void onCallEstablished() {
        hasCallEstablish.set(true);
        // From here on the mute button acts on the engine and not only on the icon.
        finishing.set(true);
        AVChatSoundPlayer.instance().stop();
    }

    /**
     * The other party answered (the caller's side): the in-call views, and the calling side keeps
     * the call paid ("Sm/chat/continue") while it lasts.
     */
    public void onCallAccepted(String account, boolean isCaller) {
        inCall = true;
        // Applies the speaker and mute choices made while ringing. Before this point those taps
        // only changed the flags and icons.
        AVChatManager.getInstance().setSpeaker(speakerOn);
        AVChatManager.getInstance().muteLocalAudio(muted);
        centerView.setVisibility(View.GONE);
        bottomView.setVisibility(View.VISIBLE);
        bottomControls.setVisibility(View.GONE);
        actionBar.setVisibility(View.VISIBLE);
        topControls.setVisibility(View.VISIBLE);
        sideControls.setVisibility(View.VISIBLE);
        topView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.GONE);
        if (chatType == AVChatType.VIDEO.getValue()) {
            rootView.setVisibility(View.GONE);
            viewHolder.showRemoteVideo(account);
            senderNameView.setVisibility(View.VISIBLE);
            senderNameView.setText(StringUtils.nullToEmpty(userDetail.getNickName()));
        } else {
            rootView.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.GONE);
        }
        // Only the calling side starts the paid-continuation request. The account goes in as the
        // message, with isMe set to true.
        if (isCaller) {
            continueChat(account, true);
        }
    }

    /** The channel could not be joined: the call is given up. */
    public void leaveOnError() {
        hangUpCall();
    }

    /** The screen goes: its observers, tasks and the engine with it. */
    public void destroyRTC() {
        ServerApi.getUserObservable().registerObserver(userInfoObserver, false);
        GiftService.getInstance().observeGiftSend(giftObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        ServerApi.getCallbackService().registerObserver(callStateObserver, false);
        // Cancels the three tasks still pending on the shared handler, so none of them runs
        // against a closed screen.
        handler.removeCallbacks(continueTask);
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(dismissTask);
        setRtcEnabled(false);
        AVChatSoundPlayer.instance().stop();
    }

    /** Back in front: the local video this screen muted when it went to the background comes back. */
    public void muteLocalVideoByResume() {
        // Unmutes only when this class did the muting and videoEnabled is false. The flag is
        // cleared either way, so a second resume does nothing.
        if (videoMutedByUs && !videoEnabled) {
            AVChatManager.getInstance().muteLocalVideo(false);
        }
        videoMutedByUs = false;
    }

    public void muteLocalVideoByRestart() {
        muteLocalVideoByResume();
    }

    /**
     * Instance form of the static showCookieAnim below.
     */
    public void showCookieAnim(String url, String userName, CookieBean data) {
        showCookieAnim(this, url, userName, data);
    }

    /**
     * Instance form of the static sendHangupNotification below.
     */
    public void sendHangupNotification(String content) {
        sendHangupNotification(this, content);
    }


    /**
     * Receiver's answer path. It posts Sm/chat/checkChat for the target user and conversation. A
     * true result records the dial with type 1, stops ringing, enables RTC and calls accept2 on
     * chatId. A false result hangs up with a toast. Network errors retry, as traced at retryCount.
     */
    public void acceptCall(long chatId) {
        if (retryCount <= 3) {
            OkHttpUtils.post().url(ApiUrls.apiHost + "Sm/chat/checkChat")
                    .addParams("target_uid", userDetail.getToUserid()).addParams("conversation_id", userDetail.getConversation_id() + "")
                    .build().execute(new CallRequestCallback(this) {
                @Override
                public void onError(Call e, Exception exception) {
                    // Only a non-null exception retries. A null exception leaves the call waiting,
                    // with no further request.
                    if (exception != null) {
                        retryCount++;
                        acceptCall(chatId);
                    }
                }

                @Override
                public void onResponse(Object response) {
                    ResultModel object = (ResultModel) ((BaseModel) response).getP();
                    // Any response resets the counter, so a later answer attempt again gets three
                    // requests.
                    retryCount = 1;
                    if (object.getResult()) {
                        OkHttpUtils.post().url(ApiUrls.apiHost + "sm/chat/recordDial")
                                .addParams("c_id", StringUtils.nullToEmpty(userDetail.getConversation_id() + "")).addParams("type", "1")
                                .build().execute(new EmptyCookieCallback());
                        AVChatSoundPlayer.getInstance().stop();
                        EDLog.isInMainThread(AVChatUI.class, "receiverInComingCall");
                        // RTC is set up before accept2, and for video this includes the capturer
                        // and the preview.
                        setRtcEnabled(true);
                        AVChatManager.getInstance().accept2(chatId, new ChatStartCallback(this));
                    } else {
                        hangUpCall();
                        com.google.android.gms.common.internal.ToastHelper.show("对方异常，无法接听电话");
                    }
                }
            });
        } else {
            retryCount = 1;
            hangUpCall();
            com.google.android.gms.common.internal.ToastHelper.show("您当前网络不稳定");
        }
    }

    /**
     * Records the dial with type 0 and ignores the reply, shows a loading dialog, then asks
     * hangUp2 to end userDetail's chat. On success the dialog closes and finishCall runs, which
     * may open the finish screen. On failure or exception only the activity is finished, so no
     * finish screen opens.
     */
    public void hangUpCall() {
        OkHttpUtils.post().url(ApiUrls.apiHost + "sm/chat/recordDial")
                .addParams("c_id", userDetail.getConversation_id() + "").addParams("type", "0")
                .build().execute(new Callback() {
            @Override
            public void onError(Call e, Exception exception) {
            }

            @Override
            public void onResponse(Object response) {
            }
        });
        // A new dialog is created on each call, and the callbacks dismiss whichever instance is
        // current.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        AVChatManager.getInstance().hangUp2(userDetail.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                loadingDialog.dismiss();
                finishCall();
            }

            @Override
            public void onFailed(int i) {
                EDLog.i("AVChatUI", "hangup code =" + i);
                loadingDialog.dismiss();
                ((Activity) context).finish();
            }

            @Override
            public void onException(Throwable throwable) {
                EDLog.i("AVChatUI", "hangup throwable =" + throwable);
                loadingDialog.dismiss();
                ((Activity) context).finish();
            }
        });
        // RTC is disabled and the sound stopped right away, without waiting for the hangUp2
        // callback.
        setRtcEnabled(false);
        AVChatSoundPlayer.getInstance().stop();
    }

    /**
     * Cancels both call tasks, finishes the host activity and resets finishing. The finish screen
     * opens only if the call had been accepted.
     */
    public void finishCall() {
        try {
            callHandler.removeCallbacks(continueTask);
            callHandler.removeCallbacks(timeoutTask);
        } catch (Exception e1) {
        }
        ((AVChatActivity) hostActivity).finish();
        finishing.set(false);
        if (inCall) {
            startFinishActivity();
        }
    }

    /**
     * Does the same steps as finishCall.
     */
    public void closeCall() {
        try {
            callHandler.removeCallbacks(continueTask);
            callHandler.removeCallbacks(timeoutTask);
        } catch (Exception e1) {
        }
        ((AVChatActivity) hostActivity).finish();
        finishing.set(false);

        if (inCall) {
            startFinishActivity();
        }
    }

    /**
     * Passes the user detail and the receiver flag to AVChatFinishActivity under the keys
     * key_userinfo and key_is_receiver.
     */
    public void startFinishActivity() {
        if (finishLaunched) {
            return;
        }
        finishLaunched = true;
        Intent intent = new Intent(context, AVChatFinishActivity.class);
        intent.putExtra("key_userinfo", userDetail);
        intent.putExtra("key_is_receiver", isReceiverSide);
        context.startActivity(intent);
    }


    public void showRemoteRender(String account) {
        viewHolder.renderAccount = account;
        // The user's own account gets the local preview, and any other account gets that peer's
        // remote stream, in the same render view.
        if (ServerApi.getMyAccount().equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(viewHolder.renderView, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, viewHolder.renderView, false, 2);
        }

        // A View can have only one parent, so the render view is detached before it is added
        // again. Otherwise addView throws IllegalStateException.
        if (viewHolder.renderView.getParent() != null) {
            ((ViewGroup) viewHolder.renderView.getParent()).removeView(viewHolder.renderView);
        }

        viewHolder.renderContainer.addView(viewHolder.renderView);
        // Keeps the video surface drawn above the window's other views.
        viewHolder.renderView.setZOrderOnTop(true);
        viewHolder.renderView.setZOrderMediaOverlay(true);
        viewHolder.renderContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Posts target_uid and c_id to Sm/chat/continue, and AVContinueCallback receives isMe and
     * message. Nothing is sent when userDetail is null or its call_type equals
     * GlobalConfig.call_type_one.
     */
    public void continueChat(String message, boolean isMe) {
        if (userDetail != null) {
            if (StringUtils.nullToEmpty(userDetail.getCall_type()).equals(GlobalConfig.call_type_one)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("target_uid", this.accountId);
            params.put("c_id", userDetail.getConversation_id() + "");
            OkHttpUtils.post().url(ApiUrls.apiHost + "Sm/chat/continue").params(params)
                    .build().execute(new AVContinueCallback(this, isMe, message));
        }
    }

    /**
     * Either condition mutes the local video if it is not already muted, and marks the mute as
     * this class's so that muteLocalVideoByResume restores it.
     */
    public void muteLocalVideoIfNeeded(boolean isOffHook) {
        if (isOffHook && !AVChatManager.getInstance().isLocalVideoMuted()) {
            AVChatManager.getInstance().muteLocalVideo(true);
            videoMutedByUs = true;
        }

        if (videoEnabled && !AVChatManager.getInstance().isLocalVideoMuted()) {
            AVChatManager.getInstance().muteLocalVideo(true);
            videoMutedByUs = true;
        }
    }

    public void startTimer(long endTime) {
        callTimer.setVisibility(View.VISIBLE);
        // Chronometer counts from its base on the SystemClock.elapsedRealtime timebase, so endTime
        // must be on that clock.
        callTimer.setBase(endTime);
        callTimer.start();
    }

    public void setRtcEnabled(boolean enabled) {
        // Enabling for video creates the camera capturer once, applies chatParameters, enables
        // video and starts the preview. Enabling for audio only enables RTC.
        if (enabled) {
            if (chatType == AVChatType.VIDEO.getValue()) {
                AVChatManager.getInstance().enableRtc();
                if (cameraCapturer == null) {
                    cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
                    AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
                }
                AVChatManager.getInstance().setParameters(chatParameters);
                AVChatManager.getInstance().enableVideo();
                AVChatManager.getInstance().startVideoPreview();
            } else {
                AVChatManager.getInstance().enableRtc();
            }
            rtcEnabled = true;
        } else {
            // Disabling is skipped if RTC was never enabled. If disabling throws, the exception is
            // swallowed and rtcEnabled stays true, so a later call tries again.
            if (rtcEnabled) {
                try {
                    if (chatType == AVChatType.VIDEO.getValue()) {
                        AVChatManager.getInstance().disableVideo();
                        AVChatManager.getInstance().disableRtc();
                    } else {
                        AVChatManager.getInstance().disableRtc();
                    }
                    rtcEnabled = false;
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close_call:
                hangUpCall();
                break;
            case R.id.iv_off_video:
                hangUpCall();
                break;
            case R.id.bt_receiver_call: {
                long chatId = userDetail.getChatId();
                // Resets the counter so each tap on answer gets a fresh three attempts.
                retryCount = 1;
                acceptCall(chatId);
                break;
            }
            case R.id.iv_switch_camera:
                if (cameraCapturer == null) {
                    // The capturer is created lazily if RTC setup has not made one yet.
                    cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
                    AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
                }
                cameraCapturer.switchCamera();
                break;
            case R.id.ll_video_mute:
                // Before the call is connected only the icon state changes
                if (!finishing.get()) {
                    if (muted) {
                        muted = false;
                        muteIcon.setImageResource(R.drawable.video_chat_mute);
                    } else {
                        muted = true;
                        muteIcon.setImageResource(R.drawable.video_chat_mute_on);
                    }
                } else {
                    // After connection the flag flips and the new state goes to muteLocalAudio at
                    // once.
                    if (muted) {
                        muteIcon.setImageResource(R.drawable.video_chat_mute);
                        muted = false;
                    } else {
                        muteIcon.setImageResource(R.drawable.video_chat_mute_on);
                        muted = true;
                    }
                    AVChatManager.getInstance().muteLocalAudio(muted);
                }
                break;
            case R.id.ll_video_spaker:
                speakerOn = !speakerOn;
                if (speakerOn) {
                    speakerIcon.setImageResource(R.drawable.video_chat_speaker);
                } else {
                    speakerIcon.setImageResource(R.drawable.video_chat_speaker_off);
                }
                // The icon always follows the flag, but the engine is told only in a call.
                // Otherwise onCallAccepted applies the flag later.
                if (inCall) {
                    AVChatManager.getInstance().setSpeaker(speakerOn);
                }
                break;
            case R.id.ll_video_hidden:
                ServerApi.post(new HiddenVideoToggleCallback(this));
                break;
            case R.id.ll_send_cookie_video:
                // The dialog gets the current gold and the gift list, and an empty string when no
                // user-info update has arrived.
                CookieDialog.showCookieDialog(context, cookieEnabled, StringUtils.nullToEmpty(userGold),
                        new ChatButtonClickListener(this), cookieList,
                        new CookieActionHandler(this), false, false, false);
                break;
            case R.id.ll_video_pay:
                ProfileNavigator.openPay(context);
                break;
            default:
                break;
        }
    }


    /**
     * Shows the gift banner: the sender's avatar (skipped if the activity is destroyed), the
     * sender's name, the gift name, and a luck line. The banner's fade is handed to
     * FadeAnimationListener.
     */
    public static void showCookieAnim(AVChatUI ui, String url, String userName, CookieBean data) {
        Context context = ui.context;
        if (context != null) {
            // A LifeActivity is checked with isPageDestroyed, and any other Activity with
            // isDestroyed.
            if (context instanceof LifeActivity) {
                if (!((LifeActivity) context).isPageDestroyed()) {
                    ImageLoadHelper.displayAvatar(context, ui.giftImage, url, "!160");
                }
            } else if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                ImageLoadHelper.displayAvatar(context, ui.giftImage, url, "!160");
            }
        }
        Animation cookieAnim = AnimationUtils.loadAnimation(context, R.anim.send_cookie_anim);

        ui.cookieAnimView.setVisibility(View.VISIBLE);
        ui.cookieAnimView.startAnimation(cookieAnim);
        ui.giftNameView.setText(userName);

        ServerApi.getResources(new GiftIconLoadCallback(ui, data));
        ui.giftDescView.setText("送出" + data.getData().getContent().getGift_name());
        ui.luckView.setText("恭喜" + userName + "中得" + data.getData().getContent().getLuck() + "乐币");

        // The luck line shows only for a positive amount. For example, luck 5 shows it and luck 0
        // hides it.
        if (data.getData().getContent().getLuck() > 0) {
            ui.luckView.setVisibility(View.VISIBLE);
        } else {
            ui.luckView.setVisibility(View.GONE);
        }
        cookieAnim.setAnimationListener(new FadeAnimationListener(ui));
    }


    /**
     * AVChatActivity is passed in as this type and stored as hostActivity.
     */
    public interface AVChatUIListener {
        void onCallEstablished();

        void refreshCallView(int status);
    }

    /**
     * Sends the text as a P2P custom notification to the peer account. The notification goes only
     * to the peer while online, with no unread count and no push. The content then goes to
     * CookieUserInfoCallback with true and no sender account.
     */
    public static void sendHangupNotification(AVChatUI chatUI, String content) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(chatUI.accountId);
        notification.setSessionType(SessionTypeEnum.P2P);
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enableUnreadCount = false;
        config.enablePush = false;
        config.enablePushNick = false;
        notification.setConfig(config);
        notification.setSendToOnlineUserOnly(true);
        notification.setContent(content);
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        ServerApi.post(new CookieUserInfoCallback(chatUI, true, content, null));
    }
}
