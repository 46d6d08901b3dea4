/*
 * Carries account data between register steps, each step setting its own fields before passing the
 * object on. It is Serializable, so it can travel inside an Intent or Bundle. All fields are plain
 * strings with getters and setters and no validation, so an empty or null value passes through
 * unchanged.
 */
package com.obmetra.paradise.bean.user;

import java.io.Serializable;

/**
 * The account data used while registering or retrieving a password; the register steps hand it on
 * to each other.
 */
public class RegisterBean implements Serializable {
    private String code;
    /**
     * mail and phone are separate fields and this class requires neither, so a flow may fill only
     * the one it uses.
     */
    private String mail;
    private String phone;
    private String password;
    private String nature;
    private String nickname;
    private String gender;
    private String avatar;

    public String getCode() {
        return code;
    }

    public String getMail() {
        return mail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
