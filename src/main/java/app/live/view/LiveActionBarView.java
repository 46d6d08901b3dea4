/*
 * Bottom action bar of a live room. bind picks which icons are visible from the room's live type
 * and the user roles, updateMicSwitch swaps the microphone image, and onClick routes taps by view
 * id to the LiveControlListener. The spectator, selectedSpectator and listener fields are read
 * without null checks, so they must be assigned before bind or any click.
 */
package app.live.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;

import app.live.control.LiveControlListener;

public final class LiveActionBarView extends BaseView implements View.OnClickListener {

    public RelativeLayout root;
    public ImageView photoIcon;
    public ImageView voiceBannedIcon;
    public ImageView sendIcon;
    public ImageView contributionIcon;
    public ImageView voiceIcon;
    public SpectatorModel selectedSpectator;
    public SpectatorModel spectator;
    public LiveControlListener listener;

    public LiveActionBarView(Context context) {
        super(context);
    }

    public final void bind(LiveSetupModel setup) {
        com.loc.i_2.b(true, new View[]{contributionIcon, photoIcon, voiceIcon, sendIcon, voiceBannedIcon});
        // Live type 1 with a self role other than 1 hides the photo icon and shows voice only
        // while on the mic; with self role 1 the icons stay as set just above.
        if (setup.getRoomLiveType() == 1) {
            if (setup.getSelfUserInfoModel().getRole() != 1) {
                voiceIcon.setVisibility(View.GONE);
                photoIcon.setVisibility(View.GONE);
                // The on-mic check reads the spectator field, not the self user from setup, so
                // that field must already be set.
                boolean isMicroUp = spectator.isUpMicro();
                if (isMicroUp) {
                    voiceIcon.setVisibility(View.VISIBLE);
                    updateMicSwitch(spectator);
                } else {
                    voiceIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // For every other live type the photo icon is hidden; contribution and voice show only
            // when the spectator's role is 1, and both hide otherwise.
            photoIcon.setVisibility(View.GONE);
            int role = spectator.getRole();
            if (role != 1) {
                voiceIcon.setVisibility(View.GONE);
                contributionIcon.setVisibility(View.GONE);
            } else {
                contributionIcon.setVisibility(View.VISIBLE);
                voiceIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The parameter shadows the spectator field. isNoVoice true selects the off image and false
     * selects the on image.
     */
    public final void updateMicSwitch(SpectatorModel spectator) {
        boolean micOff = spectator.isNoVoice();
        if (micOff) {
            voiceIcon.setImageResource(R.drawable.living_micro_switch_off);
        } else {
            voiceIcon.setImageResource(R.drawable.living_micro_switch_on);
        }
    }

    @Override
    public final void onClick(View view) {
        // An id with no matching case falls through the switch and does nothing.
        int id = view.getId();
        Context context = this.context;
        switch (id) {
            case R.id.iv_live_voice_banned: {
                listener.onVoiceBanned(spectator);
                break;
            }
            case R.id.iv_live_contribution: {
                // Contribution reports selectedSpectator, while voice-banned reports spectator;
                // these two fields are separate and can hold different users.
                listener.onContribution(selectedSpectator);
                break;
            }
            case R.id.iv_live_send: {
                // A mute value of 1 blocks sending and shows a toast instead; any other value, 0
                // included, calls onSend.
                if (spectator.getMute() == 1) {
                    ToastUtil.show(context, "您已被禁言");
                } else {
                    listener.onSend();
                }
                break;
            }
            case R.id.iv_live_select_photo: {
                listener.onSelectPhoto();
                break;
            }
            case R.id.iv_live_gift: {
                // The gift button follows the same mute rule as send.
                if (spectator.getMute() == 1) {
                    ToastUtil.show(context, "您已被禁言");
                } else {
                    listener.onGift();
                }
                break;
            }
        }
    }
}
