/*
 * GiftTabClickListener creates one of these on each backpack-tab click and sets it on the backpack
 * adapter. A click forwards the item position to sendBackpackGift and, when dismissOnSelect is
 * true, closes the panel.
 */
package com.obmetra.paradise.chat.avchat;

import app.gift.BackpackAdapter;
import dialog.BaseViewDialog;

/**
 * 视频聊天界面，背包中礼物点击事件的监听器
 * 处理用户选择背包礼物时的发送逻辑和弹窗关闭
 */
public final class GiftItemClickListener implements BackpackAdapter.OnBackpackItemClickListener {

    public final CookieDialog.CookieActionCallback callback;         // 礼物发送的回调接口
    /**
     * A boxed Boolean that is unboxed in onItemClick, so null would throw NullPointerException
     * there.
     */
    public final Boolean dismissOnSelect;    // 选择礼物后是否自动关闭弹窗
    public final BaseViewDialog dialog;               // 礼物面板对应的弹窗对象

    public GiftItemClickListener(CookieDialog.CookieActionCallback callback, Boolean dismissOnSelect, BaseViewDialog dialog) {
        this.callback = callback;
        this.dismissOnSelect = dismissOnSelect;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        // 触发背包礼物发送回调 [参数为选中的礼物位置]
        callback.sendBackpackGift(position);

        // 如果配置为选择后关闭弹窗
        if (dismissOnSelect) {
            dialog.dismiss(); // 执行关闭操作
        }
    }
}
