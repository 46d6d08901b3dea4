/*
 * Reports a tap on an item to the adapter's item action listener as onItemAction with the position
 * fixed at bind time; while no listener is set the tap does nothing.
 */
package square;

import android.view.View;

public final class ItemCallbackClickListener implements View.OnClickListener {
    public final SquareAdapter adapter;
    public final int position;

    public ItemCallbackClickListener(SquareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        SquareAdapter.ItemActionListener listener = this.adapter.itemActionListener;
        if (listener != null) {
            listener.onItemAction(this.position);
        }
    }
}
