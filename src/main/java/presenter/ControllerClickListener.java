package presenter;

import android.view.View;

/**
 * The media buttons of the release screen's input bar: kind 1 photos, 3 video, 4 mentions; each
 * hands the tap to the holder's presenter.
 */
public final class ControllerClickListener implements View.OnClickListener {
    public final ControllerHolder owner;
    public final int kind;

    public ControllerClickListener(ControllerHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                owner.getController().dismiss();
                break;
            case 3:
                owner.getController().start();
                break;
            default:
                owner.getController().stop();
                break;
        }
    }
}
