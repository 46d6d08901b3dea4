/*
 * Handles the ServerApi.loadResources result for one backpack row. On code 0 with a ResourcesBean
 * whose gift map is present, it passes the string mapped to that gift's icon key to
 * ImageLoadHelper for the row's icon. Other results leave the icon as it was, and a
 * non-ResourcesBean obj throws ClassCastException.
 */
package app.gift;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ResourcesBean;

import image.ImageLoadHelper;

public final class BackpackIconCallback implements SimpleCallback {
    public final BackpackAdapter adapter;
    public final BackpackAdapter.BackpackViewHolder holder;
    public final int position;

    public BackpackIconCallback(BackpackAdapter adapter, int position, BackpackAdapter.BackpackViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onResult(@Nullable int type, @Nullable Object obj, @Nullable int code) {
        ResourcesBean params = (ResourcesBean) obj;
        if (code == 0 && params != null && params.getGift() != null) {
            String gift = params.getGift().get(String.valueOf(adapter.gifts.get(position).getIconKey()));
            ImageLoadHelper.displayImage(adapter.context, holder.icon, gift, null);
        }
    }
}
