/*
 * Drives one close-relation screen through the presenter contract, with several contract methods
 * doing work that differs from their names. deleteItem and loadDetail only store the relation id
 * and the target user id. The other calls each post one request and report through view. The items
 * list holds the shown rows: type 1 is the title, type 2 the content and type 3 a gift bill.
 * refresh rebuilds the title and content rows and then loads the first bill page. onStart pages on
 * from the last bill. After a gift send or a like succeeds, the callback classes call refresh.
 */
package intimate2;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.intimate.GiftBean;
import com.obmetra.paradise.bean.intimate.IntimateHeadBean;
import com.obmetra.paradise.model_local.IntimateTogetherModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import intimate.IntimatePresenterContract;
import intimate.IntimateViewContract;
import okhttp3.Call;
import util.ListEndUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class IntimatePresenter implements IntimatePresenterContract<IntimateTogetherModel, IntimateViewContract<IntimateTogetherModel>> {
    /**
     * Sent as close_id by every request here, with null sent as an empty string, so deleteItem
     * should be called first.
     */
    public String closeId;
    /**
     * Used only by the gift request.
     */
    public String targetUid;

    /**
     * Must be set through setView before any request returns, because every callback calls it
     * without a null check.
     */
    public IntimateViewContract<IntimateTogetherModel> view;

    /**
     * Shared by refresh, which resets it, and closeBill, which appends to it; the same list
     * instance is passed to showList each time.
     */
    public ArrayList<IntimateTogetherModel> items = new ArrayList<>();

    @Override
    public void bindModel(IntimateTogetherModel intimateTogetherModel) {
        view.showModel(intimateTogetherModel);
    }

    @Override
    public void deleteItem(String id) {
        this.closeId = id;
    }

    @Override
    public void showError(String giftId) {
        // Sends the gift with this id to targetUid within closeId; GiftCallback refreshes on
        // success.
        HashMap<String, String> map = new HashMap<>();
        map.put("target_uid", StringUtils.nullToEmpty(targetUid));
        map.put("gift_id", StringUtils.nullToEmpty(giftId));
        map.put("close_id", StringUtils.nullToEmpty(closeId));

        OkHttpUtils.post().url(ApiUrls.BASE_URL + "sm/User/sendGift")
                .params(map).build().execute(new GiftCallback(this));
    }

    @Override
    public void loadDetail(String targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public void showLoading() {
        // Releases the relation, which counts as success only when the code is 200 and the message
        // is empty; success then calls showRetry.
        OkHttpUtils.post().url(ApiUrls.BASE_URL + "sm/User/releaseClose")
                .addParams("close_id", StringUtils.nullToEmpty(closeId))
                .build().execute(new Callback<BaseModel<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (e != null)
                    view.showToast("解除关系失败，请重试");
            }

            @Override
            public void onResponse(BaseModel<Object> objectBaseModel) {
                if (objectBaseModel.getC() == 200) {
                    if (StringUtils.isNullOrEmpty(objectBaseModel.getM())) {
                        view.showRetry();
                    } else {
                        view.showToast("解除关系失败，请重试");
                    }
                } else
                    view.showToast("解除关系失败，请重试");
            }
        });
    }

    @Override
    public void hideLoading() {
        // Requests share data with type "6"; ShareCallback tells the view when it succeeds.
        OkHttpUtils.post().url(ApiUrls.getCloseUrl())
                .addParams("type", "6")
                .addParams("close_id", StringUtils.nullToEmpty(closeId))
                .build().execute(new ShareCallback(this));
    }

    @Override
    public void onStart() {
        String moreId = "";
        // The last row is read only when there are more than two rows, so a list holding just the
        // title and content rows asks again from the start. Only a row of type 3 supplies the
        // load-more id.
        if (items.size() > 2) {
            // Only the row at the list's end is checked for the next page's anchor.
            IntimateTogetherModel model = (IntimateTogetherModel) ListEndUtils.getFromEnd(items, 1);
            if (model.getItemType() == 3)
                moreId = model.getLoadMoreId();
        }

        closeBill(moreId);
    }

    /**
     * Loads up to 20 bills after the given bill id, and a null or empty id starts from the first
     * page. Each bill becomes a type 3 row appended to items.
     */
    public void closeBill(@Nullable String moreId) {
        OkHttpUtils.post().url(ApiUrls.BASE_URL + "sm/User/closeBill")
                .addParams("bill_id", StringUtils.nullToEmpty(moreId))
                .addParams("count", "20")
                .addParams("close_id", StringUtils.nullToEmpty(closeId))
                .build().execute(new Callback<BaseModel<GiftBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (e != null) {
                    view.showToast("请求错误，请刷新");
                }
            }

            @Override
            public void onResponse(BaseModel<GiftBean> giftBeanBaseModel) {
                if (giftBeanBaseModel != null) {
                    // Success is judged by an empty message, not by the code; a non-empty message
                    // is shown as the toast text.
                    if (StringUtils.isNullOrEmpty(giftBeanBaseModel.getM())) {

                        GiftBean giftBean = giftBeanBaseModel.getP();
                        if (giftBean != null && giftBean.getList() != null && giftBean.getList().size() != 0) {
                            for (int i = 0; i < giftBean.getList().size(); i++) {
                                IntimateTogetherModel model = new IntimateTogetherModel();
                                model.setItemType(3);
                                // For example, a bill with gold 50 becomes the message "送出 50
                                // 乐币的礼物".
                                model.setMessage("送出 " + giftBean.getList().get(i).getGold() + " 乐币的礼物");
                                model.setUid(giftBean.getList().get(i).getUser_id());
                                model.setTime(giftBean.getList().get(i).getCreate_time());
                                model.setLoadMoreId(giftBean.getList().get(i).getBill_id());

                                // Attaches the sender's profile by matching ids against the page's
                                // user list; when several entries match, the last one wins.
                                for (int j = 0; j < giftBean.getUser_list().size(); j++) {
                                    if (model.getUid().equals(giftBean.getUser_list().get(j).getUser_id())) {
                                        model.setUserInfo(giftBean.getUser_list().get(j));
                                    }
                                }

                                items.add(model);
                            }
                            // The view is handed the whole list only when the page had bills; an
                            // empty page leaves it as it was.
                            view.showList(items);
                        }

                        // Runs after every accepted response, including an empty page.
                        view.clearList();
                    } else
                        view.showToast(giftBeanBaseModel.getM());
                } else
                    view.showToast("请求错误，请刷新");
            }
        });
    }

    @Override
    public void setView(IntimateViewContract<IntimateTogetherModel> view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        OkHttpUtils.post().url(ApiUrls.BASE_URL + "sm/User/addLike")
                .addParams("close_id", StringUtils.nullToEmpty(closeId))
                .build().execute(new LikeCallback(this));
    }

    @Override
    public void refresh() {
        // Reloads the relation header and resets the rows, then chains the first bill page.
        OkHttpUtils.post().url(ApiUrls.BASE_URL + "sm/User/closeInfo")
                .addParams("close_id", StringUtils.nullToEmpty(closeId))
                .build().execute(new Callback<BaseModel<IntimateHeadBean>>() {
            @Override
            public void onError(Call call, Exception e) {
                if (e != null) {
                    view.showToast("请求错误，请刷新");
                }
            }

            @Override
            public void onResponse(BaseModel<IntimateHeadBean> intimateHeadBeanBaseModel) {
                if (intimateHeadBeanBaseModel != null) {
                    if (StringUtils.isNullOrEmpty(intimateHeadBeanBaseModel.getM())) {
                        view.showHead(intimateHeadBeanBaseModel.getP());

                        IntimateHeadBean headBean = intimateHeadBeanBaseModel.getP();

                        // The old rows are dropped, so paging restarts from the beginning after
                        // each refresh.
                        if (items.size() != 0)
                            items.clear();

                        IntimateTogetherModel titleModel = new IntimateTogetherModel();
                        titleModel.setItemType(1);
                        titleModel.setIs_like(headBean.getIs_like());

                        IntimateTogetherModel contentModel = new IntimateTogetherModel();
                        contentModel.setItemType(2);
                        // Appends each content line followed by a newline to the message the new
                        // model starts with.
                        for (int i = 0; i < headBean.getContent().size(); i++) {
                            contentModel.setMessage(contentModel.getMessage() + headBean.getContent().get(i) + "\n");
                        }

                        // Title and content go first, which is why onStart looks for a paging
                        // anchor only past two rows.
                        items.add(titleModel);
                        items.add(contentModel);
                        view.showList(items);

                        view.clearList();
                        // The null id makes closeBill fetch the first bill page below the two rows
                        // just added.
                        closeBill(null);
                    } else {
                        // On a server message the list is cleared and the retry view shown, unlike
                        // the null-response branch, which only toasts.
                        view.showToast(intimateHeadBeanBaseModel.getM());
                        view.clearList();
                        view.showRetry();
                    }
                } else
                    view.showToast("请求错误，请刷新");
            }
        });
    }
}
