/*
 * Handles the reply to the pay-state query that MediaUnlockClickListener sends. A true result flag
 * leads straight to the holder's unlock request. A false flag shows a confirm dialog asking the
 * user to pay the stored price, and its yes button reaches the same unlock request through
 * UnlockConfirmListener.
 */
package app.group.adapter;

import dialog.DialogUtils;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

class MediaUnlockCallback extends Callback<BaseModel<ResultBean>> {
    public final MediaViewHolder host;
    public final String mediaId;
    public final String groupId;
    public final String price;
    public MediaUnlockCallback(MediaViewHolder host, String mediaId, String groupId, String price) {
        this.host = host;
        this.mediaId = mediaId;
        this.groupId = groupId;
        this.price = price;
    }

    /**
     * Network or parse errors are dropped here without any feedback to the user.
     */
    @Override
    public final void onError(Call call, Exception e) {

    }

    @Override
    public final void onResponse(BaseModel<ResultBean> response) {
        BaseModel<ResultBean> model = (BaseModel<ResultBean>) response;
        model.getP().isResult();
        // The payload must be present, because getP() is dereferenced before isResult is read.
        if (model.getP().isResult()) {
            host.requestUnlock(mediaId, groupId);
        } else {
            // The prompt is built from the prefix 支付, the price string and the suffix 乐币可以查看这部视频;
            // the dialog offers 是 and 否.
            String message = android.support.v4.media.StringJoinHelper.join(new StringBuilder("支付"), price,
                    "乐币可以查看这部视频");
            UnlockConfirmListener confirmListener = new UnlockConfirmListener(host, mediaId, groupId);
            DialogUtils.showConfirm(host.context, message, "是", "否", confirmListener);
        }
    }
}
