/*
 * Handles the server reply to a video payment. A false result shows the server message and stops.
 * A true result plays the first media file, raises the local pay count, marks the post displayed,
 * reloads the cover frame and swaps the lock icon. Network errors are ignored, so nothing on
 * screen changes.
 */
package app.square;

import android.content.Context;
import android.content.Intent;

import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.bean.ResultBean;
import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.ui.activity.video_play.PlayVideoActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;
import app.config.ApiUrls;

import okhttp3.Call;

class PayVideoCallback extends Callback<BaseModel<ResultBean>> {
    public final SquareVideoHolder holder3;
    public final SquareListBean bean;

    public PayVideoCallback(SquareVideoHolder squareVideoHolder, SquareListBean squareListBean) {
        this.holder3 = squareVideoHolder;
        this.bean = squareListBean;
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onError(Call call, Exception exc) {
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onResponse(BaseModel<ResultBean> obj) {
        BaseModel baseModel = (BaseModel) obj;
        // getP() must hold a ResultBean, or the cast fails.
        if (!((ResultBean) baseModel.getP()).isResult()) {
            com.google.android.gms.common.internal.ToastHelper.show(baseModel.getM());
            return;
        }
        SquareVideoHolder squareVideoHolder = this.holder3;
        Context context = squareVideoHolder.context;
        Intent intent = new Intent(context, (Class<?>) PlayVideoActivity.class);
        int i = PlayVideoActivity.DEFAULT_FLAG;
        SquareListBean squareListBean = this.bean;
        // Only the first media entry is used, and an empty media list throws here.
        intent.putExtra("video_file_path", ApiUrls.getFileUrl((String) squareListBean.getMedia().get(0)));
        squareVideoHolder.context.startActivity(intent);
        // pay_count is a numeric string, so "4" becomes "5". A non-numeric value throws before the
        // label, display flag and cover are updated.
        squareListBean.setPay_count("" + (Integer.valueOf(squareListBean.getPay_count()).intValue() + 1));
        squareVideoHolder.praiseText.setText(squareListBean.getPay_count() + "次付费");
        // Once is_display is true, later taps in VideoPlayClickListener skip the pay dialog. The
        // flag is also passed to loadFrameSync.
        squareListBean.setIs_display(true);
        squareVideoHolder.imageLoader.loadFrameSync(ApiUrls.getFileUrl((String) squareListBean.getMedia().get(0)), squareVideoHolder.mediaUrl, squareVideoHolder.coverImage, MyApp.appInstance, squareListBean.getIs_red(), squareListBean.is_display());
        squareVideoHolder.lockImage.setImageResource(R.drawable.open_luck_dynamic);
    }
}
