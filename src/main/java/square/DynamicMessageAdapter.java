/*
 * Shows stored dynamic notifications as a list. Each DynamicInfoBean holds a JSON string that is
 * parsed into a DynamicNewMessageBean on every bind. A row shows the text, the sender's name and
 * avatar, a formatted time and an unread badge. An anonymous item from the moment's own poster
 * gets a fixed name and avatar and a head that opens nothing. Any other item's head opens the
 * sender's page through MessageHeadClickListener. A tap on the row goes to
 * MessageItemClickListener, which clears the badge and opens the comment screen.
 */
package square;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.TimeTextHelper;
import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.dbbean.DynamicInfoBean;
import com.obmetra.paradise.bean.dynamic.DynamicNewMessageBean;

import com.obmetra.paradise.utils.EmptyClickListener;
import image.ImageLoadHelper;

import java.util.List;

public final class DynamicMessageAdapter extends RecyclerView.Adapter {

    /**
     * Read by MessageItemClickListener, which casts it to DynamicMessageHost to reach the
     * activity, so it must be set before rows are clicked.
     */
    public MessageActionListener actionListener;
    /**
     * Used for inflating rows, loading avatars and opening the sender page, so it must be set
     * before the list is shown.
     */
    public Context context;

    /**
     * Stored notifications, one per row. getContent() must be a JSON string of
     * DynamicNewMessageBean. The showBadge flag is changed and saved by MessageItemClickListener.
     */
    public List<DynamicInfoBean> items;

    public interface MessageActionListener {
    }


    /**
     * Holds the row views looked up once in onCreateViewHolder, so binds don't search the layout
     * again.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemBg;
        public ImageView avatarView;
        public TextView nicknameView;
        public TextView contentView;
        public TextView timeView;
        public TextView tipsView;

        public ImageView timeIcon;
        public ImageView levelIcon;
        public ImageView vipIcon;
        public RelativeLayout accountHead;

        public ImageView smallBadge;

        public MessageViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null before the adapter is attached.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // Parsed anew on every bind, with nothing cached, so each field read below comes from this
        // call.
        final DynamicNewMessageBean bean = GsonTools.getInstance().fromJson(items.get(position).getContent(), DynamicNewMessageBean.class);
        messageViewHolder.contentView.setText(bean.getData().getContent().getText());
        // A null flag is read as an empty string, so only the exact value "1" counts as anonymous.
        final boolean isAnony = StringUtils.nullToEmpty(bean.getData().getContent().getIs_anonymous()).equals("1");
        // The fixed anonymous look is used only when the sender (getFrom(), which must be
        // non-null) is also the moment's user. An anonymous item from anyone else still shows the
        // real name and avatar.
        if (isAnony && bean.getFrom().equals(bean.getData().getContent().getUser_id())) {
            //是匿名，并且发动态的人是本人
            messageViewHolder.nicknameView.setText("匿名用户");
            messageViewHolder.avatarView.setImageResource(R.drawable.ic_anonymity_user_avatar);
            messageViewHolder.timeIcon.setVisibility(View.GONE);
            // Replaces any listener a recycled holder still carries from an earlier bind, so the
            // anonymous head never opens a profile.
            messageViewHolder.accountHead.setOnClickListener(new EmptyClickListener());
        } else {
            messageViewHolder.nicknameView.setText(bean.getData().getContent().getNickname());
            final String avatar = bean.getData().getContent().getAvatar();
            // The "!160" suffix is passed through to ImageLoadHelper with the avatar address.
            ImageLoadHelper.displayAvatar(context, messageViewHolder.avatarView, avatar, "!160");

            // timeIcon is bound to the auth view, and it is set in both branches so a recycled
            // holder keeps no stale state.
            if ("1".equals(bean.getData().getContent().getIs_auth())) {
                //有V标识
                messageViewHolder.timeIcon.setVisibility(View.VISIBLE);
            } else {
                messageViewHolder.timeIcon.setVisibility(View.GONE);
            }
            // The listener keeps the parsed bean, so a click uses the data from this bind.
            messageViewHolder.accountHead.setOnClickListener(new MessageHeadClickListener(this, bean));
        }
        // Level and VIP icons are hidden for every row, whichever branch ran above.
        messageViewHolder.levelIcon.setVisibility(View.GONE);
        messageViewHolder.vipIcon.setVisibility(View.GONE);

        // The time is in seconds and is cast to long before multiplying by 1000, so the product
        // cannot overflow int. For example, 90 becomes 90000 ms.
        final String time = TimeTextHelper.formatMessageTime(
                ((long) bean.getData().getContent().getTime()) * 1000, true);
        messageViewHolder.timeView.setText(time);
        messageViewHolder.tipsView.setVisibility(View.GONE);

        // Both branches set visibility so a recycled holder doesn't keep another row's badge.
        if(items.get(position).isShowBadge()){
            messageViewHolder.smallBadge.setVisibility(View.VISIBLE);
        }else{
            messageViewHolder.smallBadge.setVisibility(View.GONE);
        }

        // The position and holder are captured at bind time, so the listener clears the badge of
        // this row's item and view.
        messageViewHolder.itemBg.setOnClickListener(new MessageItemClickListener(this, position, messageViewHolder, bean));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the parent's layout params are not applied to the row
        // root.
        View convertView = View.inflate(context, R.layout.message_list_item, null);

        final MessageViewHolder messageViewHolder = new MessageViewHolder(convertView);

        messageViewHolder.itemBg = convertView.findViewById(R.id.rl_message_item_bg);
        messageViewHolder.avatarView = convertView.findViewById(R.id.iv_contact_head);
        messageViewHolder.nicknameView = convertView.findViewById(R.id.tv_contact_nickName);
        messageViewHolder.contentView = convertView.findViewById(R.id.tv_contact_texts);
        messageViewHolder.timeView = convertView.findViewById(R.id.tv_contact_time);
        messageViewHolder.tipsView = convertView.findViewById(R.id.tv_contact_tips);
        messageViewHolder.timeIcon = convertView.findViewById(R.id.iv_contact_auth);
        messageViewHolder.levelIcon = convertView.findViewById(R.id.iv_message_level);
        messageViewHolder.vipIcon = convertView.findViewById(R.id.iv_message_vip);
        messageViewHolder.accountHead = convertView.findViewById(R.id.rl_account_head);
        messageViewHolder.smallBadge = convertView.findViewById(R.id.smallBadge);
        return messageViewHolder;
    }
}
