/*
 * Shows live rooms as cards inside a FlexboxLayout and keeps the card views in the itemViews pool
 * across binds. Each bind hides every pooled card, then walks the list. Card i reuses pooled entry
 * i when one exists, or inflates and appends a new one. It then fills cover, watcher count,
 * nickname and avatar, and attaches a click listener for that index. Pooled cards beyond the list
 * length stay hidden, so the pool only grows. A null payload triggers a data request, and an empty
 * list shows the placeholder.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jalnonix.utils.ListUtils;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.WearAvatarView;
import meet.BindArgs;
import item.LiveRoomItem;
import floor.data.FloorConfig.Floor;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间
 */
public final class LiveFlexboxViewHolder extends TitleActionViewHolder {

    public FlexboxLayout container;

    public ArrayList<LiveItemHolder> itemViews;

    public LiveFlexboxViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public void bindData(Floor floor, BindArgs args, int position) {
        super.bindData(floor, args, position);
        if (floor == null) {
            return;
        }

        Object extra = floor.extra;
        if (extra == null) {
            if (args != null) {
                args.requestFloorData(position);
            }
            return;
        }

        // Unlike the other holders there is no instanceof check, so extra must be a List of
        // LiveRoomItem by this point.
        List<LiveRoomItem> list = (List<LiveRoomItem>) extra;
        if (!ListUtils.isEmpty(list)) {
            hideItems();
            setEmptyVisible(false);
            // Example: with five pooled cards and a three-item list, cards 0 to 2 are reused and
            // shown, while 3 and 4 stay hidden from hideItems. With two pooled cards and three
            // items, the third card is inflated and added.
            for (int i = 0, len = list.size(); i < len; i++) {
                LiveItemHolder h;
                if (ListUtils.isEmpty(itemViews)) {
                    h = createItemView(container);
                } else {
                    if (i < itemViews.size()) {
                        h = itemViews.get(i);
                    } else {
                        h = createItemView(container);
                    }
                }
                h.root.setVisibility(View.VISIBLE);

                loadImage(h.cover, list.get(i).getCover());
                // Appending "" turns the number into text; for nickname, string concatenation
                // turns a null value into the text "null".
                h.watcherCount.setText(list.get(i).getWatcherCount() + "");
                h.nickname.setText(list.get(i).getNickname() + "");
                h.avatar.setData(list.get(i).getAvatar());

                View.OnClickListener listener = new LiveItemClickListener(h, list, i);
                h.root.setOnClickListener(listener);
            }

        } else {
            hideItems();
            setEmptyVisible(true);
        }
    }

    public void hideItems() {
        if (!ListUtils.isEmpty(itemViews)) {
            for (int i = 0, len = itemViews.size(); i < len; i++) {
                itemViews.get(i).root.setVisibility(View.GONE);
            }
        }
    }

    public LiveItemHolder createItemView(FlexboxLayout container) {
        View item = LayoutInflater.from(container.getContext())
                .inflate(R.layout.global_floor_live_item_widget, container, false);

        LiveItemHolder h = new LiveItemHolder();
        h.root = item;
        h.cover = item.findViewById(R.id.background);
        h.nickname = item.findViewById(R.id.nickname);
        h.avatar = item.findViewById(R.id.avatar);
        h.watcherCount = item.findViewById(R.id.watcherCount);

        // The parameter only serves as the inflate parent; the new view is added to the container
        // field and registered in the pool at the next index.
        itemViews.add(h);
        this.container.addView(item);
        return h;
    }

    public static final class LiveItemHolder {
        public View root;
        public ImageView cover;
        public TextView nickname;
        public WearAvatarView avatar;
        public VariedTextView watcherCount;
    }
}
