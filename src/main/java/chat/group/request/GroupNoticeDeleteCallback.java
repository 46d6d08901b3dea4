/*
 * Handles the reply to the notice-delete request from GroupNoticePresenter.deleteNotice: on a 200
 * reply it empties every loaded notice.
 */
package chat.group.request;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.chat.group.GroupNotificationActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;
import okhttp3.Call;

class GroupNoticeDeleteCallback extends Callback<BaseNBean> {
    public final GroupNoticePresenter presenter;

    public GroupNoticeDeleteCallback(GroupNoticePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Errors are ignored, and the list stays as shown.
     */
    @Override // com.zhy.http.okhttp.callback.Callback
    public void onError(Call call, Exception exc) {
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public void onResponse(BaseNBean response) {
        BaseNBean baseNBean = (BaseNBean) response;
        if (200 == baseNBean.getC() && !ListUtils.isEmpty(this.presenter.noticeModel.getNotice())) {
            // The list is cleared in place because the adapter's items is the same list object set
            // in loadNotices, so notifying afterwards shows an empty list.
            this.presenter.noticeModel.getNotice().clear();
            RecyclerView.Adapter adapter = ((GroupNotificationActivity) this.presenter.view).adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
