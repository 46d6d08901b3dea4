/*
 * Receives the images chosen in the picker opened by AddPhotoClickListener. When resultType is 0,
 * the list is appended both to the activity's newBackgrounds and to the adapter's items, so the
 * delete handler can later remove an entry from both by value, and the list is redrawn. Other
 * result types are ignored.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.util.List;

public final class ImagePickCallback implements SimpleCallback {
    public final AddPhotoClickListener clickListener;

    public ImagePickCallback(AddPhotoClickListener addPhotoClickListener) {
        this.clickListener = addPhotoClickListener;
    }

    @Override
    public final void onResult(int result, Object obj, int resultType) {
        List list = (List) obj;
        if (resultType == 0) {
            this.clickListener.adapter.getActivity().newBackgrounds.addAll(list);
            EditUserInfoActivity.PhotoAdapter photoAdapter2 = this.clickListener.adapter.getActivity().photoAdapter;
            List list2 = photoAdapter2.items;
            if (list2 != null) {
                list2.addAll(list);
            } else {
                photoAdapter2.items = list;
            }
            this.clickListener.adapter.getActivity().photoAdapter.notifyDataSetChanged();
        }
    }
}
