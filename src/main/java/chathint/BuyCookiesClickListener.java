/*
 * Starts the recharge page from the tapped view's context.
 */
package chathint;

import android.view.View;

import navigation.ProfileNavigator;

/**
 * Opens the page where cookies (gold) are bought.
 */
public final class BuyCookiesClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ProfileNavigator.openRecharge(v.getContext());
    }
}
