/*
 * Binds topic comments to rows of a ListView adapter, pairing each comment with its author from a
 * separate user list and marking comments whose ids are in the liked list. setNewData replaces all
 * three lists and redraws. getView reuses each row's CommentViewHolder through the view tag and
 * fills in the content, like count, time, name and avatar. It then attaches a PraiseClickListener
 * and a CommentAvatarClickListener built for that comment. Those listeners read the adapter's
 * context and topicType fields, so both must be set before rows are clicked.
 */
package app.topic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.internal.TimeTextHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.topic.TopicCommentBean;

import image.ImageLoadHelper;

import java.util.List;

public final class CommentAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, load avatars and start screens from the click listeners; nothing in
     * this class assigns it.
     */
    public Context context;
    /**
     * Rows shown; null gives a count of zero.
     */
    public List<TopicCommentBean.Comment_list> comments;
    /**
     * Authors matched to comments by user id; its size is read on every bind, so it must be
     * non-null once comments are shown.
     */
    public List<TopicCommentBean.User> users;

    /**
     * Comment ids the current user already praised; null or empty means every row starts with the
     * unliked icon.
     */
    public List<String> likedIds;
    /**
     * PraiseClickListener picks its endpoint from this: "topic_id", "article_id" or
     * "recommend_id"; any other value makes a praise tap send nothing.
     */
    public String topicType;

    /** The comments shown, their users and the ids of the comments the user praised. */
    public void setNewData(List<TopicCommentBean.Comment_list> comments, List<TopicCommentBean.User> users, List<String> likedIds) {
        this.comments = comments;
        this.users = users;
        this.likedIds = likedIds;
        // Redraws so that the list reads getCount and every row again for the new lists.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than comments.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //自定义适配器
        CommentViewHolder viewHolder = null;
        View view;
        // A new row inflates its layout and looks up its children once, storing the holder in the
        // tag; a recycled row reads the holder back from its tag.
        if (convertView == null) {
            viewHolder = new CommentViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_topic_details_comment,null);
            viewHolder.avatarView = view.findViewById(R.id.iv_item_details_head);
            viewHolder.nameView = view.findViewById(R.id.tv_item_details_name);
            viewHolder.likeIcon = view.findViewById(R.id.iv_item_details_like);
            viewHolder.likeCountView = view.findViewById(R.id.tv_item_details_like_count);
            viewHolder.contentView = view.findViewById(R.id.tv_item_details_content);
            viewHolder.timeView = view.findViewById(R.id.tv_item_details_time);
            viewHolder.praiseLayout = view.findViewById(R.id.rl_item_details_praise);
            RelativeLayout raviewHolder1 = view.findViewById(R.id.rl_item_details_bg);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (CommentViewHolder) view.getTag();
        }

        TopicCommentBean.Comment_list ob = comments.get(position);
        //获取信息
        viewHolder.contentView.setText(ob.getContent());
        boolean countCapped = false;
        // Counts above 999 show "999+" and set countCapped, so a later successful praise leaves
        // that text as it is. For example, "1500" shows "999+" and "42" shows "42"; a non-numeric
        // count throws NumberFormatException.
        if(Integer.parseInt(ob.getPraise_count())>999){
            viewHolder.likeCountView.setText("999+");
            countCapped = true;
        }
        else{
            viewHolder.likeCountView.setText(ob.getPraise_count());
        }

        // The timestamp string must be numeric for parseLong.
        String timeDate = TimeTextHelper.formatMessageTime(Long.parseLong(ob.getTimestamp()),true);
        viewHolder.timeView.setText(timeDate);

        String userId = ob.getUser_id();//当前id
        int usersSize = users.size();
        // The loop does not stop at the first match, so if several users share the id the last one
        // wins; with no match, the name and avatar are not set in this bind.
        for(int a = 0;a<usersSize;a++){
            TopicCommentBean.User item = users.get(a);
            if(userId.equals(item.getUser_id())){
                viewHolder.nameView.setText(item.getNickname());
                String itemAvatar = item.getAvatar();
                ImageLoadHelper.displayAvatar(context, viewHolder.avatarView, itemAvatar, "!160");
            }
        }
        boolean canPraise = false;
        //默认大拇指
        viewHolder.likeIcon.setImageResource(R.drawable.square_topic_details_unlike);
        if(likedIds!=null && likedIds.size()>0){
            for(String id : likedIds){
                if(id.equals(ob.getComment_id())){
                    //是大拇指
                    viewHolder.likeIcon.setImageResource(R.drawable.square_topic_details_like);
                    viewHolder.praiseLayout.setClickable(false);
                    // Here true means the comment is already praised; PraiseClickListener returns
                    // at once when it gets true, so no second request is sent.
                    canPraise = true;
                    break;
                }
            }
        }
        //点赞-监听
        viewHolder.praiseLayout.setOnClickListener(new PraiseClickListener(this,canPraise,ob,viewHolder,countCapped));
        //头像-监听
        viewHolder.avatarView.setOnClickListener(new CommentAvatarClickListener(this,ob));

        return view;
    }



    /**
     * Child views of one row, kept in the row's tag and also handed to PraiseCallback so it can
     * update the row after the request.
     */
    public static final class CommentViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public ImageView likeIcon;
        public TextView likeCountView;
        public TextView contentView;
        public TextView timeView;
        public RelativeLayout praiseLayout;
    }

}
