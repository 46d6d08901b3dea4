/*
 * Uploads the local files behind outgoing chat messages one job at a time, then sends each message
 * once its files have server names. addUpload wraps the message, media type and paths in an
 * UploadJob and queues it. The job at the head of the queue runs through start, which hands the
 * paths to an ImageUploader and gets the outcome back in onUploadComplete. Upload, order and send
 * results all return to onResult with result code 0 or -1, which retries the head job, gives up on
 * it, or removes it and starts the next. The uploading flag keeps a second job from starting while
 * one is in flight.
 */
package com.obmetra.paradise.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obmetra.paradise.app.ApiRequests;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.chat.session.extension.CustomAttachment;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.ErrorLogger;

public final class ChatMediaUploadManager implements SimpleCallback {
   /**
    * Shared through getInstance, which creates it on first call while holding the class lock.
    */
   public static ChatMediaUploadManager instance;
   /**
    * True from the moment a job starts until onResult finishes with it; retries keep it true so no
    * other job can start meanwhile.
    */
   public boolean uploading = false;
   /**
    * UploadJob objects in arrival order; the running job is the one at index 0, and it stays there
    * through its retries.
    */
   public final ArrayList queue = new ArrayList<>();

   public static synchronized ChatMediaUploadManager getInstance() {
      if (instance == null) {
         instance = new ChatMediaUploadManager();
      }

      return instance;
   }

   /**
    * Drops a finished job and, if any remain and nothing is running, starts the new head. Callers
    * clear uploading first, otherwise the next job would not start.
    */
   public final void removeAndContinue(UploadJob job) {
      ArrayList queue = this.queue;
      queue.remove(job);
      if (queue.size() > 0 && !this.uploading) {
         this.uploading = true;
         ((UploadJob) queue.get(0)).start(this);
      }

   }

   /**
    * Queues one job for a message whose attachment refers to the local files in paths; type is the
    * media code copied onto every upload item. A null list returns silently, and an empty type,
    * null message or empty list is only logged, so nothing is queued.
    */
   public final void addUpload(String type, IMMessage message, @NonNull List<String> paths) {
      if (paths == null) {
         return;
      }

      if (!StringUtils.isNullOrEmpty(type) && message != null && paths.size() > 0) {
         UploadRequest<IMMessage> request = new UploadRequest<>();
         request.type = type;
         request.paths = paths;
         request.message = message;
         // start raises retryCount before each attempt, so the first attempt runs with 1.
         UploadJob job = new UploadJob(0);
         job.retryCount = 0;
         job.request = request;
         this.queue.add(job);
         // Starting only when idle means a job added during a running upload waits until
         // removeAndContinue reaches it.
         if (!this.uploading && this.queue.size() > 0) {
            this.uploading = true;
            ((UploadJob) this.queue.get(0)).start(this);
         }
      } else {
         ErrorLogger.log(ChatMediaUploadManager.class, "Chat media upload error");
      }
   }

   /**
    * data is the job and resultCode is 0 for sent or -1 for failed. Since start counts first,
    * attempts run with counts 1, 2 and 3: a failure at 1 or 2 restarts the same job, and a failure
    * at 3 gives up, so each job gets three tries.
    */
   @Override
   public final void onResult(@Nullable int requestCode, @Nullable Object data, @Nullable int resultCode) {
      UploadJob job = (UploadJob) data;
      if (resultCode == 0) {
         this.uploading = false;
         this.removeAndContinue(job);
      } else if (job.retryCount <= 2) {
         this.uploading = true;
         job.start(this);
      } else {
         // Giving up: the message is not sent, but its attachment is flagged as upload-pending and
         // the message is saved to the local store, then the queue moves on.
         UploadRequest<IMMessage> request = job.request;
         List<String> paths = request.paths;
         // JSON array of the local paths, or null when there are none, which becomes an empty
         // string below.
         String imgJson = paths != null && paths.size() != 0 ? new Gson().toJson(request.paths) : null;
         IMMessage message = request.message;
         MsgAttachment attachment = message.getAttachment();
         if (attachment instanceof ImageAttachment) {
            ((ImageAttachment) attachment).setUpload(true);
         } else if (attachment instanceof VideoAttachment) {
            ((VideoAttachment) attachment).setIsUpload(true);
         } else if (attachment instanceof VoiceAttachment) {
            ((VoiceAttachment) attachment).setIsUpload(true);
         } else if (attachment instanceof RedImageAttachMent) {
            // Red image messages keep their local paths under red_img and is_upload true in a new
            // local extension map, which replaces any existing one; red video messages get no
            // marking.
            HashMap<String, Object> localExtension = new HashMap<>();
            localExtension.put("red_img", StringUtils.nullToEmpty(imgJson));
            localExtension.put("is_upload", Boolean.TRUE);
            message.setLocalExtension(localExtension);
         }

         NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
         this.uploading = false;
         this.removeAndContinue(job);
      }
   }

   /**
    * Holder for the data one job needs; addUpload fills all three fields before queuing.
    */
   public static final class UploadRequest<T> {
      public List<String> paths;
      public T message;
      public String type;
   }

   /**
    * One queued upload. start launches the upload, onUploadComplete sends the message or creates
    * an order, and every outcome reaches callback with the job itself as data.
    */
   public static final class UploadJob implements ImageUploader.UploadCallback {
      public UploadRequest<IMMessage> request;
      /**
       * Set by start on each attempt; CreateOrderCallback also reports through it.
       */
      public SimpleCallback<UploadJob> callback;
      public int retryCount;

