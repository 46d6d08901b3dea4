// Stand-in for the app's server: the user home's chat button check.
package server;

/**
 * The user home part.
 * <ul>
 * <li>Sm/Chat/applyChat (target_uid) -> {able, im_switch, say_able, say_hi_count}: may the caller
 *     open a chat with the target: able when the target's chat status lets anyone chat (or the
 *     caller was let in, or is VIP where VIP may chat), im_switch the target's status, say_able
 *     unless the target lets only VIPs chat; refused while either has blocked the other.
 * </ul>
 */
public final class UserHomeEndpoints {
    private UserHomeEndpoints() {
    }

    static void register(AppServer s) {
        s.on("Sm/Chat/applyChat", req -> {
            Store.User me = req.user();
            Store.User target = ChatEndpoints.target(req, "target_uid");
            Store store = req.server.store();
            if (store.blocks.contains(me.user_id + ">" + target.user_id)
                    || store.blocks.contains(target.user_id + ">" + me.user_id)) {
                return Reply.fail(Reply.PARAM_ERROR, "对方已被拉黑");
            }
            ChatEndpoints.ChatState st = ChatEndpoints.state(store);
            String status = st.imSwitch.getOrDefault(target.user_id, "0");
            boolean able = "0".equals(status)
                    || st.allowed.contains(me.user_id + ">" + target.user_id)
                    || (("1".equals(status) || "3".equals(status)) && "1".equals(me.is_vip));
            return Reply.ok(Reply.map("able", able, "im_switch", status, "say_able", !"3".equals(status),
                    "say_hi_count", 0));
        });
    }
}
