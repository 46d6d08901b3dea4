/*
 * Forwards an avatar click on a square row to the adapter's itemActionListener with the stored
 * position. Nothing happens while no listener is set.
 */
package square;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener{

    public final int position;
    public final SquareAdapter adapter;

    public PositionClickListener(SquareAdapter squareAdapter, int pos) {
        this.adapter = squareAdapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after binding is still used.
        if (adapter.itemActionListener != null) adapter.itemActionListener.onAvatarClicked(position);
    }
}
