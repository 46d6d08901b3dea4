/*
 * Hashes a password through Md5.getMD5String; a null password is first turned into an empty
 * string, so null and "" hash alike.
 */
package com.jalnonix.utils;

import com.jalnonix.utils.view_util.Md5;

/**
 * Passwords leave the app only as their MD5 (32 lowercase hex digits).
 */
public class PasswordSecurityUtils {

    public static String getEncryptedPassword(String password) {
        return Md5.getMD5String(StringUtils.nullToEmpty(password));
    }
}
