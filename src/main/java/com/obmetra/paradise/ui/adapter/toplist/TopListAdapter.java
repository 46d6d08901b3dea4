/*
 * Binds a ranking list into a RecyclerView with three row kinds: a podium title row (type 1), a
 * large header row (type 2) and plain ranked rows (type 3). Only when pattern is 1 and item 0 has
 * type 100 does row 0 become the title row. That row shows up to three members of item 0 and
 * pushes every ranked row down by one. getItemViewType, onCreateViewHolder and onBindViewHolder
 * each repeat this test, and they must agree for the holder casts to succeed. Rows show avatar,
 * nickname, medal titles, profile badges and a highlighted contribution text.
 */
package com.obmetra.paradise.ui.adapter.toplist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import com.obmetra.paradise.utils.ImageUrlFormatter;
import com.obmetra.paradise.utils.ProfileViewHelper;
import com.obmetra.paradise.utils.SpanUtils;

import java.util.List;

import app.config.ApiUrls;

import app.toplist.item.TopListUserItem;

import beldador.TopListItemClickListener;
import beldador.TopListItemTapListener;
import beldador.TopListNestedItemClickListener;

import ui.holder.TopListHeaderHolder;
import ui.holder.TopListItemHolder;
import ui.holder.TopListTitleHolder;

import title.TitleAdapter;

public final class TopListAdapter extends RecyclerView.Adapter {

