/*
 * Binds the ranking floor. The header image routes to the floor link when the floor has a
 * background image. The map payload fills four slots keyed "1" to "4": keys "1" and "4" go to
 * text-titled holders that set their title from the key, and "2" and "3" go to image-titled
 * holders that load a title image. A null payload triggers a data request. A missing key, or an
 * entry without a user, leaves that slot as it was.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.route.Router;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import meet.BindArgs;
import image.ImageLoadHelper;
import item.RankItem;
import floor.data.FloorConfig.Floor;

import java.util.Map;

/**
 * 排行榜
 */
public final class RankingViewHolder extends BaseFloorViewHolder {

    public ImageView rankHeader;
    public RankTextTitleHolder wealthRank;
    public RankImageTitleHolder secondRank;
    public RankImageTitleHolder thirdRank;
    public RankTextTitleHolder charmRank;

    public RankingViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public void bindData(Floor floor, BindArgs args, int position) {
        if (floor == null) {
            return;
        }

        // The listener is set only when a background image exists; otherwise a recycled header
        // keeps any listener from an earlier bind.
        if (!StringUtils.isNullOrEmpty(floor.getBgImage())) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The anonymous listener captures this bind's floor parameter, so it routes to
                    // that floor's link even if the holder is rebound later without a background.
                    Router.getInstance()
                        .route(rankHeader.getContext(), floor.getLinkUrl())
                        .onAction();
                }
            };
            rankHeader.setOnClickListener(clickListener);
        }

        Object extra = floor.extra;
        if (extra == null) {
            if (args != null) {
                args.requestFloorData(position);
            }
            return;
        }

        // Example: a map holding only keys "1" and "3" fills the wealth slot and the third slot,
        // and leaves the second and charm slots unchanged.
        if (extra instanceof Map) {
            Map<String, RankItem> map = (Map<String, RankItem>) extra;
            RankItem firstRank = map.get("1");
            wealthRank.bindTitledRank(firstRank, "1");
            RankItem secondItem = map.get("2");
            secondRank.bindRank(secondItem);
            RankItem thirdItem = map.get("3");
            thirdRank.bindRank(thirdItem);
            RankItem rankItem = map.get("4");
            charmRank.bindTitledRank(rankItem, "4");
        }
    }

    /**
     * Finds its views by id inside the given view. bindTitledRank needs both the item and its user
     * to be non-null, sets the title text only for type "1" or "4", then loads the circular avatar
     * and sets name and action tips.
     */
    public static final class RankTextTitleHolder {
        public final TextView title;
        public final TextView name;
        public final TextView actionTips;
        public final RoundedImageView avatar;

        public RankTextTitleHolder(View v) {
            title = v.findViewById(R.id.text_title);
            name = v.findViewById(R.id.name);
            actionTips = v.findViewById(R.id.action_tips);
            avatar = v.findViewById(R.id.avatar);
        }

        public void bindTitledRank(RankItem item, String type) {
            if (item == null) {
                return;
            }
            if (item.getUser() == null) {
                return;
            }
            // type.equals would throw on a null type; both callers pass string literals.
            if (type.equals("1")) {
                title.setText("上周财富周榜");
            } else if (type.equals("4")) {
                title.setText("上周魅力周榜");
            }
            ImageLoadHelper.displayCircleImage(avatar.getContext(), avatar, item.getUser().getAvatar());
            name.setText(item.getUser().getName());
            actionTips.setText(item.getActionTips());
        }

    }

    /**
     * Image-titled slot: bindRank has the same null checks, but loads a title image instead of
     * setting title text.
     */
    public static final class RankImageTitleHolder {
        public final ImageView titleImage;
        public final TextView name;
        public final TextView actionTips;
        public final RoundedImageView avatar;

        public RankImageTitleHolder(View v) {
            titleImage = v.findViewById(R.id.image_title);
            name = v.findViewById(R.id.name);
            actionTips = v.findViewById(R.id.action_tips);
            avatar = v.findViewById(R.id.avatar);
        }

        public void bindRank(RankItem item) {
            if (item == null) {
                return;
            }
            if (item.getUser() == null) {
                return;
            }
            // Both the title image and the avatar go through displayCircleImage, so both are shown
            // cropped to a circle.
            ImageLoadHelper.displayCircleImage(titleImage.getContext(), titleImage, item.getTitleImage());
            ImageLoadHelper.displayCircleImage(avatar.getContext(), avatar, item.getUser().getAvatar());
            name.setText(item.getUser().getName());
            actionTips.setText(item.getActionTips());
        }
    }
}
