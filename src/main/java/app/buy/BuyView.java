/*
 * Inflates the buy layout into the given parent and wires a four-column product grid and a
 * pay-type list, each with its own adapter. The presenter delivers the product list through
 * accept, which also makes the presenter the grid adapter's callback. A click on the cover image
 * opens an ActivityTask keyed by getViewType, which the Product and Package subclasses return.
 */
package app.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.mediarouter.app.LinearLayoutHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.RoundedImageView;

import buy.BuyPayListAdapter;
import buy.BuyProductListAdapter;
import pay.BuyInfo;
import callback.ResultCallback;

import java.util.List;

/**
 * 购买视图
 */
public class BuyView implements ResultCallback<List<BuyInfo.BuyItem>, BuyPresenter> {
    public final Context context;

    public final View rootView;

    public final BuyProductListAdapter goodsAdapter;
    public final RecyclerView goodsRecycler;

    public final BuyPayListAdapter payTypeAdapter;
    public final RecyclerView payTypeRecycler;

    public final RoundedImageView coverImage;

    // Subclasses supply the view type
    public int getViewType() {
        throw null;
    }

    public BuyView(Context context, ViewGroup root) {
        this.context = context;

        // With attachToRoot true, inflate returns the parent root rather than the inflated layout,
        // so the findViewById calls below search the whole parent.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.buy_view, root, true);
        this.goodsRecycler = this.rootView.findViewById(R.id.productRecyclerView);
        this.payTypeRecycler = this.rootView.findViewById(R.id.payTypeList);
        this.coverImage = this.rootView.findViewById(R.id.roundedImageView);

        this.goodsAdapter = new BuyProductListAdapter();
        this.goodsRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        this.goodsRecycler.setAdapter(this.goodsAdapter);

        this.payTypeAdapter = new BuyPayListAdapter();
        LinearLayoutHelper.setLinearLayoutManager(0, this.payTypeRecycler);
        this.payTypeRecycler.setAdapter(this.payTypeAdapter);

        this.coverImage.setOnClickListener(new BuyViewClickListener(this));
    }

    @Override
    public final void accept(int position, Object goods, Object callback) {
        this.goodsAdapter.items = (List<BuyInfo.BuyItem>) goods;
        this.goodsAdapter.notifyDataSetChanged();
        this.goodsAdapter.callback = (BuyPresenter) callback;
    }
}
