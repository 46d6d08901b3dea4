/*
 * Post-processes a list of SquareItem built from one CircleSquareBean response, enriching
 * forwarded posts before display. decorate first gives each forwarded, non-replied item a
 * MomentViewModel wrapping a fresh SquareDetail. It then makes several passes over the same list,
 * each setting one field on the detail reached through copy(): displayed, liked, favorited, mine,
 * topic, atUsers and author. Replied and non-forwarded items are left as they are, and the list
 * passed in is the one returned.
 */
package app.dynamic.release;

import androidx.annotation.NonNull;

import app.dynamic.data.DynamicDataWrapper;
import app.dynamic.data.SquareDetail;
import app.square.item.MomentViewModel;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradisecore.P_ENU;

import java.util.HashMap;
import java.util.List;

import square2.ExtendedSquareItem;
import square2.SquareItem;

/**
 * 将接口返回的原始数据处理成SquareDetail对象，
 * 并将SquareDetail对象按照一定规则赋值给每一个SquareItem
 */
public final class DynamicListDecorator {

  // dynamic type 5 marks a forwarded post
  public static boolean isNotForward(SquareItem item) {
    // Returns true for every type other than 5; decorate uses it negated, so !isNotForward means
    // "is forwarded".
    return item.getDynamicType() != 5;
  }

  /**
   * Keys each user by id. With duplicate ids the later user wins, and a null list throws on
   * size().
   */
  public static HashMap mapUsersById(List<CircleSquareBean.UserBean> userBeans) {
    HashMap<String, CircleSquareBean.UserBean> usermap = new HashMap<>(userBeans.size());
    for (CircleSquareBean.UserBean user : userBeans) {
      usermap.put(user.getUser_id(), user);
    }
    return usermap;
  }

