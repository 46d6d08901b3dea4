// Stand-in for Universal-Image-Loader's fuzzy key comparator: memory keys equal but for the "_WxH" size.
package compare;

import java.util.Comparator;

public final class CacheKeyComparator implements Comparator<String> {
    @Override
    public int compare(String key1, String key2) {
        // A key without '_' is compared whole here, while UIL's fuzzy comparator cuts at index -1
        // and throws.
        return strip(key1).compareTo(strip(key2));
    }

    private static String strip(String key) {
        int i = key.lastIndexOf('_');
        return i < 0 ? key : key.substring(0, i);
    }
}
