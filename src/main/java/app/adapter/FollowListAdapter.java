/*
 * Binds relation rows (avatar, nickname, age, auth, VIP and gender marks, title badges, signature
 * and a follow button) into RecyclerView holders. Callers set relations and relationType before
 * the list binds. onCreateViewHolder looks up every view once and gives the holder its own
 * MedalRowLayout; onBindViewHolder then fills those views from the row at the given position. Each
 * bind also starts an asynchronous level-label load through LevelLabelCallback and installs fresh
 * OpenProfileClickListener and FollowClickListener objects. All three receive this adapter, so
 * they can reach relations and context through it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.relation.RelationListBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.widget.MedalRowLayout;

import java.util.List;

import com.obmetra.paradise.utils.AgeUtils;
import image.ImageLoadHelper;
import title.TitleAdapter;

/**
 * 关系列表适配器
 */

public final class FollowListAdapter extends RecyclerView.Adapter {

    /**
     * Null counts as an empty list, since getItemCount returns 0. Every bind reads rows by
     * position from this list, so replacing it needs a notify call to keep the holders in step.
     */
    public List<RelationListBean.UserListBean> relations;
    /**
     * Compared with equals("2") on every bind, so it must be set to a non-null value before the
     * first row binds.
     */
    public String relationType;
    public final Context context;
    public ImageView emptyView;

    public FollowListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return relations == null ? 0 : relations.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast always holds, because onCreateViewHolder only ever creates RelationViewHolder.
        RelationViewHolder relationViewHolder = (RelationViewHolder) holder;
        // The title badge adapter is created once per holder and reused; rebinding only swaps its
        // titles and refreshes.
        List<String> ranks = relations.get(position).getTitle_list();
        TitleAdapter titleAdapter = relationViewHolder.tagAdapter;
        MedalRowLayout tagHelper = relationViewHolder.tagHelper;
        if (titleAdapter == null) {
            final TitleAdapter tagAdapter = new TitleAdapter();
            relationViewHolder.tagAdapter = tagAdapter;
            tagHelper.attach(relationViewHolder.iconRootLayout, tagAdapter);
        }
        // The titles are replaced before refresh, so the badge row redraws from this row's list
        // rather than from the list of the row the holder showed before.
        relationViewHolder.tagAdapter.titles = ranks;
        tagHelper.refresh();
        String avatarUrl = relations.get(position).getAvatar();
        ImageLoadHelper.displayAvatar(context, relationViewHolder.avatarImage, avatarUrl, "!160");
        String nickname = relations.get(position).getNickname();
        relationViewHolder.nicknameText.setText(nickname);
        // Concatenating with an empty string turns whatever calculateAge returns into its text
        // form for the age label.
        String ageStr = "" + AgeUtils.calculateAge(relations.get(position).getBirthday());
        relationViewHolder.ageText.setText(ageStr);
        // Flags are compared as strings: only exactly "1" shows the auth icon, and any other value
        // hides it.
        if (relations.get(position).getIs_auth().equals("1")) {
            relationViewHolder.authIcon.setVisibility(View.VISIBLE);
        } else {
            relationViewHolder.authIcon.setVisibility(View.GONE);
        }
        // Gender "1" gets the blue_age_bacl background and the man icon; every other value,
        // including an empty one, gets the age_icon and woman icon pair.
        if (relations.get(position).getGender().equals("1")) {
            relationViewHolder.ageLayout.setBackgroundResource(R.drawable.blue_age_bacl);
            relationViewHolder.genderIcon.setImageResource(R.drawable.gender_man_icon);
        } else {
            relationViewHolder.ageLayout.setBackgroundResource(R.drawable.age_icon);
            relationViewHolder.genderIcon.setImageResource(R.drawable.follow_woman_icon);
        }
        // The VIP image is set again on every bind, before its visibility is decided, so a
        // recycled holder always shows the same picture.
        relationViewHolder.vipIcon.setImageResource(R.drawable.white_vip_yes);
        if (relations.get(position).getIs_vip().equals("1")) {
            relationViewHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            relationViewHolder.vipIcon.setVisibility(View.GONE);
        }


