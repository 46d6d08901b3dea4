/*
 * Click handler that opens a price picker filled from the activity's videoPriceList. When the user
 * picks an entry, the handler copies the entry's name into settingBean's video call price and into
 * callVideoText. It then asks the activity to recompute its save state, so the save control
 * reflects the change.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;

import app.adapter.PickPriceAdapter;
import dialog.DialogUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

/** 播客视频通话价格点击监听器 */
public final class PodcastCallVideoListener implements View.OnClickListener {

    public final PodcastSettingActivity activity;

    public PodcastCallVideoListener(PodcastSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 显示价格选择弹窗
        DialogUtils.showPriceSelect(activity, activity.videoPriceList, new SimpleCallback() {
            @Override
            public final void onResult(@Nullable int flag, @Nullable Object obj, @Nullable int flag1) {
                // The picker passes the chosen PickPriceItem as obj, and only its name is used,
                // both as the stored value and as the shown text.
                PickPriceAdapter.PickPriceItem item = (PickPriceAdapter.PickPriceItem) obj;
                // 更新视频通话价格
                activity.settingBean.setCallVideo(item.name);
                // 更新视频通话价格文本
                activity.callVideoText.setText(item.name);
                // 更新保存状态
                activity.updateSaveState();
            }
        });
    }
}
