/*
 * Passes a tap to the adapter's item action listener as onLikeClicked with the bound position,
 * looking the listener up at click time; without a listener the tap is dropped.
 */
package square;

import android.view.View;

public final class ItemSecondaryClickListener implements View.OnClickListener {
    public final SquareAdapter adapter;
    public final int position;

    public ItemSecondaryClickListener(SquareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        SquareAdapter.ItemActionListener listener = this.adapter.itemActionListener;
        if (listener != null) {
            listener.onLikeClicked(this.position);
        }
    }
}
