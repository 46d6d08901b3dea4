/*
 * Runs after the current user's info has loaded and turns one CircleSquareBean page into cells for
 * the presenter's fragment type. Each branch builds cells from one cell class through
 * MomentListBuilder and, for most types, passes them through DynamicListDecorator. It then either
 * appends them to the presenter's moments and calls onEmptyState, or replaces moments and hands
 * the new list to onPostsLoaded. After a known type is handled, the optional forwarder receives
 * onResult(0, true, 0); a non-zero resultCode only refreshes the view.
 */
package app.dynamic.release;

import androidx.annotation.Nullable;

import app.square.item.BaseMomentItem;
import app.square.item.EmptyMomentItem;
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

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.Collection;
import java.util.List;

import square2.SquareItem;

public final class SquareListCallback implements SimpleCallback {

    /**
     * True adds this page to the list already held by the presenter; false starts a new list.
     */
    public final boolean append;
    public final BaseModel model;

    /**
     * May be null. It is called only after a known fragment type is handled, so a failure or an
     * unknown type never reaches it.
     */
    public final SimpleCallback callback;
    /**
     * The presenter whose view, moments list, fragment type, builder and decorator this callback
     * reads and writes.
     */
    public final MomentActionPresenter loader;

    /**
     * The forwarder is stored under the SimpleCallback interface, and model's payload must be a
     * CircleSquareBean for every branch.
     */
    public SquareListCallback(
        ResultForwarder callback, MomentActionPresenter loader, BaseModel model,
        boolean append) {
        this.loader = loader;
        this.append = append;
        this.model = model;
        this.callback = callback;
    }

