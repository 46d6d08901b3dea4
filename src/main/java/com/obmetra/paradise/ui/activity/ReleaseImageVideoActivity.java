/*
 * Publishes a picked video with a text and an optional price. The intent supplies the video path,
 * the price list and whether pricing is allowed. The price row shows only when both allow it, and
 * picking from the list sets price and the row's label. The publish button in the title bar shows
 * the loading state and starts the video upload. The rest is left to PublishResultCallback, which
 * is given this activity and its public fields.
 */
package com.obmetra.paradise.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.UploadHelper;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

import java.util.ArrayList;

import dialog.DialogUtils;

/**
 * 发布视频墙视频: the video picked on the wall editor ("video_patch"), a text and, when the wall
 * allows paid videos ("can_choose_price"), a price from "price_list"; the video and its cover are
 * uploaded (PublishResultCallback) and the wall entry is created (sm/wall/createMedia).
 */
public class ReleaseImageVideoActivity extends NewBasicActivity {

    /** The views of the screen. */
    public static final class Views {
        public EditText contentEdit;
        public TextView priceText;
    }

    public final Views binding = new Views();
    public String videoPath;
    public MediaPlayer mediaPlayer;
    /** The chosen price ("" for a free video). */
    public String price = "";
    public ArrayList<String> priceList;
    public boolean canChoosePrice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_release_image_video, true);
        setTitleText("发布视频");
        initBackButton();
        videoPath = getIntent().getStringExtra("video_patch");
        priceList = getIntent().getStringArrayListExtra("price_list");
        canChoosePrice = getIntent().getBooleanExtra("can_choose_price", false);
        binding.contentEdit = findViewById(R.id.et_video_content);
        binding.priceText = findViewById(R.id.tv_video_price);
        // Without a price list the row stays hidden, so the click handler below, which reads
        // priceList, never runs with it null.
        binding.priceText.setVisibility(canChoosePrice && priceList != null ? View.VISIBLE : View.GONE);
        binding.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showSelectList(ReleaseImageVideoActivity.this, priceList, new DialogUtils.SelectListener() {
                    @Override
                    public void onItemSelected(int i) {
                        // i indexes priceList as passed to the dialog. For example, picking the
                        // second of ["10","20"] sets price to "20" and the label to 20乐币解锁.
                        price = priceList.get(i);
                        binding.priceText.setText(price + "乐币解锁");
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("发布");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // videoPath is passed as it came from the intent, with no check for null.
                UploadHelper.uploadVideo(ReleaseImageVideoActivity.this, videoPath, new PublishResultCallback(ReleaseImageVideoActivity.this));
            }
        });
    }
}
