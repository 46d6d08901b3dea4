/*
 * Converts server beans and the local room state held in LiveSetupModel into the objects the UI
 * shows. One method turns the join response's user list into spectators. Another copies the
 * create-room response into the setup model. Three others build LiveChatModel messages, each
 * tagged with a type code: 1 join, 2 leave, 3 own chat, 5 state tip. Every message copies the
 * room's media type, and most string fields pass through nullToEmpty.
 */
package app.live.join;

import androidx.annotation.NonNull;

import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.LiveCreateBean;
import com.obmetra.paradise.bean.live.LiveJoinBean;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.bean.live.SpectatorModel;

import com.obmetra.paradise.utils.AgeUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import static com.jalnonix.utils.StringUtils.nullToEmpty;

/**
 * 消息实体构造器：把接口/房间信息/用户信息，翻译成 UI 层要展示的"消息实体"。
 */
public final class LiveMessageBuilder {

    /** 把加入房间返回的用户列表，转成观众实体列表；列表为空时返回 null。 */
    public static ArrayList<SpectatorModel> toSpectatorModels(List<LiveJoinBean.UserInfo> baseUserInfo) {
        // Returns null rather than an empty list for null or empty input, so callers must check
        // for null.
        if (baseUserInfo == null || baseUserInfo.size() <= 0) {
            return null;
        }
        ArrayList<SpectatorModel> spectatorModels = new ArrayList<>();
        for (LiveJoinBean.UserInfo userInfo : baseUserInfo) {
            SpectatorModel spectatorModel = new SpectatorModel();
            spectatorModel.setUserId(nullToEmpty(userInfo.getUser_id()));
            spectatorModel.setD_uid(nullToEmpty(userInfo.getD_uid()));
            spectatorModel.setUserNickName(nullToEmpty(userInfo.getNickname()));
            spectatorModel.setAvatarPath(nullToEmpty(userInfo.getAvatar()));
            spectatorModel.setGender(nullToEmpty(userInfo.getGender()));
            spectatorModel.setHobby(nullToEmpty(userInfo.getHobby()));
            spectatorModel.setPlace(nullToEmpty(userInfo.getPosition()));
            spectatorModel.setBirthday(nullToEmpty(userInfo.getBirthday()));
            // The age is computed from the raw birthday, which may be null here; it is not the
            // nullToEmpty value stored just above.
            spectatorModel.setAge(AgeUtils.getAge(userInfo.getBirthday()));
            spectatorModel.setRichLevel(nullToEmpty(userInfo.getWealth_level()));
            spectatorModel.setCharmLevel(nullToEmpty(userInfo.getCharm_level()));
            // Every user from this list is marked as being on the mic.
            spectatorModel.setUpMicro(true);
            spectatorModels.add(spectatorModel);
        }
        return spectatorModels;
    }

    /**
     * 将创建直播返回的 {@link LiveCreateBean} 中的数据填充进 {@link LiveSetupModel}。
     * 麦位数解析失败时按 3 处理。
     */
    public static void fillRoomInfo(LiveSetupModel model, LiveCreateBean bean) {
        // model.getRoomModel() and model.getAnchorUserInfoModel() must return non-null objects;
        // bean must be non-null.
        model.getRoomModel().setLiveRoomName(nullToEmpty(bean.getRoom_name()));
        model.getRoomModel().setPushStreamAddress(nullToEmpty(bean.getPush_url()));
        model.getRoomModel().setPullStreamAddress(nullToEmpty(bean.getRtmp_pull_url()));
        model.getRoomModel().setHttp_pull_url(nullToEmpty(bean.getHttp_pull_url()));
        model.getRoomModel().setHls_pull_url(nullToEmpty(bean.getHls_pull_url()));
        model.getRoomModel().setBiscuitsCount(nullToEmpty(bean.getTotal_income()));
        int mic;
        // Integer.parseInt throws NumberFormatException for null as well as non-numeric text, so
        // both fall back to 3. For example, "6" gives 6, while "" or "6 " gives 3.
        try {
            mic = Integer.parseInt(bean.getMic());
        } catch (NumberFormatException e) {
            mic = 3;
        }
        model.getRoomModel().setMicCount(mic);
        model.setLiveRoomId(nullToEmpty(bean.getRoom_id()));
        model.setLive_id(nullToEmpty(bean.getLive_id()));
        model.setC_id(nullToEmpty(bean.getC_id()));
        // Total income is stored here as the raw value, without nullToEmpty, unlike the biscuit
        // count above.
        model.getAnchorUserInfoModel().setTotlaBiscuits(bean.getTotal_income());
    }

