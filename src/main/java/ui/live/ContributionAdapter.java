/*
 * Binds a ranked contribution list into a RecyclerView, where the first entry of items fills a
 * header row and every later entry fills a ranked row. getItemViewType derives the view type from
 * the position, onCreateViewHolder picks the header or row layout from that type, and
 * onBindViewHolder fills whichever holder it receives. Position 0 and the header holder therefore
 * always go together. Rows at positions 1 to 3 show a rank image with a caption taken from
 * titleBean, which must be set before those rows bind; later rows show their position as text.
 * addItems appends entries and redraws the whole list.
 */
package ui.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.loc.i_2;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveContributionBean;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import com.obmetra.paradise.utils.NumberFormatUtils;
import image.ImageLoadHelper;
import title.TitleAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ContributionAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts and load images, and read by both click listeners at tap time to
     * open a profile.
     */
    public final Context context;

    /**
     * Holds SpectatorModel entries in display order; index 0 feeds the header, so index 1 is the
     * row that shows the first rank image.
     */
    public final ArrayList items;

    /**
     * Supplies the captions for the three top rows: getTitle2 for position 1, getTitle3 for
     * position 2 and getTitle4 for position 3; it must be non-null before any of those rows bind.
     */
    public LiveContributionBean.TitleBean titleBean;

    public ContributionAdapter(Context context) {
        this.context = context;

        items = new ArrayList();

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only position 0 maps to the header type 0; every other position maps to the row type 1,
     * which onCreateViewHolder relies on to choose the layout.
     */
    @Override
    public int getItemViewType(int position) {
        // 第0项为header

        if (position == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ContributionItemViewHolder) {

            // The entry at the same index as the row; because the header takes index 0, position 1
            // reads items[1].
            SpectatorModel bean = (SpectatorModel) items.get(position);
            //将ViewHolder构建好之后进行数据填充
            /*
             * 1.勋章
             * 2.无1 2 3的前缀显示
             * 3.头像
             * 4.昵称
             * 5.总计贡献
             */
            ContributionItemViewHolder myHolder = (ContributionItemViewHolder) holder;
            List<String> tTitles = bean.getTitle_list();
            // The medal helper is created and attached to the icon container only on the first
            // bind of this holder; a recycled holder keeps it and only gets new titles before
            // refresh, so attach never runs twice.
            if (null == myHolder.titleHelper) {
                myHolder.titleHelper = new TitleAdapter();
                myHolder.animHelper.attach(myHolder.iconRoot, myHolder.titleHelper);
            }
            myHolder.titleHelper.titles = tTitles;

            // 更新view
            myHolder.animHelper.refresh();


            // Positions 1 to 3 show a rank image and caption instead of a number, e.g. position 2
            // shows no2 with titleBean's getTitle3 passed through nullToEmpty.
            if (position == 1) {
                String title1 = StringUtils.nullToEmpty(titleBean.getTitle2());
                i_2.b(true, new View[]{myHolder.noImage, myHolder.guardText});
                i_2.b(false, new View[]{myHolder.countText});
                myHolder.noImage.setImageResource(R.drawable.no1);
                myHolder.guardText.setText(title1);

            } else if (position == 2) {
                String title2 = StringUtils.nullToEmpty(titleBean.getTitle3());
                i_2.b(true, new View[]{myHolder.noImage, myHolder.guardText});
                i_2.b(false, new View[]{myHolder.countText});
                myHolder.noImage.setImageResource(R.drawable.no2);
                myHolder.guardText.setText(title2);
            } else if (position == 3) {
                String title3 = StringUtils.nullToEmpty(titleBean.getTitle4());
                i_2.b(true, new View[]{myHolder.noImage, myHolder.guardText});
                i_2.b(false, new View[]{myHolder.countText});
                myHolder.noImage.setImageResource(R.drawable.no3);
                myHolder.guardText.setText(title3);
            } else {
                // From position 4 on, the rank image and caption are hidden and the position
                // itself becomes the rank text, e.g. position 7 shows "7".
                i_2.b(false, new View[]{myHolder.noImage, myHolder.guardText});
                i_2.b(true, new View[]{myHolder.countText});
                String count = "" + position;
                myHolder.countText.setText(count);
            }

            // 3. 头像
            String url = bean.getAvatarPath();
            // Rows pass "!160" to displayAvatar along with the path; the header uses displayImage
            // with null instead.
            ImageLoadHelper.displayAvatar(context, myHolder.avatarView, url, "!160");

            // A new listener holding this entry is set on every bind, so a recycled row opens the
            // profile of the entry it now shows.
            myHolder.avatarView.setOnClickListener(new SpectatorClickListener(ContributionAdapter.this, bean));
            // 4.昵称
            myHolder.nicknameText.setText(StringUtils.nullToEmpty(bean.getUserNickName()));
            //5.总计贡献
            myHolder.totalText.setText(String.format("贡献%s乐币", NumberFormatUtils.formatCount(StringUtils.nullToEmpty(bean.getCbBiscuits()))));

        } else if (holder instanceof ContributionHeaderViewHolder) {

            // The header reads items[0], since only position 0 is given this holder type.
            SpectatorModel myData = (SpectatorModel) items.get(position);
            //将ViewHolder构建好之后进行数据填充
            /*
             * 1.勋章
             * 2.无1 2 3的前缀显示
             * 3.头像
             * 4.昵称
             * 5.总计贡献
             *
             */
            ContributionHeaderViewHolder myHolder = (ContributionHeaderViewHolder) holder;

            List<String> tTitles = myData.getTitle_list();
            // Same lazy medal setup as the rows: created and attached once per holder, then only
            // titles are swapped before refresh.
            if (null == myHolder.titleHelper) {
                myHolder.titleHelper = new TitleAdapter();
                myHolder.animHelper.attach(myHolder.iconRoot, myHolder.titleHelper);
            }
            myHolder.titleHelper.titles = tTitles;

            // 更新view
            myHolder.animHelper.refresh();

            // 3. 头像
            String url = myData.getAvatarPath();
            // The header avatar goes through displayImage with no extra argument, unlike the rows'
            // displayAvatar call.
            ImageLoadHelper.displayImage(context, myHolder.headImage, url, null);

            // 4.昵称
            String nickName = StringUtils.nullToEmpty(myData.getUserNickName());
            // The total below is built as in the rows: the biscuit count passes through
            // nullToEmpty, is formatted by NumberFormatUtils and is wrapped in the 贡献…乐币 text.
            myHolder.headName.setText(nickName);
            //5.总计贡献
            myHolder.totalText.setText(String.format("贡献%s乐币", NumberFormatUtils.formatCount(StringUtils.nullToEmpty(myData.getCbBiscuits()))));

            // 头像的点击事件

            myHolder.headImage.setOnClickListener(new SpectatorAvatarClickListener(ContributionAdapter.this, myData));

        }

    }

    /**
     * Views are looked up once here and cached on the holder, so binding does no lookups;
     * View.inflate is given a null parent, so the root's layout params from XML are not applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {

        ContributionItemViewHolder itemHolder = null;
        ContributionHeaderViewHolder headerHolder = null;
        View headerView = null;
        View itemView = null;

        // 头部需要用到的内容有：
        // 1.头像
        // 2.昵称
        // 3.勋章
        // 4.总计贡献
        if (viewType == 0) {
            // Header path: the header layout's avatar, name, total and icon container are cached,
            // and the holder is returned at once.
            headerView = View.inflate(context, R.layout.header_pop_contribution, null);

            headerHolder = new ContributionHeaderViewHolder(headerView);
            headerHolder.headImage = (ImageView) headerView.findViewById(R.id.iv_contribution_cp_head);
            headerHolder.headName = (TextView) headerView.findViewById(R.id.tv_contribution_cp_head);
            headerHolder.totalText = (TextView) headerView.findViewById(R.id.tv_contribution_cp_total);
            headerHolder.iconRoot = (LinearLayout) headerView.findViewById(R.id.iconRootView);
            headerView.getContext();
            // Each holder gets its own MedalRowLayout; it stays unattached until onBindViewHolder
            // attaches it to iconRoot on the first bind.
            headerHolder.animHelper = new MedalRowLayout();

            return headerHolder;

        } else {

            itemView = View.inflate(context, R.layout.item_pop_contribution, null);
            itemHolder = new ContributionItemViewHolder(itemView);
            /*
             * 贡献榜单内容:
             * 1.勋章
             * 2.无1 2 3的前缀显示
             * 3.头像
             * 4.昵称
             * 5.总计贡献
             */
            itemHolder.noImage = (ImageView) itemView.findViewById(R.id.iv_contribution_no);  // 前三名的图标(可能不显示)
            itemHolder.avatarView = (ImageView) itemView.findViewById(R.id.iv_contribution_head); // 头像
            itemHolder.nicknameText = (TextView) itemView.findViewById(R.id.tv_contribution_head); // 昵称
            itemHolder.totalText = (TextView) itemView.findViewById(R.id.tv_contribution_num);  // 总计贡献xx乐币
            itemHolder.guardText = (TextView) itemView.findViewById(R.id.tv_contribution_guard); // 守护
            itemHolder.countText = (TextView) itemView.findViewById(R.id.tv_contribution_count); // 第4名之后的排名
            itemHolder.iconRoot = (LinearLayout) itemView.findViewById(R.id.iconRootView);
            itemView.getContext();
            itemHolder.animHelper = new MedalRowLayout();

        }

        return itemHolder;
    }

    /**
     * Appends datas after the existing entries; datas must be non-null because its size is read
     * first. An empty list adds nothing but still triggers a full redraw. Entries must be
     * SpectatorModel, since binding casts them.
     */
    public void addItems(final ArrayList datas) {

        if (datas.size() > 0) {
            items.addAll(datas);
        }

        notifyDataSetChanged();
    }


    /**
     * Cached views for the header row; titleHelper stays null until the first bind creates it.
     */
    public final class ContributionHeaderViewHolder extends RecyclerView.ViewHolder {

        public TitleAdapter titleHelper;

        public ImageView headImage;

        public TextView headName;

        public TextView totalText;

        public LinearLayout iconRoot;

        public MedalRowLayout animHelper;

        public ContributionHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Cached views for a ranked row; noImage and guardText serve ranks 1 to 3, and countText
     * serves every later rank.
     */
    public final class ContributionItemViewHolder extends RecyclerView.ViewHolder {

        public TitleAdapter titleHelper;
        // 1.勋章
        // 2.无1 2 3的前缀显示
        // 3.头像
        // 4.昵称
        // 5.总计贡献
        public ImageView noImage;

        public ImageView avatarView;

        public TextView nicknameText;

        public TextView totalText;

        public TextView guardText;

        public TextView countText;

        public LinearLayout iconRoot;

        public MedalRowLayout animHelper;

        public ContributionItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
