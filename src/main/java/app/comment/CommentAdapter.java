/*
 * Shows a list of NewDynamicCommentModel entries in a RecyclerView as post content rows, a like
 * strip, single comments and an image row, chosen by each entry's commentType. getItemViewType
 * turns type 100 into the post's own dynamic type and passes other types through.
 * onCreateViewHolder builds and caches the matching holder, and onBindViewHolder casts the holder
 * back to that class and fills it, so the two switches must stay in step. The caller sets the
 * public context, presenter and comments fields before the list is laid out. The presenter is
 * handed to every content and like holder, and binding a like row casts it to
 * MomentActionPresenter.
 */
package app.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;
import com.obmetra.paradise.model_local.NewDynamicCommentModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.widget.DynamicRoundImageView;
import com.obmetra.paradise.ui.widget.WearAvatarView;

import app.dynamic.release.MomentActionPresenter;
import app.square.AudioContentHolder;
import app.square.DynamicViewHolder;
import app.square.ImageContentHolder;
import app.square.TransmitContentHolder;
import app.square.VideoContentHolder;
import app.square.WebContentHolder;
import emoji.EmojiTextHelper;
import inbox.EmptyViewHolder;
import app.banner.ViewInflater;
import square2.SquareItem;

import java.util.List;

// 用于评论列表展示
public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only read when inflating comment rows (type 300), so it must be non-null before the first
     * such row is created.
     */
    public Context context;

    /**
     * Passed to each content and like holder at creation; binding a like row casts it to
     * MomentActionPresenter, so another implementation fails with a ClassCastException there.
     */
    public NewDynamicContract.NewDynamicActionPresenter<List<SquareItem>> presenter;
    /**
     * Read directly by getItemCount, getItemViewType and onBindViewHolder; null counts as an empty
     * list, and each position is looked up again on every bind rather than cached.
     */
    public List<NewDynamicCommentModel> comments;
    public CommentListener listener;

    public interface CommentListener {
    }

    // 创建各类型的 ViewHolder，0、3、1000 与未知类型之外的类型显示错误布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Used as the shared base layout by all post content holders; it is inflated against the
        // parent for layout params but not attached, as RecyclerView requires.
        View view = ViewInflater.inflate(parent, R.layout.new_dynamic_item_base_layout, parent, false);


        // Types 0 to 5 (0 and 3 pictures or text, 1 video, 2 voice) and 1000 come from getItemViewType for entries of type 100. A type-100
        // entry with no commentHolder keeps the value 100 and so gets the error layout.
        switch (viewType) {
            case 0:
            case 3:
            case 1000:
                return new ImageContentHolder(view, presenter);
            case 1:
                return new VideoContentHolder(view, presenter);
            case 2:
                return new AudioContentHolder(view, presenter);
            case 4:
                return new WebContentHolder(view, presenter);
            case 5:
                return new TransmitContentHolder(view, presenter);


            case 200:
                View viewFavour = ViewInflater.inflate(parent, R.layout.new_dynamic_detail_favour_layout, parent, false);
                FavourViewHolder favourViewHolder = new FavourViewHolder(viewFavour);
                favourViewHolder.avatar1 = viewFavour.findViewById(R.id.avatar1);
                favourViewHolder.avatar2 = viewFavour.findViewById(R.id.avatar2);
                favourViewHolder.avatar3 = viewFavour.findViewById(R.id.avatar3);
                favourViewHolder.avatar4 = viewFavour.findViewById(R.id.avatar4);
                favourViewHolder.avatar5 = viewFavour.findViewById(R.id.avatar5);
                favourViewHolder.avatar6 = viewFavour.findViewById(R.id.avatar6);
                favourViewHolder.avatar7 = viewFavour.findViewById(R.id.avatar7);
                favourViewHolder.hintFavour = viewFavour.findViewById(R.id.hintFavour);
                favourViewHolder.switchMessage = viewFavour.findViewById(R.id.switch_message);
                favourViewHolder.commentBox = viewFavour.findViewById(R.id.icxboxComment);
                favourViewHolder.freezeText = viewFavour.findViewById(R.id.isFreezeText);
                favourViewHolder.avatar8 = viewFavour.findViewById(R.id.avatar8);

                // Set once per holder rather than on each bind; the listener gets the holder
                // itself, whose model field onBindViewHolder replaces on every bind.
                favourViewHolder.avatar8.setOnClickListener(new FavourEntryClickListener(favourViewHolder, viewFavour));

                // Stored so onBindViewHolder can read the moment list from it to set the freeze
                // label.
                favourViewHolder.presenter = presenter;
                return favourViewHolder;


            case 300:
                // Unlike the other rows this one is inflated from the context field with no
                // parent.
                view = View.inflate(context, R.layout.comment_list_item, null);

                CommentViewHolder commentViewHolder = new CommentViewHolder(view);

                commentViewHolder.timeText = (TextView) view.findViewById(R.id.tv_comment_time);
                commentViewHolder.avatarView = (WearAvatarView) view.findViewById(R.id.iv_comment_head);
                commentViewHolder.nicknameText = (TextView) view.findViewById(R.id.tv_comment_nickname);
                commentViewHolder.replyLabel = (TextView) view.findViewById(R.id.tv_reply);
                commentViewHolder.replyNicknameText = (TextView) view.findViewById(R.id.tv_reply_nickname);
                commentViewHolder.contentText = (TextView) view.findViewById(R.id.tv_comment_text);
                commentViewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_comment_item);


                return commentViewHolder;
            case 400:
                View viewComment = ViewInflater.inflate(parent, R.layout.new_dynamic_comment_not_comment_layout, parent, false);
                ForbiddenViewHolder forbiddenViewHolder = new ForbiddenViewHolder(viewComment);
                forbiddenViewHolder.imageView = viewComment.findViewById(R.id.imageView);
                return forbiddenViewHolder;

            default:
                // Any view type not listed above, including 100 for an entry without a holder,
                // lands here.
                View viewDef = ViewInflater.inflate(parent, R.layout.recycler_view_error_layout, parent, false);
                return new EmptyViewHolder(viewDef);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Branches on commentType, not on the view type, so an entry's type must not change
        // between getItemViewType and binding, or the casts below get a holder of another class.
        if (comments.get(position).commentType == 100) {
            // Without a holder the row got the error layout, which has nothing to bind.
            if (comments.get(position).commentHolder != null) {
                DynamicViewHolder viewHolder = (DynamicViewHolder) holder;
                viewHolder.bindData(comments.get(position).commentHolder, position, null);
            }
        } else if (comments.get(position).commentType == 200) {
            // A null likeList leaves the recycled row showing whatever it was last bound with.
            if (comments.get(position).likeList != null) {
                FavourViewHolder favourViewHolder = (FavourViewHolder) holder;
                NewDynamicCommentModel newDynamicCommentModel = comments.get(position);
                favourViewHolder.model = newDynamicCommentModel;

                // isSelected hides the comment box; otherwise user info is fetched asynchronously
                // and the callback receives this holder to update it later.
                if (newDynamicCommentModel.isSelected) {
                    favourViewHolder.commentBox.setVisibility(View.GONE);
                } else {
                    ServerApi.getUserInfo(new UserInfoResultCallback(favourViewHolder));
                }


                // The freeze state is taken from the first moment only; with a null or empty list
                // the label keeps the visibility it had from an earlier bind.
                List<SquareItem> moments = ((MomentActionPresenter) favourViewHolder.presenter).moments;
                if(!ListUtils.isEmpty(moments)){
                    if(moments.get(0).getData().frozen){
                        favourViewHolder.freezeText.setVisibility(View.VISIBLE);
                    }else{
                        favourViewHolder.freezeText.setVisibility(View.GONE);
                    }
                }

                List<DynamicFavourListBean.LikeListEntity> likeList = newDynamicCommentModel.likeList;

                // 最多显示 7 个点赞头像
                int avatarTotal = 7;
                // Caps the slot count at 7: 10 likes give 7 filled avatars, 3 likes give 3, and 0
                // likes give the hint text below.
                if (likeList.size() <= 7) {
                    avatarTotal = likeList.size();
                }

                // No likes: the hint text is shown and the extra entry avatar is hidden.
                if (avatarTotal == 0) {
                    favourViewHolder.hintFavour.setVisibility(View.VISIBLE);
                    favourViewHolder.avatar8.setVisibility(View.GONE);
                } else {

                    favourViewHolder.hintFavour.setVisibility(View.GONE);
                    favourViewHolder.avatar8.setVisibility(View.VISIBLE);

                    DynamicRoundImageView avatar1 = favourViewHolder.avatar1;
                    // All seven listeners are cleared first so slots beyond avatarTotal do not
                    // keep a user listener from an earlier bind of this recycled holder;
                    // loadFavourAvatar sets a new one on each filled slot.
                    avatar1.setOnClickListener(null);

                    DynamicRoundImageView avatar2 = favourViewHolder.avatar2;
                    avatar2.setOnClickListener(null);

                    DynamicRoundImageView avatar3 = favourViewHolder.avatar3;
                    avatar3.setOnClickListener(null);

                    DynamicRoundImageView avatar4 = favourViewHolder.avatar4;
                    avatar4.setOnClickListener(null);

                    DynamicRoundImageView avatar5 = favourViewHolder.avatar5;
                    avatar5.setOnClickListener(null);

                    DynamicRoundImageView avatar6 = favourViewHolder.avatar6;
                    avatar6.setOnClickListener(null);

                    DynamicRoundImageView avatar7 = favourViewHolder.avatar7;
                    avatar7.setOnClickListener(null);
                    // Index i fills avatar i+1, so with 3 likes avatar1 to avatar3 receive likes 0
                    // to 2.
                    for (int i = 0; i < avatarTotal; i++) {
                        if (i == 0) {
                            FavourViewHolder.loadFavourAvatar(likeList, i, avatar1);
                        }
                        if (i == 1) {
                            FavourViewHolder.loadFavourAvatar(likeList, i, avatar2);
                        }
                        if (i == 2) {
                            FavourViewHolder.loadFavourAvatar(likeList, i, avatar3);
                        }
                        if (i == 3) {
                            FavourViewHolder.loadFavourAvatar(likeList, i, avatar4);
                        }
                        if (i == 4) {
                            FavourViewHolder.loadFavourAvatar(likeList, i, avatar5);
                        }
                        if (i == 5) {
                            FavourViewHolder.loadFavourAvatar(likeList, i, avatar6);
                        }
                        if (i == 6) {
                            FavourViewHolder.loadFavourAvatar(likeList, i, avatar7);
                        }
                    }
                }
            }
        } else if (comments.get(position).commentType == 300) {

            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            // A missing comment returns before any view is touched, leaving the recycled row's
            // previous content.
            if (comments.get(position).comment == null) {
                return;
            }

            // Content goes through the emoji helper with the application context so emoji codes
            // render inside the text.
            EmojiTextHelper.setEmojiText(MyApp.appInstance, commentViewHolder.contentText, comments.get(position).comment.getContent());


            if (comments.get(position).isReply) {
                // replyName must be non-null whenever isReply is set, since equals is called on
                // it; a match with the commenter's user id shows the commenter as anonymous.
                boolean isUserNiMing = comments.get(position).replyName.equals(comments.get(position).comment.getUser_id());

                if (isUserNiMing) {
                    // The wear overlay is cleared so a recycled row does not keep the previous
                    // user's wear image over the anonymous avatar.
                    commentViewHolder.avatarView.wearView.setImageDrawable(null);
                    commentViewHolder.nicknameText.setText("匿名用户");
                    commentViewHolder.avatarView.setAvatarRes(R.drawable.ic_anonymity_user_avatar);
                    commentViewHolder.avatarView.setOnClickListener(null);
                } else {
                    // A nickname equal to this marker is also shown as anonymous, with no avatar
                    // click, even when the ids differ.
                    if (StringUtils.nullToEmpty(comments.get(position).comment.getNickname()).equals("ly-niming")) {
                        commentViewHolder.avatarView.setOnClickListener(null);

                        commentViewHolder.avatarView.wearView.setImageDrawable(null);
                        commentViewHolder.avatarView.setAvatarRes(R.drawable.ic_anonymity_user_avatar);
                        commentViewHolder.nicknameText.setText("匿名用户");
                    } else {
                        bindUser(position, commentViewHolder);
                        // Named commenters in reply mode get the avatar listener; the avatar click
                        // carries the adapter and position.
                        commentViewHolder.avatarView.setOnClickListener(new FavourAvatarClickListener(this, position));
                    }

                }

            } else {
                bindUser(position, commentViewHolder);
                // Outside reply mode a different listener is attached, and it may be replaced
                // below.
                commentViewHolder.avatarView.setOnClickListener(new FavourNameClickListener(this, position));
            }


            // Only the exact string "0" hides the reply target; a null or any other type shows the
            // reply label and nickname.
            if ("0".equals(comments.get(position).comment.getType())) { // 不回复
                commentViewHolder.replyLabel.setVisibility(View.GONE);
                commentViewHolder.replyNicknameText.setVisibility(View.GONE);
            } else {
                commentViewHolder.replyLabel.setVisibility(View.VISIBLE);
                commentViewHolder.replyNicknameText.setVisibility(View.VISIBLE);
                if (comments.get(position).isReply) {
                    // Same anonymity rule as for the commenter, but checked against the reply
                    // target's user id.
                    boolean isUserNiMing = comments.get(position).replyName.equals(comments.get(position).comment.getReply_uid());
                    if (isUserNiMing) {
                        commentViewHolder.replyNicknameText.setText("匿名用户");
                    } else {
                        String replyName = comments.get(position).comment.getReply_nickname();
                        if (StringUtils.nullToEmpty(replyName).equals("ly-niming")) {

                            commentViewHolder.replyNicknameText.setText("匿名用户");
                        } else {
                            commentViewHolder.replyNicknameText.setText(comments.get(position).comment.getReply_nickname());
                        }
                    }

                } else {
                    commentViewHolder.replyNicknameText.setText(comments.get(position).comment.getReply_nickname());
                    // For non-reply comments with a reply target this replaces the avatar listener
                    // set earlier, so the later assignment is the one that takes effect.
                    commentViewHolder.avatarView.setOnClickListener(new FavourItemClickListener(this, position));

                }

            }

            // String.format with %s turns a null create time into the text "null" instead of
            // throwing.
            String timeText = String.format("%s", comments.get(position).comment.getCreate_time());
            commentViewHolder.timeText.setText(timeText);


            // Each bind creates new click and long-click listeners that capture this bind's
            // position, so the adapter must be notified when entries move or they act on the wrong
            // entry.
            NewCommentReplyClickListener newCommentReplyClickListener = new NewCommentReplyClickListener(this, position);
            commentViewHolder.itemLayout.setOnClickListener(newCommentReplyClickListener);
            NewCommentLongClickListener newCommentLongClickListener = new NewCommentLongClickListener(this, position);
            commentViewHolder.itemLayout.setOnLongClickListener(newCommentLongClickListener);

        } else if (comments.get(position).commentType == 400) {
            ForbiddenViewHolder forbiddenViewHolder = (ForbiddenViewHolder) holder;

            // isSelected doubles as the freeze flag here: true loads one drawable scaled
            // CENTER_INSIDE, false loads the other scaled CENTER_CROP.
            boolean freeze = comments.get(position).isSelected;

            if (freeze) {
                forbiddenViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(forbiddenViewHolder.itemView.getContext()).load(R.drawable.forbidden_comment).into(forbiddenViewHolder.imageView);
            } else {
                forbiddenViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(forbiddenViewHolder.itemView.getContext()).load(R.drawable.new_dynamic_not_comment).into(forbiddenViewHolder.imageView);
            }


        }
    }

    /**
     * Fills the nickname and avatar of a comment row; the caller must have checked that the
     * entry's comment is non-null.
     */
    public void bindUser(int position, CommentViewHolder commViewHolder) {
        // The marker nickname is replaced by the anonymous label, while a null nickname compares
        // as empty and is shown as is.
        if (StringUtils.nullToEmpty(comments.get(position).comment.getNickname()).equals("ly-niming")) {
            commViewHolder.nicknameText.setText("匿名用户");
        } else {
            commViewHolder.nicknameText.setText(comments.get(position).comment.getNickname());
        }


        // Avatar and wear image are passed together so the view can draw the overlay on top of the
        // avatar.
        commViewHolder.avatarView.setData(comments.get(position).comment.getAvatar(), comments.get(position).comment.getWear());

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before comments is
        // assigned.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (comments.get(position).commentType == 100) {
            // Post rows take the view type of their holder's dynamic type, so one post type maps
            // to one holder class; a missing holder keeps 100.
            return comments.get(position).commentHolder != null ? comments.get(position).commentHolder.getDynamicType() : comments.get(position).commentType;
        } else {
            return comments.get(position).commentType;
        }
    }


    /**
     * Holds the like strip views looked up in onCreateViewHolder case 200, plus the model and
     * presenter used when binding.
     */
    public static final class FavourViewHolder extends RecyclerView.ViewHolder {

        public DynamicRoundImageView avatar1;

        public DynamicRoundImageView avatar2;

        public DynamicRoundImageView avatar3;

        public DynamicRoundImageView avatar4;

        public DynamicRoundImageView avatar5;

        public DynamicRoundImageView avatar6;

        public DynamicRoundImageView avatar7;

        /**
         * The extra entry avatar, whose click listener is set once at creation and whose
         * visibility follows whether there are likes.
         */
        public ImageView avatar8;

        public TextView hintFavour;

        public SwitchButton switchMessage;

        public LinearLayout commentBox;

        public TextView freezeText;

        /**
         * Replaced on every bind so listeners holding this holder see the current entry.
         */
        public NewDynamicCommentModel model;

        public NewDynamicContract.NewDynamicActionPresenter<List<SquareItem>> presenter;

        public FavourViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Fills one avatar slot from the like list, returning silently when the list is empty, the
         * position is past its end, or the like has no user info, in which case the slot keeps its
         * cleared listener.
         */
        public static void loadFavourAvatar(List<DynamicFavourListBean.LikeListEntity> likeList, int position, DynamicRoundImageView imageView) {
            if (ListUtils.isEmpty(likeList)) {
                return;
            }

            if (position >= likeList.size()) {
                return;
            }
            DynamicFavourListBean.UserEntity user = likeList.get(position).getUserInfo();
            if (user == null) {
                return;
            }

            // A null avatar URL is passed on as an empty string.
            imageView.setAvatar(StringUtils.nullToEmpty(user.getAvatar()));
            // The listener captures this user object, so clicking the slot refers to the like that
            // was bound here.
            imageView.setOnClickListener(new UserEntryClickListener(user));
        }
    }

    /**
     * Caches the text, avatar and layout views of one comment row, found once when case 300
     * inflates it.
     */
    public static final class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public WearAvatarView avatarView;
        public TextView nicknameText;
        public RelativeLayout itemLayout;
        public TextView replyLabel;
        public TextView replyNicknameText;
        public TextView contentText;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the single image whose drawable and scale type onBindViewHolder picks from the entry's
     * isSelected flag.
     */
    public static final class ForbiddenViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ForbiddenViewHolder(View itemView) {
            super(itemView);
        }
    }
}
