/*
 * Shows or hides the bottom bar of UserHomeActivity by moving it when the observed flag changes.
 * True puts the bar at its laid-out position. False shifts it 600 pixels down, which takes it out
 * of view when the bar is shorter than that.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;

import app.databinding.HomeBinding;

import app.util.compat.Preconditions;

public final class UserHomeObserver implements TemplateObserver<Boolean> {
    public final UserHomeActivity activity;
    public UserHomeObserver(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void observerMessage(Boolean visible) {
        int i = UserHomeActivity.DEFAULT_INDEX;
        UserHomeActivity userHomeActivity = this.activity;
        Preconditions.checkNotNullParameter(userHomeActivity, "this$0");
        // A null flag is rejected before use. The binding must already be set, or an
        // uninitialized-property exception is thrown.
        Preconditions.checkNotNull(visible);
        if (visible) {
            HomeBinding binding = userHomeActivity.binding;
            if (binding == null) {
                Preconditions.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.bottomBar.setTranslationY(0f);
        } else {
            HomeBinding binding = userHomeActivity.binding;
            if (binding == null) {
                Preconditions.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.bottomBar.setTranslationY(600f);
        }

    }
}
