/*
 * Shows a prompt for two result codes that lead to the recharge page. Code 1005 opens the
 * IntimateModule alert with the server message and relabelled buttons, and its allow button opens
 * recharge. Code 1006 shows a fixed confirm dialog whose confirm button opens the same page. Other
 * codes, null models and non-Activity contexts show nothing.
 */
package app.recharge;

import android.app.Activity;
import android.content.Context;

import app.config.ApiUrls;
import dialog.DialogUtils;
import app.intimate.module.IntimateModule;
import navigation.ProfileNavigator;

import com.obmetra.paradise.contract.imp.IntimateAlertDialog;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.model.BaseModel;

public final class RechargePrompt {

    public static void showPrompt(BaseModel<?> baseModel, Context context) {
        // Dialogs need an Activity, so an application context ends here; a null context fails
        // instanceof too and returns at this point.
        if (!(context instanceof Activity)) {
            return;
        }

        if (context == null) {
            return;
        }

        if (baseModel == null) {
            return;
        }

        int code = baseModel.getC();
        String baseUrl = ApiUrls.BASE_URL;
        if (code == 1005) {
            IntimateAlertDialog dialog = ((IntimateModule) ServerApi.getModule(context, IntimateModule.class)).createDialog(baseModel.getM());
            dialog.allowButton.setText("去开通");
            dialog.cleanButton.setText("再想想");
            dialog.setAllowClickListener(v -> {
                // The context comes from the clicked view rather than the captured one.
                Context c = v.getContext();
                ProfileNavigator.openRecharge(c);
            });
            dialog.show();
        } else if (baseModel.getC() == 1006) {
            DialogUtils.showCustomConfirm(
                    context,
                    "主人，咱家的余粮不足啦，是否需要充值",
                    "充值",
                    "取消",
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void cancelListener() {

                        }

                        @Override
                        public void sureListener() {
                            ProfileNavigator.openRecharge(context);
                        }
                    }
            );
        }
    }
}
