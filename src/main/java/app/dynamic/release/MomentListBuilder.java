/*
 * Turns a CircleSquareBean response into list cells. buildCells wraps the pinned (self_top)
 * moments and the regular moments in DynamicDataWrapper objects, fills per-viewer flags, mention
 * text, authorship, topic and user through fillMomentState and bindUsers, then creates one cell
 * per wrapper of the class given by clientMode. Pinned cells are kept in the instance between
 * calls, and topAdded records whether the first pinned cell is already in a returned list, so
 * state carries over from one call on the same builder to the next.
 */
package app.dynamic.release;

import androidx.annotation.NonNull;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.server.PUtilsImp;

import app.square.item.BaseMomentItem;
import app.square.item.ExclusiveMoment;
import app.square.item.FavoriteMoment;
import app.square.item.ForwardMoment;
import app.square.item.MomentDetail;
import app.square.item.OperateMoment;
import app.square.item.PayMoment;
import app.square.item.PayableMoment;
import app.square.item.PrivateMoment;
import app.square.item.ProtectedMoment;
import app.square.item.ShareMoment;
import app.square.item.SpecialMoment;
import app.dynamic.data.DynamicDataWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import square2.SquareItem;

public final class MomentListBuilder {
    /**
     * Pinned cells from the latest response that had any; a response without self_top leaves them
     * as they were.
     */
    public ArrayList<BaseMomentItem> cells;
    /**
     * True once cells.get(0) has been put into a returned list; reset to false whenever new pinned
     * cells arrive.
     */
    public boolean topAdded = false;

    /**
     * Sets each wrapper's user by looking up its moment's author id; a wrapper whose id is not
     * among the users gets null.
     */
    public static void bindUsers(List<DynamicDataWrapper> wrappers, List<CircleSquareBean.UserBean> items) {
        HashMap<String, CircleSquareBean.UserBean> userMap = indexUsersById(items);
        final int count = wrappers.size();
        for (int i = 0; i < count; i++) {
            wrappers.get(i).user = userMap.get(wrappers.get(i).moment.getUser_id());
        }
    }

    /**
     * On duplicate user ids the later entry in the list wins, because put overwrites.
     */
    public static HashMap<String, CircleSquareBean.UserBean> indexUsersById(List<CircleSquareBean.UserBean> items) {
        final int count = items.size();
        final HashMap<String, CircleSquareBean.UserBean> userMap = new HashMap<>(count);
        for (CircleSquareBean.UserBean item : items) {
            userMap.put(item.getUser_id(), item);
        }
        return userMap;
    }

    /**
     * Matches by exact class identity, not instanceof, so a subclass of a listed class yields
     * null; buildCells skips null results, so an unlisted clientMode produces no cells at all.
     */
    public static BaseMomentItem createCell(@NonNull Class<?> clz) {
        if (clz == BaseMomentItem.class) {
            return new BaseMomentItem();
        } else if (clz == MomentDetail.class) {
            return new MomentDetail();
        } else if (clz == OperateMoment.class) {
            return new OperateMoment();
        } else if (clz == ShareMoment.class) {
            return new ShareMoment();
        } else if (clz == PayMoment.class) {
            return new PayMoment();
        } else if (clz == PayableMoment.class) {
            return new PayableMoment();
        } else if (clz == ProtectedMoment.class) {
            return new ProtectedMoment();
        } else if (clz == FavoriteMoment.class) {
            return new FavoriteMoment();
        } else if (clz == ForwardMoment.class) {
            return new ForwardMoment();
        } else if (clz == SpecialMoment.class) {
            return new SpecialMoment();
        } else if (clz == PrivateMoment.class) {
            return new PrivateMoment();
        } else if (clz == ExclusiveMoment.class) {
            return new ExclusiveMoment();
        }
        return null;
    }

    public final List<SquareItem> buildCells(@NonNull Class<?> clientMode,
                                                      @NonNull CircleSquareBean mDynamicList) {

        // topWrappers stays null when self_top is null or empty, which keeps cells and topAdded
        // from earlier calls unchanged.
        ArrayList<DynamicDataWrapper> topWrappers = null;
        if (null != mDynamicList.getSelf_top() && mDynamicList.getSelf_top().size() > 0) {
            topWrappers = new ArrayList<>();
            for (int i = 0, j = mDynamicList.getSelf_top().size(); i < j; i++) {
                DynamicDataWrapper wrapper = new DynamicDataWrapper();
                wrapper.setMoment(mDynamicList.getSelf_top().get(i));
                wrapper.start = mDynamicList.getStart();
                topWrappers.add(wrapper);
            }
        }

        ArrayList<BaseMomentItem> topCells = null;
        if (topWrappers != null) {
            fillMomentState(clientMode, topWrappers, mDynamicList);
            bindUsers(topWrappers, mDynamicList.getUser());
            final int count = topWrappers.size();
            topCells = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                BaseMomentItem item = createCell(clientMode);
                if (null != item) {
                    item.data = topWrappers.get(i);
                    topCells.add(item);
                }
            }
        }

        // update top cells just
        if (null != topCells) {
            // A response with pinned moments replaces the stored ones and allows the first of them
            // to be inserted again.
            cells = topCells;
            topAdded = false;
        }

