/*
 * Binds a list of comment beans to rows that show emoji-rendered text, a nickname, an avatar, an
 * optional reply target and a relative time. onCreateViewHolder caches the row's child views in
 * the holder, and onBindViewHolder fills them and attaches listeners that keep this adapter and
 * the row position. Those listeners cast itemListener to the comment activity's callback, so
 * items, context and itemListener must be set before rows are bound or clicked.
 */
package app.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.TimeTextHelper;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.square.comment.CommentListBean;

import app.analytics.events.StringFormatUtil;

import image.ImageLoadHelper;

import emoji.EmojiTextHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public final class CommentListAdapter extends RecyclerView.Adapter
{
    public List<CommentListBean> items;
    public Context context;
    public ItemListener itemListener;

    @Override
    public final int getItemCount()
    {
        // A null list yields zero rows instead of failing.
        return this.items != null && this.items.size() != 0 ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder $holder, int position)
    {
        CommentListAdapter.CommentViewHolder holder = (CommentListAdapter.CommentViewHolder)$holder;
        EmojiTextHelper.setEmojiText(MyApp.appInstance, holder.contentView, this.items.get(position).getContent());

        String nickname = this.items.get(position).getNickname();
        holder.nicknameView.setText(nickname);

        String headImgUrl = this.items.get(position).getAvatar();
        ImageLoadHelper.displayAvatar(this.context, holder.avatarView, headImgUrl, "!160");

        // "0".equals also handles a null type: null, like any value other than "0", takes the
        // reply branch and shows the reply label with the target's nickname.
        if("0".equals(this.items.get(position).getType()))
        {
            holder.replyView.setVisibility(View.GONE);
            holder.replyNicknameView.setVisibility(View.GONE);
        }
        else
        {
            holder.replyView.setVisibility(View.VISIBLE);
            holder.replyNicknameView.setVisibility(View.VISIBLE);
            holder.replyNicknameView.setText(this.items.get(position).getReply_nickname());
        }

        String time = this.items.get(position).getCreate_time();
        long timeMilliseconds;

        // A new formatter is built on each bind, and the text must match this pattern in the
        // device's default time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try
        {
            timeMilliseconds = dateFormat.parse(time).getTime();
        }
        catch(ParseException e)
        {
            e.printStackTrace();
            // An unparseable time falls back to zero milliseconds, so the row still gets a
            // formatted time instead of keeping stale text.
            timeMilliseconds = 0L;
        }

        String formatTime = StringFormatUtil.orDefault(TimeTextHelper.formatMessageTime(timeMilliseconds, true), "");

        holder.timeView.setText(formatTime);

        // New listeners are made on every bind and hold the position, so the list must not change
        // order without a rebind, or clicks act on the wrong comment.
        holder.replyLayout.setOnClickListener(new ReplyClickListener(this, position));
        holder.avatarView.setOnClickListener(new AvatarClickListener(this, position));
        holder.replyLayout.setOnLongClickListener(new CommentLongClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int parentType)
    {
        final View view = View.inflate(context, R.layout.comment_list_item, null);

        CommentViewHolder holder = this.new CommentViewHolder(view);
        holder.timeView = (TextView)view.findViewById(R.id.tv_comment_time);
        // The head view is a composite widget, and the holder keeps its inner image, so image
        // loading and clicks target that image rather than the wrapper.
        holder.avatarView = ((com.obmetra.paradise.ui.widget.WearAvatarView)view.findViewById(R.id.iv_comment_head)).avatarView;
        holder.nicknameView = (TextView)view.findViewById(R.id.tv_comment_nickname);
        holder.replyView = (TextView)view.findViewById(R.id.tv_reply);
        holder.replyNicknameView = (TextView)view.findViewById(R.id.tv_reply_nickname);
        holder.contentView = (TextView)view.findViewById(R.id.tv_comment_text);
        holder.replyLayout = (RelativeLayout)view.findViewById(R.id.rl_comment_item);

        return holder;
    }

    /**
     * A marker type with no methods: the click listeners cast it to the activity callback, so any
     * other implementation fails when a row is clicked.
     */
    public interface ItemListener {}

    public final class CommentViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout replyLayout;
        public TextView timeView;
        public TextView nicknameView;
        public ImageView avatarView;
        public TextView replyView;
        public TextView replyNicknameView;
        public TextView contentView;

        public CommentViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
