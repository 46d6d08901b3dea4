/*
 * Handles the reply to the paid check that RedImageViewHolder.requestIsPaidRed sends. It stores
 * the boolean result in the holder's paid field. If the photos are already paid for, it fetches
 * them right away. If not, it asks the user to pay, and a PayConfirmListener runs the fetch when
 * the user confirms.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import dialog.DialogUtils;
import okhttp3.Call;

class CheckRedPaidCallback extends Callback<BaseModel<ResultBean>> {
    public final String mediaId;
    public final String groupId;
    public final int price;
    public final int photoCount;
    public final RedImageViewHolder owner;


    public CheckRedPaidCallback(RedImageViewHolder redImageViewHolder, final String mediaId, final String groupId, int price, int photoCount) {
        this.owner = redImageViewHolder;
        this.mediaId = mediaId;
        this.groupId = groupId;
        this.price = price;
        this.photoCount = photoCount;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel<ResultBean> model = response;
        // paid must be set before requestRedImage runs, because that request's response reads paid
        // to decide whether to notify the sender.
        owner.paid = (((ResultBean) model.getP()).isResult());
        if (((ResultBean) model.getP()).isResult()) {
            owner.requestRedImage(mediaId, groupId);
        } else {
            // The prompt quotes the total price, for example price 5 times 3 photos gives 15.
            String tipStr = "支付" + (price * photoCount) + "乐币可以查看这" + photoCount + "张照片";
            DialogUtils.showCustomConfirm(owner.context, tipStr, "是", "否", new PayConfirmListener(owner, mediaId, groupId));
        }
    }
}
