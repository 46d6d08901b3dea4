package com.obmetra.paradise.debug;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ApiUrls;

/**
 * The debug panel that a shake opens (MyApp): shows the server the app talks to and its debug
 * switches.
 */
public class DebugActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        info.setText("api: " + ApiUrls.getBaseUrl() + "\nscene: " + ApiUrls.apiScene + "\ndebug: " + ApiUrls.debugMode);
        setContentView(info);
    }
}
