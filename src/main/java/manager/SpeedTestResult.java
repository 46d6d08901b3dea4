/*
 * Extends TestSpeedModel with a usable flag that Gson fills from the JSON key "usable".
 */
package manager;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.TestSpeedModel;

public class SpeedTestResult extends TestSpeedModel {

    @SerializedName("usable")
    public boolean usable;

}
