/*
 * Shows one user's moments in a paged list, with an optional highlighted moment pinned first.
 * onCreateView builds the views once, reads target_uid and target_moment_id from the arguments and
 * loads the first page. RecommendLoadMoreListener loads later pages keyed by the last row's
 * release time, and refresh clears the list and the highlighted id before reloading. Each reply
 * becomes SquareListBean rows in squareList, which the adapter shares. MomentItemActionListener,
 * DeleteMomentCallback and onActivityResult edit that list in place by index.
 */
package square3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import square.SquareAdapter;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.bean.square.CircleSquareBean.MomentListBean;
import com.obmetra.paradise.bean.square.CircleSquareBean.TopicListBean;
import com.obmetra.paradise.bean.square.CircleSquareBean.UserBean;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.obmetra.paradise.app.InsetsMarginListener;
import app.config.ApiUrls;
import ui.fragment.BaseFragment;
import okhttp3.Call;

public class SquareRecommendFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    public View rootView;
    public RelativeLayout emptyLayout;
    public RecyclerView recyclerView;
    public PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    /**
     * When null or empty, loadMoments sends no request at all.
     */
    public String targetUid;
    /**
     * Taken from the arguments and set to null by refresh.
     */
    public String targetMomentId;
    public SquareAdapter adapter;
    /**
     * After each change in this file, the adapter's items is assigned this same list, so indexes
     * in the list match adapter positions.
     */
    public ArrayList<SquareListBean> squareList;
    /**
     * Size of the last page after the highlighted moment is taken out of it.
     * RecommendLoadMoreListener stops paging when it is 0.
     */
    public int momentCount;
    /**
     * Added to the RecyclerView in onCreateView and removed in onDestroyView.
     */
    public final ScrollDirectionListener scrollListener = new ScrollDirectionListener();

    /**
     * Requests one page of the target user's moments. A null or empty releaseTime means the first
     * page; otherwise it means the page after that time. Example: the first call passes null, so
     * only target_uid and, while set, moment_id are posted. A load-more passes the last row's
     * release time, and that value is added as release_time.
     */
    public final void loadMoments(String releaseTime) {
        if (!TextUtils.isEmpty(this.targetUid)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("target_uid", "" + this.targetUid);
            if (!TextUtils.isEmpty(releaseTime)) {
                hashMap.put("release_time", "" + releaseTime);
            }
            if (!TextUtils.isEmpty(this.targetMomentId)) {
                // Sent on every page while set. refresh clears it, so a reload stops asking for
                // the highlighted moment.
                hashMap.put("moment_id", "" + this.targetMomentId);
            }
            PostFormBuilder builder = OkHttpUtils.post();
            String host = ApiUrls.apiHost;
            // buildRequest takes the path, the builder and the params and returns the call that is
            // run with the callback below.
            InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Circle/myMomentV1", builder, hashMap).execute(new Callback<BaseModel<CircleSquareBean>>() {
                @Override
                public final void onError(Call call, Exception exception) {
                    // The null check covers a reply that arrives after onDestroyView has cleared
                    // the view.
                    if (SquareRecommendFragment.this.pullLoadMoreRecyclerView != null) {
                        SquareRecommendFragment.this.pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                }

                @Override
                public final void onResponse(BaseModel<CircleSquareBean> o) {
                    BaseModel response = (BaseModel) o;
                    SquareRecommendFragment squareRecommendFragment = SquareRecommendFragment.this;
                    // When the view is gone, the whole reply is skipped, so a late reply changes
                    // neither squareList nor the views.
                    if (squareRecommendFragment.pullLoadMoreRecyclerView != null) {
                        squareRecommendFragment.pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        // The base listener is told a reply arrived before the reply is checked,
                        // so it fires even when the page turns out empty.
                        if (SquareRecommendFragment.this.listener != null) {
                            SquareRecommendFragment.this.listener.notifyEvent();
                        }
                        CircleSquareBean circleSquareBean;
                        // With no moment_list, any message in the reply is shown and the list and
                        // momentCount stay as they were.
                        if (((CircleSquareBean) response.getP()).getMoment_list() == null) {
                            if (!TextUtils.isEmpty(response.getM())) {
                                androidx.recyclerview.widget.ReplyToastHelper.showMessage(response, new StringBuilder(""));
                                return;
                            }
                            return;
                        }
                        circleSquareBean = (CircleSquareBean) response.getP();
                        List<MomentListBean> momentList = circleSquareBean.getMoment_list();
                        circleSquareBean = (CircleSquareBean) response.getP();
                        // like, display and favorite are lists of moment ids tested with contains
                        // below; user holds profiles matched by user id.
                        List<String> like = circleSquareBean.getLike();
                        circleSquareBean = (CircleSquareBean) response.getP();
                        List<UserBean> user = circleSquareBean.getUser();
                        circleSquareBean = (CircleSquareBean) response.getP();
                        List<String> display = circleSquareBean.getDisplay();
                        circleSquareBean = (CircleSquareBean) response.getP();
                        List<String> favorite = circleSquareBean.getFavorite();
                        circleSquareBean = (CircleSquareBean) response.getP();
                        // moment_info is the highlighted moment, sent apart from the page's list.
                        MomentListBean cachemomentlist = circleSquareBean.getMoment_info();
                        // The highlighted moment is removed from the page and put at the top instead
                        if (cachemomentlist != null) {
                            // Only the first match is removed, and the loop stops at once, so the
                            // index shift caused by remove never affects further checks.
                            for (int i = 0; i < momentList.size(); i++) {
                                if (((MomentListBean) momentList.get(i)).getMoment_id().equals(cachemomentlist.getMoment_id())) {
                                    momentList.remove(i);
                                    break;
                                }
                            }
                        }
                        // The pinned row is built only for the first page and only when the
                        // highlighted moment has an id. Later pages have that moment taken out
                        // above and never add it back.
                        if (TextUtils.isEmpty(releaseTime) && !(cachemomentlist == null || TextUtils.isEmpty(cachemomentlist.getMoment_id()))) {
                            SquareListBean bean = new SquareListBean();
                            bean.setMoment_id(cachemomentlist.getMoment_id());
                            bean.setUser_id(cachemomentlist.getUser_id());
                            bean.setContent(cachemomentlist.getContent());
                            bean.setType(cachemomentlist.getType());
                            bean.setMoney(cachemomentlist.getMoney());
                            bean.setIs_red(cachemomentlist.getIs_red());
                            bean.setRelease_time(cachemomentlist.getRelease_time());
                            bean.setComment_count(cachemomentlist.getComment_count());
                            bean.setLike_count(cachemomentlist.getLike_count());
                            bean.setPay_count(cachemomentlist.getPay_count());
                            bean.setPlay_count(cachemomentlist.getPlay_count());
                            bean.setFine(cachemomentlist.getFine());
                            bean.setTop(cachemomentlist.getTop());
                            bean.setMedia(cachemomentlist.getMedia());
                            circleSquareBean = (CircleSquareBean) response.getP();
                            // start is read from the whole reply, not from the moment.
                            bean.setStart(circleSquareBean.getStart());
                            bean.setComment_type(cachemomentlist.getComment_type());
                            bean.setComment_content(cachemomentlist.getComment_content());
                            bean.setOperate_time(cachemomentlist.getOperate_time());
                            bean.setRecommend(cachemomentlist.getRecommend());
                            bean.setTopic_id(cachemomentlist.getTopic_id());
                            bean.setLength(cachemomentlist.getLength());
                            // These flags are only ever set to true; a moment id missing from a
                            // list leaves the bean's default.
                            if (like.contains(cachemomentlist.getMoment_id())) {
                                bean.setIs_like(true);
                            }
                            if (display.contains(cachemomentlist.getMoment_id())) {
                                bean.setIs_display(true);
                            }
                            if (favorite.contains(cachemomentlist.getMoment_id())) {
                                bean.setIs_favorite(true);
                            }
                            // Every user is checked against all three ids, so if two entries share
                            // a user id, the later one's values win.
                            for (int i2 = 0; i2 < user.size(); i2++) {
                                if (!(TextUtils.isEmpty(cachemomentlist.getUser_id()) || !cachemomentlist.getUser_id().equals(((UserBean) user.get(i2)).getUser_id()))) {
                                    bean.setAvatar(((UserBean) user.get(i2)).getAvatar());
                                    bean.setNickname(((UserBean) user.get(i2)).getNickname());
                                }
                                // Comment author and comment target fields are filled only when
                                // the moment names them, so a moment without a comment leaves them
                                // unset.
                                if (!(TextUtils.isEmpty(cachemomentlist.getComment_user_id()) || !cachemomentlist.getComment_user_id().equals(((UserBean) user.get(i2)).getUser_id()))) {
                                    bean.setComment_avatar(((UserBean) user.get(i2)).getAvatar());
                                    bean.setComment_nickname(((UserBean) user.get(i2)).getNickname());
                                    bean.setComment_user_id(((UserBean) user.get(i2)).getUser_id());
                                }
                                if (!(TextUtils.isEmpty(cachemomentlist.getComment_target_uid()) || !cachemomentlist.getComment_target_uid().equals(((UserBean) user.get(i2)).getUser_id()))) {
                                    bean.setComment_target_nickname(((UserBean) user.get(i2)).getNickname());
                                    bean.setComment_target_avatar(((UserBean) user.get(i2)).getAvatar());
                                    bean.setComment_target_uid(((UserBean) user.get(i2)).getUser_id());
                                }
                            }
                            List<TopicListBean> topicList = ((CircleSquareBean) response.getP()).getTopic_list();
                            if (topicList != null && topicList.size() > 0) {
                                // The reply's whole topic list is given to the row when it is
                                // non-empty, not filtered by the moment's topic id.
                                bean.setTopicList(topicList);
                            }
                            // Inserted at index 0 on the first page only, so it stays first.
                            SquareRecommendFragment.this.squareList.add(0, bean);
                            SquareRecommendFragment.this.adapter.items = SquareRecommendFragment.this.squareList;
                            SquareRecommendFragment.this.adapter.notifyDataSetChanged();
                        }
                        // Counted after the highlighted moment was removed. Example: a page of 10
                        // that includes it gives 9.
                        SquareRecommendFragment.this.momentCount = momentList.size();
                        if (SquareRecommendFragment.this.momentCount > 0) {
                            // Page rows are appended in server order after any rows already
                            // present, including the pinned one.
                            for (int i3 = 0; i3 < SquareRecommendFragment.this.momentCount; i3++) {
                                SquareListBean bean = new SquareListBean();
                                bean.setMoment_id(((MomentListBean) momentList.get(i3)).getMoment_id());
                                bean.setUser_id(((MomentListBean) momentList.get(i3)).getUser_id());
                                bean.setContent(((MomentListBean) momentList.get(i3)).getContent());
                                bean.setType(((MomentListBean) momentList.get(i3)).getType());
                                bean.setMoney(((MomentListBean) momentList.get(i3)).getMoney());
                                bean.setIs_red(((MomentListBean) momentList.get(i3)).getIs_red());
                                bean.setRelease_time(((MomentListBean) momentList.get(i3)).getRelease_time());
                                bean.setComment_count(((MomentListBean) momentList.get(i3)).getComment_count());
                                bean.setLike_count(((MomentListBean) momentList.get(i3)).getLike_count());
                                bean.setPay_count(((MomentListBean) momentList.get(i3)).getPay_count());
                                bean.setPlay_count(((MomentListBean) momentList.get(i3)).getPlay_count());
                                bean.setFine(((MomentListBean) momentList.get(i3)).getFine());
                                bean.setTop(((MomentListBean) momentList.get(i3)).getTop());
                                bean.setMedia(((MomentListBean) momentList.get(i3)).getMedia());
                                circleSquareBean = (CircleSquareBean) response.getP();
                                bean.setStart(circleSquareBean.getStart());
                                bean.setComment_type(((MomentListBean) momentList.get(i3)).getComment_type());
                                bean.setComment_content(((MomentListBean) momentList.get(i3)).getComment_content());
                                bean.setOperate_time(((MomentListBean) momentList.get(i3)).getOperate_time());
                                bean.setRecommend(((MomentListBean) momentList.get(i3)).getRecommend());
                                // Unlike the pinned row, page rows also copy is_anonymous and, in
                                // the user loop, the author's title list.
                                bean.setIs_anonymous(((MomentListBean) momentList.get(i3)).getIs_anonymous());
                                bean.setTopic_id(((MomentListBean) momentList.get(i3)).getTopic_id());
                                bean.setLength(((MomentListBean) momentList.get(i3)).getLength());
                                for (int i4 = 0; i4 < user.size(); i4++) {
                                    if (((MomentListBean) momentList.get(i3)).getUser_id().equals(((UserBean) user.get(i4)).getUser_id())) {
                                        bean.setAvatar(((UserBean) user.get(i4)).getAvatar());
                                        bean.setNickname(((UserBean) user.get(i4)).getNickname());
                                        bean.setTitle_list(((UserBean) user.get(i4)).getTitle_list());
                                    }
                                    if (!(TextUtils.isEmpty(((MomentListBean) momentList.get(i3)).getComment_user_id()) || !((MomentListBean) momentList.get(i3)).getComment_user_id().equals(((UserBean) user.get(i4)).getUser_id()))) {
                                        bean.setComment_avatar(((UserBean) user.get(i4)).getAvatar());
                                        bean.setComment_nickname(((UserBean) user.get(i4)).getNickname());
                                        bean.setComment_user_id(((UserBean) user.get(i4)).getUser_id());
                                    }
                                    if (!(TextUtils.isEmpty(((MomentListBean) momentList.get(i3)).getComment_target_uid()) || !((MomentListBean) momentList.get(i3)).getComment_target_uid().equals(((UserBean) user.get(i4)).getUser_id()))) {
                                        bean.setComment_target_nickname(((UserBean) user.get(i4)).getNickname());
                                        bean.setComment_target_avatar(((UserBean) user.get(i4)).getAvatar());
                                        bean.setComment_target_uid(((UserBean) user.get(i4)).getUser_id());
                                    }
                                }
                                if (like.contains(((MomentListBean) momentList.get(i3)).getMoment_id())) {
                                    bean.setIs_like(true);
                                }
                                if (display.contains(((MomentListBean) momentList.get(i3)).getMoment_id())) {
                                    bean.setIs_display(true);
                                }
                                if (favorite.contains(((MomentListBean) momentList.get(i3)).getMoment_id())) {
                                    bean.setIs_favorite(true);
                                }
                                // The same reply-wide topic list is attached to each page row.
                                List<TopicListBean> topicList = ((CircleSquareBean) response.getP()).getTopic_list();
                                if (topicList != null && topicList.size() > 0) {
                                    bean.setTopicList(topicList);
                                }
                                // Appending means that after a load-more the new page sits below
                                // the rows already shown.
                                SquareRecommendFragment.this.squareList.add(bean);
                            }
                            // One full redraw per page, not one per row.
                            SquareRecommendFragment.this.adapter.items = SquareRecommendFragment.this.squareList;
                            SquareRecommendFragment.this.adapter.notifyDataSetChanged();
                        } else if (!TextUtils.isEmpty(releaseTime)) {
                            com.google.android.gms.common.internal.ToastHelper.show("\u6ca1\u6709\u66f4\u591a\u4e86");
                        }
                        // The empty view shows only when a first page had no rows; any later page,
                        // empty or not, hides it. Example: releaseTime null and momentCount 0
                        // shows it; releaseTime set and momentCount 0 hides it.
                        if (TextUtils.isEmpty(releaseTime) && SquareRecommendFragment.this.momentCount <= 0) {
                            SquareRecommendFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            SquareRecommendFragment.this.emptyLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onActivityResult(int i, final int i2, final Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a RESULT_OK intent carries the edited row.
        if (i2 == Activity.RESULT_OK) {
            i = intent.getIntExtra("position_comment", -1);
            final int positionBottom = CommentActivity.MODE_BOTTOM;
            // The bean sent back by the comment screen replaces the row at the returned position,
            // keeping its place in the list.
            final SquareListBean squareListBean = (SquareListBean) intent.getParcelableExtra("squar_list_bean_name");
            this.squareList.remove(i);
            this.squareList.add(i, squareListBean);
            this.adapter.items = this.squareList;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are built only while rootView is null. A cached rootView is returned as is; after
        // onDestroyView nulls it, the whole setup runs again, including a fresh empty squareList
        // and a first-page load.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_square_recommend, null);
            this.squareList = new ArrayList<>();
            this.pullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) this.rootView.findViewById(R.id.recycler_square);
            ((ImageView) this.rootView.findViewById(R.id.iv_dynamic_none)).setImageResource(R.drawable.dynamic_empty);
            this.recyclerView = this.pullLoadMoreRecyclerView.getRecyclerView();
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.recyclerView.addOnScrollListener(this.scrollListener);
            this.adapter = new SquareAdapter(getContext());
            this.adapter.recyclerView = this.pullLoadMoreRecyclerView.getRecyclerView();
            this.pullLoadMoreRecyclerView.setAdapter(this.adapter);
            // Pull-to-refresh stays off, so the list reloads only through refresh();
            // RecommendLoadMoreListener handles only load-more.
            this.pullLoadMoreRecyclerView.setPullRefreshEnable(false);
            // getArguments must be non-null here; either id may be missing, and it is then null.
            this.targetUid = getArguments().getString("target_uid");
            this.targetMomentId = getArguments().getString("target_moment_id");
            this.emptyLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_dynamic_none);
            this.pullLoadMoreRecyclerView.setPullRefreshEnable(false);
            this.pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new RecommendLoadMoreListener(this));
            // The first page is requested here, and rows appear only once its reply is handled.
            loadMoments(null);
            // Row actions go to MomentItemActionListener, which reads squareList by adapter
            // position, so list order and adapter order must match.
            adapter.itemActionListener = new MomentItemActionListener(this);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Adapters and the scroll listener are detached before the view fields are nulled;
        // squareList, adapter and targetMomentId are kept.
        this.pullLoadMoreRecyclerView.setAdapter(null);
        this.recyclerView.setAdapter(null);
        // Pairs with the add in onCreateView, so a rebuilt view does not register scrollListener
        // twice.
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        this.recyclerView = null;
        this.pullLoadMoreRecyclerView = null;
        this.rootView = null;
        this.emptyLayout = null;
        super.onDestroyView();
    }

    @Override
    public final void refresh() {
        if (!(this.squareList == null || this.squareList.size() <= 0)) {
            this.squareList.clear();
            // Notified at once so the list empties on screen while the new first page loads, and
            // the pinned row then lands at index 0.
            this.adapter.notifyDataSetChanged();
        }
        // Cleared before loadMoments, so this very request already leaves out moment_id.
        this.targetMomentId = null;
        loadMoments(null);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
