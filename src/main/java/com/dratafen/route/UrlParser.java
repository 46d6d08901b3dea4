package com.dratafen.route;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public final class UrlParser {
    /** A pushed text as sent: its %XX escapes decoded (a '+' stays a '+'); null stays null. */
    public static String parse(String text) {
        return text == null ? null : android.net.Uri.decode(text);
    }

    /**
     * key is only checked for being non-empty. att_id "12:red" gives "att[]_12", while "12" or
     * "1:2:3" gives "".
     */
    public static String attributeKey(String key, String att_id) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(att_id) && att_id.split(":").length == 2) {
            return "att[]_" + att_id.split(":")[0];
        }
        return "";
    }

    public static HashMap parseActionUrl(String action_url) {
        HashMap<String, String> args = null;
        // Without "://" the result is null, not an empty map.
        int index = action_url.indexOf("://");
        if (index >= 0) {
            args = new HashMap<>();
            String action = action_url.substring(0, index + 3);
            args.put("action", action);
            if (action.length() < action_url.length()) {
                for (String param : action_url.substring(action.length()).split("&")) {
                    String[] pi = param.split("=");
                    if (pi.length == 2) {
                        // The stored value is the whole att_id, such as "12:red".
                        if (pi[0].equals("att[]")) {
                            String attributeKey = attributeKey(pi[0], pi[1]);
                            if (!TextUtils.isEmpty(attributeKey)) {
                                args.put(attributeKey, pi[1]);
                            }
                        } else {
                            args.put(pi[0], pi[1]);
                        }
                    }
                }
            }
        }
        return args;
    }

    /**
     * 解析单个 key=value 参数，value 中的 "=" 会被重新拼接
     */
    public static void putParam(String item, HashMap args) {
        // split drops trailing empty pieces, so "k=" is ignored and "k=v=" stores "v".
        // "path=a=b=c" stores "a=b=c" by rejoining pieces from index 2 on.
        String[] pi = item.split("=");
        if (pi.length > 1) {
            if (pi[0].equals("att[]")) {
                String attributeKey = attributeKey(pi[0], pi[1]);
                if (!TextUtils.isEmpty(attributeKey)) {
                    args.put(attributeKey, pi[1]);
                }
            } else {
                StringBuilder bodyBuilder = new StringBuilder(pi[1]);
                for (int i = 0; i < pi.length; i++) {
                    if (i > 1) {
                        bodyBuilder.append("=").append(pi[i]);
                    }
                }
                args.put(pi[0], bodyBuilder.toString());
            }
        }
    }


    public static HashMap parseUrl(String url) {
        HashMap<String, String> args = null;
        int index = url.indexOf("://");
        if (index >= 0) {
            args = new HashMap<>();
            String action = url.substring(0, index + 3);
            args.put("action", action);
            if (action.length() < url.length()) {
                String other = url.substring(action.length());
                for (String param : other.split("&")) {
                    if ((param.toLowerCase().contains("http://") && param.toLowerCase().contains("path=http://"))
                            || (param.toLowerCase().contains("https://") && param.toLowerCase().contains("path=https://"))) {

                        if (param.toLowerCase().contains("?")) {
                            for (String item : param.split("\\?")) {
                                putParam(item, args);
                            }
                        } else {
                            putParam(param, args);
                        }

                    } else {
                        putParam(param, args);
                    }
                }
            }
        }

        return args;
    }

    /**
     * The status bar height in pixels, 0 when the system names none.
     */
    public static int getHeight(Context context) {
        // getIdentifier looks the name up in the framework package at runtime and returns 0 when
        // absent.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
