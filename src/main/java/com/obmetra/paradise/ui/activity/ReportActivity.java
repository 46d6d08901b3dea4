/*
 * Lets the user file a report with a reason and up to MAX_IMAGES pictures, shown in a grid with
 * four columns. Images are picked through the adapter's add cell and appended by addImages. The
 * submit button is handled by ReportSubmitListener. submitReport sends whatever reason and
 * contentList hold at that moment, along with the kind and target from the ReportModel; it reads
 * neither the text box nor the picked images itself.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ApiUrls;
import image.ImageLoadHelper;

/**
 * 举报: a reason and up to four pictures about a user, a post or a group (ReportModel in the
 * "report_model" extra). The pictures are uploaded first (ReportSubmitListener), then the report
 * goes to the server.
 */
public class ReportActivity extends BaseActivity {
    /**
     * Limits both the picked images and the grid columns, so four pictures fill exactly one row.
     */
    public static final int MAX_IMAGES = 4;

    /** The views of the report form. */
    public static final class Views {
        public EditText reasonEdit;
        public RecyclerView imageList;
        public Button submitButton;
    }

    public final Views binding = new Views();
    public ReportImageAdapter adapter;
    public ReportModel reportModel;
    public String reason;
    /** The picked images; null until the form is shown. */
    public List<String> items;
    /** The server paths of the uploaded images. */
    public final List<String> contentList = new ArrayList<>();

    public static void start(Context context, ReportModel model) {
        Intent intent = new Intent(context, ReportActivity.class);
        // The model travels as a Parcelable and is read back with getParcelableExtra in initView.
        intent.putExtra("report_model", model);
        context.startActivity(intent);
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_report, null);
    }

    @Override
    public void initView(View view) {
        reportModel = getIntent().getParcelableExtra("report_model");
        binding.reasonEdit = findViewById(R.id.et_report_reason);
        binding.imageList = findViewById(R.id.rv_report_images);
        binding.submitButton = findViewById(R.id.bt_report_submit);
        // items and adapter.imagePaths are the same list, so addImages only has to notify the
        // adapter.
        items = new ArrayList<>();
        adapter = new ReportImageAdapter();
        adapter.imagePaths = items;
        binding.imageList.setLayoutManager(new GridLayoutManager(this, MAX_IMAGES));
        binding.imageList.setAdapter(adapter);
    }

    @Override
    public final void beforeViewInit() {
        binding.submitButton.setOnClickListener(new ReportSubmitListener(this));
    }

    @Override
    public final void setupTitleBar(ToolbarHolder h) {
        h.setVisibilities(true, true, false, true, false, false);
        h.setTitle("举报");
    }

    /** Sends the report: its kind, target, reason and the uploaded pictures. */
    public final void submitReport() {
        Map<String, String> params = new HashMap<>();
        // Without a ReportModel, only content and images are sent. Null ids are sent as empty
        // strings rather than left out.
        if (reportModel != null) {
            params.put("type", String.valueOf(reportModel.getType()));
            params.put("target_uid", reportModel.getTarget_uid() == null ? "" : reportModel.getTarget_uid());
            params.put("moment_id", reportModel.getMomentId() == null ? "" : reportModel.getMomentId());
        }
        params.put("content", reason == null ? "" : reason);
        // The paths go as one JSON array string, for example ["a.jpg","b.jpg"], or [] when nothing
        // was uploaded.
        params.put("images", new Gson().toJson(contentList));
        OkHttpUtils.post().url(ApiUrls.reportUrl()).params(params).build().execute(new ReportSubmitCallback(this));
    }

    /** Adds the picked images, up to MAX_IMAGES. */
    public final void addImages(List<String> paths) {
        for (String path : paths) {
            // Paths past the limit and empty ones are dropped silently. For example, with 3 held
            // and 2 picked, only the first new one is kept.
            if (items.size() < MAX_IMAGES && !TextUtils.isEmpty(path)) {
                items.add(path);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The picked images and, while there is room, an add button after them. */
    public final class ReportImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> imagePaths;

        @Override
        public int getItemCount() {
            // One extra cell holds the add button while fewer than MAX_IMAGES are held: 2 images
            // give 3 cells, and 4 images give 4 cells with no add button.
            return imagePaths.size() < MAX_IMAGES ? imagePaths.size() + 1 : imagePaths.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(ReportActivity.this);
            // 72dp converted to pixels, for example 216 px at density 3.
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageView image = (ImageView) holder.itemView;
            if (position < imagePaths.size()) {
                ImageLoadHelper.displayImage(ReportActivity.this, image, imagePaths.get(position), null);
                // Cells are recycled, so a cell that was the add button has its click handler
                // removed here.
                image.setOnClickListener(null);
            } else {
                image.setImageResource(R.drawable.report_add_image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks only for the room that is left, for example 3 when one image is
                        // held.
                        ServerApi.pickImages(ReportActivity.this, MAX_IMAGES - imagePaths.size(), new SimpleCallback() {
                            @Override
                            public void onResult(int code, Object paths, int status) {
                                // Only status 0 with a List result adds images. The cast takes the
                                // entries to be string paths.
                                if (status == 0 && paths instanceof List) {
                                    addImages((List<String>) paths);
                                }
                            }
                        });
                    }
                });
            }
        }
    }
}
