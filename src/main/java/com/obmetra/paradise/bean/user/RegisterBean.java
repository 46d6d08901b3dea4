package com.obmetra.paradise.bean.user;

/**
 * The account data used while registering or retrieving a password.
 */
public class RegisterBean {
    private String code;
    private String mail;

    public String getCode() {
        return code;
    }

    public String getMail() {
        return mail;
    }
}
