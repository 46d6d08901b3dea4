/*
 * Captures the generic type BaseModel<UploadBean> so Gson can parse an upload reply into it; the
 * outer runnable is ignored.
 */
package com.obmetra.paradise.helper;

import com.google.common.reflect.TypeToken;
import com.obmetra.paradise.bean.upload.UploadBean;
import com.zhy.http.okhttp.model.BaseModel;

class UploadFileToCosUtils$1$1 extends TypeToken<BaseModel<UploadBean>> {

    public UploadFileToCosUtils$1$1(UploadFileToCosUtils$1 outer) {
    }
}
