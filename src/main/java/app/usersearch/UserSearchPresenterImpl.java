/*
 * Loads pages of a user relation list from the search endpoint for the configured dataType and
 * keeps two forms of it: relationBean, the merged server response that supplies the paging cursor,
 * and users, the rows shown by the activity's SearchResultAdapter. A refresh replaces both; an
 * append adds the new page to the ends. Clicking a row returns that user to the calling activity
 * with result code 200 and finishes it. The view is assumed to be a UserSearchActivity.
 */
package app.usersearch;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.bean.user.relation.RelationListBean;
import com.obmetra.paradise.module.user_search_activity.UserSearchActivity;
import com.obmetra.paradise.module.user_search_activity.mode.UserSearchModel;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import contract.SearchItemListener;
import contract.UserSearchView;
import okhttp3.Call;
import ui.search.SearchResultAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UserSearchPresenterImpl implements SearchItemListener {

    /**
     * Response merged across appends; its last user id is the cursor for the next page.
     */
    public RelationListBean relationBean = null;
    /**
     * Rows handed to the adapter, created on the first successful response.
     */
    public ArrayList<UserSearchModel> users;
    public UserSearchView view = null;

    //数据类型
    public String dataType;

    public final void loadUsers(final boolean isAppend) {

        // Nothing is requested until dataType is set; the call only logs and returns.
        if (StringUtils.isNullOrEmpty(dataType)) {
            EDLog.log(2, "UserSearchImp", "The DataType needs to be configured");
            return;
        }

        final HashMap<String, String> params = new HashMap<>();
        params.put("type", StringUtils.nullToEmpty(dataType));
        params.put("count", "20");

        // An append sends the id of the last user held so far as last_id, e.g. after users a to t
        // it sends t's id. With no users held, or an empty id, the request goes out without
        // last_id.
        if (isAppend) {
            if (relationBean != null && !ListUtils.isEmpty(relationBean.getUserList())) {
                final String userid =
                        relationBean.getUserList().get(relationBean.getUserList().size() - 1)
                                .getId();
                if (!TextUtils.isEmpty(userid)) {
                    params.put("last_id", userid);
                }
            }
        }

        OkHttpUtils.post().url(ApiUrls.getSearchUrl()).params(params).build().execute(new Callback<BaseModel<RelationListBean>>() {
            @Override
            public void onError(Call call, Exception e) {

                // On error only the pull/load spinner is stopped; no message is shown and the data
                // is left as it was.
                if (null != e) {
                    if (view != null) {
                        final PullLoadMoreRecyclerView recyclerView =
                                ((UserSearchActivity) view).pullLoadRecyclerView;
                        if (recyclerView != null) {
                            recyclerView.setPullLoadMoreCompleted();
                        }
                    }
                }
            }

            @Override
            public void onResponse(BaseModel<RelationListBean> response) {

                // The spinner is stopped for every response, before the code is checked.
                if (view != null) {
                    final PullLoadMoreRecyclerView recyclerView =
                            ((UserSearchActivity) view).pullLoadRecyclerView;
                    if (recyclerView != null) {
                        recyclerView.setPullLoadMoreCompleted();
                    }
                }

                final BaseModel baseModel = (BaseModel) response;
                final int code = baseModel.getC();
                final String apiHost = ApiUrls.apiHosts;
                if (code == 200) {
                    // The first successful response is stored whole whatever isAppend says; after
                    // that an append merges into the held bean and a refresh replaces it.
                    if (relationBean == null) {
                        relationBean = (RelationListBean) baseModel.getP();
                    } else {
                        if (isAppend) {
                            if (!ListUtils.isEmpty(((RelationListBean) baseModel.getP()).getRelation())) {
                                // addAll assumes the held bean's getRelation and getUserList are
                                // non-null whenever the new page has entries.
                                relationBean.getRelation().addAll(((RelationListBean) baseModel.getP()).getRelation());
                            }
                            if (!ListUtils.isEmpty(((RelationListBean) baseModel.getP()).getUserList())) {
                                relationBean.getUserList().addAll(((RelationListBean) baseModel.getP()).getUserList());
                            }
                        } else {
                            relationBean = (RelationListBean) baseModel.getP();
                        }
                    }

                    if (view != null) {
                        // Rows come from this page only, not from relationBean, so users is
                        // appended to or replaced in step with the merge above.
                        final List<RelationListBean.UserListBean> list =
                                ((RelationListBean) baseModel.getP()).getUserList();
                        if (users == null) {
                            users = new ArrayList<>();
                        }
                        // A refresh clears the list, also when its page is empty; an empty
                        // append leaves users untouched.
                        if (!ListUtils.isSizeEmpty(list)) {
                            if (!isAppend) {
                                // A refresh clears the list; appends add to the end.
                                users.clear();
                            }
                            for (int i = 0, size = list.size(); i < size; i++) {
                                final UserSearchModel model =
                                        UserSearchModel.fromListBean(list.get(i));
                                users.add(model);
                            }
                        } else if (!isAppend) {
                            users.clear();
                        }
                        // The adapter receives the same list object as users, so later changes
                        // reach it on the next notify.
                        final ArrayList<UserSearchModel> models = users;
                        final SearchResultAdapter adapter = ((UserSearchActivity) view).searchAdapter;
                        if (adapter != null) {
                            adapter.users = models;
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Positions at or past the end are ignored, e.g. a click at 5 with five users held.
        if (!ListUtils.isEmpty(users) && users.size() > position) {
            if (view != null) {
                final UserSearchModel data = users.get(position);
                final Activity activity = (UserSearchActivity) view;
                if (data != null) {
                    // Hand the selected user back to the calling screen
                    final Intent intent = new Intent();
                    // putExtra accepts the model only because UserSearchModel fits one of its
                    // Serializable or Parcelable overloads.
                    intent.putExtra("data", data);
                    activity.setResult(200, intent);
                    activity.finish();
                }
            }
        }
    }
}
