/*
 * Binds a two-person floor. While the floor's extra payload has not arrived, it asks BindArgs to
 * fetch data for this position and returns. Otherwise it shows only the first DualAvatarItem of
 * the list, loads the floor background, and makes the whole row open the floor link.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.ui.widget.WearAvatarView;
import meet.BindArgs;
import item.DualAvatarItem;
import floor.data.FloorConfig.Floor;

import java.util.List;

/**
 * 双头像
 */
public final class DualAvatarViewHolder extends BaseFloorViewHolder {

    public ImageView background;
    public WearAvatarView firstAvatar;
    public TextView firstName;
    public WearAvatarView secondAvatar;
    public TextView secondName;

    public DualAvatarViewHolder(ViewGroup container) {
        super(container);
    }

    @Override
    public void bindData(Floor floor, BindArgs args, int position) {
        if (floor == null) {
            return;
        }

        // A null extra means the data is not loaded yet; the row stays blank until a later bind
        // delivers it.
        Object extra = floor.extra;
        if (extra == null) {
            if (args != null) {
                args.requestFloorData(position);
            }
            return;
        }

        // A payload that is not a List, or an empty list, is skipped and leaves the previous
        // content and listener in place.
        if (extra instanceof List) {
            List<DualAvatarItem> list = (List<DualAvatarItem>) extra;
            if (ListUtils.isEmpty(list)) {
                return;
            }

            DualAvatarItem data = list.get(0);

            loadImage(background, floor.getBgImage());
            firstAvatar.setData(data.getFirstAvatar(), data.getFirstWear());
            firstName.setText(data.getFirstName());
            secondAvatar.setData(data.getSecondAvatar(), data.getSecondWear());
            secondName.setText(data.getSecondName());

            View.OnClickListener listener = new DualAvatarClickListener(args, floor);
            itemView.setOnClickListener(listener);
        }
    }
}
