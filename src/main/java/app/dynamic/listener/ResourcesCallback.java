/*
 * Fills in the user square's gender icon and avatar once level resources arrive. It runs only when
 * extra is 0 and both the wealth and charm maps are present. For gender "1" it looks up the wealth
 * map by wealth level; otherwise it looks up the charm map by charm level. The URL found is loaded
 * as a circular avatar unless the activity is already destroyed.
 */
package app.dynamic.listener;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;

import image.ImageLoadHelper;
import util.ActivityUtils;

public final class ResourcesCallback implements SimpleCallback{
    public final UserSquareActivity activity;
    public ResourcesCallback(UserSquareActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onResult( @Nullable int context, @Nullable Object result, @Nullable int extra ) {
        ResourcesBean resourcesBean = (ResourcesBean) result;
        if (extra == 0 && resourcesBean != null && resourcesBean.getWealth() != null && resourcesBean.getCharm() != null) {
            String url;
            UserSquareActivity squareActivity = activity;
            // Any gender other than "1", including an empty one, takes the charm branch. A null
            // gender would throw here.
            if (squareActivity.personInfo.getGender().equals("1")) {
                // A level missing from the map yields a null URL, which is still handed to the
                // image loader.
                url = (String) resourcesBean.getWealth().get(squareActivity.personInfo.getWealth_level());
                squareActivity.genderIcon.setImageResource(R.drawable.icon_man_person);
            } else {
                url = (String) resourcesBean.getCharm().get(squareActivity.personInfo.getCharm_level());
                squareActivity.genderIcon.setImageResource(R.drawable.icon_woman_person);
            }
            // The result can arrive after the screen has closed, so image loading is skipped for a
            // destroyed activity.
            if (!ActivityUtils.isDestroyed(squareActivity)) {
                ImageLoadHelper.displayCircleImage(squareActivity, squareActivity.avatarView, url);
            }
        }
    }
}
