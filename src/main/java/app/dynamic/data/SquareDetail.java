/*
 * Holds the original of a forwarded moment with the flags of the page it arrived on; it has no
 * methods, so every field starts at its language default (booleans false, type 0, references null)
 * until a caller sets it.
 */
package app.dynamic.data;

import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradisecore.P_ENU;

import java.util.HashMap;

/**
 * The original moment of a forwarded one, with the flags of the list page it came in.
 */
public class SquareDetail {
    /** The original moment; moment is the same one, under the name the cells read. */
    public CircleSquareBean.Forward forward;
    /**
     * A separate field from forward; nothing here assigns either one, so whoever fills this object
     * has to set both.
     */
    public CircleSquareBean.Forward moment;
    @P_ENU.NEW_DYNAMIC_TYPE
    public int type;
    /** The original is shown (it has loaded). */
    public boolean ready;
    public boolean red;
    public boolean top;
    public boolean recommend;
    public boolean fine;
    public boolean anonymous;
    public boolean forbidden;
    public boolean freeze;
    public boolean displayed;
    public boolean liked;
    public boolean favorited;
    public boolean mine;
    public CircleSquareBean.TopicListBean topic;
    public HashMap<String, CircleSquareBean.UserBean> atUsers;
    public CircleSquareBean.UserBean author;
    public CircleSquareBean.UserBean user;
    public boolean hidden;
    public boolean expanded;
    public boolean selected;
    public boolean playing;
    public boolean muted;
    public boolean self;
}
