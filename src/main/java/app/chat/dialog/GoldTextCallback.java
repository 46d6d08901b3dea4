/*
 * Callback that shows a user's gold balance: it casts the result to UserInfoBean and writes the
 * bean's gold value into the TextView.
 */
package app.chat.dialog;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

public final class GoldTextCallback implements SimpleCallback {
        public final TextView goldView;

        public GoldTextCallback(TextView view) {
            this.goldView = view;
        }

        @Override
        public final void onResult(@Nullable int count, @Nullable Object obj, @Nullable int i) {
            UserInfoBean bean = (UserInfoBean) obj;
            // A null result leaves the current text unchanged; the count and the last int argument
            // are ignored.
            if (bean != null)
                this.goldView.setText(bean.getGold());
        }
    }
