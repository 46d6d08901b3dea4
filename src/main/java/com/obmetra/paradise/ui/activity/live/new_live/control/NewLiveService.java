/*
 * Drives a live chat-room session over the NIM SDK. It enters the room, keeps the room's observers
 * registered, refreshes room info on a timer, and turns member and link-micro events into calls on
 * liveView. The five observer fields are handed to the SDK together by observeChatRoomEvents, so
 * registering and unregistering always cover the same set. enterChatRoom2 starts the session, and
 * its success callback fills setupModel and the shared SpectatorListManager. release tears down
 * the manager, timer and observers once. The static helpers take the service as a parameter so the
 * separate observer classes can share them.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.CustomNotifRootTemp;
import com.obmetra.paradise.bean.live.LinkMicroModel;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.server.live_service.FloatWindowManager;
import com.obmetra.paradise.server.live_service.SpectatorListManager;
import com.obmetra.paradise.ui.activity.live.new_live.NewLivingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public final class NewLiveService implements app.live.control.LiveControlView {
    /**
     * Created on the first successful entry; release cancels it and sets it back to null.
     */
    public Timer timer;
    public Context context;
    /**
     * Once set, enterChatRoom2 returns at once and further release calls do nothing.
     */
    public boolean released; // 是否已经释放

    /**
     * Target of every UI call here and in the observers; registerObservers(true) points it at
     * liveController.
     */
    public app.live.control.LiveControlListener liveView;
    public LiveSetupModel setupModel;

    // 系统状态通知
    public RoomStatusObserver onlineStatusObserver;    // 聊天室在线状态
    public KickOutObserver kickOutObserver;       // 被踢监听
    public Observer<CustomNotification> notificationObserver; // 自定义通知
    public LoginStatusObserver authObserver; // app登录状态

    public Observer<List<ChatRoomMessage>> messageObserver; //观察者观察聊天消息
    /**
     * Kept as a field so the pending enter request stays reachable; its callback is attached right
     * after creation.
     */
    public AbortableFuture<EnterChatRoomResultData> enterFuture; // 聊天室

    /** True while the controller wires the observers up. */
    public boolean initializing;
    /** The room session this service reports to (liveView is the same session). */
    public LiveSession liveController;

    /** Registers (or drops) the room's observers; the session is the one they report to. */
    public final void registerObservers(boolean register) {
        // The view is set before registration so that no event reaches a null liveView;
        // unregistering leaves it unchanged.
        if (register) {
            liveView = liveController;
        }
        observeChatRoomEvents(register);
    }

    /** The camera or album closed, with or without a picture for the background: only logged. */
    public static void cameraFailed() {
        EDLog.i("背景图片选择结束");
    }

    @Override
    public final boolean isInRoom() {
        throw null;
    }

    /**
     * Picks the send text from the data's command number. Commands 1 to 5 use formatted string
     * resources and so need context. Command 6 uses a fixed text. Any other command gives a debug
     * line, such as "commend:7/messageType:3". The nickname and user id are then stamped on. A
     * null model or null data is left untouched.
     */
    public final void fillCommandText(LiveChatModel data, String nickname, String user_id, int messageType) {
        if (data == null) {
            return;
        }

        if (data.getData() == null) {
            return;
        }

        if (data.getData().getCommand() == 1) {
            data.getData().setSendText(String.format(context.getResources().getString(R.string.live_anchor_operation_up_micro), nickname));
        } else if (data.getData().getCommand() == 2) {
            data.getData().setSendText(String.format(context.getResources().getString(R.string.live_anchor_operation_down_micro), nickname));
        } else if (data.getData().getCommand() == 3) {
            data.getData().setSendText(String.format(context.getResources().getString(R.string.live_control_operation_up_micro), nickname));
        } else if (data.getData().getCommand() == 4) {
            data.getData().setSendText(String.format(context.getResources().getString(R.string.live_control_operation_down_micro), nickname));
        } else if (data.getData().getCommand() == 5) {
            data.getData().setSendText(String.format(context.getResources().getString(R.string.live_link_micro_over), nickname));
        } else if (data.getData().getCommand() == 6) {
            data.getData().setSendText("场控已上麦克");
        } else {
            data.getData().setSendText("commend:" + data.getData().getCommand() + "/messageType:" + messageType);
        }

        data.getData().setNickname(nickname);
        data.getData().setUser_id(user_id);
    }

    // 返回 true 表示通知中没有目标用户
    public static boolean handleManagerChange(NewLiveService service, ChatRoomMessage message, int type) {
        ArrayList<String> account = ((ChatRoomNotificationAttachment) message.getAttachment()).getTargets();
        ArrayList<String> nickList = ((ChatRoomNotificationAttachment) message.getAttachment()).getTargetNicks();

        if (!(account.size() > 0)) {
            return true;
        }

        LiveSetupModel setupModel = service.setupModel;
        String other = nickList.get(0);
        if (other != null) {
            SpectatorModel control = null;
            LiveChatModel data = null;

            if (type == 3) {
                // 任命管理员成功
                data = app.live.join.LiveMessageBuilder.buildStateMessage(setupModel, "主播任命 " + other + " 成为场控");

                control = new SpectatorModel();
                control.setUserId(account.get(0));
                control.setUserNickName(other);
            } else {
                // 取消管理员身份
                data = app.live.join.LiveMessageBuilder.buildStateMessage(setupModel, "主播开除了场控 " + other);
            }
            service.liveView.addChatMessage(data);
            setupModel.setControlUserInfoModel(control);
        }

        for (String item : account) {
            if (item.equals(setupModel.getSelfUserInfoModel().getUserId())) {
                setupModel.getSelfUserInfoModel().setRole(type);
            }
        }

        return false;
    }

    // 返回 true 表示通知中没有目标用户
    public static boolean handleMuteChange(NewLiveService service, ChatRoomMessage message, int type) {
        ArrayList<String> account = ((ChatRoomNotificationAttachment) message.getAttachment()).getTargets();

        if (!(account.size() > 0)) {
            return true;
        }

        for (String item : account) {
            LiveSetupModel setupModel = service.setupModel;
            if (item.equals(setupModel.getSelfUserInfoModel().getUserId())) {
                setupModel.getSelfUserInfoModel().setMute(type);
                service.liveView.onMuteChanged();
            }
        }

        return false;
    }

    /**
     * A null account is turned into an empty string before comparing; the anchor model must be
     * non-null.
     */
    public static boolean isAnchorAccount(NewLiveService service, String account) {
        return StringUtils.nullToEmpty(account).equals(service.setupModel.getAnchorUserInfoModel().getUserId());
    }

    /**
     * Takes the last spectator in the shared list with this user id, or the provider's model if
     * none matches. It pushes the transformed result to updateUpMicroStatus as a one-element list.
     * user_id must be non-null, and the manager's list must really be an ArrayList because of the
     * cast.
     */
    public static void refreshSpectator(String user_id, live.spectator.LiveChatModelProvider provider,
                                        live.spectator.SpectatorModelTransformer transformer) {
        SpectatorModel target = null;
        ArrayList<SpectatorModel> list_old = (ArrayList<SpectatorModel>) SpectatorListManager.getInstance().getSpectatorList();

        for (SpectatorModel model : list_old) {
            if (user_id.equals(model.getUserId())) {
                target = model;
            }
        }

        if (target == null) {
            target = provider.getLiveChatModel();
        }

        ArrayList<SpectatorModel> temp = new ArrayList<SpectatorModel>();
        temp.add(transformer.transform(target));

        SpectatorListManager.getInstance().updateUpMicroStatus(temp);
    }


    // 进入直播间
    public final void enterChatRoom2(LiveSetupModel setupModel) {
        // Nothing is entered after release, since the observers and timer are already gone.
        if (released) {
            return;
        }
        EnterChatRoomData enterChatRoomData = new EnterChatRoomData(setupModel.getLiveRoomId());

        // Users whose role is not 1 send their profile as the notify extension. These are the keys
        // transformer reads back from a join notice.
        if (setupModel.getSelfUserInfoModel().getRole() != 1) {

            Map<String, Object> extension = new HashMap<>();

            SpectatorModel spectator = setupModel.getSelfUserInfoModel();
            extension.put("avatar", StringUtils.nullToEmpty(spectator.getAvatarPath()));
            extension.put("is_vip", StringUtils.nullToEmpty(spectator.getIsVip()));
            extension.put("position", StringUtils.nullToEmpty(spectator.getPlace()));
            extension.put("nickname", StringUtils.nullToEmpty(spectator.getUserNickName()));
            extension.put("gender", StringUtils.nullToEmpty(spectator.getGender()));
            extension.put("signature", StringUtils.nullToEmpty(spectator.getIntroduction()));
            extension.put("wealth_level", StringUtils.nullToEmpty(spectator.getRichLevel()));
            extension.put("birthday", StringUtils.nullToEmpty(spectator.getBirthday()));
            extension.put("user_id", StringUtils.nullToEmpty(spectator.getUserId()));
            extension.put("charm_level", StringUtils.nullToEmpty(spectator.getCharmLevel()));
            // Reading the wear effect is guarded, so a failure there only drops the effect key,
            // not the whole entry.
            try {
                if (spectator.getWear() != null) {
                    extension.put("effect", StringUtils.nullToEmpty(spectator.getWear().getEffect()));
                }
            } catch (Exception x) {
                x.printStackTrace();
            }

            enterChatRoomData.setNotifyExtension(extension);

        }

        enterFuture = NIMClient.getService(ChatRoomService.class).enterChatRoom(enterChatRoomData);
        enterFuture.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                ChatRoomInfo roomInfo = result.getRoomInfo();
                ChatRoomMember chatRoomMember = result.getMember();
                chatRoomMember.setRoomId(roomInfo.getRoomId());

                Map<String, Object> extension = roomInfo.getExtension();

                setupModel.getRoomModel().setOnlinePeople("" + roomInfo.getOnlineUserCount());

                liveView.initMemberList();
                // Adds the room's online count to the shared counter that exit notices later
                // decrement.
                SpectatorListManager.getInstance().counter += roomInfo.getOnlineUserCount();

                // 计时  5秒刷新
                if (!released) {
                    // One Timer is reused. Each successful entry schedules another
                    // RoomInfoFetchTask that runs every 5000 ms after a first delay of 5000 ms.
                    if (timer == null) {
                        timer = new Timer();
                    }

                    timer.schedule(new RoomInfoFetchTask(NewLiveService.this, setupModel), 5000, 5000);
                }

                // Mute value 1 matches what a mute-add notice stores for the self user.
                if (chatRoomMember.isTempMuted()) {
                    setupModel.getSelfUserInfoModel().setMute(1);
                    liveView.onMuteChanged();
                }

                // 背景
                liveView.showLiveRoom();
                String bg_url = setupModel.getRoomModel().getLiveRoomBackgroundPath();
                if (!TextUtils.isEmpty(bg_url)) {
                    liveView.changeBackground(bg_url);
                }

                ArrayList<SpectatorModel> spectators = setupModel.getUpMicUserInfoModels();
                SpectatorModel controlUserInfoModel = setupModel.getSelfUserInfoModel();

                if (spectators != null && spectators.size() > 0) {
                    for (int i = 0; i < spectators.size(); i++) {
                        SpectatorModel model = spectators.get(i);

                        // The self user's own up-mic entry is restored in the view and removed
                        // from setupModel's list.
                        if (model.getUserId().equals(controlUserInfoModel.getUserId())) {
                            liveView.restoreUpMicro(model);
                            spectators.remove(i);
                        }
                    }
                }

                // The member list is fetched for users whose role is not 1, or for any user when
                // the live is being restored; results come back through SpectatorListCallback.
                if (setupModel.getSelfUserInfoModel().getRole() != 1 ||
                        setupModel.isRestoreLive()) {
                    // 拉取成员列表
                    SpectatorListCallback spectatorListCallback = new SpectatorListCallback(NewLiveService.this);
                    liveroom.LiveApi.getMemberList(NewLiveService.this.setupModel, spectatorListCallback);
                }

                // 默认使用扬声器
                AVChatManager.getInstance().setSpeaker(true);

                // A float window that is attached is hidden once entry succeeds.
                if (FloatWindowManager.getInstance().attached) {
                    FloatWindowManager.getInstance().hide(MyApp.appInstance);
                }
            }

            @Override
            public void onFailed(int code) {
                // Code 13003 gets its own toast and all other codes share the retry toast; no
                // toast is shown without a context.
                if (code == 13003) {
                    if (context != null) {
                        Toast.makeText(context, "你已被拉入黑名单，不能再进入", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (context != null) {
                        Toast.makeText(context, "进入房间失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Exceptions are ignored, with no toast or retry.
            @Override
            public void onException(Throwable exception) {
            }


        });

    }

    // 注册或注销聊天室相关观察者
    public final void observeChatRoomEvents(boolean register) {
        // All five calls use the same flag, so false undoes exactly what true set. The observer
        // fields are passed as they are at call time.
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(messageObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeOnlineStatus(onlineStatusObserver, register);
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeKickOutEvent(kickOutObserver, register);
        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(notificationObserver, register);
        NIMClient.getService(AuthServiceObserver.class)
                .observeOnlineStatus(authObserver, register);
    }

    public static void moveLiveTaskToFront() {
        ActivityManager manager = (ActivityManager) MyApp.
                appInstance.getSystemService(Context.ACTIVITY_SERVICE);

        // Scans up to 100 running tasks and brings the first one whose base activity is
        // NewLivingActivity to the front; nothing happens if none is found.
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo info :
                list) {
            if (info.baseActivity.
                    getClassName().
                    equals(NewLivingActivity.class.getName())) {

                manager.moveTaskToFront(info.id, 0);
                break;
            }
        }
    }

    /**
     * Maps the join extension keys into a SpectatorModel, with missing values becoming empty
     * strings; every value must be a String because of the casts. A user matching the current
     * control user gets role 3, the same value handleManagerChange stores on appointment. A null
     * map returns null.
     */
    SpectatorModel transformer(Map<String, Object> joinData) {
        SpectatorModel model = new SpectatorModel();

        if (joinData == null) {
            return null;
        }

        model.setAvatarPath(StringUtils.nullToEmpty((String) joinData.get("avatar")));
        model.setIsVip(StringUtils.nullToEmpty((String) joinData.get("is_vip")));
        model.setPlace(StringUtils.nullToEmpty((String) joinData.get("position")));
        model.setUserNickName(StringUtils.nullToEmpty((String) joinData.get("nickname")));
        model.setGender(StringUtils.nullToEmpty((String) joinData.get("gender")));
        model.setIntroduction(StringUtils.nullToEmpty((String) joinData.get("signature")));
        model.setRichLevel(StringUtils.nullToEmpty((String) joinData.get("wealth_level")));
        model.setBirthday(StringUtils.nullToEmpty((String) joinData.get("birthday")));
        model.setUserId(StringUtils.nullToEmpty((String) joinData.get("user_id")));
        model.setCharmLevel(StringUtils.nullToEmpty((String) joinData.get("charm_level")));
        model.setEffect(StringUtils.nullToEmpty((String) joinData.get("effect")));

        // 控制判断设置
        if (setupModel.getControlUserInfoModel() != null) {
            if (setupModel.getControlUserInfoModel().getUserId().equals(model.getUserId())) {
                model.setRole(3);
            }
        } else {
            setupModel.setControlUserInfoModel(null);
        }

        return model;
    }

    /**
     * When the command is not the self user's own, the view's link-micro state is reset before the
     * request is shown.
     */
    public static void handleLinkMicroCommand(NewLiveService parent, CustomNotifRootTemp temp, boolean isControlSelf) {
        if (!isControlSelf) {
            parent.liveView.resetLinkMicro();
        }

        parent.liveView.showLinkMicroRequest((LinkMicroModel.BaseLinkMicroModel) temp.getData().getContent(), isControlSelf);
    }

    @Override
    public final void release() {
        // Guarded by released, so a second call does nothing. The shared manager's listener and
        // static instance are cleared, and the timer is cancelled and nulled so that a later entry
        // would build a new one.
        if (!released) {

            released = true;
            SpectatorListManager manager = SpectatorListManager.getInstance();
            if (manager.listener != null) {
                manager.listener = null;
            }
            if (SpectatorListManager.instance != null) {
                SpectatorListManager.instance = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            // Unregisters the same five observers that registerObservers added.
            observeChatRoomEvents(false);
        }
    }

    /** The room's member list could not be fetched: the spectator list stays as it was. */
    public final void onFetchSpectatorsFailed() {
        EDLog.e(NewLiveService.class, "fetch member list failed");
    }
}
