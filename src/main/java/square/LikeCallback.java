/*
 * Applies a like response to one square item. A server message is shown as a toast; otherwise code
 * 200 with a true result marks the item liked, adds one to its like count, and updates the like
 * icon and count text when the holder still shows that item.
 */
package square;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import util.ActivityUtils;
import app.config.ApiUrls;
import app.square.SquareBaseHolder;
import okhttp3.Call;

class LikeCallback extends Callback<BaseModel<ResultBean>> {
    public final SquareAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    private final Object item;

    public LikeCallback(int position, RecyclerView.ViewHolder holder, SquareAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        // Capturing the item now lets the response find it by equality later; a position outside
        // the list leaves it null, and the response then changes nothing.
        this.item = position >= 0 && adapter.items.size() > position ? adapter.items.get(position) : null;
    }

    @Override
    public final void onError(Call call, Exception e) {
    }

    @Override
    public final void onResponse(BaseModel<ResultBean> o) {
        BaseModel t = (BaseModel) o;
        if (!TextUtils.isEmpty(t.getM())) {
            ToastHelper.show(t.getM());
        } else {
            int code = t.getC();
            String apiHost = ApiUrls.apiHost;
            // The like is applied only for code 200 and while the adapter's screen is alive; its
            // context must be an Activity or the cast throws.
            if (code == 200 && ActivityUtils.isAlive((Activity) this.adapter.context)) {
                // The item is found again, as the list may have shifted since the request was sent.
                if (((ResultBean) t.getP()).isResult() && this.item != null && this.adapter.items.indexOf(this.item) >= 0) {
                    int index = this.adapter.items.indexOf(this.item);
                    boolean bound = this.holder.getAdapterPosition() == index;
                    if (bound) {
                        ((SquareBaseHolder) this.holder).likeIcon.setImageResource(R.drawable.fabulous);
                    }
                    this.adapter.items.get(index).setIs_like(true);
                    // The count is kept as text, so it is parsed and written back: "12" becomes
                    // "13"; a non-numeric count throws NumberFormatException.
                    this.adapter.items.get(index).setLike_count((Integer.valueOf(this.adapter.items.get(index).getLike_count()).intValue() + 1) + "");
                    // A holder that now shows another row is left alone, since setCountText would
                    // write this item's count into it.
                    if (!bound) {
                        return;
                    }
                    // An is_red value of "1" selects the true variant of setCountText; any other
                    // value selects false.
                    if (this.adapter.items.get(index).getIs_red().equals("1")) {
                        this.adapter.setCountText(true, this.holder, index);
                    } else {
                        this.adapter.setCountText(false, this.holder, index);
                    }
                }
            }
        }
    }
}
