package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.ui.fragment.dynamic.SquareListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import feed.FeedListFragment;
import server.SquareEndpoints;
import server.Store;

/**
 * Publishing on the release screen (SendDynamicActivity): a text with a photo is uploaded, posted
 * and then listed on the square tab; an empty article is refused with the app's message; a
 * recorded voice shows its length and plays again after its end.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {
    private AppDriver d;
    private Store.User me;

    @Before
    public void setUp() {
        d = AppDriver.start();
        me = d.server.store().addUser("13800000001", "secret1");
        d.session(me);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** The release screen as the photo picker's callback opens it. */
    private SendDynamicActivity openRelease(int sendType, ArrayList<String> photos) {
        PersonDynamicBean person = new PersonDynamicBean();
        person.setNickname(me.nickname);
        person.setAvatar("");
        Intent intent = new Intent(d.app, SendDynamicActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("person_dynamic_bean", person);
        intent.putExtra("send_type", sendType);
        if (photos != null) {
            intent.putStringArrayListExtra("photo_array_list", photos);
        }
        d.app.startActivity(intent);
        return d.waitFor(SendDynamicActivity.class, 10000);
    }

    private String photo() throws Exception {
        File file = new File(d.app.getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (has(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The send icon of the screen's title bar. */
    private void send(SendDynamicActivity screen) {
        screen.getWindow().getDecorView().findViewById(R.id.iv_title_right).performClick();
        d.settle();
    }

    @Test
    public void textAndPhotoPostIsPublishedAndListed() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo());
        SendDynamicActivity screen = openRelease(1, photos);
        d.type(R.id.et_send_dynamic, "周末去爬山");
        send(screen);
        assertTrue("posted", d.until(screen::isFinishing, 15000));

        SquareEndpoints.State st = SquareEndpoints.state(d.server);
        assertEquals(1, st.moments.size());
        SquareEndpoints.Moment m = st.moments.get(0);
        assertEquals("周末去爬山", m.content);
        assertEquals("0", m.type);
        assertEquals(1, m.media.size());
        assertEquals(me.user_id, m.user_id);

        FragmentActivity host = d.host();
        SquareListFragment tab = new SquareListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        d.settle();
        FeedListFragment page = (FeedListFragment) tab.getChildFragmentManager().getFragments().get(0);
        assertTrue("listed", d.until(() -> {
            RecyclerView list = page.recyclerView.getRecyclerView();
            return list.getChildCount() > 0 && has(list.getChildAt(0), "周末去爬山");
        }, 10000));
    }

    @Test
    public void emptyArticleIsRefused() {
        SendDynamicActivity screen = openRelease(4, null);
        d.type(R.id.et_send_dynamic, "   ");
        send(screen);
        assertEquals("不能发空文章", d.lastToast());
        assertTrue(SquareEndpoints.state(d.server).moments.isEmpty());
    }

    @Test
    public void recordedVoiceShowsItsLengthAndPlaysAgain() {
        // every recording the player opens lasts 3 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(d.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SendDynamicActivity screen = openRelease(3, null);
        d.tap(R.id.rl_voice);
        View record = screen.voicePopup.getContentView().findViewById(R.id.iv_transcribe_icon);
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        d.run(3000);
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        d.settle();
        assertEquals("00:03", ((TextView) d.view(R.id.tv_time)).getText().toString());

        // as on a device: a player asked to play in a state it cannot play from reports an error
        shadowOf(screen.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        d.tap(R.id.iv_start_voice);
        assertTrue(d.until(() -> !screen.player.isPlaying(), 10000));
        d.tap(R.id.iv_start_voice);
        assertTrue("plays again", screen.player.isPlaying());
    }
}
