/*
 * Handles a resources fetch for one SimpleMemberViewHolder row. With code 0 it looks up the rank
 * badge, wealth or charm by level, and the hobby icon in the returned ResourcesBean. It loads both
 * as circle images and makes both icons visible.
 */
package meetlist;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ResourcesBean;

import image.ImageLoadHelper;
import model.AvatarListItem;

public final class IconLoadCallback implements SimpleCallback {
    public final SimpleMemberViewHolder holder;
    public final AvatarListItem item;

    public IconLoadCallback(SimpleMemberViewHolder holder, AvatarListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @java.lang.Override
    public void onResult(@Nullable int requestCode, @Nullable Object data, @Nullable int code) {
        ResourcesBean resources = (ResourcesBean) data;
        // Any other code leaves the icons' visibility untouched.
        if (code == 0) {
            // rank type "1" shows the wealth badge, any other the charm badge
            String rank = StringUtils.nullToEmpty(this.item.getRankType()).equals("1") ? resources.getWealth().get(StringUtils.nullToEmpty(this.item.getWealthLevel())) : resources.getCharm().get(StringUtils.nullToEmpty(this.item.getCharmLevel()));
            this.holder.rankIcon.setVisibility(View.VISIBLE);
            this.holder.hobbyIcon.setVisibility(View.VISIBLE);
            ImageLoadHelper.displayCircleImage(this.holder.rankIcon.getContext(), this.holder.rankIcon, rank);
            // The hobby key is passed as getHobby returns it, not through nullToEmpty.
            ImageLoadHelper.displayCircleImage(this.holder.rankIcon.getContext(), this.holder.hobbyIcon, resources.getHobby().get(this.item.getHobby()));
        }
    }
}
