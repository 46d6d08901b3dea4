/*
 * Handles the server's reply to an order check for a paid video message. It stores the paid result
 * on the view holder. If the order is paid, the video opens at once; otherwise a confirm dialog
 * offers payment and hands the order id to RedVideoPayConfirmListener.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import dialog.DialogUtils;
import okhttp3.Call;

class RedVideoOrderCheckCallback extends Callback<BaseModel<ResultBean>> {
    public final PrivateRedVideoViewHolder owner;
    public final String orderId;
    public final int unitPrice;
    public final int photoCount;

    public RedVideoOrderCheckCallback(PrivateRedVideoViewHolder owner, String orderId, int unitPrice, int photoCount) {
        this.owner = owner;
        this.orderId = orderId;
        this.unitPrice = unitPrice;
        this.photoCount = photoCount;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(BaseModel<ResultBean> response) {
        BaseModel<ResultBean> baseModel = response;
        // Written before branching, so the holder's paid flag matches the reply whichever path
        // runs.
        owner.paid = baseModel.getP().isResult();
        if (baseModel.getP().isResult()) {
            //已支付，直接进行查看
            owner.openPaidVideo(orderId);
        } else {
            // The price is still unitPrice * photoCount, computed as an int before concatenation;
            // for example, 10 times 1 shows 10.
            String tipString = ("支付" + (unitPrice * photoCount + "乐币可以查看这部视频"));
            DialogUtils.showCustomConfirm(owner.context, tipString, "是", "否", new RedVideoPayConfirmListener(owner, orderId));
        }
    }
}
