/*
 * Binds one coin price option row. The title is the option name followed by the coin label, and
 * the icon and text color show whether the option is selected. The row's click listener is rebuilt
 * on each bind, so a tap acts on the option this row currently shows.
 */
package inbox;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;

import app.adapter.PickPriceAdapter;
import callback.ResultCallback;

public final class CoinOptionViewHolder extends RecyclerView.ViewHolder implements ResultCallback<PickPriceAdapter.PickPriceItem, SimpleCallback<PickPriceAdapter.PickPriceItem>> {
    public ImageView iconView;
    public TextView titleView;
    public View rootView;

    public CoinOptionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void accept(int position, Object data, Object extra) {
        // This is the untyped entry point, and the casts throw ClassCastException if the caller
        // passes another item or callback type.
        bind(position, (PickPriceAdapter.PickPriceItem) data, (SimpleCallback) extra);
    }

    public final void bind(int position, PickPriceAdapter.PickPriceItem option, SimpleCallback callback) {
        String title = android.support.v4.media.StringJoinHelper.join(new StringBuilder(), option.name, "乐币");
        titleView.setText(title);
        // A selected option gets the select drawable and black text; any other gets the no-select
        // drawable and grey text.
        if (option.selected) {
            iconView.setImageResource(R.drawable.speed_select);
            titleView.setTextColor(Color.parseColor("#000000"));
        } else {
            iconView.setImageResource(R.drawable.speed_no_select);
            titleView.setTextColor(Color.parseColor("#A5A5A5"));
        }
        rootView.setOnClickListener(new CoinOptionClickListener(option, callback));
    }
}
