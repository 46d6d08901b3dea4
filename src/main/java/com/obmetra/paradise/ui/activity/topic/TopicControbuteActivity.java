/*
 * Lets the user write a contribution with a title, a body and an optional background image, then
 * confirm it through a dialog. beforeViewInit wires the clicks, a live body counter and a touch
 * handler that lets the body scroll inside its parent. onRightIconClick checks the trimmed title
 * (1 to 25 characters) and body (1 to 1000), then opens a confirm dialog handled by
 * ContributeSubmitListener. The static hasBackgroundImage flag picks which confirm text is shown.
 * The back key and the toolbar back icon leave at once when both fields are blank; otherwise they
 * ask first through ContributeExitListener.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialog.DialogUtils;
import app.topic.callbacks.ContributeExitListener;
import app.topic.callbacks.ContributeImagePickCallback;
import app.topic.callbacks.ContributeSubmitListener;
import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.EditTextReader;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.utils.ToastUtils;

import java.util.ArrayList;

public class TopicControbuteActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Paths handed to the photo preview, which opens only when the list holds exactly one entry;
     * this class never adds to it.
     */
    public final ArrayList<String> selectedPhotos = new ArrayList<>();
    public EditText titleEditText;
    public EditText contentEditText;
    public ImageView addImageView;
    public ImageView deleteImageView;
    public ImageView backgroundImageView;
    public RelativeLayout addImageLayout;
    public TextView contentCountView;
    public LinearLayout blankLayout;
    public String imagePath;
    /**
     * Static, so one value is shared by every instance of this activity and outlives a closed one;
     * delete clears it and onRightIconClick reads it.
     */
    public static boolean hasBackgroundImage = false;


    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        holder.setVisibilities(true, true, false, true, false, true);
        holder.setRightIconRes(R.drawable.square_topic_contribute_done);
        holder.setTitle("投稿");
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_topic_contribute, null);
    }

    @Override
    public final void beforeViewInit() {
        addImageLayout.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);
        backgroundImageView.setOnClickListener(this);
        contentEditText.setOnTouchListener(this);
        blankLayout.setOnClickListener(this);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw, untrimmed characters. For example, 300 shows 300/1000 in the normal
                // colour, and 1005 shows the over-by-5 message in red. It only reports; input is
                // not blocked.
                String contentSize = contentEditText.getText().toString();
                int num = contentSize.length();
                if (num > 1000) {
                    int overCount = num - 1000;
                    contentCountView.setText("超过" + overCount + "字");
                    contentCountView.setTextColor(0xFFFF0000);
                } else {
                    contentCountView.setText(num + "/1000");

                    contentCountView.setTextColor(getResources().getColor(R.color.color_square_topic_text1, null));
                }
            }
        });
        // This comes after setOnClickListener, which makes the view clickable, so the image starts
        // out ignoring taps.
        backgroundImageView.setClickable(false);

    }

    /**
     * 投稿前校验标题和正文
     */
    @Override
    public final void onRightIconClick() {
        // Checks run title first, then body, and stop at the first failure with a toast. Lengths
        // are taken after trimming, so a 25-character title with surrounding spaces still passes.
        if (titleEditText == null || contentEditText == null) {
            return;
        }
        String title = EditTextReader.getTrimmedText(titleEditText);
        String content = EditTextReader.getTrimmedText(contentEditText);
        if (title != null && !TextUtils.isEmpty(title)) {
            if (title.length() > 25) {

                ToastUtils.showToast(this, "标题不能超过25个字");
                return;
            }

        } else {
            ToastUtils.showToast(this, "请输入标题");
            return;
        }
        if (content != null && !TextUtils.isEmpty(content)) {
            if (content.length() > 1000) {
                ToastUtils.showToast(this, "正文不能超过1000个字");
                return;
            }

        } else {
            ToastUtils.showToast(this, "请输入正文");
            return;
        }
        // Both paths show a confirm dialog with the same listener; only the message differs,
        // noting when no background image was added.
        if (!hasBackgroundImage) {
            DialogUtils.showCustomConfirm(this, "您没有添加背景图片，是否确定投稿？投稿后进入人工审核", "投稿", "取消",
                    new ContributeSubmitListener(this));
            return;
        }
        DialogUtils.showCustomConfirm(this, "投稿后进入人工审核，是否确认投稿", "投稿", "取消",
                new ContributeSubmitListener(this));


    }


    /**
     * 处理点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_contribute_ll_blank:
                // Tapping the blank area hides the keyboard for the body field.
                hideKeyboard(contentEditText);
                break;
            // 添加上背景图片
            case R.id.topic_contribute_rl_addImg:
                ServerApi.pickImages(1, new ContributeImagePickCallback(this));

                break;
            // 删除上背景图片
            case R.id.topic_contribute_deleteImg:
                // Deleting makes the add area clickable again and clears the static flag, so the
                // next submit shows the no-image message; selectedPhotos is left as it is.
                backgroundImageView.setVisibility(View.GONE);
                addImageView.setVisibility(View.VISIBLE);
                deleteImageView.setVisibility(View.GONE);
                // 是可以点击的如果删除了图片
                addImageLayout.setClickable(true);
                hasBackgroundImage = false;

                break;
            // 查看上背景图片
            case R.id.topic_contribute_img_background:
                // The preview opens only when exactly one path is held.
                if (selectedPhotos.size() == 1) {
                    Intent intent = new Intent(this, PreviewPhotoActivity.class);
                    intent.putStringArrayListExtra("select_list_photo", selectedPhotos);
                    startActivity(intent);
                }

                break;
        }

    }

    @Override
    public final void afterViewInit() {

    }

    @Override
    public void initView(View view) {
        titleEditText = (EditText) view.findViewById(R.id.topic_contribute_title);
        contentEditText = (EditText) view.findViewById(R.id.topic_contribute_content);
        addImageView = (ImageView) view.findViewById(R.id.topic_contribute_addImg);
        deleteImageView = (ImageView) view.findViewById(R.id.topic_contribute_deleteImg);
        backgroundImageView = (ImageView) view.findViewById(R.id.topic_contribute_img_background);
        addImageLayout = (RelativeLayout) view.findViewById(R.id.topic_contribute_rl_addImg);
        contentCountView = (TextView) view.findViewById(R.id.topic_contribute_content_lastcount);
        blankLayout = (LinearLayout) view.findViewById(R.id.topic_contribute_ll_blank);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ServerApi.release();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        String title = EditTextReader.getTrimmedText(titleEditText);
        String content = EditTextReader.getTrimmedText(contentEditText);
        // Back finishes at once when both trimmed fields are empty; otherwise it asks through the
        // exit dialog. Every key returns false, so no key event is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                finish();
            } else {
                DialogUtils.showCustomConfirm(this, "现在退出，编辑内容不会保存，是否继续退出", "退出", "取消",
                        new ContributeExitListener(this));
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.topic_contribute_content) {
            EditText contentView = contentEditText;
            // The scrollable range is the laid-out text height minus the visible text area. For
            // example, a layout of 900 in a 400-high view with 20 padding top and bottom gives 900
            // - 360 = 540.
            int scrollY = contentView.getScrollY(); // 当前的滚动值
            // 可滚动的总高度
            int contentHeight = (contentView.getLayout().getHeight() - (contentView.getHeight() - contentView
                    .getCompoundPaddingTop() - contentView.getCompoundPaddingBottom()));
            if (contentHeight != 0) {
                if (scrollY > 0 || scrollY < contentHeight - 1) {
                    // While the body can scroll, the parent is asked not to steal the gesture, and
                    // the request is dropped on ACTION_UP. Returning false lets the EditText still
                    // handle the touch itself.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }

        }
        return false;
    }

    @Override
    public final void onTitleLeftIconClick() {
        // Same rule as the back key, except that empty fields lead to onBackPressed rather than
        // finish, and a null field makes the icon do nothing.
        if (titleEditText == null || contentEditText == null) {
            return;
        }
        String title = EditTextReader.getTrimmedText(titleEditText);
        String content = EditTextReader.getTrimmedText(contentEditText);
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            onBackPressed();
        } else {
            DialogUtils.showCustomConfirm(this, "现在退出，编辑内容不会保存，是否继续退出", "退出", "取消",
                    new ContributeExitListener(this));
        }

    }

}
