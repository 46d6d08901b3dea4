/*
 * Shows a paged feed of moments in a pull-to-refresh list and keeps the rows in squareList, the
 * same list object the adapter displays. fragmentType picks the request. -1 posts to the circle
 * endpoint with a numeric "start" cursor. Any other value posts to the moment-list URL with a
 * "release_time" cursor, and type 2 loads banners before the first page so a banner row can be
 * inserted. loadMoments sends a page request; its callback runs fillSquareList, which joins each
 * moment with the response's user, like, display, favorite and topic lists and then appends or
 * replaces rows. A broadcast receiver registered in onViewCreated reloads the first page.
 * onActivityResult replaces a row edited elsewhere or reloads after a video post, and badge
 * updates go through ServerApi.
 */
package com.obmetra.paradise.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.bean.system.BannerBean;
import com.obmetra.paradise.enu.FragmentENU;
import com.obmetra.paradise.ui.fragment.dynamic.SquareListFragment;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.ApiUrls;
import ui.fragment.BaseFragment;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.server.ServerApi;
import app.square.item.MomentDetail;
import logging.ErrorLogger;
import okhttp3.Call;
import app.dynamic.send.VideoSendLauncher;
import square.SquareAdapter;
import app.dynamic.release.MomentListBuilder;

public class SquareFragment extends BaseFragment {
    /**
     * Handles video posting results; it is created only for fragment type 2 and is null for other
     * types.
     */
    public VideoSendLauncher helper;
    public View rootView;
    public RecyclerView recyclerView;
    public SquareAdapter adapter;
    public PullLoadMoreRecyclerView pullLoadMoreView;

    /**
     * Backing list that is also assigned to adapter.items, so changes here show after
     * notifyDataSetChanged. It survives view destruction and is created only when null.
     */
    public List<SquareListBean> squareList;
    /**
     * Cursor returned with the last page; load-more sends it as "start" when fragmentType is -1.
     */
    public int nextStart;
    /**
     * Number of moments in the most recent page. fillSquareList loops over exactly this many
     * items, and 0 stops load-more.
     */
    public int itemCount;

    /**
     * True until a page response arrives. onViewCreated sets it again so a visible fragment
     * reloads once.
     */
    public boolean needRefresh = true;
    /**
     * Banners from loadBanners, inserted as a row on the first page for type 2; a non-200 reply
     * keeps the earlier value.
     */
    public List<BannerBean> bannerList;

    public SquareRefreshReceiver refreshReceiver;

    public ViewStub emptyStub;

    /**
     * Context captured in onAttach and used to register and unregister the refresh receiver.
     */
    public Context context;
    
    @FragmentENU.FragmentType
    public final int fragmentType;

