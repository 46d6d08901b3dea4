/*
 * Turns finished image uploads into a contact submission. It builds one ContactUploadBean per
 * local contact and attaches each upload URL to the contact at the same position. When no file
 * failed, it posts the list as JSON to sm/Connect/addConnect, and ContactSubmitCallback reports
 * the result and finishes the screen.
 */
package com.obmetra.paradise.ui.activity;

import android.support.v4.media.BaseUrlHelper;

import com.google.android.gms.common.internal.ToastHelper;
import com.google.gson.Gson;
import com.obmetra.paradise.bean.ContactLocalBean;
import com.obmetra.paradise.bean.ContactUploadBean;
import com.obmetra.paradise.helper.ImageUploadHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

public final class ContactUploadListener implements ImageUploadHelper.UploadCallback {

    /**
     * Kept in the order given, because upload results are matched to them by index: result i
     * belongs to contact i.
     */
    public final List<ContactLocalBean> contacts;
    public final ContactEditActivity activity;

    public ContactUploadListener(ContactEditActivity activity, ArrayList<ContactLocalBean> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }


    @Override
    public void onUploaded(String failedFilepath, ArrayList<ImageUploadHelper.UploadResult> results) {
        activity.hideLoading();
        ArrayList<ContactUploadBean> contactBeans = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            ContactUploadBean contactUploadBean = new ContactUploadBean();
            contactUploadBean.setAccount(contacts.get(i).getContactId());
            contactUploadBean.setAccountType(contacts.get(i).getContactMethodId());
            contactBeans.add(contactUploadBean);
        }
        // Image URLs are filled from index 0 upward, and contacts past the end of results keep no
        // image.
        for (int i = 0; i < results.size(); i++) {
            ContactUploadBean contactUploadBean = contactBeans.get(i);
            contactUploadBean.setImage(results.get(i).url);
        }
        // Nothing is submitted in that case, so the user must upload again.
        if (null != failedFilepath) {
            // 有图片上传失败
            ToastHelper.show("图片上传失败，请重试");
        } else {
            PostFormBuilder builder = OkHttpUtils.post();
            BaseUrlHelper.withBaseUrl(new StringBuilder(), "sm/Connect/addConnect", builder)
                    .addParams("contact", new Gson().toJson(contactBeans))
                    .build()
                    .execute(new ContactSubmitCallback(this));
        }

    }
}
