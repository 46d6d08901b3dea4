/*
 * Finishes the bottom panel's setup once the current user's profile has loaded. A nonzero state
 * closes the chat room activity. Otherwise it sets the media button image, wires the input box
 * listeners and shows the gold balance, capped at "999+".
 */
package app.chat.message;

import android.text.InputType;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.ChatRoomActivity;

public final class ChatRoomInitCallback implements SimpleCallback {
    public final ChatBottomPanel panel;

    public ChatRoomInitCallback(ChatBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(int taskId, Object result, int state) {
        UserInfoBean mUserInfoBean = (UserInfoBean) result;
        // Any nonzero state counts as failure; the cast assumes the panel's context is the
        // ChatRoomActivity.
        if (state != 0) {
            ((ChatRoomActivity) panel.context).finish();
            return;
        }
        panel.redPacketButton.setImageResource(R.drawable.chat_p_media_button_drawable);
        // 让文本输入框不要自动回车,编辑框回车功能变成换行
        panel.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        panel.inputEditText.addTextChangedListener(new TypingNotifier(this.panel));
        panel.inputEditText.setOnTouchListener(new ActionDownTouchListener(this.panel));
        // 显示金币
        try {
            // Trace: gold "1500" gives 1500 > 999, so "999+" is shown; "42" is shown as is; an
            // empty or non-numeric value throws NumberFormatException and "0" is shown. Any other
            // exception leaves the text unchanged.
            if (Integer.valueOf(StringUtils.nullToEmpty(mUserInfoBean.getGold())) > 999) {
                panel.goldText.setText("999+");
            } else {
                panel.goldText.setText(mUserInfoBean.getGold());
            }
        } catch (Exception e) {
            if (e instanceof NumberFormatException) {
                panel.goldText.setText("0");
            }
        }
    }
}
