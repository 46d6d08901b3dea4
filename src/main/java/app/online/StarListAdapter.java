/*
 * Shows a list of charm stars in a RecyclerView, with an optional header view above them. The
 * caller sets context, may set headerView, and fills items through refreshItems, which replaces
 * the list and redraws it. When a header is set, getItemCount and getItemViewType each give it one
 * extra slot at the top, and onBindViewHolder shifts the position back by one to index items. Each
 * bound row fills its StarViewHolder with the bean's name, VIP and auth badges, signature,
 * background color, avatar and title medals, and gets a click listener built from the bean.
 */
package app.online;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.online.OnlineListBean.CharmStarBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import com.obmetra.paradise.utils.ImageUrlFormatter;

import app.config.ApiUrls;

import title.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

public final class StarListAdapter extends RecyclerView.Adapter {


    /**
     * 上下文环境
     */
    public Context context = null;

    /**
     * 数据源
     */
    public ArrayList<CharmStarBean> items;


    /**
     * 头部View
     */
    public View headerView = null;

    @Override
    public int getItemCount() {
        // The header takes one slot on top of the data: with a header and 5 items the count is 6,
        // with a header and no list it is 1, and without a header a null list counts as 0.
        if (null != headerView) {
            if (null == items) {
                return 1;
            } else {
                return items.size() + 1;
            }
        } else {
            if (null == items) {
                return 0;
            } else {
                return items.size();
            }
        }
    }

    /**
     * Only position 0 with a header set gets type 0. Every other position, and every position when
     * there is no header, gets type 2, the only type onBindViewHolder fills.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return 2;
        }
        if (position == 0) {
            return 0;
        }
        return 2;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int viewType) {
        // The header row wraps headerView itself, so the same view instance is shown each time the
        // header is bound.
        if (null != headerView && 0 == viewType)
            return new StarViewHolder(headerView);
        // The row is inflated against the parent with attach set to false, because RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_star, viewGroup, false);
        return new StarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StarViewHolder holder = (StarViewHolder) viewHolder;
        // Header rows are skipped here, so the header keeps whatever content its view already has.
        if (getItemViewType(position) == 2) {
            // Maps the adapter position to a list index. With a header, adapter position 3 reads
            // items.get(2).
            if (null != headerView)
                position -= 1;
            CharmStarBean bean = items.get(position);
            holder.nameText.setText(StringUtils.nullToEmpty(bean.getNickname()));
            // Each bind starts a server request whose callback receives this adapter, the holder
            // being bound and the bean.
            ServerApi.request(new CharmStarCallback(this, holder, bean));
            String isVip = bean.getIs_vip();
            // Only "1" and "0" change the badge; any other value leaves the visibility that the
            // recycled holder already had.
            if ("1".equals(isVip)) {
                holder.vipLabel.setVisibility(View.VISIBLE);
                holder.vipLabel.setImageResource(R.drawable.white_vip_yes);
            } else if ("0".equals(isVip)) {
                holder.vipLabel.setVisibility(View.GONE);
            }
            String isAuth = bean.getIs_auth();
            if ("1".equals(isAuth)) {
                holder.vipImage.setVisibility(View.VISIBLE);
            } else if ("0".equals(isAuth)) {
                holder.vipImage.setVisibility(View.GONE);
            }
            String signature = StringUtils.nullToEmpty(bean.getSignature());
            holder.contentText.setText(signature);
            // Color.parseColor throws IllegalArgumentException on an empty or malformed string, so
            // an empty or missing color falls back to a transparent background.
            int bgColor;
            try {
                bgColor = Color.parseColor(StringUtils.nullToEmpty(bean.getColor()));
            } catch (IllegalArgumentException e) {
                bgColor = Color.TRANSPARENT;
            }
            holder.backgroundLayout.setBackgroundColor(bgColor);
            // The avatar path is expanded to a full URL, then given the "!160" clip before Glide
            // center-crops it into the round head image.
            Glide.with(context).load(ImageUrlFormatter.buildClipUrl(ApiUrls.fullUrl(bean.getAvatar()), "!160"))
                    .centerCrop()
                    .into(holder.headImage);
            // A new listener is set on each bind, so a recycled row always acts on the bean it
            // currently shows.
            holder.rootView.setOnClickListener(new CharmStarClickListener(this, bean));
            List<String> titleList = bean.getTitle_list();
            // The title adapter is created and attached to the medal row only on a holder's first
            // bind. Later binds reuse it and only swap its titles.
            if (null == holder.titleAdapter) {
                holder.titleAdapter = new TitleAdapter();
                holder.medalView.attach(holder.holderView, holder.titleAdapter);
            }
            // The new titles must be set before refresh, so that the medal row redraws from this
            // bean's list and not the previous row's.
            holder.titleAdapter.titles = titleList;
            holder.medalView.refresh();
        }
    }


    public final class StarViewHolder extends RecyclerView.ViewHolder {

        /**
         * 根布局
         */
        public final View rootView;
        /**
         * 昵称
         */
        public final TextView nameText;
        /**
         * 位置标签
         */
        public final ImageView labelImage;

        /**
         * VIP标签
         */
        public final ImageView vipLabel;

        /**
         * 个性签名
         */
        public final TextView contentText;

        /**
         * 头像
         */
        public final RoundedImageView headImage;
        /**
         * 认证标签
         */
        public final ImageView vipImage;
        /**
         * 星语背景
         */
        public final LinearLayout backgroundLayout;
        /**
         * 勋章控件
         */
        public final MedalRowLayout medalView;

        /**
         * 勋章根容器
         */
        public final LinearLayout holderView;
        /**
         * 勋章适配器
         */
        public TitleAdapter titleAdapter;

        /**
         * Looks up the item_star child views by id. The medal row is created here and attached to
         * holderView and a title adapter on the first bind.
         */
        public StarViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.nameText = rootView.findViewById(R.id.tv_star_name);
            this.labelImage = rootView.findViewById(R.id.iv_star_label);
            this.vipLabel = rootView.findViewById(R.id.iv_star_vip_label);
            this.contentText = rootView.findViewById(R.id.tv_star_cotent);
            this.headImage = rootView.findViewById(R.id.iv_star_head);
            this.vipImage = rootView.findViewById(R.id.iv_star_vip);
            this.backgroundLayout = rootView.findViewById(R.id.ll_star_bg);
            this.holderView = rootView.findViewById(R.id.medalRootView);
            rootView.getContext();
            this.medalView = new MedalRowLayout();
        }
    }


    /** The charm stars of the latest load replace the ones shown. */
    public final void refreshItems(java.util.List<CharmStarBean> stars) {
        // The list is created only on the first refresh. Later refreshes clear it and refill it,
        // and notifyDataSetChanged then redraws every row, header included.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(stars);
        notifyDataSetChanged();
    }
}
