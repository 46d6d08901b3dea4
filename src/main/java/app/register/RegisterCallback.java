/*
 * Callback pair for registration: one method receives the RegisterBean result, the other a
 * RetrieveView.
 */
package app.register;

import com.obmetra.paradise.bean.user.RegisterBean;

public interface RegisterCallback {
    void onRegister( RegisterBean bean );

    void onTracker( RetrieveView retrieveView );

}
