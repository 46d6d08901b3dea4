package com.obmetra.paradise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.debug.DebugActivity;
import com.obmetra.paradise.debug.ShowTextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** A debug build's shake opens the debug panel, which names the server line in use; its log button shows the crash log. */
@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {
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
    public void shakeOpensTheDebugPanel() throws Exception {
        SensorManager sensors = (SensorManager) d.app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ((MyApp) d.app).registerShakeSensor(); // what a debug build does at start
        d.toLogin();

        SensorEvent shake = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                new float[] {20f, 0f, 9.8f}).build();
        shadowOf(sensors).sendSensorEventToListeners(shake);
        DebugActivity panel = d.waitFor(DebugActivity.class, 5000);
        assertTrue(d.shows("api: " + d.server.baseUrl() + "\nscene: false\ndebug: false"));

        // a thread of the app dies of an exception (the host hands it to the crash handler); the log button shows it
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crash.start();
        crash.join();
        d.tap(R.id.debug_show_log);
        ShowTextActivity log = d.waitFor(ShowTextActivity.class, 5000);
        ScrollView page = (ScrollView) ((ViewGroup) log.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) page.getChildAt(0)).getText().toString().contains("java.lang.IllegalStateException: boom"));
    }
}
