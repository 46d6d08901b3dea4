/*
 * Shows a paged list of related users, 20 at a time, and asks for each next page with the id of
 * the last user held. The relation type from the intent picks the adapter. Visitors get a
 * RelationListAdapter fed by showVisitors; any other type gets a FollowListAdapter that shares the
 * users list. A response either starts the list over, when no last id was given, or appends to it,
 * and then the list is redrawn. For visitors, the newest visit id seen is stored per account, so
 * that later visits count as new.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.mediarouter.app.LinearLayoutHelper;

import com.jalnonix.utils.SpUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.user.relation.RelationListBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.RelationListAdapter;
import app.adapter.FollowListAdapter;
import app.config.ApiUrls;
import okhttp3.Call;

/**
 * 关系列表: the users I follow (relation_type "1"), my fans ("2") or my visitors ("3"), titled
 * with the "file_name" extra. Visitors newer than the last look are listed apart as new ones.
 */
public class RelationListActivity extends BaseActivity {
    public static final String TYPE_FOLLOW = "1";
    public static final String TYPE_FANS = "2";
    public static final String TYPE_VISITOR = "3";
    /** The newest visit already seen on the visitors list, per account. */
    public static final String SP_LAST_VISIT = "sp_last_visit_id";

    public String relationType;
    public String title;
    public PullLoadMoreRecyclerView recyclerView;
    public FollowListAdapter relationAdapter;
    public RelationListAdapter visitorAdapter;
    public final List<RelationListBean.UserListBean> users = new ArrayList<>();
    /** The last-seen visit as it stood when this screen first showed visitors. */
    private Integer lastSeenVisit;

    @Override
    public void initView(View view) {
        relationType = getIntent().getStringExtra("relation_type");
        if (TextUtils.isEmpty(relationType)) {
            // A missing or empty extra falls back to the follow list.
            relationType = TYPE_FOLLOW;
        }
        title = getIntent().getStringExtra("file_name");
        recyclerView = findViewById(R.id.pull_recycler);
        LinearLayoutHelper.setLinearLayoutManager(1, recyclerView.getRecyclerView());
        recyclerView.setPullRefreshEnable(true);
        // Exactly one of visitorAdapter and relationAdapter is set, and onResponse checks which
        // one to decide how to redraw.
        if (TYPE_VISITOR.equals(relationType)) {
            visitorAdapter = new RelationListAdapter(this);
            visitorAdapter.newVisitors = new ArrayList<>();
            visitorAdapter.historyVisitors = new ArrayList<>();
            visitorAdapter.followedUids = new ArrayList<>();
            recyclerView.setAdapter(visitorAdapter);
        } else {
            relationAdapter = new FollowListAdapter(this);
            relationAdapter.relationType = relationType;
            // The adapter holds this same list object, so filling users and calling
            // notifyDataSetChanged is all it needs.
            relationAdapter.relations = users;
            relationAdapter.emptyView = findViewById(R.id.emptyImage);
            recyclerView.setAdapter(relationAdapter);
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_relation_list, null);
    }

    @Override
    public final void setupTitleBar(ToolbarHolder h) {
        h.setVisibilities(true, true, false, true, false, false);
        h.setTitle(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public final void beforeViewInit() {
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadRelations(null);
            }

            @Override
            public void onLoadMore() {
                // Paging goes by the id of the last user held. With none held, it loads the first
                // page again.
                loadRelations(users.isEmpty() ? null : users.get(users.size() - 1).getId());
            }
        });
    }

    @Override
    public final void afterViewInit() {
        loadRelations(null);
    }

    /** One page of the list: the first one when lastId is empty, else the one after lastId. */
    public final void loadRelations(final String lastId) {
        Map<String, String> params = new HashMap<>();
        params.put("relation_type", relationType);
        params.put("count", "20");
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_id", lastId);
        }
        OkHttpUtils.post().url(ApiUrls.relationListUrl()).params(params).build()
                .execute(new Callback<BaseModel<RelationListBean>>(this) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Ends the pull spinner on failure too and leaves the list as it was.
                        recyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onResponse(BaseModel<RelationListBean> response) {
                        recyclerView.setPullLoadMoreCompleted();
                        // A failed answer, or one without a payload, leaves the users already held
                        // unchanged.
                        if (response == null || response.getC() != 200 || response.getP() == null) {
                            return;
                        }
                        // An empty lastId means a refresh or the first load, so this page replaces
                        // the list instead of extending it.
                        if (TextUtils.isEmpty(lastId)) {
                            users.clear();
                        }
                        if (response.getP().getUserList() != null) {
                            users.addAll(response.getP().getUserList());
                        }
                        if (visitorAdapter != null) {
                            showVisitors();
                        } else {
                            relationAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Splits the visitors into the ones since the last look and the earlier ones, each list
     * headed by an entry without a user id; the visitors I follow are marked.
     */
    public final void showVisitors() {
        SpUtils sp = SpUtils.newInstance(MyApp.appInstance, ServerApi.getSpName());
        String key = SP_LAST_VISIT + ServerApi.getUserKey();
        // Read only once per screen. Every page stores a newer value below, and rereading it would
        // make the visitors already shown count as seen on the next page or refresh.
        if (lastSeenVisit == null) {
            lastSeenVisit = sp.getInt(key, 0);
        }
        int lastSeen = lastSeenVisit;
        int newest = lastSeen;
        List<RelationListBean.UserListBean> fresh = new ArrayList<>();
        List<RelationListBean.UserListBean> history = new ArrayList<>();
        // Each part starts with an empty entry that serves as its header, so a part with no
        // visitors still has size 1.
        fresh.add(new RelationListBean.UserListBean());
        history.add(new RelationListBean.UserListBean());
        visitorAdapter.followedUids.clear();
        for (RelationListBean.UserListBean user : users) {
            // Visit ids are compared as numbers. For example, with lastSeen 105 and ids 110, 107
            // and 103, the first two are fresh, 103 goes to history, and 110 is stored. An id that
            // does not parse counts as 0.
            int id = parseId(user.getId());
            if (id > lastSeen) {
                fresh.add(user);
            } else {
                history.add(user);
            }
            newest = Math.max(newest, id);
            // Relation values 1 and 3 count as followed by me. Their visitor uids are collected
            // afresh on every call because the list is cleared above.
            if ("1".equals(user.getRelation()) || "3".equals(user.getRelation())) {
                visitorAdapter.followedUids.add(user.getVisitor_uid());
            }
        }
        // Stored at once, so on the next visit to this screen every visitor listed now counts as
        // seen.
        sp.putInt(key, newest);
        visitorAdapter.newVisitors = fresh;
        visitorAdapter.historyVisitors = history;
        visitorAdapter.notifyDataSetChanged();
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            // Falls back to 0 rather than failing, so one malformed id does not break the whole
            // split.
            return 0;
        }
    }
}
