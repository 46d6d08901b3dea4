/*
 * Handles the server's pay-status answer for an incoming paid video. It records the result on the
 * holder, then either plays the video or asks the user to pay. The media id, group id, unit price
 * and count are captured when the icon is tapped and passed on unchanged.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import dialog.DialogUtils;
import okhttp3.Call;

/**
 * 支付状态检查回调
 */
class VideoPayCheckCallback extends Callback<BaseModel<ResultBean>> {
    public final RedVideoViewHolder viewHolder;
    public final String mediaId;
    public final String groupId;
    public final int pricePerVideo;
    public final int videoCount;

    public VideoPayCheckCallback(RedVideoViewHolder viewHolder, String mediaId, String groupId, int pricePerVideo, int videoCount) {
        super();
        this.viewHolder = viewHolder;
        this.mediaId = mediaId;
        this.groupId = groupId;
        this.pricePerVideo = pricePerVideo;
        this.videoCount = videoCount;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        final BaseModel<ResultBean> callback = response;
        // paid must be set before requestPlayVideo runs, because that method reads it to decide
        // whether to send the viewed notice to the sender.
        viewHolder.paid = ((ResultBean) callback.getP()).isResult();
        boolean result = ((ResultBean) callback.getP()).isResult();
        if (result) {
            viewHolder.requestPlayVideo(mediaId, groupId);
        } else {
            // The prompt price is unit price times count, so for example 5 per video for 2 videos
            // gives 10.
            String tipText = "" + "支付" + pricePerVideo * videoCount + "乐币可以查看这部视频";
            VideoPayConfirmListener confirmListener = new VideoPayConfirmListener(viewHolder, mediaId, groupId);
            DialogUtils.showCustomConfirm(viewHolder.context, tipText, "是", "否", confirmListener);
        }
    }
}
