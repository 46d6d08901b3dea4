/*
 * Carries one moment of a list page together with the state its cells show. setMoment fills the
 * moment references and the flags derived from the moment's own fields; every other field (user,
 * users, topic, liked, favorite, selected, playing and the rest) is set from outside and keeps its
 * value across setMoment calls.
 */
package app.dynamic.data;

import com.obmetra.paradise.bean.WearBaseModel;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradisecore.P_ENU;

import java.util.HashMap;
import java.util.Map;

/**
 * One moment of a list page with the state the list cells show: the moment itself, its author,
 * topic and mentioned users, and the flags the page and the user's actions set.
 */
public class DynamicDataWrapper {
    /** The moment; bean and detail are the same moment under the names some cells read. */
    public CircleSquareBean.MomentListBean moment;
    public CircleSquareBean.MomentListBean bean;
    public CircleSquareBean.MomentListBean detail;
    /** The page's start value. */
    public int start;
    public CircleSquareBean.UserBean user;
    /** The author's worn ornaments (medals), when known. */
    public WearBaseModel wearInfo;
    public Map<String, CircleSquareBean.UserBean> users;
    /** "@nickname " -> the mentioned user, as the text shows them. */
    public HashMap<String, CircleSquareBean.UserBean> atUsers;
    public CircleSquareBean.TopicListBean topic;
    @P_ENU.NEW_DYNAMIC_TYPE
    public int dynamicType;
    /** The user may see the paid content. */
    public boolean display;
    public boolean liked;
    public boolean favorite;
    /** The moment is the user's own. */
    public boolean mine;
    /** Pinned by its author. */
    public boolean top;
    public boolean replied;
    /** Posted anonymously. */
    public boolean self;
    /** A paid moment. */
    public boolean paid;
    public boolean expanded;
    /** Set on top of the square. */
    public boolean hidden;
    public boolean selected;
    public boolean playing;
    public boolean muted;
    /** A fine (boutique) moment. */
    public boolean anonymous;
    /** An action on the moment is under way. */
    public boolean loading;
    public boolean frozen;
    /** Where a shared list pages on from: the moment's release time. */
    public String shareInfo;

    /** Takes the moment and the flags its own fields carry (kind, paid, anonymous, top, fine). */
    public void setMoment(CircleSquareBean.MomentListBean moment) {
        // The same reference goes into moment, bean and detail, so a change made through any one
        // of them is seen through the others.
        this.moment = moment;
        this.bean = moment;
        this.detail = moment;
        // moment must not be null: getType is called on it before any check.
        this.dynamicType = P_ENU.fromType(moment.getType());
        // "1".equals is null-safe, so a missing field gives false; for example getIs_red()
        // returning "1" sets paid, while "0" or null clears it.
        this.paid = "1".equals(moment.getIs_red());
        this.self = "1".equals(moment.getIs_anonymous());
        // hidden, not top, is the field taken from getTop; the top field is never written by this
        // method.
        this.hidden = "1".equals(moment.getTop());
        this.anonymous = "1".equals(moment.getFine());
        this.frozen = "1".equals(moment.getFreeze());
        this.shareInfo = moment.getRelease_time();
    }
}
