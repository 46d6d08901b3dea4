/*
 * Click handler for the transmit button in the media grid. When the clicked view has the
 * dynamicTransmit id, it builds a MediaGridAdapter.TransmitAction from the adapter and the
 * SquareItem and passes it to ServerApi.runAction. Clicks on any other id are ignored.
 */
package square3;

import android.view.View;

import com.obmetra.paradise.R;
import square2.SquareItem;
import com.obmetra.paradise.server.ServerApi;

public final class TransmitClickListener implements View.OnClickListener {
    public final MediaGridAdapter fragment;
    public final SquareItem listener;

    public TransmitClickListener(MediaGridAdapter fragment, SquareItem listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int mode = MediaGridAdapter.DEFAULT_MODE;
        MediaGridAdapter fragment = this.fragment;
        if (view.getId() == R.id.dynamicTransmit) {
            ServerApi.runAction(new MediaGridAdapter.TransmitAction(fragment, this.listener));
        }
    }
}
