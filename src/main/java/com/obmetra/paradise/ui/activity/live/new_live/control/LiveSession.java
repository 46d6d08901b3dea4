/*
 * The session's state is a set of flags plus two pairs of aliased references, and each view update
 * first checks isActive, so callbacks that arrive before the views are attached or after the
 * session ended do nothing. attachController must run before any view work, and start reads
 * setupModel and context, so both must be set first. The linking flag lets only one mic request
 * run at a time: upMicro sets it, and every outcome path clears it. The leaving flag makes
 * leaveRoom run once.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.obmetra.paradise.bean.live.LinkMicroModel;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.LiveCloseBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.LiveUpMicroListBean;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.chat.bean.BackpackGiftBean;
import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.live_service.SpectatorListManager;
import com.obmetra.paradise.ui.activity.live.LiveEndActivity;
import com.obmetra.paradise.utils.VersionsControl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.config.ApiUrls;
import app.live.control.LiveControlListener;
import app.live.join.LiveMessageBuilder;
import liveroom.CreateRoomCallback;
import navigation.ProfileNavigator;
import liveroom.LiveApi;
import liveroom.LiveChatHelper;
import liveroom.LiveRtcHelper;
import okhttp3.Call;

/**
 * The session of one live room: started by LiveController.attachView, it joins the room (the
 * anchor creates the RTC channel first, a viewer only enters the chat room), passes what the chat
 * room service hears on to the room's views, and turns the users' taps into room actions.
 * Leaving ends the anchor's live on the server (its end screen shows) and tells the process-wide
 * LiveController to tear down (ServerApi observers, type 0).
 */
public final class LiveSession implements LiveControlListener {
    public Context context;
    public LiveSetupModel setupModel;
    /** The chat room service; liveService is the same one. */
    public NewLiveService liveService;
    public NewLiveService service;
    /** The room's views; controller is the same one. */
    public LiveRoomController liveController;
    public LiveRoomController controller;
    public boolean background;
    public boolean destroyed;
    public boolean paused;
    public boolean inRoom;
    public boolean leaving;
    /** True while this user holds a mic. */
    public boolean isOnMic;
    /** True while a link-mic attempt runs. */
    public boolean linking;

    /**
     * Bound to the main looper, so runnables posted here (OpenInputRunnable in onSend) run on the
     * UI thread whatever thread posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** How long a mute from the card lasts (seconds) unless lifted: a day. */
    public static final long MUTE_SECONDS = 24 * 60 * 60;

    /** A link-mic attempt ended (refused, failed or done): a new one may start. */
    public static void resetLinkState(LiveSession controller) {
        controller.linking = false;
    }

    /** The room's views are up and the session has not ended. */
    public boolean isActive() {
        // All three links are needed because the view methods dereference controller.state and its
        // children. A null state or rootView means the views aren't built; destroyed is set by
        // finishSession and release.
        return !destroyed && controller != null && controller.state != null && controller.state.rootView != null;
    }

    private NewLiveService service() {
        // Takes liveService on first use, so a session whose service field was never set still
        // finds the service; once service is set it is not read from liveService again.
        if (service == null) {
            service = liveService;
        }
        return service;
    }

    // ---- the screen ----

    @Override
    public void start() {
        NewLiveService s = service();
        // Cleared so that a session started again after release can update its views.
        destroyed = false;
        // Role 1 is the anchor. getRole returns 0 when the setup or self model is missing, which
        // takes the viewer branch.
        if (getRole() == 1) {
            // the anchor opens the RTC channel, then joins it and the chat room (AVChatJoinCallback)
            LiveRtcHelper.enableRtc2();
            AVChatManager.getInstance().createRoom(setupModel.getLiveRoomId(), null,
                    new CreateRoomCallback(context, new AVChatJoinCallback(this, setupModel), setupModel));
        } else {
            // A viewer only enters the chat room here; s comes from service() and must be non-null
            // on this branch.
            s.enterChatRoom2(setupModel);
        }
    }

