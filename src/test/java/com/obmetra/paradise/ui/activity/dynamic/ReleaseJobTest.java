package com.obmetra.paradise.ui.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.SquareEndpoints;
import server.Store;
import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.activities.MediaPickerActivity;

/**
 * Publishing a post on NewDynamicReleaseActivity: a text with a picked photo is uploaded and
 * stored as a photo post of the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseJobTest {
    private AppDriver d;
    private Store.User me;

    @Before
    public void setUp() {
        d = AppDriver.start();
        me = d.server.store().addUser("13800000001", "secret1");
        app.config.ApiUrls.setBaseUrl(d.server.baseUrl());
        SharedPreferences sp = d.app.getSharedPreferences("userInfo", 0);
        sp.edit().putString("session_key", d.server.store().issueSession(me.user_id)).putString("user_uid", me.user_id)
                .putString("reg_type", me.reg_type).putString("wy_password", me.wy_password).commit();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private NewDynamicReleaseActivity openRelease() {
        Intent intent = new Intent(d.app, NewDynamicReleaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        d.app.startActivity(intent);
        return d.waitFor(NewDynamicReleaseActivity.class, 10000);
    }

    /** The user picks the file in the media picker. */
    private void pick(String path) {
        MediaPickerActivity picker = d.waitFor(MediaPickerActivity.class, 5000);
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(new MediaItem(MediaItem.PHOTO, Uri.fromFile(new File(path))));
        Intent data = new Intent();
        data.putParcelableArrayListExtra(MediaPickerActivity.EXTRA_MEDIA_SELECTED, items);
        picker.setResult(Activity.RESULT_OK, data);
        picker.finish();
        d.settle();
    }

    private String photo() throws Exception {
        File file = new File(d.app.getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void textAndPhotoPostIsStored() throws Exception {
        NewDynamicReleaseActivity screen = openRelease();
        d.type(R.id.editText, "湖边的日落");
        d.tap(R.id.imageButton);
        pick(photo());
        assertEquals(1, ((app.dynamic.release.ReleaseDynamicPresenter) screen.getPresenter()).releaseModel.getMediaList().size());
        d.tap(R.id.rightText);
        assertTrue("posted", d.until(screen::isFinishing, 15000));

        SquareEndpoints.State st = SquareEndpoints.state(d.server);
        assertEquals(1, st.moments.size());
        SquareEndpoints.Moment m = st.moments.get(0);
        assertEquals("湖边的日落", m.content);
        assertEquals("0", m.type);
        assertEquals(1, m.media.size());
        assertEquals(me.user_id, m.user_id);
    }
}
