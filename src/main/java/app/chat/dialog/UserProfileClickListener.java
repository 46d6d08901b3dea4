/*
 * Opens the profile page for the user in the stored info model. A null model or an empty user id
 * makes the click do nothing, and the clicked view itself is never read.
 */
package app.chat.dialog;

import android.content.Context;
import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.ProcastInfoModel;

import navigation.ProfileNavigator;

public final class UserProfileClickListener implements View.OnClickListener {
    public final ProcastInfoModel info;
    public final Context context;

    public UserProfileClickListener(ProcastInfoModel info, Context context) {
        this.info = info;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        ProcastInfoModel info = this.info;
        boolean isNull = info == null;
        if (!isNull && !StringUtils.isNullOrEmpty(info.getUserId())) {
            String userId = info.getUserId();
            Context context = this.context;
            ProfileNavigator.openProfile(context, userId);
        }
    }
}
