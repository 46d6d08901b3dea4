/*
 * onCreate wires a label grid and a three-column photo grid and starts loading the topic labels.
 * The photo grid's add cell asks ServerApi.pickImages for the remaining slots and appends the
 * returned paths. Submit checks the text and the chosen topic and then shows a confirm whose
 * answer goes to TaskContributeListener. uploadImagesThenSubmit turns the local photos into
 * uploaded paths before submit posts the demand. On success, submit returns the reload flag and
 * finishes.
 */
package com.obmetra.paradise.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.task.TaskLabelBean;
import com.obmetra.paradise.bean.task.TaskSendBean;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.events.RequestHelper;
import app.task.demand.TaskLabelAdapter;
import app.task.demand.TaskPhotoAdapter;
import dialog.DialogUtils;
import okhttp3.Call;
import task.contribute.TaskContributeListener;

/**
 * Publishing a demand (task): its kind (reward or charge), a topic label, the text and up to three
 * photos; the photos are uploaded first, then the demand goes to Sm/Demand/add and the list is told
 * to reload ("request_send_task").
 */
public class TaskControbuteActivity extends NewBasicActivity implements View.OnClickListener {
    public EditText contentInput;
    /**
     * A checked box is sent as type 0, and an unchecked one as type 1.
     */
    public RadioButton rewardType;
    public GridView labelGrid;
    public RecyclerView photoList;
    public TaskLabelAdapter labelAdapter;
    public TaskPhotoAdapter photoAdapter;

    /** The photo grid's add cell. */
    public interface ImagePickCallback extends SimpleCallback<Object> {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useActionBar = true;
        setContentView(R.layout.activity_task_contribute);
        setTitleText("发布任务");
        setupBackButton();
        contentInput = findViewById(R.id.et_task_content);
        rewardType = findViewById(R.id.rb_task_reward);
        labelGrid = findViewById(R.id.gv_task_label);
        photoList = findViewById(R.id.rv_task_photo);
        findViewById(R.id.bt_task_submit).setOnClickListener(this);

        labelAdapter = new TaskLabelAdapter();
        labelAdapter.context = this;
        labelAdapter.labels = new ArrayList();
        labelGrid.setAdapter(labelAdapter);

        photoAdapter = new TaskPhotoAdapter();
        photoAdapter.context = this;
        // The same list counts the remaining slots and is what gets uploaded on publish.
        photoAdapter.photos = new ArrayList<>();
        photoAdapter.listener = new ImagePickCallback() {
            @Override
            public void onResult(int code, Object position, int err) {
                // Requests at most 3 minus the current count; with one photo chosen, up to two
                // more.
                ServerApi.pickImages(TaskControbuteActivity.this, 3 - photoAdapter.photos.size(), new SimpleCallback<Object>() {
                    @Override
                    public void onResult(int c, Object data, int status) {
                        // Only status 0 with data adds photos, and the new paths are appended to
                        // the existing ones, not put in their place.
                        if (status == 0 && data != null) {
                            photoAdapter.photos.addAll((List<String>) data);
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        // Three columns, which matches the three-photo limit.
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoList.setAdapter(photoAdapter);
        loadLabels();
    }

    /** The topic labels a demand may take. */
    public void loadLabels() {
        // Posted with no parameters. Only a 200 reply with a payload replaces the labels, so a
        // failed load leaves the list as it was, empty at start.
        RequestHelper.buildPost(new StringBuilder(), "Sm/Demand/topicList", OkHttpUtils.post(), new HashMap<>())
                .execute(new Callback<BaseNBean<List<TaskLabelBean>>>() {
                    @Override
                    public void onResponse(BaseNBean<List<TaskLabelBean>> response) {
                        if (response.getC() == 200 && response.getP() != null) {
                            labelAdapter.labels.clear();
                            labelAdapter.labels.addAll(response.getP());
                            labelAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_task_submit) {
            // The text is checked trimmed, so whitespace alone counts as empty.
            if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                ToastUtil.show(this, "请输入任务内容");
                return;
            }
            // The topic comes from the label adapter's selection; nothing is chosen by default.
            if (TextUtils.isEmpty(labelAdapter.selectedTopicId)) {
                ToastUtil.show(this, "请选择任务话题");
                return;
            }
            // Nothing is sent until the user confirms, and the listener takes it from there.
            DialogUtils.showCustomConfirm(this, "确定发布这个任务吗？", "发布", "取消", new TaskContributeListener(this));
        }
    }

    /** Uploads the chosen photos (if any), then publishes the demand with their paths. */
    public void uploadImagesThenSubmit() {
        // With no photos the upload is skipped, and media goes out as the empty JSON array [].
        if (photoAdapter.photos.isEmpty()) {
            submit(new ArrayList<>());
            return;
        }
        ImageUploadHelper.upload(photoAdapter.photos, "2", "0", new ImageUploadHelper.UploadCallback() {
            @Override
            public void onUploaded(String errorMessage, ArrayList<ImageUploadHelper.UploadResult> uploadResults) {
                // Any error text or a missing result list stops the publish, so the demand is
                // never sent with some photos missing.
                if (!TextUtils.isEmpty(errorMessage) || uploadResults == null) {
                    ToastUtil.show(TaskControbuteActivity.this, "图片上传失败，请重试");
                    return;
                }
                List<String> media = new ArrayList<>();
                // The paths keep the order of uploadResults.
                for (ImageUploadHelper.UploadResult r : uploadResults) {
                    media.add(r.resourcePath);
                }
                submit(media);
            }
        });
    }

    public void submit(List<String> media) {
        Map<String, String> params = new HashMap<>();
        params.put("topic_id", StringUtils.nullToEmpty(labelAdapter.selectedTopicId));
        params.put("content", contentInput.getText().toString().trim());
        params.put("type", rewardType.isChecked() ? "0" : "1");
        // The paths go out as one JSON array string, for example two paths p1 and p2 become
        // ["p1","p2"].
        params.put("media", new Gson().toJson(media));
        RequestHelper.buildPost(new StringBuilder(), "Sm/Demand/add", OkHttpUtils.post(), new HashMap<>(params))
                .execute(new Callback<BaseNBean<TaskSendBean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(TaskControbuteActivity.this, "发布失败，请检查网络");
                    }

                    @Override
                    public void onResponse(BaseNBean<TaskSendBean> response) {
                        // A non-200 reply shows the server's message and keeps the screen open so
                        // the user can retry.
                        if (response.getC() != 200) {
                            ToastUtil.show(TaskControbuteActivity.this, response.getM());
                            return;
                        }
                        ToastUtil.show(TaskControbuteActivity.this, "发布成功");
                        Intent data = new Intent();
                        // The flag tells the calling screen to reload, and it is set only after a
                        // successful publish.
                        data.putExtra("request_send_task", true);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
    }
}
