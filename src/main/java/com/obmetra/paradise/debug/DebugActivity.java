/*
 * Builds its screen in code with no layout file: a text line showing ApiUrls' base URL, scene and
 * debug flag, above a button whose click is handled by ShowLogListener.
 */
package com.obmetra.paradise.debug;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmetra.paradise.R;

import app.config.ApiUrls;
import app.util2.ShowLogListener;

/**
 * The debug panel that a shake opens (MyApp): shows the server the app talks to and its debug
 * switches, and a button that opens the crash log (ShowTextActivity).
 */
public class DebugActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        // The values are read once in onCreate, so a later change shows only after the activity is
        // recreated.
        info.setText("api: " + ApiUrls.getBaseUrl() + "\nscene: " + ApiUrls.apiScene + "\ndebug: " + ApiUrls.debugMode);
        Button log = new Button(this);
        // Given a resource id because a view built in code has none of its own.
        log.setId(R.id.debug_show_log);
        log.setText("log");
        log.setOnClickListener(new ShowLogListener(this, 0));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(info);
        root.addView(log);
        setContentView(root);
    }
}
