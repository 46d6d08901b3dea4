package citypicker;

import com.jalnonix.utils.StringUtils;

/**
 * Picker entry for a province; getPickerViewText() returns the shown label, never null.
 */
public final class CityItem implements e5.IPickerViewData {
    public String name;
    @Override
    public final String getPickerViewText() {
        return StringUtils.nullToEmpty(name);
    }
}
