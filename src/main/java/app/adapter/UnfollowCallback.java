package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import loading.dialog.LoadingDialog;
import okhttp3.Call;

/**
 * Handles the unfollow reply; when relationType is "1" the row is removed, otherwise it is only
 * marked as not followed.
 */
class UnfollowCallback extends Callback<BaseModel<ResultBean>> {

  /** Creates a new UnfollowCallback instance. */
  @java.lang.SuppressWarnings("all")
  public UnfollowCallback(final FollowListAdapter adapter, final LoadingDialog loadingDialog, final int position, final FollowListAdapter.RelationViewHolder holder) {
    super(loadingDialog);
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  public final FollowListAdapter adapter;
  public final int position;
  public final FollowListAdapter.RelationViewHolder holder;

  @Override
  public void onError(Call call, Exception e) {

  }

  @Override
  public void onResponse(BaseModel<ResultBean> obj) {

    BaseModel<ResultBean> bean = (BaseModel<ResultBean>) obj;
    if (bean.getP().isResult()) {
      // Removing by the position captured at bind time shifts later rows; notifyDataSetChanged
      // rebinds them so their listeners capture the new indices.
      if (adapter.relationType.equals("1")) {
        if (!ListUtils.isEmpty(adapter.relations)) {
          adapter.relations.remove(position);
        }
        adapter.notifyDataSetChanged();
        // The empty view is shown only after the last row is gone; emptyView must be set when
        // relationType is "1".
        adapter.emptyView.setVisibility(View.GONE);
        if (adapter.relations.size() == 0) {
          adapter.emptyView.setVisibility(View.VISIBLE);
        }
      } else {
        adapter.relations.get(position).setRelation("0");
        holder.followButton.setBackgroundResource(R.drawable.bt_attention_yes);
        holder.followButton.setText("");
      }

    } else {
      holder.followButton.setBackgroundResource(R.drawable.attention_bt);
      holder.followButton.setText("已关注");
    }

    if (!TextUtils.isEmpty(bean.getM())) {
      com.google.android.gms.common.internal.ToastHelper.show(bean.getM());
    }
  }
}