    @Override public void onResult(int finalResult, @Nullable Object otherResult,
        @Nullable int resultCode) {
        UserInfoBean userInfo = (UserInfoBean) otherResult;
        // On failure the view is refreshed and the method returns, leaving moments unchanged.
        if (resultCode != 0) {
            loader.view.onRefreshStarted();
            return;
        }
        // each fragment type builds its list from its own cell class
        int fragmentType = loader.fragmentType;
        List<SquareItem> posts;
        // The decorator and builder are the presenter's own instances, shared by every call.
        DynamicListDecorator decorator = loader.likeRepo;
        MomentListBuilder builder = loader.momentRepo;
        if (fragmentType == 0) {
            // When appending, loader.moments must already hold a list, because the new cells are
            // added to it in place; the view then gets onEmptyState rather than onPostsLoaded.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(OperateMoment.class, (CircleSquareBean) model.getP());
                // decorate returns the list it was given, so addAll copies the decorated cells
                // onto the end of moments.
                posts.addAll((Collection<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP()));
                loader.view.onEmptyState();
            } else {
                // On a fresh load the decorated list itself becomes loader.moments, so later
                // appends grow the same list the view received.
                List<SquareItem> dynamicLists = builder.buildCells(OperateMoment.class, (CircleSquareBean) model.getP());
                posts = (List<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP());
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                // Success is always reported as finalResult 0, value true and result code 0.
                callback.onResult(0, true, 0);
            }
        } else if (fragmentType == 1) {
            // Type 1 follows the type 0 flow with ForwardMoment cells, decorated the same way.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(ForwardMoment.class, (CircleSquareBean) model.getP());
                posts.addAll((Collection<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP()));
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists   = builder.buildCells(ForwardMoment.class, (CircleSquareBean) model.getP());
                posts = (List<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP());
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        } else if(fragmentType==8){
            // Type 8 is tested before types 2 to 7 but behaves like them, using SpecialMoment
            // cells.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(SpecialMoment.class, (CircleSquareBean) model.getP());
                posts.addAll((Collection<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP()));
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists   = builder.buildCells(SpecialMoment.class, (CircleSquareBean) model.getP());
                posts = (List<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP());
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        }else if(fragmentType==9){
            // Type 9 uses the same decorate-then-append or replace flow with PrivateMoment cells.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(PrivateMoment.class, (CircleSquareBean) model.getP());
                posts.addAll((Collection<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP()));
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists   = builder.buildCells(PrivateMoment.class, (CircleSquareBean) model.getP());
                posts = (List<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP());
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        }else if(fragmentType==10){
            // Type 10 uses ExclusiveMoment cells in the same flow.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(ExclusiveMoment.class, (CircleSquareBean) model.getP());
                posts.addAll((Collection<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP()));
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists   = builder.buildCells(ExclusiveMoment.class, (CircleSquareBean) model.getP());
                posts = (List<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP());
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        } else if (fragmentType == 2) {
            // Type 2 uses ShareMoment cells, decorated before they are stored.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(ShareMoment.class, (CircleSquareBean) model.getP());
                posts.addAll((Collection<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP()));
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists   = builder.buildCells(ShareMoment.class, (CircleSquareBean) model.getP());
                posts = (List<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP());
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        } else if (fragmentType == 3) {
            // Type 3 uses ProtectedMoment cells in the same flow.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(ProtectedMoment.class, (CircleSquareBean) model.getP());
                posts.addAll((Collection<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP()));
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists   = builder.buildCells(ProtectedMoment.class, (CircleSquareBean) model.getP());
                posts = (List<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP());
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        } else if (fragmentType == 4) {
            // Type 4 skips the decorator: MomentDetail cells are stored as built, so forwarded
            // posts here get no view model, flags, topic, mentions or author from it.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(MomentDetail.class, (CircleSquareBean) model.getP());
                posts.addAll(dynamicLists);
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists = builder.buildCells(MomentDetail.class, (CircleSquareBean) model.getP());
                // With no decoration step, the builder's list itself becomes loader.moments.
                posts = dynamicLists;
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        } else if (fragmentType == 5) {
            // Type 5 also skips decoration, storing PayMoment cells as built.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(PayMoment.class, (CircleSquareBean) model.getP());
                posts.addAll(dynamicLists);
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists = builder.buildCells(PayMoment.class, (CircleSquareBean) model.getP());
                posts = dynamicLists;
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        } else if (fragmentType == 6) {
            // Type 6 decorates FavoriteMoment cells before appending or replacing.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(FavoriteMoment.class, (CircleSquareBean) model.getP());
                posts.addAll((Collection<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP()));
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists   = builder.buildCells(FavoriteMoment.class, (CircleSquareBean) model.getP());
                posts = (List<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP());
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        } else if (fragmentType == 7) {
            // Type 7 decorates PayableMoment cells in the same way.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(PayableMoment.class, (CircleSquareBean) model.getP());
                posts.addAll((Collection<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP()));
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists   = builder.buildCells(PayableMoment.class, (CircleSquareBean) model.getP());
                posts = (List<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP());
                loader.moments = posts;
                loader.view.onPostsLoaded(posts);
            }
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        } else if (fragmentType == 100102) {
            // Type 100102 uses BaseMomentItem cells and, only on a fresh load, may put a banner
            // first.
            if (append) {
                posts = loader.moments;
                List<SquareItem> dynamicLists = builder.buildCells(BaseMomentItem.class, (CircleSquareBean) model.getP());
                posts.addAll((Collection<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP()));
                loader.view.onEmptyState();
            } else {
                List<SquareItem> dynamicLists   = builder.buildCells(BaseMomentItem.class, (CircleSquareBean) model.getP());
                posts = (List<SquareItem>) decorator.decorate(dynamicLists, (CircleSquareBean) model.getP());
                loader.moments = posts;
                // When the response has a topic picture, an EmptyMomentItem labelled with it is
                // inserted at index 0 of the list already stored as loader.moments. The banner is
                // therefore the first item the view sees and stays at the front when later pages
                // are appended.
                if (!StringUtils.isNullOrEmpty(((CircleSquareBean) model.getP()).getTopic_pic())) {
                    EmptyMomentItem bannerMomentItem=new EmptyMomentItem();
                    bannerMomentItem.label = ((CircleSquareBean) model.getP()).getTopic_pic();
                    posts.add(0,bannerMomentItem);
                }
                loader.view.onPostsLoaded(posts);
            }
            // As in every other branch, the forwarder hears of success only after the view has
            // been updated.
            if (callback != null) {
                callback.onResult(0, true, 0);
            }
        }
    }
}
