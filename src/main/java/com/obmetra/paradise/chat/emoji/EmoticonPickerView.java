/*
 * A grid panel that builds its keys lazily on the first show() and keeps them. Later show() calls
 * only swap the listener, which every key reads at tap time. Each key sends its own label to
 * insertEmoticon, except the last key, whose label differs from the DELETE_KEY it sends.
 */
package com.obmetra.paradise.chat.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import emoji.EmojiInputListener;

/**
 * The emoticon panel of the chat input: a grid of emoji and a delete key; a tap hands the key to
 * the listener given in show().
 */
public class EmoticonPickerView extends GridLayout {
    /**
     * The last key sends this string instead of an emoji, so a listener must test for it before
     * inserting text.
     */
    public static final String DELETE_KEY = "/DEL";
    /**
     * Twenty entries plus the delete key make 21 cells, which fill exactly three rows of the seven
     * columns.
     */
    static final String[] EMOTICONS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0E", "\uD83D\uDE2D",
            "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83C\uDF39",
            "\u2764\uFE0F", "\uD83C\uDF89", "\uD83C\uDF82", "\uD83D\uDCAA", "\uD83D\uDE34", "\uD83E\uDD14",
            "\uD83D\uDE09", "\uD83D\uDE0A"};

    public EmojiInputListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keys fill row by row in the order addKey adds them.
        setColumnCount(7);
    }

    /**
     * This can be called repeatedly. The listener is replaced each time, but keys are made only
     * while the grid is empty, so nothing is duplicated.
     */
    public void show(EmojiInputListener listener) {
        this.listener = listener;
        if (getChildCount() > 0) {
            return;
        }
        for (String emoticon : EMOTICONS) {
            addKey(emoticon, emoticon);
        }
        addKey("\u232B", DELETE_KEY);
    }

    private void addKey(String label, final String key) {
        TextView keyView = new TextView(getContext());
        keyView.setText(label);
        keyView.setTextSize(22);
        keyView.setGravity(Gravity.CENTER);
        // Converts 44 dp to pixels: a density of 3.0 gives 132 px, and the cast drops any
        // fraction, e.g. 2.75 gives 121.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        keyView.setLayoutParams(params);
        keyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, not captured, so a later show()
                // redirects existing keys. The null check covers show(null).
                if (listener != null) {
                    listener.insertEmoticon(key);
                }
            }
        });
        addView(keyView);
    }
}
