/*
 * Handles the server reply to a follow request for one row of FollowListAdapter. On success the
 * row's button switches to the followed style and label, and the row's cached relation becomes
 * "1"; otherwise the button goes back to the follow style with no text. Any server message is
 * shown as a toast. When the reply's relation equals 1, a RecommendBean of type 1006 is serialized
 * with Gson and passed to RelationNoticeSender with the target's user id.
 */
package app.adapter;

import android.text.TextUtils;

import com.google.android.gms.internal.cast.RelationNoticeSender;
import com.google.gson.Gson;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.focus.FocusBean;
import com.obmetra.paradise.chat.bean.RecommendBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import okhttp3.Call;

class FollowCallback extends Callback<BaseNBean<FocusBean>> {

  /** Creates a new FollowCallback instance. */
  @java.lang.SuppressWarnings("all")
  public FollowCallback(final int position, final FollowListAdapter.RelationViewHolder holder, final FollowListAdapter adapter, final String userId) {
    this.adapter = adapter;
    this.holder = holder;
    this.userId = userId;
    this.position = position;
  }

  /**
   * FollowClickListener fills all four fields at tap time, and position indexes adapter.relations.
   */
  public final FollowListAdapter adapter;
  public final FollowListAdapter.RelationViewHolder holder;
  public final String userId;
  public final int position;

  @Override
  public void onError(Call call, Exception e) {

  }

  @Override
  public void onResponse(BaseNBean<FocusBean> obj) {

    BaseNBean<FocusBean> mBean = (BaseNBean<FocusBean>) obj;
    if (mBean.getP().isResult()) {
      holder.followButton.setBackgroundResource(R.drawable.attention_bt);
      holder.followButton.setText("已关注");
      adapter.relations.get(position).setRelation("1");
    } else {
      holder.followButton.setBackgroundResource(R.drawable.bt_attention_yes);
      holder.followButton.setText("");
    }

    if (!TextUtils.isEmpty(mBean.getM())) {
      com.google.android.gms.common.internal.ToastHelper.show(mBean.getM());
    }

    // This check is separate from isResult, so whether the notice is sent depends only on the
    // reply's relation value; a failed result that carries relation 1 still sends it.
    if (mBean.getP().getRelation() == 1) {
      RecommendBean message = new RecommendBean();
      RecommendBean.DataBean dataBean = new RecommendBean.DataBean();
      RecommendBean.DataBean.ContentBean bean = new RecommendBean.DataBean.ContentBean();
      dataBean.setType(1006);
      dataBean.setContent(bean);
      bean.setRelation(mBean.getP().getRelation());
      message.setData(dataBean);
      RelationNoticeSender.send(new Gson().toJson(message), userId);
    }
  }
}
