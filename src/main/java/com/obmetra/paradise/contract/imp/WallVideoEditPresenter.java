/*
 * Backs the video wall edit screen of ImageVideoEditActivity. loadVideoList fetches the wall, puts
 * newVideo at the head of its list, shows counts in a highlighted text and gives the same list to
 * the adapter. onProgress toggles selection of one entry, and deleteSelected sends the selected
 * ids to the server and removes them locally on success. Because adapter and rootModel share one
 * list, edits here show after notifyDataSetChanged. loadVideoList must have succeeded before
 * onProgress or deleteSelected, which read rootModel without a null check.
 */
package com.obmetra.paradise.contract.imp;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.bean.ImageVideoEditModel;
import com.obmetra.paradise.bean.ImageVideoEditRootModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.EmptyStringCallback;
import com.obmetra.paradise.ui.activity.ImageVideoEditActivity;
import com.obmetra.paradise.ui.activity.VideoPatchCallback;
import com.obmetra.paradise.utils.SpanUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.adapter.ImageVideoEditAdapter;
import app.config.ApiUrls;
import app.intimate.module.ProgressListener;
import app.intimate.module.VideoEditView;
import okhttp3.Call;
import app.analytics.events.RequestHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WallVideoEditPresenter implements ProgressListener {

    /**
     * Must be an ImageVideoEditActivity; replies cast it to reach the adapter, toasts and loading
     * dialog.
     */
    public VideoEditView view;

    /**
     * Set by a successful loadVideoList; null before that.
     */
    public ImageVideoEditRootModel rootModel;
    /**
     * Returned by isCancelled; nothing in this class changes it.
     */
    public boolean isAllSelected = false;
    /**
     * Entry put first in the list on every load, unless an equal entry is already there.
     */
    public ImageVideoEditModel newVideo;

    @Override
    public void onBegin() {
        if (view != null) {
            ImageVideoEditActivity activity = (ImageVideoEditActivity) view;
            // Hands the request to ServerApi with a patch callback bound to the activity; nothing
            // happens without a view.
            ServerApi.request(new VideoPatchCallback(activity));
        }
    }

    @Override
    public void onProgress(int position) {
        // Flips the chosen flag of the entry at position, which must be a valid index; a second
        // tap on the same entry undoes the first.
        rootModel.getVideoList().get(position).setChoose(!rootModel.getVideoList().get(position).isChoose());
        if (view != null) {
            ((ImageVideoEditActivity) view).adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isCancelled() {
        return isAllSelected;
    }

    public void deleteSelected() {
        ArrayList ids = new ArrayList<>();
        for (ImageVideoEditModel m : rootModel.getVideoList()) {
            // The add-button entry is never sent, even if marked chosen.
            if (!m.isAddButton() && m.isChoose()) {
                ids.add(m.getWallId());
            }
        }

        // With nothing chosen, the user is told to pick a video and no request is sent.
        if (ListUtils.isEmpty(ids)) {
            if (view != null) {
                ((ImageVideoEditActivity) view).showToast("请选择要删除的视频");
            }
            return;
        }

        PostFormBuilder builder = OkHttpUtils.post();
        String host = ApiUrls.HOST;
        // The ids go as one JSON array in wall_ids; for example, two chosen ids become a
        // two-element array.
        android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/wall/deleteWall", builder)
                .addParams("wall_ids", new Gson().toJson(ids))
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the list is left untouched; only the loading dialog and a
                        // retry toast change.
                        if (e != null) {
                            if (view != null) {
                                ((ImageVideoEditActivity) view).dismissLoading();
                            }
                            e.printStackTrace();
                            ((ImageVideoEditActivity) view).showToast("出错了请重试");
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        BaseModel bm = (BaseModel) response;
                        // Loading is dismissed for every reply, before the code is checked.
                        if (view != null) {
                            ((ImageVideoEditActivity) view).dismissLoading();
                        }

                        int code = bm.getC();
                        String host = ApiUrls.HOST;
                        if (code == 200) {
                            if (view != null) {
                                ((ImageVideoEditActivity) view).showToast("删除成功");
                                // The iterator's remove is used because removing from the list
                                // inside a for-each loop would throw
                                // ConcurrentModificationException; it drops entries by the same
                                // rule used to collect the ids.
                                Iterator<ImageVideoEditModel> iter = rootModel.getVideoList().iterator();
                                while (iter.hasNext()) {
                                    ImageVideoEditModel i = iter.next();
                                    if (!i.isAddButton() && i.isChoose()) {
                                        iter.remove();
                                    }
                                }
                                ((ImageVideoEditActivity) view).adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (view != null) {
                                ((ImageVideoEditActivity) view).showToast("出错了请重试");
                            }
                        }
                    }
                });
    }

    public void loadVideoList() {
        PostFormBuilder builder = OkHttpUtils.post();
        String host = ApiUrls.HOST;
        RequestHelper.buildRequest(new StringBuilder(), "sm/wall/videoList", builder)
                .execute(new Callback<BaseModel<ImageVideoEditRootModel>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(BaseModel<ImageVideoEditRootModel> response) {
                        BaseModel bm = (BaseModel) response;
                        int code = bm.getC();
                        String host = ApiUrls.HOST;
                        // Without a view the reply is dropped and rootModel keeps its old value.
                        if (code == 200 && view != null) {
                            rootModel = (ImageVideoEditRootModel) bm.getP();
                            List<ImageVideoEditModel> items = rootModel.getVideoList();
                            //add
                            ImageVideoEditModel newModel = newVideo;
                            // A missing list becomes a new one holding only newVideo; otherwise
                            // newVideo goes to index 0 unless contains, which uses equals, finds
                            // it.
                            if (items == null) {
                                rootModel.setVideoList(new ArrayList<ImageVideoEditModel>());
                                rootModel.getVideoList().add(0, newModel);
                            } else {
                                if (!rootModel.getVideoList().contains(newModel)) {
                                    rootModel.getVideoList().add(0, newModel);
                                }
                            }

                            List<ImageVideoEditModel> videoList = rootModel.getVideoList();
                            ImageVideoEditActivity activity = (ImageVideoEditActivity) view;
                            activity.redWall = rootModel.isRed_wall();
                            activity.priceList = rootModel.getPriceList();
                            activity.binding.tvVideoInfo.setVisibility(View.VISIBLE);
                            // numbers to highlight in the info text
                            ArrayList highlights = new ArrayList<>();
                            highlights.add(rootModel.getVideoCount());
                            highlights.add(rootModel.getRedCount());
                            highlights.add(rootModel.getTotalPlay());
                            highlights.add(rootModel.getTotalPay());
                            TextView infoText = activity.binding.tvVideoInfo;
                            infoText.setText(SpanUtils.setHighlightedSpans(infoText,
                                    String.format("根据等级：您可以展示%s个视频，其中%s个可以收取乐币\n总体播放量：%s 次  收到乐币：%s 乐币",
                                            rootModel.getVideoCount(), rootModel.getRedCount(),
                                            rootModel.getTotalPlay(), rootModel.getTotalPay()),
                                    highlights, "#FF0245", new EmptyStringCallback()));
                            ImageVideoEditAdapter adapter = activity.adapter;
                            if (adapter != null) {
                                // The adapter gets rootModel's own list, so later toggles and
                                // deletes on rootModel show in the adapter.
                                adapter.items = videoList;
                            }

                            ((ImageVideoEditActivity) view).adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
