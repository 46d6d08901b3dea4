/*
 * Finishes setting up the input bar once the current user's info is loaded. On failure it closes
 * the ChatRoomActivity. On success it sets the media button image, multi-line text input and the
 * text and touch listeners, then shows the gold balance capped at "999+".
 */
package app.chat.list;

import android.text.InputType;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.ChatRoomActivity;

/**
 * 金币数量初始化回调
 */

public final class GoldInitCallback implements SimpleCallback {
    public final GroupInputBar practice;

    public GoldInitCallback(GroupInputBar groupInputBar) {
        this.practice = groupInputBar;
    }

    @Override
    public final void onResult(int i, Object obj, int i2) {
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        // A non-zero code ends the chat screen, so the context must be a ChatRoomActivity.
        if (i2 != 0) {
            ((ChatRoomActivity) this.practice.context).finish();
            return;
        }
        this.practice.redPacketButton.setImageResource(R.drawable.chat_p_media_button_drawable);
        this.practice.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Listeners are attached only here, so typing is not tracked until the user info loads.
        this.practice.inputEditText.addTextChangedListener(new InputWatcher(this.practice));
        this.practice.inputEditText.setOnTouchListener(new ActionDownRefreshListener(this.practice));
        try {
            // "1500" shows "999+", "12" shows "12", and text that fails to parse, such as "abc",
            // shows "0".
            if (Integer.valueOf(StringUtils.nullToEmpty(userInfoBean.getGold())).intValue() > 999) {
                this.practice.balanceText.setText("999+");
            } else {
                this.practice.balanceText.setText(userInfoBean.getGold());
            }
        } catch (Exception e) {
            if (e instanceof NumberFormatException) {
                this.practice.balanceText.setText("0");
            }
        }
    }
}
