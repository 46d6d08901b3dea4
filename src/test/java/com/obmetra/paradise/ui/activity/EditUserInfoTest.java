package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.server.ServerApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import server.ProfileEndpoints;
import server.Store;

/** Job 17 (edit profile): a changed nickname is saved; an emptied one is left out, so the old one stays; the place is hidden and shown again; the nature is picked from the server's names. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = AppDriver.start();
    }

    @After
    public void tearDown() {
        AMapLocationClient.devicePlace = null;
        driver.stop();
    }

    private EditUserInfoActivity open(Store.User me) {
        PersonDynamicBean bean = new PersonDynamicBean();
        bean.setNickname(me.nickname);
        bean.setBirthday("1995-05-05");
        bean.setGender("1");
        bean.setVoice("");
        bean.setBackground(new ArrayList<>());
        return ProfileSession.open(driver, EditUserInfoActivity.class, EditUserInfoActivity.EXTRA_USER_INFO, bean);
    }

    @Test
    public void nicknameIsSaved() {
        Store.User me = ProfileSession.signIn(driver, "13900000051");
        EditUserInfoActivity screen = open(me);
        assertEquals(me.nickname, screen.nicknameInput.getText().toString());

        screen.nicknameInput.setText("月光");
        screen.signatureInput.setText("你好");
        screen.submitButton.performClick();
        assertTrue(driver.until(screen::isFinishing, 5000));
        assertEquals("月光", me.nickname);
        assertEquals("你好", me.signature);
    }

    @Test
    public void hidingThePlaceIsKeptByTheServerAndOnTheDevice() {
        Store.User me = ProfileSession.signIn(driver, "13900000053");
        EditUserInfoActivity screen = open(me);
        assertFalse(screen.hidePlace);

        driver.tap(R.id.ll_hide_place);
        assertTrue(driver.until(() -> screen.hidePlace, 5000));
        assertTrue(SpUtils.newInstance(driver.app, ServerApi.getSpName()).getBoolean("sp_customnotify_hide_place" + me.user_id, false));
        assertEquals("1", ProfileEndpoints.state(driver.server.store()).profile.get(me.user_id).get("hide_position"));
    }

    @Test
    public void aHiddenPlaceIsShownAgainWithTheDevicesPlace() {
        Store.User me = ProfileSession.signIn(driver, "13900000054");
        EditUserInfoActivity screen = open(me);
        driver.tap(R.id.ll_hide_place);
        assertTrue(driver.until(() -> screen.hidePlace, 5000));

        AMapLocation place = new AMapLocation("lbs");
        place.setProvince("广东省");
        place.setCity("深圳市");
        AMapLocationClient.devicePlace = place;
        shadowOf(driver.app).grantPermissions(EditUserInfoActivity.locationPermissions);
        driver.run(1100);
        driver.tap(R.id.ll_hide_place);
        assertFalse(screen.hidePlace);
        Map<String, Object> profile = ProfileEndpoints.state(driver.server.store()).profile.get(me.user_id);
        assertTrue(driver.until(() -> "0".equals(profile.get("hide_position")), 10000));
        assertEquals("广东省深圳市", profile.get("position"));
    }

    /** From one's own home: the editor's 性格 offers the server's nature names for one's sex; the one picked is saved. */
    @Test
    public void theNatureIsPickedFromTheServersNamesAndSaved() {
        ProfileSession.myHome(driver, "13900000055");
        driver.tap(R.id.ivEdit);
        EditUserInfoActivity editor = driver.waitFor(EditUserInfoActivity.class, 5000);
        driver.tap(R.id.tv_nature);
        assertEquals("温柔少年", ((TextView) driver.dialog().findViewById(R.id.selectM)).getText().toString());
        driver.tapInDialog(R.id.ll_s);
        assertEquals("霸道总裁", editor.natureView.getText().toString());
        driver.run(1100); // the screen drops a second tap within a second
        editor.submitButton.performClick();
        assertTrue(driver.until(editor::isFinishing, 5000));
        String me = driver.server.store().userByPhone("13900000055").user_id;
        assertEquals("1", ProfileEndpoints.state(driver.server.store()).profile.get(me).get("hobby"));
    }

    @Test
    public void emptyNicknameKeepsTheOldOne() {
        Store.User me = ProfileSession.signIn(driver, "13900000052");
        String old = me.nickname;
        EditUserInfoActivity screen = open(me);

        screen.nicknameInput.setText("");
        screen.submitButton.performClick();
        assertTrue(driver.until(screen::isFinishing, 5000));
        assertEquals(old, me.nickname);
    }
}