    @Override
    public void resume() {
        // Views are redrawn only while they are live; the visibility, header and anchor details
        // are rebound from setupModel.
        paused = false;
        if (isActive()) {
            showLiveRoom();
            refreshAnchorInfo();
        }
    }

    @Override
    public void leaveRoom() {
        // Stops a second leave, e.g. exitRoom arriving while another leave is running. leaving is
        // never reset, so a session leaves only once.
        if (leaving) {
            return;
        }
        leaving = true;
        inRoom = false;
        NewLiveService s = service();
        // The RTC channel is left by the anchor, who created it, and by a viewer who holds a mic;
        // a viewer without a mic never joined it.
        if (isOnMic || getRole() == 1) {
            LiveRtcHelper.leaveRoom(setupModel);
        }
        if (getRole() == 1) {
            // the anchor ends the live; the end screen shows what the server counted
            LiveApi.deleteLive(setupModel, new Callback<BaseModel<LiveCloseBean>>() {
                @Override
                public void onError(Call call, Exception e) {
                    // A failed delete still finishes the session, just without the server's
                    // figures.
                    finishSession(null);
                }

                @Override
                public void onResponse(BaseModel<LiveCloseBean> response) {
                    // Only a 200 reply passes its payload on. Any other code finishes with null,
                    // so the model's figures are left as they were.
                    finishSession(response.getC() == 200 ? response.getP() : null);
                }
            });
        } else {
            finishSession(null);
        }
        // Runs right after the delete request is issued, without waiting for its reply, so for the
        // anchor the service is released before finishSession runs.
        if (s != null) {
            s.release();
        }
    }

    /** The room is left: the anchor's end screen opens, and the live controller tears down. */
    private void finishSession(LiveCloseBean closeBean) {
        // Only the anchor gets the end screen; a viewer's session is just marked destroyed and the
        // observers are notified.
        if (getRole() == 1) {
            Intent intent = new Intent(context, LiveEndActivity.class);
            // NEW_TASK lets startActivity work even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ACTIVITY_DATA_LIVE_SETUP_MODEL_KEY", setupModel);
            if (closeBean != null) {
                // the end screen reads the server's figures from the anchor's model
                setupModel.getAnchorUserInfoModel().setTotlaBiscuits("" + closeBean.getCurrent_income());
                setupModel.getAnchorUserInfoModel().setAudience(StringUtils.nullToEmpty(closeBean.getEnter_count()));
                setupModel.getAnchorUserInfoModel().setTotalTime("" + closeBean.getTotal_time());
            }
            context.startActivity(intent);
            VersionsControl.getInstance().setLiving(false);
        }
        // Set before notifying, so observers already see the session as inactive and any late
        // callback skips its view work.
        destroyed = true;
        ServerApi.getInstance().notifyObservers(0);
    }

    @Override
    public void exitRoom() {
        // The toast shows first, then leaveRoom follows its usual path, so an anchor removed this
        // way still ends the live on the server.
        showToast("您已被请出房间");
        leaveRoom();
    }

    @Override
    public boolean isInRoom() {
        // inRoom goes true in initMemberList and false in leaveRoom; destroyed is checked too, so
        // a released session never reports being in the room.
        return inRoom && !destroyed;
    }

    @Override
    public void release() {
        // Unlike leaveRoom, this neither leaves the RTC channel nor ends the live; it only stops
        // view updates and releases the service.
        destroyed = true;
        NewLiveService s = service();
        if (s != null) {
            s.release();
        }
    }

    @Override
    public int getRole() {
        return setupModel == null || setupModel.getSelfUserInfoModel() == null ? 0 : setupModel.getSelfUserInfoModel().getRole();
    }

