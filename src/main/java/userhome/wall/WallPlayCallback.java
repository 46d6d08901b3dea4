/*
 * Callback pair that delivers a loaded image wall root model and a wall play model.
 */
package userhome.wall;

import com.obmetra.paradise.bean.userhome.UserImageWallRootModel;
import com.obmetra.paradise.bean.userhome.WallPlayModel;

public interface WallPlayCallback {
    void onRootLoaded(UserImageWallRootModel model);

    void onWallPlayLoaded(WallPlayModel model);
}