    public SquareFragment() {
        // The no-argument constructor fixes the type at -1, so this instance uses the circle
        // endpoint and "start" cursor.
        this.fragmentType = -1;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView clears rootView, so views are rebuilt on each view creation while the list
        // and adapter are reused when they already exist.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_circle_square, null);
            pullLoadMoreView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.recycler_square);
            emptyStub = (ViewStub) rootView.findViewById(R.id.vs_circle);
            recyclerView = pullLoadMoreView.getRecyclerView();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (squareList == null) {
                squareList = new ArrayList<>();
            }
            if (adapter == null) {
                adapter = new SquareAdapter(getContext());
            }
            // The adapter keeps a reference to the RecyclerView; onDestroyView clears it again.
            adapter.recyclerView = pullLoadMoreView.getRecyclerView();
            adapter.displayMode = 2;
            pullLoadMoreView.setAdapter(adapter);
            pullLoadMoreView.setOnPullLoadMoreListener(new SquareLoadListener(this));
            adapter.itemActionListener = new SquareItemActionListener(this);
            // Type 2 chains banners first, and loadBanners always goes on to loadMoments, so both
            // paths end by loading the first page.
            if (fragmentType == 2) {
                helper = new VideoSendLauncher(this);
                loadBanners();
            } else {
                loadMoments(null);
            }
        }
        return rootView;
    }

    public void loadBanners() {
        HashMap<String, String> params = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post();
        // Banners are fetched before moments because fillSquareList inserts the banner row only
        // while the first page is being filled.
        InsetsMarginListener.buildPostCall(new StringBuilder(), "Sm/Banner/getMomentBanner", builder, params).execute(new Callback<BaseModel<List<BannerBean>>>() {
            @Override
            public void onError(Call call, Exception e) {
                // The moment load depends on a non-null exception; with a null exception nothing
                // further is requested.
                if (e != null) {
                    loadMoments(null);
                }
            }

            @Override
            public void onResponse(BaseModel<List<BannerBean>> o) {
                BaseModel response = (BaseModel) o;
                if (response.c == 200) {
                    bannerList = (List<BannerBean>) response.getP();
                }
                loadMoments(null);
            }
        });
    }

    public void loadMoments(@Nullable final String start) {
        String url;
        HashMap<String, String> params;
        // The two feeds differ in endpoint and cursor key. For example, with start "40", type -1
        // sends start=40, while other types send release_time=40. Both send count=20, and a null
        // or empty start requests the first page.
        if (fragmentType == -1) {
            url = InsetsMarginListener.appendBaseUrl(new StringBuilder(), "Sm/Circle/listV1");
            params = new HashMap<>();
            params.put("count", "20");
            if (!TextUtils.isEmpty(start)) {
                params.put("start", start + "");
            }
        } else {
            url = ApiUrls.getMomentListUrl();
            params = new HashMap<>();
            params.put("count", "20");
            if (!TextUtils.isEmpty(start)) {
                params.put("release_time", start);
            }
        }
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new Callback<BaseModel<CircleSquareBean>>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // The view may be destroyed before the reply arrives, so the loading
                        // indicator is stopped only when it still exists.
                        if (null != pullLoadMoreView) {
                            pullLoadMoreView.setPullLoadMoreCompleted();
                        }
                        // The badge update is posted on failure as well, so the badge state is
                        // refreshed whether or not the page loaded.
                        if (fragmentType != 2) {
                            SquareListFragment.BadgeConfigModel model = new SquareListFragment.BadgeConfigModel();
                            model.type = 2;
                            ServerApi.getInstance().notifyChanged(model);
                        }
                    }

                    @Override
                    public void onResponse(BaseModel<CircleSquareBean> o) {
                        BaseModel response = (BaseModel) o;
                        // Any response clears the flag, even one without a payload, so a later
                        // visibility change does not reload.
                        needRefresh = false;
                        if (null != pullLoadMoreView) {
                            pullLoadMoreView.setPullLoadMoreCompleted();
                        }

                        if (response.getP() == null) {
                            return;
                        }
                        // The cells are built from the payload before the rows are copied out of
                        // it.
                        new MomentListBuilder().buildCells(MomentDetail.class, (CircleSquareBean) (response.getP()));
                        if (((CircleSquareBean) (response.getP())).getMoment_list() != null) {
                            itemCount = ((CircleSquareBean) (response.getP())).getMoment_list().size();
                            // An empty cursor means a first page: the list is cleared and the
                            // adapter refreshed before the new rows are added. A cursor means the
                            // rows are appended.
                            if (TextUtils.isEmpty(start)) {
                                squareList.clear();
                                adapter.items = squareList;
                                adapter.notifyDataSetChanged();
                                fillSquareList(SquareFragment.this, response);
                            } else {
                                fillSquareList(SquareFragment.this, response);
                            }

                            if (emptyStub != null) {
                                // The empty view appears only for a first page with zero moments;
                                // an empty later page keeps the existing rows visible.
                                if (!TextUtils.isEmpty(start) || itemCount > 0) {
                                    emptyStub.setVisibility(View.GONE);
                                } else {
                                    emptyStub.setVisibility(View.VISIBLE);
                                }
                            }

                            if (fragmentType != 2) {
                                SquareListFragment.BadgeConfigModel model = new SquareListFragment.BadgeConfigModel();
                                model.type = 2;
                                ServerApi.getInstance().notifyChanged(model);
                            }
                        }
                    }

                });
    }

    /**
     * Copies the current payload into squareList. It needs fragment.itemCount already set to the
     * size of this page's moment_list, because it loops over that count. A count of 0 shows a
     * toast and leaves the list untouched.
     */
    public static void fillSquareList(SquareFragment fragment, BaseModel response) {
        if (fragment.itemCount > 0) {
            List<CircleSquareBean.MomentListBean> moment_list = ((CircleSquareBean) response.getP()).getMoment_list();
            List<String> like_list = ((CircleSquareBean) response.getP()).getLike();
            List<CircleSquareBean.UserBean> user_list = ((CircleSquareBean) response.getP()).getUser();
            List<String> display_list = ((CircleSquareBean) response.getP()).getDisplay();
            List<String> favorite_list = ((CircleSquareBean) response.getP()).getFavorite();

            // Remembered for the next load-more; every row of this page also stores the same
            // cursor.
            fragment.nextStart = ((CircleSquareBean) response.getP()).getStart();
            for (int i = 0; i < fragment.itemCount; i++) {
                SquareListBean item = new SquareListBean();
                item.setMoment_id(moment_list.get(i).getMoment_id());
                item.setUser_id(moment_list.get(i).getUser_id());
                item.setContent(moment_list.get(i).getContent());
                item.setType(moment_list.get(i).getType());
                item.setMoney(moment_list.get(i).getMoney());
                item.setIs_red(moment_list.get(i).getIs_red());
                item.setRelease_time(moment_list.get(i).getRelease_time());
                item.setComment_count(moment_list.get(i).getComment_count());
                item.setLike_count(moment_list.get(i).getLike_count());
                item.setPay_count(moment_list.get(i).getPay_count());
                item.setPlay_count(moment_list.get(i).getPlay_count());
                item.setFine(moment_list.get(i).getFine());
                item.setTop(moment_list.get(i).getTop());
                item.setMedia(moment_list.get(i).getMedia());
                item.setStart(((CircleSquareBean) response.getP()).getStart());
                item.setComment_type(moment_list.get(i).getComment_type());
                item.setComment_content(moment_list.get(i).getComment_content());
                item.setRecommend(moment_list.get(i).getRecommend());
                item.setIs_anonymous(moment_list.get(i).getIs_anonymous());
                item.setTopic_id(moment_list.get(i).getTopic_id());
                item.setVideo_cover(moment_list.get(i).getVideo_cover());
                item.setLength(moment_list.get(i).getLength());

                // Every user is compared against three ids of the moment: author, commenter and
                // comment target. For example, if user U7 both wrote the moment and commented on
                // it, one pass fills the author and comment fields from U7. Ids with no matching
                // user leave those fields unset.
                for (int j = 0; j < user_list.size(); j++) {
                    if (moment_list.get(i).getUser_id().equals(user_list.get(j).getUser_id())) {
                        item.setAvatar(user_list.get(j).getAvatar());
                        item.setNickname(user_list.get(j).getNickname());
                        item.setTitle_list(user_list.get(j).getTitle_list());
                    }
                    // The commenter and target fields are matched only when the moment has those
                    // ids, so moments without a comment skip this.
                    if (!TextUtils.isEmpty(moment_list.get(i).getComment_user_id())
                            && moment_list.get(i).getComment_user_id().equals(user_list.get(j).getUser_id())) {
                        item.setComment_avatar(user_list.get(j).getAvatar());
                        item.setComment_nickname(user_list.get(j).getNickname());
                        item.setComment_user_id(user_list.get(j).getUser_id());
                    }
                    if (!TextUtils.isEmpty(moment_list.get(i).getComment_target_uid())
                            && moment_list.get(i).getComment_target_uid().equals(user_list.get(j).getUser_id())) {
                        item.setComment_target_nickname(user_list.get(j).getNickname());
                        item.setComment_target_avatar(user_list.get(j).getAvatar());
                        item.setComment_target_uid(user_list.get(j).getUser_id());
                    }
                }
                // like, display and favorite hold moment ids; a moment found in one of them gets
                // the matching flag set to true.
                if (like_list.contains(moment_list.get(i).getMoment_id())) {
                    item.setIs_like(true);
                }
                if (display_list.contains(moment_list.get(i).getMoment_id())) {
                    item.setIs_display(true);
                }
                if (favorite_list.contains(moment_list.get(i).getMoment_id())) {
                    item.setIs_favorite(true);
                }
                //设置话题
                List<CircleSquareBean.TopicListBean> topicListBeen = ((CircleSquareBean) response.getP()).getTopic_list();
                // The page's whole topic list is attached to every row of that page, not only to
                // related moments.
                if (topicListBeen != null && topicListBeen.size() > 0) {
                    item.setTopicList(topicListBeen);
                }

                if (fragment.squareList != null) {
                    fragment.squareList.add(item);
                    // squareList size 2 at i == 1 happens only when the list was empty before this
                    // page, so the banner row is added only once, after the second moment of a
                    // first page. For example, a first page of 20 moments with banners gives 21
                    // rows: two moments, the banner row, then 18 moments.
                    if (i == 1 && fragment.squareList.size() == 2 && fragment.fragmentType == 2 && fragment.bannerList != null && fragment.bannerList.size() > 0) {
                        SquareListBean bannerBean = new SquareListBean();
                        // The banner row carries only this fixed type string; the banner content
                        // is passed to the adapter separately.
                        bannerBean.setType("0x00001010101");
                        fragment.squareList.add(bannerBean);
                        SquareAdapter adapter = fragment.adapter;
                        List<BannerBean> banners = fragment.bannerList;
                        if (banners == null) {
                            ErrorLogger.log(SquareAdapter.class, "bannerBeenlist cannot null");
                        } else {
                            adapter.banners = banners;
                            // The adapter gets the banner objects plus a new list of their image
                            // values, in the same order.
                            adapter.bannerPages = new ArrayList<>();
                            for (BannerBean banner : banners) {
                                adapter.bannerPages.add(banner.getImage());
                            }
                        }
                    }
                }
            }
            if (fragment.squareList != null) {
                fragment.adapter.items = fragment.squareList;
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            // A page with zero items shows a toast instead of changing the list.
            com.google.android.gms.common.internal.ToastHelper.show("没有更多了");
        }
    }

    /**
     * Clears the rows only when there are rows to clear and an adapter to refresh.
     */
    public void resetList() {
        if (squareList != null && squareList.size() > 0 && adapter != null) {
            squareList.clear();
            adapter.items = squareList;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the parcelable returned by the comment screen in place of the row at
     * "position_comment". A missing extra gives -1, and that value or any out-of-range position is
     * ignored. For example, position 3 with five rows replaces the fourth row.
     */
    public void handleCommentResult(int resultCode, @Nullable Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position_comment", -1);
            SquareListBean commentBean = (SquareListBean) data.getParcelableExtra("squar_list_bean_name");

            if (squareList != null && squareList.size() > position && position >= 0) {
                squareList.remove(position);
                if (squareList != null) {
                    squareList.add(position, commentBean);
                    adapter.items = squareList;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Type -1 only applies comment results. Other types first let the video helper see the
        // result, then reload from the first page after a successful post, and still apply any
        // comment result.
        if (fragmentType == -1) {
            handleCommentResult(resultCode, data);
        } else {
            if (helper != null) {
                helper.onActivityResult(requestCode, resultCode, data);
            }
            if (requestCode == VideoSendLauncher.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                resetList();
                loadMoments(null);
            }
            handleCommentResult(resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // onDestroyView normally unregisters and clears the receiver already, so this acts only if
        // that did not happen. unregisterReceiver throws for a receiver that is not registered,
        // and the empty catch absorbs that.
        if (refreshReceiver != null) {
            try {
                context.unregisterReceiver(refreshReceiver);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops every view reference while keeping squareList and the adapter for the next view.
        // The adapter is detached from the RecyclerView before that field is cleared, so this
        // order matters.
        emptyStub = null;
        recyclerView.setAdapter(null);
        pullLoadMoreView.setOnPullLoadMoreListener(null);
        adapter.itemActionListener = null;
        recyclerView = null;
        pullLoadMoreView = null;
        rootView = null;
        try {
            // The receiver is unregistered and nulled here so onViewCreated registers a fresh one
            // when the view returns.
            context.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
        }
        refreshReceiver = null;
        adapter.recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view needs data again, so the next visible hint reloads the first page.
        needRefresh = true;
        // The receiver is registered only when none exists; a registration failure is swallowed
        // and leaves it unregistered but non-null.
        if (refreshReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("refrensh_square_date");
            refreshReceiver = new SquareRefreshReceiver();
            try {
                context.registerReceiver(refreshReceiver, filter);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible (any type but 2), the stored circle notification flag
        // is cleared and a badge update of type 1 is posted.
        if (getUserVisibleHint() && getActivity() != null && fragmentType != 2) {
            SpUtils.newInstance(getActivity(), "CUSTOMNOTIFY_FILENAME").putBoolean("sp_customnotify_square_circle", false);
            SquareListFragment.BadgeConfigModel model = new SquareListFragment.BadgeConfigModel();
            model.type = 1;
            ServerApi.getInstance().notifyChanged(model);
        }
        // The first page reloads on visibility only until a response clears needRefresh. This can
        // repeat a request already started from onCreateView.
        if (getUserVisibleHint() && needRefresh) {
            loadMoments(null);
        }
    }

    /**
     * Reloads the first page whenever a broadcast with action "refrensh_square_date" arrives while
     * the view exists.
     */
    public final class SquareRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMoments(null);
        }
    }
}
