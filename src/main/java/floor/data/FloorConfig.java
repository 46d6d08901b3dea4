/*
 * Holds a floor layout configuration as parsed by Gson. The JSON array under "floor" becomes a
 * list of Floor entries, each with a numeric type, titles, a background image and URLs.
 * getFloorType maps the stored int to the contract's FLOOR_TYPE enum.
 */
package floor.data;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.ui.fragment.new_global_meet.contract.NewGlobalMeetContract;

import java.util.List;
import java.util.Map;

/**
 * 楼层配置主体：顶层 Gson 字段为 `floor`，
 * 各楼层的 type 等字段放在 Floor 对象内。
 */
public class FloorConfig {
    /**
     * Gson leaves this null when the "floor" key is missing, so getFloors() can return null.
     */
    @SerializedName("floor")
    private List<FloorConfig.Floor> floors;

    public Map<String, String> extras;

    public final List<FloorConfig.Floor> getFloors() {
        return floors;
    }

    public static class Floor {
        /**
         * Stays 0 when the JSON omits "type".
         */
        @SerializedName("type")
        private int type;
        @SerializedName("title")
        private String title;
        @SerializedName("second_title")
        private String secondTitle;
        @SerializedName("bg_image")
        private String bgImage;
        @SerializedName("link_url")
        private String linkUrl;
        @SerializedName("data_url")
        private String dataUrl;
        @SerializedName("data_key")
        private String dataKey;

        /**
         * Not annotated and typed as Object, so whatever fills it must cast it before use.
         */
        public Object extra;

        public final int getType() {
            return type;
        }

        /**
         * Maps the raw int through FLOOR_TYPE.fromValue on each call; nothing is cached.
         */
        public final NewGlobalMeetContract.FLOOR_TYPE getFloorType() {
            return NewGlobalMeetContract.FLOOR_TYPE.fromValue(type);
        }

        public final String getTitle() {
            return title;
        }

        public final String getSecondTitle() {
            return secondTitle;
        }

        public final String getBgImage() {
            return bgImage;
        }

        public final String getLinkUrl() {
            return linkUrl;
        }

        public final String getDataUrl() {
            return dataUrl;
        }

        public final String getDataKey() {
            return dataKey;
        }
    }
}
