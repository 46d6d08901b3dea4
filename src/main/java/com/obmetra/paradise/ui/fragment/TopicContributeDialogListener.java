/*
 * Opens TopicControbuteActivity when the user confirms the dialog, using the fragment's stored
 * context; cancelling does nothing.
 */
package com.obmetra.paradise.ui.fragment;

import android.content.Intent;

import com.obmetra.paradise.ui.activity.topic.TopicControbuteActivity;

import dialog.DialogUtils;

public final class TopicContributeDialogListener implements DialogUtils.ConfirmListener {
    public final TopicSquareFragment fragment;

    public TopicContributeDialogListener(TopicSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void sureListener() {
        // The fragment's context field must be set before the dialog is confirmed, since the
        // intent is built from it.
        Intent intetn = new Intent(fragment.context, TopicControbuteActivity.class);
        fragment.context.startActivity(intetn);
    }

    @Override
    public void cancelListener() {
    }
}
