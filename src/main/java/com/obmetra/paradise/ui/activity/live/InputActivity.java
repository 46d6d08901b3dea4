/*
 * Shows a single text box over the screen for composing a message, seeded from the EXTRA_TEXT
 * extra. Tapping send passes the text to the callback stored in the CallbackHolder singleton and
 * returns an empty EXTRA_TEXT result. Tapping the backdrop returns the current draft instead.
 * Either way the keyboard is hidden, the result is set and the activity finishes after a short
 * delay. While open it listens for chat room kick-out events, registering in onCreate and
 * unregistering in onDestroy, which also clears the shared callback.
 */
package com.obmetra.paradise.ui.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.obmetra.paradise.R;

import live.listeners.ChatRoomKickOutListener;
import live.listeners.InputFocusListener;
import live.listeners.LiveLayoutListener;

public class InputActivity extends AppCompatActivity {

    /**
     * Holds the one send callback, reached through InstanceHolder.instance; onDestroy sets it back
     * to null so a closed screen's callback is not called later.
     */
    public static final class CallbackHolder {
        public SendCallback callback;

        public static final class InstanceHolder {
            public static final CallbackHolder instance = new CallbackHolder();
        }
    }

    public interface SendCallback {
        void onSend(String message);
    }

    /**
     * Shared by every instance and created lazily on the main looper by finishDelayed.
     */
    public static Handler uiHandler;
    public EditText editText;
    public String initialText;
    public View rootView;
    public Button sendButton;
    public int state = 0;
    public int lastIndex = -1;
    public int prevIndex = -1;
    public final ChatRoomKickOutListener kickOutObserver = new ChatRoomKickOutListener(this);
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            int id = view.getId();
            if (id == R.id.buttonSendMessage) {
                // Whitespace-only text sends nothing and leaves the screen open, while non-blank
                // text reaches the callback untrimmed.
                if (TextUtils.isEmpty(InputActivity.this.editText.getText().toString().trim())) {
                    return;
                }
                SendCallback callback = CallbackHolder.InstanceHolder.instance.callback;
                if (callback != null) {
                    callback.onSend(InputActivity.this.editText.getText().toString());
                }
                // Cleared before returnTextResult, so a send returns an empty EXTRA_TEXT: typing
                // "hi" and sending gives the caller "".
                InputActivity.this.editText.setText("");
                InputActivity.this.returnTextResult();
                InputActivity.this.finishDelayed();
            } else if (id == R.id.rootView) {
                InputActivity.this.returnTextResult();
                InputActivity.this.finishDelayed();
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        this.editText = (EditText) findViewById(R.id.editTextMessage);
        this.rootView = findViewById(R.id.rootView);
        this.sendButton = (Button) findViewById(R.id.buttonSendMessage);
        String stringExtra = getIntent().getStringExtra("EXTRA_TEXT");
        this.initialText = stringExtra;
        this.editText.setText(stringExtra);
        // EXTRA_TEXT must be present, because its length puts the cursor at the end of the text.
        this.editText.setSelection(this.initialText.length());
        this.rootView.setOnClickListener(this.clickListener);
        this.sendButton.setOnClickListener(this.clickListener);
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LiveLayoutListener(this));
        // multi-line text input
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        this.editText.setOnFocusChangeListener(new InputFocusListener(this));
        // Paired with the false call in onDestroy; without that call the listener would stay
        // registered after the screen is gone.
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(this.kickOutObserver, true);
    }

    @Override
    public final void onDestroy() {
        CallbackHolder.InstanceHolder.instance.callback = null;
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(this.kickOutObserver, false);
        super.onDestroy();
    }

    /**
     * Finishes after 50 ms on the main thread, and passing 0, 0 means no exit transition plays.
     */
    public final void finishDelayed() {
        if (uiHandler == null) {
            uiHandler = new Handler(getMainLooper());
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                InputActivity.this.finish();
                InputActivity.this.overridePendingTransition(0, 0);
            }
        }, 50L);
    }

    public final void hideKeyboard() {
        // Failures are only logged, so a keyboard that cannot be hidden never stops the result
        // from being set.
        try {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void returnTextResult() {
        hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("EXTRA_TEXT", this.editText.getText().toString());
        setResult(Activity.RESULT_OK, intent);
    }
}
