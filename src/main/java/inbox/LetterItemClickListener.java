/*
 * One listener is shared by the agree, refuse, profile and blacklist views of a letter row, and it
 * tells them apart by comparing identity against the holder's fields.
 */
package inbox;

import android.view.View;

import com.obmetra.paradise.bean.BoxModel;

import app.intimate.module.LetterListener;
import navigation.ProfileNavigator;

public final class LetterItemClickListener implements View.OnClickListener {
    public final LetterViewHolder holder;
    public final LetterListener listener;
    public final BoxModel.LetterEntity letter;

    public LetterItemClickListener(LetterViewHolder holder, LetterListener listener, BoxModel.LetterEntity letter) {
        this.holder = holder;
        this.listener = listener;
        this.letter = letter;
    }

    @Override
    public void onClick(View v) {
        // Codes 1, 2 and 4 match the operateStatus values the holder labels agree, refuse and
        // blacklist. A profile tap opens the sender's profile instead of calling the listener.
        if (v == holder.agreeView) {
            listener.onLetterSelected(letter, 1);
        } else if (v == holder.refuseView) {
            listener.onLetterSelected(letter, 2);
        } else if (v == holder.profileLayout) {
            ProfileNavigator.openProfile(holder.context, letter.getUserId());
        } else if (v == holder.blacklistView) {
            listener.onLetterSelected(letter, 4);
        }
    }
}
