/*
 * On click, asks the server to enter the live room tied to a letter. It builds a join controller
 * from the clicked view's context and passes it, with the sender id and object id, to an
 * EnterLiveCallback run through ServerApi.execute.
 */
package inbox;

import android.view.View;

import com.obmetra.paradise.bean.BoxModel;
import com.obmetra.paradise.server.ServerApi;

import app.live.join.EnterLiveCallback;
import app.live.join.LiveJoinController;

public final class LetterActionListener implements View.OnClickListener {
    public final BoxModel.LetterEntity letter;

    public LetterActionListener(BoxModel.LetterEntity letter) {
        this.letter = letter;
    }

    @Override
    public void onClick(View v) {
        LiveJoinController controller = new LiveJoinController(v.getContext());
        String objectId = letter.getObject_id();
        String userId = letter.getUserId();
        ServerApi.execute(new EnterLiveCallback(controller, userId, objectId));
    }
}
