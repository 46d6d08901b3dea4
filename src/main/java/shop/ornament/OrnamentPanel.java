package shop.ornament;

import shop.model.OrnamentPanelData;

import com.obmetra.paradise.module.shop.contract.OrnamentShopContract.PANEL_TYPE;

/**
 * @desc 商城饰品编辑面板-接口
 */

public interface OrnamentPanel<T> {

    /**
     * 获取面板类型
     */
    PANEL_TYPE getPanelType();

    /**
     * 设置面板状态
     */
    void setPanelState(int viewState);


    /**
     * 设置面板位置
     */
    void setPanelPosition(int position);

    /**
     * 获取编辑的视图
     */
    OrnamentPanelData getPanelView();
}
