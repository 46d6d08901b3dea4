/*
 * Applies the loaded runtime config to RegisterActivity when errno is 0. An up value of "1" hides
 * the code input, relabels the timer button and turns useCaptcha on. Any other value, including
 * null, shows the input with the send-code label and turns useCaptcha off.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.system.ConfigBean;

/**
 * 运行配置加载回调
 */
public final class RegisterConfigCallback implements SimpleCallback<ConfigBean> {
    public final RegisterActivity activity;

    public RegisterConfigCallback(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(int i, @Nullable ConfigBean config, int i1) {
        // On a nonzero error the screen keeps its current input visibility and flag.
        if (i1 == 0) {
            if (StringUtils.nullToEmpty(config.getUp()).equals("1")) {
                activity.authCodeInput.setVisibility(View.GONE);
                activity.timerView.setText("点击验证手机号");
                activity.useCaptcha = true;
            } else {
                activity.authCodeInput.setVisibility(View.VISIBLE);
                activity.timerView.setText("发送验证码");
                activity.useCaptcha = false;
            }
        }
    }
}
