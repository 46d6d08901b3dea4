/*
 * Walks the app's start end to end under Robolectric: each test seeds a fresh AppDriver's store,
 * taps through real screens and then checks what the store recorded (users, captcha and SMS codes,
 * sessions, password hashes). account stores a user with the password encrypted as the app sends
 * it, typeLogin fills the login form, and assertReachesMain taps and waits until the main screen's
 * pager has an adapter. scrollDown and row together find a visible text in the me tab and the view
 * to click for it. Codes are read back from the store once they appear, so no test needs to know
 * them in advance.
 */
package com.obmetra.paradise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.RadioButton;

import com.jalnonix.utils.PasswordSecurityUtils;
import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.ChatAccounts;
import com.obmetra.paradise.chat.ChatRoomActivity;
import com.obmetra.paradise.ui.activity.login_and_register.GlobalRetrievePasswordActivity;
import com.obmetra.paradise.ui.activity.login_and_register.GlobalSelectNatureActivity;
import com.obmetra.paradise.ui.activity.login_and_register.PrefectInfoNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Reply;
import server.Store;

/** The start as a user meets it: splash (and its ad), login, register, binding the phone, password reset and change, logout. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** An account the server holds, with the password as the app sends it. */
    private Store.User account(String phone, String password) {
        return d.server.store().addUser(phone, PasswordSecurityUtils.getEncryptedPassword(password));
    }

    private void typeLogin(String phone, String password) {
        d.type(R.id.et_login_phone, phone);
        d.type(R.id.et_login_pwd, password);
    }

    /** The user's last step (tap) hands on to the main screen with its tabs. */
    private MainActivity assertReachesMain(int tap) {
        d.tap(tap);
        MainActivity main = d.waitFor(MainActivity.class, 15000);
        // The main activity can be on top before its tabs exist; a set pager adapter is the point
        // at which the tabs can be used.
        assertTrue(d.until(() -> main.viewPager.getAdapter() != null, 15000));
        return main;
    }

    /** Scrolls the lists on screen to their ends, as the user's thumb does. */
    private static void scrollDown(View v) {
        // Only lists that are shown and have an adapter are scrolled, so hidden pages are left
        // alone.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        }
        // Recursing into every child reaches lists nested inside the pager.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollDown(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The row of the page on screen that shows text: the view the user taps. */
    private static View row(View v, String text) {
        // The match needs the exact text and a shown view, so copies of the same label on hidden
        // pages are skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            View r = v;
            // The label itself usually has no listener, so the walk climbs to the first clickable
            // ancestor; if none is clickable it stops at the topmost View parent.
            while (!r.isClickable() && r.getParent() instanceof View) {
                r = (View) r.getParent();
            }
            return r;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first in child order: the first visible match wins.
                View r = row(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        // Null when nothing visible shows the text, which lets callers poll until the row appears.
        return null;
    }

    @Test
    public void registerWithSmsCodeThenLogsInToMain() {
        // a user who signed up earlier, whom the home tab will list
        ChatAccounts accounts = new ChatAccounts(d);
        Store.User bob = accounts.user("13800000002", "Bob");
        d.toLogin();
        d.tap(R.id.tv_login_register);
        d.waitFor(RegisterActivity.class, 5000);
        String phone = "13800000001";
        d.type(R.id.et_register_phone, phone);
        d.tap(R.id.tv_register_send);
        // The captcha is in the store only once the send tap reaches the server, so its key is
        // polled before its value is typed into the dialog.
        assertTrue(d.until(() -> d.server.store().captchas.containsKey(phone), 5000));
        d.typeInDialog(R.id.et_captcha, d.server.store().captchas.get(phone));
        d.tapInDialog(R.id.tv_captcha_sure);
        // The SMS code is only sent after the captcha dialog is confirmed, and is read back the
        // same way.
        assertTrue(d.until(() -> d.server.store().smsCodes.containsKey(phone), 5000));
        d.type(R.id.et_register_code, d.server.store().smsCodes.get(phone));
        d.type(R.id.et_register_pwd, "secret1");
        d.tap(R.id.bt_register_next);
        d.waitFor(GlobalSelectNatureActivity.class, 5000);
        d.tap(R.id.iv_nature_2);
        d.tap(R.id.bt_nature_next);
        d.waitFor(PrefectInfoNewActivity.class, 5000);
        d.type(R.id.et_prefect_nickname, "小明");
        d.<RadioButton>view(R.id.rb_prefect_male).performClick(); // checks it (no click listener)
        assertReachesMain(R.id.bt_prefect_submit);
        Store.User user = d.server.store().userByPhone(phone);
        assertNotNull(user);
        assertEquals("小明", user.nickname);
        // A session entry for the new user shows that registering also logged them in.
        assertNotNull(d.server.store().sessions.get(user.user_id));
        // the new user's first text goes out (the chat signs it for the user the register logged in)
        ChatRoomActivity chat = accounts.openChat(bob);
        accounts.send(chat, "你好");
        // One message in the adapter shows the chat accepted a send under the session the register
        // created.
        assertTrue(d.until(() -> chat.messageListHelper.adapter.getMessageCount() == 1, 5000));
    }

    @Test
    public void anEmptyOrWrongPasswordIsRefused() {
        account("13800000003", "secret3");
        d.toLogin();
        // the login screen asks for a password before it asks the server
        typeLogin("13800000003", "");
        d.tap(R.id.bt_login);
        // Read at once, since the empty-password check happens before any request.
        assertEquals("请输入密码", d.lastToast());
        d.top(LoginActivity.class);

        typeLogin("13800000003", "wrong33");
        d.tap(R.id.bt_login);
        // The wrong password is refused by the server, so the toast is polled.
        assertTrue(d.until(() -> "账号或密码错误".equals(d.lastToast()), 5000));
        d.top(LoginActivity.class);
    }

    @Test
    public void passwordResetWithSmsCodeLetsTheNewPasswordIn() {
        Store.User user = account("13800000005", "secret5");
        d.toLogin();
        d.tap(R.id.tv_login_forget);
        d.waitFor(GlobalRetrievePasswordActivity.class, 5000);
        // neither a mail address nor a phone number: the format toast, and no code is sent
        d.type(R.id.et_retrieve_input, "abc123");
        d.tap(R.id.bt_retrieve_next);
        assertEquals("账号格式错误", d.lastToast());
        assertFalse(d.server.store().smsCodes.containsKey("abc123"));
        d.type(R.id.et_retrieve_input, "13800000005");
        d.tap(R.id.bt_retrieve_next);
        assertTrue(d.until(() -> d.server.store().smsCodes.containsKey("13800000005"), 5000));
        // The same input field takes the code on the next step, after it took the account.
        d.type(R.id.et_retrieve_input, d.server.store().smsCodes.get("13800000005"));
        d.tap(R.id.bt_retrieve_next);
        d.waitFor(ResetPasswordActivity.class, 5000);
        d.type(R.id.et_reset_pwd, "newpass5");
        d.type(R.id.et_reset_pwd_again, "newpass5");
        d.tap(R.id.bt_reset_submit);
        d.waitFor(LoginActivity.class, 5000);
        // The store keeps Store.hash of the encrypted password, so the expected value is built the
        // same way from the new one.
        assertEquals(Store.hash(PasswordSecurityUtils.getEncryptedPassword("newpass5")), user.passwordHash);

        typeLogin("13800000005", "newpass5");
        assertReachesMain(R.id.bt_login);
    }

    @Test
    public void theLaunchAdComesBackWhenTheAppReturnsAndItsTapOpensTheLink() {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("ad_id", "1");
        ad.put("media", "ad/summer.png");
        ad.put("media_type", "0");
        ad.put("source", "0");
        ad.put("url", "https://shop.example/summer");
        ad.put("delay", 1); // seconds
        // The advert data is put into the store before the splash runs, so the ad is what the
        // server serves.
        d.server.store().bag.put("advert", ad);
        d.toLogin();
        // Leaving the app for 2 s and coming back is what brings the ad screen back.
        d.leaveAndReturn(2000);
        d.waitFor(AdActivity.class, 5000);
        d.view(R.id.touch).performClick();
        // getNextStartedActivity hands back the intent the tap started, so its action and link can
        // be checked.
        Intent link = shadowOf(d.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://shop.example/summer", link.getDataString());
    }

    /** A server with no launch ad answers without data: the splash goes on to the login screen. */
    @Test
    public void aLaunchAdReplyWithoutDataGoesOnToLogin() {
        // The endpoint is replaced with a success reply carrying null data, the case in which the
        // splash must still reach the login screen.
        d.server.on("Sm/System/getAdvert", req -> Reply.ok(null));
        d.toLogin();
        d.top(LoginActivity.class);
    }

    @Test
    public void thePhoneIsBoundWithTheSmsCodeTheServerSent() {
        // the server's notice after the login links its bind-phone action (alertcheckvip://), which shows the number and code dialog
        d.logInAndTapNotice("13800000008", "secret8", "alertcheckvip://");
        Store.User user = d.server.store().userByPhone("13800000008");
        Dialog bind = d.dialog();
        ((EditText) bind.findViewById(R.id.phoneNumber)).setText("13800000009");
        bind.findViewById(R.id.sendCode).performClick();
        assertTrue(d.until(() -> d.server.store().smsCodes.containsKey("13800000009"), 5000));
        ((EditText) bind.findViewById(R.id.code)).setText("000000");
        bind.findViewById(R.id.tv_hint_sure).performClick();
        assertTrue(d.until(() -> "验证码错误".equals(d.lastToast()), 5000));
        assertTrue(bind.isShowing());

        ((EditText) bind.findViewById(R.id.code)).setText(d.server.store().smsCodes.get("13800000009"));
        bind.findViewById(R.id.tv_hint_sure).performClick();
        assertTrue(d.until(() -> "绑定成功".equals(d.lastToast()), 5000));
        assertEquals("13800000009", user.phone);
        // The dialog closes only after the right code bound the new phone.
        assertTrue(!bind.isShowing());
    }

    @Test
    public void logInReachesMainThePasswordIsChangedInAccountSecurityAndLogOutReturnsToLogin() {
        Store.User user = account("13800000006", "secret6");
        d.toLogin();
        typeLogin("13800000006", "secret6");
        MainActivity main = assertReachesMain(R.id.bt_login);
        assertNotNull(d.server.store().sessions.get(user.user_id));
        // the me tab's settings row (MeListAdapter) opens the settings
        main.bottomNavigation.getBottomNavigationItemViews()[3].performClick();
        assertTrue(d.until(() -> {
            // Scrolling happens inside the poll because the list's later rows are only created
            // once it scrolls to them.
            scrollDown(main.viewPager); // the settings row is near the end of the list
            return row(main.viewPager, "设置") != null;
        }, 5000));
        row(main.viewPager, "设置").performClick();
        SettingActivity settings = d.waitFor(SettingActivity.class, 5000);

        // its account security row: the password is changed after the old one is checked
        d.tap(R.id.rl_setting_secure);
        AccountSecureActivity secure = d.waitFor(AccountSecureActivity.class, 5000);
        d.tap(R.id.rl_update_pwd);
        View popup = secure.updatePwdPopup.getContentView();
        ((EditText) popup.findViewById(R.id.et_update_pwd)).setText("secret6");
        popup.findViewById(R.id.bt_ok).performClick();
        UpdatePasswordActivity update = d.waitFor(UpdatePasswordActivity.class, 5000);
        d.type(R.id.et_update_new_pwd, "newpass6");
        d.type(R.id.et_update_new_pwd_again, "newpass6");
        d.tap(R.id.bt_update_submit);
        assertTrue(d.until(update::isFinishing, 5000));
        assertEquals(Store.hash(PasswordSecurityUtils.getEncryptedPassword("newpass6")), user.passwordHash);
        secure.onBackPressed(); // the phone's back key
        // Back from account security must land on the very same settings instance.
        assertTrue(d.until(() -> d.top() == settings, 5000));

        d.tap(R.id.bt_setting_logout);
        d.tapInDialog(R.id.tv_hint_sure);
        d.waitFor(LoginActivity.class, 5000);
        // Logout clears both the server's session and the locally saved session_key; the empty
        // default means a removed key also passes.
        assertEquals(null, d.server.store().sessions.get(user.user_id));
        assertEquals("", d.app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("session_key", ""));
        // the new password lets the user in again
        typeLogin("13800000006", "newpass6");
        // The changed password must now be the one that logs in.
        assertReachesMain(R.id.bt_login);
    }
}
