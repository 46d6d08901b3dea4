/*
 * Sends a favorite request for the item at its bound position, with that item's user id and moment
 * id as form fields, and hands the response to FavoriteCallback.
 */
package square;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.utils.FileHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.config.ApiUrls;

import java.util.HashMap;

public final class FavoriteClickListener implements View.OnClickListener {
    public final SquareAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public FavoriteClickListener(int position, RecyclerView.ViewHolder holder, SquareAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        final SquareAdapter adapter = this.adapter;
        // A tap that the helper flags as too fast sends nothing, so repeated taps do not fire
        // duplicate requests.
        if (!FileHelper.isClickTooFast200()) {
            HashMap map = new HashMap();
            map.put("target_uid", ((SquareListBean)adapter.items.get(this.position)).getUser_id());
            map.put("moment_id", ((SquareListBean)adapter.items.get(this.position)).getMoment_id());
            PostFormBuilder builder = OkHttpUtils.post();
            String apiHost = ApiUrls.apiHost;
            // The callback gets the same position, holder and adapter and finds its item again
            // when the response arrives.
            InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Circle/addFavorite", builder, map).execute(new FavoriteCallback(this.position, this.holder, adapter));
        }
    }
}
