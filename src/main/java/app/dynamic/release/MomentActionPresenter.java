/*
 * Presents a list of SquareItem moments through a DynamicPostView. It posts form requests with
 * OkHttpUtils for paging, liking, favoriting, deleting, freezing, pinning and play counts, and
 * reports the results back through view callbacks. Paging runs from refresh, loadMore or
 * loadNextPage into requestList and then PageLoadCallback, which writes page_info back into
 * pageInfo. Most actions find an item's row with moments.indexOf and pass that index to the view.
 * fragmentType and view must be assigned before requestList runs. Once registered as a
 * TemplateObserver, the presenter also mirrors audio playback state onto audio moments.
 */
package app.dynamic.release;

import android.content.Context;
import android.text.TextUtils;

import androidx.media3.exoplayer.t2_2;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;
import com.obmetra.paradisecore.P_ENU;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.dynamic.view.DynamicPostView;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.server.ServerApi;
import com.google.android.gms.common.internal.ToastHelper;
import app.config.ApiUrls;
import square2.SquareItem;
import media.AudioPlayInfo;
import app.dynamic.data.DynamicDataWrapper;
import okhttp3.Call;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MomentActionPresenter
        implements NewDynamicContract.NewDynamicActionPresenter<List<SquareItem>>,
        TemplateObserver<Object> {

    public final MomentListBuilder momentRepo;
    public final DynamicListDecorator likeRepo;
    public final Context context;
    /**
     * Starts at -1, which requestList rejects. Through buildUrlForType, types 8, 9 and 10 send
     * setFrozen to the matchmaker endpoints.
     */
    @P_ENU.DYNAMIC_FRAGMENT_TYPE
    public int fragmentType;
    /**
     * Holds the extras last passed to refresh. loadNextPage takes its own extras as an argument
     * rather than reading this field.
     */
    public Map<String, String> extraParams;
    public DynamicPostView view;
    /**
     * PageLoadCallback writes this from each successful response. loadMore and loadNextPage send
     * it as page_info, with null sent as an empty string.
     */
    public String pageInfo;
    /**
     * The list behind the view. Row lookups use indexOf on it, so it must be non-null before
     * notifyItemChanged, deleteMoment, releaseMoment or setTop run.
     */
    public List<SquareItem> moments;
    /**
     * The endpoint of the latest list request, read from view.getKeyword() each time requestList
     * runs.
     */
    public String requestUrl;

    /**
     * fragmentType starts at -1 so that requestList fails until a caller assigns a real type. view
     * stays null here and must be set before any callback reports back.
     */
    public MomentActionPresenter(Context context) {
        this.fragmentType = -1;
        this.context = context;
        this.momentRepo = new MomentListBuilder();
        this.likeRepo = new DynamicListDecorator();
    }

    @Override
    public List<SquareItem> getData() {
        // Returns the live list field itself, so the caller and the presenter's row lookups share
        // one list.
        return moments;
    }

    /**
     * Types 8, 9 and 10 select the matchmaker endpoints and every other type selects the circle
     * ones. For example, type 9 with "getAddLike" gives the Sm/matchmaker/addlike path, while type
     * 1 gives Sm/Circle/addlike.
     */
    public static String buildUrlForType(int type, String action) {
        boolean isTypeA = type == 8 || type == 9 || type == 10;
        return buildUrlByName(action, isTypeA);
    }

    /**
     * Maps an action name to a full URL. Both branches cover the same nine names. Most paths go
     * through InsetsMarginListener.buildUrl, but the circle branch takes play count and moment
     * deletion from ApiUrls.
     */
    public static String buildUrlByName(String name, boolean isModern) {
        // A switch on a null String throws NullPointerException, so null becomes an empty string
        // first and then reaches the final return.
        name = StringUtils.nullToEmpty(name);
        if (isModern) {
            switch (name) {
                case "getComentList":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/matchmaker/commentList");
                case "getPlayCount":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/matchmaker/playCount");
                case "getAddComment":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/matchmaker/addComment");
                case "getDynamicDetailFavourList":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "sm/matchmaker/likeList");
                case "getDynamicDetail":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "sm/matchmaker/detail");
                case "getAddLike":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/matchmaker/addlike");
                case "getDelComment":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/matchmaker/delComment");
                case "getIceboxComment":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "sm/matchmaker/changeFreezeStatus");
                case "getDelSquareMoment":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/matchmaker/delMoment");
            }
        } else {
            switch (name) {
                case "getComentList":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/commentList");
                case "getPlayCount":
                    return ApiUrls.getPlayCountUrl();
                case "getAddComment":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/addComment");
                case "getDynamicDetailFavourList":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "sm/circle/likeList");
                case "getDynamicDetail":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "sm/Circle/detailV1");
                case "getAddLike":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/addlike");
                case "getDelComment":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "Sm/Circle/delComment");
                case "getIceboxComment":
                    return InsetsMarginListener.buildUrl(new StringBuilder(), "sm/circle/changeFreezeStatus");
                case "getDelSquareMoment":
                    return ApiUrls.getDelSquareMomentUrl();
            }
        }

        // Returned for any name that neither switch matches, including null and the empty string.
        return "";
    }

    /**
     * Inside CommentNewActivity, the first image entry is turned into an audio id and played in
     * place, and the item is then marked expanded and its row refreshed. An item with no images
     * only gets a toast. In any other view the post is opened instead.
     */
    public final void playMoment(SquareItem item) {
        if (view instanceof CommentNewActivity) {
            if (!ListUtils.isEmpty(item.getImages())) {
                String name = ApiUrls.toAudioId(item.getImages().get(0));

                // play takes the clip (or stops it when it is the one playing), then it starts.
                ServerApi.audioPlayer().play(name, null);
                ServerApi.audioPlayer().startPlayback();
                // Expanded is set before the row refresh so that the redrawn row sees the new
                // flag.
                item.setExpanded(true);
                notifyItemChanged(item);
            } else {
                ToastHelper.show("播放错误！");
            }
        } else {
            view.onPostOpened(item);
        }
    }

    /**
     * Every response ends in view.onRefreshStarted. Only a response with an empty getM() and a
     * true result also changes the item: favorite is set to the opposite of isTop() and that row
     * is refreshed.
     */
    public final void addFavorite(final SquareItem momentItem) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("target_uid", momentItem.getTag());
        maps.put("moment_id", momentItem.getSummary());

        InsetsMarginListener.buildRequest(
                new StringBuilder(),
                "Sm/Circle/addFavorite",
                OkHttpUtils.post().tag(context),
                maps
        ).execute(new Callback<BaseModel<ResultBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                // Only a non-null exception reaches the view. The list and the item are left as
                // they were.
                if (e != null) {
                    view.onRefreshStarted();
                }
            }

            @Override
            public void onResponse(BaseModel<ResultBean> response) {
                final BaseModel<ResultBean> targetModel = response;
                MomentActionPresenter Current = MomentActionPresenter.this;
                if (!TextUtils.isEmpty(targetModel.getM())) {
                    Current.view.onRefreshStarted();

                } else {
                    if (targetModel.getP().isResult()) {
                        SquareItem item = momentItem;
                        item.getData().favorite = !item.isTop();
                        notifyItemChanged(item);
                        Current.view.onRefreshStarted();
                    } else {
                        Current.view.onRefreshStarted();
                    }
                }
            }
        });
    }

    /**
     * The endpoint follows the item's own isLocked() flag rather than fragmentType. On success the
     * item is removed and the view receives its former index.
     */
    public final void deleteMoment(final SquareItem item) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("moment_id", "" + item.getSummary());

        OkHttpUtils.post()
                .tag(context)
                .url(buildUrlByName("getDelSquareMoment", item.isLocked()))
                .params(maps)
                .build()
                .execute(new Callback<BaseModel<ResultBean>>() {
                    // Failures are dropped, so the item stays in the list.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseModel<ResultBean> targetModel) {
                        MomentActionPresenter Current = MomentActionPresenter.this;
                        if (!TextUtils.isEmpty(targetModel.getM())) {
                            ToastHelper.show("" + targetModel.getM());
                        } else {
                            if (targetModel.getP().isResult()) {
                                SquareItem momentItem = item;
                                // The index is read before remove because indexOf would return -1
                                // afterwards. For example, deleting the third row passes 2 to
                                // onPositionChanged.
                                int position = Current.moments.indexOf(momentItem);
                                Current.moments.remove(momentItem);
                                Current.view.onRefreshStarted();
                                Current.view.onPositionChanged(position);
                            }
                        }
                    }
                });
    }

    /**
     * Posts target_uid and moment_id to the likers endpoint. The reply goes to a
     * MomentRequestCallback built with this presenter and the item.
     */
    public final void loadLikers(final SquareItem item) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("target_uid", "" + item.getTag());
        maps.put("moment_id", item.getSummary());

        OkHttpUtils.post()
                .tag(context)
                .url(ApiUrls.getLikersUrl())
                .params(maps)
                .build()
                .execute(new MomentRequestCallback(this, item));
    }

    public final void showMoment(SquareItem item) {
        view.onPostOpened(item);
    }

    /**
     * Sends nothing while isPlaying() is true. Otherwise liked is set to true before the reply
     * arrives, and the reply goes to an ActionCallback built with the presenter and the item.
     */
    public final void addLike(final SquareItem item) {
        if (item.isPlaying()) {
            return;
        }

        item.getData().liked = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("target_uid", item.getTag());
        params.put("moment_id", item.getSummary());

        OkHttpUtils.post()
                .tag(context)
                .url(buildUrlByName("getAddLike", item.isLocked()))
                .params(params)
                .build()
                .execute(new ActionCallback(this, item));
    }

    /**
     * Requests the first page with count=10 and no page_info. The extras are stored and merged
     * after count, so a count supplied by the caller replaces the default.
     */
    public final void refresh(Map<String, String> extraParams) {
        this.extraParams = extraParams;
        Map<String, String> map = android.support.v4.media.ParamMapHelper.singleParam("count", "10");
        if (extraParams != null) {
            map.putAll(extraParams);
        }

        // The false argument reaches PageLoadCallback as its append flag. The null means no result
        // callback is attached.
        requestList(map, false, null);
    }

    /**
     * Does nothing until at least one moment is loaded. A non-empty moment_id is used as a
     * parameter name, and its value is getSource() of the item returned by
     * t2_2.fromEnd(this.moments, 1).
     */
    public final void loadMore(String moment_id) {
        if (this.moments != null && this.moments.size() > 0) {
            Map<String, String> maps = android.support.v4.media.ParamMapHelper.singleParam("count", "10");
            maps.put("page_info", StringUtils.nullToEmpty(this.pageInfo));
            if (!StringUtils.isNullOrEmpty(moment_id)) {
                maps.put(
                        moment_id,
                        StringUtils.nullToEmpty(((SquareItem) t2_2.fromEnd(this.moments, 1)).getSource())
                );
            }

            requestList(maps, true, null);
        }
    }

    /**
     * Builds the same paging request as loadMore but skips the non-empty list check. The extras
     * are merged last, so they can override both count and page_info.
     */
    public final void loadNextPage(Map<String, String> extraParams) {
        Map<String, String> map = android.support.v4.media.ParamMapHelper.singleParam("count", "10");
        map.put("page_info", StringUtils.nullToEmpty(this.pageInfo));
        if (extraParams != null) {
            map.putAll(extraParams);
        }

        requestList(map, true, null);
    }

    /**
     * An item not in the list gives index -1, which is passed to the view unchanged.
     */
    public final void notifyItemChanged(SquareItem item) {
        int index = moments.indexOf(item);
        view.onProgressChanged(index);
    }

    /**
     * The row is refreshed before the image check. Official items go to onNoticeShown with the
     * first image and the item URL. Other items go to onTitleChanged with the first image only. An
     * item with no images gets a toast.
     */
    public final void playVideo(SquareItem item) {
        notifyItemChanged(item);

        if (item.isOfficial()) {
            if (!ListUtils.isEmpty(item.getImages())) {
                view.onNoticeShown(item.getImages().get(0), item.getUrl());
            } else {
                ToastHelper.show("视频不存在，播放失败！");
            }
        } else {
            if (!ListUtils.isEmpty(item.getImages())) {
                view.onTitleChanged(item.getImages().get(0));
            } else {
                ToastHelper.show("视频不存在，播放失败！");
            }
        }
    }

    /**
     * The item is notified locally first. The play count is then posted with a NoOpCallback, so
     * neither success nor failure reaches the view.
     */
    public final void recordPlayCount(final SquareItem item) {
        item.notifyChanged();
        HashMap<String, String> params = new HashMap<>();
        params.put("moment_id", item.getSummary());

        OkHttpUtils.post()
                .tag(context)
                .url(buildUrlByName("getPlayCount", item.isLocked()))
                .params(params)
                .build()
                .execute(new NoOpCallback());
    }

    /**
     * Items that are not collected record a play and update the list at position with their
     * images. For collected items, when view.isLoadingMore() is true, followed or hot items update
     * the list and the rest go to onPostCommented. When it is false, the moment is opened.
     */
    public final void onItemClick(SquareItem item, int position) {
        if (!item.isCollected()) {
            recordPlayCount(item);
            view.onListUpdated(position, item.getImages());
        } else {
            if (view.isLoadingMore()) {
                if (item.isFollowed()) {
                    view.onListUpdated(position, item.getImages());
                } else if (item.isHot()) {
                    view.onListUpdated(position, item.getImages());
                } else {
                    view.onPostCommented(item);
                }
            } else {
                showMoment(item);
            }
        }
    }

    @Override
    public final void observerMessage(Object message) {
        //对接收到的消息处理
        final AudioPlayInfo data = (AudioPlayInfo) message;
        // Receives playback updates once registerObserverByType has registered this presenter. The
        // message must be an AudioPlayInfo, or the cast above throws.
        if (moments == null || moments.size() == 0) {
            return;
        }

        int count = moments.size();
        // The loop has no early exit, so every moment whose audio id equals data.url is updated,
        // not just the first.
        for (int i = 0; i < count; i++) {
            // Type 2 is audio here. An audio item with no images is skipped.
            if (moments.get(i).getDynamicType() == 2 && !ListUtils.isEmpty(moments.get(i).getImages())) {//如果是当前音频
                if (StringUtils.nullToEmpty(ApiUrls.toAudioId(moments.get(i).getImages().get(0))).equals(data.url)) {
                    // State 3 marks the item playing, states 4, 5 and 8 mark it not playing, and
                    // state 9 only shows a toast. Any other state changes nothing.
                    switch (data.state) {
                        case 9:
                            ToastHelper.show("播放失败");
                            break;
                        case 3:
                            EDLog.e("开始播放");
                            moments.get(i).getData().playing = true;
                            notifyItemChanged(moments.get(i));
                            break;
                        case 4:
                        case 5:
                        case 8:
                            EDLog.e("播放完成");
                            moments.get(i).getData().playing = false;
                            notifyItemChanged(moments.get(i));
                            break;
                    }

                }
            }
            // This check runs for every item as well as the direct audio check. A type 5 item
            // wrapping a type 2 copy is matched through the copy's first image. The copy's
            // expanded flag changes rather than playing, and the row that is refreshed is the
            // outer item's.
            if (moments.get(i).getDynamicType() == 5 && moments.get(i).copy() != null && moments.get(i).copy().getDynamicType() == 2) {//如果是转发音频
                if (StringUtils.nullToEmpty(ApiUrls.toAudioId(moments.get(i).copy().getImages().get(0))).equals(data.url)) {
                    switch (data.state) {
                        case 9:
                            ToastHelper.show("播放失败");
                            break;
                        case 3:
                            EDLog.e("开始播放");
                            moments.get(i).copy().setExpanded(true);
                            notifyItemChanged(moments.get(i));
                            break;
                        case 4:
                        case 5:
                        case 8:
                            EDLog.e("播放完成");
                            moments.get(i).copy().setExpanded(false);
                            notifyItemChanged(moments.get(i));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Unlike deleteMoment, success here is read from getC() == 200 rather than the result flag.
     * After removal the former index goes to onPositionChanged, and errors are ignored.
     */
    public final void releaseMoment(final SquareItem item) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("moment_id", "" + item.getSummary());

        InsetsMarginListener.buildRequest(
                new StringBuilder(),
                "Sm/circle/release",
                OkHttpUtils.post().tag(context),
                maps
        ).execute(new Callback<BaseModel<ResultBean>>() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(BaseModel<ResultBean> response) {
                final BaseModel<ResultBean> targetModel = response;
                if (!TextUtils.isEmpty(targetModel.getM())) {
                    view.onRefreshStarted();
                } else {
                    if (targetModel.getC() == 200) {
                        int position = moments.indexOf(item);
                        moments.remove(item);
                        view.onPositionChanged(position);
                    }
                }
            }
        });
    }

    /**
     * Throws RuntimeException while fragmentType is still -1. Otherwise the URL is read from
     * view.getKeyword() at call time, and PageLoadCallback receives isHistory as its append flag.
     * actionCallback may be null, which is what the paging methods pass.
     */
    public final void requestList(Map<String, String> map,
                                  boolean isHistory,
                                  ItemActionCallback actionCallback) {
        if (this.fragmentType == -1) {
            throw new RuntimeException("Presenter not configured type");
        } else {
            this.requestUrl = this.view.getKeyword();
            OkHttpUtils.post()
                    .tag(context)
                    .url(this.requestUrl)
                    .params(map)
                    .build()
                    .execute(new PageLoadCallback(
                            this, actionCallback, isHistory
                    ));
        }
    }

    /**
     * Sends moment_id and exposure, with nulls sent as empty strings. Both response branches and
     * any non-null error end in view.onRefreshStarted, so the view only learns that the request
     * finished.
     */
    public final void payExposure(String momentId, String times) {
        HashMap<String, String> params = new HashMap<>();
        params.put("moment_id", StringUtils.nullToEmpty(momentId));
        params.put("exposure", StringUtils.nullToEmpty(times));

        InsetsMarginListener.buildRequest(
                new StringBuilder(),
                "Sm/matchmaker/payExposure",
                OkHttpUtils.post().tag(context),
                params
        ).execute(new Callback<BaseModel<String>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (e != null) {
                    view.onRefreshStarted();
                }
            }

            @Override
            public void onResponse(BaseModel<String> response) {
                BaseModel<String> targetModel = response;
                if (!TextUtils.isEmpty(targetModel.getM())) {
                    view.onRefreshStarted();
                } else {
                    view.onRefreshStarted();
                }
            }
        });
    }

    /**
     * Posts type 5 and the moment id to the share endpoint. The reply goes to a ShareInfoCallback
     * holding the presenter and the item.
     */
    public final void reportMoment(final SquareItem item) {
        OkHttpUtils.post()
                .tag(context)
                .url(ApiUrls.getShareUrl())
                .addParams("type", "5")
                .addParams("moment_id", StringUtils.nullToEmpty(item.getSummary()))
                .build()
                .execute(new ShareInfoCallback(this, item));
    }

    /**
     * A null or empty id sends nothing. frozen is unboxed for the freeze flag, so a null Boolean
     * throws; true sends 1 and false sends 0. The endpoint follows fragmentType through
     * buildUrlForType, not the item.
     */
    public final void setFrozen(String momentId, final Boolean frozen) {
        if (StringUtils.isNullOrEmpty(momentId)) {
            return;
        }

        PostFormBuilder builder = OkHttpUtils.post().tag(this.context)
                .url(buildUrlForType(fragmentType, "getIceboxComment"))
                .addParams("freeze", frozen ? "1" : "0");
        android.support.v4.media.RequestCallHelper
                .addParamAndBuild(momentId, builder, "moment_id")
                .execute(new Callback<BaseModel<ResultBean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (e != null) {
                            MomentActionPresenter.this.view.onRefreshStarted();
                        }
                    }

                    @Override
                    public void onResponse(BaseModel<ResultBean> response) {
                        BaseModel<ResultBean> targetModel = response;
                        // Both a 200 code and a true result are required. The frozen flag of the
                        // first list item is then flipped, and the whole list is handed to
                        // onPostsLoaded.
                        if (targetModel.c == 200
                                && targetModel.getP().isResult()
                        ) {
                            List<SquareItem> list = MomentActionPresenter.this.moments;
                            if (!ListUtils.isEmpty(list)) {
                                SquareItem item = list.get(0);
                                DynamicDataWrapper data = item.getData();
                                data.frozen = !data.frozen;

                                MomentActionPresenter.this.view.onPostsLoaded(list);
                            }
                        }
                    }
                });
    }

    /**
     * The top parameter comes from isHidden(): a hidden item sends 0, any other item sends 1.
     * shouldTop decides the local flag instead. On a non-null error, top is set to !shouldTop and
     * the view refreshes.
     */
    public final void setTop(final SquareItem item, final boolean shouldTop) {
        android.support.v4.media.BaseUrlHelper
                .withBaseUrl(new StringBuilder(), "sm/Circle/setSelfTopMoment", OkHttpUtils.post().tag(this.context))
                .addParams("moment_id", item.getSummary())
                .addParams("top", item.isHidden() ? "0" : "1")
                .build()
                .execute(new Callback<BaseModel<ResultBean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (e != null) {
                            item.getData().top = !shouldTop;
                            MomentActionPresenter.this.view.onRefreshStarted();
                        }
                    }

                    @Override
                    public void onResponse(BaseModel<ResultBean> response) {
                        MomentActionPresenter Current = MomentActionPresenter.this;
                        BaseModel<ResultBean> targetModel = response;
                        if (targetModel.getC() == 200) {
                            if (StringUtils.isNullOrEmpty(targetModel.getM())) {
                                item.getData().top = shouldTop;
                                // Clears top on every other item whose isHidden() is true, but
                                // keeps only the last such index. For example, with the item at
                                // index 2 and only index 0 hidden, row 0 is refreshed and then row
                                // 2.
                                int index = -1;
                                int count = Current.moments.size();

                                for (int i = 0; i < count; i++) {
                                    if (Current.moments.get(i).isHidden() && Current.moments.get(i) != item) {
                                        Current.moments.get(i).getData().top = false;
                                        index = i;
                                    }
                                }

                                if (index != -1) {
                                    Current.view.onProgressChanged(index);
                                }

                                Current.view.onProgressChanged(Current.moments.indexOf(item));
                            } else {
                                // A 200 reply with a non-empty getM() leaves every top flag
                                // unchanged.
                                Current.view.onRefreshStarted();
                            }
                        } else {
                            Current.view.onRefreshStarted();
                        }
                    }
                });
    }

    /**
     * Types 1, 2 and 3 register this presenter with the message center, type 1 with true and types
     * 2 and 3 with false. For any other type nothing is registered here, so observerMessage gets
     * no updates through this call.
     */
    public final void registerObserverByType(int fragmentType) {
        if (fragmentType == 1) {
            //注册消息中心，监听数据
            ServerApi.messageCenter().registerObserver(this, true);

        } else if (fragmentType == 2) {
            //注册消息中心，监听数据
            ServerApi.messageCenter().registerObserver(this, false);

        } else if (fragmentType == 3) {
            //注册消息中心，监听数据
            ServerApi.messageCenter().registerObserver(this, false);

        }
    }

}
