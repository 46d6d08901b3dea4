/*
 * Tests the profile editor reached from one's own home's edit button. The editor helper opens the
 * home through ProfileSession, keeps it in a field and returns the editor activity. Tests change
 * fields, submit, and read the results from the store user or from ProfileEndpoints' profile map.
 * The place test also reads the app's preferences and sets the static
 * AMapLocationClient.devicePlace, which tearDown clears. Quick-tap guards are passed by advancing
 * the driver's clock by 1100 ms between taps.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.ProfileEndpoints;
import server.Store;

/** Job 17 (edit profile), from one's own home: a changed nickname is saved; an emptied one is left out, so the old one stays; the place is hidden and shown again; the nature is picked from the server's names; of two covers picked, the one deleted is not uploaded. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest {
    private AppDriver driver;
    /**
     * Set by editor so a test can check what the home shows after the editor closes.
     */
    private UserHomeActivity home;

    @Before
    public void setUp() {
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        // devicePlace is static, so it outlives the driver; clearing it keeps one test's place
        // from reaching the next.
        AMapLocationClient.devicePlace = null;
        driver.stop();
    }

    /** One's own home (from the me tab) and its edit button: the editor. */
    private EditUserInfoActivity editor(String phone) {
        home = ProfileSession.myHome(driver, phone);
        driver.tap(R.id.ivEdit);
        return driver.waitFor(EditUserInfoActivity.class, 5000);
    }

    /** A changed nickname and signature are saved, and one's home shows the new name. */
    @Test
    public void nicknameIsSavedAndTheHomeShowsIt() {
        EditUserInfoActivity screen = editor("13900000051");
        Store.User me = driver.server.store().userByPhone("13900000051");
        // The editor opens with the nickname already in the store.
        assertEquals(me.nickname, screen.nicknameInput.getText().toString());

        screen.nicknameInput.setText("月光");
        screen.signatureInput.setText("你好");
        screen.submitButton.performClick();
        assertTrue(driver.until(screen::isFinishing, 5000));
        assertEquals("月光", me.nickname);
        assertEquals("你好", me.signature);
        // The home must reload after the editor finishes and show the new nickname.
        assertTrue("the home reloads", driver.until(() -> "月光".contentEquals(home.binding.headUser.tvName.getText()), 5000));
    }

    @Test
    public void aHiddenPlaceIsKeptByTheServerAndOnTheDeviceAndShownAgainWithTheDevicesPlace() {
        EditUserInfoActivity screen = editor("13900000053");
        String me = driver.server.store().userByPhone("13900000053").user_id;
        assertFalse(screen.hidePlace);
        driver.tap(R.id.ll_hide_place);
        assertTrue(driver.until(() -> screen.hidePlace, 5000));
        // Hiding the place is stored in two places: a device preference whose key ends with the
        // user id, and "1" in hide_position on the server.
        assertTrue(SpUtils.newInstance(driver.app, ServerApi.getSpName()).getBoolean("sp_customnotify_hide_place" + me, false));
        Map<String, Object> profile = ProfileEndpoints.state(driver.server.store()).profile.get(me);
        assertEquals("1", profile.get("hide_position"));

        AMapLocation place = new AMapLocation("lbs");
        place.setProvince("广东省");
        place.setCity("深圳市");
        // The place the location client will report once the screen asks for it; the screen can
        // only ask after its location permissions are granted.
        AMapLocationClient.devicePlace = place;
        shadowOf(driver.app).grantPermissions(EditUserInfoActivity.locationPermissions);
        // Moves the clock past one second since the first tap on the same row, so the second tap
        // is not dropped.
        driver.run(1100);
        driver.tap(R.id.ll_hide_place);
        assertFalse(screen.hidePlace);
        // profile is the server's live map, so polling it sees the update. The position is
        // province then city joined: 广东省 and 深圳市 give 广东省深圳市.
        assertTrue(driver.until(() -> "0".equals(profile.get("hide_position")), 10000));
        assertEquals("广东省深圳市", profile.get("position"));
    }

    /** The editor's 性格 offers the server's nature names for one's sex; the one picked is saved; an emptied nickname is left out, so the old one stays. */
    @Test
    public void theNatureIsPickedFromTheServersNamesAndAnEmptiedNicknameKeepsTheOldOne() {
        EditUserInfoActivity editor = editor("13900000055");
        Store.User me = driver.server.store().userByPhone("13900000055");
        String old = me.nickname;
        driver.tap(R.id.tv_nature);
        // The nature dialog's selectM row shows 温柔少年 for this user's sex. Tapping the ll_s row
        // picks 霸道总裁, which the server stores as hobby "1".
        assertEquals("温柔少年", ((TextView) driver.dialog().findViewById(R.id.selectM)).getText().toString());
        driver.tapInDialog(R.id.ll_s);
        assertEquals("霸道总裁", editor.natureView.getText().toString());
        editor.nicknameInput.setText("");
        driver.run(1100); // the screen drops a second tap within a second
        editor.submitButton.performClick();
        assertTrue(driver.until(editor::isFinishing, 5000));
        assertEquals("1", ProfileEndpoints.state(driver.server.store()).profile.get(me.user_id).get("hobby"));
        // An empty nickname is left out of the save, so the store keeps the old one.
        assertEquals(old, me.nickname);
    }

    /** Two covers picked from the gallery in the app's picker, the first deleted, 保存: only the other is uploaded and saved. */
    @Test
    public void aPickedCoverThatIsDeletedIsNotSaved() throws Exception {
        // Registers the test gallery provider under MediaStore's authority, so the picker's
        // queries are answered by it.
        Robolectric.buildContentProvider(MediaPickTest.Gallery.class).create(MediaStore.AUTHORITY);
        EditUserInfoActivity screen = editor("13900000057");
        for (String photo : new String[]{"a.png", "b.png"}) {
            MediaPickTest.galleryFile(driver, photo, false);
            // The add tile sits after the covers already picked, so its position is items.size():
            // 0 for a.png, then 1 for b.png.
            AppDriver.row(screen.photoRecycler, screen.photoAdapter.items.size()).findViewById(R.id.iv_photo_icon).performClick();
            MediaPickTest.pickFirst(driver);
        }
        // Row 0 holds a.png; deleting it leaves only b.png. The server then keeps a single
        // background entry, and its name ends with _b.png.
        AppDriver.row(screen.photoRecycler, 0).findViewById(R.id.iv_delete_cover).performClick();
        screen.submitButton.performClick();
        assertTrue(driver.until(screen::isFinishing, 10000));
        String me = driver.server.store().userByPhone("13900000057").user_id;
        List<?> background = (List<?>) ProfileEndpoints.state(driver.server.store()).profile.get(me).get("background");
        assertEquals(1, background.size());
        assertTrue(background.get(0).toString().endsWith("_b.png"));
    }
}
