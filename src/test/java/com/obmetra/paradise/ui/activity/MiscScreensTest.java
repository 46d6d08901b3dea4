package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratafen.route.RouteAction;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.module.user_search_activity.UserSearchActivity;
import com.obmetra.paradise.module.user_search_activity.mode.UserSearchModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.databinding.VideoItemBinding2;
import inbox.VideoViewHolder;
import server.ProfileEndpoints;
import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;
import server.Store;

/** The smaller screens: the user picker of the usersearch:// route (job 29), the wall video editor. */
@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void userSearchRouteListsAFollowedUserByNameAndReturnsThePick() {
        Store.User me = ProfileSession.signIn(d, "13900000301");
        Store.User other = d.server.store().addUser("13900000302", "secret1");
        other.nickname = "晚星";
        d.server.store().follows.add(me.user_id + ">" + other.user_id);

        RouteAction.getInstance().startUserSearchActivity(d.app, "usersearch://").onAction();
        UserSearchActivity screen = d.waitFor(UserSearchActivity.class, 5000);
        assertTrue(d.until(() -> screen.searchAdapter.getItemCount() == 1, 5000));
        View row = AppDriver.row(screen.pullLoadRecyclerView.getRecyclerView(), 0);
        assertEquals("晚星", ((TextView) row.findViewById(R.id.nickname)).getText().toString());

        row.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(200, shadowOf(screen).getResultCode());
        UserSearchModel picked = (UserSearchModel) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        assertEquals(other.user_id, picked.getUid());
    }

    @Test
    public void wallVideoEditorListsMyVideosAndDeletesTheChosenOne() {
        Store.User me = ProfileSession.signIn(d, "13900000311");
        List<Map<String, Object>> wall = ProfileEndpoints.wall(d.server.store(), me.user_id);
        for (String id : new String[] {"w1", "w2"}) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("wall_id", id);
            e.put("video_cover", "");
            e.put("length", "95000");
            e.put("is_red", "0");
            e.put("play", "7");
            e.put("status", "1");
            wall.add(e);
        }
        ProfileSession.open(d, ImageVideoEditActivity.class);
        ImageVideoEditActivity screen = d.waitFor(ImageVideoEditActivity.class, 5000);
        // the add cell first, then the two videos
        assertTrue(d.until(() -> screen.adapter.getItemCount() == 3, 5000));
        assertTrue(screen.binding.tvVideoInfo.getText().toString().contains("总体播放量：14 次"));

        screen.rightText.performClick();
        assertEquals("删除", screen.rightText.getText().toString());
        RecyclerView list = screen.binding.videoList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        VideoItemBinding2 second = ((VideoViewHolder) list.findViewHolderForAdapterPosition(2)).binding;
        assertEquals("7 次播放", second.playCountView.getText().toString());
        second.frameView.performClick();
        screen.rightText.performClick();

        assertTrue(d.until(() -> "删除成功".equals(d.lastToast()), 5000));
        assertEquals(1, wall.size());
        assertEquals("w1", wall.get(0).get("wall_id"));
        assertEquals(2, screen.adapter.getItemCount());
    }

    @Test
    public void aVideoPickedOnTheWallEditorIsReleasedToTheWall() throws IOException {
        Store.User me = ProfileSession.signIn(d, "13900000321");
        ProfileSession.open(d, ImageVideoEditActivity.class);
        ImageVideoEditActivity editor = d.waitFor(ImageVideoEditActivity.class, 5000);
        assertTrue(d.until(() -> editor.adapter.getItemCount() == 1, 5000));
        RecyclerView list = editor.binding.videoList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ((VideoViewHolder) list.findViewHolderForAdapterPosition(0)).binding.addButtonView.performClick();

        MediaPickerActivity picker = d.waitFor(MediaPickerActivity.class, 5000);
        File video = new File(d.app.getCacheDir(), "wall.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}); // the camera's part
        }
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new MediaItem(MediaItem.VIDEO, Uri.fromFile(video)));
        picker.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MediaPickerActivity.EXTRA_MEDIA_SELECTED, picked));
        picker.finish();

        ReleaseImageVideoActivity release = d.waitFor(ReleaseImageVideoActivity.class, 5000);
        release.binding.contentEdit.setText("海边");
        // the wall has paid places left: the video may ask one of the server's prices
        assertEquals(View.VISIBLE, release.binding.priceText.getVisibility());
        release.binding.priceText.performClick();
        d.settle();
        d.tapInDialog(R.id.tv_text2);
        assertEquals("20乐币解锁", release.binding.priceText.getText().toString());
        release.rightText.performClick();
        assertTrue(d.until(release::isFinishing, 5000));
        List<Map<String, Object>> wall = ProfileEndpoints.wall(d.server.store(), me.user_id);
        assertEquals(1, wall.size());
        assertEquals("海边", wall.get(0).get("content"));
        assertEquals("1", wall.get(0).get("is_red"));
        assertEquals("20", wall.get(0).get("price"));
        assertTrue(d.until(() -> editor.adapter.getItemCount() == 2, 5000));
    }
}
