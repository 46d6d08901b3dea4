package citypicker;

import com.jalnonix.utils.StringUtils;

/**
 * Picker entry for a province; a() returns the shown label, never null.
 */
public final class CityItem implements e5.a_2 {
    public String name;
    @Override
    public final String a() {
        return StringUtils.nullToEmpty(name);
    }
}
