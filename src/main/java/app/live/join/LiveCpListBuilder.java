/*
 * Turns the CP entries carried in a chat message into LiveCPModel objects for display. It keeps
 * only entries whose online flag is "1" and copies each entry's profile fields into a
 * SpectatorModel, with null strings turned into empty ones. Each kept entry gets a level taken
 * from its index in the full list, capped at 3.
 */
package app.live.join;

import com.obmetra.paradise.bean.live.LiveCPModel;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.SpectatorModel;

import java.util.ArrayList;
import java.util.List;

import static com.jalnonix.utils.StringUtils.nullToEmpty;

/**
 * 在线 CP 列表的构建。
 * 从消息实体中解析出在线 CP，转成 {@link LiveCPModel} 列表。
 */
public final class LiveCpListBuilder {

    /**
     * 从一条聊天消息（LiveChatModel）中解析在线 CP 列表。
     *
     * @param liveChatModel 含有 cpList 的消息实体
     * @return 按在线状态解析出的 LiveCPModel 列表（level 按下标 0~3，超出按 3）
     */
    public static ArrayList buildOnlineCps(LiveChatModel liveChatModel) {
        ArrayList liveCPModels = new ArrayList();
        // liveChatModel and its getData() must be non-null, since both are dereferenced here. A
        // null or empty cpList yields an empty list, never null.
        if (liveChatModel.getData().getCpList() != null && liveChatModel.getData().getCpList().size() > 0) {
            List<LiveChatModel.DataBean.CpListBean> cpList = liveChatModel.getData().getCpList();
            for (int i = 0; i < cpList.size(); i++) {
                LiveChatModel.DataBean.CpListBean cpListBean = cpList.get(i);
                // Only the exact string "1" counts as online, so null or any other value skips the
                // entry.
                if ("1".equals(cpListBean.getOnline())) {
                    LiveCPModel liveCPModel = new LiveCPModel();
                    SpectatorModel spectatorModel = new SpectatorModel();
                    spectatorModel.setUserId(nullToEmpty(cpListBean.getUser_id()));
                    spectatorModel.setUserNickName(nullToEmpty(cpListBean.getNickname()));
                    spectatorModel.setAvatarPath(nullToEmpty(cpListBean.getAvatar()));
                    spectatorModel.setGender(nullToEmpty(cpListBean.getGender()));
                    spectatorModel.setHobby(nullToEmpty(cpListBean.getHobby()));
                    spectatorModel.setBirthday(nullToEmpty(cpListBean.getBirthday()));
                    spectatorModel.setRichLevel(nullToEmpty(cpListBean.getWealth_level()));
                    spectatorModel.setCharmLevel(nullToEmpty(cpListBean.getCharm_level()));
                    // The level uses the index i in the whole cpList, not the count of online
                    // entries already added, and is capped at 3. Example: if entry 0 is offline
                    // and entries 1 and 5 are online, they get levels 1 and 3, and no model has
                    // level 0.
                    if (i == 0) {
                        liveCPModel.setLevel(0);
                    } else if (i == 1) {
                        liveCPModel.setLevel(1);
                    } else if (i == 2) {
                        liveCPModel.setLevel(2);
                    } else if (i == 3) {
                        liveCPModel.setLevel(3);
                    } else {
                        liveCPModel.setLevel(3);
                    }
                    liveCPModel.setSpectatorModel(spectatorModel);
                    liveCPModels.add(liveCPModel);
                }
            }
        }
        return liveCPModels;
    }
}
