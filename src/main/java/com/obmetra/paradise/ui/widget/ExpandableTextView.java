/*
 * Shows a text in a vertical LinearLayout, folded to COLLAPSED_LINES with a toggle line under it.
 * The text view and the toggle are looked up by id or created in ensureChildren. Every public
 * entry calls ensureChildren first, so the view works whether it was inflated from XML or built in
 * code. setText stores the fold state and applies it through apply. A tap on the toggle goes
 * through onClick, which either hands the tap to the listener or refolds the text itself. It then
 * reports the new state, and the change in height after a later step.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.square.SquareListBean;

/**
 * A post's text that folds to a few lines, with a "全文"/"收起" toggle under it when the text is
 * longer. The text itself is the child with id id_source_textview (made here when the layout has
 * none).
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Three lines is both the folded line limit and the threshold for showing the toggle.
     */
    public static final int COLLAPSED_LINES = 3;

    public TextView sourceText;
    public TextView toggleText;
    /**
     * collapsed and fixed are read again inside the task posted by apply, so the latest setText,
     * not the one that posted the task, decides whether the toggle shows.
     */
    public boolean collapsed = true;
    /** A fixed text shows in full, without the toggle. */
    public boolean fixed;
    public OnTextExpandListener listener;

    /**
     * Callbacks of the toggle. Screens name the same three calls differently, so each name
     * forwards to the next one: a listener overrides the names it knows.
     */
    public interface OnTextExpandListener {
        /** True: the tap is the listener's (the text does not unfold in place). */
        default boolean interceptClick() {
            // The three calls chain through their defaults, so a listener that overrides none of
            // them returns false and the text unfolds in place.
            return consumeToggle();
        }

        default boolean consumeToggle() {
            return shouldExpandOnClick();
        }

        default boolean shouldExpandOnClick() {
            return false;
        }

        /** The new fold state after a tap. */
        default void onCollapseChanged(boolean collapsed) {
            onExpandToggled(!collapsed);
        }

        default void onExpandToggled(boolean expanded) {
            onExpandChanged(expanded);
        }

        default void onExpandChanged(boolean expanded) {
        }

        /** How much taller (negative: shorter) the view got by unfolding or folding. */
        default void onHeightChanged(int delta) {
            // The pixel change passes unchanged to onStateChanged and then onLinesChanged, so an
            // override of either gets the height change, not a line count.
            onStateChanged(delta);
        }

        default void onStateChanged(int state) {
            onLinesChanged(state);
        }

        default void onLinesChanged(int lines) {
        }
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureChildren();
    }

    /**
     * Each child is looked up once and kept. The toggle's click handler and initial GONE are set
     * only on that first pass, so later calls do not hide a toggle already shown.
     */
    private void ensureChildren() {
        if (sourceText == null) {
            sourceText = findViewById(R.id.id_source_textview);
            if (sourceText == null) {
                sourceText = new TextView(getContext());
                sourceText.setId(R.id.id_source_textview);
                sourceText.setTextColor(0xff333333);
                // Created in this order, the text comes before the toggle, so in the vertical
                // layout the toggle sits under it.
                addView(sourceText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (toggleText == null) {
            toggleText = findViewById(R.id.expand_collapse);
            if (toggleText == null) {
                toggleText = new TextView(getContext());
                toggleText.setId(R.id.expand_collapse);
                toggleText.setTextColor(0xff02a8f4);
                addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            toggleText.setOnClickListener(this);
            toggleText.setVisibility(GONE);
        }
    }

    public void setListener(OnTextExpandListener listener) {
        this.listener = listener;
    }

    /** Shows text folded (collapsed) or in full; a fixed text never folds. */
    public void setText(CharSequence text, boolean collapsed, boolean fixed) {
        ensureChildren();
        this.fixed = fixed;
        sourceText.setText(text);
        apply(collapsed);
    }

    /** Like setText, for text with clickable spans (names that open a user). */
    public void setClickText(CharSequence text, boolean collapsed, boolean fixed) {
        setText(text, collapsed, fixed);
        sourceText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The post's content, folded as the post last was. */
    public void setClickText(SquareListBean bean, boolean collapsed, Context context) {
        // Always folds as not fixed; the context argument is not used here.
        setText(bean.getContent() == null ? "" : bean.getContent(), collapsed, false);
    }

    public CharSequence getText() {
        ensureChildren();
        return sourceText.getText();
    }

    private void apply(boolean collapsed) {
        this.collapsed = collapsed;
        if (fixed || !collapsed) {
            // An unfolded or fixed text has no line limit; only a folded, non-fixed one is cut to
            // three lines.
            sourceText.setMaxLines(Integer.MAX_VALUE);
        } else {
            sourceText.setMaxLines(COLLAPSED_LINES);
        }
        toggleText.setText(collapsed ? "全文" : "收起");
        // The toggle shows once the text is laid out and known to need more lines than fold.
        sourceText.post(() -> {
            // Line counts exist only once the text is laid out, so the check is posted. If there
            // is still no layout, lines is 0 and the toggle stays hidden unless the text is
            // unfolded.
            int lines = sourceText.getLayout() == null ? 0 : sourceText.getLayout().getLineCount();
            // Five lines counts as longer, and so does exactly three lines with ellipsized text on
            // the last. Two lines, or three with no ellipsis, do not. The layout is non-null
            // whenever lines equals three, so the second check cannot fail on null.
            boolean longer = lines > COLLAPSED_LINES || (lines == COLLAPSED_LINES
                    && sourceText.getLayout().getEllipsisCount(lines - 1) > 0);
            // An unfolded text keeps its toggle even when short, so it can always be folded back.
            toggleText.setVisibility(!this.fixed && (longer || !this.collapsed) ? VISIBLE : GONE);
        });
    }

    @Override
    public void onClick(View v) {
        boolean next = !collapsed;
        // When the listener takes the tap, it only hears the state the text would have moved to.
        // collapsed and the shown lines stay as they are.
        if (listener != null && listener.interceptClick()) {
            listener.onCollapseChanged(next);
            return;
        }
        // The height is read before apply, and the difference is read in a posted task, because
        // setMaxLines only asks for a new layout. A view going from 60 px to 140 px reports 80.
        final int before = getHeight();
        apply(next);
        if (listener != null) {
            listener.onCollapseChanged(next);
            post(() -> {
                // Checked again because the listener may be replaced or cleared before the posted
                // task runs.
                if (listener != null) {
                    listener.onHeightChanged(getHeight() - before);
                }
            });
        }
    }
}
