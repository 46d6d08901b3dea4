package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.module.user_search_activity.UserSearchActivity;
import com.obmetra.paradise.module.user_search_activity.mode.UserSearchModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.databinding.VideoEditItemBinding;
import inbox.VideoViewHolder;
import server.ProfileEndpoints;
import server.Store;

/** The smaller screens: the user picker of the usersearch:// route (job 29), the wall video editor (one's own home's photo wall). */
@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {
    /**
     * Started fresh per test and stopped in tearDown, so stores never carry over.
     */
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
        // Registers the fake gallery under the media store authority so picker queries reach it.
        Robolectric.buildContentProvider(MediaPickTest.Gallery.class).create(MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void userSearchRouteListsAFollowedUserByNameAndReturnsThePick() {
        // Only this user logs in, so only its password goes through the app's encryption; the
        // other one's is never checked.
        Store.User me = d.server.store().addUser("13900000301", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        Store.User other = d.server.store().addUser("13900000302", "secret1");
        other.nickname = "晚星";
        // Follow pairs are stored as "followerId>followedId"; this one puts other in me's follow
        // list.
        d.server.store().follows.add(me.user_id + ">" + other.user_id);

        // the server's notice after the login links the picker (usersearch://)
        d.logInAndTapNotice("13900000301", "secret1", "usersearch://");
        UserSearchActivity screen = d.waitFor(UserSearchActivity.class, 5000);
        // One row, the followed user, is expected once the list loads.
        assertTrue(d.until(() -> screen.searchAdapter.getItemCount() == 1, 5000));
        View row = AppDriver.row(screen.pullLoadRecyclerView.getRecyclerView(), 0);
        assertEquals("晚星", ((TextView) row.findViewById(R.id.nickname)).getText().toString());

        row.performClick();
        assertTrue(screen.isFinishing());
        // The picker returns code 200 with the chosen model as the serializable "data" extra.
        assertEquals(200, shadowOf(screen).getResultCode());
        UserSearchModel picked = (UserSearchModel) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        assertEquals(other.user_id, picked.getUid());
    }

    @Test
    public void userSearchPulledDownAfterTheLastUnfollowShowsNoOne() throws Exception {
        Store.User me = d.server.store().addUser("13900000303", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        Store.User other = d.server.store().addUser("13900000304", "secret1");
        d.server.store().follows.add(me.user_id + ">" + other.user_id);
        d.logInAndTapNotice("13900000303", "secret1", "usersearch://");
        UserSearchActivity screen = d.waitFor(UserSearchActivity.class, 5000);
        assertTrue(d.until(() -> screen.searchAdapter.getItemCount() == 1, 5000));

        // unfollowed on another phone, then the list is pulled down
        d.server.store().follows.clear();
        // The refresh layout is assumed to be the picker view's first child.
        AppDriver.pullToRefresh((SwipeRefreshLayout) screen.pullLoadRecyclerView.getChildAt(0));
        assertTrue(d.until(() -> screen.searchAdapter.getItemCount() == 0, 5000));
    }

    @Test
    public void wallVideoEditorListsMyVideosReleasesAPickedOneAndDeletesTheChosenOne() throws Exception {
        Store.User me = d.server.store().addUser("13900000311", PasswordSecurityUtils.getEncryptedPassword("secret1"));
        // As a VIP, a tap on the add entry opens the editor rather than the VIP hint dialog.
        me.is_vip = "1";
        // The live list the server serves, so additions here and the release and delete later show
        // in it.
        List<Map<String, Object>> wall = ProfileEndpoints.wall(d.server.store(), me.user_id);
        for (String id : new String[] {"w1", "w2"}) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("wall_id", id);
            e.put("video_cover", "");
            e.put("length", "95000");
            e.put("is_red", "0");
            // Each video has 7 plays, so the editor's total reads 7 + 7 = 14.
            e.put("play", "7");
            e.put("status", "1");
            wall.add(e);
        }
        // one's own home (from the me tab): a VIP's tap on the photo wall's add entry opens the editor
        UserHomeActivity home = ProfileSession.myHome(d, "13900000311");
        RecyclerView homeWall = home.binding.headUser.imageWallContainer;
        // Three cells: the add entry plus the two seeded videos.
        assertTrue("the wall's add entry", d.until(() -> homeWall.getAdapter().getItemCount() == 3, 5000));
        AppDriver.row(homeWall, 0).performClick();
        ImageVideoEditActivity editor = d.waitFor(ImageVideoEditActivity.class, 5000);
        // the add cell first, then the two videos
        assertTrue(d.until(() -> editor.adapter.getItemCount() == 3, 5000));
        assertTrue(editor.binding.tvVideoInfo.getText().toString().contains("总体播放量：14 次"));

        // a video of the device's gallery, picked on the add cell, is released to the wall
        String video = MediaPickTest.galleryFile(d, "wall.mp4", true);
        // Gives the metadata retriever a frame at time 0 for the picked video's thumbnail.
        ShadowMediaMetadataRetriever.addFrame(video, 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        RecyclerView list = editor.binding.videoList;
        list.measure(0, 0);
        // Without a measure and layout the list binds no holders and
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 1920);
        ((VideoViewHolder) list.findViewHolderForAdapterPosition(0)).binding.addButtonView.performClick();
        MediaPickTest.pickFirst(d);
        ReleaseImageVideoActivity release = d.waitFor(ReleaseImageVideoActivity.class, 5000);
        release.binding.contentEdit.setText("海边");
        // the wall has paid places left: the video may ask one of the server's prices
        assertEquals(View.VISIBLE, release.binding.priceText.getVisibility());
        release.binding.priceText.performClick();
        d.settle();
        // The dialog's second option is the 20 coin price checked next.
        d.tapInDialog(R.id.tv_text2);
        assertEquals("20乐币解锁", release.binding.priceText.getText().toString());
        release.rightText.performClick();
        assertTrue(d.until(release::isFinishing, 5000));
        // The release is appended, so it sits at index 2 after w1 and w2.
        assertEquals(3, wall.size());
        assertEquals("海边", wall.get(2).get("content"));
        assertEquals("1", wall.get(2).get("is_red"));
        assertEquals("20", wall.get(2).get("price"));
        // The editor must be back on top and refreshed: add cell plus three videos.
        assertTrue(d.until(() -> d.top() == editor && editor.adapter.getItemCount() == 4, 5000));

        // the second video chosen and deleted
        editor.rightText.performClick();
        assertEquals("删除", editor.rightText.getText().toString());
        // Laid out again so holders exist for the refreshed four cells.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 is the add cell, so position 2 is w2.
        VideoEditItemBinding second = ((VideoViewHolder) list.findViewHolderForAdapterPosition(2)).binding;
        assertEquals("7 次播放", second.playCountView.getText().toString());
        second.frameView.performClick();
        // With w2 chosen, the same button now deletes.
        editor.rightText.performClick();

        assertTrue(d.until(() -> "删除成功".equals(d.lastToast()), 5000));
        assertEquals(2, wall.size());
        // w2 is gone; w1 stays first and the released video moves up to index 1.
        assertEquals("w1", wall.get(0).get("wall_id"));
        assertEquals("海边", wall.get(1).get("content"));
        assertEquals(3, editor.adapter.getItemCount());
    }
}
