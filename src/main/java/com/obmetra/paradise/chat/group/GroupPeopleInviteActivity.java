/*
 * Lets the user pick people for a group, backed by a GroupInvitePresenter that holds the group
 * model, the shown users and the picked ones. onCreate reads the ChatGroupViewModel, sets the
 * title and button text from its from field, wires the load-more, search-key and button listeners,
 * then asks the presenter for people. New lists come back through showInviteList. InviteAdapter
 * reads presenter.users on every bind, so the presenter's list is the one source for the rows.
 */
package com.obmetra.paradise.chat.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.group.view_model.ChatGroupViewModel;
import com.obmetra.paradise.chat.group.view_model.GroupPeopleInviteListModel;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.ui.widget.RoundedImageView;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.group.adapter.InvitePeopleViewHolder;
import chat.group.request.GroupInvitePresenter;
import contract.GroupInviteView;

/**
 * Picking users (grouppeopleinvite://, "data": the ChatGroupViewModel): from the people the user
 * follows, or a search; the button makes the new group with them (from 0) or invites them into
 * the group (from 1).
 */
public class GroupPeopleInviteActivity extends NewBasicActivity implements GroupInviteView {
    public GroupInvitePresenter presenter;
    public PullLoadMoreRecyclerView inviteList;
    public RecyclerView.Adapter adapter;
    public EditText searchInput;
    public TextView inviteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatGroupViewModel model = (ChatGroupViewModel) getIntent().getSerializableExtra("data");
        // Without the model there is no group or mode to work with, so the screen closes before
        // any layout is set up.
        if (model == null) {
            finish();
            return;
        }
        setContentLayout(R.layout.activity_invite_group_people, true);
        // from == 1 gives the invite wording for both title and button. Any other value gives the
        // create wording.
        setTitleText(model.from == 1 ? "邀请成员" : "选择群成员");
        initBackButton();
        presenter = new GroupInvitePresenter();
        presenter.view = this;
        presenter.groupModel = model;
        // Both lists start empty, so the adapter and the selection have something to read before
        // the first result arrives.
        presenter.selectedUsers = new ArrayList<>();
        presenter.users = new ArrayList<>();
        inviteList = findViewById(R.id.recyclerView);
        inviteList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        inviteList.setPullRefreshEnable(false);
        inviteList.setOnPullLoadMoreListener(new GroupInviteLoadMoreListener(this));
        searchInput = findViewById(R.id.search);
        searchInput.setOnEditorActionListener(new GroupInviteEditorActionListener(this));
        inviteButton = findViewById(R.id.nextTo);
        inviteButton.setText(model.from == 1 ? "邀请" : "创建");
        inviteButton.setOnClickListener(new GroupInviteClickListener(this));
        // Called last, once the presenter's view, model, lists and all listeners are in place.
        presenter.loadPeople(false);
    }

    /** A new list of users (a first page or a search). */
    public final void showInviteList(List<GroupPeopleInviteListModel> list) {
        // A null result is treated as an empty list, so this method never stores a null list in
        // the presenter.
        if (list == null) {
            list = new ArrayList<>();
        }
        presenter.users = list;
        // The adapter is made on the first list only. After that, the replaced presenter.users is
        // picked up by a notify, since the adapter reads the presenter's field each time.
        if (adapter == null) {
            adapter = new InviteAdapter(presenter);
            inviteList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** The users with their check boxes. */
    public static final class InviteAdapter extends RecyclerView.Adapter<InvitePeopleViewHolder> {
        public final GroupInvitePresenter presenter;

        public InviteAdapter(GroupInvitePresenter presenter) {
            this.presenter = presenter;
        }

        @NonNull
        @Override
        public InvitePeopleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_people, parent, false);
            InvitePeopleViewHolder holder = new InvitePeopleViewHolder(itemView);
            holder.avatarView = (RoundedImageView) itemView.findViewById(R.id.avatar);
            holder.nameText = (TextView) itemView.findViewById(R.id.nickname);
            holder.checkBox = (CheckBox) itemView.findViewById(R.id.check);
            // Made visible on every row, because every user listed here can be picked.
            holder.checkBox.setVisibility(View.VISIBLE);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull InvitePeopleViewHolder holder, int position) {
            holder.accept(position, presenter.users.get(position), presenter);
        }

        @Override
        public int getItemCount() {
            // Guards the time before presenter.users is set. The activity's own code only ever
            // assigns it a non-null list.
            return presenter.users == null ? 0 : presenter.users.size();
        }
    }
}
