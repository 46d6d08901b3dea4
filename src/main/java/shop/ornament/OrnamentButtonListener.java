/*
 * Callback for an ornament panel's action button. It passes the action and that panel's data.
 */
package shop.ornament;

import shop.model.OrnamentPanelData;

import com.obmetra.paradise.module.shop.contract.OrnamentShopContract.BUTTON_ACTION;

public interface OrnamentButtonListener {
    /**
     * 点击操作按钮
     */
    void onButtonAction(BUTTON_ACTION action, OrnamentPanelData panelData);
}
