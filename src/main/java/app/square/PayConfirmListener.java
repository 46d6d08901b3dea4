/*
 * Runs when the user confirms paying for a locked video. It posts the author id and moment id to
 * the pay endpoint and hands the reply to PayVideoCallback with the same holder and bean.
 * Cancelling does nothing.
 */
package app.square;

import dialog.DialogUtils;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import app.config.ApiUrls;

import java.util.HashMap;

public final class PayConfirmListener implements DialogUtils.ConfirmListener {
    public final SquareVideoHolder holder2;
    public final SquareListBean bean;

    public PayConfirmListener(SquareVideoHolder squareVideoHolder, SquareListBean squareListBean) {
        this.holder2 = squareVideoHolder;
        this.bean = squareListBean;
    }

    @Override
    public final void cancelListener() {
    }

    @Override
    public final void sureListener() {
        SquareVideoHolder squareVideoHolder = this.holder2;
        squareVideoHolder.getClass();
        HashMap hashMap = new HashMap();
        SquareListBean bean = this.bean;
        // The empty-string prefix turns the user id into text whatever its type; a null id becomes
        // the text "null".
        hashMap.put("target_uid", "" + bean.getUser_id());
        hashMap.put("moment_id", bean.getMoment_id());
        OkHttpUtils.post().url(ApiUrls.payMomentUrl()).params(hashMap).build().execute(new PayVideoCallback(squareVideoHolder, bean));
    }
}
