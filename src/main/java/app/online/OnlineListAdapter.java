/*
 * Shows the online user list in a RecyclerView, with an optional header at position 0 and banner
 * rows among the users. View type 0 is the header, 1111 is a row whose item has a non-empty banner
 * flag, and 2 is a user row. When a header is set, every adapter position past 0 maps to the item
 * one lower. There is a single header view, so creating a header holder and recycling one both
 * detach it from its current parent. refreshItems clears the list and hands over to addItems,
 * which appends a page, stores the time base and notifies.
 */
package app.online;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.TimeTextHelper;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.bean.online.OnlineListBean;
import com.obmetra.paradise.bean.system.BannerBean;
import com.obmetra.paradise.module.shop.contract.OrnamentShopContract;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import com.obmetra.paradise.ui.widget.WearBackgroundView;
import com.obmetra.paradise.ui.widget.WearMedalView;
import com.obmetra.paradise.utils.ImageUrlFormatter;

import com.obmetra.paradise.utils.AgeUtils;
import app.config.ApiUrls;
import app.banner.BannerBinder;
import image.ImageLoadHelper;
import title.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

public final class OnlineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Untyped list: rows are read as OnlineListBean.ListBean to check the banner flag, and banner
     * rows as BannerBean when bound.
     */
    public ArrayList items;
    public Context context;

    /**
     * The "now" that publish times are measured against for the relative time text; each page
     * overwrites it.
     */
    public long timeBase;
    // header
    public View headerView;

    @Override
    public int getItemCount() {
        // The header adds one row, e.g. 10 items give 11; with items still null the header alone
        // gives 1, so it can show before the first page.
        if (headerView != null) {
            return (items == null) ? 1 : items.size() + 1;
        } else {
            return items == null ? 0 : items.size();
        }
    }

    @Override
    public void onViewRecycled(@NonNull final RecyclerView.ViewHolder holder) {
        // Only the header is detached here, so the same view can be attached again when a new
        // header holder is created.
        if (holder.itemView == headerView) {
            ViewGroup parent = (ViewGroup) holder.itemView.getParent();
            if (parent != null) {
                parent.removeView(holder.itemView);
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // The empty-items check also keeps the get below from running on a null or empty list when
        // a header exists.
        if (headerView != null && (position == 0 || ListUtils.isEmpty(items))) {
            return 0;
        }
        // Position 0 with a header is always the header, whatever flag items[0] carries.
        OnlineListBean.ListBean listBean = (OnlineListBean.ListBean) items.get(headerView == null || position <= 0 ? position : position - 1);
        // A non-empty banner flag makes an ad row, whether or not there is a header.
        if (!StringUtils.isNullOrEmpty(listBean.getBannerFlag())) {
            return 1111;//广告
        } else if (headerView == null) {
            // Without a header, every other row is a user row.
            return 2;
        }

        // With a header, position 0 already returned above, so this step returns 2 for every
        // position reached.
        if (position == 0) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Banner rows are bound by BannerBinder, with the same header shift as the other rows,
        // e.g. position 4 with a header reads items[3].
        if (getItemViewType(position) == 1111) {
            BannerBean bannerBean = (BannerBean) items.get(headerView == null || position <= 0 ? position : position - 1);
            if (bannerBean != null) {
                BannerBinder.bindBanner(bannerBean, holder, position, false, null, 0);
            }
        } else {
            // Header and user rows both use OnlineViewHolder; header holders skip every field
            // lookup, so only type 2 touches the views.
            OnlineViewHolder onlineViewHolder = (OnlineViewHolder) holder;
            if (getItemViewType(position) == 2) {
                OnlineListBean.ListBean itemData = (OnlineListBean.ListBean) items.get(headerView == null || position <= 0 ? position : position - 1);

                // 用户头像
                Glide.with(context).load(ImageUrlFormatter.buildClipUrl(ApiUrls.imageUrl(itemData.getAvatar()), "!160"))
                        .fitCenter()
                        .into(onlineViewHolder.avatar);
                // 设置头像边框颜色
                String user_color = StringUtils.nullToEmpty(itemData.getColor());
                // A null color is passed on as an empty string.
                onlineViewHolder.avatar.setmBorderOutsideColor(user_color);

                /** 头像框 */
                final WearBaseModel.Wear wearInfo = itemData.getWear();
                // A wear sets the frame image, background and medals; without one, the branch
                // below clears them.
                if (wearInfo != null) {
                    onlineViewHolder.avatarCover.setVisibility(View.VISIBLE);
                    Glide.with(context).load(ImageUrlFormatter.buildClipUrl(ApiUrls.imageUrl(itemData.getWear().getHeadWear()), "!160"))
                            .into(onlineViewHolder.avatarCover);
                    //背景
                    if (itemData.getWear() != null) {
                        // The background is requested as a nine-patch image for the online
                        // ornament product type.
                        onlineViewHolder.wearBackground.requestBackgroundPointNineImage(OrnamentShopContract.PRODUCT_TYPE.ONLINE_ORNAMENT, itemData.getWear());
                    } else {
                        onlineViewHolder.wearBackground.clearBackground();
                    }
                    //勋章
                    onlineViewHolder.medalView.setVisibility(View.VISIBLE);
                    // The medal view is shown again here because the no-wear branch hides it on
                    // recycled holders.
                    onlineViewHolder.medalView.bindMedals(itemData.getWear());

                } else {
                    // Without a wear, the head-wear image, resource and background are all cleared
                    // so a recycled row shows none of the previous user's frame. The medal view is
                    // hidden in this branch.
                    onlineViewHolder.avatarCover.setVisibility(View.GONE);
                    onlineViewHolder.avatarCover.setImageDrawable(null);
                    onlineViewHolder.avatarCover.setImageResource(0);
                    onlineViewHolder.avatarCover.setBackground(null);
                    //背景
                    onlineViewHolder.wearBackground.clearBackground();
                    onlineViewHolder.medalView.setVisibility(View.GONE);

                }
                /** vip等级 */
                if (!StringUtils.isNullOrEmpty(itemData.getIdentity_image())) {
                    // A non-empty identity image is loaded and shown; if it is empty and is_vip is
                    // "0" the label is hidden, and any other case leaves the visibility as this
                    // holder last had it.
                    ImageLoadHelper.displayImage(onlineViewHolder.vipLabel.getContext(),
                            onlineViewHolder.vipLabel,
                            itemData.getIdentity_image(),
                            null);
                    onlineViewHolder.vipLabel.setVisibility(View.VISIBLE);
                } else if ("0".equals(itemData.getIs_vip())) {
                    onlineViewHolder.vipLabel.setVisibility(View.GONE);
                }
                /** 大咖认证 */
                if ("1".equals(itemData.getIs_auth())) {
                    // Only "1" shows the badge and only "0" hides it; other values keep the
                    // holder's previous visibility.
                    onlineViewHolder.vipIcon.setVisibility(View.VISIBLE);
                } else if ("0".equals(itemData.getIs_auth())) {
                    onlineViewHolder.vipIcon.setVisibility(View.GONE);
                }
                /** 用户名 */
                String user_name = StringUtils.nullToEmpty(itemData.getNickname());
                onlineViewHolder.nameText.setText(user_name);

                /** 时间 */
                String user_time = StringUtils.nullToEmpty(TimeTextHelper.timeAgo(Long.parseLong(StringUtils.nullToEmpty(itemData.getPublish_time()) + "000"), timeBase));
                // publish_time is taken as seconds and "000" is appended to make milliseconds,
                // e.g. "1234" becomes 1234000, then measured against timeBase; a null value parses
                // as 0, and a non-numeric one makes Long.parseLong throw.
                onlineViewHolder.timeText.setText(user_time);

                /** 位置 */
                if (TextUtils.isEmpty(itemData.getPosition())) {
                    // An empty position shows a fixed placeholder place name.
                    onlineViewHolder.placeText.setText("火星");
                } else {
                    String place = StringUtils.nullToEmpty(itemData.getPosition());
                    onlineViewHolder.placeText.setText(place);
                }
                /** 签名 */
                String user_signature = StringUtils.nullToEmpty(itemData.getSignature());
                onlineViewHolder.introText.setText(user_signature);

                //点击切换页面
                OnlineUserClickListener userClickListener = new OnlineUserClickListener(OnlineListAdapter.this, itemData);
                // A new listener is made on every bind, so a recycled row opens the user it now
                // shows.
                onlineViewHolder.root.setOnClickListener(userClickListener);
                /** 年龄 */
                if (StringUtils.nullToEmpty(itemData.getGender()).equals("1")) {
                    // Gender "1" gets the blue background and male icon; any other value,
                    // including null, gets the other background and icon.
                    onlineViewHolder.ageLayout.setBackgroundResource(R.drawable.blue_age_bacl);
                    onlineViewHolder.genderIcon.setImageResource(R.drawable.gender_man_icon);
                } else {
                    onlineViewHolder.ageLayout.setBackgroundResource(R.drawable.age_icon);
                    onlineViewHolder.genderIcon.setImageResource(R.drawable.follow_woman_icon);
                }
                // The age is computed from the birthday on each bind.
                String age = "" + AgeUtils.calculateAge(itemData.getBirthday());
                onlineViewHolder.ageText.setText(age);
                //头衔
                List<String> titles = itemData.getTitle_list();
                // The title adapter is made and attached once per holder; later binds only swap in
                // the titles and refresh.
                if (onlineViewHolder.titleAdapter == null) {
                    onlineViewHolder.titleAdapter = new TitleAdapter();
                    onlineViewHolder.titleLayout.attach(onlineViewHolder.iconRoot, onlineViewHolder.titleAdapter);
                }
                onlineViewHolder.titleAdapter.titles = titles;
                onlineViewHolder.titleLayout.refresh();
            } else if (getItemViewType(position) == 0) {
            } else {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Banner holders are made by BannerBinder and never go through OnlineViewHolder.
        if (viewType == 1111) {
            return BannerBinder.createBannerHolder((RecyclerView) parent);
        } else {
            // The header is detached from any earlier parent before it is wrapped in a new holder.
            if (headerView != null && viewType == 0) {
                ViewGroup parents = (ViewGroup) headerView.getParent();
                if (parents != null) {
                    parents.removeView(headerView);
                }
                return new OnlineViewHolder(headerView);
            } else {
                // Each user row gets its own inflated item layout.
                return new OnlineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_online, parent, false));

            }
        }

    }

    /**
     * 用户列表布局控件设置
     */
    public final class OnlineViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public RoundedImageView avatar;//用户头像
        public WearBackgroundView wearBackground;//用户头像背景
        public ImageView avatarCover;//头像框
        public ImageView vipIcon;//大咖认证
        public TextView nameText; //用户名
        public ImageView vipLabel; //会员等级

        public TextView timeText; //时间
        public TextView placeText; //位置

        public TextView introText;// 签名
        public LinearLayout ageLayout;//年龄背景

        public ImageView genderIcon;// 性别
        public TextView ageText; //年龄

        public WearMedalView medalView;//勋章
        public LinearLayout iconRoot; //头衔 根部局
        public TitleAdapter titleAdapter;//头衔适配器
        public MedalRowLayout titleLayout;//头衔

        public OnlineViewHolder(View view) {
            super(view);
            // A header holder leaves every view field null, which is safe only because binding
            // skips type 0.
            if (view == headerView) {
                return;
            }
            root = view;
            avatar = view.findViewById(R.id.iv_item_online_title);
            wearBackground = view.findViewById(R.id.wearBackground);
            avatarCover = view.findViewById(R.id.avatarCover);
            vipIcon = view.findViewById(R.id.iv_item_online_vip);
            nameText = view.findViewById(R.id.tv_item_online_name);
            vipLabel = view.findViewById(R.id.iv_item_online_vip_lable);

            timeText = view.findViewById(R.id.tv_item_online_time);

            placeText = view.findViewById(R.id.tv_item_online_place);

            introText = view.findViewById(R.id.tv_item_online_introdution);

            ageLayout = view.findViewById(R.id.ll_age);
            genderIcon = view.findViewById(R.id.iv_gender);
            ageText = view.findViewById(R.id.tv_age);

            // 勋章
            medalView = view.findViewById(R.id.medalRootView);
            // 头衔
            iconRoot = view.findViewById(R.id.iconRootView);
            view.getContext();
            // The title layout is created here rather than found in the item layout, so it is not
            // read from R.id.
            titleLayout = new MedalRowLayout();
        }

    }

    /** A further page of the online list: its users go after the ones shown. */
    public final void addItems(OnlineListBean page, long timestamp) {
        // Creates the list on first use, so a page can arrive before items is set.
        if (items == null) {
            items = new ArrayList();
        }
        // Overwritten before rows are added, so the new page and the rows already shown are all
        // timed against the same base.
        timeBase = timestamp;
        // A page with a null list still updates the time base and notifies.
        if (page.getList() != null) {
            items.addAll(page.getList());
        }
        // A full refresh, since the header shift and banner rows mix through the positions.
        notifyDataSetChanged();
    }

    /** The first page of the online list: it replaces what was shown. */
    public final void refreshItems(OnlineListBean page, long timestamp) {
        if (items == null) {
            items = new ArrayList();
        }
        // The clear comes before addItems, so the first page replaces everything, e.g. 30 old
        // users and 20 new ones leave 20.
        items.clear();
        addItems(page, timestamp);
    }
}
