/*
 * One OkHttp callback with two modes, chosen by whether url is null. With no url, it parses a
 * VideoAuthBean state reply and sets VideoAuthActivity's binding: the status text, which parts
 * stay visible, a footer click handler, and the reward area. That area shows a countdown, a claim
 * button or a claimed label. With a url, it parses a ResultBean reply, closes the progress dialog
 * and on success marks the state as under review.
 */
package com.obmetra.paradise.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.UniversalTimer;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.user.videoauth.VideoAuthBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;

import okhttp3.Call;

/**
 * Fills VideoAuthActivity from the verification-status response, and starts a countdown when a
 * reward is still pending. Made with the submitted video's url, it handles the server reply after
 * a video for verification is submitted instead.
 */
class VideoAuthCallback extends Callback {
    /**
     * owner, videoAuthActivity and activity always hold the same activity; the state path uses
     * owner and the submit path uses videoAuthActivity.
     */
    public final VideoAuthActivity owner;

    public final VideoAuthActivity videoAuthActivity;
    public final VideoAuthActivity activity;
    /**
     * Null selects state mode and a non-null value selects submit mode; responseType, onError and
     * onResponse all branch on it.
     */
    public final String url;

    public VideoAuthCallback(VideoAuthActivity owner) {
        this.owner = owner;
        this.videoAuthActivity = owner;
        this.activity = owner;
        this.url = null;
    }

    public VideoAuthCallback(VideoAuthActivity videoAuthActivity, String url) {
        this.owner = videoAuthActivity;
        this.videoAuthActivity = videoAuthActivity;
        this.activity = videoAuthActivity;
        this.url = url;

    }

    /** The state reply carries a VideoAuthBean, the submit reply a ResultBean. */
    @Override
    public java.lang.reflect.Type responseType() {
        // The anonymous TypeToken subclasses keep the generic BaseModel type available to Gson at
        // run time.
        return url != null ? new com.google.gson.reflect.TypeToken<BaseModel<ResultBean>>() {}.getType()
                : new com.google.gson.reflect.TypeToken<BaseModel<VideoAuthBean>>() {}.getType();
    }

    @Override
    public final void onError(Call call, Exception e) {
        // A failed state request changes nothing; a failed submit only closes the dialog.
        if (url != null) {
            onSubmitError(call, e);
        }
    }

    @Override
    public final void onResponse(Object object) {
        if (url != null) {
            onSubmitResponse(object);
        } else {
            onStatusResponse(object);
        }
    }

