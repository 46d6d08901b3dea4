/*
 * Adapts a top-list user entry to ProfileViewHelper.UserProfile by passing each getter straight to
 * userEntity and returning its string unchanged. userEntity must be set before any getter is
 * called, or the call throws a NullPointerException. The getters never read members, type or name.
 */
package app.toplist.item;

import com.obmetra.paradise.bean.top_list_model.TopListServerModel;
import com.obmetra.paradise.ui.adapter.toplist.TopListAdapter;
import com.obmetra.paradise.utils.ProfileViewHelper;

import java.util.List;

public final class TopListUserItem implements ProfileViewHelper.UserProfile {

    public TopListServerModel.UserEntity userEntity;

    public List<TopListUserItem> members;

    @TopListAdapter.TOP_LIST_MODEL_TYPE
    public int type;
    public String name;

    @Override
    public final String getBirthDay() {
        return userEntity.getBirthday();
    }

    @Override
    public final String getCharmLevel() {
        return userEntity.getCharm_level();
    }

    @Override
    public final String getGender() {
        return userEntity.getGender();
    }

    @Override
    public final String getWealthLevel() {
        return userEntity.getWealth_level();
    }

    @Override
    public final String isVip() {
        return userEntity.getIs_vip();
    }

    @Override
    public final String getVIPImage() {
        return userEntity.getVip_image();
    }
}
