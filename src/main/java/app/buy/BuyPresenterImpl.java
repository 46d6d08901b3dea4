/*
 * Holds the user's chosen product and payment type for the buy screen, keeps the BuyView's two
 * lists in step with that choice, and sends the payment request. The owner assigns buyInfo and
 * view directly. setGoodsInfo refreshes the lists and picks the product's first pay type. pay
 * checks the selection before posting it, and PaymentCallback handles the reply through
 * buyCallback and the caller's SimpleCallback.
 */
package app.buy;

import android.content.Context;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import pay.BuyInfo;

public final class BuyPresenterImpl implements BuyPresenter {

    public BuyInfo buyInfo;

    public final BuyViewCallback buyCallback;
    public final Context context;

    public BuyView view;

    public BuyInfo.BuyItem selectedGoods;
    public BuyInfo.BuyItem.PayType selectedPayType;

    public BuyPresenterImpl(BuyViewCallback callback, Context context) {
        this.buyCallback = callback;
        this.context = context;
    }

    /**
     * Reports a failed outcome to an optional caller callback as onResult(0, Boolean.FALSE, -1); a
     * null callback is ignored, so callers need not check it.
     */
    public static void notifyFailure(SimpleCallback callback) {
        if (callback == null)
            return;

        callback.onResult(0, Boolean.FALSE, -1);
    }

    @Override
    public void setGoodsInfo(BuyInfo.BuyItem goodsInfo) {
        this.selectedGoods = goodsInfo;

        BuyView c1 = this.view;
        if (c1 != null) {
            // The old pay type is cleared before the new list loads, so a type from the previous
            // product does not stay selected; the last step then defaults to the product's first
            // entry.
            this.selectedPayType = null;
            c1.payTypeAdapter.items = goodsInfo.getPayTypeList();
            c1.payTypeAdapter.notifyDataSetChanged();
            c1.payTypeAdapter.callback = this;

            // 更新列表选中行
            if (c1.goodsAdapter != null) {
                c1.goodsAdapter.notifyDataSetChanged();
            }

            if (c1.payTypeAdapter != null) {
                c1.payTypeAdapter.notifyDataSetChanged();
            }

            setPayType(goodsInfo.getPayTypeList().get(0));
        }
    }

    @Override
    public void setPayType(BuyInfo.BuyItem.PayType payType) {
        this.selectedPayType = payType;
        BuyView c1 = this.view;
        if (c1.goodsAdapter != null) {
            c1.goodsAdapter.notifyDataSetChanged();
        }

        if (c1.payTypeAdapter != null) {
            c1.payTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BuyInfo.BuyItem getGoods() {
        return selectedGoods;
    }

    @Override
    public BuyInfo.BuyItem.PayType getPayType() {
        return selectedPayType;
    }

    @Override
    public void pay(SimpleCallback callback) {
        // The checks run in order. Missing data or an empty product list only shows the empty
        // state and leaves callback unanswered. A missing product or pay type shows a toast and
        // reports failure.
        if (this.buyInfo == null || ListUtils.isEmpty(this.buyInfo.getProductList())) {
            this.buyCallback.showEmpty();
            return;
        }

        if (this.selectedGoods == null)
        {
            buyCallback.showToast("请选择商品");
            notifyFailure(callback);
            return;
        }

        if (this.selectedPayType == null)
        {
            buyCallback.showToast("请选择支付方式");
            notifyFailure(callback);
            return;
        }

        if (buyCallback != null)
            buyCallback.setLoading(true);

        PostFormBuilder post = OkHttpUtils.post();
        Context context = this.context;
        // Posts product_id, product_type and pay_type as form fields to the sm/pay/payv1 path; the
        // numeric fields become strings by concatenation with an empty string.
        android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/pay/payv1", post.tag(context))
                .addParams("product_id", selectedGoods.getProductId())
                .addParams("product_type", "" + selectedGoods.getProductType())
                .addParams("pay_type", "" + selectedPayType.getPayType())
                .build().execute(new PaymentCallback(this, context, callback));
    }
}
