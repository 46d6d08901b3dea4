/*
 * Fetches one user's private moments from Sm/Circle/myPrivateMoment in pages of 20. Each server
 * moment becomes a SquareListBean, joined with user details and with like, display and favorite
 * flags from the same response. The beans are appended to moments, the same list object the
 * SquareAdapter shows. onCreateView builds the views and asks for the first page,
 * PrivateMomentsLoadListener asks for later pages using the last moment's id, and refresh()
 * empties the list and starts again. moments and momentCount are shared with that listener and
 * with PrivateMomentDeleteCallback.
 */
package square3;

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

import ui.fragment.BaseFragment;

import square.SquareAdapter;

import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one user's moments, selected by the target_uid argument, in a load-more list.
 * Pull-to-refresh is off, so refresh() is the only way to start over.
 */
public class PrivateMomentsFragment extends BaseFragment {
    /**
     * Built once in onCreateView and kept while the fragment lives, so a recreated view reuses the
     * rows already loaded.
     */
    public View rootView;
    public PullLoadMoreRecyclerView pullLoadMoreView;
    public RecyclerView recyclerView;
    public SquareAdapter adapter;
    /**
     * Starts at 0 and is overwritten by each successful page. PrivateMomentsLoadListener asks for
     * another page only while it is above 0. One empty page therefore stops paging until a later
     * load returns rows.
     */
    public int momentCount;

    /** adapter 数据列表 */
    public ArrayList moments;

    /** 空布局 */
    public RelativeLayout emptyView;

    /**
     * Set once from the fragment arguments in onCreateView. An empty value makes every loadMoments
     * call return without sending a request.
     */
    public String targetUid;

    @Override
    public void refresh() {
        // The list is cleared and the adapter redrawn before the first page is requested. That way
        // stale rows are not shown while the new page loads, and new results are not appended
        // after old ones.
        if (moments != null && moments.size() > 0) {
            moments.clear();
            adapter.refresh();
        }
        // Before onCreateView has run, targetUid is still null, so this call sends nothing.
        loadMoments(null);
    }

