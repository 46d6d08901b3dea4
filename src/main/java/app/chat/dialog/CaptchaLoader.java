/*
 * Fetches a captcha image for a phone number and shows it in imageView. requestCaptcha posts the
 * phone to the captcha endpoint through the OkHttp helper. On a successful reply, the Base64 image
 * in the result bean is decoded into a bitmap. imageView must be set before the reply arrives.
 * listener is read by CaptchaConfirmListener to deliver the typed answer.
 */
package app.chat.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.jalnonix.utils.StringUtils;
import com.google.android.gms.common.internal.ToastHelper;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;
import okhttp3.Call;

public final class CaptchaLoader {

    public Context context;

    public static CaptchaLoader instance = null;
    public ImageView imageView;

    public void requestCaptcha(String phoneNumber) {
        String phone = phoneNumber;
        // A null or empty phone throws NullPointerException before any request is built.
        if (StringUtils.isNullOrEmpty(phone)) {
            throw new NullPointerException("phone is null");
        } else {
            PostFormBuilder builder = OkHttpUtils.post();
            String host = ApiUrls.apiHost;
            android.support.v4.media.RequestCallHelper.addParamAndBuild(phone,
                    android.support.v4.media.BaseUrlHelper.withBaseUrl(new StringBuilder(), "Sm/user/captchaV1", builder), "phone")
                    .execute(new Callback<BaseModel<ResultBean>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(BaseModel<ResultBean> obj) {
                            BaseModel model = (BaseModel) obj;
                            if (OkHttpUtils.isSucceed(model)) {
                                // A missing image becomes an empty string, so the decode step
                                // never receives null.
                                String image = StringUtils.nullToEmpty(((ResultBean) model.getP()).getImage());
                try {
                    // The captcha image arrives as Base64-encoded bytes.
                    byte[] decode = Base64.decode(image, Base64.DEFAULT);
                    imageView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                            } else {
                                // On an unsuccessful reply, a toast asks the user to tap the image
                                // to refresh it, and the image is left as it was.
                                ToastHelper.show("验证码请求失败，请点击“图片刷新”");
                            }
                        }
                    });
        }
    }

    public interface CaptchaListener2 {
        void onCaptchaResult(String answer);
    }

    public CaptchaListener2 listener;

}
