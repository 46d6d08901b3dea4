/*
 * Shows a dynamic item's images either as one centre-cropped picture loaded with Glide or as a
 * paged pager with a "current/total" counter, plus a flag icon over it. onViewClicked, reached
 * through DynamicItemBase's initViews or bind, must run before onActionSelected, because it finds
 * the views, stores the Context and attaches the page listener that rewrites the counter from
 * pageCount. onActionSelected chooses the layout from the image count and wires clicks: a
 * MultiImageCallback on the pager adapter, or an ActionClickListener with action 1 on the single
 * image.
 */
package app.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import square.BannerPagerAdapter;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.NoCacheViewPager;
import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;
import com.obmetra.paradise.ui.widget.NoPerloadViewPager;
import com.obmetra.paradise.utils.ImageUrlFormatter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import square2.SquareItem;
import app.config.ApiUrls;
import app.live.view.ActionClickListener;

public final class ImagesActionHolder extends DynamicItemBase {

    public FrameLayout multiPagerContainer;
    public ImageView oneImage, simeFlag;
    public NoPerloadViewPager pager;
    public TextView pageFlag;
    public Context context;
    /**
     * Total page count read by the page listener; only the multi-image branch sets it.
     */
    public int pageCount = 0;

    @Override
    public void onViewClicked(View view) {
        context = view.getContext();
        oneImage = view.findViewById(R.id.oneImageView);
        multiPagerContainer = view.findViewById(R.id.multiViewPagerRootView);
        simeFlag = view.findViewById(R.id.simeFlag);
        pager = view.findViewById(R.id.multiViewPager);
        pageFlag = view.findViewById(R.id.pageFlag);

        // ViewPager keeps this many pages on each side of the current one created.
        pager.setOffscreenPageLimit(2);

        pager.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Reads the pager's current item and not the callback argument, then adds 1 for
                // display; selecting the third of 5 pages shows "3/5".
                pageFlag.setText((pager.getCurrentItem() + 1) + "/" + pageCount);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * A fresh adapter is made on each multi-image bind, so the callback it holds always belongs to
     * the item just bound.
     */
    public BannerPagerAdapter pagerAdapter;

    @Override
    public void onActionSelected(int actionId, NewDynamicContract.NewDynamicActionPresenter presenter, @NotNull SquareItem item) {
        int size = item.getImages().size();
        // The flag is shown only for collected items; it uses p_payed when the item is followed or
        // hot, and p_no_pay otherwise.
        if (item.isCollected()) {
            simeFlag.setVisibility(View.VISIBLE);
            if (item.isFollowed()) {
                simeFlag.setImageResource(R.drawable.p_payed);
            } else if (item.isHot()) {
                simeFlag.setImageResource(R.drawable.p_payed);
            } else {
                simeFlag.setImageResource(R.drawable.p_no_pay);
            }
        } else {
            simeFlag.setVisibility(View.GONE);
        }
        // More than one image uses the pager and exactly one uses the single view. With no images
        // neither branch runs, so both views keep whatever visibility the last binding gave them.
        if (size > 1) {
            oneImage.setVisibility(View.GONE); //显示多图
            multiPagerContainer.setVisibility(View.VISIBLE);
            pageCount = size;
            pageFlag.setText("1/" + size);

            // The adapter starts from an empty list, and its photos are set and refreshed below;
            // hasVideo and loading repeat the collected and followed-or-hot checks used for the
            // flag.
            pagerAdapter = new BannerPagerAdapter(new ArrayList<String>());
            pager.setAdapter(pagerAdapter);
            pagerAdapter.hasVideo = item.isCollected();
            pagerAdapter.loading = item.isFollowed() || item.isHot();

            pagerAdapter.photos = item.getImages(); //设置图片地址
            pagerAdapter.refresh(); //刷新展示
            MultiImageCallback callback = new MultiImageCallback(this, presenter, item);
            pagerAdapter.listener = callback; //设置多图点击监听
            // Going back to page 0 matches the "1/size" text set above.
            pager.setCurrentItem(0);
        } else if (size >= 1){ //显示一张图
            oneImage.setVisibility(View.VISIBLE);
            multiPagerContainer.setVisibility(View.GONE);
            // context is null only if the view lookup has not run; the picture then is not loaded,
            // but the click listener is still set.
            if (context != null) {
                String clipUrl= ImageUrlFormatter.buildClipUrl(ApiUrls.resolveUrl(item.getImages().get(0)), "auto");
                Glide.with(context).load(clipUrl).centerCrop().into(oneImage);

            }
           //单图点击监听
            oneImage.setOnClickListener(new ActionClickListener(1, presenter, item));
        }
    }
}
