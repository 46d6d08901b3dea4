/*
 * Shows one moment and, below it, the paged list of users who liked it. The moment comes first
 * from the detail_dynamic_bean extra and is replaced by the server's copy once sm/Circle/detailV1
 * answers. The likes come from Sm/moment/getLikeList in pages of 20, each later page keyed by a
 * like_id taken from the loaded list. initView must run before beforeViewInit and afterViewInit,
 * since they use the recycler, adapter, momentId and moment it sets. The two loads then run
 * independently, and each pushes its result into the shared LikeDynamicAdapter.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.media3.exoplayer.t2_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.dynamic.DetailDynamicBean;
import com.obmetra.paradise.bean.dynamic.DynamicDetailBean;
import com.obmetra.paradise.bean.dynamic.DynamicListBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.VideoFrameLoader;
import com.obmetra.paradise.utils.StatusBarUtils;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import square.LikeDynamicAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends BaseActivity {
    public PullLoadMoreRecyclerView likeRecycler;

    public LikeDynamicAdapter adapter;

    /**
     * Default for deletePosition; initView overwrites it with the delete_position extra, or -1
     * when that extra is absent.
     */
    public static final int NO_POSITION = 0;
    public DynamicListBean.MomentListBean moment;      //  动态

    /**
     * Holds only the most recent non-empty page; the accumulated list lives in adapter.userList.
     */
    public List<DetailDynamicBean.UserBean> likeUsers; //  点赞列表

    public String targetUid;                           //  动态作者Id
    public String momentId;                            //  动态id
    public int deletePosition = NO_POSITION;           //  动态所在列表position
    public String detailColor;                         //  动态颜色


    @Override
    public final void setupTitleBar(ToolbarHolder holder) {
        detailColor = getIntent().getStringExtra("detail_color");
        holder.setVisibilities(true, true, false, true, false, true);
        holder.titleText.setTextColor(Color.WHITE);
        holder.setTitle("详情");
        // detail_color must be a string Color.parseColor accepts, such as #RRGGBB; a missing or
        // malformed extra makes it throw here and again for the status bar.
        holder.bannerLayout.setBackgroundColor(Color.parseColor(detailColor));
        holder.leftIcon.setImageResource(R.drawable.white_back);
        holder.setRightIconRes(R.drawable.title_point_white);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor(detailColor));
    }

    @Override
    public final void afterViewInit() {
        // With no moment_id extra the id is taken from the parcelled moment, which then must not
        // be null; the "" + prefix turns a null id string into the text null rather than throwing.
        if (TextUtils.isEmpty(momentId)) {
            loadMomentDetail("" + moment.getMoment_id(), targetUid);
            loadLikeList("", moment.getMoment_id());
        } else {
            loadMomentDetail("" + momentId, targetUid);
            loadLikeList("", momentId);
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_detail_dynamic, null);
    }


    @Override
    public final void beforeViewInit() {
        // Relies on initView having already created likeRecycler and adapter.
        likeRecycler.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // A refresh empties the accumulated likes first and reloads from the first page,
                // passing an empty lastId so no like_id is sent.
                if (adapter != null && adapter.userList != null) {
                    adapter.userList.clear();
                    adapter.notifyDataSetChanged();
                }
                if (TextUtils.isEmpty(momentId)) {
                    loadLikeList("", moment.getMoment_id());
                } else {
                    loadLikeList("", momentId);
                }
            }

            @Override
            public void onLoadMore() {
                // With no likes loaded there is no like_id to page from, so the footer spinner is
                // just stopped.
                if (adapter.userList == null || adapter.userList.isEmpty()) {
                    likeRecycler.setPullLoadMoreCompleted();
                    return;
                }
                if (TextUtils.isEmpty(momentId)) {
                    // The like_id of the entry t2_2.fromEnd returns for offset 1 becomes the
                    // like_id cursor of the next request.
                    loadLikeList(((DetailDynamicBean.UserBean) t2_2.fromEnd(adapter.userList, 1)).getLike_id(), moment.getMoment_id());
                } else {
                    loadLikeList(((DetailDynamicBean.UserBean) t2_2.fromEnd(adapter.userList, 1)).getLike_id(), momentId);
                }
            }
        });
        adapter.actionListener = new DetailActivityListener(this);
    }

    /**
     * 加载点赞数据
     *
     * @param lastId 已加载的最后一条点赞记录的like_id
     */
    public final void loadLikeList(String lastId, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("target_uid", "" + targetUid);
        params.put("moment_id", "" + id);
        // The first page omits like_id entirely; later pages send the cursor. Example: after a
        // first page of 20, onLoadMore sends count 20 plus the like_id taken from that page.
        if (!TextUtils.isEmpty(lastId)) {
            params.put("like_id", lastId);
        }
        params.put("count", "20");
        OkHttpUtils.post()
                .url(ApiUrls.apiHost + "Sm/moment/getLikeList")
                .params(params)
                .build()
                .execute(new Callback<BaseModel<DetailDynamicBean>>() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        dismissLoading();
                        //设置底部刷新完成
                        likeRecycler.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onResponse(BaseModel<DetailDynamicBean> response) {
                        BaseModel bean = (BaseModel) response;
                        dismissLoading();
                        //设置底部刷新完成
                        likeRecycler.setPullLoadMoreCompleted();
                        if (bean.getC() == 200) {
                            // The payload carries two parallel lists: like supplies each like_id,
                            // and user supplies avatar, nickname and user_id at the same index, so
                            // user must have at least as many entries as like.
                            int size = ((DetailDynamicBean) bean.getP()).getLike().size();
                            // An empty page leaves the adapter untouched, so paging past the last
                            // like only stops the footer.
                            if (size != 0) {
                                likeUsers = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    DetailDynamicBean.UserBean userBean = new DetailDynamicBean.UserBean();
                                    userBean.setAvatar(((DetailDynamicBean.UserBean) ((DetailDynamicBean) bean.getP()).getUser().get(i)).getAvatar());
                                    userBean.setLike_id(((DetailDynamicBean.LikeBean) ((DetailDynamicBean) bean.getP()).getLike().get(i)).getLike_id());
                                    userBean.setNickname(((DetailDynamicBean.UserBean) ((DetailDynamicBean) bean.getP()).getUser().get(i)).getNickname());
                                    userBean.setUser_id(((DetailDynamicBean.UserBean) ((DetailDynamicBean) bean.getP()).getUser().get(i)).getUser_id());
                                    likeUsers.add(userBean);
                                }
                                // Later pages append to the existing list; the first non-empty
                                // page becomes the adapter's list object itself.
                                List<DetailDynamicBean.UserBean> userList = adapter.userList;
                                if (userList != null) {
                                    userList.addAll(likeUsers);
                                } else {
                                    adapter.userList = likeUsers;
                                }
                                adapter.notifyDataSetChanged();
                            }
                            likeRecycler.setPullLoadMoreCompleted();
                            // Only a 200 reply clears the pull-to-refresh indicator here; errors
                            // and other codes only call setPullLoadMoreCompleted.
                            likeRecycler.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 获取动态详情
     *
     * @param id 动态id
     */
    public final void loadMomentDetail(String id, String targetId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("moment_id", "" + id);
        params.put("target_uid", "" + targetId);
        OkHttpUtils.post()
                .url(ApiUrls.apiHost + "sm/Circle/detailV1")
                .params(params)
                .build()
                .execute(new Callback<BaseModel<DynamicDetailBean>>() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(BaseModel<DynamicDetailBean> response) {
                        BaseModel bean = (BaseModel) response;
                        dismissLoading();
                        // Without a moment in the payload, the parcelled moment, if any, stays in
                        // place.
                        if (bean.getP() == null || ((DynamicDetailBean) bean.getP()).getMoment() == null) {
                            return;
                        }
                        // A fresh bean replaces moment, so later reads of moment.getMoment_id,
                        // such as the delete request and refreshes without momentId, use the
                        // server's id; only the fields set below are copied from the reply.
                        moment = new DynamicListBean.MomentListBean();
                        moment.setContent(((DynamicDetailBean) bean.getP()).getMoment().getContent());
                        moment.setComment_count(((DynamicDetailBean) bean.getP()).getMoment().getComment_count());
                        moment.setCreate_time(((DynamicDetailBean) bean.getP()).getMoment().getCreate_time());
                        moment.setIs_red(((DynamicDetailBean) bean.getP()).getMoment().getIs_red());
                        moment.setMedia(((DynamicDetailBean) bean.getP()).getMoment().getMedia());
                        moment.setLike_count(((DynamicDetailBean) bean.getP()).getMoment().getLike_count());
                        moment.setMoney(((DynamicDetailBean) bean.getP()).getMoment().getMoney());
                        moment.setPay_count(((DynamicDetailBean) bean.getP()).getMoment().getPay_count());
                        moment.setPlay_count(((DynamicDetailBean) bean.getP()).getMoment().getPlay_count());
                        moment.setMoment_id(((DynamicDetailBean) bean.getP()).getMoment().getMoment_id());
                        moment.setType(((DynamicDetailBean) bean.getP()).getMoment().getType());
                        adapter.moment = moment;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initView(View view) {
        likeRecycler = (PullLoadMoreRecyclerView) findViewById(R.id.like_recycler);
        // May be null when the opener passes only moment_id; adapter.moment is then left unset
        // until loadMomentDetail supplies one.
        moment = getIntent().getParcelableExtra("detail_dynamic_bean");
        targetUid = getIntent().getStringExtra("target_uid");
        //布局管理器
        likeRecycler.getRecyclerView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //适配器
        adapter = new LikeDynamicAdapter();
        adapter.context = this;
        adapter.imageLoader = new VideoFrameLoader();
        if (moment != null) {
            adapter.moment = moment;
        }
        likeRecycler.setFooterViewText("加载更多");
        likeRecycler.setPullRefreshEnable(true);
        //设置底部距离颜色
        likeRecycler.setFooterViewBackgroundColor(R.color.eaeaea);

        //设置适配器
        likeRecycler.setAdapter(adapter);
        //删除第几项
        deletePosition = getIntent().getIntExtra("delete_position", -1);
        //动态ID
        momentId = getIntent().getStringExtra("moment_id");
    }
}
