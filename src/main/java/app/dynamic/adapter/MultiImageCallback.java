package app.dynamic.adapter;

import square.BannerPagerAdapter;

import com.obmetra.paradise.contract.dynamic.NewDynamicContract;

import square2.SquareItem;

/**
 * Keeps the holder, presenter and item of one multi-image binding so the pager adapter's page
 * clicks can reach them; ImagesActionHolder builds one on each bind and sets it as the adapter's
 * listener.
 */
public final class MultiImageCallback implements BannerPagerAdapter.OnPageClickListener {
    //多图点击监听
    public final ImagesActionHolder holder;
    public final NewDynamicContract.NewDynamicActionPresenter presenter;
    public final SquareItem item;

    public MultiImageCallback(ImagesActionHolder actionView, NewDynamicContract.NewDynamicActionPresenter presenter, SquareItem item) {
        holder = actionView;
        this.presenter = presenter;
        this.item = item;
    }
}
