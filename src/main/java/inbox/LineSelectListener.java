/*
 * Applies a chosen server line. It stores the line's domain in the SP_SERVICE_API preferences,
 * makes it the live base URL for API calls, shows the line name in a toast, and then reports the
 * row position with true to the listener.
 */
package inbox;

import android.view.View;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.TestSpeedModel;

import app.config.ApiUrls;
import live.spectator.ResultCallback;

public final class LineSelectListener implements View.OnClickListener {

    public final TestSpeedModel line;
    public final ResultCallback<Integer> listener;
    public final int position;

    public LineSelectListener(TestSpeedModel line, ResultCallback<Integer> listener, int position) {
        this.line = line;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SpUtils.newInstance(MyApp.appInstance, "SP_SERVICE_API").putString("SP_PING_SELECT_URL", line.getDomain());
        ApiUrls.baseUrl = line.getDomain();
        com.google.android.gms.common.internal.ToastHelper.show("已选线路：" + line.getLineName());
        listener.onResult(position, true);
    }
}
