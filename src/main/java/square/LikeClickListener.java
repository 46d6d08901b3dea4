/*
 * Sends a like request for the square item at the stored position when the like view is clicked.
 * The request carries the item's user and moment ids, and LikeCallback, which gets the same
 * position, holder and adapter, handles the reply.
 */
package square;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.utils.FileHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public final class LikeClickListener implements View.OnClickListener {

    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final SquareAdapter adapter;

    public LikeClickListener(int pos, RecyclerView.ViewHolder holder, SquareAdapter squareAdapter) {
        this.adapter = squareAdapter;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        // A click that FileHelper.isClickTooFast200 rejects sends no request, so quick repeated
        // taps send fewer requests.
        if (FileHelper.isClickTooFast200()) return;
        // 点赞
        HashMap<String, String> maps = new HashMap<>();
        // Both ids are read when the click happens, from whatever item is at the stored position
        // then.
        maps.put("target_uid", adapter.items.get(position).getUser_id());
        maps.put("moment_id", adapter.items.get(position).getMoment_id());
        // Posts to the "Sm/Circle/addlike" path. The request runs asynchronously, and only
        // LikeCallback sees its result.
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Circle/addlike", OkHttpUtils.post(), maps).execute(new LikeCallback(position, holder, adapter));
    }
}
