package app.buy;

import pay.BuyInfo;

public interface BuyViewCallback {
    // 显示空数据
    void showEmpty();

    // 显示数据
    void showBuyData(BuyInfo buyInfo);

    // 显示 Loading
    void setLoading(boolean show);

    // 显示 Toast
    void showToast(String msg);

    /**
     * Shows order data; neither the presenter nor the payment callback shown here calls it.
     */
    void showOrder(BuyInfo order);
}
