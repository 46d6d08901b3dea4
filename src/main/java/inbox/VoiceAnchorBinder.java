/*
 * Binds the option to become a voice podcaster in a role picker. The option shows as selected when
 * the current role value is 1, and a tap reports 1 through the callback via
 * VoiceAnchorClickListener.
 */
package inbox;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;

import callback.ResultCallback;

public final class VoiceAnchorBinder implements ResultCallback<Integer, SimpleCallback<Integer>> {
    public View rootView;
    public ImageView iconView;
    public TextView titleView;

    @Override
    public void accept(int position, Object anchor, Object callback) {
        bindAnchor((Integer) anchor, (SimpleCallback) callback);
    }

    public final void bindAnchor(Integer anchor, SimpleCallback callback) {
        // The Integer is unboxed here, so a null role throws; the video option uses 2 for the same
        // check.
        if (anchor == 1) {
            iconView.setImageResource(R.drawable.speed_select);
            titleView.setTextColor(Color.parseColor("#000000"));
        } else {
            iconView.setImageResource(R.drawable.speed_no_select);
            titleView.setTextColor(Color.parseColor("#A5A5A5"));
        }
        titleView.setText("成为语音播客");
        rootView.setOnClickListener(new VoiceAnchorClickListener(callback));
    }
}
