/*
 * A screen that shows one join request passed in the intent and lets it be answered. onCreate
 * reads the notice, fills the avatar, nickname, group name and message, and gives both buttons one
 * EnterGroupClickListener. The static sendNoticeOperate posts the notice id and the operate code,
 * and closes the screen on code 200.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.view_model.GroupNotificationViewModel;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import image.ImageLoadHelper;
import okhttp3.Call;

/**
 * One group notice (entergrouppreview://, "data": the notice): who asks to join which group and
 * why, with refuse and accept.
 */
public class EnterGroupRequestPreviewActivity extends NewBasicActivity {
    public GroupNotificationViewModel notice;
    public TextView cleanButton;
    public TextView allowButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a notice there is nothing to show or answer, so the screen closes before any
        // layout is set.
        notice = (GroupNotificationViewModel) getIntent().getSerializableExtra("data");
        if (notice == null) {
            finish();
            return;
        }
        setContentLayout(R.layout.activity_enter_group_request_preview, true);
        setTitleText("入群申请");
        initBackButton();
        RoundedImageView avatar = findViewById(R.id.avatar);
        // User and group info may each be missing; each is checked so a partial notice still
        // opens.
        if (notice.getUser() != null) {
            ImageLoadHelper.displayAvatar(this, avatar, notice.getUser().getAvatar(), "!160");
            ((TextView) findViewById(R.id.nickname)).setText(notice.getUser().getNickname());
        }
        ((TextView) findViewById(R.id.groupName)).setText(notice.getGroupInfo() == null ? "" : notice.getGroupInfo().getName());
        ((TextView) findViewById(R.id.tips)).setText(StringUtils.nullToEmpty(notice.getMessage()));
        cleanButton = findViewById(R.id.cleanButton);
        allowButton = findViewById(R.id.allowButton);
        // Both buttons share one listener built on this activity.
        EnterGroupClickListener listener = new EnterGroupClickListener(this);
        cleanButton.setOnClickListener(listener);
        allowButton.setOnClickListener(listener);
        // Any status other than "0" disables both buttons. A null status becomes "" through
        // nullToEmpty and so also disables them.
        if (!StringUtils.nullToEmpty(notice.getOperateStatus()).equals("0")) {
            cleanButton.setEnabled(false);
            allowButton.setEnabled(false);
        }
    }

    /** Answers the notice: operate 1 accepts, 2 refuses; the screen closes when it is done. */
    public static void sendNoticeOperate(EnterGroupRequestPreviewActivity activity, int operate) {
        // The callbacks reach the screen through the activity parameter. On failure the screen
        // stays open with the buttons enabled, so the user can try again.
        activity.showLoading();
        // A missing notice id is sent as an empty string.
        OkHttpUtils.post().url(app.config.ApiUrls.getBaseUrl() + "sm/group/operateNotice")
                .addParams("notice_id", StringUtils.nullToEmpty(activity.notice.getId()))
                .addParams("operate", String.valueOf(operate))
                .build().execute(new Callback<BaseModel<Object>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        activity.hideLoading();
                        ToastHelper.show("操作失败");
                    }

                    @Override
                    public void onResponse(BaseModel<Object> response) {
                        activity.hideLoading();
                        // Only code 200 closes the screen; any other code shows the server
                        // message.
                        if (200 == response.getC()) {
                            ToastHelper.show("完成");
                            activity.finish();
                        } else {
                            ToastHelper.show(StringUtils.nullToEmpty(response.getM()));
                        }
                    }
                });
    }
}
