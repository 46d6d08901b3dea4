/*
 * Two identical entry points that hand the text to fastjson's JSON.parseObject and return its
 * object as is.
 */
package v4;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads a JSON text into a fastjson JSONObject (null for null or empty text).
 */
public final class JsonObjectReader {
    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }

    public static JSONObject parse(String text) {
        return JSON.parseObject(text);
    }
}
