/*
 * Runs after user info loads and turns the picture, voice and video price tiers of a RedPriceBean
 * response into IntimateModel entries on the presenter. Each entry records the tier's price and
 * level and whether the user's charm level reaches that level. The pending release is then
 * submitted with the list that matches its dynamic type. Nothing happens unless resultCode is 0.
 */
package app.dynamic.release;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.IntimateModel;
import com.obmetra.paradise.bean.dynamic.RedPriceBean;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.model_local.NewReleaseDynamicModel;
import com.zhy.http.okhttp.model.BaseModel;

import app.util.compat.Preconditions;

public final class RedPriceCallback implements SimpleCallback {
    public final BaseModel model;
    public final ReleaseDynamicPresenter owner;

    public RedPriceCallback(BaseModel iModel, ReleaseDynamicPresenter iPresenter) {
        this.model = iModel;
        this.owner = iPresenter;
    }

    @Override
    public void onResult(int finalResult, Object otherResult, int resultCode) {
        // otherResult should be the current user's info; its charm_level is a numeric string that
        // is parsed once for every tier.
        UserInfoBean b = (UserInfoBean) otherResult;
        ReleaseDynamicPresenter owner = this.owner;
        Preconditions.checkNotNullParameter(owner, "this$0");
        if (resultCode == 0) {
            int integer;
            // Entries are added to the presenter's lists without clearing them first, so a second
            // call on the same presenter adds every tier again.
            for(int i2 = 0,len = ((RedPriceBean) this.model.getP()).getPicture().size(); i2 < len; i2++){

                int level = ((RedPriceBean) this.model.getP()).getPicture().get(i2).getLevel();
                int price = ((RedPriceBean) this.model.getP()).getPicture().get(i2).getPrice();
                Object cl_levelB = b != null ? b.getCharm_level() : null;
                Preconditions.checkNotNull((String) cl_levelB, "charm_level");
                // A tier is unlocked when the charm level is at least its level. For example,
                // charm "3" against level 3 gives true and against level 4 gives false. A
                // non-numeric charm level throws NumberFormatException.
                boolean z = Integer.parseInt((String) cl_levelB) >= level;
                IntimateModel intimateModel = new IntimateModel(price, level, z);
                owner.imageList.add(intimateModel);
            }
            for(int i22 = 0,len = ((RedPriceBean) this.model.getP()).getVoice().size(); i22 < len; i22++){
                // Voice tiers, and video tiers below, use the same comparison; here the user info
                // itself is checked rather than the charm string.
                int level = ((RedPriceBean) this.model.getP()).getVoice().get(i22).getLevel();
                int price = ((RedPriceBean) this.model.getP()).getVoice().get(i22).getPrice();
                Preconditions.checkNotNull(b, "userInfo");
                integer = Integer.parseInt(b.getCharm_level());
                IntimateModel intimateModel = new IntimateModel(price, level, integer >= level);
                owner.audioList.add(intimateModel);
            }
            for(int i23 = 0,len = ((RedPriceBean) this.model.getP()).getVideo().size(); i23 < len; i23++){

                int level = ((RedPriceBean) this.model.getP()).getVideo().get(i23).getLevel();
                int price = ((RedPriceBean) this.model.getP()).getVideo().get(i23).getPrice();
                Preconditions.checkNotNull(b, "userInfo");
                integer = Integer.parseInt(b.getCharm_level());
                IntimateModel intimateModel = new IntimateModel(price, level, integer >= level);
                owner.videoList.add(intimateModel);
            }
            // dynamic type 0 is pictures, 1 is video, 2 is voice
            NewReleaseDynamicModel newReleaseDynamicModel = owner.releaseModel;
            // Each type submits only its own list, even though all three lists were filled above.
            if (newReleaseDynamicModel.getDynamicType() == 0) {
                owner.submitPaidDynamic(newReleaseDynamicModel, owner.imageList);
            } else if (newReleaseDynamicModel.getDynamicType() == 1) {
                owner.submitPaidDynamic(newReleaseDynamicModel, owner.videoList);
            } else if (newReleaseDynamicModel.getDynamicType() == 2) {
                owner.submitPaidDynamic(newReleaseDynamicModel, owner.audioList);
            } else {
                // Any other dynamic type submits nothing and shows a fixed toast.
                owner.getView().showToast("\u53ea\u6709\u56fe\u7247\uff0c\u89c6\u9891\uff0c\u97f3\u9891\u53ef\u4ee5\u53d1\"\u4ed8\u8d39\u52a8\u6001\"");
            }
        }
    }
}
