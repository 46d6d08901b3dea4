/*
 * Handles the server's reply to an order check for a paid image message. It records on the view
 * holder whether the order is already paid. If it is, the images open at once; otherwise a confirm
 * dialog offers payment and hands the order id to RedImagePayConfirmListener.
 */
package com.obmetra.paradise.chat.list.viewholder;

import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import dialog.DialogUtils;
import okhttp3.Call;

class RedImageOrderCheckCallback extends Callback<BaseModel<ResultBean>> {
    public final PrivateRedImageViewHolder owner;
    public final String orderId;
    public final int unitPrice;
    public final int photoCount;

    public RedImageOrderCheckCallback(PrivateRedImageViewHolder owner, String orderId, int unitPrice, int photoCount) {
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
        // The holder's paid flag is set before branching, so it reflects the reply on both paths.
        owner.paid = baseModel.getP().isResult();
        if (baseModel.getP().isResult()) {
            //已支付，直接进行查看
            owner.openPaidImages(orderId);
        } else {
            // Multiplication binds tighter than concatenation, so the price is an int product; for
            // example, 5 per photo times 3 photos shows 15.
            String tipString = ("支付" + (unitPrice * photoCount + "乐币可以查看这" + photoCount + "张照片"));
            DialogUtils.showCustomConfirm(owner.context, tipString, "是", "否", new RedImagePayConfirmListener(owner, orderId));
        }
    }
}