    /**
     * Must be an Activity, because bindUserCard is called with it cast to Activity. It is also
     * used for Glide and for inflating rows.
     */
    public final Context context;
    @TOP_LIST_PATTERN
    public int pattern = -1;
    /**
     * Set from outside. A null list means no rows.
     */
    public List<TopListUserItem> items = null;
    public String titleText = "";
    /**
     * Prefix of the contribution text built for header and ranked rows.
     */
    public String contributeLabel = "贡献";

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with pattern 1 and item 0 of type 100, positions 0, 1 and 2 map to types 1, 2
        // and 3. Otherwise position 0 is type 2 and all later positions are type 3.
        if (pattern == 1) {
            if (isSpecialPattern()) {
                switch (position) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    default:
                        return 3;
                }
            }
            switch (position) {
                case 0:
                    return 2;
                default:
                    return 3;
            }
        } else {
            switch (position) {
                case 0:
                    return 2;
                default:
                    return 3;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title row: each member of item 0 fills one podium slot.
        if (pattern == 1 && isSpecialPattern() && position == 0) {
            TopListTitleHolder tholder = (TopListTitleHolder) holder;
            tholder.binding.textView9.setText(titleText);
            for (int i = 0; i < items.get(position).members.size(); i++) {
                ImageView headIconView = null;
                ImageView medalIconView = null;
                View view = null;
                int iconRes = -1;
                // Index 0 fills topListFirst. Index 1 goes into the topListThird slot with the
                // second-place icon, and index 2 into topListSecond with the third-place icon.
                // Each member index must be 0 to 2, or no views are found for it.
                if (i == 0) {
                    headIconView = tholder.binding.topListFirst.avatar;
                    medalIconView = tholder.binding.topListFirst.icon;
                    view = tholder.binding.topListFirst.getRoot();
                    iconRes = R.drawable.last_week_first;
                }
                if (i == 1) {
                    headIconView = tholder.binding.topListThird.avatar;
                    medalIconView = tholder.binding.topListThird.icon;
                    view = tholder.binding.topListThird.getRoot();
                    iconRes = R.drawable.last_week_second;
                }
                if (i == 2) {
                    headIconView = tholder.binding.topListSecond.avatar;
                    medalIconView = tholder.binding.topListSecond.icon;
                    view = tholder.binding.topListSecond.getRoot();
                    iconRes = R.drawable.last_week_third;
                }

                if (headIconView != null) {
                    // The listener receives this adapter, the row position and the member index.
                    headIconView.setOnClickListener(new TopListNestedItemClickListener(this, position, i));
                }
                String avatar = items.get(position).members.get(i).userEntity.getAvatar();
                // Podium avatars use the "!160" clip; header and ranked rows use "!320".
                String thumb = ImageUrlFormatter.buildClipUrl(ApiUrls.resolveUrl(avatar), "!160");
                Glide.with(context).load(thumb).into(headIconView);
                medalIconView.setImageResource(iconRes);
                // A slot becomes visible only once a member fills it.
                view.setVisibility(View.VISIBLE);
            }

        } else {

            if (getItemViewType(position) == 2) {
                TopListHeaderHolder headerHolder = (TopListHeaderHolder) holder;
                List<String> headTitles = items.get(position).userEntity.getTitle_list();
                // The TitleAdapter is attached only once per holder. Later binds of a recycled
                // holder just swap its titles and refresh the medal row.
                if (headerHolder.titleAdapter == null) {
                    headerHolder.titleAdapter = new TitleAdapter();
                    headerHolder.medalRow.attach(headerHolder.binding.widgetBinding.iconRootView, headerHolder.titleAdapter);
                }
                headerHolder.titleAdapter.titles = headTitles;
                headerHolder.medalRow.refresh();

                if (items.get(position).userEntity != null) {
                    Glide.with(context).load(ImageUrlFormatter.buildClipUrl(ApiUrls.resolveUrl(items.get(position).userEntity.getAvatar()),
                            "!320")).into(headerHolder.binding.avatarImage);
                }

                headerHolder.binding.contributeText.setText(items.get(position).userEntity.getNickname());
                ProfileViewHelper.bindUserCard((Activity) context,
                        headerHolder.binding.widgetBinding.levelIcon,
                        headerHolder.binding.widgetBinding.vipIcon,
                        headerHolder.binding.widgetBinding.ageLayout,
                        headerHolder.binding.widgetBinding.genderIcon,
                        headerHolder.binding.widgetBinding.ageText,
                        items.get(position));
                // Example: name "1200" builds "贡献1200乐币", with "1200" coloured #ff53a0.
                String label = contributeLabel + items.get(position).name + "乐币";
                String highLightStr = items.get(position).name;
                SpanUtils.setColoredSpan(headerHolder.binding.nickText, label, highLightStr, "#ff53a0", null);
                headerHolder.binding.avatarImage.setOnClickListener(new TopListItemClickListener(this, position));
            } else {
                TopListItemHolder itemHolder = (TopListItemHolder) holder;
                List<String> itemTitles = items.get(position).userEntity.getTitle_list();
                if (itemHolder.titleAdapter == null) {
                    itemHolder.titleAdapter = new TitleAdapter();
                    // Same one-time attach as the header holder, using the item row's own icon
                    // container.
                    itemHolder.medalRow.attach(itemHolder.binding.ageGenderBinding.iconRootView, itemHolder.titleAdapter);
                }
                itemHolder.titleAdapter.titles = itemTitles;
                itemHolder.medalRow.refresh();

                Glide.with(context).load(ImageUrlFormatter.buildClipUrl(ApiUrls.resolveUrl(items.get(position).userEntity.getAvatar()),
                        "!320")).into(itemHolder.binding.avatarImage);
                String name = items.get(position).userEntity.getNickname();

                itemHolder.binding.nickText.setText(name);

                ProfileViewHelper.bindUserCard((Activity) context,
                        itemHolder.binding.ageGenderBinding.levelIcon,
                        itemHolder.binding.ageGenderBinding.vipIcon,
                        itemHolder.binding.ageGenderBinding.ageLayout,
                        itemHolder.binding.ageGenderBinding.genderIcon,
                        itemHolder.binding.ageGenderBinding.ageText,
                        items.get(position));
                String label = contributeLabel + items.get(position).name + "乐币";
                String highLightStr = items.get(position).name;
                SpanUtils.setColoredSpan(itemHolder.binding.contributeText, label, highLightStr, "#ff53a0", null);
                itemHolder.binding.contributeView.setOnClickListener(new TopListItemTapListener(this, position));

                // With the title row, positions 2 and 3 get the second and third badges; without
                // it, positions 1 and 2 do. Every other row shows text instead: position 4 reads
                // NO.4 with the title row, but position 3 reads NO.4 without it, because the title
                // row takes position 0.
                boolean isSpecialPattern = isSpecialPattern();
                ImageView rankIcon = itemHolder.binding.rankIcon;
                TextView rankText = itemHolder.binding.rankText;
                ImageView rankBadge = itemHolder.binding.rankBadge;
                if (isSpecialPattern && pattern == 1) {
                    if (position == 2 || position == 3) {
                        rankBadge.setVisibility(View.VISIBLE);
                        rankText.setVisibility(View.GONE);
                        if (position == 2) {
                            rankBadge.setImageResource(R.drawable.second);
                            rankIcon.setImageResource(R.drawable.silver);
                        }
                        if (position == 3) {
                            rankBadge.setImageResource(R.drawable.third);
                            rankIcon.setImageResource(R.drawable.copper);
                        }
                    } else {
                        rankBadge.setVisibility(View.GONE);
                        rankText.setVisibility(View.VISIBLE);
                        rankText.setText("NO." + position);
                        rankIcon.setImageResource(R.drawable.bigclearborder);
                    }
                } else {
                    if (position == 1 || position == 2) {
                        rankBadge.setVisibility(View.VISIBLE);
                        rankText.setVisibility(View.GONE);

                        if (position == 1) {
                            rankBadge.setImageResource(R.drawable.second);
                            rankIcon.setImageResource(R.drawable.silver);
                        }
                        if (position == 2) {
                            rankBadge.setImageResource(R.drawable.third);
                            rankIcon.setImageResource(R.drawable.copper);
                        }
                    } else {
                        rankBadge.setVisibility(View.GONE);
                        rankText.setVisibility(View.VISIBLE);
                        rankText.setText("NO." + (position + 1));
                        rankIcon.setImageResource(R.drawable.bigclearborder);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // isSpecialPattern is only evaluated when pattern is 1, and getItemViewType only produces
        // type 1 in that case.
        if (pattern == 1 && isSpecialPattern() && viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.top_list_title_view_layout, parent, false);
            holder = new TopListTitleHolder(view);
            ((TopListTitleHolder) holder).binding = DataBindingUtil.bind(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.top_list_header_view_layout, parent, false);
            // Each holder gets its own MedalRowLayout; its TitleAdapter is added on the first
            // bind.
            holder = new TopListHeaderHolder(view);
            ((TopListHeaderHolder) holder).binding = DataBindingUtil.bind(view);
            view.getContext();
            ((TopListHeaderHolder) holder).medalRow = new MedalRowLayout();


        } else {
            view = LayoutInflater.from(context).inflate(R.layout.top_list_item_view_layout, parent, false);
            holder = new TopListItemHolder(view);
            ((TopListItemHolder) holder).binding = DataBindingUtil.bind(view);
            view.getContext();
            ((TopListItemHolder) holder).medalRow = new MedalRowLayout();
        }


        return holder;
    }

    public TopListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads item 0, so items must be non-empty. It is reached only for positions below
     * getItemCount, where that holds.
     */
    public final boolean isSpecialPattern() {
        return items.get(0).type == 100;
    }

    /**
     * 排行榜展示样式类型
     */
    public @interface TOP_LIST_PATTERN {
    }


    /**
     * 排行榜展示item类型
     */
    public @interface TOP_LIST_MODEL_TYPE {
    }

}
