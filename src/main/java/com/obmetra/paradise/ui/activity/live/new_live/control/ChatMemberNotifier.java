/*
 * Handles each batch of chat-room messages that the NIM SDK delivers for the room held by the
 * enclosing NewLiveService. LiveChatModel attachments are dispatched by their type number. They go
 * to the service's liveView, to gift and statistics calls, or to member lookups whose callbacks
 * finish the work later. Room notifications are acted on only when their session id matches
 * setupModel's room id. Member exits are gathered over the whole batch and applied once to the
 * shared SpectatorListManager at the end, but any return from inside the loop skips that step.
 * setupModel and liveView on outer are used without null checks, so both must be set before events
 * arrive.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.bean.system.ConfigBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.server.StatisticsReporter;
import com.obmetra.paradise.server.live_service.SpectatorListManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ChatMemberNotifier implements Observer<List<ChatRoomMessage>> {
    /**
     * Service whose setupModel and liveView every branch reads; it also supplies transformer and
     * the static notice helpers.
     */
    final NewLiveService outer;

    public ChatMemberNotifier(NewLiveService outer) {
        this.outer = outer;
    }

    /**
     * Handles messages in list order. Exit accounts gather in one list so that the spectator
     * counter and list are touched once per batch rather than once per message.
     */
    @Override
    public void onEvent(List<ChatRoomMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }

        // Created on the first exit notice only, so null after the loop means no one left during
        // this batch.
        ArrayList<String> exit = null;
        ArrayList<String> member = null;
        // Only the last joiner's model remains in this variable; each join passes its own value to
        // its callback when the fetch starts.
        SpectatorModel spectator = null; //成员
        LiveChatModel liveChatModel =null;


        for (ChatRoomMessage message : messages) {

            // Everything that is not a room notification, null included, is handled in this block
            // and then skipped. Only LiveChatModel attachments do anything here.
            if (message == null || !(message.getAttachment() instanceof ChatRoomNotificationAttachment)) {

                if (message != null && message.getAttachment() instanceof LiveChatModel) {
                    liveChatModel = (LiveChatModel)message.getAttachment();
                    // Type 9 goes to onVerifyMessage. When the room live type is 2, only a self
                    // user with role 1 gets it.
                    if (liveChatModel.getType() == 9) {
                        if (outer.setupModel.getRoomLiveType() == 2) {
                            if (outer.setupModel.getSelfUserInfoModel().getRole() == 1) {
                                outer.liveView.onVerifyMessage((LiveChatModel)message.getAttachment());
                            }
                        } else {
                            outer.liveView.onVerifyMessage((LiveChatModel)message.getAttachment());
                        }

                    }
                    else if (liveChatModel.getType() == 0) {
                        // Type 0 acts only when the sender's account is in the config's getMl
                        // list. A null config or list drops the message.
                        ConfigBean bean = ServerApi.getConfig();
                        if (bean != null && bean.getMl() != null && bean.getMl().contains(StringUtils.nullToEmpty(message.getFromAccount()))) {
                            StatisticsReporter.getInstance().report(
                                    "2", message.getFromAccount(),
                                    liveChatModel.getData().getObject_id(), null);
                            // The callback gets this notifier and the model, so the request's
                            // result is handled against this same message.
                            ServerApi.requestGiftSend(new GiftSendCallback(this, liveChatModel));
                        }
                    }
                    else if (liveChatModel.getType() == 3) {

                        // Type 3 with media type 2 reaches a role 1 user in full. Other users see
                        // it only when the data's user id is their own or the anchor's. Any other
                        // media type is always shown.
                        if (liveChatModel.getMediaType() == 2) {
                            if (outer.setupModel.getSelfUserInfoModel().getRole() == 1) {
                                outer.liveView.addChatMessage(liveChatModel);

                            }
                            else {
                                if (liveChatModel.getData().getUser_id().equals(outer.setupModel.getSelfUserInfoModel().getUserId())) {
                                    outer.liveView.addChatMessage(liveChatModel);
                                }
                                //主播操作消息
                                if (liveChatModel.getData().getUser_id().equals(outer.setupModel.getAnchorUserInfoModel().getUserId())) {
                                    outer.liveView.addChatMessage(liveChatModel);
                                }
                            }


                        } else {
                            outer.liveView.addChatMessage(liveChatModel);
                        }

                    }
                    else if (liveChatModel.getType() == 5) {
                        // Type 5 is dropped in rooms of live type 2. Otherwise it is shown only if
                        // it was sent by the logged-in user, the anchor, or an account in the
                        // config's getMl list.
                        if (outer.setupModel.getRoomLiveType() == 2) {
                            continue;
                        }
                        // 用户自己的信息
                        if (PUtilsImp.getLoginUser() != null &&
                                StringUtils.nullToEmpty(PUtilsImp.getLoginUser().getUser_id())
                                        .equals(message.getFromAccount())) {
                            outer.liveView.addChatMessage(liveChatModel);
                        }
                        // 主播的信息
                        else if (StringUtils.nullToEmpty(outer.setupModel.getAnchorUserInfoModel().getUserId())
                                .equals(message.getFromAccount())) {
                            outer.liveView.addChatMessage(liveChatModel);
                        }

                        else {
                            ConfigBean bean = ServerApi.getConfig();
                            if (bean != null && bean.getMl() != null &&
                                    bean.getMl().contains(StringUtils.nullToEmpty(message.getFromAccount()))) {
                                outer.liveView.addChatMessage(liveChatModel);
                            }
                        }

                    }
                    else if (liveChatModel.getType() == 4) {
                        // 如果是主播的消息 更换背景
                        if (NewLiveService.isAnchorAccount(outer, message.getFromAccount())) {
                            // The room model is written as well as the view, so the stored
                            // background path matches the one on screen.
                            outer.setupModel.getRoomModel()
                                    .setLiveRoomBackgroundPath(liveChatModel.getData().getBackGroundUrl());
                            outer.liveView.changeBackground(liveChatModel.getData().getBackGroundUrl());
                        }
                    }
                    else if (liveChatModel.getType() == 1) {
                        // Types 1 and 2 both look up the sender's member record first. Their
                        // callbacks receive the model and message and finish once the fetch
                        // returns.
                        ArrayList<String> ids = new ArrayList<String>();
                        ids.add(message.getFromAccount());

                        liveroom.LiveRtcHelper.fetchRoomMembers(outer.setupModel, ids, new MemberFetchCallback(this, liveChatModel, message));


                    }
                    else if (liveChatModel.getType() == 2) {
                        ArrayList<String> ids = new ArrayList<String>();
                        ids.add(message.getFromAccount());

                        // Same single-account lookup as type 1, but ChatMemberCallback handles the
                        // result.
                        liveroom.LiveRtcHelper.fetchRoomMembers(outer.setupModel, ids, new ChatMemberCallback(this, liveChatModel, message));

                    } else if (liveChatModel.getType() == 6) {
                        // Type 6 reaches onTrustedMessage only for senders in the config's getMl
                        // list.
                        ConfigBean bean = ServerApi.getConfig();
                        if (bean != null && bean.getMl() != null
                                && bean.getMl().contains(StringUtils.nullToEmpty(message.getFromAccount()))) {

                            outer.liveView.onTrustedMessage(liveChatModel);
                        }

                    }
                }
                // Reached for every non-notification message, whether or not a type branch
                // matched.
                continue;
            }

            // 不是当前直播间的通知则直接结束处理
            if (!StringUtils.nullToEmpty(message.getSessionId()).equals(outer.setupModel.getLiveRoomId())) {
                return;
            }

            ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
            // 观众用户进入直播间
            if (attachment.getType() == NotificationType.ChatRoomMemberIn) {
                // A fresh list for each join, so each fetch carries only its own account.
                member = new ArrayList<String>();
                String account = ((ChatRoomNotificationAttachment) message.getAttachment()).getOperator();

                // The notice request is made for every joiner, separately from the member fetch
                // below.
                ServerApi.requestRoomNotice(new NoticeRoomCallback(this, account));
                Map<String, Object> extension = attachment.getExtension();

                // Reads the same extension keys that enterChatRoom2 sends; a null extension yields
                // a null spectator.
                spectator = outer.transformer(extension);

                member.add(account);
                liveroom.LiveRtcHelper.fetchRoomMembers(outer.setupModel, member, new SpectatorJoinCallback(this, spectator));

            }
            else if (attachment.getType() == NotificationType.ChatRoomInfoUpdated) {
                EDLog.i("ChatRoomInfoUpdated");
            }

            // 成员离开
            else if (attachment.getType() == NotificationType.ChatRoomMemberExit) {
                if (exit == null) {
                    exit = new ArrayList<String>();
                }
                String account = ((ChatRoomNotificationAttachment) message.getAttachment()).getOperator();

                // Anchor exits are never collected, so only non-anchor accounts lower the counter
                // and leave the list.
                if (!account.equals(outer.setupModel.getAnchorUserInfoModel().getUserId())) {
                    exit.add(account);
                }

            }
            //禁言信息
            else if (attachment.getType() == NotificationType.ChatRoomMemberTempMuteAdd) {
                // 禁言人员
                if (attachment.getTargetNicks() != null && attachment.getTargetNicks().size() > 0) {
                    // Each muted nick produces a local type 5 chat line. targets is read with the
                    // same index, so it must hold at least as many entries as targetNicks, in the
                    // same order.
                    for (int i = 0; i < attachment.getTargetNicks().size(); i++) {
                        LiveChatModel buidModle = new LiveChatModel();
                        buidModle.setType(5);
                        buidModle.setMediaType(outer.setupModel.getRoomLiveType());
                        buidModle.getData().setSendText(attachment.getTargetNicks().get(i) + " 被禁言");
                        buidModle.getData().setUser_id(attachment.getTargets().get(i));
                        outer.liveView.addChatMessage(buidModle);
                    }
                }

                //如果是自己被禁言
                if (NewLiveService.handleMuteChange(outer,message, 1)) {
                    return;
                }

            }
            //解除禁言
            else if (attachment.getType() == NotificationType.ChatRoomMemberTempMuteRemove) {
                // 解除禁言人员
                if (attachment.getTargetNicks() != null
                        && attachment.getTargetNicks().size() > 0) {
                    for (int i = 0; i < attachment.getTargetNicks().size(); i++) {
                        LiveChatModel buidModle = new LiveChatModel();
                        buidModle.setType(5);
                        buidModle.setMediaType(outer.setupModel.getRoomLiveType());
                        buidModle.getData().setSendText(attachment.getTargetNicks().get(i) + " 解除禁言");
                        buidModle.getData().setUser_id(attachment.getTargets().get(i));
                        outer.liveView.addChatMessage(buidModle);
                    }
                }
                //如果是取消自己的禁言
                if (NewLiveService.handleMuteChange(outer,message, 2)) {
                    return;
                }
            }
            // 任命管理
            else if (attachment.getType() == NotificationType.ChatRoomManagerAdd) {
                // Passes 3, which becomes the role of a targeted self user; the first target is
                // also recorded as the control user.
                if (NewLiveService.handleManagerChange(outer,message, 3)) {
                    return;
                }
            }
            // 取消管理
            else if (attachment.getType() == NotificationType.ChatRoomManagerRemove) {
                // Passes 2. The control user is cleared, and a targeted self user's role becomes
                // 2.
                if (NewLiveService.handleManagerChange(outer,message, 2)) {
                    return;
                }
            }
        }


        // 成员退出处理
        if (exit != null) {
            // Decrements once per exit but stops at zero. For example, a counter of 1 with three
            // exits ends at 0.
            for (int i = 0; i < exit.size(); i++) {
                SpectatorListManager manager = SpectatorListManager.getInstance();
                if (manager.counter > 0) {
                    manager.counter--;
                }
            }
            // Removal by id runs once for the whole batch, after the counter has been adjusted.
            SpectatorListManager.getInstance().removeSpectatorsByIds(exit);
        }
    }
}
