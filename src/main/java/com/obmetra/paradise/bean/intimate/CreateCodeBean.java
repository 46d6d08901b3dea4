/*
 * Exposes code_secret as a public field with no accessors, so it is read and set directly.
 */
package com.obmetra.paradise.bean.intimate;

/**
 * The reply of sm/User/createCloseCode and sm/User/closeCode: the user's own close code.
 */
public class CreateCodeBean {
    public String code_secret;
}