    /** The text typed on the input screen goes to the room as this user's chat message. */
    @Override
    public void sendCommand(String command) {
        // Empty text, and text typed after the session ended, is dropped without a toast.
        if (TextUtils.isEmpty(command) || !isActive()) {
            return;
        }
        LiveChatModel model = LiveMessageBuilder.buildSelfChatMessage(setupModel, command);
        // The built model goes to SendMessageCallback together with the view state; nothing is
        // added to the message list here.
        LiveChatHelper.sendChatRoomMessage(setupModel, model, new SendMessageCallback(controller.state, model));
    }

    @Override
    public void attachController(LiveRoomController controller) {
        // Both aliases are set together, so code reading either field sees the same views.
        this.controller = controller;
        this.liveController = controller;
    }

    @Override
    public void showToast(String text) {
        ToastUtil.show(context, text);
    }

    @Override
    public void showTip(String text) {
        addChatMessage(LiveMessageBuilder.buildStateMessage(setupModel, text));
    }

    // ---- the room service ----

    @Override
    public void initMemberList() {
        // Marking inRoom here is what makes isInRoom report true.
        inRoom = true;
        SpectatorListManager manager = SpectatorListManager.getInstance();
        // The list manager is process-wide, so it is given this room's setup before the first
        // refresh reads its spectator list.
        manager.liveSetup = setupModel;
        refreshRoom();
    }

