/*
 * Final registration form. It reads the RegisterBean passed as "register_bean" and lets the user
 * pick an avatar through a bottom sheet. A picked image is shown at once with Glide and uploaded
 * through AvatarUploadCallback. Submit checks nickname and gender, writes them into the bean and
 * posts every collected field to Sm/user/register, and LoginResponseCallback handles the reply.
 * beforeViewInit wires the clicks, so the views set in initView must exist by then.
 */
package com.obmetra.paradise.ui.activity.login_and_register;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.PasswordSecurityUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.RegisterBean;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.EditTextHelper;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.BottomSheetHelper;
import com.obmetra.paradise.utils.UriPathUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.analytics.events.RequestHelper;

/**
 * 注册最后一步：头像、昵称、性别，提交注册；注册成功即登录并进入主页
 */
public class PrefectInfoNewActivity extends BaseActivity implements View.OnClickListener {

    public static final String[] cameraPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Only activity results with this request code are read as a picked avatar.
     */
    public final int REQUEST_PICK_IMAGE = 1001;
    /** app init attempts after a successful login before giving up */
    public int maxSelectCount = 3;
    public RegisterBean registerBean;
    public ImageView avatarView;
    public EditText nicknameInput;
    public RadioButton maleButton;
    public RadioButton femaleButton;
    public Button submitButton;

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_prefect_info, null);
    }

    @Override
    public void initView(View contentView) {
        // Without the extra, the empty bean makes submit send empty phone, code and password.
        registerBean = (RegisterBean) getIntent().getSerializableExtra("register_bean");
        if (registerBean == null) {
            registerBean = new RegisterBean();
        }
        avatarView = (ImageView) findViewById(R.id.iv_prefect_avatar);
        nicknameInput = (EditText) findViewById(R.id.et_prefect_nickname);
        maleButton = (RadioButton) findViewById(R.id.rb_prefect_male);
        femaleButton = (RadioButton) findViewById(R.id.rb_prefect_female);
        submitButton = (Button) findViewById(R.id.bt_prefect_submit);
    }

    @Override
    public final void beforeViewInit() {
        // Both views share this activity as listener, and onClick tells them apart by identity.
        avatarView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder titleBar) {
        titleBar.setVisibilities(true, true, false, true, false, false);
        titleBar.setTitle("完善资料");
    }

    @Override
    public void onClick(View v) {
        if (v == avatarView) {
            BottomSheetHelper.showBottomPop(this, new ImagePickerCallback(this));
        } else if (v == submitButton) {
            submit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a result without a Uri is ignored silently.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = UriPathUtils.getPath(this, uri);
            // A Uri that cannot be resolved to a file path stops here, before the preview, so
            // nothing is shown that was not sent for upload.
            if (StringUtils.isNullOrEmpty(path)) {
                ToastHelper.show("图片读取失败");
                return;
            }
            // The preview loads from the Uri while the upload uses the resolved path.
            Glide.with(this).load(uri).into(avatarView);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            // The single path is wrapped in a list, with "2" and "0" passed as they stand, the
            // same values TaskControbuteActivity uses for its photos.
            ImageUploadHelper.upload(paths, "2", "0", new AvatarUploadCallback(this));
        }
    }

    public final void submit() {
        String nickname = EditTextHelper.getTrimmedText(nicknameInput);
        // Nickname is checked before gender, so only the first missing value is reported.
        if (StringUtils.isNullOrEmpty(nickname)) {
            ToastHelper.show("请输入昵称");
            return;
        }
        if (!maleButton.isChecked() && !femaleButton.isChecked()) {
            ToastHelper.show("请选择性别");
            return;
        }
        registerBean.setNickname(nickname);
        // 1 男 2 女
        registerBean.setGender(maleButton.isChecked() ? "1" : "2");
        // Every value goes through nullToEmpty, so fields that earlier steps never filled are sent
        // as empty strings rather than left out.
        Map<String, String> params = new HashMap<>();
        params.put("phone", StringUtils.nullToEmpty(registerBean.getPhone()));
        params.put("code", StringUtils.nullToEmpty(registerBean.getCode()));
        // Only the password is transformed before sending, through PasswordSecurityUtils; the
        // other values go as they are.
        params.put("password", PasswordSecurityUtils.getEncryptedPassword(StringUtils.nullToEmpty(registerBean.getPassword())));
        params.put("nature", StringUtils.nullToEmpty(registerBean.getNature()));
        params.put("nickname", nickname);
        params.put("gender", registerBean.getGender());
        // The avatar is whatever the bean holds at the moment of submit, or empty if nothing has
        // set it.
        params.put("avatar", StringUtils.nullToEmpty(registerBean.getAvatar()));
        RequestHelper.buildRequest(new StringBuilder(), "Sm/user/register", OkHttpUtils.post(), params)
                .execute(new LoginResponseCallback(this, this));
    }
}
