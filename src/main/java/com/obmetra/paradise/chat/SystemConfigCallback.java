/*
 * Handles the system config result for a ChatControlCallback's chat activity. A code of 0 applies
 * the activity's stored focusBean through ChatRoomActivity.applyFocusState and returns. Any other
 * code shows a failed-request toast on that activity.
 */
package com.obmetra.paradise.chat;

import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ConfigBean;

public final class SystemConfigCallback implements SimpleCallback {
    private final ChatControlCallback parent;

    public SystemConfigCallback( ChatControlCallback parent) {
        this.parent = parent;
    }


    @Override
    public final void onResult(int i, Object result, int code) {
        ConfigBean configBean = (ConfigBean) result;
        ChatRoomActivity chatRoomActivity = this.parent.activity;
        if (code == 0) {
            configBean.getSystem_uid();
            ChatRoomActivity.applyFocusState(chatRoomActivity, this.parent.activity.focusBean);
            return;
        }
        ToastUtil.show(chatRoomActivity, "网络请求失败，请重试");
    }
}
