/*
 * Verification screen where the user records or picks a video and submits it through the title
 * bar's right-hand text. createContentView inflates the layout and gathers the required views into
 * binding. afterViewInit requests the state, and VideoAuthCallback fills binding from the reply
 * and stores it in authInfo. onActivityResult takes a path from the recorder (request 123) or the
 * media picker (request 1000), and onRightTextClick checks the stored state and that path before
 * uploading.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dialog.DialogUtils;
import app.databinding.UploadPanelHolder;
import app.databinding.InfoItemHolder;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.UniversalTimer;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.videoauth.VideoAuthBean;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import loading.dialog.LoadingDialog;

import app.config.ApiUrls;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

/**
 * 视频认证
 */
public class VideoAuthActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;

    /**
     * Local path of the chosen video. It stays null until a recorder or picker result arrives, and
     * submitting is refused without it.
     */
    public String videoPath;
    //视频观看地址
    public String contentUrl;
    /**
     * Payload of the last 200 state reply; while it is null, the submit tap does nothing.
     */
    public VideoAuthBean authInfo;
    public LoadingDialog progressDialog;

    /**
     * Replaced by VideoAuthCallback on each state reply that still has time left, after the
     * previous timer is released.
     */
    public UniversalTimer countDownTimer;

    /**
     * Built in createContentView; the other methods and VideoAuthCallback reach the views through
     * it.
     */
    public InfoItemHolder binding=null;

    @Override
    public final void beforeViewInit() {
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.auth_video_layout, null);
        // id reported if a required child view is missing
        int missingId = R.id.bottomView;
        // Each lookup sets missingId before testing, so when one fails the exception below names
        // that view; for example, a missing tips_explain leaves missingId at tips_explain.
        View bottomView = ViewFinder.findView(R.id.bottomView, rootView);
        if (bottomView != null) {
            // button2 is looked up inside bottomView, not the root, and throws its own exception
            // naming button2.
            VariedTextView bottomButton = (VariedTextView) ViewFinder.findView(R.id.button2, bottomView);
            if (bottomButton == null) {
                String message = "Missing required view with ID: "
                        .concat(bottomView.getResources().getResourceName(R.id.button2));
                throw new NullPointerException(message);
            }
            // The bottom panel and its button form the header part of binding.
            UploadPanelHolder header = new UploadPanelHolder((ConstraintLayout) bottomView, bottomButton);
            missingId = R.id.get_benefits;
            VariedTextView benefitsView = (VariedTextView) ViewFinder.findView(R.id.get_benefits, rootView);
            if (benefitsView != null) {
                missingId = R.id.imageView11;
                // imageView11, imageView9, rl_media_approve and tips_title are only checked for
                // presence and are not kept.
                if (ViewFinder.findView(R.id.imageView11, rootView) != null) {
                    missingId = R.id.imageView9;
                    if (ViewFinder.findView(R.id.imageView9, rootView) != null) {
                        missingId = R.id.rl_media_approve;
                        if (ViewFinder.findView(R.id.rl_media_approve, rootView) != null) {
                            missingId = R.id.tips_explain;
                            TextView tipsExplain = (TextView) ViewFinder.findView(R.id.tips_explain, rootView);
                            if (tipsExplain != null) {
                                missingId = R.id.tips_title;
                                if (ViewFinder.findView(R.id.tips_title, rootView) != null) {
                                    missingId = R.id.tv_text;
                                    TextView footerText = (TextView) ViewFinder.findView(R.id.tv_text, rootView);
                                    if (footerText != null) {
                                        FrameLayout root = (FrameLayout) rootView;
                                        // Reached only when all nine lookups have succeeded.
                                        binding = new InfoItemHolder(root, header, benefitsView, tipsExplain, footerText);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup except button2 falls through to here.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void initView(View view) {
        // Needs binding from createContentView; tapping the header's text opens the recorder.
        binding.header.titleText.setOnClickListener(this);
        progressDialog = new LoadingDialog(this);

    }

    @Override
    public final void afterViewInit() {
        // The state request goes straight to the base URL with no parameters, and the one-argument
        // VideoAuthCallback treats the reply as state.
        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "Sm/Videoauth/checkV1").params(null);
        builder.build().execute(new VideoAuthCallback(this));
    }

    /** The reward countdown ran out: the state is asked again, so the claim shows. */
    public final void onCountdownFinished() {
        afterViewInit();
    }

    @Override
    public final void setupTitleBar(ToolbarHolder toolbarHolder) {
        toolbarHolder.setVisibilities(true, true, false, true, true, false);
        toolbarHolder.setTitle("视频认证");
        toolbarHolder.setRightText("提交");
    }

    @Override
    public final void onRightTextClick() {
        if (authInfo == null) return;
        // Checks run in order: the state is loaded, status "1" blocks resubmission, a video is
        // chosen, then status "2" asks for confirmation while any other status uploads directly.
        if (StringUtils.nullToEmpty(authInfo.getStatus()).equals("1")) {
            ToastHelper.show("视频审核中，不能重新提交");
            return;
        }
        if (videoPath == null) {
            ToastHelper.show("请选择视频后提交。");
            return;
        }
        if (StringUtils.nullToEmpty(authInfo.getStatus()).equals("2")) {
            DialogUtils.showCustomConfirm(this, "是否要重新认证", "确定", "取消", new DialogUtils.ConfirmListener() {
                @Override
                public final void sureListener() {
                    // The dialog stays up until VideoAuthCallback's submit handlers dismiss it.
                    progressDialog.show();
                    // uploadFiles takes a list, so the single chosen path is wrapped in one.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(videoPath);
                    ImageUploadHelper.uploadFiles(list, "4", "1", new VideoUploadListener(VideoAuthActivity.this));
                }

                @Override
                public final void cancelListener() {
                }
            });
        } else {
            progressDialog.show();
            ArrayList<String> list = new ArrayList<>();
            list.add(videoPath);
            ImageUploadHelper.uploadFiles(list, "4", "1", new VideoUploadListener(this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first, even for results that carry no data.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Code 123 comes from the recorder opened in onClick; its path replaces any picked one.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            videoPath = data.getStringExtra("video_path");
        }

        // Code 1000 carries media-picker results. Only the first selected item's original path is
        // used, and an empty selection keeps the previous path.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            List<MediaItem> select = MediaPickerActivity.getMediaItemSelected(data);
            if (select != null && select.size() > 0) {
                videoPath = select.get(0).getUriOrigin().getPath();
            }
        }
    }

    @Override
    public void onClick(View v) {
          // Only the header's text view is registered with this listener, so the id check matches
          // just that tap.
          if(binding.header.titleText.getId()==v.getId())
          startActivityForResult(new Intent(this, TracscribeVideoActivity.class), 123);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        ServerApi.release();
    }
}
