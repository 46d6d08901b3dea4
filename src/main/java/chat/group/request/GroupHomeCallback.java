/*
 * Handles the reply to loading the user's group for the group home screen. It ends the
 * pull-to-refresh state, stores the returned GroupInfo in the presenter, builds its member list
 * and binds that list to the activity's member adapter. The adapter is created on first use. Both
 * paths need presenter.view to be a ChatGroupHomeActivity, since they cast to it.
 */
package chat.group.request;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.GroupInfo;
import app.recharge.RechargePrompt;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.chat.group.ChatGroupHomeActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;

import adapter.GroupMemberAdapter;

import java.util.ArrayList;

class GroupHomeCallback extends Callback<BaseModel<GroupInfo>> {

    public final GroupHomePresenter presenter;

    public GroupHomeCallback(GroupHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Call call, Exception e) {
        // On error only the refresh indicator is reset; the presenter's model and the list stay as
        // they were.
        if (null != e) {
            PullLoadMoreRecyclerView recyclerView = ((ChatGroupHomeActivity) presenter.view).recyclerView;
            if (recyclerView != null) {
                recyclerView.setPullLoadMoreCompleted();
            }
        }
    }

    @Override
    public final void onResponse(BaseModel<GroupInfo> response) {
        // The refresh indicator is stopped before the code is checked, so it also ends for failed
        // replies.
        PullLoadMoreRecyclerView recyclerView = ((ChatGroupHomeActivity) presenter.view).recyclerView;
        if (recyclerView != null) {
            recyclerView.setPullLoadMoreCompleted();
        }
        if (200 == response.getC()) {
            presenter.model = response.getP();
            // buildMemberList must run before memberList is read below.
            presenter.model.buildMemberList();
            //更新界面
            if (null != presenter.view) {
                ArrayList memberList = presenter.model.memberList;
                ChatGroupHomeActivity activity = (ChatGroupHomeActivity) presenter.view;
                // An empty member list leaves any existing adapter holding its old data.
                if (!ListUtils.isEmpty(memberList)) {
                    GroupMemberAdapter adapter = activity.adapter;
                    if (adapter == null) {
                        GroupMemberAdapter newAdapter = new GroupMemberAdapter();
                        newAdapter.data = memberList;
                        newAdapter.presenter = activity.presenter;
                        activity.adapter = newAdapter;
                        activity.recyclerView.setAdapter(newAdapter);
                    } else {
                        adapter.data = memberList;
                        adapter.notifyDataSetChanged();
                    }
                }
                RecyclerView.Adapter currentAdapter = ((ChatGroupHomeActivity) presenter.view).adapter;
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                }
            }
        }
        // Runs for every reply, whatever its code.
        RechargePrompt.showPrompt(response, (Context) presenter.view);
    }
}