    /**
     * 加载动态列表
     *
     * @param momentId moment_id 	首次加载传 null，加载更多时传入 moment_id
     */
    public final void loadMoments(String momentId) {
        // Nothing loads until targetUid is set. onCreateView reads it from the arguments before
        // the first load.
        if (TextUtils.isEmpty(targetUid)) return;

        // Raw map of string values. The "" + prefix turns each value into a String before it is
        // sent.
        HashMap params = new HashMap();
        params.put("target_uid", "" + targetUid);
        // The page size is fixed at 20. Passing a moment_id asks for the page after that moment,
        // so a null or empty id always fetches the first page.
        params.put("count", "20");
        if (!TextUtils.isEmpty(momentId)) {
            params.put("moment_id", "" + momentId);
        }

        // Sends the parameters as a POST to Sm/Circle/myPrivateMoment through
        // InsetsMarginListener.buildRequest. The anonymous callback below works on the fragment's
        // fields directly. It reads momentId from this call to tell a first page from a load-more
        // page.
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/Circle/myPrivateMoment", OkHttpUtils.post(), params).execute(new Callback<BaseModel<CircleSquareBean>>( getContext()) {

            @Override
            public void onError(Call call, Exception e) {
                // Loading state is cleared on error too, so the pull/load-more spinner does not
                // hang. No retry is attempted.
                if (pullLoadMoreView != null) {
                    pullLoadMoreView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onResponse(BaseModel<CircleSquareBean> response) {
                // The whole response is ignored when pullLoadMoreView is null. This also covers
                // the case where the view was never created.
                if (pullLoadMoreView != null) {
                    // Loading is marked complete before the body is read, so the spinner stops
                    // even when the response holds no moments.
                    pullLoadMoreView.setPullLoadMoreCompleted();
                    // listener is notified on every response that reaches this point, whether or
                    // not it carries moments.
                    if (listener != null) {
                        listener.notifyEvent();
                    }

                    // A null moment_list is treated as a failure: the message is shown, the list
                    // is left alone, and the empty view keeps its state.
                    if (response.getP().getMoment_list() == null) {
                        if (!TextUtils.isEmpty(response.getM())) {
                            // A message is shown only when there is text. An empty message with a
                            // null list changes nothing on screen.
                            androidx.recyclerview.widget.ReplyToastHelper.showMessage(response, new StringBuilder(""));
                        }
                    } else {
                        // momentCount holds only the size of the last page, not the running total.
                        // The empty-view check below relies on that.
                        momentCount = response.getP().getMoment_list().size();
                        //填充数据
                        if (momentCount > 0) {
                            // The moment list and its side lists come from the same page. like,
                            // display and favorite are null-checked below, but user is read
                            // without a check, so any response that carries moments must also
                            // carry a user list.
                            List<CircleSquareBean.MomentListBean> list = response.getP().getMoment_list();
                            List<String> like = response.getP().getLike();
                            List<CircleSquareBean.UserBean> user = response.getP().getUser();
                            List<String> display = response.getP().getDisplay();
                            List<String> favorite = response.getP().getFavorite();

                            // Each server moment becomes a new SquareListBean with its fields
                            // copied one by one, so the adapter never holds the response objects.
                            for (int i = 0; i < momentCount; i++) {
                                SquareListBean listBean = new SquareListBean();
                                listBean.setMoment_id(list.get(i).getMoment_id());
                                listBean.setUser_id(list.get(i).getUser_id());
                                listBean.setContent(list.get(i).getContent());
                                listBean.setType(list.get(i).getType());
                                listBean.setMoney(list.get(i).getMoney());
                                listBean.setIs_red(list.get(i).getIs_red());
                                listBean.setRelease_time(list.get(i).getRelease_time());
                                listBean.setComment_count(list.get(i).getComment_count());
                                listBean.setLike_count(list.get(i).getLike_count());
                                listBean.setPay_count(list.get(i).getPay_count());
                                listBean.setPlay_count(list.get(i).getPlay_count());
                                listBean.setFine(list.get(i).getFine());
                                listBean.setTop(list.get(i).getTop());
                                listBean.setMedia(list.get(i).getMedia());
                                // start comes from the page, not the item, so every bean in one
                                // page gets the same value.
                                listBean.setStart(response.getP().getStart());
                                listBean.setComment_type(list.get(i).getComment_type());
                                listBean.setComment_content(list.get(i).getComment_content());
                                listBean.setOperate_time(list.get(i).getOperate_time());
                                listBean.setRecommend(list.get(i).getRecommend());
                                listBean.setIs_anonymous(list.get(i).getIs_anonymous());
                                listBean.setTopic_id(list.get(i).getTopic_id());

                                // Author, comment author and comment target are joined by scanning
                                // the page's user list. If several users match, the last match
                                // wins. A null moment user_id throws here.
                                for (int j = 0; j < user.size(); j++) {
                                    if (list.get(i).getUser_id().equals(user.get(j).getUser_id())) {
                                        listBean.setAvatar(user.get(j).getAvatar());
                                        listBean.setNickname(user.get(j).getNickname());
                                        listBean.setTitle_list(user.get(j).getTitle_list());
                                    }
                                    // The comment and target fields stay unset when the id is
                                    // empty or when no user in the page has that id. The ids on
                                    // the bean are copied only from a matching user.
                                    if (!TextUtils.isEmpty(list.get(i).getComment_user_id()) && list.get(i).getComment_user_id().equals(user.get(j).getUser_id())) {
                                        listBean.setComment_avatar(user.get(j).getAvatar());
                                        listBean.setComment_nickname(user.get(j).getNickname());
                                        listBean.setComment_user_id(user.get(j).getUser_id());
                                    }
                                    if (!TextUtils.isEmpty(list.get(i).getComment_target_uid()) && list.get(i).getComment_target_uid().equals(user.get(j).getUser_id())) {
                                        listBean.setComment_target_nickname(user.get(j).getNickname());
                                        listBean.setComment_target_avatar(user.get(j).getAvatar());
                                        listBean.setComment_target_uid(user.get(j).getUser_id());
                                    }
                                }

                                // like, display and favorite hold moment ids that apply to the
                                // current user. A missing list just leaves the flag false.
                                if (like != null && like.contains(list.get(i).getMoment_id())) {
                                    listBean.setIs_like(true);
                                }
                                if (display != null && display.contains(list.get(i).getMoment_id())) {
                                    listBean.setIs_display(true);
                                }
                                if (favorite != null && favorite.contains(list.get(i).getMoment_id())) {
                                    listBean.setIs_favorite(true);
                                }

                                //话题数组
                                List<CircleSquareBean.TopicListBean> topicList = response.getP().getTopic_list();
                                if (topicList != null && topicList.size() > 0) {
                                    // Every moment in the page gets the same page-level topic
                                    // list.
                                    listBean.setTopicList(topicList);
                                }
                                // Appends rather than replaces, so load-more pages stack up.
                                // refresh() is what clears the list for a fresh start.
                                moments.add(listBean);
                            }
                            // The adapter gets the same list object again and redraws every row.
                            // For example, after two full pages it shows 40 rows in the order the
                            // server sent them.
                            adapter.items = moments;
                            adapter.refresh();
                        } else {
                            if (!TextUtils.isEmpty(momentId)) {
                                // An empty page during load-more means the end has been reached.
                                // An empty first page instead shows the empty view.
                                com.google.android.gms.common.internal.ToastHelper.show("没有更多了");
                            }
                        }
                        // The empty view shows only when the first page is empty. An empty
                        // load-more page leaves the existing rows visible.
                        if (TextUtils.isEmpty(momentId) && momentCount <= 0) {
                            // emptyView is looked up in onCreateView together with
                            // pullLoadMoreView, so the null check above also means emptyView
                            // exists here.
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only defers to BaseFragment; loading starts in onCreateView instead.
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is created once and reused. If the view is created again it returns the same
        // tree with its loaded data, and no new request is sent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_square_recommend, null);
            // The list is created before the adapter and callbacks can touch it. The later clear()
            // has no effect on a new list.
            moments = new ArrayList();
            moments.clear();
            // The views are looked up in the newly inflated tree. The recycler view inside
            // pullLoadMoreView gets the layout manager and is also handed to the adapter.
            pullLoadMoreView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.recycler_square);
            emptyView = (RelativeLayout) rootView.findViewById(R.id.rl_dynamic_none);
            recyclerView = pullLoadMoreView.getRecyclerView();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new SquareAdapter(getContext());
            adapter.recyclerView = pullLoadMoreView.getRecyclerView();
            // displayMode 5 selects how SquareAdapter renders items for this screen.
            adapter.displayMode = 5;
            // The adapter is attached before any data arrives. Rows appear once a response fills
            // moments and calls adapter.refresh().
            pullLoadMoreView.setAdapter(adapter);
            // getArguments() must be non-null with "target_uid" set. Without it, loadMoments
            // returns early and the list stays empty.
            targetUid = getArguments().getString("target_uid");
            ((ImageView) rootView.findViewById(R.id.iv_dynamic_none)).setImageResource( R.drawable.dynamic_empty);
            pullLoadMoreView.setPullRefreshEnable(false);
            // PrivateMomentsLoadListener handles load-more for this fragment.
            pullLoadMoreView.setOnPullLoadMoreListener(new PrivateMomentsLoadListener(this));
            // Item actions from the adapter go to MomentActionListener, which is given this
            // fragment.
            adapter.itemActionListener = new MomentActionListener(this);
            // Requests the first page; a null momentId means no moment_id is sent.
            loadMoments(null);
        } else {
            // onDestroyView detached the adapter, so the reused rootView needs it attached again.
            // No reload happens, and the earlier rows are kept.
            pullLoadMoreView.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only defers to BaseFragment; visibility changes do not start a load here.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter from the recycler view so the reused rootView does not keep the old
        // adapter bound while the view is destroyed.
        pullLoadMoreView.setAdapter(null);
        super.onDestroyView();
    }
}
