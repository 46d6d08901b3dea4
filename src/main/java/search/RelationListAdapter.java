/*
 * Shows search results in one of two modes chosen by listType: 0 gives user rows from searchList,
 * and any other value gives group rows from groupList through the group view holder. The same flag
 * is read when counting, creating, binding and clearing rows, and bind casts the holder to the
 * current mode's type. The flag must therefore agree with the holders already created. For user
 * rows, each bind also asks the server for level resources and fills the level icon and gender
 * styling when the reply arrives.
 */
package search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.group.adapter.HotTopGroupViewHolder;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.search.SearchDateBean;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.chat.group.model.HotTopListGroupModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

import app.banner.ViewInflater;
import image.ImageLoadHelper;
import com.obmetra.paradise.utils.AgeUtils;

import java.util.List;

/**
 * 用户关系列表
 */
public final class RelationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * 0 selects user rows; every other value selects group rows.
     */
    public int listType;
    /**
     * The level callback reads this list again by position after the server answers, so it uses
     * whatever entry sits there at reply time.
     */
    public List<SearchDateBean.ListBean> searchList;
    public List<HotTopListGroupModel.GroupListDTO> groupList;

    /**
     * Its fields are filled by onCreateViewHolder, not by this constructor.
     */
    public final class RelationViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout itemLayout;
        public ImageView headImage;
        public ImageView authIcon;
        public TextView nicknameText;
        public TextView signatureText;
        public LinearLayout ageLayout;
        public ImageView genderIcon;
        public TextView ageText;
        public ImageView levelIcon;
        public ImageView vipIcon;
        public Button attentionButton;

        public RelationViewHolder(View view){
            super(view);
        }
    }

    @Override
    public int getItemCount() {

        // A null or empty list both count as zero rows.
        if (listType == 0) {
            if (searchList == null || searchList.size() == 0) {
                return 0;
            } else {
                return searchList.size();
            }
        }
        if (ListUtils.isEmpty(groupList)) {
            return 0;
        } else {
            return groupList.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (listType == 0) {

            // Works only if the holder was created while listType was 0.
            RelationViewHolder viewHolder = (RelationViewHolder) holder;
            // 设置头像
            ImageLoadHelper.displayAvatar(context, viewHolder.headImage, searchList.get(position).getAvatar(), "!160");

            // 设置昵称
            viewHolder.nicknameText.setText(searchList.get(position).getNickname());

            // 设置年龄
            viewHolder.ageText.setText("" + AgeUtils.getAge(searchList.get(position).getBirthday()));

            // 设置实名认证
            if (searchList.get(position).getIs_auth().equals("1")) {
                // Only the string "1" shows the badge. Any other value hides it, so a recycled row
                // drops a badge it showed before.
                viewHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authIcon.setVisibility(View.GONE);
            }

            // 设置VIP
            viewHolder.vipIcon.setImageResource(R.drawable.white_vip_yes);
            // The VIP image is set on every bind, and the icon is visible only when the flag is
            // "1".
            if (searchList.get(position).getIs_vip().equals("1")) {
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipIcon.setVisibility(View.GONE);
            }

            // 设置财富/魅力等级
            ServerApi.loadResources(new SimpleCallback() {
                @Override
                public void onResult(@Nullable int type, @Nullable Object object, @Nullable int code) {
                    ResourcesBean resourcesBean = (ResourcesBean) object;
                    // Only a code of 0 applies level and gender styling; otherwise the row keeps
                    // what the recycled holder last showed.
                    if (code == 0) {
                        String levelImage1;
                        // Gender "1" takes the wealth level image and male styling; any other
                        // gender takes the charm level image and female styling.
                        if (searchList.get(position).getGender().equals("1")) {
                            // The user's wealth level is the key into the wealth collection from
                            // the resources reply.
                            levelImage1 = (String) resourcesBean.getWealth().get(searchList.get(position).getWealth_level());
                            viewHolder.genderIcon.setImageResource(R.drawable.gender_man_icon);
                            viewHolder.ageLayout.setBackgroundResource(R.drawable.circular_bead);
                        } else {
                            levelImage1 = (String) resourcesBean.getCharm().get(searchList.get(position).getCharm_level());
                            viewHolder.ageLayout.setBackgroundResource(R.drawable.age_icon);
                            viewHolder.genderIcon.setImageResource(R.drawable.gender_woman_icon);
                        }
                        ImageLoadHelper.displayCircleImage(context, viewHolder.levelIcon, levelImage1);
                    }
                }
            });

            // 设置个性签名
            viewHolder.signatureText.setText(searchList.get(position).getSignature());

            // item点击事件
            final View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Guards clicks that arrive after the list shrank or was cleared, since
                    // position is the one captured at bind.
                    if (searchList.size() > position) {

                        // Only the user id comes from the row; the other two values are fixed.
                        UserInfo info = new UserInfo(searchList.get(position).getUser_id(), "", false);
                        UserHomeActivity.IntentLauncher.start(context, info);
                    }
                }
            };
            viewHolder.itemLayout.setOnClickListener(itemClickListener);

            // The follow button is always hidden in this list.
            viewHolder.attentionButton.setVisibility(View.GONE);
        } else {

            HotTopGroupViewHolder viewHolder = (HotTopGroupViewHolder) holder;
            // 隐藏入群按钮
            viewHolder.enterButton.setVisibility(View.GONE);

            // Group binding is left to the shared holder, given the row position and its group
            // entry.
            viewHolder.accept(position, groupList.get(position), null);
        }
    }

    /**
     * The view type argument is ignored; listType alone decides which holder is made.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {

        if (listType == 0) {
            // Inflated without a parent, so no parent applies the item root's layout parameters
            // during inflation.
            View item = View.inflate(context, R.layout.relation_list_item, null);
            RelationViewHolder viewHolder = new RelationViewHolder(item);
            RelativeLayout headLayout = item.findViewById(R.id.rl_user_head);
            viewHolder.headImage = item.findViewById(R.id.iv_user_head);
            viewHolder.authIcon = item.findViewById(R.id.iv_user_auth);
            viewHolder.nicknameText = item.findViewById(R.id.tv_nickname);
            viewHolder.ageLayout = item.findViewById(R.id.ll_age);
            viewHolder.genderIcon = item.findViewById(R.id.iv_gender);
            viewHolder.ageText = item.findViewById(R.id.tv_age);
            viewHolder.levelIcon = item.findViewById(R.id.iv_level);
            viewHolder.vipIcon = item.findViewById(R.id.iv_vip);
            viewHolder.attentionButton = item.findViewById(R.id.bt_attention);
            viewHolder.signatureText = item.findViewById(R.id.tv_signature);
            viewHolder.itemLayout = item.findViewById(R.id.rl_relation_item);

            return viewHolder;
        } else {

            View view = ViewInflater.inflate(recyclerView, R.layout.item_hot_top_group, recyclerView, false);
            return new HotTopGroupViewHolder(view);
        }
    }

    /**
     * Empties only the current mode's list and sends no change notice, so rows disappear only
     * after the caller notifies or resets the adapter. A null or empty list is left as it is.
     */
    public void clearList() {
        if (listType == 0) { //关系列表

            if (searchList == null || searchList.size() == 0) {
                return;
            }
            searchList.clear();
        } else {

            if (groupList == null || groupList.size() == 0) {
                return;
            }
            groupList.clear();
        }

    }

}
