/*
 * Handles the HTTP reply to an audience up-mic request. On a 200 code it scans the returned mic
 * list for the local user id. If the id is found, it enables RTC and joins the live room as audio
 * with an UpMicJoinCallback; otherwise it shows a toast saying the mic is full. Other codes and
 * any non-null error go to handleUpMicFailure with the controller's own spectator.
 */
package com.obmetra.paradise.server.live_service;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.bean.live.LiveUpMicroListBean;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import liveroom.LiveRtcHelper;
import okhttp3.Call;

import java.util.Iterator;

class UpMicRequestCallback extends Callback<BaseModel<LiveUpMicroListBean>> {
    public final LiveController owner;
    public final boolean isUpMicro;
    public final SpectatorModel model;

    public UpMicRequestCallback(LiveController owner,boolean isUpMic,SpectatorModel model){
        super();
        this.owner = owner;
        this.isUpMicro = isUpMic;
        this.model = model;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A null exception returns without calling the failure handler.
        if(e==null){
            return;
        }
        this.owner.handleUpMicFailure(this.owner.selfSpectator);
    }

    @Override
    public void onResponse(BaseModel<LiveUpMicroListBean> params) {
        if(params.getC() == 200){
            if(!ListUtils.isEmpty(params.getP().getMic_list())){
               Iterator<String> iterator = params.getP().getMic_list().iterator();

                while(iterator.hasNext()) {
                    //自己在麦上列表中才加入音频房间
                    if((iterator.next()).equals(this.owner.liveSetup.getSelfUserInfoModel().getUserId())) {
                        UpMicJoinCallback upMicJoinCallback = new UpMicJoinCallback(this);

                        // RTC is enabled before joinRoom2, which uses the live room id and audio
                        // only.
                        LiveRtcHelper.enableRtc2();

                        AVChatManager.getInstance().joinRoom2(this.owner.liveSetup.getLiveRoomId(), AVChatType.AUDIO, upMicJoinCallback);//观众联麦
                        return;
                    }
                }
            }

            // Reached when the mic list is empty or does not contain the local user; both cases
            // show the same full-mic toast.
            ToastUtil.show(this.owner.context,"麦上人数已达到上限");
            return;
        }

        this.owner.handleUpMicFailure(this.owner.selfSpectator);
    }
}
