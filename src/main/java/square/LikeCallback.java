package square;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.p_2;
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

    public LikeCallback(int position, RecyclerView.ViewHolder holder, SquareAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onError(Call call, Exception e) {
    }

    @Override
    public final void onResponse(BaseModel<ResultBean> o) {
        // Assumes the response object is a BaseModel; a non-empty message is shown and takes
        // precedence over the code.
        BaseModel t = (BaseModel) o;
        if (!TextUtils.isEmpty(t.getM())) {
            p_2.b(t.getM());
        } else {
            int code = t.getC();
            String apiHost = ApiUrls.apiHost;
            // The like is applied only for code 200 and while the adapter's screen is alive; its
            // context must be an Activity or the cast throws.
            if (code == 200 && ActivityUtils.isAlive((Activity) this.adapter.context)) {
                // The size check guards against the list having shrunk since the request was sent.
                if (((ResultBean) t.getP()).isResult() && this.adapter.items.size() > this.position) {
                    ((SquareBaseHolder) this.holder).likeIcon.setImageResource(R.drawable.fabulous);
                    this.adapter.items.get(this.position).setIs_like(true);
                    // like_count is kept as a string; it is parsed, incremented and stored back,
                    // for example "7" becomes "8". A non-numeric count throws.
                    this.adapter.items.get(this.position).setLike_count((Integer.valueOf(this.adapter.items.get(this.position).getLike_count()).intValue() + 1) + "");
                    // is_red "1" selects the highlighted count style.
                    if (this.adapter.items.get(this.position).getIs_red().equals("1")) {
                        this.adapter.setCountText(true, this.holder, this.position);
                    } else {
                        this.adapter.setCountText(false, this.holder, this.position);
                    }
                }
            }
        }
    }
}
