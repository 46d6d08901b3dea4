/*
 * Applies the server reply to a delete-demand request. A network error shows a toast. The row at
 * the stored position is removed and the adapter refreshed only for code 200 with a non-null
 * payload whose result flag is true.
 */
package app.task.demand;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.task.TaskResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

/**
 * 删除需求回调
 */
class DeleteDemandCallback extends Callback<BaseNBean<TaskResultBean>> {
    public final TaskListAdapter adapter;
    public final int position;

    public DeleteDemandCallback(TaskListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(adapter.context, "请求失败，请检查网络");
    }

    @Override
    public void onResponse(BaseNBean<TaskResultBean> response) {
        if (response.getC() == 200) {
            if (response.getP() != null && ((TaskResultBean) response.getP()).isResult()) {
                // Removal is by index, so position must still point at this demand's row when the
                // reply arrives.
                adapter.items.remove(position);
                adapter.notifyChanged();
            }
        }
    }
}
