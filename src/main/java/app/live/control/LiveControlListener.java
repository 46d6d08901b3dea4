/*
 * Every call a live room session takes, grouped by who makes it: the screen, the chat room service
 * and the room's views. Because it extends LiveControlView, an implementation also answers
 * isInRoom and takes leaveRoom and release. Those fall back to false and no-ops unless the
 * implementation overrides them. The gift grid's cell taps reach sendGift with the tapped item.
 */
package app.live.control;

import com.obmetra.paradise.bean.live.LinkMicroModel;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.SpectatorModel;
import com.obmetra.paradise.ui.activity.live.new_live.control.LiveRoomController;

/**
 * A live room session as its parts see it: the screen drives it (start, resume, leave, commands),
 * the chat room service tells it what happens in the room, and the room's views hand it the
 * user's taps.
 */
public interface LiveControlListener extends LiveControlView {
    // ---- the screen ----
    void start();

    void resume();

    void exitRoom();

    /**
     * The role is a bare int; no constants for its values are declared here.
     */
    int getRole();

    /**
     * Commands travel as plain strings, and the implementation decides their format.
     */
    void sendCommand(String command);

    /**
     * The controller is supplied from outside: a session is handed its LiveRoomController here
     * rather than making one.
     */
    void attachController(LiveRoomController controller);

    void showToast(String text);

    void showTip(String text);

    // ---- the room service ----
    void initMemberList();

    void showLiveRoom();

    void changeBackground(String url);

    void addChatMessage(LiveChatModel message);

    void onVerifyMessage(LiveChatModel message);

    void onTrustedMessage(LiveChatModel message);

    void onMuteChanged();

    void refreshRoom();

    void refreshAnchorInfo();

    void restoreUpMicro(SpectatorModel spectator);

    void resetLinkMicro();

    void showLinkMicroRequest(LinkMicroModel.BaseLinkMicroModel request, boolean isControlSelf);

    void handleLinkMicroDown(LinkMicroModel.BaseLinkMicroModel request, boolean isControlSelf, boolean showNotice);

    void onSpectatorLeave(SpectatorModel spectator);

    // ---- the room's views ----
    void onAnchorClick(SpectatorModel anchor);

    void onFollowClick(SpectatorModel anchor);

    void onSpectatorClick(SpectatorModel spectator);

    void onContribution(SpectatorModel spectator);

    void onVoiceBanned(SpectatorModel spectator);

    void onSend();

    void onSelectPhoto();

    void onGift();

    /** A gift picked in the gift panel goes to the anchor. */
    void sendGift(Object gift);

    void onMicConfirm(SpectatorModel spectator, boolean agree);

    /**
     * mute is a String rather than a boolean, so caller and implementation must agree on its
     * values.
     */
    void setMute(SpectatorModel spectator, String mute);

    void changeControl(SpectatorModel spectator, SpectatorModel control);

    void follow(SpectatorModel spectator);

    void upMicro(SpectatorModel spectator);

    void downMicro(SpectatorModel spectator);

    void showUserInfo(SpectatorModel spectator);
}