      /**
       * Image, video and voice attachments take the server file name of the first result as their
       * URL, clear their upload flag and are sent at once. Red image and red video attachments
       * instead put every result's file name into a JSON array and create an order, whose callback
       * sends the message. Any error string, such as the missing-file error from start, reports
       * -1.
       */
      @Override
      public final void onUploadComplete(String error, @Nullable ArrayList results) {
         if (error == null) {
            UploadRequest<IMMessage> request = this.request;
            MsgAttachment attachment = request.message.getAttachment();
            if (attachment instanceof ImageAttachment) {
               ImageAttachment image = (ImageAttachment) attachment;
               image.setUpload(false);
               image.setUrl(((ImageUploader.UploadResult) results.get(0)).fileName);
               NIMClient.getService(MsgService.class).sendMessage(request.message, false);
               this.callback.onResult(0, this, 0);
            } else if (attachment instanceof VideoAttachment) {
               VideoAttachment video = (VideoAttachment) attachment;
               video.setIsUpload(false);
               video.setUrl(((ImageUploader.UploadResult) results.get(0)).fileName);
               NIMClient.getService(MsgService.class).sendMessage(request.message, false);
               this.callback.onResult(0, this, 0);
            } else if (attachment instanceof VoiceAttachment) {
               VoiceAttachment voice = (VoiceAttachment) attachment;
               voice.setUrl(((ImageUploader.UploadResult) results.get(0)).fileName);
               voice.setIsUpload(false);
               NIMClient.getService(MsgService.class).sendMessage(request.message, false);
               this.callback.onResult(0, this, 0);
            } else if (attachment instanceof RedVideoAttachment) {
               ArrayList res = new ArrayList<>();
               for (int i = 0; i < results.size(); i++) {
                  res.add(((ImageUploader.UploadResult) results.get(i)).fileName);
               }

               String files = new Gson().toJson(res);
               // Order types use the same codes as upload items: 1 for video, 0 for image.
               this.createOrder(request.message, "1", files);
            } else if (attachment instanceof RedImageAttachMent) {
               ArrayList res = new ArrayList<>();
               for (int i = 0; i < results.size(); i++) {
                  res.add(((ImageUploader.UploadResult) results.get(i)).fileName);
               }

               String files = new Gson().toJson(res);
               this.createOrder(request.message, "0", files);
            }
         } else {
            this.callback.onResult(0, this, -1);
         }
      }

      /**
       * Posts the pending price token, the order type, the file names and the recipient from the
       * attachment; CreateOrderCallback sets the order id and sends. A failed order reports -1,
       * and a retry runs start again, so all files are uploaded again.
       */
      public final void createOrder(IMMessage message, String type, String files) {
         HashMap paramsMap = new HashMap<>();
         paramsMap.put("price_id", MyApp.pendingToken);
         paramsMap.put("type", type);
         paramsMap.put("content", "" + files);
         paramsMap.put("target_uid", ((CustomAttachment) message.getAttachment()).getTo());
         PostFormBuilder builder = OkHttpUtils.post();
         ApiRequests.buildPost(new StringBuilder(), "Sm/chat/createOrder", builder, paramsMap)
               .execute(new CreateOrderCallback(this, message));
      }

      public final void start(SimpleCallback<UploadJob> back) {
         this.callback = back;
         // counted up front so that a failure reported synchronously still uses up an attempt
         this.retryCount++;
         UploadRequest<IMMessage> request = this.request;
         // The list given to addUpload must be an ArrayList, or this cast throws.
         ArrayList<String> paths = (ArrayList<String>) request.paths;
         String type = request.type;
         // The recipient comes from the attachment, so every queued message must carry a
         // CustomAttachment.
         String to = ((CustomAttachment) request.message.getAttachment()).getTo();
         // every path has to point to an existing file
         for (String path : paths) {
            if (!com.igexin.b.a.b.a.a.r_2.c(StringUtils.nullToEmpty(path))) {
               this.onUploadComplete("上传文件未找到", null);
               return;
            }
         }

         ImageUploader imageUploader = new ImageUploader();
         imageUploader.callback = this;
         // One upload item per path, in the order of paths.
         ArrayList<ImageUploader.UploadResult> uploadResults = new ArrayList<>();
         for (String path : paths) {
            ImageUploader.UploadResult result = new ImageUploader.UploadResult();
            result.path = path;
            result.type = type;
            result.scene = "3";
            result.to = to;
            result.module = 3;
            // Only image uploads (type 0) get file info filled in before the key is made.
            if (type.equals("0")) {
               ImageUploader.setFileInfo(result);
            }

            result.key = ImageUploader.generateKey(result.path);
            uploadResults.add(result);
         }

         imageUploader.items = uploadResults;
         // Both lists get the same items; the upload runnable removes the head of items as each
         // file finishes.
         imageUploader.pending.addAll(uploadResults);
         // The upload begins on the uploader's handler, after start has returned.
         imageUploader.handler.post(imageUploader::startUpload);
      }

      public UploadJob() {
         throw null;
      }

      /**
       * Constructor used by addUpload; the int argument is ignored.
       */
      public UploadJob(int i) {
      }
   }
}
