/*
 * Confirm listener whose sure button starts RegisterAnchorActivity from the fragment's context;
 * cancel does nothing.
 */
package com.obmetra.paradise.ui.fragment;

import com.obmetra.paradise.ui.activity.RegisterAnchorActivity;

import dialog.DialogUtils;

/** "我要开播" on the live list's refusal: the anchor application opens. */
final class MemberJoinCallback implements DialogUtils.ConfirmListener {
    public final LiveFragment fragment;

    MemberJoinCallback(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void sureListener() {
        // The activity is started from the fragment, so the fragment has to be attached at that
        // moment.
        fragment.startActivity(new android.content.Intent(fragment.getContext(), RegisterAnchorActivity.class));
    }

    @Override
    public void cancelListener() {
    }
}
