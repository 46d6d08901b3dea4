/*
 * Handles a tap on a coin price option by marking that option selected and then reporting it
 * through the callback, with zero in both int slots.
 */
package inbox;

import android.view.View;

import app.adapter.PickPriceAdapter;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

public final class CoinOptionClickListener implements View.OnClickListener {
    public final PickPriceAdapter.PickPriceItem option;
    public final SimpleCallback callback;

    public CoinOptionClickListener(PickPriceAdapter.PickPriceItem option, SimpleCallback callback) {
        this.option = option;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The flag is set before the callback runs, so the receiver already sees the option as
        // selected.
        option.selected = true;
        callback.onResult(0, option, 0);
    }
}
