/*
 * Passes a tap to the adapter's item action listener as onItemClicked with the bound position; the
 * listener is read at click time, and without one the tap is ignored.
 */
package square;

import android.view.View;

public final class ItemPrimaryClickListener implements View.OnClickListener {
    public final SquareAdapter adapter;
    public final int position;

    public ItemPrimaryClickListener(SquareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        SquareAdapter.ItemActionListener listener = this.adapter.itemActionListener;
        if (listener != null) {
            listener.onItemClicked(this.position);
        }
    }
}
