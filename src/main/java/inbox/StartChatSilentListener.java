/*
 * Like StartChatListener but passes mode 0: on tap it opens the call price popup for the sender,
 * turning a null id into an empty one.
 */
package inbox;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.BoxModel;

import app.call.CallLauncher;

public final class StartChatSilentListener implements View.OnClickListener {
    public final BoxModel.LetterEntity letter;

    public StartChatSilentListener(BoxModel.LetterEntity letter) {
        this.letter = letter;
    }

    @Override
    public final void onClick(View v) {
        CallLauncher.showCallPricePopup(v.getContext(), StringUtils.nullToEmpty(letter.getUserId()), 0);
    }
}
