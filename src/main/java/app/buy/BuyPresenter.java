package app.buy;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import pay.BuyInfo;

/**
 * 购买界面
 */
public interface BuyPresenter {

    /**
     * 商品选中
     * @param goodsInfo 商品
     */
    void setGoodsInfo(BuyInfo.BuyItem goodsInfo);

    /**
     * 支付方式选中
     * @param payType 支付方式
     */
    void setPayType(BuyInfo.BuyItem.PayType payType);

    /**
     * 获取当前选中商品
     * @return Goods
     */
    BuyInfo.BuyItem getGoods();

    /**
     * 获取支付方式
     * @return PayType
     */
    BuyInfo.BuyItem.PayType getPayType();

    /**
     * 支付
     */
    void pay(SimpleCallback callback);
}
