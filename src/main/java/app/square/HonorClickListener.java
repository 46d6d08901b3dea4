/*
 * Opens the honor page for the holder's user in WebViewActivity, passing a fixed title and a URL
 * built from the API base URL.
 */
package app.square;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.bean.user.MyDataBean;
import com.obmetra.paradise.ui.activity.WebViewActivity;

import app.config.ApiUrls;

public final class HonorClickListener implements View.OnClickListener {
    public final PersonDynamicHolder host;

    public HonorClickListener(PersonDynamicHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        PersonDynamicHolder dvh = this.host;
        Context context = dvh.context;
        Class cls = WebViewActivity.class;
        // The holder's context must be non-null, because it both builds the intent and starts the
        // activity.
        intent.setClass(context, cls);
        intent.putExtra("title_name", "头衔");
        String url = "";
        // In self mode the viewer's own honor page opens; otherwise the edit page for the target
        // user opens.
        if (dvh.selfMode) {
            url = ApiUrls.getBaseUrl() + "vue/#/honor/myhonor";
        } else {
            String str2 = ApiUrls.getBaseUrl();
            StringBuilder sb = new StringBuilder();
            sb.append(str2);
            sb.append("vue/#/honor/edit?target_uid=");
            MyDataBean myDataBean = dvh.myData;
            // When myData is null, StringBuilder appends the text null as the target_uid value.
            sb.append(myDataBean != null ? myDataBean.getTargetId() : null);
            url = sb.toString();
        }
        intent.putExtra("webview_url", url);
        context.startActivity(intent);
    }
}
