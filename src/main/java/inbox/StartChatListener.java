/*
 * On tap, opens the call price popup for the letter's sender with mode 1, passing an empty id when
 * the sender id is null.
 */
package inbox;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.BoxModel;

import app.call.CallLauncher;

public final class StartChatListener implements View.OnClickListener {
    public final BoxModel.LetterEntity letter;

    public StartChatListener(BoxModel.LetterEntity letter) {
        this.letter = letter;
    }

    @Override
    public final void onClick(View v) {
        CallLauncher.showCallPricePopup(v.getContext(), StringUtils.nullToEmpty(letter.getUserId()), 1);
    }
}
