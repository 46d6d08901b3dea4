/*
 * Handles replies to the group member preview request: it either builds the full member list or
 * appends a page of ordinary users to it. The flat list mixes kind-1 and kind-3 entries that carry
 * no user with kind-2 entries that each wrap one person. It is stored in presenter.members so that
 * load-more pages extend the same list, and a first load also sets the presenter's adminCount from
 * the reply.
 */
package chat.group.request;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.chat.group.GroupPeoplePreviewActivity;
import com.obmetra.paradise.chat.group.model.GroupPeoplePreviewModel;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewListModel;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import okhttp3.Call;

import java.util.ArrayList;

class GroupPreviewLoadCallback extends Callback<BaseModel<GroupPeoplePreviewModel>> {
    /**
     * Fixed per request: true appends to members, and false rebuilds it.
     */
    public final boolean loadMore;
    public final GroupPeoplePreviewPresenter presenter;

    public GroupPreviewLoadCallback(GroupPeoplePreviewPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public void onError(Call call, Exception exc) {
        if (exc != null && ((GroupPeoplePreviewActivity) this.presenter.view).previewList != null) {
            ((GroupPeoplePreviewActivity) this.presenter.view).previewList.setPullLoadMoreCompleted();
        }
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public void onResponse(BaseModel<GroupPeoplePreviewModel> response) {
        BaseModel baseModel = (BaseModel) response;
        if (((GroupPeoplePreviewActivity) this.presenter.view).previewList != null) {
            ((GroupPeoplePreviewActivity) this.presenter.view).previewList.setPullLoadMoreCompleted();
        }
        if (200 == baseModel.getC()) {
            int index = 0;
            if (this.loadMore) {
                // Each user on the page becomes a kind-2 entry after the existing ones, so members
                // must exist from a first load. The view is notified even when the page is empty.
                if (!ListUtils.isEmpty(((GroupPeoplePreviewModel) baseModel.getP()).getUserList())) {
                    while (index < ((GroupPeoplePreviewModel) baseModel.getP()).getUserList().size()) {
                        this.presenter.members.add(new GroupPeoplePreviewListModel(2, ((GroupPeoplePreviewModel) baseModel.getP()).getUserList().get(index)));
                        index++;
                    }
                    ((GroupPeoplePreviewActivity) this.presenter.view).notifyPreviewChanged();
                    return;
                }
                ((GroupPeoplePreviewActivity) this.presenter.view).notifyPreviewChanged();
                return;
            }
            GroupPeoplePreviewModel groupPeoplePreviewModel = (GroupPeoplePreviewModel) baseModel.getP();
            ArrayList<GroupPeoplePreviewListModel> arrayList = new ArrayList<>();
            // A null payload leaves the list empty and adminCount unchanged.
            if (groupPeoplePreviewModel != null) {
                GroupPeoplePreviewListModel groupPeoplePreviewListModel = new GroupPeoplePreviewListModel(1, null);
                // adminCount is the manager count, or 1 when the manager list is empty. With 2
                // managers and 3 users the list becomes kinds 1,2,2,3,2,2,2, seven entries, and
                // adminCount is 2.
                if (!ListUtils.isEmpty(groupPeoplePreviewModel.getManageList())) {
                    this.presenter.adminCount = groupPeoplePreviewModel.getManageList().size();
                } else {
                    this.presenter.adminCount = 1;
                }
                // The kind-1 entry is added only when there are managers, so it never stands
                // alone.
                if (!ListUtils.isEmpty(groupPeoplePreviewModel.getManageList())) {
                    arrayList.add(groupPeoplePreviewListModel);
                    for (int i = 0; i < groupPeoplePreviewModel.getManageList().size(); i++) {
                        arrayList.add(new GroupPeoplePreviewListModel(2, groupPeoplePreviewModel.getManageList().get(i)));
                    }
                }
                GroupPeoplePreviewListModel groupPeoplePreviewListModel2 = new GroupPeoplePreviewListModel(3, null);
                // Likewise, the kind-3 entry appears only when there is at least one user.
                if (!ListUtils.isEmpty(groupPeoplePreviewModel.getUserList())) {
                    arrayList.add(groupPeoplePreviewListModel2);
                    while (index < groupPeoplePreviewModel.getUserList().size()) {
                        arrayList.add(new GroupPeoplePreviewListModel(2, groupPeoplePreviewModel.getUserList().get(index)));
                        index++;
                    }
                }
            }
            // members is replaced, not merged, so a first load drops earlier pages.
            this.presenter.members = arrayList;
            ((GroupPeoplePreviewActivity) this.presenter.view).showPreviewList(arrayList);
        }
    }
}
