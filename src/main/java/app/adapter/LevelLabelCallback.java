/*
 * Receives a resource table and sets the row's level icon from it. Rows whose gender is "1" look
 * up their wealth level in the wealth table, and all other rows look up their charm level in the
 * charm table. The chosen entry is stored in levelLabel[0] and loaded as a circular image into the
 * level icon.
 */
package app.adapter;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ResourcesBean;

/** Callback implementation. */
public final class LevelLabelCallback implements SimpleCallback {

  /** Creates a new LevelLabelCallback instance. */
  @java.lang.SuppressWarnings("all")
  public LevelLabelCallback(final FollowListAdapter adapter, final int position, final String[] levelLabel, final FollowListAdapter.RelationViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.levelLabel = levelLabel;
    this.holder = holder;
  }

  public final FollowListAdapter adapter;
  public final int position;
  public final String[] levelLabel;
  public final FollowListAdapter.RelationViewHolder holder;

  @Override
  public void onResult(@Nullable int errcode, @Nullable Object data, @Nullable int errno) {

    ResourcesBean resBean = (ResourcesBean) data;
    // A nonzero errno or a null table returns early and leaves the icon as it was.
    if (errno != 0 || resBean == null) {
      return;
    }

    if (adapter.relations.get(position).getGender().equals("1")) {
      levelLabel[0] = resBean.getWealth().get(adapter.relations.get(position).getWealth_level());
    } else {
      levelLabel[0] = resBean.getCharm().get(adapter.relations.get(position).getCharm_level());
    }
    image.ImageLoadHelper.displayCircleImage(adapter.context, holder.levelIcon, levelLabel[0]);
  }
}
