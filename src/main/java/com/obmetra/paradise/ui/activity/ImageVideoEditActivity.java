/*
 * Shows the wall videos in a three-column grid whose adapter sends taps to WallVideoEditPresenter,
 * which loads the list, holds the add-button model and deletes the chosen items. onCreate wires
 * the presenter, this view and the adapter to one another before the first loadVideoList. The
 * video picker's result reaches videoPatchCallback as a path, and showToast is how a message is
 * shown on this view.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ImageVideoEditModel;
import com.obmetra.paradise.contract.imp.WallVideoEditPresenter;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

import java.util.ArrayList;

import app.adapter.ImageVideoEditAdapter;
import app.intimate.module.VideoEditView;
import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

/**
 * 视频墙编辑: the videos of my photo wall, the counts the server allows and what they earned; the
 * wall presenter (WallVideoEditPresenter) fills it and starts the release of a new video. The
 * title's right button turns on choosing ("管理"), then deletes the chosen videos ("删除").
 */
public class ImageVideoEditActivity extends NewBasicActivity implements VideoEditView {
    /** The request of the video picker the add cell opens. */
    public static final int REQUEST_PICK_VIDEO = 124;

    /** The views of the screen. */
    public static final class Views {
        public TextView tvVideoInfo;
        public RecyclerView videoList;
    }

    /**
     * Holds the two views; they are filled in onCreate after the layout is set and are null before
     * that.
     */
    public final Views binding = new Views();
    /** The wall videos' adapter; set by the screen's list when it is built. */
    public ImageVideoEditAdapter adapter;
    public WallVideoEditPresenter presenter;
    /** Told the picked video's path (the add cell's pick). */
    public VideoPatchCallback videoPatchCallback;
    /** The prices a wall video may ask (from the server's wall data). */
    public ArrayList<String> priceList = new ArrayList<>();
    /** Whether a new video may ask a price (paid, red, wall videos left). */
    public boolean redWall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_image_video_edit, true);
        setTitleText("视频墙");
        initBackButton();
        binding.tvVideoInfo = findViewById(R.id.tv_video_info);
        binding.videoList = findViewById(R.id.rv_video_list);
        // Three videos per row.
        binding.videoList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.tvVideoInfo.setVisibility(View.GONE);
        presenter = new WallVideoEditPresenter();
        // The presenter gets this screen as its view before any load, so loadVideoList can report
        // back to it.
        presenter.view = this;
        // newVideo is a model marked as the add button, made fresh for each screen.
        presenter.newVideo = new ImageVideoEditModel();
        presenter.newVideo.setAddButton(true);
        adapter = new ImageVideoEditAdapter();
        // Taps in the grid go straight to the presenter, which acts as the adapter's listener.
        adapter.listener = presenter;
        binding.videoList.setAdapter(adapter);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("管理");
        // The right button has two states, kept in presenter.isAllSelected. The first tap turns
        // choosing on, relabels the button 删除 and redraws every cell; any later tap deletes what
        // was chosen. The label is not set back to 管理 here.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.isAllSelected) {
                    presenter.deleteSelected();
                } else {
                    presenter.isAllSelected = true;
                    rightText.setText("删除");
                    adapter.notifyDataSetChanged();
                }
            }
        });
        presenter.loadVideoList();
    }

    /** Back from the release of a new video: the list again. */
    @Override
    public void onRestart() {
        super.onRestart();
        presenter.loadVideoList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful video pick counts, and only while a callback is waiting for it; a pick
        // with no callback set is dropped.
        if (requestCode == REQUEST_PICK_VIDEO && resultCode == RESULT_OK && videoPatchCallback != null) {
            ArrayList<MediaItem> videos = MediaPickerActivity.getMediaItemSelected(data);
            if (videos != null && !videos.isEmpty()) {
                // Only the first selected item is used; its origin URI's path is passed with 0 as
                // both the code and the status.
                Uri uri = videos.get(0).getUriOrigin();
                videoPatchCallback.onResult(0, uri.getPath(), 0);
            }
        }
    }

    public final void showToast(String message) {
        ToastHelper.show(message);
    }
}
