package com.obmetra.paradise.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.p_2;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

import java.util.ArrayList;

/**
 * 视频墙编辑: the videos of my photo wall, the counts the server allows and what they earned; the
 * wall presenter (WallVideoEditPresenter) fills it and starts the release of a new video.
 */
public class ImageVideoEditActivity extends NewBasicActivity {

    /** The views of the screen. */
    public static final class Views {
        public TextView tvVideoInfo;
        public RecyclerView videoList;
    }

    public final Views binding = new Views();
    /** The wall videos' adapter; set by the screen's list when it is built. */
    public RecyclerView.Adapter adapter;
    /** The prices a wall video may ask (from the server's wall data). */
    public ArrayList<String> priceList = new ArrayList<>();
    /** Whether paid (red) wall videos are allowed. */
    public boolean redWall;
    /** Whether a new video may ask a price. */
    public boolean canChoosePrice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_video_edit);
        binding.tvVideoInfo = findViewById(R.id.tv_video_info);
        binding.videoList = findViewById(R.id.rv_video_list);
        binding.videoList.setLayoutManager(new LinearLayoutManager(this));
        binding.tvVideoInfo.setVisibility(View.GONE);
    }

    public final void showToast(String message) {
        p_2.b(message);
    }
}
