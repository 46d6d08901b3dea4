/*
 * Drives the app end to end under Robolectric to check that media taken from the device's store
 * reaches the screen that asked for it. setUp starts a fresh AppDriver and registers Gallery as
 * the media store provider. galleryFile then seeds files and store rows so the picker has
 * something to list, and pickFirst taps the newest cell and waits until the picker and its relay
 * have closed. Each test reaches its screen by taps after a login, picks, and asserts on that
 * screen's own lists and on the fake server's store. galleryFile and pickFirst are static and take
 * a driver, so other test classes reuse them.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.ChatAccounts;
import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.chat.RedPActivity;
import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.recommend.RecommendActivitiesActivity;
import com.obmetra.paradise.ui.activity.task.TaskActivity;
import com.obmetra.paradise.ui.activity.task.TaskControbuteActivity;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.obmetra.paradise.utils.AgentActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.dynamic.release.ReleaseDynamicPresenter;

import server.ProfileEndpoints;
import server.Store;
import server.TopicEndpoints;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;
import vn.soltarix.mediapicker.activities.PhotoPlayVideoActivity;

/**
 * Job 34: a photo of the device's gallery (MediaStore) is picked in the media picker, which the
 * app opens through its result relay (AgentActivity), and arrives where the opener reads it (the
 * profile editor's photo wall, saved with the profile; the task form's photo grid, a post's
 * video), each screen reached by taps after a login; a picked photo opens in the photo preview, a picked video in the player; a video previewed in the picker plays on after the app comes back and is sent from
 * its preview; a red packet's video is kept by its path; an avatar chosen in the device's gallery is
 * cropped, uploaded and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPickTest {
    /**
     * Made fresh per test in setUp and stopped in tearDown; every helper and step goes through it.
     */
    private AppDriver d;

    /** The device's media store: the rows inserted, per table. */
    public static class Gallery extends ContentProvider {
        /**
         * Inserted values and the table URI each went to, kept as parallel lists: index i of rows
         * belongs to index i of tables, so insert always appends to both together.
         */
        final List<ContentValues> rows = new ArrayList<>();
        final List<Uri> tables = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as loaded; nothing needs preparing because both
            // lists start empty.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the requested columns; selection, args and order are ignored,
            // so every row of the matching table comes back.
            MatrixCursor c = new MatrixCursor(projection);
            // Walks backwards so the latest insert comes first: if old.png is inserted before
            // new.png, new.png is row 0, which pickFirst relies on when it taps the first cell.
            for (int i = rows.size() - 1; i >= 0; i--) {
                // Only rows inserted under this exact URI match, so images and videos stay apart
                // even though they share the lists.
                if (tables.get(i).equals(uri)) {
                    MatrixCursor.RowBuilder row = c.newRow();
                    for (String column : projection) {
                        // A column missing from the inserted values gives a null cell; for
                        // example, a photo row has no DURATION.
                        row.add(rows.get(i).get(column));
                    }
                }
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            tables.add(uri);
            // The appended id is the count of all rows, not of this table, so a video inserted
            // after two photos gets id 3.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported; delete and update below change nothing and report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        d = AppDriver.start();
        // Registers Gallery under the media store's authority so the app's MediaStore queries
        // reach it; this must come after start, because the app must exist, and before any
        // galleryFile insert.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** A photo (or a video of 3 s) taken on the device: a file, and its row in the media store. */
    public static String galleryFile(AppDriver d, String name, boolean video) throws Exception {
        // The file goes in the app's external files directory; the absolute path returned is what
        // screens later hold and tests compare against.
        File file = new File(d.app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 8 by 8 PNG so anything that decodes the file gets an image; a video
            // file gets the same bytes, and only its store row marks it as a video.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        if (video) {
            // 3000 ms, the three seconds; only video rows carry a duration.
            values.put(MediaStore.Video.VideoColumns.DURATION, 3000L);
        }
        // Inserts through the app's resolver, so the row lands in the registered Gallery and the
        // picker can list it.
        d.app.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    private String galleryPhoto(String name) throws Exception {
        return galleryFile(d, name, false);
    }

    /** The user taps the picker's first cell (the newest). */
    public static void pickFirst(AppDriver d) {
        // Waits up to five seconds for the picker to be on top, so the caller must already have
        // done whatever opens it.
        MediaPickerActivity picker = d.waitFor(MediaPickerActivity.class, 5000);
        GridView grid = picker.findViewById(R.id.mediapicker_grid);
        // The adapter fills from the store asynchronously, so the click waits until at least one
        // cell exists.
        assertTrue("photos listed", d.until(() -> grid.getAdapter().getCount() > 0, 5000));
        // Clicks position 0 with no view and id 0; because Gallery returns rows newest first, this
        // is the most recently inserted file of the listed table.
        grid.performItemClick(null, 0, 0);
        // The pick counts as done only when neither the picker nor the AgentActivity relay that
        // forwards its result is on top, meaning the result has reached the opener.
        assertTrue("picker and relay closed", d.until(() -> !(d.top() instanceof MediaPickerActivity)
                && !(d.top() instanceof AgentActivity), 5000));
        // Runs pending main-looper work so the opener's lists show the pick before the caller
        // asserts.
        d.settle();
    }

    /** The profile editor, from one's own home's edit button (one's home from the me tab). */
    private EditUserInfoActivity openEditor(String phone) {
        ProfileSession.myHome(d, phone);
        d.tap(R.id.ivEdit);
        return d.waitFor(EditUserInfoActivity.class, 5000);
    }

    /** A new post's release screen, from one's own home's 发布 (乐园动态), logged in as phone. */
    private NewDynamicReleaseActivity openRelease(String phone) {
        UserHomeActivity home = ProfileSession.myHome(d, phone);
        // Fires the toolbar's menu item through the menu itself rather than through a view tap.
        home.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_user_more, 0);
        // The kind chooser is a dialog holding a list; waiting for the list view keeps the tap
        // from landing before the dialog is built.
        assertTrue("kind chooser", d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.root_list_view) != null, 10000));
        assertTrue(AppDriver.tapShown(d.dialog().findViewById(R.id.root_list_view), "乐园动态"));
        return d.waitFor(NewDynamicReleaseActivity.class, 10000);
    }

    /** The post holds file, and only it. */
    private static void assertOnlyMedia(NewDynamicReleaseActivity screen, String file) {
        // Reads the media list from the presenter's release model, so the check covers what would
        // be posted, not just what is drawn.
        List<?> media = ((ReleaseDynamicPresenter) screen.getPresenter()).releaseModel.getMediaList();
        assertEquals(1, media.size());
        assertEquals(file, media.get(0));
    }

    @Test
    public void aPhotoPickedForThePhotoWallAndAnAvatarChosenInTheGalleryAreSavedFromTheProfileEditor() throws Exception {
        // The older photo is inserted first, so the newer one becomes the picker's first cell and
        // the expected pick.
        galleryPhoto("old.png");
        String photo = galleryPhoto("new.png");
        EditUserInfoActivity screen = openEditor("13900000341");
        Store.User me = d.server.store().userByPhone("13900000341");
        // Kept to prove later that the saved avatar differs from the old one.
        String before = me.avatar;

        RecyclerView wall = screen.photoRecycler;
        // Row 0 of the empty wall is the add icon that opens the picker.
        AppDriver.row(wall, 0).findViewById(R.id.iv_photo_icon).performClick();
        pickFirst(d);
        assertEquals(1, screen.photoAdapter.items.size());
        assertEquals(photo, screen.photoAdapter.items.get(0));
        // The pick is also listed among the new backgrounds, which the submit uploads.
        assertEquals(photo, screen.newBackgrounds.get(0));

        // the avatar: chosen in the device's gallery, cropped and uploaded
        d.tap(R.id.iv_choose_head);
        // The dialog's first option goes to the system gallery, not to the in-app picker.
        d.tapInDialog(R.id.tv_text_one);
        // the device's gallery (another app) answers with the photo
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Answers RESULT_OK with a file URI of the new photo, which the editor passes on to the
        // crop screen.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(photo))));
        UCropActivity crop = d.waitFor(UCropActivity.class, 5000);
        // The crop screen's done control is reached by position: it is the third child of the
        // first layout inside the content view.
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick(); // 完成
        assertTrue("back in the editor", d.until(() -> d.top() == screen, 5000));
        // The upload is asynchronous; the edit info gets an avatar only after the server answers.
        assertTrue("avatar uploaded", d.until(() -> screen.editInfo.getAvatar() != null, 10000));

        // saved: the photo is uploaded and the profile's background lists it; the new avatar is the user's
        d.run(1100); // the screen drops a second tap within a second
        screen.submitButton.performClick();
        // Finishing means the save went through and the editor closed itself.
        assertTrue(d.until(screen::isFinishing, 10000));
        // Reads the fake server's stored profile for this user: exactly one background entry, the
        // uploaded wall photo.
        List<?> background = (List<?>) ProfileEndpoints.state(d.server.store()).profile.get(me.user_id).get("background");
        assertEquals(1, background.size());
        // me is the object the server store holds, so its avatar field shows the saved value
        // without a re-read.
        assertTrue(me.avatar != null && !me.avatar.equals(before));
    }

    @Test
    public void aPhotoPickedForATaskShowsInItsGridAndOpensInThePreview() throws Exception {
        String photo = galleryPhoto("cat.png");
        // Seeds the official activity that the chain of screens below leads to.
        TopicEndpoints.state(d.server.store()).addOfficial("新人寻欢任务", "4", "", "");
        ShadowSettings.setCanDrawOverlays(true); // the user let the app draw its overlay: it takes the IM's broadcasts
        MainActivity main = d.logIn("13900000342", "secret1");
        // the message tab's 活动推荐 row, which the IM's broadcast of new official activities (11113) brings: the
        // official activities, whose task one opens the tasks; their publish icon the task form
        assertTrue(d.until(() -> main.viewPager.getAdapter() != null, 15000));
        // Index 2 of the bottom navigation is the message tab; it is opened before the broadcast
        // so the new row appears there.
        main.bottomNavigation.getBottomNavigationItemViews()[2].performClick();
        d.settle();
        MsgServiceImpl.broadcastFromServer("{\"type\":11113}");
        // tapShown is retried inside until, so the loop ends on the first tap that finds the row
        // drawn.
        assertTrue("the message tab's 活动推荐", d.until(() -> AppDriver.tapShown(main.getWindow().getDecorView(), "活动推荐"), 10000));
        d.waitFor(RecommendActivitiesActivity.class, 5000);
        assertTrue(d.until(() -> d.shows("新人寻欢任务"), 8000));
        assertTrue(AppDriver.tapShown(d.top().getWindow().getDecorView(), "新人寻欢任务"));
        TaskActivity tasks = d.waitFor(TaskActivity.class, 5000);
        // The task screen's right icon opens the contribute form.
        tasks.rightIcon.performClick();
        TaskControbuteActivity screen = d.waitFor(TaskControbuteActivity.class, 5000);

        // Before any pick, row 0 of the grid is the add cell.
        AppDriver.row(screen.photoList, 0).findViewById(R.id.iv_send_img).performClick();
        pickFirst(d);
        assertEquals(1, screen.photoAdapter.photos.size());
        assertEquals(photo, screen.photoAdapter.photos.get(0));

        // After the pick, row 0 holds the photo, so the same view id now opens the preview instead
        // of the picker.
        AppDriver.row(screen.photoList, 0).findViewById(R.id.iv_send_img).performClick();
        PreviewPhotoActivity preview = d.waitFor(PreviewPhotoActivity.class, 5000);
        // The preview receives the selected paths as a string list extra, and the first entry must
        // be the picked file.
        assertEquals(photo, preview.getIntent().getStringArrayListExtra("select_list_photo").get(0));
    }

    /** The window gives the preview's video surface (shown) or takes it away. */
    private static void surface(PhotoPlayVideoActivity preview, boolean shown) {
        // Robolectric creates no real surface, so the test drives the fake holder's callbacks
        // itself.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) preview.findViewById(R.id.sf_video_play)).getFakeSurfaceHolder();
        // Iterates over a copy so a callback that adds or removes callbacks cannot disturb the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            if (shown) {
                callback.surfaceCreated(holder);
            } else {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    /** The user taps the video when the preview's controls are hidden, which brings them back. */
    private void showControls(PhotoPlayVideoActivity preview) {
        // The tap happens only when the send button is hidden, so that after this call the
        // controls show.
        if (preview.findViewById(R.id.iv_send_video).getVisibility() != View.VISIBLE) {
            d.tap(R.id.sf_video_play);
        }
    }

    @Test
    public void aVideoPreviewedInThePickerIsSentFromThePreviewAndOpensInThePlayer() throws Exception {
        // Collects every MediaPlayer the app creates; the newest one is the one checked after the
        // surface is rebuilt.
        List<MediaPlayer> players = new ArrayList<>();
        // Every data source reports a 60 s duration and no preparation delay, so whatever path the
        // app sets can start playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String video = galleryFile(d, "swim.mp4", true);
        NewDynamicReleaseActivity screen = openRelease("13900000344");

        d.tap(R.id.videoButton);
        MediaPickerActivity picker = d.waitFor(MediaPickerActivity.class, 5000);
        GridView grid = picker.findViewById(R.id.mediapicker_grid);
        // Exactly one cell, because the video button opens the picker on videos and only one video
        // row was inserted.
        assertTrue("videos listed", d.until(() -> grid.getAdapter().getCount() == 1, 5000));
        // A long press, not a click, opens the picker's video preview; the listener is called
        // directly with a null view.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        PhotoPlayVideoActivity preview = d.waitFor(PhotoPlayVideoActivity.class, 5000);
        // it plays in the preview; the user leaves the app while it plays, comes back (the launch
        // ad, then a new surface and a new player) and plays it on
        surface(preview, true);
        d.settle();
        d.tap(R.id.iv_start_icon);
        // Checks the newest player, since the preview may create more than one.
        assertTrue("plays", players.get(players.size() - 1).isPlaying());
        d.leaveAndReturn(500);
        assertTrue("the launch ad closes", d.until(() -> d.top() == preview, 10000));
        // The old surface is destroyed before the new one is created, the order a window follows
        // when it comes back.
        surface(preview, false);
        surface(preview, true);
        d.settle();
        // The controls may be hidden after the return, so they are brought back before play is
        // tapped.
        showControls(preview);
        d.tap(R.id.iv_start_icon);
        assertTrue("plays on", players.get(players.size() - 1).isPlaying());
        // Shown again before sending, because the controls may have hidden during playback.
        showControls(preview);
        d.tap(R.id.iv_send_video);
        assertTrue("back on the release screen", d.until(() -> d.top() == screen, 5000));
        d.settle();
        // The release screen holds this one video path and nothing else.
        assertOnlyMedia(screen, video);

        RecyclerView row = screen.mediaContentView.findViewById(R.id.imageRecyclerView);
        // Row 0's preview image opens the video player, because the media item is a video.
        AppDriver.row(row, 0).findViewById(R.id.previewImage).performClick();
        PlayVideoActivity player = d.waitFor(PlayVideoActivity.class, 5000);
        // The player receives the file by path in the video_file_path extra.
        assertEquals(video, player.getIntent().getStringExtra("video_file_path"));
    }

    @Test
    public void aVideoPickedForARedPacketIsCountedByItsPath() throws Exception {
        String video = galleryFile(d, "red.mp4", true);
        // Seeds chat users in the server store; the first one is the account that logs in.
        ChatAccounts accounts = new ChatAccounts(d);
        Store.User me = accounts.user("13900000345", "Alice");
        accounts.user("13900000347", "Bob");
        // the home tab's Bob, his home's chat, its more panel's 红包
        MainActivity main = accounts.logIn(me);
        assertTrue("the home tab lists Bob", d.until(() -> d.shows("Bob"), 15000));
        assertTrue(AppDriver.tapShown(main.getWindow().getDecorView(), "Bob"));
        d.waitFor(UserHomeActivity.class, 5000);
        // The other user's home chat entry opens the chat room.
        d.tap(R.id.rlChat);
        d.waitFor(ChatRoomActivity.class, 5000);
        d.tap(R.id.moreButton);
        d.run(1100); // the panel takes one tap a second
        // This entry of the more panel opens the red packet screen.
        d.tap(R.id.simeMedia);
        RedPActivity screen = d.waitFor(RedPActivity.class, 5000);

        d.tap(R.id.red_video_pick);
        pickFirst(d);
        // The screen keeps picked videos by path: one pick gives one path, the only video row.
        assertEquals(1, screen.videos.size());
        assertEquals(video, screen.videos.get(0));
        // The count label reads 1, matching the size of the videos list.
        assertEquals("1", ((TextView) screen.findViewById(R.id.red_video_count)).getText().toString());
    }
}
