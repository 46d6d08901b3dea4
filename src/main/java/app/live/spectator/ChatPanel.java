/*
 * Shows the live room chat as a RecyclerView list and appends incoming batches to it. addMessages
 * feeds ChatAdapter, which caps the list and rebinds every row. Each bind draws either a
 * highlighted notice or a user line with level and VIP icons and a clickable nickname. The
 * adapter's autoScroll flag, flipped by ChatScrollListener, decides whether a new batch jumps the
 * list to the end.
 */
package app.live.spectator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import base.BaseLiveView;
import listener.SpectatorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天面板
 */
public final class ChatPanel extends BaseLiveView {

    public RecyclerView chatList;

    public LinearLayout emptyLayout;

    public ChatAdapter chatAdapter;

    public ChatPanel(Context context) {
        super(context);
    }

    /**
     * chatAdapter must be set first; the batch is added and trimmed before the scroll check, so
     * the target position is the new last item.
     */
    public final void addMessages(final ArrayList<LiveChatModel> items) {
        ChatAdapter adapter = this.chatAdapter;
        adapter.addItems(items);
        // Scrolls only while autoScroll is false, the state the scroll listener sets once the user
        // rests on the last row.
        if (!adapter.autoScroll)
            if (adapter.items.size() > 0) {
                chatList.scrollToPosition(adapter.items.size() - 1);
            }
    }

    /**
     * 直播间聊天适配器
     */
    public static final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

        public Context context; //上下文

        public ArrayList<LiveChatModel> items; //数据集合

        public SpectatorListener listener; //聊天接口

        /**
         * 为 true 时新消息不自动滚到最后一项
         */
        public boolean autoScroll;

        @Override
        public final ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_live_frame_chat, parent, false);
            ChatViewHolder holder = new ChatViewHolder(view);
            holder.levelIcon = (ImageView) view.findViewById(R.id.iv_chat_level);
            holder.vipIcon = (ImageView) view.findViewById(R.id.iv_chat_vip);
            holder.contentText = (TextView) view.findViewById(R.id.tv_chat_content);
            return holder;
        }

        @Override
        public final void onBindViewHolder(final ChatViewHolder holder, int position) {

            LiveChatModel chatModel = items.get(position);


            // Types 5, 1 and 2 render as notices: both icons hidden and only the send text, in the
            // highlight color.
            if (chatModel.getType() == 5 || chatModel.getType() == 1 || chatModel.getType() == 2) {

                holder.levelIcon.setVisibility(View.GONE);

                holder.vipIcon.setVisibility(View.GONE);

                //设置内容
                holder.contentText.setText(chatModel.getData().getSendText());

                //设置内容颜色
                holder.contentText.setTextColor(ContextCompat.getColor(context, R.color.live_page_color_FFB600));
            } else {

                // vipIcon is made visible here and then settled by the is_vip check below.
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setVisibility(View.VISIBLE);

                //设置内容颜色
                holder.contentText.setTextColor(ContextCompat.getColor(context, R.color.live_page_color_text_ffffff));

                // 等级图标
                ServerApi.fetchResources(new ChatLevelCallback(this, chatModel, holder));

                //VIP 图标
                if ("1".equals(chatModel.getData().getIs_vip())) {

                    holder.vipIcon.setVisibility(View.VISIBLE);

                } else {
                    holder.vipIcon.setVisibility(View.GONE);
                }

                // 性别标记颜色
                String color = "1".equals(chatModel.getData().getGender()) ? "#73d7f9" : "#ff5e89";

                // The row text is "nickname:text", and only the nickname part becomes a click
                // target that opens the user card through ChatUserClickListener.
                SpanUtils.setClickableSpan(holder.contentText,
                        StringUtils.nullToEmpty(chatModel.getData().getNickname() + ":" + chatModel.getData().getSendText()),
                        StringUtils.nullToEmpty(chatModel.getData().getNickname()),
                        color,
                        new ChatUserClickListener(this, chatModel));
            }
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty, so the view can lay out before items are assigned.
            if (null == items) {
                return 0;
            } else {
                return items.size();
            }
        }

        public final void addItems(List<LiveChatModel> items) {

            // Keeps the list bounded: past 200 entries the oldest are dropped until 199 remain.
            // For example, 195 held plus 10 added is 205, so the first 6 are removed.
            int limit = 200;

            if (items.size() > 0) {
                this.items.addAll(items);
                if (this.items.size() > limit) {
                    this.items.subList(0, this.items.size() - (limit - 1)).clear();
                }
            }

            // Runs even for an empty batch, rebinding the visible rows and so starting their icon
            // fetches again.
            notifyDataSetChanged();

        }

        /**
         * 直播间聊天布局
         */
        public static final class ChatViewHolder extends RecyclerView.ViewHolder {

            public ImageView levelIcon; //用户等级图标

            public ImageView vipIcon; //VIP图标

            public TextView contentText; //聊天内容

            public ChatViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
