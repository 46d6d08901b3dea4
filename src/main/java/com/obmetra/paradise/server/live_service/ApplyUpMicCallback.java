/*
 * Handles the HTTP reply to an up-mic application for a LiveController. A non-200 code, a false
 * result flag or a non-null error all go to LiveController.handleApplyFailure. On success it
 * builds a join message worded for the user's role, sends it to the chat room, and
 * AnchorChatSendCallback then passes the delivered message to the controller's sendChat.
 */
package com.obmetra.paradise.server.live_service;

import app.live.join.LiveMessageBuilder;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import liveroom.LiveChatHelper;
import okhttp3.Call;

class ApplyUpMicCallback extends Callback<BaseModel<ResultBean>> {
    public final LiveController owner;

    public ApplyUpMicCallback( LiveController owner){
        super();
        this.owner = owner;
    }
    @Override
    public void onError(Call call, Exception e) {
        // A null exception returns without reporting failure, so only an actual exception reaches
        // handleApplyFailure.
        if(e==null){
            return;
        }
        LiveController.handleApplyFailure(this.owner);
    }

    @Override
    public void onResponse(BaseModel<ResultBean> params) {
        if(params.getC() == 200) {
            if(!params.getP().isResult()) {
                LiveController.handleApplyFailure(this.owner);
            }else {
                // Each role branch fills a localized template with the user's own nickname and
                // passes the role number with true.
                LiveChatModel chatModel = null;

                if(this.owner.selfSpectator.getRole() == 1) {//主播
                    chatModel = LiveMessageBuilder.buildJoinMessage(this.owner.liveSetup, this.owner.liveSetup.getSelfUserInfoModel(), String.format(this.owner.context.getResources().getString(R.string.live_anchor_operation_up_micro), this.owner.liveSetup.getSelfUserInfoModel().getUserNickName()), 1, true);
                }else if(this.owner.selfSpectator.getRole() == 3) {//场控
                    chatModel = LiveMessageBuilder.buildJoinMessage(this.owner.liveSetup, this.owner.liveSetup.getSelfUserInfoModel(), String.format(this.owner.context.getResources().getString(R.string.live_control_operation_up_micro), this.owner.liveSetup.getSelfUserInfoModel().getUserNickName()), 3, true);
                }
                LiveChatHelper.sendChatRoomMessage(this.owner.liveSetup, chatModel, new AnchorChatSendCallback( this, chatModel));
            }
            // Returning here keeps the failure handler below for non-200 codes only.
            return;
        }

        LiveController.handleApplyFailure(this.owner);
    }
}
