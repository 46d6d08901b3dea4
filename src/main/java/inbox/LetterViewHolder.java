/*
 * Binds one inbox letter row: sender avatar, nickname, send time and message, plus either a status
 * area with agree, refuse and blacklist choices or a single action button. Which one shows depends
 * on the listener's count, the letter's operate status and its type. All four choice views share
 * one LetterItemClickListener, which reports the choice back through the same LetterListener. The
 * public view fields and context are not set here and must be assigned before bind runs.
 */
package inbox;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.TimeTextHelper;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.BoxModel;

import app.intimate.module.LetterListener;
import callback.ResultCallback;
import image.ImageLoadHelper;

public final class LetterViewHolder extends RecyclerView.ViewHolder implements ResultCallback<BoxModel.LetterEntity, LetterListener> {
    public FrameLayout profileLayout;
    public TextView agreeView;
    public TextView refuseView;
    public TextView blacklistView;
    public ConstraintLayout statusLayout;
    public Context context;
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView timeView;
    public TextView messageView;
    public TextView actionButton;

    public LetterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void accept(int position, Object letter, Object listener) {
        bind(position, (BoxModel.LetterEntity) letter, (LetterListener) listener);
    }

    public void bind(int position, BoxModel.LetterEntity letter, LetterListener listener) {
        // The status area and action button are only worked out when the listener's count is zero;
        // otherwise the status area is simply hidden.
        if (listener.getCount() == 0) {
            statusLayout.setVisibility(View.VISIBLE);

            // Operate status "0" (null is read as empty) means the letter is not yet handled.
            // Types 1 and 2 offer a call button that opens the call price popup with mode 1 or 0,
            // type 3 offers to watch the live room, and any other type keeps the status area with
            // its choices.
            if (StringUtils.nullToEmpty(letter.getOperateStatus()).equals("0")) {
                if (StringUtils.nullToEmpty(letter.getType()).equals("1")) {
                    statusLayout.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("拨打");
                    actionButton.setOnClickListener(new StartChatListener(letter));
                } else if (StringUtils.nullToEmpty(letter.getType()).equals("2")) {
                    statusLayout.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("拨打");
                    actionButton.setOnClickListener(new StartChatSilentListener(letter));
                } else if (StringUtils.nullToEmpty(letter.getType()).equals("3")) {
                    statusLayout.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("观看直播");
                    actionButton.setOnClickListener(new LetterActionListener(letter));
                } else {
                    statusLayout.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.GONE);
                    // The listener is cleared so a recycled row does not keep a previous letter's
                    // click action.
                    actionButton.setOnClickListener(null);
                }
            } else {
                // A handled letter shows its outcome on a button with no click action: 1 agree, 2
                // refuse, 4 blacklist, and anything else expired.
                statusLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(null);
                if (StringUtils.nullToEmpty(letter.getOperateStatus()).equals("1")) {
                    actionButton.setText("同意");
                } else if (StringUtils.nullToEmpty(letter.getOperateStatus()).equals("2")) {
                    actionButton.setText("拒绝");
                } else if (StringUtils.nullToEmpty(letter.getOperateStatus()).equals("4")) {
                    actionButton.setText("拉黑");
                } else {
                    actionButton.setText("已过期");
                }
            }
        } else {
            statusLayout.setVisibility(View.GONE);
        }

        String photoUrl = letter.getUserInfo().getAvatar();
        ImageLoadHelper.displayAvatar(avatarView.getContext(), avatarView, photoUrl, "!160");

        String nickname = StringUtils.nullToEmpty(letter.getUserInfo().getNickname());
        nicknameView.setText(nickname);
        try {
            // createTime is parsed as seconds and scaled to milliseconds, so "60" becomes 60000. A
            // null or non-numeric value throws, and the catch leaves the time blank.
            String time = StringUtils.nullToEmpty(TimeTextHelper.formatMessageTime(1000 * Long.parseLong(letter.getCreateTime()), true));
            timeView.setText(time);
        } catch (Exception e) {
            timeView.setText(StringUtils.nullToEmpty(""));
        }

        messageView.setText(letter.getMessage());

        // The listener is rebuilt on every bind so that it refers to this row's current letter.
        LetterItemClickListener clickListener = new LetterItemClickListener(this, listener, letter);
        profileLayout.setOnClickListener(clickListener);
        agreeView.setOnClickListener(clickListener);
        refuseView.setOnClickListener(clickListener);
        blacklistView.setOnClickListener(clickListener);
    }
}
