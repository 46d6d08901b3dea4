/*
 * Searches users or groups by a typed keyword and keeps each distinct keyword in a local LitePal
 * table. One RecyclerView first shows the stored history and switches to the result adapter once a
 * search answers. The scope menu's choice is handled by SearchTypeListener. search copies
 * searchScope into searchType when it sends, so searchType tells which kind the shown results
 * belong to. Both searches show the loading state and hide it on error and on response.
 */
package com.obmetra.paradise.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.SearchBean;
import com.obmetra.paradise.bean.search.SearchDateBean;
import com.obmetra.paradise.helper.ToolbarHolder;
import com.obmetra.paradise.ui.activity.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.popmenu.PopMenuItem;
import okhttp3.Call;
import search.RelationListAdapter;
import search.SearchHistoryAdapter;

/**
 * 搜索: users by nickname or id (scope 0) or groups by name or number (scope 1). Every search is
 * kept in the history (SearchBean), which the list shows until results come.
 */
public class SearchActivity extends BaseActivity {
    /**
     * These values also serve as indexes into scopeTypes and as the result adapter's listType.
     */
    public static final int SCOPE_USER = 0;
    public static final int SCOPE_GROUP = 1;

    /** Hands the history adapter's clicks to this screen (HistoryItemClickListener). */
    public static final class HistoryClickHandler implements SearchHistoryAdapter.HistoryCallback {
        public final SearchActivity activity;

        public HistoryClickHandler(SearchActivity activity) {
            this.activity = activity;
        }
    }

    public EditText searchInput;
    /**
     * searchEdit is the same view as searchInput, and historyRecyclerView is the same as
     * resultList: each pair is one widget under two names.
     */
    public EditText searchEdit;
    public TextView scopeText;
    public TextView searchButton;
    public RecyclerView resultList;
    public RecyclerView historyRecyclerView;
    public int searchScope = SCOPE_USER;
    public int searchType = SCOPE_USER;
    public List<SearchBean> historyList = new ArrayList<>();
    public SearchHistoryAdapter historyAdapter;
    public RelationListAdapter resultAdapter;
    public final ArrayList<String> scopeTypes = new ArrayList<>();

    @Override
    public final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_search, null);
    }

    @Override
    public void initView(View view) {
        searchInput = findViewById(R.id.et_search);
        searchEdit = searchInput;
        scopeText = findViewById(R.id.tv_search_scope);
        searchButton = findViewById(R.id.tv_search);
        resultList = findViewById(R.id.rv_search);
        // History and results share this one list view, and whichever adapter is set is what
        // shows.
        historyRecyclerView = resultList;
        resultList.setLayoutManager(new LinearLayoutManager(this));
        scopeTypes.add("用户");
        scopeTypes.add("群组");
        scopeText.setText(scopeTypes.get(SCOPE_USER));
        searchInput.setHint("请输入昵称或者乐园号");

        // Loads every stored keyword at start. The history shows in stored order, and new keywords
        // are appended at the end.
        List<SearchBean> stored = DataSupport.findAll(SearchBean.class);
        if (stored != null) {
            historyList.addAll(stored);
        }
        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.context = this;
        historyAdapter.historyList = historyList;
        historyAdapter.callback = new HistoryClickHandler(this);
        resultAdapter = new RelationListAdapter();
        resultAdapter.context = this;
        resultList.setAdapter(historyAdapter);
    }

    @Override
    public final void beforeViewInit() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        scopeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built anew on every tap, with the current scope marked as checked.
                com.zaaach.toprightmenu.TopRightMenu menu = new com.zaaach.toprightmenu.TopRightMenu(SearchActivity.this);
                for (int i = 0; i < scopeTypes.size(); i++) {
                    menu.f.add(new PopMenuItem(scopeTypes.get(i), i == searchScope, "#665BFF"));
                }
                menu.e.h = new SearchTypeListener(SearchActivity.this, scopeTypes);
                menu.b(v, 0);
            }
        });
    }

    @Override
    public final void setupTitleBar(ToolbarHolder h) {
        h.setVisibilities(true, true, false, true, false, false);
        h.setTitle("搜索");
    }

    /** Searches the typed text in the chosen scope and keeps it in the history. */
    public final void search() {
        String text = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            // The hint for empty input follows the current scope.
            ToastHelper.show(searchScope == SCOPE_USER ? "请输入昵称或者乐园号" : "请输入群名称或群号");
            return;
        }
        // The keyword is stored before the request, so it stays in the history even if the search
        // fails.
        saveHistory(text);
        // Records the scope of the search just sent, so changing the scope afterwards does not
        // change what the shown results mean.
        searchType = searchScope;
        if (searchScope == SCOPE_USER) {
            searchUsers(text);
        } else {
            searchGroups(text);
        }
    }

    public final void saveHistory(String text) {
        // Duplicates must match exactly after trimming. An existing keyword is neither saved again
        // nor moved.
        for (SearchBean bean : historyList) {
            if (text.equals(bean.getText())) {
                return;
            }
        }
        SearchBean bean = new SearchBean();
        bean.setText(text);
        // save writes the row to the LitePal database, so the keyword outlasts the screen.
        bean.save();
        historyList.add(bean);
    }

    /** Users whose nickname or id holds text; the results replace the history in the list. */
    public final void searchUsers(String text) {
        showLoading();
        OkHttpUtils.post().url(ApiUrls.getSearchUrl()).addParams("keyword", text).build()
                .execute(new Callback<BaseModel<List<SearchDateBean.ListBean>>>(this) {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideLoading();
                        ToastHelper.show("搜索失败，请检查网络");
                    }

                    @Override
                    public void onResponse(BaseModel<List<SearchDateBean.ListBean>> response) {
                        hideLoading();
                        if (response == null || response.getC() != 200) {
                            // On a code other than 200, the server's own message is shown.
                            ToastHelper.show(response == null ? "搜索失败" : response.getM());
                            return;
                        }
                        List<SearchDateBean.ListBean> users = response.getP();
                        // An empty result still replaces the history with an empty list after the
                        // toast.
                        if (users == null || users.isEmpty()) {
                            ToastHelper.show("没有找到相关用户");
                        }
                        resultAdapter.listType = SCOPE_USER;
                        // A null list becomes an empty one, so the adapter never receives null
                        // here.
                        resultAdapter.searchList = users == null ? new ArrayList<SearchDateBean.ListBean>() : users;
                        // Switching to the result adapter hides the history, and nothing in this
                        // class switches back.
                        resultList.setAdapter(resultAdapter);
                    }
                });
    }

    /** Groups whose name or number holds text (sm/group/search). */
    public final void searchGroups(String text) {
        showLoading();
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/group/search").addParams("keyword", text).build()
                .execute(new Callback<BaseModel<com.obmetra.paradise.chat.group.model.HotTopListGroupModel>>(this) {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideLoading();
                        ToastHelper.show("搜索失败，请检查网络");
                    }

                    @Override
                    public void onResponse(BaseModel<com.obmetra.paradise.chat.group.model.HotTopListGroupModel> response) {
                        hideLoading();
                        // A group answer without a payload counts as a failure, whereas the user
                        // search accepts an empty result.
                        if (response == null || response.getC() != 200 || response.getP() == null) {
                            ToastHelper.show(response == null ? "搜索失败" : response.getM());
                            return;
                        }
                        resultAdapter.listType = SCOPE_GROUP;
                        resultAdapter.groupList = response.getP().getGroupList();
                        resultList.setAdapter(resultAdapter);
                    }
                });
    }
}
