/*
 * Drives the control icons of a live room. setData shows or hides the contribution, gift, mic,
 * photo and send icons from the room's live type and user roles. onClick routes taps on those
 * icons to the ChatRoomCallback held in actions. The spectator field feeds both the visibility
 * rules and the mute checks, so it must be set before setData or a gift, send or voice-banned tap;
 * target is read only for contribution taps.
 */
package app.live.spectator;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;

import baseview.BaseLiveView;
import live.spectator.ChatRoomCallback;

public final class LiveCpMicControlView extends BaseLiveView implements View.OnClickListener {
    public ImageView contributionView;
    public ImageView giftView;
    public ImageView micView;
    public ImageView photoView;
    public ImageView sendView;
    public RelativeLayout root;
    public SpectatorModel spectator;
    public SpectatorModel target;
    public ChatRoomCallback actions;

    /**
     * Live type 1 keys on the self user's role from the model, while any other type keys on the
     * spectator field's role; in type 1, role 1 leaves the icons as they are after the
     * com.loc.i_2.b call.
     */
    public final void setData(LiveSetupModel model) {
        View[] views = new View[5];
        views[0] = contributionView;
        views[1] = giftView;
        views[2] = micView;
        views[3] = photoView;
        views[4] = sendView;
        com.loc.i_2.b(true, views);
        if (model.getRoomLiveType() == 1) {
            if (model.getSelfUserInfoModel().getRole() != 1) {
                // In type 1 a non-role-1 user loses the gift icon (8 is View.GONE); the mic
                // returns only while the spectator is on the mic, with its icon chosen by
                // isNoVoice.
                micView.setVisibility(8);
                giftView.setVisibility(8);
                if (spectator.isUpMicro()) {
                    micView.setVisibility(0);
                    if (spectator.isNoVoice()) {
                        micView.setImageResource(R.drawable.living_micro_switch_off);
                    } else {
                        micView.setImageResource(R.drawable.living_micro_switch_on);
                    }
                } else {
                    micView.setVisibility(8);
                }
            }
        } else {
            // Outside type 1 the gift icon is always gone; e.g. type 2 with spectator role 3 hides
            // gift, mic and contribution and leaves photo and send as they were.
            giftView.setVisibility(8);
            if (spectator.getRole() != 1) {
                micView.setVisibility(8);
                contributionView.setVisibility(8);
            } else {
                contributionView.setVisibility(0);
                micView.setVisibility(0);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Unknown ids fall to default and are ignored; contribution taps pass target, while
        // voice-banned taps pass spectator.
        switch (view.getId()) {
            case R.id.iv_live_contribution:
                actions.onContributionClick(target);
                break;
            case R.id.iv_live_gift:
                // Muted users may not send gifts
                if (spectator.getMute() == 1) {
                    // Shows a fixed toast through hostContext and breaks before onGiftClick, so
                    // only a mute value of 1 blocks the action.
                    ToastUtil.show((Context) hostContext, "\u60a8\u5df2\u88ab\u7981\u8a00");
                    break;
                }
                actions.onGiftClick();
                break;
            case R.id.iv_live_select_photo:
                actions.onSelectPhotoClick();
                break;
            case R.id.iv_live_send:
                // Muted users may not send messages
                if (spectator.getMute() == 1) {
                    // Same mute check as the gift case, here guarding onSendClick.
                    ToastUtil.show((Context) hostContext, "\u60a8\u5df2\u88ab\u7981\u8a00");
                    break;
                }
                actions.onSendClick();
                break;
            case R.id.iv_live_voice_banned:
                actions.onVoiceBannedClick(spectator);
                break;
            default:
                break;
        }
    }

    public LiveCpMicControlView(Context context) {
        super(context);
    }
}
