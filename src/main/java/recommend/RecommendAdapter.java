/*
 * Lists recommended users as cards showing avatar, nickname, age from birthday, position text, a
 * gender icon and a verified badge. Each card tap goes through UserHomeClickListener, which opens
 * that user's home page using this adapter's items and context. The constructor leaves both public
 * fields unset, and they must be assigned before the list is shown because the item count and
 * binding read them directly.
 */
package recommend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.recommend.RecommendUserBean;

import java.util.List;

import com.obmetra.paradise.utils.AgeUtils;
import image.ImageLoadHelper;

public final class RecommendAdapter extends RecyclerView.Adapter {
    public List<RecommendUserBean.ListBean> items;
    public Context context;

    public RecommendAdapter() {
    }

    @Override
    public int getItemCount() {
        // Throws if items is still null when RecyclerView first asks for the count.
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view the binder needs is looked up once here and kept on the holder, so binding
        // does no view lookups.
        View recommendItemView = View.inflate(context, R.layout.recommend_item, null);
        RecommendViewHolder recommendViewHolder = new RecommendViewHolder(recommendItemView);
        recommendViewHolder.avatarView = recommendItemView.findViewById(R.id.iv_user_head);

        LinearLayout nicknameLayout = recommendItemView.findViewById(R.id.ll_nickname);
        recommendViewHolder.nicknameView = recommendItemView.findViewById(R.id.tv_recommend_nickname);
        ImageView levelView = recommendItemView.findViewById(R.id.iv_recommend_level);
        recommendViewHolder.positionView = recommendItemView.findViewById(R.id.tv_position);
        recommendViewHolder.genderView = recommendItemView.findViewById(R.id.iv_gender);
        recommendViewHolder.ageView = recommendItemView.findViewById(R.id.tv_age);
        recommendViewHolder.authView = recommendItemView.findViewById(R.id.iv_user_auth);
        recommendViewHolder.recommendCard = recommendItemView.findViewById(R.id.rl_recommend);
        return recommendViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        RecommendAdapter.RecommendViewHolder recommendViewHolder = (RecommendAdapter.RecommendViewHolder) holder;
        int age = AgeUtils.getAge(items.get(position).getBirthday());

        recommendViewHolder.ageView.setText(age + "");
        String nickname = items.get(position).getNickname();
        recommendViewHolder.nicknameView.setText(nickname);

        // String concatenation turns the position value into text whatever its type.
        String signature = items.get(position).getPosition() + "";
        recommendViewHolder.positionView.setText(signature);
        String imageUrl = items.get(position).getAvatar();
        String avatar = "!320";
        ImageLoadHelper.displayImage(context, recommendViewHolder.avatarView, imageUrl, avatar);
        // Gender "1" picks the man drawable and any other value picks the woman drawable; a null
        // gender throws because equals is called on it.
        boolean isMale = items.get(position).getGender().equals("1");
        if (isMale) {
            recommendViewHolder.genderView.setImageResource(R.drawable.recommend_man);
        } else {
            recommendViewHolder.genderView.setImageResource(R.drawable.recommend_woman);
        }

        // The badge shows only when is_auth is exactly "1", and a null value throws. The cast
        // holder below is the same object as recommendViewHolder.
        boolean isAuth = items.get(position).getIs_auth().equals("1");
        if (isAuth) {
            ((RecommendAdapter.RecommendViewHolder) holder).authView.setVisibility(View.VISIBLE);
        } else {
            ((RecommendAdapter.RecommendViewHolder) holder).authView.setVisibility(View.GONE);
        }

        // A new listener per bind captures this position and looks the user up in items at tap
        // time.
        recommendViewHolder.recommendCard.setOnClickListener(new  UserHomeClickListener(this, position));
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter; its
     * fields are filled in by onCreateViewHolder.
     */
    public final class RecommendViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public RelativeLayout recommendCard;
        public TextView nicknameView;
        public TextView positionView;
        public ImageView genderView;
        public TextView ageView;
        public ImageView authView;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
