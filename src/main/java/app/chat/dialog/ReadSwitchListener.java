/*
 * Click handler that takes the read switch value from the model's ResultBean, passes it to the
 * callback's readSwitchListener, and then dismisses the callback's dialog.
 */
package app.chat.dialog;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.ResultBean;
import com.zhy.http.okhttp.model.BaseModel;
import dialog.DialogUtils;

public final class ReadSwitchListener implements View.OnClickListener {

        public final BaseModel model;
        public final DialogUtils.ReadSwitchCallback callback;

        public ReadSwitchListener(DialogUtils.ReadSwitchCallback listener, BaseModel model) {
            this.callback = listener;
            this.model = model;
        }

        public void onClick(View view) {
            // The model's payload must be a ResultBean; a null read switch value is passed on as
            // an empty string.
            this.callback.readSwitchListener.onReadSwitch(StringUtils.nullToEmpty(((ResultBean) this.model.getP()).getRead_switch()));
            this.callback.dialog.dismiss();
        }
    }