    /** 构造一条自己发送的聊天消息（发言）实体。 */
    public static LiveChatModel buildSelfChatMessage(@NonNull LiveSetupModel liveRoomJoinModel, @NonNull String content) {
        // These checks still run despite the @NonNull annotations; a null argument returns null
        // instead of a message.
        if (liveRoomJoinModel == null || content == null) {
            return null;
        }
        LiveChatModel chatModel = new LiveChatModel();
        LiveChatModel.DataBean dataBean = new LiveChatModel.DataBean();
        chatModel.setMediaType(liveRoomJoinModel.getRoomLiveType());
        chatModel.setType(3);
        // The self user info must be non-null, since its getters are called directly.
        SpectatorModel userInfo = liveRoomJoinModel.getSelfUserInfoModel();
        dataBean.setCharm_level(nullToEmpty(userInfo.getCharmLevel()));
        dataBean.setWealth_level(nullToEmpty(userInfo.getRichLevel()));
        dataBean.setRole(userInfo.getRole());
        dataBean.setHobby(nullToEmpty(userInfo.getHobby()));
        dataBean.setUser_id(nullToEmpty(userInfo.getUserId()));
        dataBean.setNickname(nullToEmpty(userInfo.getUserNickName()));
        dataBean.setAvatar(nullToEmpty(userInfo.getAvatarPath()));
        dataBean.setGender(nullToEmpty(userInfo.getGender()));
        dataBean.setSignature(nullToEmpty(userInfo.getIntroduction()));
        dataBean.setIs_vip(nullToEmpty(userInfo.getIsVip()));
        dataBean.setPosition(nullToEmpty(userInfo.getPlace()));
        dataBean.setSendText(nullToEmpty(content));
        chatModel.setData(dataBean);
        return chatModel;
    }

    /** 构造一条带提示文本的消息实体（type 5）。 */
    public static LiveChatModel buildStateMessage(@NotNull LiveSetupModel liveRoomJoinModel, String toastMessages) {
        // toastMessages is not normalised, so a null text stays null in sendText.
        if (liveRoomJoinModel == null) {
            return null;
        }
        LiveChatModel chatModel = new LiveChatModel();
        chatModel.setMediaType(liveRoomJoinModel.getRoomLiveType());
        // Type 5 is a state/tip message.
        chatModel.setType(5);
        chatModel.setData(new LiveChatModel.DataBean());
        chatModel.getData().setSendText(toastMessages);
        // Stamps the sender as the local user; getSelfUserInfoModel() must be non-null.
        chatModel.getData().setUser_id(liveRoomJoinModel.getSelfUserInfoModel().getUserId());
        return chatModel;
    }

    /** 构造一条进出房消息实体（isJoin 为 true 时 type 1，否则 type 2）。 */
    public static LiveChatModel buildJoinMessage(LiveSetupModel liveSetupModel, SpectatorModel spectatorModel,
                                                 String msg, int c, boolean isJoin) {
        // Returns null when any of the setup model, text or spectator is null.
        if (liveSetupModel == null || msg == null || spectatorModel == null) {
            return null;
        }
        LiveChatModel chatModel = new LiveChatModel();
        chatModel.setMediaType(liveSetupModel.getRoomLiveType());
        if (isJoin) {
            chatModel.setType(1);
        } else {
            chatModel.setType(2);
        }
        // Fields are written into the object getData() returns on the freshly built model; unlike
        // the other two builders, no DataBean is created and set here.
        LiveChatModel.DataBean dataBean = chatModel.getData();
        dataBean.setCharm_level(nullToEmpty(spectatorModel.getCharmLevel()));
        dataBean.setWealth_level(nullToEmpty(spectatorModel.getRichLevel()));
        dataBean.setRole(spectatorModel.getRole());
        dataBean.setHobby(nullToEmpty(spectatorModel.getHobby()));
        dataBean.setUser_id(nullToEmpty(spectatorModel.getUserId()));
        dataBean.setNickname(nullToEmpty(spectatorModel.getUserNickName()));
        dataBean.setAvatar(nullToEmpty(spectatorModel.getAvatarPath()));
        dataBean.setGender(nullToEmpty(spectatorModel.getGender()));
        dataBean.setSignature(nullToEmpty(spectatorModel.getIntroduction()));
        dataBean.setIs_vip(nullToEmpty(spectatorModel.getIsVip()));
        dataBean.setPosition(nullToEmpty(spectatorModel.getPlace()));
        dataBean.setSendText(nullToEmpty(msg));
        // c is stored unchanged; this method does not interpret it.
        dataBean.setC(c);
        return chatModel;
    }
}