    public final void onStatusResponse(Object object) {
        BaseModel<VideoAuthBean> baseModel = (BaseModel<VideoAuthBean>) object;
        // A non-200 reply leaves authInfo and the screen as they were.
        if (baseModel.getC() != 200) return;
        // Stored even when null, so a 200 reply without a payload turns off submitting again.
        owner.authInfo = baseModel.getP();
        if (baseModel.getP() != null) {
            // With no status, the footer text appears and nothing else changes, contentUrl
            // included.
            if (TextUtils.isEmpty(baseModel.getP().getStatus())) {
                owner.binding.footerText.setVisibility(View.VISIBLE);
            } else {
                // Hides shared parts and drops any old footer listener before the status branch
                // sets them again.
                owner.binding.header.importVideoLayout.setVisibility(View.GONE);
                owner.binding.titleText.setVisibility(View.GONE);
                owner.binding.footerText.setOnClickListener(null);
                // Statuses "0", "2" and unknown values keep the import area visible and "1" hides
                // it; only "2" gives the footer a click handler.
                if (baseModel.getP().getStatus().equals("0")) {
                    owner.binding.footerText.setText(baseModel.getP().getText());
                    owner.binding.header.importVideoLayout.setVisibility(View.VISIBLE);
                } else if (baseModel.getP().getStatus().equals("1")) {
                    owner.binding.footerText.setText(baseModel.getP().getText());
                    owner.binding.header.importVideoLayout.setVisibility(View.GONE);
                } else if (baseModel.getP().getStatus().equals("2")) {
                    owner.binding.footerText.setText(baseModel.getP().getText());
                    owner.binding.header.importVideoLayout.setVisibility(View.VISIBLE);
                    owner.binding.footerText.setOnClickListener(new VideoAuthPlayClick(this));
                } else {
                    owner.binding.footerText.setText(baseModel.getP().getText());
                    owner.binding.header.importVideoLayout.setVisibility(View.VISIBLE);
                }
                owner.binding.titleText.setVisibility(View.GONE);
                // set before the branches, so the reward claim listener below stays
                owner.binding.titleText.setOnClickListener(new NoopClickListener());
                // A welfare status of "-1" shows the task text and never offers a claim.
                if (baseModel.getP().getWelfare_status().equals("-1")) {
                    owner.binding.contentText.setVisibility(View.VISIBLE);
                    owner.binding.contentText.setText(baseModel.getP().getTask_text());
                    owner.binding.titleText.setVisibility(View.GONE);
                } else {
                    // time left until the reward can be claimed
                    long leftTime = baseModel.getP().getTime() - baseModel.getTs();
                    // Clears the no-op listener, so the title text only reacts when the claim
                    // branch below adds its own.
                    owner.binding.titleText.setOnClickListener(null);
                    if (leftTime > 0) {
                        owner.binding.contentText.setVisibility(View.VISIBLE);
                        int timer = (int) (leftTime / 1000);
                        // Only one countdown runs: any earlier timer is released before the new
                        // one replaces it.
                        if (owner.countDownTimer != null) {
                            owner.countDownTimer.release();
                        }
                        owner.countDownTimer = new UniversalTimer();
                        owner.countDownTimer.setUniversalListener(new VideoAuthTimerListener(owner));
                        owner.countDownTimer.start(timer);
                        owner.binding.titleText.setVisibility(View.GONE);
                    } else {
                        // Once time is up, "0" shows the task text, "2" a yellow claim button and
                        // "3" a yellow claimed label; other values leave the reward views
                        // unchanged.
                        if (baseModel.getP().getWelfare_status().equals("0")) {
                            owner.binding.contentText.setVisibility(View.VISIBLE);
                            owner.binding.contentText.setText(baseModel.getP().getTask_text());
                            owner.binding.titleText.setVisibility(View.GONE);
                        } else if (baseModel.getP().getWelfare_status().equals("2")) {
                            owner.binding.contentText.setVisibility(View.VISIBLE);
                            owner.binding.contentText.setText(baseModel.getP().getTask_text());
                            owner.binding.titleText.setVisibility(View.VISIBLE);
                            owner.binding.titleText.setText("领取奖励");
                            owner.binding.titleText.setOnClickListener(new VideoAuthRewardClick(this, baseModel));
                            // Sets the fill colour of the title's shape to yellow.
                            owner.binding.titleText.shapeConfig.solidColor = Color.parseColor("#FFD000");
                        } else if (baseModel.getP().getWelfare_status().equals("3")) {
                            owner.binding.contentText.setVisibility(View.VISIBLE);
                            owner.binding.contentText.setText(baseModel.getP().getTask_text());
                            owner.binding.titleText.setVisibility(View.VISIBLE);
                            owner.binding.titleText.setText("已经领取");
                            owner.binding.titleText.shapeConfig.solidColor = Color.parseColor("#FFD000");
                        }
                    }
                }
                // Full URL of the stored video, kept on the activity.
                owner.contentUrl = ApiUrls.toFullUrl(baseModel.getP().getContent());
            }
        }

    }

    public void onSubmitError(okhttp3.Call call, Exception exception) {
        // Dismisses only when the dialog is actually showing.
        if (videoAuthActivity.progressDialog.isShowing()) {
            videoAuthActivity.progressDialog.dismiss();
        }
    }

    public void onSubmitResponse(Object response) {
        BaseModel responseBean = (BaseModel) response;
        if (videoAuthActivity.progressDialog.isShowing()) {
            videoAuthActivity.progressDialog.dismiss();
        }
        if (responseBean.getC() == 200) {
            // The cast relies on responseType having chosen ResultBean in submit mode.
            ResultBean resultBean = (ResultBean) responseBean.getP();
            if (resultBean.isResult()) {
                // A local status of "1" makes onRightTextClick refuse another submit without a new
                // state request.
                videoAuthActivity.authInfo.setStatus("1");
                videoAuthActivity.binding.statusText.setText("视频认证正在审核中，请耐心等待");
                ToastHelper.show("视频审核上传成功,正在审核");
                // The upload panel is hidden once the video has been accepted for review.
                videoAuthActivity.binding.uploadLayout.uploadPanel.setVisibility(View.GONE);
                String[] pathArray = url.split("/");
                String fileName = pathArray[1];
                String[] fileNameArray = fileName.split("\\.");
                String fileFullName = "";
                for (int i = 0; i < fileNameArray.length - 1; i++) {
                    fileFullName = new StringBuilder(fileFullName).append(fileNameArray[i]).toString();
                }

            }

        }

    }
}
