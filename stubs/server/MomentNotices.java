// Stand-in for the app's server: the IM notice (type 1004) a post's author gets when someone likes or comments on it.
package server;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;

/** What the like and comment endpoints tell the post's author (SquareEndpoints, PublishEndpoints). */
final class MomentNotices {
    private MomentNotices() {
    }

    /** actor liked or commented (text) on the moment: its author's IM hears it from actor, unless it is the actor's own. */
    static void tell(AppServer server, Store.User actor, SquareEndpoints.Moment m, String text) {
        if (actor.user_id.equals(m.user_id)) {
            return;
        }
        String json = new Gson().toJson(Reply.map("from", actor.user_id, "data", Reply.map("type", 1004,
                "content", Reply.map("text", text, "is_anonymous", m.is_anonymous, "user_id", m.user_id,
                        "nickname", actor.nickname, "avatar", actor.avatar, "is_auth", "0",
                        "time", System.currentTimeMillis() / 1000, "matchmaker", false, "moment_id", m.moment_id))));
        MsgServiceImpl.notifyFromOtherClient(actor.user_id, m.user_id, json);
    }
}
