/*
 * Wraps the code owner's UserInfoBean in the public field user_info, read directly.
 */
package com.obmetra.paradise.bean.intimate;

import com.obmetra.paradise.bean.user.UserInfoBean;

/**
 * The reply of sm/User/getCloseUser: the owner of a close code, shown before binding.
 */
public class PreviewModel {
    public UserInfoBean user_info;
}
