/*
 * Sets a charm star's label image once a resources bean arrives. Only a thisMonth of 0 loads it:
 * the key is gender, "_" and hobby, e.g. gender "1" and hobby "3" give "1_3", and the value found
 * in the sm_moment map is loaded as a circle image.
 */
package app.online;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.online.OnlineListBean;
import com.obmetra.paradise.bean.system.ResourcesBean;

import image.ImageLoadHelper;

public final class CharmStarCallback implements SimpleCallback<ResourcesBean> {
    public final StarListAdapter adapter;
    public final StarListAdapter.StarViewHolder holder;
    public final OnlineListBean.CharmStarBean charmStar;

    public CharmStarCallback(StarListAdapter adapter, StarListAdapter.StarViewHolder holder, OnlineListBean.CharmStarBean star) {
        this.adapter = adapter;
        this.holder = holder;
        charmStar = star;
    }

    @Override
    public final void onResult(@Nullable int code, @Nullable ResourcesBean resourcesBean, @Nullable int thisMonth) {
        // Any other value leaves the label unchanged.
        if (thisMonth == 0) {
            ImageLoadHelper.displayCircleImage(adapter.context,
                    holder.labelImage,
                    (String) resourcesBean.getSm_moment().get(charmStar.getGender() + "_" + charmStar.getHobby()));
        }
    }
}
