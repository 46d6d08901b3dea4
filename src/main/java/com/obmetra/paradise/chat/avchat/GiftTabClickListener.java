/*
 * Switches the gift panel's grid to backpack gifts. Each click registers the shared observer with
 * GiftService and attaches a fresh GiftItemClickListener and the backpack adapter to the grid. It
 * then asks GiftService to load backpack gifts and marks the backpack tab selected. Registration
 * comes before loadBackpackGifts, so a result published during the load already finds the
 * observer. CookieDialog unregisters the observer when the dialog closes.
 */
package com.obmetra.paradise.chat.avchat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gift.BackpackAdapter;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.chat.gift_module.GiftService;
import dialog.BaseViewDialog;

/**
 * 视频聊天界面，礼物面板中，背包标签页点击事件的监听器
 * 处理UI切换和礼物列表加载
 */
public final class GiftTabClickListener implements View.OnClickListener {

    /**
     * Shared with CookieDialog's dismiss listener, which passes this same instance to
     * registerGiftObserver with false.
     */
    public final TemplateObserver  observer;          // 背包礼物数据观察者
    public final BackpackAdapter   giftAdapter;          // 背包礼物列表适配器
    public final CookieDialog.CookieActionCallback    callback;     // 礼物发送回调接口
    public final Boolean           dismissOnSelect;   // 选择礼物后是否自动关闭弹窗
    public final BaseViewDialog    dialog;            // 礼物面板对应的弹窗对象
    public final RecyclerView  recyclerView;      // 礼物网格列表
    public final TextView      backpackTab;       // "背包"标签文本视图
    public final TextView      giftTab;           // "礼物"标签文本视图

    public GiftTabClickListener(TemplateObserver observer,
                                BackpackAdapter giftAdapter,
                                CookieDialog.CookieActionCallback callback,
                                Boolean dismissOnSelect,
                                BaseViewDialog dialog,
                                RecyclerView recyclerView,
                                TextView backpackTab,
                                TextView giftTab) {
        this.observer = observer;
        this.giftAdapter = giftAdapter;
        this.callback = callback;
        this.dismissOnSelect = dismissOnSelect;
        this.dialog = dialog;
        this.recyclerView = recyclerView;
        this.backpackTab = backpackTab;
        this.giftTab = giftTab;
    }

    /**
     * Repeated clicks re-register the same observer instance and request the backpack list again
     * each time.
     */
    @Override
    public void onClick(View v) {
        // 注册背包礼物数据更新观察者
        GiftService.getInstance().registerGiftObserver(observer, true);

        // 配置礼物点击监听器并绑定到适配器
        GiftItemClickListener listener = new GiftItemClickListener(callback, dismissOnSelect, dialog);
        // A new listener on every click, carrying the dialog so that selecting an item can close
        // it.
        giftAdapter.listener = listener;
        // This replaces whatever adapter the grid had, normally the shop GiftAdapter.
        recyclerView.setAdapter(giftAdapter); // 设置适配器到列表

        // 触发背包礼物数据加载
        GiftService.getInstance().loadBackpackGifts();

        // 切换选中状态（背包标签选中，礼物标签取消选中）
        backpackTab.setSelected(true);
        giftTab.setSelected(false);
    }
}
