/*
 * Handles the mic-list response. With code 200, if the self user id is in the payload's mic list,
 * it enables RTC and joins the live room's audio channel through JoinChannelCallback. If the id is
 * absent or the list is empty, it shows a toast that the mic is full. Any other code, or an error
 * carrying an exception, passes the link notification data and enable to handleLinkFailure.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.jalnonix.utils.ListUtils;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.obmetra.paradise.bean.live.LiveUpMicroListBean;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import liveroom.LiveRtcHelper;

import okhttp3.Call;

class UpMicroListCallback extends Callback {
    public final LiveSession owner;
    /**
     * Passed to handleLinkFailure, and after a join set as the self user's up-mic flag.
     */
    public final boolean enable;
    /**
     * The spectator model that JoinChannelCallback marks as on mic and refreshes.
     */
    public final SpectatorModel member;

    public UpMicroListCallback(LiveSession session, boolean enable, SpectatorModel member) {
        owner = session;
        this.enable = enable;
        this.member = member;
    }

    @Override
    public void onError(Call call, Exception e) {
        // An error with a null exception is ignored, and the link state is left as it is.
        if (e != null) {
            owner.handleLinkFailure(owner.setupModel.getLinkNotifData(), enable);
        }
    }

    @Override
    public void onResponse(Object o) {
        BaseModel response = (BaseModel) o;
        if (response.c == 200) {
            int comIndex = 0;
            // The payload is cast to LiveUpMicroListBean. An empty list skips the scan and goes to
            // the full-mic toast.
            if (!ListUtils.isEmpty(((LiveUpMicroListBean) response.getP()).getMic_list())) {
                for (; comIndex < ((LiveUpMicroListBean) response.getP()).getMic_list().size(); comIndex++) {
                    // Entries are compared with equals against the self id. For example, list [a,
                    // b] with self id b matches at index 1 and joins.
                    if (((LiveUpMicroListBean) response.getP()).getMic_list().get(comIndex).equals(owner.setupModel.
                            getSelfUserInfoModel().getUserId())) {
                        AVChatCallback<AVChatData> joinChanelCallback = new JoinChannelCallback(this);
                        // RTC is enabled before joinRoom2, and the join is audio only.
                        LiveRtcHelper.enableRtc2();
                        AVChatManager.getInstance().joinRoom2(owner.setupModel.getLiveRoomId(),
                                AVChatType.AUDIO, joinChanelCallback);
                        // Returns on the first match, so at most one join starts and the full-mic
                        // toast is skipped.
                        return;
                    }
                }
            }
            owner.showToast("麦上人数已达到上限");

        } else {
            owner.handleLinkFailure(owner.setupModel.getLinkNotifData(), enable);
        }
    }
}