    @Override
    public void showLiveRoom() {
        if (!isActive()) {
            return;
        }
        LiveRoomView view = controller.state;
        view.headerView.container.setVisibility(View.VISIBLE);
        view.headerView.bind(setupModel);
        view.actionBarView.root.setVisibility(View.VISIBLE);
        view.spectatorPanel.list.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeBackground(String url) {
        if (isActive()) {
            controller.state.videoViews.showBackground(url);
        }
    }

    @Override
    public void addChatMessage(LiveChatModel message) {
        if (message == null || !isActive()) {
            return;
        }
        // messageList takes a batch, so a single message is wrapped in a one-item list.
        ArrayList<LiveChatModel> list = new ArrayList<>();
        list.add(message);
        controller.state.messageList.addMessages(list);
    }

    /** A chat message whose sender's details were fetched (ChatMemberCallback). */
    public void showChatMessage(boolean self, LiveChatModel message) {
        addChatMessage(message);
    }

    @Override
    public void onVerifyMessage(LiveChatModel message) {
        addChatMessage(message);
    }

    @Override
    public void onTrustedMessage(LiveChatModel message) {
        addChatMessage(message);
    }

    @Override
    public void onMuteChanged() {
        if (isActive()) {
            controller.state.actionBarView.bind(setupModel);
        }
    }

    @Override
    public void refreshRoom() {
        if (!isActive()) {
            return;
        }
        LiveRoomView view = controller.state;
        SpectatorListManager manager = SpectatorListManager.getInstance();
        // The adapter's items are replaced wholesale: cleared, refilled from the manager, then
        // redrawn with a full notifyDataSetChanged. The manager's list is therefore the only
        // source of the spectators shown.
        view.spectatorPanel.adapter.items.clear();
        view.spectatorPanel.adapter.items.addAll(manager.getSpectatorList());
        view.spectatorPanel.adapter.notifyDataSetChanged();
        // The mic switch follows the self model, e.g. right after restoreUpMicro or
        // handleLinkMicroDown has changed its upMicro flag.
        view.actionBarView.updateMicSwitch(setupModel.getSelfUserInfoModel());
    }

    @Override
    public void refreshAnchorInfo() {
        if (isActive()) {
            controller.state.refreshAnchorInfo();
        }
    }

    @Override
    public void restoreUpMicro(SpectatorModel spectator) {
        // Both the session flag and the self model are set, because leaveRoom and
        // handleLinkMicroDown check isOnMic to decide whether to leave the RTC channel.
        isOnMic = true;
        setupModel.getSelfUserInfoModel().setUpMicro(true);
        refreshRoom();
    }

    @Override
    public void resetLinkMicro() {
        linking = false;
    }

    @Override
    public void showLinkMicroRequest(LinkMicroModel.BaseLinkMicroModel request, boolean isControlSelf) {
        // Kept on setupModel because MicSetCallback reads it back through getLinkNotifData when it
        // reports a result.
        setupModel.setLinkNotifData(request);
        // The tip goes through addChatMessage, which drops it once the views are gone; the confirm
        // dialog is likewise shown only while the views are live.
        showTip("收到连麦邀请");
        if (isActive()) {
            dialog.DialogUtils.showCustomConfirm(controller.state.context, "收到连麦邀请", "同意", "拒绝",
                    new app.live.view.ConfirmDialogListener(controller.state.setupPanel));
        }
    }

    @Override
    public void handleLinkMicroDown(LinkMicroModel.BaseLinkMicroModel request, boolean isControlSelf, boolean showNotice) {
        // Only a user who holds a mic has anything to undo; otherwise only the link guard is
        // cleared and the room redrawn.
        if (isOnMic) {
            isOnMic = false;
            setupModel.getSelfUserInfoModel().setUpMicro(false);
            LiveRtcHelper.leaveRoom(setupModel);
            // The provider always returns the current self model. SpectatorMicroMapper gets the
            // negation of showNotice, so a caller passing true gives the mapper false.
            NewLiveService.refreshSpectator(setupModel.getSelfUserInfoModel().getUserId(), new live.spectator.LiveChatModelProvider() {
                @Override
                public SpectatorModel getLiveChatModel() {
                    return setupModel.getSelfUserInfoModel();
                }
            }, new SpectatorMicroMapper(this, !showNotice));
        }
        // Cleared on every path, so a new link attempt can start after a down whether or not this
        // user held a mic.
        resetLinkState(this);
        refreshRoom();
    }

    /** Putting a user on (enable) or off a mic failed. */
    public void handleLinkFailure(LinkMicroModel.BaseLinkMicroModel request, boolean enable) {
        resetLinkState(this);
        // enable picks the toast: true for a failed up, false for a failed down.
        showToast(enable ? "上麦失败" : "下麦失败");
    }

    /** A mic holder's state changed (a room message about it was sent). */
    public void onMicStateChanged(boolean upMicro, LiveChatModel model) {
        addChatMessage(model);
        refreshRoom();
    }

    @Override
    public void onSpectatorLeave(SpectatorModel spectator) {
        // removeSpectatorsByIds takes a list, so the one departing id is wrapped in a list.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(spectator.getUserId());
        SpectatorListManager.getInstance().removeSpectatorsByIds(ids);
        refreshRoom();
    }

    // ---- the room's views ----

    @Override
    public void onAnchorClick(SpectatorModel anchor) {
        onSpectatorClick(anchor);
    }

    @Override
    public void onFollowClick(SpectatorModel anchor) {
        follow(anchor);
    }

    @Override
    public void onSpectatorClick(SpectatorModel spectator) {
        if (spectator == null || !isActive()) {
            return;
        }
        LiveRoomView view = controller.state;
        // the room's control (场控) is the one its notices named last (as NewLiveService.transformer marks him)
        SpectatorModel control = setupModel.getControlUserInfoModel();
        // The role is recomputed on each tap from the current control. With control id 42, tapping
        // user 42 sets role 3, and tapping user 7 who still carries role 3 from an earlier control
        // drops him to 2. Other roles are left as they are.
        if (control != null && StringUtils.nullToEmpty(control.getUserId()).equals(spectator.getUserId())) {
            spectator.setRole(3);
        } else if (spectator.getRole() == 3) {
            spectator.setRole(2);
        }
        view.spectatorCard.bindSpectator(spectator);
        // one dialog holds the card, shown again on the next tap
        if (view.spectatorCard.cardDialog == null) {
            // Built once around cardFrame; later taps rebind the card and show this same dialog
            // again, so cardFrame is never given a second parent.
            view.spectatorCard.cardDialog = new dialog.BaseViewDialog<>(view.context, view.cardFrame);
        }
        view.spectatorCard.cardDialog.show();
    }

    @Override
    public void onContribution(SpectatorModel spectator) {
        if (isActive()) {
            LiveRoomView view = controller.state;
            // The list view is pointed at the spectator before loading, so the contributions
            // fetched are his.
            view.spectatorListView.spectator = spectator;
            view.spectatorListView.loadContributions();
            // An Android view can have only one parent, and adding contributionFrame to a new
            // dialog while it is still attached elsewhere throws, so it is detached first.
            if (view.contributionFrame.getParent() != null) {
                // the list of an earlier opening leaves its closed dialog
                ((android.view.ViewGroup) view.contributionFrame.getParent()).removeView(view.contributionFrame);
            }
            // Unlike the card, a new dialog is made for every opening.
            new dialog.BaseViewDialog<>(view.context, view.contributionFrame).show();
        }
    }

    @Override
    public void onVoiceBanned(SpectatorModel spectator) {
        if (spectator == null) {
            return;
        }
        // A toggle: each call flips noVoice and passes the new value to setMuteAndSpeaker. The
        // model and the RTC state change even when the views are gone; only the switch redraw
        // needs them.
        spectator.setNoVoice(!spectator.isNoVoice());
        LiveRtcHelper.setMuteAndSpeaker(spectator.isNoVoice());
        if (isActive()) {
            controller.state.actionBarView.updateMicSwitch(spectator);
        }
    }

    /** Opens the input screen; its text comes back through sendCommand. */
    @Override
    public void onSend() {
        if (!isActive()) {
            return;
        }
        // A mute value of 1 blocks the input with a toast; any other value lets the input open.
        if (setupModel.getSelfUserInfoModel().getMute() == 1) {
            showToast("您已被禁言");
            return;
        }
        handler.post(new OpenInputRunnable(controller.state, ""));
    }

    @Override
    public void onSelectPhoto() {
        // context is cast to Activity for the picker, so the session must hold an Activity context
        // here; the picked image reaches BackgroundPickCallback with this session.
        ServerApi.pickImage((Activity) controller.state.context, 1, new BackgroundPickCallback(this));
    }

    @Override
    public void onGift() {
        // the chat's gift list ({gift, backpack}): the panel takes its gifts
        OkHttpUtils.post().url(ApiUrls.giftListUrl()).build()
                .execute(new Callback<BaseModel<java.util.Map<String, java.util.List<Object>>>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Errors are handed on to a RoomInfoCallback, as if that callback had made
                        // the request.
                        new RoomInfoCallback(LiveSession.this).onError(call, e);
                    }

                    @Override
                    public void onResponse(BaseModel<java.util.Map<String, java.util.List<Object>>> response) {
                        // Only the "gift" entry of the map is passed on, in a new BaseModel that
                        // copies the code and message. E.g. {gift: [a, b], backpack: [c]} reaches
                        // RoomInfoCallback as [a, b]; a null payload stays null.
                        BaseModel<java.util.List<Object>> gifts = new BaseModel<>();
                        gifts.setC(response.getC());
                        gifts.setM(response.getM());
                        gifts.setP(response.getP() == null ? null : response.getP().get("gift"));
                        new RoomInfoCallback(LiveSession.this).onResponse(gifts);
                    }
                });
    }

    /**
     * Sends the gift picked in the panel to the anchor (Sm/chat/sendGift, scenes "live", as the
     * chat's gift panel sends it; a backpack gift through GiftService). The server tells the room of
     * it (ChatMemberNotifier, type 0); once it went out the panel closes (giftSendObserver).
     */
    @Override
    public void sendGift(Object gift) {
        // A missing anchor id is sent as an empty string.
        String anchor = StringUtils.nullToEmpty(setupModel.getAnchorUserInfoModel().getUserId());
        if (gift instanceof BackpackGiftBean) {
            // Backpack gifts go through GiftService and return here, so this method neither posts
            // a request nor notifies giftSendObserver for them.
            GiftService.getInstance().sendGift(((BackpackGiftBean) gift).getGiftId(), anchor, GiftService.GiftScene.LIVE);
            return;
        }
        // Any other gift must be a Map holding a gift_id entry; another type fails the cast.
        Object id = ((Map<?, ?>) gift).get("gift_id");
        HashMap<String, String> params = new HashMap<>();
        params.put("target_uid", anchor);
        // A numeric id is sent as its int value, so 12.0 becomes "12"; any other value is sent as
        // its String.valueOf text.
        params.put("gift_id", id instanceof Number ? String.valueOf(((Number) id).intValue()) : String.valueOf(id));
        params.put("scenes", GiftService.GiftScene.LIVE.value);
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/chat/sendGift").params(params).build().execute(new Callback<BaseModel<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(BaseModel<Object> response) {
                // A non-empty message counts as a failure even with code 200. Only a 200 reply
                // with an empty message reaches the observer, and only while the views are live.
                if (response.getC() != 200 || !TextUtils.isEmpty(response.getM())) {
                    showToast(response.getM());
                } else if (isActive()) {
                    controller.state.giftHolder.giftSendObserver.observerMessage(response.getP());
                }
            }
        });
    }

    @Override
    public void onMicConfirm(SpectatorModel spectator, boolean agree) {
        // Agreeing goes through upMicro, which applies the link guard; refusing clears the guard
        // so a later invitation can be accepted.
        if (agree) {
            upMicro(spectator);
        } else {
            resetLinkState(this);
        }
    }

    /**
     * The card sends the spectator's mute state: "0" (not muted) mutes him in the chat room, "1"
     * (muted) lifts it. The room hears of it (ChatRoomMemberTempMute notices) and his messages are
     * refused meanwhile.
     */
    @Override
    public void setMute(SpectatorModel spectator, String mute) {
        // The card's string is the current state, so the request asks for the opposite. "0" sends
        // 86400 seconds and sets the model's mute to 1; "1" sends a duration of 0 and sets it to
        // 2.
        boolean add = "0".equals(mute);
        NIMClient.getService(ChatRoomService.class).markChatRoomTempMute(true, add ? MUTE_SECONDS : 0,
                new MemberOption(setupModel.getLiveRoomId(), spectator.getUserId())).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The model changes only after the chat room confirms, so a failed call leaves the
                // card as it was.
                spectator.setMute(add ? 1 : 2);
                if (isActive()) {
                    controller.state.spectatorCard.updateMuteButton(spectator);
                }
            }

            @Override
            public void onFailed(int code) {
                showToast("操作失败");
            }

            @Override
            public void onException(Throwable exception) {
                showToast("操作失败");
            }
        });
    }

    /** A spectator who is not the room's control (场控) becomes it; the control is removed. */
    @Override
    public void changeControl(SpectatorModel spectator, SpectatorModel control) {
        // If the tapped spectator already is the control, markChatRoomManager gets false and
        // RemoveManagerCallback handles the reply. Otherwise he is made manager, and only a
        // failure is reported, with its code shown in front.
        boolean remove = control != null && StringUtils.nullToEmpty(control.getUserId()).equals(spectator.getUserId());
        MemberOption option = new MemberOption(setupModel.getLiveRoomId(), spectator.getUserId());
        NIMClient.getService(ChatRoomService.class).markChatRoomManager(!remove, option).setCallback(remove
                ? new RemoveManagerCallback(this) : new RequestCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember member) {
            }

            @Override
            public void onFailed(int code) {
                showToast(code + ":设置场控失败");
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    public void follow(SpectatorModel spectator) {
        if (spectator == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("target_uid", StringUtils.nullToEmpty(spectator.getUserId()));
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Focus/addFocus").params(params).build().execute(new Callback<BaseModel>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("关注失败");
            }

            @Override
            public void onResponse(BaseModel response) {
                if (response.getC() == 200) {
                    // attention is set only on a 200 reply, and the header is then rebound from
                    // setupModel so it redraws.
                    spectator.setAttention(true);
                    if (isActive()) {
                        controller.state.headerView.bind(setupModel);
                    }
                } else {
                    showToast(response.getM());
                }
            }
        });
    }

    /** Asks the server to put the spectator on a mic (LiveApi.setMic type 0). */
    @Override
    public void upMicro(SpectatorModel spectator) {
        // Ignored while another mic request runs. linking is set before the request goes out, so a
        // second tap in the meantime does nothing until a callback clears it.
        if (linking) {
            return;
        }
        linking = true;
        // Type 0 asks for up and 1 for down (downMicro). A request for oneself goes to
        // UpMicroListCallback; a request for any other user goes to MicSetCallback.
        LiveApi.setMic(setupModel, spectator, 0, isSelf(spectator) ? new UpMicroListCallback(this, true, spectator)
                : new MicSetCallback(spectator, true));
    }

    @Override
    public void downMicro(SpectatorModel spectator) {
        // Down requests neither check nor set linking, but MicSetCallback still clears it when the
        // reply comes.
        LiveApi.setMic(setupModel, spectator, 1, new MicSetCallback(spectator, false));
    }

    private boolean isSelf(SpectatorModel spectator) {
        // A spectator with a null id is never treated as oneself.
        return spectator.getUserId() != null && spectator.getUserId().equals(setupModel.getSelfUserInfoModel().getUserId());
    }

    /** A user was put on (up) or off a mic from his card: the server's mic list tells whether it took; one leaving it himself leaves the audio channel as one taken down does. */
    private final class MicSetCallback extends Callback<BaseModel<LiveUpMicroListBean>> {
        private final SpectatorModel spectator;
        private final boolean up;

        MicSetCallback(SpectatorModel spectator, boolean up) {
            this.spectator = spectator;
            this.up = up;
        }

        @Override
        public void onError(Call call, Exception e) {
            // A network error counts as a failed up or down; handleLinkFailure also clears
            // linking.
            handleLinkFailure(setupModel.getLinkNotifData(), up);
        }

        @Override
        public void onResponse(BaseModel<LiveUpMicroListBean> response) {
            // A non-200 code or a missing payload is handled as a failure as well.
            if (response.getC() != 200 || response.getP() == null) {
                handleLinkFailure(setupModel.getLinkNotifData(), up);
                return;
            }
            resetLinkState(LiveSession.this);
            // The reply carries the server's mic list, and membership decides the outcome. E.g. an
            // up for user 42 succeeds with mic_list [7, 42] and not with [7]; a null list counts
            // as not on the mic.
            boolean onMic = response.getP().getMic_list() != null && response.getP().getMic_list().contains(spectator.getUserId());
            // An up that did not place the user means the mic seats are full, and his model is
            // left unchanged.
            if (up && !onMic) {
                showToast("麦上人数已达到上限");
                return;
            }
            // For a down, a list without him clears his flag; if the server still lists him, the
            // model keeps him up.
            spectator.setUpMicro(onMic);
            if (!up && isSelf(spectator)) {
                // Taking oneself down also leaves the RTC channel through handleLinkMicroDown,
                // which acts only while isOnMic is set. Passing showNotice true gives its mapper
                // false.
                handleLinkMicroDown(setupModel.getLinkNotifData(), true, true);
            }
            refreshRoom();
        }
    }

    @Override
    public void showUserInfo(SpectatorModel spectator) {
        if (spectator != null) {
            // Opens the profile by user id; a null spectator is ignored and a missing id is passed
            // as an empty string.
            ProfileNavigator.openProfile(context, StringUtils.nullToEmpty(spectator.getUserId()));
        }
    }
}
