/*
 * Looks up the toolbar and its three buttons once, wires all three to the same listener, and shows
 * the bar.
 */
package panel;

import android.view.View;
import android.widget.TextView;

import com.obmetra.paradise.R;

/**
 * The bar above a chat's input (check red packet, call replay ...): its buttons report to one
 * click listener, which tells them apart by identity.
 */
public final class ChatToolbarHolder {
    public final View view;
    public final TextView checkRedButton;
    public final View closeButton;
    public final TextView actionButton;

    /**
     * The root must contain all four ids, because findViewById gives null for a missing one and
     * the setOnClickListener calls that follow would then throw. The listener can compare the
     * clicked view with these final fields to tell the buttons apart.
     */
    public ChatToolbarHolder(View.OnClickListener listener, View root) {
        view = root.findViewById(R.id.chat_toolbar);
        checkRedButton = root.findViewById(R.id.chat_toolbar_check);
        closeButton = root.findViewById(R.id.chat_toolbar_close);
        actionButton = root.findViewById(R.id.chat_toolbar_action);
        checkRedButton.setOnClickListener(listener);
        closeButton.setOnClickListener(listener);
        actionButton.setOnClickListener(listener);
        // The bar is made visible on construction, so building a holder also shows it.
        view.setVisibility(View.VISIBLE);
    }
}
