/*
 * Receives custom notifications and acts only on those whose data.type is 10010. It parses the
 * content again with Gson into a CustomNotifRootTemp and branches on the link-micro command.
 * Command 1 goes through NewLiveService.handleLinkMicroCommand after checks on who sent it.
 * Commands 4 and 5 go straight to the service's liveView, command 5 after a third parse with a
 * different type token.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.alibaba.fastjson.JSONObject;
import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.obmetra.paradise.bean.CustomNotifMessageModel;
import com.obmetra.paradise.bean.CustomNotifRootTemp;
import com.obmetra.paradise.bean.live.LinkMicroModel;
import com.obmetra.paradise.bean.live.LiveSetupModel;

import com.obmetra.paradise.server.notif_service.WYNotifiactions;

import java.lang.reflect.Type;

class CustomNotificationObserver implements Observer<CustomNotification> {
    /**
     * Service whose setupModel decides who may issue commands and whose liveView shows the
     * results.
     */
    final NewLiveService outer;

    public CustomNotificationObserver(NewLiveService outer) {
        this.outer = outer;
    }

    @Override
    public void onEvent(CustomNotification event) {
        if (event != null) {
            String content = event.getContent();
            // The content is expected to be JSON holding a data object with an integer type field.
            JSONObject root = v4.JsonObjectReader.parseObject(content);
            JSONObject data = root.getJSONObject("data");
            EDLog.i(WYNotifiactions.class, "json == " + content);
            int commandType = data.getIntValue("type");

            // This model only carries the type and raw content to the branch below; it is not kept
            // after the event.
            CustomNotifMessageModel _msg = new CustomNotifMessageModel();

            _msg.type = commandType;
            _msg.customNotification = event;
            _msg.setStringJson(content);


            if (_msg.getType() == 10010) {
                EDLog.d(NewLiveService.class,"测试上麦通知");
                Type type = new LinkMicroTypeToken().getType();
                CustomNotifRootTemp temp = GsonTools.getInstance().
                        fromJson(_msg.getCustomNotification().getContent(), type);
                // Command 1 counts only from certain senders. With a control user set, the self
                // user's own command is handled, with isControlSelf true unless the self user is
                // also the anchor; other senders count only if they are the control user or the
                // anchor. With no control user, only the anchor counts.
                if (((LinkMicroModel.BaseLinkMicroModel)temp.getData().getContent()).getCommand() == 1)
                {

                    String userId = event.getFromAccount();
                    if (outer.setupModel.getControlUserInfoModel() != null)
                    {
                        if (userId.equals(outer.setupModel.getSelfUserInfoModel().getUserId()))
                        {
                            if (userId.equals(outer.setupModel.getAnchorUserInfoModel().getUserId()))
                            {
                                NewLiveService.handleLinkMicroCommand(outer, temp, false);
                            }
                            else
                            {
                                NewLiveService.handleLinkMicroCommand(outer, temp, true);
                            }
                        }
                        else
                        {
                            LiveSetupModel setupModel = outer.setupModel;
                            if ((setupModel.getControlUserInfoModel() != null &&
                                    StringUtils.nullToEmpty(userId).equals(setupModel.getControlUserInfoModel().getUserId()))
                            || NewLiveService.isAnchorAccount(outer, userId))
                            {
                                NewLiveService.handleLinkMicroCommand(outer, temp, false);
                            }
                        }
                    }
                    else//没有场控
                    {
                        if (NewLiveService.isAnchorAccount(outer, userId))
                        {
                            NewLiveService.handleLinkMicroCommand(outer, temp, false);
                        }
                    }
                }
                else if (((LinkMicroModel.BaseLinkMicroModel) temp.getData().getContent()).getCommand() == 4)
                {
                    // Command 4 reaches handleLinkMicroDown whoever sent it, with both flags true.
                    outer.liveView.handleLinkMicroDown((LinkMicroModel.BaseLinkMicroModel) temp.getData().getContent(), true, true);
                }
                else if (((LinkMicroModel.BaseLinkMicroModel) temp.getData().getContent()).getCommand() == 5)
                {
                    // Command 5's content has a different shape, so the JSON is parsed again with
                    // the RefuseLinkMicroType token to read the nickname for the tip.
                    Type refuseType = new RefuseLinkMicroType().getType();
                    CustomNotifRootTemp temp2 = GsonTools.getInstance().fromJson(_msg.getCustomNotification().getContent(), refuseType);
                    outer.liveView.showTip(((LinkMicroModel.RefuseLinkMicro)temp2.getData().getContent()).getNickName()+"拒绝了你的连麦邀请");
                }
            }
        }

    }


}
