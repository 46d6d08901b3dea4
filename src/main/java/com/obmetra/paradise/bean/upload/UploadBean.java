/*
 * Returns the stored file name that the upload reply reports, unchanged.
 */
package com.obmetra.paradise.bean.upload;

/**
 * The reply to a file upload.
 */
public class UploadBean {
    private String file_name;

    public String getFile_name() {
        return file_name;
    }
}
