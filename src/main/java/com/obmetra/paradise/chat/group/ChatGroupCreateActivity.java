/*
 * A screen with two modes, chosen by whether the intent carries a groupModel. In create mode,
 * next() checks the name, bundles the view model (name, intro, fee, join check, avatar URL) for
 * the member picker and closes itself, so the group is made later. In edit mode the settings rows
 * are hidden, and save() posts the name, intro and icon to sm/group/updateAttribute. In both modes
 * a picked image is shown at once and uploaded, with the upload result going to
 * AvatarSelectCallback.
 */
package com.obmetra.paradise.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.route.Router;
import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.kyleduo.switchbutton.SwitchButton;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.model.ChatGroupInfoModel;
import com.obmetra.paradise.chat.group.view_model.ChatGroupViewModel;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.utils.UriPathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.PickPriceAdapter;
import com.obmetra.paradise.app.InsetsMarginListener;
import dialog.DialogUtils;
import image.ImageLoadHelper;
import okhttp3.Call;

/**
 * Creating a group (chatgroupcreate://): avatar, name, introduction, join check or entry fee; next
 * goes to picking the first members (grouppeopleinvite://), where the group is made. Opened with a
 * "groupModel" (the owner's management), it edits that group's name, introduction and avatar.
 */
public class ChatGroupCreateActivity extends NewBasicActivity {
    /**
     * This code ties the picker's result back to onActivityResult; results with any other code are
     * ignored there.
     */
    public static final int REQUEST_PICK_AVATAR = 31;

    /**
     * The form's state, handed whole to the member picker through putSerializable in next().
     */
    public ChatGroupViewModel viewModel;
    /** The group being edited, or null when a new one is made. */
    public ChatGroupInfoModel groupModel;
    public ImageView avatarView;
    public EditText nameInput;
    public EditText introInput;
    public SwitchButton joinCheckSwitch;
    /** The entry fee row, hidden while joining needs a check. */
    public View priceTollGroup;
    public TextView priceText;
    public TextView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chat_group_create, true);
        initBackButton();
        viewModel = new ChatGroupViewModel();
        // Defaults of no fee and no join check, as strings; they travel in the bundle even when
        // the user never touches them.
        viewModel.fee = "0";
        viewModel.join_check = "0";
        // This is null when the screen is opened to create, which selects create mode below.
        groupModel = (ChatGroupInfoModel) getIntent().getSerializableExtra("groupModel");
        avatarView = findViewById(R.id.avatar);
        nameInput = findViewById(R.id.nameInput);
        introInput = findViewById(R.id.introInput);
        joinCheckSwitch = findViewById(R.id.joinCheckSwitch);
        priceTollGroup = findViewById(R.id.feeLayout);
        priceText = findViewById(R.id.feeText);
        nextButton = findViewById(R.id.nextTo);
        avatarView.setImageResource(R.drawable.avatar_add_button);
        // Any image picker the system offers; its result comes back under REQUEST_PICK_AVATAR.
        avatarView.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_AVATAR);
        });
        joinCheckSwitch.setOnCheckedChangeListener(new JoinCheckChangeListener(this));
        // The picked option's name is both stored and shown. For example, an item named "10"
        // stores fee "10" and shows "10" followed by the unit text.
        priceTollGroup.setOnClickListener(v -> DialogUtils.showPriceSelect(this, FeeOptionsProvider.createFeeOptions(), new SimpleCallback() {
            @Override
            public void onResult(int code, Object data, int status) {
                PickPriceAdapter.PickPriceItem item = (PickPriceAdapter.PickPriceItem) data;
                viewModel.fee = item.name;
                priceText.setText(item.name + "乐币");
            }
        }));
        // Create mode keeps the join check and fee rows, and the button leads to the member
        // picker.
        if (groupModel == null) {
            setTitleText("创建群组");
            nextButton.setText("下一步");
            nextButton.setOnClickListener(v -> next());
        } else {
            // the owner's management: the group's own data, saved in place
            setTitleText("群管理");
            // Seeding groupId and avatarUrl from the existing group makes save() resend the
            // current icon when no new image is picked.
            ChatGroupInfoModel.GroupInfoDTO info = groupModel.getGroupInfo();
            viewModel.groupId = info.getGroupId();
            viewModel.avatarUrl = info.getIcon();
            nameInput.setText(info.getName());
            introInput.setText(info.getIntro());
            ImageLoadHelper.load(this, avatarView, info.getIcon(), "!160");
            // The join check and fee are not edited here, so their rows are hidden.
            findViewById(R.id.settingLayout).setVisibility(View.GONE);
            nextButton.setText("保存");
            nextButton.setOnClickListener(v -> save());
        }
    }

    /** The group's data is checked, then the first members are picked. */
    public final void next() {
        // The inputs are trimmed, so a name of only spaces counts as empty and is refused.
        viewModel.groupName = nameInput.getText().toString().trim();
        viewModel.groupIntroduction = introInput.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(viewModel.groupName)) {
            ToastHelper.show("请输入群名称");
            return;
        }
        // from is set to 0 every time, so the bundled model always carries that value.
        viewModel.from = 0;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", viewModel);
        Router.getInstance().route(this, "grouppeopleinvite://").bundle(bundle).onAction();
        // Finishing right after routing takes this form off the back stack, so going back from the
        // picker does not return to it.
        finish();
    }

    /**
     * Only the name, introduction and icon are sent; the fee and join check in viewModel are not.
     */
    public final void save() {
        String name = nameInput.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(name)) {
            ToastHelper.show("请输入群名称");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // nullToEmpty turns a missing id or icon into an empty string instead of leaving null in
        // the params.
        params.put("group_id", StringUtils.nullToEmpty(viewModel.groupId));
        params.put("name", name);
        params.put("introduction", introInput.getText().toString().trim());
        params.put("icon", StringUtils.nullToEmpty(viewModel.avatarUrl));
        // The loading view is hidden in both callbacks, on success and on failure.
        showLoading();
        InsetsMarginListener.buildRequest(new StringBuilder(), "sm/group/updateAttribute", OkHttpUtils.post(), params)
                .execute(new Callback<BaseModel<String>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideLoading();
                        ToastHelper.show("失败");
                    }

                    @Override
                    public void onResponse(BaseModel<String> response) {
                        hideLoading();
                        // Only code 200 closes the screen. Any other code keeps the form open and
                        // shows the server message, or nothing when it is null.
                        if (200 == response.getC()) {
                            ToastHelper.show("完成");
                            finish();
                        } else {
                            ToastHelper.show(StringUtils.nullToEmpty(response.getM()));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks are needed: a cancelled pick is not RESULT_OK, and a result may come
        // without an Intent or a Uri.
        if (requestCode == REQUEST_PICK_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = UriPathUtils.getPath(this, data.getData());
            // Some Uris resolve to no file path; then nothing is shown or uploaded.
            if (path == null) {
                return;
            }
            // The local file is shown at once, before the upload finishes.
            ImageLoadHelper.load(this, avatarView, path, "!160");
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            showLoading();
            // The single path is uploaded with "1" and "group" as given, and its result goes to
            // AvatarSelectCallback, which is handed this activity.
            ImageUploadHelper.uploadImages(paths, "1", "group", new AvatarSelectCallback(this));
        }
    }
}
