/*
 * Receives AMap location fixes and turns them into one result for a SimpleCallback, retrying
 * through the shared LocationHelper. helper.locationMode serves as a failure counter: each failed
 * fix below 3 increments it, and a failure at 3 or more stops location and reports onResult(0,
 * null, -1). A good fix while a user id exists reports a LoctaionModel holding the city and
 * province with code 0, then stops location.
 */
package app.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.SpUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.utils.location.LocationHelper;

public final class AmapLocationListener implements com.amap.api.location.AMapLocationListener {

    public final LocationHelper helper;
    public final SimpleCallback callback;

    public AmapLocationListener(LocationHelper helper, SimpleCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null) {
            Log.e("AmapError", "定位出事了！Code: -1 Info: amapLocation is null");

            // On a failure at mode 2, if autoLocate is on and the hide-place preference for this
            // key suffix is unset, a toast is shown and autoLocate is cleared, so this check shows
            // no further toast while autoLocate stays false.
            if (this.helper.locationMode == 2)
            {
                if (this.helper.autoLocate)
                {
                    SpUtils sp = SpUtils.newInstance(MyApp.appInstance, ServerApi.getSpName());
                    boolean showMsg = !sp.getBoolean("sp_customnotify_hide_place".concat(ServerApi.getKeySuffix()), false);

                    if (showMsg) {
                        helper.autoLocate = false;
                        ToastHelper.show("定位失败，请检查网络或 GPS");
                    }
                }
            }

            // Example: if locationMode starts at 0, failures raise it to 1, 2 and 3, and the
            // fourth failure stops location and reports null with -1.
            if (this.helper.locationMode >= 3) {
                this.helper.stopLocation();

                if (callback != null)
                    callback.onResult(0, null, -1);
            } else {
                this.helper.locationMode += 1;
            }
        } else {
            if (amapLocation.getErrorCode() == 0) {
                String userId = PUtilsImp.getUserId();
                // Without a user id, a valid fix counts as a failure and follows the same
                // counting, but never shows a toast.
                if (userId != null) {
                    LocationHelper.LocationEntity entity = new LocationHelper.LocationEntity();
                    entity.setCity(amapLocation.getCity());
                    entity.setProvince(amapLocation.getProvince());
                    LocationHelper.LoctaionModel<LocationHelper.LocationEntity> loctaionModel = new LocationHelper.LoctaionModel<>();
                    loctaionModel.setLocation(entity);

                    // Code 0 with the model marks success, unlike the -1 with null used on every
                    // give-up path.
                    if (callback != null)
                        callback.onResult(0, loctaionModel, 0);
                    this.helper.stopLocation();
                } else {
                    if (this.helper.locationMode >= 3) {
                        this.helper.stopLocation();

                        if (callback != null)
                            callback.onResult(0, null, -1);
                    } else {
                        this.helper.locationMode += 1;
                    }
                }
            } else {
                // Error codes other than 0 are logged and then handled like a null location,
                // except that the toast shows the numeric code.
                Log.e("AmapError","ErrCode:" + amapLocation.getErrorCode() + ", Info:" + amapLocation.getErrorInfo());

                int errCode = amapLocation.getErrorCode();

                if (this.helper.locationMode == 2)
                {
                    if (this.helper.autoLocate)
                    {
                        SpUtils sp = SpUtils.newInstance(MyApp.appInstance, ServerApi.getSpName());
                        boolean showMsg = !sp.getBoolean("sp_customnotify_hide_place".concat(ServerApi.getKeySuffix()), false);

                        if (showMsg) {
                            helper.autoLocate = false;
                            ToastHelper.show("定位失败 Code:" + errCode);
                        }
                    }
                }

                if (this.helper.locationMode >= 3) {
                    this.helper.stopLocation();

                    if (callback != null)
                        callback.onResult(0, null, -1);
                } else {
                    this.helper.locationMode += 1;
                }
            }
        }
    }
}
