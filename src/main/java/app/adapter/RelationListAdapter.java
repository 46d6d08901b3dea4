/*
 * Shows a two-section visitor list, new visitors then history visitors, in one RecyclerView whose
 * positions run through newVisitors first and historyVisitors after it. Entries with an empty user
 * id act as section headers. getItemViewType picks one of four view types from the list and the
 * id, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. Each visitor
 * row also starts an asynchronous resource load for its level badge. It wires a follow button
 * whose look and action depend on whether the visitor's uid is in followedUids, which
 * FocusCallback updates after a successful follow.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import app.analytics.events.RequestHelper;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.bean.user.relation.RelationListBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import image.ImageLoadHelper;
import com.obmetra.paradise.utils.AgeUtils;
import app.config.ApiUrls;
import title.TitleAdapter;

import java.util.HashMap;
import java.util.List;

public final class RelationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows shown after the new-visitor block; a position p at or beyond newVisitors.size() maps to
     * index p minus that size. Entries with an empty user id render as this section's header.
     */
    public List<RelationListBean.UserListBean> historyVisitors;
    /**
     * First block of rows; a position below its size indexes it directly. getItemViewType and both
     * bind branches read its size without a null check, so it must be non-null whenever any row is
     * laid out.
     */
    public List<RelationListBean.UserListBean> newVisitors;
    /**
     * Uids the current user follows. Bind reads it to choose the button look, click handlers read
     * it to choose follow or unfollow, and FocusCallback appends to it, so it must be non-null and
     * support add before rows are bound.
     */
    public List<String> followedUids;
    /**
     * Used to load images, inflate rows and launch the user home screen; cancelFollow also hands
     * it to AttentionCallback.
     */
    public final Context context;

    public RelationListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Posts an unfollow request for followUid to the Sm/Focus/delFocus path with the uid as the
     * target_uid form field. The reply goes to an AttentionCallback built from the adapter's
     * context, the clicked holder and the uid. Row buttons call this only when the uid is already
     * in followedUids.
     */
    public static void cancelFollow(final RecyclerView.ViewHolder holder, final RelationListAdapter adapter, final String followUid) {
        HashMap<String, String> params = new HashMap<>();
        // String concatenation turns a null uid into the text null rather than leaving the field
        // out.
        params.put("target_uid", "" + followUid);
        PostFormBuilder builder = OkHttpUtils.post();
        String apiHost = ApiUrls.apiHost;
        // RequestHelper.buildPost fills the OkHttpUtils post builder, and the outcome is handled
        // only in AttentionCallback, not here.
        RequestHelper.buildPost(new StringBuilder(), "Sm/Focus/delFocus", builder, params)
                .execute(new AttentionCallback(adapter.context, holder, adapter, followUid));
    }

    @Override
    public final int getItemCount() {
        // Sums both lists, counting a null list as empty; headers are entries of these lists, so
        // they are counted too. Example: 4 new entries and 6 history entries give 10 rows.
        int size = 0;
        if (newVisitors != null) {
            size += newVisitors.size();
        }
        if (historyVisitors != null) {
            size += historyVisitors.size();
        }
        return size;
    }

    // 2/1: new visitors header/item, 3/4: history visitors header/item
    @Override
    public final int getItemViewType(int position) {
        int type;
        // Positions below newVisitors.size() belong to the new-visitor block; with 3 new entries,
        // positions 0 to 2 land here and position 3 is history index 0.
        if (position < newVisitors.size()) {
            String userId = newVisitors.get(position).getUser_id();
            // A blank user id marks the header entry rather than a real visitor.
            if(TextUtils.isEmpty(userId)) {
                type = 2;
            } else {
                type = 1;
            }
        } else {
            // Rebase the position into historyVisitors; position 5 with 3 new entries reads
            // history index 2.
            position = position - newVisitors.size();
            String userId = historyVisitors.get(position).getUser_id();
            if(TextUtils.isEmpty(userId)) {
                type = 3;
            } else {
                type = 4;
            }
        }
        return type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, fixed by the view type in onCreateViewHolder, decides which branch
        // fills it.
        if (holder instanceof NewVisitorHeaderHolder) {
            NewVisitorHeaderHolder header = (NewVisitorHeaderHolder) holder;
            header.title.setText("新增访客");
            // The count is the list size minus one because the header row is itself an entry of
            // newVisitors; with 4 entries the header reads 3 followed by the 人 suffix.
            header.count.setText(newVisitors.size()-1+"人");
            header.count.setVisibility(View.VISIBLE);
        } else if (holder instanceof NewVisitorHolder) {
            final NewVisitorHolder nvh = (NewVisitorHolder) holder;

            // New-visitor rows index newVisitors directly by adapter position, since this block
            // starts at position 0.
            List<String> title_list = newVisitors.get(position).getTitle_list();
            TitleAdapter tagList = nvh.tagList;
            MedalRowLayout tagLayoutHelper = nvh.tagLayoutHelper;
            // The TitleAdapter is created and attached to iconRoot only on a holder's first bind.
            // Later binds of a recycled holder just swap in the new titles and refresh, so the
            // attach happens once per holder.
            if (tagList == null) {
                tagList = nvh.tagList = new TitleAdapter();
                tagLayoutHelper.attach(nvh.iconRoot, tagList);
            }
            tagList.titles = title_list;
            tagLayoutHelper.refresh();

            // Age is computed by AgeUtils from the birthday and shown as text next to the avatar
            // and nickname.
            ImageLoadHelper.displayAvatar(context, nvh.avatar, newVisitors.get(position).getAvatar(), "!160");
            nvh.nickname.setText(newVisitors.get(position).getNickname());
            nvh.ageText.setText(AgeUtils.getAge(newVisitors.get(position).getBirthday())+"");
            // Gender 1 picks the blue age background and the male icon, and any other value picks
            // the alternate pair. equals is called on the value, so it must not be null.
            if (newVisitors.get(position).getGender().equals("1")) {
                nvh.ageLayout.setBackgroundResource(R.drawable.blue_age_bacl);
                nvh.genderIcon.setImageResource(R.drawable.gender_man_icon);
            } else {
                nvh.ageLayout.setBackgroundResource(R.drawable.age_icon);
                nvh.genderIcon.setImageResource(R.drawable.follow_woman_icon);
            }
            // The auth badge shows only when is_auth is exactly 1; an empty or null value hides
            // it.
            if (!TextUtils.isEmpty(newVisitors.get(position).getIs_auth()) && newVisitors.get(position).getIs_auth().equals("1")) {
                nvh.authIcon.setVisibility(View.VISIBLE);
            } else {
                nvh.authIcon.setVisibility(View.GONE);
            }
            // The VIP image is reset on every bind and then shown only when is_vip is 1. This
            // branch calls equals on the value, so it must be non-null.
            nvh.vipIcon.setImageResource(R.drawable.white_vip_yes);
            if(newVisitors.get(position).getIs_vip().equals("1")) {
                nvh.vipIcon.setVisibility(View.VISIBLE);
            } else {
                nvh.vipIcon.setVisibility(View.GONE);
            }
            // The level badge loads asynchronously. The callback runs later with the captured
            // holder and position, and it does nothing unless code is 0.
            ServerApi.loadResources(new SimpleCallback() {
                @Override
                public final void onResult(int id, Object result, int code) {
                    ResourcesBean resource = (ResourcesBean) result;
                    if (code == 0) {
                        NewVisitorHolder holder1 = (NewVisitorHolder) holder;
                        ImageView levelImage;
                        // Gender 1 looks the wealth level up in the wealth map, and other values
                        // look the charm level up in the charm map. The map value is used as the
                        // image path.
                        if (newVisitors.get(position).getGender().equals("1")) {
                            levelImage = holder1.levelIcon;
                            ImageLoadHelper.displayCircleImage(context, levelImage, (String) resource.getWealth().get(newVisitors.get(position).getWealth_level()));
                        } else {
                            levelImage = holder1.levelIcon;
                            ImageLoadHelper.displayCircleImage(context, levelImage, (String) resource.getCharm().get(newVisitors.get(position).getCharm_level()));
                        }
                        // In this branch the signature is set only inside the callback, so it
                        // appears only after a code 0 result.
                        holder1.signature.setText(newVisitors.get(position).getSignature());
                    }
                }
            });

            // The button look mirrors membership in followedUids. Absent gives the follow drawable
            // with no text, and present gives the followed drawable with the 已关注 label.
            // FocusCallback applies the same two looks after a follow attempt.
            if (!followedUids.contains(newVisitors.get(position).getVisitor_uid())) {
                nvh.attentionButton.setBackgroundResource(R.drawable.bt_attention_yes);
                nvh.attentionButton.setText("");
            } else {
                nvh.attentionButton.setBackgroundResource(R.drawable.attention_bt);
                nvh.attentionButton.setText("已关注");
            }

            // Tapping the row opens the visitor's home screen, built from the visitor uid with an
            // empty second argument and false.
            nvh.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    UserInfo info = new UserInfo(newVisitors.get(position).getVisitor_uid(), "", false);
                    UserHomeActivity.IntentLauncher.start(context, info);
                }
            });

            nvh.attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The check runs at click time, not bind time, so a uid that FocusCallback
                    // added since the last bind already turns the next click into an unfollow.
                    if (!followedUids.contains(newVisitors.get(position).getVisitor_uid())) {
                        // Follow goes through ServerApi.follow. FocusCallback then updates this
                        // holder's button and followedUids from the server result.
                        ServerApi.follow(v.getContext(), newVisitors.get(position).getVisitor_uid(), new FocusCallback(holder, RelationListAdapter.this, newVisitors.get(position).getVisitor_uid()));
                    } else {
                        cancelFollow(holder, RelationListAdapter.this, newVisitors.get(position).getVisitor_uid());
                    }
                }
            });

        } else if (holder instanceof HistoryVisitorHeaderHolder) {
            HistoryVisitorHeaderHolder header = (HistoryVisitorHeaderHolder) holder;
            // The history header hides its count, unlike the new-visitor header.
            header.count.setVisibility(View.GONE);
            header.title.setText("历史访客");
        } else if(holder instanceof HistoryVisitorHolder) {
            // History rows are offset by the new-visitor block; with 3 new entries, position 3 is
            // history index 0.
            final int iPosition = position - newVisitors.size();
            // The whole bind is skipped for a null or empty history list.
            if (historyVisitors != null && historyVisitors.size() > 0) {
                final HistoryVisitorHolder hvh = (HistoryVisitorHolder) holder;

                List<String> title_list = historyVisitors.get(iPosition).getTitle_list();
                TitleAdapter tagList = hvh.tagList;
                MedalRowLayout tagLayoutHelper = hvh.tagLayoutHelper;
                // Same one-time attach of the title adapter as in the new-visitor branch.
                if (tagList == null) {
                    tagList = hvh.tagList = new TitleAdapter();
                    tagLayoutHelper.attach(hvh.iconRoot, tagList);
                }
                tagList.titles = title_list;
                tagLayoutHelper.refresh();

                ImageLoadHelper.displayAvatar(context, hvh.avatar, historyVisitors.get(iPosition).getAvatar(), "!160");
                hvh.nickname.setText(historyVisitors.get(iPosition).getNickname());
                hvh.ageText.setText(AgeUtils.getAge(historyVisitors.get(iPosition).getBirthday()) + "");
                if (historyVisitors == null || historyVisitors.size() == 0) {
                    return;
                } else {
                    // Here auth and VIP use "1".equals, so a null value simply hides the badge.
                    // Gender below still calls equals on the value and needs it non-null.
                    if ("1".equals(historyVisitors.get(iPosition).getIs_auth())) {
                        hvh.authIcon.setVisibility(View.VISIBLE);
                    } else {
                        hvh.authIcon.setVisibility(View.GONE);
                    }
                    if (historyVisitors.get(iPosition).getGender().equals("1")) {
                        hvh.ageLayout.setBackgroundResource(R.drawable.blue_age_bacl);
                        hvh.genderIcon.setImageResource(R.drawable.gender_man_icon);
                    } else {
                        hvh.ageLayout.setBackgroundResource(R.drawable.age_icon);
                        hvh.genderIcon.setImageResource(R.drawable.follow_woman_icon);
                    }
                    hvh.vipIcon.setImageResource(R.drawable.white_vip_yes);
                    if("1".equals(historyVisitors.get(iPosition).getIs_vip())) {
                        hvh.vipIcon.setVisibility(View.VISIBLE);
                    } else {
                        hvh.vipIcon.setVisibility(View.GONE);
                    }
                    // A one-element array lets the anonymous callback store the chosen path, since
                    // a captured local must be effectively final.
                    final String[] mPath = new String[1];
                    ServerApi.loadResources(new SimpleCallback() {
                        @Override
                        public final void onResult(int id, Object result, int code) {
                            ResourcesBean resource = (ResourcesBean) result;
                            if (code == 0) {
                                HistoryVisitorHolder holder1 = (HistoryVisitorHolder) holder;
                                ImageView levelImage;
                                // Gender is compared null-tolerantly here: 1 takes the wealth
                                // image and anything else the charm image.
                                if ("1".equals(historyVisitors.get(iPosition).getGender())) {
                                    mPath[0] = (String) resource.getWealth().get(historyVisitors.get(iPosition).getWealth_level());
                                } else {
                                    mPath[0] = (String) resource.getCharm().get(historyVisitors.get(iPosition).getCharm_level());
                                }
                                levelImage = holder1.levelIcon;
                                ImageLoadHelper.displayCircleImage(context, levelImage, mPath[0]);
                            }
                        }
                    });
                    // Unlike the new-visitor branch, the signature is set right away, independent
                    // of the resource request.
                    hvh.signature.setText(historyVisitors.get(iPosition).getSignature());
                    // Same follow-state look as new-visitor rows, keyed on the history entry's
                    // visitor uid.
                    if (!followedUids.contains(historyVisitors.get(iPosition).getVisitor_uid())) {
                        hvh.attentionButton.setBackgroundResource(R.drawable.bt_attention_yes);
                        hvh.attentionButton.setText("");
                    } else {
                        hvh.attentionButton.setBackgroundResource(R.drawable.attention_bt);
                        hvh.attentionButton.setText("已关注");
                    }

                    hvh.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            UserInfo info = new UserInfo(historyVisitors.get(iPosition).getVisitor_uid(), "", false);
                            UserHomeActivity.IntentLauncher.start(context, info);
                        }
                    });

                    hvh.attentionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // A click-time check against followedUids chooses follow or
                            // cancelFollow, as in the new-visitor branch.
                            if (!followedUids.contains(historyVisitors.get(iPosition).getVisitor_uid())) {
                                ServerApi.follow(v.getContext(), historyVisitors.get(iPosition).getVisitor_uid(), new FocusCallback(holder, RelationListAdapter.this, historyVisitors.get(iPosition).getVisitor_uid()));
                            } else {
                                cancelFollow(holder, RelationListAdapter.this, historyVisitors.get(iPosition).getVisitor_uid());
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3 build header holders and types 1 and 4 build visitor holders; any other
        // type leaves this null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            // Header rows inflate caller_head_item without a parent. Visitor rows below inflate
            // against parent with attachToRoot false, so the parent's layout params apply.
            View root = View.inflate(context, R.layout.caller_head_item, null);
            NewVisitorHeaderHolder nvhh = new NewVisitorHeaderHolder(root);
            nvhh.title = root.findViewById(R.id.tv_head_name);
            nvhh.count = root.findViewById(R.id.tv_head_num);
            holder = nvhh;
        } else if (viewType == 1) {
            // Types 1 and 4 share the visitor row layout and differ only in holder class, which
            // onBindViewHolder and FocusCallback test with instanceof.
            View root = LayoutInflater.from(context).inflate(R.layout.relation_list_item, parent, false);
            NewVisitorHolder nvh = new NewVisitorHolder(root);
            RelativeLayout imageLayout = root.findViewById(R.id.rl_user_head);
            nvh.avatar = root.findViewById(R.id.iv_user_head);
            nvh.authIcon = root.findViewById(R.id.iv_user_auth);
            nvh.nickname = root.findViewById(R.id.tv_nickname);
            nvh.ageLayout = root.findViewById(R.id.ll_age);
            nvh.genderIcon = root.findViewById(R.id.iv_gender);
            nvh.ageText = root.findViewById(R.id.tv_age);
            nvh.levelIcon = root.findViewById(R.id.iv_level);
            nvh.vipIcon = root.findViewById(R.id.iv_vip);
            nvh.attentionButton = root.findViewById(R.id.bt_attention);
            nvh.signature = root.findViewById(R.id.tv_signature);
            nvh.itemLayout = root.findViewById(R.id.rl_relation_item);
            nvh.iconRoot = root.findViewById(R.id.iconRootView);
            root.getContext();
            // Each holder gets its own MedalRowLayout; its TitleAdapter stays null until the first
            // bind attaches one.
            nvh.tagLayoutHelper = new MedalRowLayout();
            holder = nvh;
        } else if (viewType == 3) {
            View root = View.inflate(context, R.layout.caller_head_item, null);
            HistoryVisitorHeaderHolder hvhh = new HistoryVisitorHeaderHolder(root);
            hvhh.title = root.findViewById(R.id.tv_head_name);
            hvhh.count = root.findViewById(R.id.tv_head_num);
            holder = hvhh;
        } else if (viewType == 4) {
            View root = LayoutInflater.from(context).inflate(R.layout.relation_list_item, parent, false);
            HistoryVisitorHolder hvh = new HistoryVisitorHolder(root);
            RelativeLayout imageLayout = root.findViewById(R.id.rl_user_head);
            hvh.avatar = root.findViewById(R.id.iv_user_head);
            hvh.authIcon = root.findViewById(R.id.iv_user_auth);
            hvh.nickname = root.findViewById(R.id.tv_nickname);
            hvh.ageLayout = root.findViewById(R.id.ll_age);
            hvh.genderIcon = root.findViewById(R.id.iv_gender);
            hvh.ageText = root.findViewById(R.id.tv_age);
            hvh.levelIcon = root.findViewById(R.id.iv_level);
            hvh.vipIcon = root.findViewById(R.id.iv_vip);
            hvh.attentionButton = root.findViewById(R.id.bt_attention);
            hvh.signature = root.findViewById(R.id.tv_signature);
            hvh.itemLayout = root.findViewById(R.id.rl_relation_item);
            hvh.iconRoot = root.findViewById(R.id.iconRootView);
            root.getContext();
            hvh.tagLayoutHelper = new MedalRowLayout();
            holder = hvh;
        }
        return holder;
    }

    /**
     * Header for the new-visitor block; bind sets its title and shows the count.
     */
    public final class NewVisitorHeaderHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;

        public NewVisitorHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row holder for new visitors; FocusCallback recognizes it by class and updates
     * attentionButton. tagList is created on the first bind and reused after that.
     */
    public final class NewVisitorHolder extends RecyclerView.ViewHolder {
        public MedalRowLayout tagLayoutHelper;
        public RelativeLayout itemLayout;
        public LinearLayout iconRoot;
        public TitleAdapter tagList;
        public ImageView avatar;
        public ImageView authIcon;
        public ImageView genderIcon;
        public TextView nickname;
        public LinearLayout ageLayout;
        public TextView ageText;
        public ImageView levelIcon;
        public ImageView vipIcon;
        public Button attentionButton;
        public TextView signature;

        public NewVisitorHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header for the history block; its count view is hidden on bind.
     */
    public final class HistoryVisitorHeaderHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;

        public HistoryVisitorHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row holder for history visitors, with the same views as NewVisitorHolder. It is a separate
     * class so the two blocks can be told apart by instanceof.
     */
    public final class HistoryVisitorHolder extends RecyclerView.ViewHolder {
        public MedalRowLayout tagLayoutHelper;
        public RelativeLayout itemLayout;
        public LinearLayout iconRoot;
        public TitleAdapter tagList;
        public ImageView avatar;
        public ImageView authIcon;
        public ImageView genderIcon;
        public TextView nickname;
        public LinearLayout ageLayout;
        public TextView ageText;
        public ImageView levelIcon;
        public ImageView vipIcon;
        public Button attentionButton;
        public TextView signature;

        public HistoryVisitorHolder(View itemView) {
            super(itemView);
        }
    }
}
