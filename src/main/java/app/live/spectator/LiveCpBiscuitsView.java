/*
 * A live-room view whose setData writes the anchor's total biscuit count from a LiveSetupModel
 * into its text view, passing the value through StringUtils.nullToEmpty before display.
 */
package app.live.spectator;

import android.content.Context;
import android.widget.TextView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveSetupModel;

import baseview.BaseLiveView;

public final class LiveCpBiscuitsView extends BaseLiveView {
    public TextView biscuitsView;

    public final void setData(LiveSetupModel model) {
        biscuitsView.setText(StringUtils.nullToEmpty(model.getAnchorUserInfoModel().getTotlaBiscuits()));
    }

    public LiveCpBiscuitsView(Context context) {
        super(context);
    }
}
