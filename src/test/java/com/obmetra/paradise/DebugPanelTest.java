/*
 * Drives the app under Robolectric to reach the hidden debug panel. A fresh AppDriver is started
 * before each test and stopped after it. The test logs in, walks to the about screen and enters
 * the tap sequence. It then fakes an accelerometer shake, and finally crashes a background thread
 * to read the crash log screen. Each step waits for the screen it expects before tapping, so the
 * steps must run in this order.
 */
package com.obmetra.paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmetra.paradise.debug.DebugActivity;
import com.obmetra.paradise.debug.ShowTextActivity;
import com.obmetra.paradise.ui.activity.AboutActivity;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * The debug panel: the about screen's secret code (five taps on the logo, five on the title; the
 * me tab's 设置, its 关于 row, after a login on the login screen) switches the shake on; a shake
 * opens the debug panel, which names the server line in use; its log button shows the crash log.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
    /**
     * One driver per test: setUp creates it and tearDown stops it, so neither app nor server state
     * carries over between tests.
     */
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
    public void theSecretCodeSwitchesTheShakeOnWhichOpensTheDebugPanel() throws Exception {
        // the phone's accelerometer
        SensorManager sensors = (SensorManager) d.app.getSystemService(Context.SENSOR_SERVICE);
        // The shake event built below asks getDefaultSensor for this accelerometer, so it must be
        // added before the shake is sent.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity main = d.logIn("13900000001", "secret1");
        d.tapMeRow(main, "设置");
        d.waitFor(SettingActivity.class, 5000);
        d.tap(R.id.rl_setting_about);
        d.waitFor(AboutActivity.class, 5000);
        // Five taps on one view, then five on the other; the toast checked below confirms the app
        // took the whole sequence.
        for (int i = 0; i < 5; i++) {
            d.tap(R.id.one);
        }
        for (int i = 0; i < 5; i++) {
            d.tap(R.id.two);
        }
        assertEquals("打开摇一摇", d.lastToast());

        // The reading has an x value of 20 as a sharp sideways jolt and 9.8 on z for gravity; it
        // goes to every listener registered with the shadowed manager.
        SensorEvent shake = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                new float[] {20f, 0f, 9.8f}).build();
        shadowOf(sensors).sendSensorEventToListeners(shake);
        d.waitFor(DebugActivity.class, 5000);
        // The panel's text names the test server's base URL as the api line, which ties the panel
        // to the line the app actually calls.
        assertTrue(d.shows("api: " + d.server.baseUrl() + "\nscene: false\ndebug: true"));

        // a thread of the app dies of an exception (the host hands it to the crash handler); the log button shows it
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        // join blocks until the thread has died, so its exception has reached the uncaught handler
        // before the log screen is opened.
        crash.start();
        crash.join();
        d.tap(R.id.debug_show_log);
        ShowTextActivity log = d.waitFor(ShowTextActivity.class, 5000);
        // The log screen's views carry no ids: the content frame's first child is a ScrollView,
        // and that view's first child is the TextView holding the log.
        ScrollView page = (ScrollView) ((ViewGroup) log.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) page.getChildAt(0)).getText().toString().contains("java.lang.IllegalStateException: boom"));
    }
}