        ArrayList<DynamicDataWrapper> wrappers = new ArrayList<>();
        for (int i = 0, j = mDynamicList.getMoment_list().size(); i < j; i++) {
            DynamicDataWrapper wrapper = new DynamicDataWrapper();
            wrapper.setMoment(mDynamicList.getMoment_list().get(i));
            wrapper.start = mDynamicList.getStart();
            wrappers.add(wrapper);
        }

        fillMomentState(clientMode, wrappers, mDynamicList);
        bindUsers(wrappers, mDynamicList.getUser());

        final int count = wrappers.size();
        ArrayList<BaseMomentItem> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            BaseMomentItem item = createCell(clientMode);
            if (null != item) {
                item.data = wrappers.get(i);
                list.add(item);
            }
        }

        // drop the pinned moment from the regular list and put it on top once
        if (cells != null && cells.size() > 0) {
            // Matching is by getSummary equality with the first pinned cell only; the other pinned
            // cells never enter the returned list.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSummary().equals(cells.get(0).getSummary())) {
                    list.remove(i);
                }
            }
            // With regular items left, the first pinned cell goes in at index 0; with none left,
            // it is appended as the only item. For example, a first page with self_top [A] and
            // moments [A2, B], where A2 has A's summary, becomes [A, B] and sets topAdded; a later
            // page with no self_top and moments [C] returns just [C].
            if (list.size() > 0) {
                if (!topAdded) {
                    if (list.get(0) != cells.get(0)) {
                        list.add(0, cells.get(0));
                        topAdded = true;
                    }
                }
            } else {
                if (!ListUtils.isEmpty(cells) && !topAdded) {
                    list.add(cells.get(0));
                    topAdded = true;
                }
            }
        }

        return new ArrayList<SquareItem>(list);
    }

    /**
     * Mutates the given wrappers in place and returns the same list. The display, liked and
     * favorite flags are set only when clientMode is neither MomentDetail nor PayMoment; mention
     * rewriting, mine and topic are set for every mode.
     */
    public static List<DynamicDataWrapper> fillMomentState(@NonNull Class<?> clientMode, ArrayList<DynamicDataWrapper> wrappers, CircleSquareBean mDynamicList) {
        if (clientMode != MomentDetail.class && clientMode != PayMoment.class) {
            for (int i = 0, j = wrappers.size(); i < j; i++) {
                String momentId = wrappers.get(i).moment.getMoment_id();
                if (mDynamicList.getDisplay() != null) {
                    // A null moment id is checked against display as the empty string; the like
                    // and favorite checks below use the id as it is.
                    if (mDynamicList.getDisplay().contains(StringUtils.nullToEmpty(momentId))) {
                        wrappers.get(i).display = true;
                    }
                }
            }

            for (int i = 0, j = wrappers.size(); i < j; i++) {
                String momentId = wrappers.get(i).moment.getMoment_id();
                if (mDynamicList.getLike().contains(momentId)) {
                    wrappers.get(i).liked = true;
                }
            }
            for (int i = 0, j = wrappers.size(); i < j; i++) {
                String momentId = wrappers.get(i).moment.getMoment_id();
                if (mDynamicList.getFavorite().contains(momentId)) {
                    wrappers.get(i).favorite = true;
                }
            }
        }
        //at


        HashMap<String, CircleSquareBean.UserBean> userMap = indexUsersById(mDynamicList.getUser());
        // Each at_user id is looked up among the response users, the placeholder *!id!* in the
        // content is replaced by @nickname plus a space, and that same string maps to the user in
        // atUsers. For example, id 7 with nickname Bo turns *!7!* into "@Bo " and stores
        // atUsers["@Bo "]. The content is changed on the moment bean itself, not on a copy.
        for (int i = 0, j = wrappers.size(); i < j; i++) {
            CircleSquareBean.MomentListBean moment = wrappers.get(i).moment;
            if (moment.getAt_user() != null && moment.getAt_user().size() > 0) {
                wrappers.get(i).atUsers = new HashMap<>();
                for (int k = 0; k < moment.getAt_user().size(); k++) {
                    CircleSquareBean.UserBean userBean = userMap.get(moment.getAt_user().get(k));
                    moment.setContent(moment.getContent().replace("*!" + userBean.getUser_id() + "!*", "@" + userBean.getNickname() + " "));
                    wrappers.get(i).atUsers.put("@" + userBean.getNickname() + " ", userBean);
                }
            }
        }
        // With no current user nothing is marked; a null current user id is compared as the empty
        // string.
        for (int i = 0, j = wrappers.size(); i < j; i++) {
            String userId = wrappers.get(i).moment.getUser_id();
            if (null != PUtilsImp.getCurrentUser()
                    && StringUtils.nullToEmpty(PUtilsImp.getCurrentUser().getUser_id()).equals(userId)) {
                wrappers.get(i).mine = true;
            }
        }


        // Each wrapper whose topic id equals one in topic_list gets that topic; if several match,
        // the last one wins, since the inner loop does not stop at the first.
        int topicListCount = wrappers.size();
        // sync topic list
        if (mDynamicList.getTopic_list() != null
                && mDynamicList.getTopic_list().size() > 0) {
            int size = mDynamicList.getTopic_list().size();
            for (int i = 0; i < topicListCount; i++) {
                String id = wrappers.get(i).moment.getTopic_id();
                for (int j = 0; j < size; j++) {
                    if (mDynamicList.getTopic_list().get(j).getTopic_id().equals(id)) {
                        wrappers.get(i).topic = mDynamicList.getTopic_list().get(j);
                    }
                }
            }
        }
        return wrappers;
    }
}
