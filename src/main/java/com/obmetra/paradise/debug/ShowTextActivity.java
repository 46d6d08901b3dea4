/*
 * Reads the whole crash log file at CrashLogPaths.crashLogPath as UTF-8 into one TextView inside a
 * ScrollView.
 */
package com.obmetra.paradise.debug;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmetra.paradise.utils.CrashLogPaths;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The debug panel's log viewer: shows the text of the crash log that CrashReporter writes.
 */
public class ShowTextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        File file = new File(CrashLogPaths.crashLogPath);
        try {
            // A missing file shows empty text and a read error shows the exception's text instead
            // of the log, so the text is always set.
            text.setText(file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "");
        } catch (IOException e) {
            text.setText(e.toString());
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
