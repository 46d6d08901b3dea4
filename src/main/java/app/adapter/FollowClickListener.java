/*
 * Decides, for one row of FollowListAdapter, whether a tap follows or unfollows that row's user.
 * An unfollow posts target_uid to Sm/Focus/delFocus through HttpHelper with a LoadingDialog and
 * hands the reply to UnfollowCallback. A follow goes through ServerApi.follow and hands the reply
 * to FollowCallback.
 */
package app.adapter;

import android.view.View;

import com.obmetra.paradise.app.HttpHelper;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

import loading.dialog.LoadingDialog;

/** OnClickListener implementation. */
public final class FollowClickListener implements View.OnClickListener {

  /** Creates a new FollowClickListener instance. */
  @java.lang.SuppressWarnings("all")
  public FollowClickListener(final FollowListAdapter adapter, final int position, final FollowListAdapter.RelationViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  public final FollowListAdapter adapter;
  public final int position;
  public final FollowListAdapter.RelationViewHolder holder;

  @Override
  public void onClick(View v) {

    // 已关注或为关注列表时取消关注，否则关注
    if (adapter.relations.get(position).getRelation().equals("1") || adapter.relationType.equals("1")) {
      String yrUserId = adapter.relations.get(position).getUser_id();
      // The dialog takes its context from the row's level icon view and goes to UnfollowCallback's
      // super constructor.
      LoadingDialog loadingDialog = new LoadingDialog(holder.levelIcon.getContext());
      HashMap map = new HashMap<>();
      map.put("target_uid", "" + yrUserId);
      PostFormBuilder builder = OkHttpUtils.post();
      HttpHelper.buildPost(new StringBuilder(), "Sm/Focus/delFocus", builder, map)
          .execute(new UnfollowCallback(adapter, loadingDialog, position, holder));
    } else {
      String yrUserId = adapter.relations.get(position).getUser_id();
      FollowCallback followCallback = new FollowCallback(position, holder, adapter, yrUserId);
      ServerApi.follow(adapter.context, yrUserId, followCallback);
    }
  }
}
