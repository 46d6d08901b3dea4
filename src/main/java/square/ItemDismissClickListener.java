/*
 * Asks the adapter's item action listener to refresh when tapped, reading the listener at click
 * time and doing nothing when none is set.
 */
package square;

import android.view.View;

public final class ItemDismissClickListener implements View.OnClickListener {
    public final SquareAdapter adapter;

    public ItemDismissClickListener(SquareAdapter adapter, int i) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        SquareAdapter.ItemActionListener listener = this.adapter.itemActionListener;
        if (listener != null) {
            listener.onRefresh();
        }

    }
}
