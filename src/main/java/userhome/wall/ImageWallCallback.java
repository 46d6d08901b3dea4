/*
 * Receives a loaded user image wall model and refresh requests.
 */
package userhome.wall;

import com.obmetra.paradise.bean.userhome.UserImageWallModel;

public interface ImageWallCallback {
    void onImageWallLoaded(UserImageWallModel model);

    void onRefresh();
}
