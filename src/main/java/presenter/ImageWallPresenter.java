/*
 * Posts to sm/wall/videoList and rebuilds the adapter's list from the reply, putting the add entry
 * first only on one's own home. Taps from the adapter come back here. An add tap hands the loaded
 * root model to the callback; a video tap posts to sm/wall/play and hands the play data to the
 * callback. adapter, targetId and callback are public fields that must be set before loading or
 * tapping, and rootModel keeps the latest successful reply.
 */
package presenter;

import android.content.Context;

import com.obmetra.paradise.bean.userhome.UserImageWallModel;
import com.obmetra.paradise.bean.userhome.UserImageWallRootModel;
import com.obmetra.paradise.bean.userhome.WallPlayModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import okhttp3.Call;
import userhome.wall.WallPlayCallback;

/**
 * The photo wall of a user's home: loads the user's wall videos (sm/wall/videoList) into the
 * adapter, with an add entry (wallModel) first on one's own home; a tap on a video asks for its
 * play data (sm/wall/play), a tap on the add entry hands the loaded wall to the callback.
 */
public final class ImageWallPresenter {
    public Object host;
    public String targetId;
    public Context context;
    /** The add entry shown before the videos. */
    public UserImageWallModel wallModel;
    public ImageWallAdapter adapter;
    public WallPlayCallback callback;
    public UserImageWallRootModel rootModel;

    /**
     * Failures are silent. onError does nothing, and a reply that is null, not code 200 or without
     * payload leaves the adapter's list as it was.
     */
    public void loadImageWall() {
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/wall/videoList").addParams("target_uid", targetId == null ? "" : targetId)
                .build().execute(new Callback<BaseModel<UserImageWallRootModel>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseModel<UserImageWallRootModel> response) {
                        if (response == null || response.getC() != 200 || response.getP() == null) {
                            return;
                        }
                        rootModel = response.getP();
                        // A new list is built on each reply, so a refresh replaces the rows rather
                        // than adding to them.
                        List<UserImageWallModel> items = new ArrayList<>();
                        // All three conditions must hold. A wallModel without its add flag, or
                        // someone else's home, shows videos only.
                        if (wallModel != null && wallModel.isShowAddButton() && isOwn()) {
                            items.add(wallModel);
                        }
                        if (rootModel.getList() != null) {
                            items.addAll(rootModel.getList());
                        }
                        // The adapter must be set before the reply arrives, because it is used
                        // without a null check.
                        adapter.items = items;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** A pull on the home loads the wall again. */
    public void refresh() {
        loadImageWall();
    }

    /** True on one's own home. */
    public boolean isOwn() {
        // A null targetId is never one's own home, even though the request sends "" for it.
        return targetId != null && targetId.equals(com.obmetra.paradise.server.ServerApi.getUserId());
    }

    /** The add entry was tapped. */
    public void onAddClick() {
        if (callback != null) {
            // rootModel is null until the first successful load, and it is passed on as it is.
            callback.onRootLoaded(rootModel);
        }
    }

    /** A wall video was tapped: its play data goes to the callback. */
    public void onVideoClick(UserImageWallModel model) {
        // A null wall id is sent as "".
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/wall/play").addParams("wall_id", model.getWallId() == null ? "" : model.getWallId())
                .build().execute(new Callback<BaseModel<WallPlayModel>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(BaseModel<WallPlayModel> response) {
                        // The play data reaches the callback only on code 200 with a payload.
                        // Otherwise a non-empty server message is shown as a toast, and this
                        // includes a good reply when no callback is set.
                        if (response != null && response.getC() == 200 && response.getP() != null && callback != null) {
                            callback.onWallPlayLoaded(response.getP());
                        } else if (response != null && response.getM() != null && !response.getM().isEmpty()) {
                            com.google.android.gms.common.internal.ToastHelper.show(response.getM());
                        }
                    }
                });
    }
}
