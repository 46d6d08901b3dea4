/*
 * Handles the favorite-toggle response for one square item. A server message is shown as a toast;
 * otherwise a true result flips the item's favorite flag, sets the star icon when the holder still
 * shows that item, and in display mode 6 drops an unfavorited item from the list. The item is
 * captured at construction and found again by indexOf, so a list that shifted while the request
 * ran still gets the right row.
 */
package square;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.square.SquareBaseHolder;
import okhttp3.Call;

class FavoriteCallback extends Callback<BaseModel<ResultBean>> {
    public final SquareAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    private final Object item;

    public FavoriteCallback(int position, RecyclerView.ViewHolder holder, SquareAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        // A position outside the list leaves item null, and the response then changes nothing.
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
        } else if (((ResultBean) t.getP()).isResult() && this.item != null && this.adapter.items.indexOf(this.item) >= 0) {
            int index = this.adapter.items.indexOf(this.item);
            // The icon is set only when the recycled holder still sits at the item's index; the
            // flag is updated either way.
            boolean bound = this.holder.getAdapterPosition() == index;
            // The current flag picks the direction: true becomes false with the no_collection
            // icon, false becomes true with the collection icon.
            if (this.adapter.items.get(index).is_favorite()) {
                if (bound) {
                    ((SquareBaseHolder) this.holder).collectIcon.setImageResource(R.drawable.no_collection);
                }
                this.adapter.items.get(index).setIs_favorite(false);
                // In display mode 6 the unfavorited item is dropped from the list, so other
                // callbacks look up their item again instead of trusting their position.
                if (this.adapter.displayMode == 6) {
                    this.adapter.items.remove(index);
                    this.adapter.notifyDataSetChanged();
                }
                ToastHelper.show("取消收藏");
                return;
            }
            if (bound) {
                ((SquareBaseHolder) this.holder).collectIcon.setImageResource(R.drawable.collection);
            }
            this.adapter.items.get(index).setIs_favorite(true);
            ToastHelper.show("收藏成功");
        }
    }
}
