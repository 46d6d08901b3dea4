/*
 * Shows the live room's chat as a RecyclerView list. New messages go through addMessages into
 * ChatAdapter.appendMessages, which caps the list and redraws it. The view then jumps to the last
 * row unless userScrolling, kept by ChatScrollListener, says the viewer has scrolled up. A bound
 * row shows either plain text in a fixed color, or a user line with a clickable nickname, a VIP
 * badge and a level icon that ChatAvatarCallback fills in later.
 */
package app.live.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.SpanUtils;

import chat.ChatClickListener;
import app.live.control.LiveControlListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间 聊天列表
 */
public final class ChatView extends BaseView {
    // region field
    public LinearLayout chatContainer;
    public RecyclerView chatList;
    // endregion field
    public ChatAdapter adapter;

    public ChatView(Context context) {
        super(context);
    }

    /**
     * Holds the message list and the userScrolling flag that addMessages and ChatScrollListener
     * share; context must be set before rows are created or bound.
     */
    public static final class ChatAdapter extends RecyclerView.Adapter {
        // region field
        public Context context;

        public LiveControlListener actionHandler;

        public ArrayList<LiveChatModel> messages;

        public boolean userScrolling;// 用户正在滚动列表？
        // endregion field

        @Override
        public final int getItemCount() {
            // A message list that was never created counts as empty instead of failing.
            return messages == null ? 0 : messages.size();
        }

        public static final class ChatViewHolder extends RecyclerView.ViewHolder {
            // region field
            public ImageView levelIcon;
            public ImageView vipIcon;
            public TextView contentView;
            // endregion field

            public ChatViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChatViewHolder viewHolder = (ChatViewHolder) holder;
            LiveChatModel chat = messages.get(position);

            // Types 5, 1 and 2 are drawn as plain text in the fixed highlight color with both
            // icons hidden; every other type is drawn as a user message.
            if (chat.getType() == 5 || chat.getType() == 1 || chat.getType() == 2) {
                viewHolder.levelIcon.setVisibility(View.GONE);
                viewHolder.vipIcon.setVisibility(View.GONE);
                String content = chat.getData().getSendText();
                viewHolder.contentView.setText(content);
                int color = ContextCompat.getColor(this.context, R.color.live_page_color_FFB600);
                viewHolder.contentView.setTextColor(color);
            } else {
                viewHolder.levelIcon.setVisibility(View.VISIBLE);
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
                viewHolder.contentView.setTextColor(ContextCompat.getColor(this.context, R.color.live_page_color_text_ffffff));

                // The level icon is set asynchronously: the callback keeps this holder and message
                // and writes the icon when the resources arrive.
                ServerApi.loadResources(new ChatAvatarCallback(this, chat, viewHolder));

                // The VIP icon was made visible just above; this settles it by the sender's is_vip
                // flag.
                if ("1".equals(chat.getData().getIs_vip())) {
                    viewHolder.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.vipIcon.setVisibility(View.GONE);
                }

                LiveChatModel.DataBean data = chat.getData();
                String color;
                if ("1".equals(data.getGender())) {//男
                    color = "#73d7f9";
                } else {//女
                    color = "#ff5e89";
                }

                // The whole line is the nickname, a colon and the text, e.g. "Ann:hi". realname is
                // the nickname alone, passed separately with the gender color and a
                // ChatClickListener for this message.
                String nickname = StringUtils.nullToEmpty(data.getNickname() + ":" + data.getSendText());
                String realname = StringUtils.nullToEmpty(data.getNickname());

                SpanUtils.setClickableSpan(viewHolder.contentView, nickname, realname, color, new ChatClickListener(this, chat));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            // Child views are looked up once here and kept on the holder, so binding needs no
            // lookups.
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_live_frame_chat, parent, false);
            ChatViewHolder viewHolder = new ChatViewHolder(view);
            viewHolder.levelIcon = (ImageView) view.findViewById(R.id.iv_chat_level);
            viewHolder.vipIcon = (ImageView) view.findViewById(R.id.iv_chat_vip);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_chat_content);
            return viewHolder;
        }

        public final void appendMessages(List<LiveChatModel> list) {
            // An empty batch adds nothing, though the list is still redrawn.
            if (list.size() > 0) {
                this.messages.addAll(list);
                final int MAX = 200;
                // 超过上限时移除最早的消息
                if (this.messages.size() > MAX) {
                    // Trimming leaves MAX - 1 messages and drops the oldest from the front: 150
                    // held plus 60 new makes 210, removeCount is 210 - 199 = 11, and 199 remain.
                    int removeCount = this.messages.size() - (MAX - 1);
                    // Clearing the subList view removes those entries from messages itself.
                    this.messages.subList(0, removeCount).clear();
                }
            }
            this.notifyDataSetChanged();
        }
    }

    // 添加消息到聊天列表
    public final void addMessages(ArrayList<LiveChatModel> models) {
        // The scroll target below is computed after appending and trimming, so it is the last
        // index of the current list.
        this.adapter.appendMessages(models);

        // 用户不在滚动列表，且列表有内容？直接跳到底部。
        if (!this.adapter.userScrolling && this.adapter.messages.size() > 0) {
            // 跳到最后一条消息
            this.chatList.scrollToPosition(this.adapter.messages.size() - 1);
        }
    }
}
