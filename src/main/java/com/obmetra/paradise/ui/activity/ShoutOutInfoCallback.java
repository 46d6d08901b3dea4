/*
 * Second step of the read-aloud prompt on the video recording screen. TranscribeVideoCallback
 * hands this callback the verification response after a successful code request. Once user info
 * arrives, it writes the nickname and that response's code into the read-aloud text.
 */
package com.obmetra.paradise.ui.activity;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.zhy.http.okhttp.model.BaseModel;

/** 获取用户信息回调 */
public final class ShoutOutInfoCallback implements SimpleCallback {

    public final TranscribeVideoCallback parent;

    public final BaseModel model;

    public ShoutOutInfoCallback(TranscribeVideoCallback parent, BaseModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public final void onResult(int flag, @Nullable Object obj, int flag1) {
        UserInfoBean infoBean = (UserInfoBean) obj;
        // The text is only set when flag1 is 0. For other values the text keeps its previous
        // content.
        if (flag1 == 0) {
            // 展示用户信息
            parent.activity.readAloudText.setText(
                    "大声念出：" + "乐园号" + infoBean.getNickname() + "+ " + ((ResultBean) model.getP()).getCode());
        }
    }
}
