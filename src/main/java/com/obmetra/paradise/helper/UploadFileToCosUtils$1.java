/*
 * Uploads one file of an ImageUploader and moves its queue on. It sends the file to the domain
 * from the item's domain config and parses the reply. On code 200 it stores the server file name
 * on the item, drops the head of the uploader's items and calls startUpload for the next file. A
 * bad reply, an empty reply or an IOException instead posts a notice runnable to the uploader's
 * handler and drops the head item without starting another.
 */
package com.obmetra.paradise.helper;

import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.bean.upload.UploadBean;
import com.zhy.http.okhttp.model.BaseModel;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.MediaType;

public final class UploadFileToCosUtils$1 implements Runnable {
   public final ImageUploader uploader;
   public final ImageUploader.UploadResult task;

   public UploadFileToCosUtils$1(ImageUploader uploader, ImageUploader.UploadResult task) {
      this.uploader = uploader;
      this.task = task;
   }

   @Override
   public final void run() {
      try {
         if (this.task.type.equals("0")) {
            MediaType.parse("image/jpeg");
         } else if (this.task.type.equals("1")) {
            MediaType.parse("video/mp4");
         } else if (this.task.type.equals("2")) {
            MediaType.parse("audio/*");
         } else {
            MediaType.parse("application/*");
         }

         String domain = this.task.domainConfig.getDomain();
         String response = ImageUploader.uploadFile(this.task, domain, this.task.path);
         if (!StringUtils.isNullOrEmpty(response)) {
            Type type = new UploadFileToCosUtils$1$1(this).getType();
            BaseModel mdl = (BaseModel) GsonTools.getInstance().fromJson(response, type);
            if (mdl != null && mdl.getC() == 200) {
               this.task.fileName = ((UploadBean) mdl.getP()).getFile_name();
               EDLog.d("UploadFileToCosUtils:", response);
               // The guard keeps an empty list from throwing; removing index 0 assumes this task
               // is at the head of items.
               if (this.uploader.items.size() > 0) {
                  this.uploader.items.remove(0);
               }

               // Clearing uploading before startUpload lets the uploader take the next file;
               // startUpload is called directly on this thread, not through the handler.
               this.uploader.uploading = false;
               this.uploader.startUpload();
            } else {
               this.uploader.handler.post(new UploadResponseErrorRunnable(this));
               this.uploader.items.remove(0);
            }
         } else {
            this.uploader.handler.post(new UploadEmptyResponseRunnable(this));
            this.uploader.items.remove(0);
         }
      } catch (IOException e) {
         e.printStackTrace();
         this.uploader.handler.post(new tasks.UploadNotifyRunnable(this, 1));
         this.uploader.items.remove(0);
         EDLog.e("Error occurred: " + e);
      }

   }
}
