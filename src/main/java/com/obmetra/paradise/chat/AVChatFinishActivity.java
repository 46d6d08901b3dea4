/*
 * After a call, initView reads the other party and the caller/answerer flag from the intent, shows
 * the name and avatar, and asks the server whether that user is already followed. The reply goes
 * to FocusStatusCallback. Until callable becomes true, taps on the follow button do nothing. Any
 * other click closes the screen.
 */
package com.obmetra.paradise.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import app.config.ApiUrls;
import image.ImageLoadHelper;

/**
 * 通话结束: shown after a connected call (AVChatUI.startFinishActivity) with the other party
 * (key_userinfo) and whether this side answered (key_is_receiver); offers to follow the other
 * party while not followed yet.
 */
public class AVChatFinishActivity extends BaseActivity implements View.OnClickListener {
    public UserDetailInfo userInfo;
    /**
     * False when the intent lacks key_is_receiver.
     */
    public boolean isReceiver;
    /** Follow button: "+关注" while callable, "已关注" once followed. */
    public TextView commonButton;
    /** True while the other party is not followed, so the button follows. */
    public boolean callable;

    @Override
    public void setupTitleBar(ToolbarHolder holder) {
        // Passes false for every toolbar element, so this screen has no title bar content.
        holder.setVisibilities(false, false, false, false, false, false);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_avchat_finish, null);
    }

    @Override
    public void initView(View view) {
        userInfo = getIntent().getParcelableExtra("key_userinfo");
        isReceiver = getIntent().getBooleanExtra("key_is_receiver", false);
        ImageView avatar = view.findViewById(R.id.avchat_finish_avatar);
        TextView name = view.findViewById(R.id.avchat_finish_name);
        commonButton = view.findViewById(R.id.avchat_finish_follow);
        view.findViewById(R.id.avchat_finish_close).setOnClickListener(this);
        commonButton.setOnClickListener(this);
        // Without the other party nothing is shown or queried, and the follow button stays inert.
        if (userInfo != null) {
            name.setText(userInfo.getNickName());
            ImageLoadHelper.displayAvatar(this, avatar, userInfo.getUserAvatar(), "!160");
            // The reply to this follow-status query goes to FocusStatusCallback, built with this
            // screen.
            OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Focus/getFocus")
                    .addParams("target_uid", userInfo.getToUserid()).build()
                    .execute(new FocusStatusCallback(this, this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.avchat_finish_follow) {
            // Both checks guard the tap: a follow is sent only for a known user while not yet
            // followed. The result goes to FollowRecommendCallback with that user's id.
            if (callable && userInfo != null) {
                ServerApi.follow(this, userInfo.getToUserid(), new FollowRecommendCallback(this, userInfo.getToUserid()));
            }
        } else {
            finish();
        }
    }
}