  /**
   * data must be a List<SquareItem>. It is cast unchecked, its items and their forward beans are
   * modified, and the same list object is returned.
   */
  public final Object decorate(@NonNull Object data, @NonNull CircleSquareBean bean) {
    List<SquareItem> origin = (List<SquareItem>) data;
    int size = origin.size();

    // attach forward details to forwarded posts that are not replies
    for (int i = 0; i < size; i++) {
      if (origin.get(i).getDynamicType() == 5 && !origin.get(i).isReplied()) {
        SquareDetail detail = new SquareDetail();
        // Every flag keeps its default unless the item carries a forward bean; anonymous is set to
        // false explicitly.
        detail.ready = false;
        detail.anonymous = false;
        detail.forward = ((DynamicDataWrapper) origin.get(i).getData()).bean.getForward();
        detail.moment = detail.forward;

        if (detail.forward != null) {
          detail.type = P_ENU.fromType(detail.forward.getType());
          // Each flag is true only for the exact string "1". For example, getTop() "1" gives top
          // true, while "0" or "" gives false; a null getter value throws here.
          detail.red = detail.forward.getIs_red().equals("1");
          detail.top = detail.forward.getTop().equals("1");
          detail.recommend = detail.forward.getRecommend().equals("1");
          detail.fine = detail.forward.getFine().equals("1");
          detail.anonymous = detail.forward.getIs_anonymous().equals("1");
          detail.forbidden = detail.forward.getForbidden().equals("1");
          detail.freeze = detail.forward.getFreeze().equals("1");
        }

        // The item's favorite state becomes the view model's selected state.
        boolean isCollected = origin.get(i).isFavorite();
        MomentViewModel viewModel = new MomentViewModel();
        viewModel.selected = isCollected;
        viewModel.data = detail;
        origin.get(i).setOnActionListener(viewModel);
      }
    }

    // process displayed posts information
    size = origin.size();
    for (int i = 0; i < size; i++) {
      if (!origin.get(i).isReplied() && !isNotForward(origin.get(i))) {
        String postId = origin.get(i).getSummary();
        // The display list may be null, in which case nothing is marked. A null summary is looked
        // up as "".
        if (bean.getDisplay() != null && bean.getDisplay().contains(StringUtils.nullToEmpty(postId))) {
          ((ExtendedSquareItem) origin.get(i).copy()).getDetail().displayed = true;
        }
      }
    }

    // process liked posts information
    size = origin.size();
    for (int i = 0; i < size; i++) {
      if (!origin.get(i).isReplied() && !isNotForward(origin.get(i))) {
        String postId = origin.get(i).getSummary();
        // Unlike the display pass, the like and favorite lists are dereferenced directly, so the
        // bean must carry them. Here the summary is passed to contains as is.
        if (bean.getLike().contains(postId)) {
          ((ExtendedSquareItem) origin.get(i).copy()).getDetail().liked = true;
        }
      }
    }

    // process collected posts information
    size = origin.size();
    for (int i = 0; i < size; i++) {
      if (!origin.get(i).isReplied() && !isNotForward(origin.get(i))) {
        String forwardId = origin.get(i).getSummary();
        if (bean.getFavorite().contains(forwardId)) {
          ((ExtendedSquareItem) origin.get(i).copy()).getDetail().favorited = true;
        }
      }
    }

    // process detail owner information
    size = origin.size();
    for (int i = 0; i < size; i++) {
      if (!origin.get(i).isReplied() && !isNotForward(origin.get(i))) {
        String posterId = origin.get(i).getTag();
        // The item is marked mine only when a current user exists and that user's id, with null
        // read as "", equals the item's tag.
        if (PUtilsImp.getUserInfo() != null && StringUtils.nullToEmpty(PUtilsImp.getUserInfo().getUser_id()).equals(posterId)) {
          ((ExtendedSquareItem) origin.get(i).copy()).getDetail().mine = true;
        }
      }
    }

    // process topic information
    size = origin.size();
    if (bean.getTopic_list() != null) {
      int numOfTopic = bean.getTopic_list().size();
      for (int i = 0; i < size; i++) {
        if (!origin.get(i).isReplied() && !isNotForward(origin.get(i))) {
          // The extra data of a forwarded item must be a CircleSquareBean.Forward, or the cast
          // throws.
          CircleSquareBean.Forward forward = (CircleSquareBean.Forward) origin.get(i).copy().getExtraData();
          String topicID = forward.getTopic_id();
          // Every topic with a matching id is assigned, so when ids repeat the last match wins.
          for (int j = 0; j < numOfTopic; j++) {
            if (bean.getTopic_list().get(j).getTopic_id().equals(topicID)) {
              ((ExtendedSquareItem) origin.get(i).copy()).getDetail().topic =
                  bean.getTopic_list().get(j);
            }
          }
        }
      }
    }

    // process @somebody information
    HashMap<String, CircleSquareBean.UserBean> userMap = mapUsersById(bean.getUser());
    size = origin.size();
    for (int i = 0; i < size; i++) {
      if (!origin.get(i).isReplied() && !isNotForward(origin.get(i))) {
        CircleSquareBean.Forward forward = (CircleSquareBean.Forward) origin.get(i).copy().getExtraData();
        if (forward.getAt_user() != null && forward.getAt_user().size() > 0) {
          ((ExtendedSquareItem) origin.get(i).copy()).getDetail().atUsers = new HashMap<>();
          int numOfUser = forward.getAt_user().size();
          for (int j = 0; j < numOfUser; j++) {
            CircleSquareBean.UserBean user = userMap.get(forward.getAt_user().get(j));
            if (user != null) {
              // Each "*!id!*" placeholder in the content becomes "@nickname ", and the same text
              // is used as the atUsers key. For example, id 42 with nickname Ann turns "hi *!42!*"
              // into "hi @Ann " and maps "@Ann " to that user. Ids with no user in the response
              // are skipped, so their placeholder remains.
              forward.setContent(forward.getContent()
                  .replace("*!" + user.getUser_id() + "!*", "@" + user.getNickname() + " "));
              ((ExtendedSquareItem) origin.get(i).copy()).getDetail().atUsers.put("@" + user.getNickname() + " ", user);
            }
          }
        }
      }
    }

    // process author information
    HashMap<String, CircleSquareBean.UserBean> usermap = mapUsersById(bean.getUser());
    // This pass builds the same id map again from bean.getUser().
    size = origin.size();
    for (int i = 0; i < size; i++) {
      // The author is looked up by the forward's user id and is null when the response has no such
      // user; the detail's forward must be non-null here.
      if (!origin.get(i).isReplied() && !isNotForward(origin.get(i))) {
        ((ExtendedSquareItem) origin.get(i).copy()).getDetail().author =
            usermap.get(((ExtendedSquareItem) origin.get(i).copy()).getDetail().forward.getUser_id());
      }
    }
    return origin;
  }
}