        // Loaded asynchronously; a recycled holder may receive an icon from an earlier bind if
        // that reply arrives late.
        final String[] levelLabel = new String[1];
        // The one-element array is a mutable slot shared with the callback. The position and
        // holder are captured now, so they name the row as it was at bind time.
        ServerApi.loadResources(new LevelLabelCallback(this, position, levelLabel, relationViewHolder));
        String signature = relations.get(position).getSignature();
        relationViewHolder.signatureText.setText(signature);

        // Only mode "2" sets the button from the row's relation; other modes keep the layout's
        // default look.
        if (relationType.equals("2")) {
            // Relation "1" gives the attention_bt background with the text 已关注; any other value
            // gives bt_attention_yes with empty text.
            if (relations.get(position).getRelation().equals("1")) {
                relationViewHolder.followButton.setBackgroundResource(R.drawable.attention_bt);
                relationViewHolder.followButton.setText("已关注");
            } else {
                relationViewHolder.followButton.setBackgroundResource(R.drawable.bt_attention_yes);
                relationViewHolder.followButton.setText("");
            }
        }

        // 打开用户主页
        relationViewHolder.itemLayout.setOnClickListener(new OpenProfileClickListener(this, position));

        // 关注或取消关注用户
        relationViewHolder.followButton.setOnClickListener(new FollowClickListener(this, position, relationViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent keeps the item layout's root layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.relation_list_item, parent, false);
        // viewType is ignored; every row gets this layout and holder type.
        RelationViewHolder peasViewHolder = new RelationViewHolder(view);
        RelativeLayout rlUserHead = view.findViewById(R.id.rl_user_head);
        peasViewHolder.avatarImage = view.findViewById(R.id.iv_user_head);
        peasViewHolder.authIcon = view.findViewById(R.id.iv_user_auth);
        peasViewHolder.nicknameText = view.findViewById(R.id.tv_nickname);
        peasViewHolder.ageLayout = view.findViewById(R.id.ll_age);
        peasViewHolder.genderIcon = view.findViewById(R.id.iv_gender);
        peasViewHolder.ageText = view.findViewById(R.id.tv_age);
        peasViewHolder.levelIcon = view.findViewById(R.id.iv_level);
        peasViewHolder.vipIcon = view.findViewById(R.id.iv_vip);
        peasViewHolder.followButton = view.findViewById(R.id.bt_attention);
        peasViewHolder.signatureText = view.findViewById(R.id.tv_signature);
        peasViewHolder.itemLayout = view.findViewById(R.id.rl_relation_item);

        peasViewHolder.iconRootLayout = view.findViewById(R.id.iconRootView);
        view.getContext();
        // Each holder gets its own badge row helper; it is attached to a TitleAdapter on first
        // bind.
        MedalRowLayout tagHelper = new MedalRowLayout();
        // Stored on the holder so each row keeps its own helper across binds; the first bind
        // attaches it to the holder's TitleAdapter.
        peasViewHolder.tagHelper = tagHelper;
        return peasViewHolder;
    }


    /**
     * An inner class, so each holder keeps a reference to the adapter. onCreateViewHolder fills
     * every view field, and tagAdapter stays null until the first bind.
     */
    public final class RelationViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarImage;
        public ImageView authIcon;
        public TextView nicknameText;
        public LinearLayout ageLayout;
        public ImageView genderIcon;
        public TextView ageText;
        public ImageView levelIcon;
        public ImageView vipIcon;
        public Button followButton;
        public TextView signatureText;
        public RelativeLayout itemLayout;
        public LinearLayout iconRootLayout;
        public MedalRowLayout tagHelper;
        public TitleAdapter tagAdapter;

        public RelationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
