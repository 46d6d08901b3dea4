/*
 * Handles clicks on the intimate-avatar view in a user's home header. When the shown profile
 * carries close info with a close id, it opens TogetherActivity with that id and the viewed user's
 * targetId. Otherwise it opens IntimateCreateAndAcceptActivity with no extras. Clicks on any other
 * view do nothing.
 */
package com.obmetra.paradise.ui.activity;

import android.content.Intent;
import android.view.View;

import app.databinding.HomeBinding;
import app.databinding.UserProfileBaseBinding;

import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.ui.activity.intimate.IntimateCreateAndAcceptActivity;

import app.util.compat.Preconditions;

public final class IntimateClickListener implements android.view.View.OnClickListener {
    public final UserHomeActivity activity;
    public IntimateClickListener(UserHomeActivity userHomeActivity) {
        this.activity = userHomeActivity;
    }

    @Override
    public void onClick(View view) {
        int i = UserHomeActivity.DEFAULT_INDEX;
        UserHomeActivity userHomeActivity = this.activity;
        // The activity, its binding and targetId must already be set. A missing binding or
        // targetId ends the click with an uninitialized-property exception rather than a null
        // dereference.
        Preconditions.checkNotNullParameter(userHomeActivity, "this$0");
        HomeBinding binding = userHomeActivity.binding;
        if (binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        UserProfileBaseBinding headUser = binding.headUser;
        // headUser may be null, in which case the click view is compared against null and never
        // matches.
        if (Preconditions.areEqual(view, headUser != null ? headUser.ivIntimateAvatar : null)) {
            Intent intent = new Intent();
            PersonDynamicBean personBean = userHomeActivity.personBean;
            // Only a non-null personBean, close info and close id lead to TogetherActivity. If any
            // of them is null, control falls through to the create-and-accept screen.
            if ((personBean != null ? personBean.getClose_info() : null) != null) {
                PersonDynamicBean personBean1 = userHomeActivity.personBean;
                PersonDynamicBean.CloseInfo closeInfo;
                String closeId;
                if (personBean1 != null && (closeInfo = personBean1.getClose_info()) != null) {
                    closeId = closeInfo.getClose_id();
                } else {
                    closeId = null;
                }
                if (closeId != null) {
                    PersonDynamicBean personBean2 = userHomeActivity.personBean;
                    PersonDynamicBean.CloseInfo closeInfo1;
                    String closeId1;
                    if (personBean2 != null && (closeInfo1 = personBean2.getClose_info()) != null) {
                        closeId1 = closeInfo1.getClose_id();
                    } else {
                        closeId1 = null;
                    }
                    Preconditions.checkNotNull(closeId1);
                    String user_id = userHomeActivity.targetId;
                    if (user_id == null) {
                        Preconditions.throwUninitializedPropertyAccessException("targetId");
                        throw null;
                    }
                    Intent intent1 = new Intent();
                    intent1.setClass(userHomeActivity, TogetherActivity.class);
                    // INTIMATE_ID_KEY carries the close id and FROM_USER_ID_KEY carries the viewed
                    // user's id.
                    intent1.putExtra("INTIMATE_ID_KEY", closeId1);
                    intent1.putExtra("FROM_USER_ID_KEY", user_id);
                    userHomeActivity.startActivity(intent1);
                    // Returning here keeps the fallback intent from also starting.
                    return;
                }
            }
            // Fallback when no close id is available; this intent carries no extras.
            intent.setClass(userHomeActivity, IntimateCreateAndAcceptActivity.class);
            userHomeActivity.startActivity(intent);

        }
    }
}
