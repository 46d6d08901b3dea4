/*
 * Binds a banner floor. When the floor has no data yet it asks the presenter to fetch it. Once
 * floor.extra holds a list of BannerBean pages, it passes them to the MZBannerView along with a
 * click handler. A click on a type "1" page goes through the router to its link URL, a type "2"
 * page opens its web URL in a browser activity, and other types do nothing.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.content.Intent;
import android.view.ViewGroup;

import com.dratafen.route.Router;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.system.BannerBean;
import com.zhouwei.mzbanner.MZBannerView;

import banner.BannerHolderCreator;
import floor.data.FloorConfig.Floor;
import meet.BindArgs;

import java.net.URISyntaxException;
import java.util.List;

public final class BannerViewHolder extends BaseFloorViewHolder {
    public MZBannerView<BannerBean> bannerView;
    public BannerHolderCreator holderCreator;

    public BannerViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public final void accept(int position, Object data, Object listener) {
        bindData((Floor) data, (BindArgs) listener, position);
    }

    @Override
    public final void bindData(Floor floor, BindArgs callback, int position) {
        if (floor == null) {
            return;
        }

        // A null extra means the floor is not loaded yet; the presenter fills it asynchronously
        // and then notifies this row so it is bound again.
        Object extra = floor.extra;
        if (extra == null) {
            if (callback != null) {
                callback.requestFloorData(position);
            }
            return;
        }

        // Non-list data is ignored here rather than requested again, unlike in GridViewHolder.
        if (!(extra instanceof List)) {
            return;
        }

        List pages = (List) extra;

        MZBannerView<BannerBean> bannerView = this.bannerView;
        bannerView.setIndicatorVisible(false);

        // The listener captures this bind's page list, so each rebind installs a new listener for
        // the new data.
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void b(int position) {

                if (((BannerBean) pages.get(position)).getType().equals("1")) {
                    BannerBean bean = (BannerBean) pages.get(position);
                    Router.getInstance().route(bannerView.getContext(), bean.getLinkUrl()).onAction();
                } else if (((BannerBean) pages.get(position)).getType().equals("2")) {
                    BannerBean bean = (BannerBean) pages.get(position);
                    goHtml5Url(bean.getUrl());
                }

            }
        });

        // An empty list leaves the banner's earlier pages in place.
        if (!ListUtils.isEmpty(pages)) {
            bannerView.setPages(pages, holderCreator);
            // With more than one page bannerView.c() is called; with one page, fields d and w are
            // cleared and callback v is removed from f instead.
            if(pages.size()>1){
                bannerView.c();
            }else{
                bannerView.d = false;
                bannerView.f.removeCallbacks(bannerView.v);
                bannerView.w = false;
            }
        }
    }


    // 打开html5地址
    private void goHtml5Url(String url) {
        if (url.toLowerCase().contains("http://") || url.toLowerCase().contains("https://")) {
            Intent i = null;
            try {
                // A malformed URI is printed and the click is ignored.
                i = Intent.parseUri(StringUtils.nullToEmpty(url), Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return;
            }
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setComponent(null);
            i.setSelector(null);
            itemView.getContext().startActivity(i);
        }
    }

}
