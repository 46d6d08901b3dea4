/*
 * Shows the members of one group in a paged list with a search box, and hands loading, searching,
 * selection and edit modes to a GroupPeoplePreviewPresenter. onCreate reads the group from the
 * intent, wires the views and listeners, then attaches the presenter and asks for the first page.
 * The presenter answers through the view callbacks such as showMembers, finishLoadMore and
 * setNextText. The group's form decides whether the right button confirms a selection or switches
 * edit modes, and the public fields expose the same views and data to other code.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.R;
import dialog.DialogUtils;
import com.obmetra.paradise.chat.group.adapter.GroupPeopleAdapter;
import com.obmetra.paradise.chat.group.contract.GroupPeopleContract;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewData;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewListModel;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

import chat.group.request.GroupPeoplePreviewPresenter;

public class GroupPeoplePreviewActivity extends NewBasicActivity implements GroupPeopleContract.GroupPeopleView {

    private VariedTextView nextToView;
    private TextView cancelView;
    EditText searchEdit;
    private PullLoadMoreRecyclerView pullRecyclerView;

    GroupPeopleContract.GroupPeoplePresenter presenter;
    GroupPeoplePreviewData data;
    private GroupPeopleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "groupModel" extra the screen closes before any layout is set, so no view or
        // presenter is created.
        data = (GroupPeoplePreviewData) getIntent().getSerializableExtra("groupModel");
        if (data == null){
            finish();
            return;
        }
        setContentLayout(R.layout.activity_invite_group_people, true);

        // In select form the right button shows the done label; otherwise it shows only for role
        // "1" or "2", and a null role counts as empty and hides it.
        if (data.form == GroupPeoplePreviewData.FORM_SELECT){
            rightButton.setText("完成");
            rightButton.setVisibility(View.VISIBLE);
        }else {
            if (StringUtils.nullToEmpty(data.role).equals("2") || StringUtils.nullToEmpty(data.role).equals("1")){
                rightButton.setText("编辑");
                rightButton.setVisibility(View.VISIBLE);
            }else {
                rightButton.setVisibility(View.GONE);
            }
        }

        setTitleText("群成员");
        initBackButton();
        initRightButton();

        nextToView = (VariedTextView) findViewById(R.id.nextTo);
        cancelView = (TextView) findViewById(R.id.cancel);
        searchEdit = (EditText) findViewById(R.id.search);
        pullRecyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.recyclerView);
        // These public aliases point at the same objects as the private fields and stay null until
        // this point.
        actionButton = nextToView;
        previewList = pullRecyclerView;
        searchInput = searchEdit;
        groupInfo = data;

        // Only the load-more gesture is used; onRefresh is kept because the listener interface
        // requires it.
        pullRecyclerView.setPullRefreshEnable(false);
        pullRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        pullRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The false flag asks for the first page and true asks for the next one; a null
                // group id is sent as an empty string.
                presenter.loadMembers(false, StringUtils.nullToEmpty(data.groupId));
            }

            @Override
            public void onLoadMore() {
                presenter.loadMembers(true, StringUtils.nullToEmpty(data.groupId));
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search key and an unspecified action start a search, so keyboards that
                // report no action id still search; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    //搜索你要的东西
                    presenter.search(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // The listeners above read the presenter field only when they fire, so creating it last
        // works as long as no event arrives first; attachView and setData must run before the
        // first load.
        presenter = new GroupPeoplePreviewPresenter();
        presenter.attachView(this);
        presenter.setData(data);
        presenter.loadMembers(false, StringUtils.nullToEmpty(data.groupId));
    }

    @Override
    public void showMembers(List<GroupPeoplePreviewListModel> list) {

        // A null or empty list returns at once, so the earlier list, adapter and click handlers
        // stay as they were.
        if (ListUtils.isEmpty(list)){
            return;
        }

        // Cancel clears the query, reloads the first page and hides the keyboard; each non-empty
        // result sets this listener again, replacing the earlier one.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdit.setText("");
                presenter.loadMembers(false, StringUtils.nullToEmpty(data.groupId));
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            }
        });

        // The adapter is built on the first non-empty list and given the presenter; later lists
        // only swap its data and redraw.
        if (adapter == null){
            adapter = new GroupPeopleAdapter();
            adapter.presenter = presenter;
            adapter.list = list;
            pullRecyclerView.setAdapter(adapter);
        }else {
            adapter.list = list;
            adapter.notifyDataSetChanged();
        }


        // The right button's click handler is attached only here, after a non-empty list has
        // arrived.
        if (data.form == GroupPeoplePreviewData.FORM_SELECT){
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.confirmSelection();
                }
            });
        }else {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In mode 0 the role-based dialog opens: the setUpAdmin choice picks mode 2
                    // and any other choice picks mode 1. Tapping again in either mode returns to 0
                    // and the edit label.
                    if (presenter.getEditMode() == 0){
                        DialogUtils.showEditDialog(StringUtils.nullToEmpty(data.role), GroupPeoplePreviewActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (R.id.setUpAdmin == view.getId()){
                                    rightButton.setText("完成");
                                    presenter.setEditMode(2);
                                }else {
                                    rightButton.setText("完成");
                                    presenter.setEditMode(1);
                                }
                            }
                        });
                    }else {
                        rightButton.setText("编辑");
                        presenter.setEditMode(0);
                    }
                }
            });
        }
    }

    @Override
    public void notifyAdapterChanged(int position) {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishLoadMore() {
        if (pullRecyclerView != null){
            pullRecyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void setNextText(String text) {
        if (StringUtils.isNullOrEmpty(text)){
            nextToView.setVisibility(View.GONE);
        }else {
            nextToView.setVisibility(View.VISIBLE);
            nextToView.setText(text);
            nextToView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onNextClick();
                }
            });
        }
    }

    /** The action button of the edit modes (the presenter sets its text and listener). */
    public TextView actionButton;

    public PullLoadMoreRecyclerView previewList;

    public EditText searchInput;

    /** The group the list is of. */
    public GroupPeoplePreviewData groupInfo;

    public final void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the adapter's data without redrawing, so callers follow with refreshList; before
     * the adapter exists the list is dropped.
     */
    public final void setMemberList(List<GroupPeoplePreviewListModel> list) {
        if (adapter != null) {
            adapter.list = list;
        }
    }

    public final void showPreviewList(List<GroupPeoplePreviewListModel> list) {
        showMembers(list);
    }

    public final void notifyPreviewChanged() {
        refreshList();
    }
}
