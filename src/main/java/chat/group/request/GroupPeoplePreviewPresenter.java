/*
 * Backs the group member screen: it keeps the loaded member rows, the rows the user has ticked and
 * an operation mode, and drives the activity behind the attached view. Taps go through
 * setSelected, which updates the ticked list and refreshes the list, and setMode switches between
 * mode 0 with no action button, removing members (1) and toggling admin role (2).
 * applyMemberAction posts the ticked users' ids for the current mode and reloads the list on
 * success, while confirmSelection hands the ticked rows back to the calling activity. attachView
 * must run before any call that touches selectedMembers or the view, since it creates the list and
 * every view call casts it to GroupPeoplePreviewActivity.
 */
package chat.group.request;

import android.content.Intent;

import com.obmetra.paradise.chat.group.contract.GroupPeopleContract;

import android.view.View;

import androidx.media3.exoplayer.t2_2;

import com.google.android.gms.common.internal.ToastHelper;
import com.google.gson.Gson;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.chat.group.GroupPeoplePreviewActivity;
import com.obmetra.paradise.chat.group.GroupPeopleClickListener;
import com.obmetra.paradise.chat.group.model.GroupPeoplePreviewModel;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewData;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewListModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import group.callback.GroupPeopleActions;
import sb.GroupPeopleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupPeoplePreviewPresenter implements GroupPeopleContract.GroupPeoplePresenter {

    /**
     * Screen input set through setData; its form picks the selection rule and its group id goes
     * into every request.
     */
    public GroupPeoplePreviewData data;
    /**
     * Rows currently shown; a search replaces it, and on load-more a member taken from it supplies
     * the paging id.
     */
    public List<GroupPeoplePreviewListModel> members;
    /**
     * Rows the user has ticked, in tick order; created in attachView and emptied by every setMode
     * call.
     */
    public ArrayList<GroupPeoplePreviewListModel> selectedMembers;
    /**
     * 0 shows no action button, 1 removes the ticked members, 2 toggles admin role of the first
     * ticked member.
     */
    public int mode;
    /**
     * Not assigned in this class; promotion to admin is refused once it is 4 or more.
     */
    public int adminCount;
    public GroupPeopleView view;

    /**
     * 处理点击事件
     *
     * @param selected 是否选中
     */
    @Override
    public void setSelected(final int position, final boolean selected) {
        // Form 1 is always multi-select; any other form is single-select while an action mode is
        // on and multi-select in mode 0. Example: in mode 2, tapping row 3 after row 1 unticks row
        // 1 and leaves only row 3 selected.
        switch (data.getForm()) {
            case 1:
                members.get(position).isSelect = selected;
                if (selected) {
                    selectedMembers.add(members.get(position));
                } else {
                    // remove drops the first equal entry; unticking a row that is not in the list
                    // changes nothing.
                    selectedMembers.remove(members.get(position));
                }
                break;
            default:
                if (mode != 0) {
                    // Each earlier pick loses its tick flag before the list is emptied, so row
                    // flags stay in step with selectedMembers.
                    for (int i = 0, limit = selectedMembers.size(); i < limit; i++) {
                        selectedMembers.get(i).isSelect = false;
                    }
                    selectedMembers.clear();
                    members.get(position).isSelect = selected;
                    // The row is added only when selected, so in this branch the list holds at
                    // most one member afterwards.
                    if (selected) {
                        selectedMembers.add(members.get(position));
                    }
                } else {
                    members.get(position).isSelect = selected;
                    if (selected) {
                        selectedMembers.add(members.get(position));
                    } else {
                        selectedMembers.remove(members.get(position));
                    }
                }
                break;
        }
        ((GroupPeoplePreviewActivity) view).refreshList();
    }

    @Override
    public ArrayList<GroupPeoplePreviewListModel> getSelectedMembers() {
        return selectedMembers;
    }

    @Override
    public GroupPeoplePreviewData getData() {
        return data;
    }

    @Override
    public int getMode() {
        return mode;
    }

    /**
     * 对所选成员执行当前模式的操作（移除成员或设置管理员）
     */
    public void applyMemberAction() {
        // Mode 1 sends every ticked id in one kick request, mode 2 acts only on the first ticked
        // row, and any other mode does nothing.
        if (mode == 1) {
            if (ListUtils.isEmpty(selectedMembers)) {
                return;
            }
            // The user ids go out as one JSON array string in the kick_uid field.
            ArrayList kickIds = new ArrayList<>();
            for (int i = 0, limit = selectedMembers.size(); i < limit; i++) {
                kickIds.add(selectedMembers.get(i).getManageListDTO().getUserId());
            }
            PostFormBuilder builder = OkHttpUtils.post();
            android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/group/kick", builder)
                    .addParams("group_id", data.getGroupId())
                    .addParams("kick_uid", new Gson().toJson(kickIds))
                    .build()
                    .execute(new Callback(false) {
                        @Override
                        public void onError(okhttp3.Call call, Exception e) {
                            // Only a non-null exception shows the failure toast.
                            if (e != null) {
                                ToastHelper.show("\u5931\u8d25");
                            }
                        }

                        @Override
                        public void onResponse(Object response) {
                            BaseModel model = (BaseModel) response;
                            // Success needs code 200 and an empty message; any message text, even
                            // with 200, leaves the selection and list as they are.
                            if (200 == model.getC()) {
                                if (StringUtils.isNullOrEmpty(model.getM())) {
                                    ToastHelper.show("\u5b8c\u6210");
                                    // Emptying the selection before the reload keeps removed users
                                    // out of it.
                                    selectedMembers.clear();
                                    loadMembers(data.getGroupId(), false);
                                }
                            }
                        }
                    });
        } else if (mode == 2) {
            // With nothing ticked, the mode 2 action just drops back to mode 0.
            if (ListUtils.isEmpty(selectedMembers)) {
                setMode(0);
                selectedMembers.clear();
            } else {
                ArrayList kickIds = new ArrayList<>();
                kickIds.add(selectedMembers.get(0).getManageListDTO().getUserId());
                String type = StringUtils.nullToEmpty(selectedMembers.get(0).getManageListDTO().getRole());
                // Role "1" is changed to "0"; any other role, including a null one made empty,
                // becomes "1" unless adminCount is at least 4, which shows a toast and sends
                // nothing.
                if (type.equals("1")) {
                    type = "0";
                } else {
                    type = "1";
                    if (adminCount >= 4) {
                        ToastHelper.show("\u6700\u591a\u53ef\u4ee5\u8bbe\u7f6e3\u540d\u7ba1\u7406\u5458");
                        return;
                    }
                }
                // The single user id is still sent as a JSON array, in the members field.
                OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/group/setManage")
                        .addParams("type", type)
                        .addParams("group_id", data.getGroupId())
                        .addParams("members", new Gson().toJson(kickIds))
                        .build()
                        .execute(new Callback(false) {
                            @Override
                            public void onError(okhttp3.Call call, Exception e) {
                                if (e != null) {
                                    ToastHelper.show("\u5931\u8d25");
                                }
                            }

                            @Override
                            public void onResponse(Object response) {
                                BaseModel model = (BaseModel) response;
                                if (200 == model.getC()) {
                                    if (StringUtils.isNullOrEmpty(model.getM())) {
                                        ToastHelper.show("\u5b8c\u6210");
                                        // Unlike the kick path, the selection is not emptied here
                                        // before the reload.
                                        loadMembers(data.getGroupId(), false);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * 设置操作模式
     *
     * @param mode 模式
     */
    public void setMode(final int mode) {
        // The list is refreshed before the selection is emptied; the button label then depends on
        // the mode, and 0 or any other value hides the button.
        this.mode = mode;
        ((GroupPeoplePreviewActivity) view).refreshList();
        String button;
        if (mode == 1) {
            button = "\u79fb\u9664\u6240\u9009\u6210\u5458";
        } else if (mode == 2) {
            button = "\u79fb\u9664/\u6dfb\u52a0\u7ba1\u7406\u5458";
        } else {
            button = "";
        }
        // 清空
        selectedMembers.clear();
        GroupPeoplePreviewActivity activity = (GroupPeoplePreviewActivity) view;
        if (StringUtils.isNullOrEmpty(button)) {
            activity.actionButton.setVisibility(View.GONE);
        } else {
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.actionButton.setText(button);
            // A new click listener is attached on each switch into an action mode.
            activity.actionButton.setOnClickListener(new GroupPeopleClickListener(activity));
        }
    }

    /**
     * 请求列表
     */
    public void loadMembers(final String groupId, boolean loadMore) {
        // group_id is always sent, as an empty string when null.
        HashMap params = new HashMap<>();
        params.put("group_id", StringUtils.nullToEmpty(groupId));
        // Paging: a load-more with rows present also sends the id from the manage DTO of
        // t2_2.fromEnd(members, 1); a fresh load or an empty list sends no id.
        if (loadMore && !ListUtils.isEmpty(members)) {
            params.put("id", ((GroupPeoplePreviewListModel) t2_2.fromEnd(members, 1))
                    .getManageListDTO().getId());
        }

        PostFormBuilder builder = OkHttpUtils.post();
        // The callback gets the loadMore flag along with this presenter to handle the reply.
        InsetsMarginListener.buildPostRequest(new StringBuilder(), "sm/group/memberList", builder, params)
                .execute(new GroupPreviewLoadCallback(this, loadMore));
    }

    /**
     * 搜索请求
     *
     * @param search 字段
     */
    public void searchMembers(final String search) {
        // Posts type 1 with null-safe search text and group id; errors are ignored.
        OkHttpUtils.post().url(ApiUrls.getBaseUrl() + "sm/group/search")
                .addParams("type", "1")
                .addParams("search", StringUtils.nullToEmpty(search))
                .addParams("group_id", StringUtils.nullToEmpty(data.getGroupId()))
                .build()
                .execute(new Callback<BaseModel<GroupPeoplePreviewModel>>(false) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // Nothing
                    }

                    @Override
                    public void onResponse(BaseModel<GroupPeoplePreviewModel> response) {
                        BaseModel model = (BaseModel) response;
                        // On code 200 the list is replaced even by an empty result, so a search
                        // with no hits empties the screen; any other code leaves it as it is.
                        if (200 == model.getC()) {
                            ArrayList<GroupPeoplePreviewListModel> viewModelList = new ArrayList<>();
                            if (!ListUtils.isEmpty((
                                    (GroupPeoplePreviewModel) model.getP())
                                    .getUserList())) {
                                for (int i = 0, limit = (((GroupPeoplePreviewModel) model.getP())
                                        .getUserList())
                                        .size(); i < limit; i++) {
                                    // Each found user becomes a row built with type 2.
                                    viewModelList.add(new GroupPeoplePreviewListModel(2,
                                            (GroupPeoplePreviewModel.UserListDTO) (((GroupPeoplePreviewModel) model.getP())
                                                    .getUserList())
                                                    .get(i)));
                                }
                            }
                            // Search results become members, so later taps and load-more work on
                            // them.
                            members = viewModelList;
                            ((GroupPeoplePreviewActivity) view).setMemberList(viewModelList);
                            ((GroupPeoplePreviewActivity) view).refreshList();
                        }
                    }
                });
    }

    @Override
    public void attachView(GroupPeopleContract.GroupPeopleView view) {
        this.view = view;
        // Reattaching keeps an existing selection; the list is only created the first time.
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }
    }

    @Override
    public void setData(GroupPeoplePreviewData data) {
        this.data = data;
    }

    @Override
    public void loadMembers(boolean loadMore, String groupId) {
        // Contract entry with the arguments in the other order.
        loadMembers(groupId, loadMore);
    }

    @Override
    public void search(String text) {
        searchMembers(text);
    }

    /** The picked members go back to the chat that asked for them (result 11, "data"). */
    @Override
    public void confirmSelection() {
        GroupPeoplePreviewActivity activity = (GroupPeoplePreviewActivity) view;
        Intent intent = new Intent();
        // putExtra takes the list as Serializable, so each model in it has to serialize as well.
        intent.putExtra("data", selectedMembers);
        activity.setResult(11, intent);
        activity.finish();
    }

    @Override
    public int getEditMode() {
        return mode;
    }

    @Override
    public void setEditMode(int mode) {
        // Goes through setMode so the button and the selection reset too.
        setMode(mode);
    }

    @Override
    public void onNextClick() {
        // The screen's next action runs the current mode's member action.
        applyMemberAction();
    }
}
