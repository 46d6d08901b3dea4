/*
 * Click handler that opens a price picker filled from the activity's voicePriceList. When the user
 * picks an entry, the handler copies the entry's name into settingBean's voice call price and into
 * callVoiceText. It then calls updateSaveState so that the activity re-evaluates whether settings
 * can be saved.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;

import app.adapter.PickPriceAdapter;
import dialog.DialogUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

/** 播客语音通话价格点击监听器 */
public final class PodcastCallVoiceListener implements View.OnClickListener {

    public final PodcastSettingActivity activity;

    public PodcastCallVoiceListener(PodcastSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 显示价格选择弹窗
        DialogUtils.showPriceSelect(activity, activity.voicePriceList, new SimpleCallback() {
            @Override
            public final void onResult(@Nullable int flag, @Nullable Object obj, @Nullable int flag1) {
                // The chosen PickPriceItem arrives as obj, and only its name is used, both as the
                // stored value and as the shown text.
                PickPriceAdapter.PickPriceItem item = (PickPriceAdapter.PickPriceItem) obj;
                // 更新语音通话价格
                activity.settingBean.setCallVoice(item.name);
                // 更新语音通话价格文本
                activity.callVoiceText.setText(item.name);
                // 更新保存状态
                activity.updateSaveState();
            }
        });
    }
}
