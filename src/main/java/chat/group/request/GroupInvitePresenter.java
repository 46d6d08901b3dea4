/*
 * Backs the screen that picks people for a new or existing group: it loads the relation list in
 * pages of 20, runs searches, tracks picked users and submits their ids. users is the list on
 * screen; a first load or a search replaces it, and load-more pages extend it. relationList holds
 * only the latest page or search result and supplies the next cursor. Replies reach the activity
 * by casting view to GroupPeopleInviteActivity.
 */
package chat.group.request;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiUrls;
import com.google.gson.Gson;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.user.relation.RelationListBean;
import com.obmetra.paradise.chat.group.GroupPeopleInviteActivity;
import com.obmetra.paradise.chat.group.view_model.ChatGroupViewModel;
import com.obmetra.paradise.chat.group.view_model.GroupPeopleInviteListModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import group.callback.GroupChatState;
import contract.GroupInviteView;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupInvitePresenter implements GroupChatState {
    /**
     * Holds the picked users in pick order; it must be non-null before setSelected or submit runs.
     */
    public ArrayList<GroupPeopleInviteListModel> selectedUsers;
    public List<GroupPeopleInviteListModel> users;
    public GroupInviteView view;
    public RelationListBean relationList;
    /**
     * Gives the new group's icon, name, introduction, fee and join check, the target groupId, and
     * the from flag that picks create or invite.
     */
    public ChatGroupViewModel groupModel;

    /**
     * Wraps each user of the response in a list model, keeping server order. An empty user list
     * gives null rather than an empty list, so callers that assign the result to users may leave
     * it null.
     */
    public static ArrayList toInviteModels(RelationListBean relationListBean) {
        ArrayList arrayList = new ArrayList();
        if (!ListUtils.isEmpty(relationListBean.getUserList())) {
            for (int i = 0; i < relationListBean.getUserList().size(); i++) {
                arrayList.add(new GroupPeopleInviteListModel((RelationListBean.UserListBean) relationListBean.getUserList().get(i)));
            }
            return arrayList;
        }
        return null;
    }

    @Override // contract.GroupChatState
    public void setSelected(int i, boolean isSelected) {
        // i indexes users, the list on screen, so it must be in range for the current users list.
        this.users.get(i).isSelect = isSelected;
        // Nothing checks for an entry already present: selecting the same user twice adds it
        // twice, and deselecting removes one equal entry.
        if (isSelected) {
            this.selectedUsers.add(this.users.get(i));
        } else {
            this.selectedUsers.remove(this.users.get(i));
        }
    }

    public void submit() {
        // A from value of 1 takes the invite path below; any other value creates a group from
        // groupModel's fields.
        if (this.groupModel.from != 1) {
            ((GroupPeopleInviteActivity) this.view).showLoading();
            // Collects each picked user's id in pick order: two picked users give a two-element
            // JSON array for members, and none gives [].
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < this.selectedUsers.size(); i++) {
                arrayList.add(this.selectedUsers.get(i).getUserListBean().getUser_id());
            }
            // Null group fields are sent as empty strings, and GroupCreateCallback dismisses the
            // loading shown above.
            android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/group/create", OkHttpUtils.post()).addParams("icon", StringUtils.nullToEmpty(this.groupModel.avatarUrl)).addParams("name", StringUtils.nullToEmpty(this.groupModel.groupName)).addParams("introduction", StringUtils.nullToEmpty(this.groupModel.groupIntroduction)).addParams("fee", StringUtils.nullToEmpty(this.groupModel.fee)).addParams("join_check", StringUtils.nullToEmpty(this.groupModel.join_check)).addParams("members", new Gson().toJson(arrayList)).build().execute(new GroupCreateCallback(this));
            return;
        }
        ((GroupPeopleInviteActivity) this.view).showLoading();
        ArrayList arrayList2 = new ArrayList();
        for (int i2 = 0; i2 < this.selectedUsers.size(); i2++) {
            arrayList2.add(this.selectedUsers.get(i2).getUserListBean().getUser_id());
        }
        android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/group/invite", OkHttpUtils.post()).addParams("group_id", StringUtils.nullToEmpty(this.groupModel.groupId)).addParams("invites", new Gson().toJson(arrayList2)).build().execute(new GroupInviteCallback(this));
    }

    public void loadPeople(boolean isLoadMore) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Every call sends type 1 and a page size of 20; only a load-more call adds a cursor.
        hashMap.put("type", "1");
        hashMap.put("count", "20");
        if (isLoadMore) {
            // The id of the last loaded user is sent as last_id.
            if (this.relationList != null && !ListUtils.isEmpty(this.relationList.getUserList())) {
                RelationListBean relationListBean = this.relationList;
                // relationList is replaced by the first load, by each non-empty later page and by
                // each search, so last_id is the last user of whichever came most recently.
                RelationListBean.UserListBean userListBean = (RelationListBean.UserListBean) relationListBean.getUserList().get(relationListBean.getUserList().size() - 1);
                hashMap.put("last_id", StringUtils.nullToEmpty(userListBean.getId()));
            }
        }
        OkHttpUtils.post().url(ApiUrls.getRelationListUrl()).params(hashMap).build().execute(new Callback<BaseModel<RelationListBean>>() {
            @Override
            public void onError(Call call, Exception exc) {
                if (exc != null && ((GroupPeopleInviteActivity) GroupInvitePresenter.this.view).inviteList != null) {
                    ((GroupPeopleInviteActivity) GroupInvitePresenter.this.view).inviteList.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onResponse(BaseModel<RelationListBean> response) {
                BaseModel baseModel = (BaseModel) response;
                // The pull-to-load indicator stops before the code is checked, so it also ends on
                // failing codes.
                if (((GroupPeopleInviteActivity) GroupInvitePresenter.this.view).inviteList != null) {
                    ((GroupPeopleInviteActivity) GroupInvitePresenter.this.view).inviteList.setPullLoadMoreCompleted();
                }
                if (200 == baseModel.getC()) {
                    if (isLoadMore) {
                        // An empty page changes nothing, so relationList and the next last_id stay
                        // as they were.
                        if (!ListUtils.isEmpty(((RelationListBean) baseModel.getP()).getUserList())) {
                            GroupInvitePresenter.this.relationList = (RelationListBean) baseModel.getP();
                            GroupInvitePresenter.this.users.addAll(toInviteModels(GroupInvitePresenter.this.relationList));
                            RecyclerView.Adapter adapter = ((GroupPeopleInviteActivity) GroupInvitePresenter.this.view).adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        return;
                    }
                    // A first load replaces both the shown list and the cursor source and drops
                    // earlier pages; selectedUsers is left as it was.
                    GroupInvitePresenter.this.relationList = (RelationListBean) baseModel.getP();
                    ArrayList inviteModels = toInviteModels(GroupInvitePresenter.this.relationList);
                    GroupInvitePresenter.this.users = inviteModels;
                    ((GroupPeopleInviteActivity) GroupInvitePresenter.this.view).showInviteList(inviteModels);
                    RecyclerView.Adapter adapter = ((GroupPeopleInviteActivity) GroupInvitePresenter.this.view).adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void searchPeople(String str) {
        // Sends type 0 and gives the query string and the key search to the helper that builds the
        // request; errors are ignored.
        android.support.v4.media.RequestCallHelper.addParamAndBuild(str, OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/group/search").addParams("type", "0"), "search").execute(new Callback<BaseModel<RelationListBean>>(false) {
            @Override
            public void onError(Call call, Exception exc) {
            }

            @Override
            public void onResponse(BaseModel<RelationListBean> response) {
                BaseModel baseModel = (BaseModel) response;
                // On success the results replace users and relationList the way a first load does,
                // but this method does not notify the adapter or touch the pull indicator.
                if (200 == baseModel.getC()) {
                    RelationListBean relationListBean = (RelationListBean) baseModel.getP();
                    GroupInvitePresenter.this.relationList = relationListBean;
                    ArrayList inviteModels = GroupInvitePresenter.toInviteModels(relationListBean);
                    GroupInvitePresenter.this.users = inviteModels;
                    ((GroupPeopleInviteActivity) GroupInvitePresenter.this.view).showInviteList(inviteModels);
                }
            }
        });
    }

    /** The invite button: creates the group with the picked users, or invites them. */
    public void invite() {
        submit();
    }

    public void search(String text) {
        searchPeople(text);
    }

    public void loadInviteList(boolean isLoadMore) {
        // Passing true asks for the page after the last loaded user; false loads from the start.
        loadPeople(isLoadMore);
    }
}
