/*
 * Uploads chat media one message at a time and sends each message once its files are on the
 * server. enqueueMedia wraps the message and file paths in a MediaUploadTask and appends it to the
 * shared singleton queue, where only the head task runs while the uploading flag is set. The task
 * calls ImageUploadHelper, and onUploaded puts the returned URLs on the attachment and sends the
 * message, for paid media only after registering it through PayMediaCallback. Results return to
 * onResult, which moves on to the next task on success, retries on failure and gives up after the
 * third failed try.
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
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.chat.session.extension.ImageAttachment;
import com.obmetra.paradise.chat.session.extension.RedImageAttachMent;
import com.obmetra.paradise.chat.session.extension.RedVideoAttachment;
import com.obmetra.paradise.chat.session.extension.VideoAttachment;
import com.obmetra.paradise.chat.session.extension.VoiceAttachment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import logging.ErrorLogger;
import app.config.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public final class MediaUploadQueue implements SimpleCallback {

    /**
     * Pending tasks in arrival order; the head is the one being uploaded and is removed only once
     * its result is final.
     */
    public final ArrayList queue = new ArrayList();
    /**
     * True while the head task's upload or its follow-up server request is outstanding, which
     * keeps a second task from starting alongside it.
     */
    public boolean uploading;
    public static MediaUploadQueue instance;

    public MediaUploadQueue() {
        uploading = false;
    }

    public synchronized static MediaUploadQueue getInstance() {
        if (instance == null) {
            instance = new MediaUploadQueue();
        }
        return instance;
    }

    /**
     * Drops a finished task and, if others wait and nothing is uploading, starts the new head;
     * callers must clear uploading first, as onResult does, or the next task does not start.
     */
    public void removeTask(MediaUploadTask task) {
        queue.remove(task);
        if (queue.size() > 0 && !uploading) {
            uploading = true;
            ((MediaUploadTask) queue.get(0)).start(this);
        }
    }

    public void enqueueMedia(String sessionId, IMMessage imMessage, @NonNull List<String> filePathList) {
        // A null list returns without logging; a blank session id, null message or empty list is
        // logged and dropped before any task exists.
        if (filePathList == null) {
            return;
        }

        if (StringUtils.isNullOrEmpty(sessionId) || imMessage == null || filePathList.size() <= 0) {
            ErrorLogger.d(MediaUploadQueue.class, "Chat media upload error");
            return;
        }
        UploadBatch<IMMessage> uploadBatch = new UploadBatch<>();
        uploadBatch.sessionId = sessionId;
        uploadBatch.urls = filePathList;
        uploadBatch.message = imMessage;
        MediaUploadTask uploadTask = new MediaUploadTask();
        // start raises this with each attempt, and onResult compares it against 2.
        uploadTask.retryCount = 0;
        uploadTask.batch = uploadBatch;
        queue.add(uploadTask);
        // Only start when idle; otherwise the task waits until removeTask reaches it.
        if (!uploading && queue.size() > 0) {
            uploading = true;
            ((MediaUploadTask) queue.get(0)).start(this);
        }
    }

    /**
     * Callers pass 0 for requestCode, which is not read; uploadData must be the MediaUploadTask
     * whose result this is.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public void onResult(@Nullable int requestCode, @Nullable Object uploadData, @Nullable int resultCode) {
        MediaUploadTask task = (MediaUploadTask) uploadData;
        // 0 表示上传成功，其他值表示失败
        if (resultCode == 0) {
            // Clear the flag before removeTask so that it can start the next head.
            uploading = false;
            removeTask(task);
        } else {
            // 重试次数用尽，标记为上传失败并保存到本地
            if (task.retryCount > 2) {
                // retryCount is raised once per start, so it is 3 after the third attempt:
                // failures with counts 1 and 2 are retried, and the third failure lands here.
                UploadBatch batch = task.batch;
                String url = null;
                // Local file paths are kept as a JSON array; with no paths url stays null and is
                // stored as an empty string below.
                if (batch.urls != null && batch.urls.size() != 0) {
                    url = new Gson().toJson(batch.urls);
                }
                IMMessage imMessage = (IMMessage) batch.message;
                MsgAttachment imageAttachment = imMessage.getAttachment();
                // Sets the upload flag that success clears, marking the message as failed; the
                // paid image type records the flag and its local paths in the message's local
                // extension instead.
                if (imageAttachment instanceof ImageAttachment) {
                    ((ImageAttachment) imageAttachment).setUpload(true);
                } else if (imageAttachment instanceof VideoAttachment) {
                    ((VideoAttachment) imageAttachment).setIsUpload(true);
                } else if (imageAttachment instanceof VoiceAttachment) {
                    ((VoiceAttachment) imageAttachment).setIsUpload(true);
                } else if (imageAttachment instanceof RedImageAttachMent) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("red_img", StringUtils.nullToEmpty(url));
                    map.put("is_upload", true);
                    imMessage.setLocalExtension(map);
                }
                // The message is saved on the device only, not sent, and then the queue moves on.
                NIMClient.getService(MsgService.class).saveMessageToLocal(imMessage, false);
                uploading = false;
                removeTask(task);
                return;
            }
            uploading = true;
            task.start(this);
        }
    }


    /**
     * 上传任务
     */
    public static final class MediaUploadTask implements ImageUploadHelper.UploadCallback {
        /**
         * Receiver of the outcome, set by start and also read by PayMediaCallback.
         */
        public SimpleCallback<MediaUploadTask> callback;
        public int retryCount;
        public UploadBatch<IMMessage> batch;

        /**
         * Each call counts one try. The upload result comes back through onUploaded, which
         * reports to the callback stored here.
         */
        public void start(SimpleCallback<MediaUploadTask> callback) {
            this.callback = callback;
            UploadBatch<IMMessage> batch = this.batch;
            // The "3" argument is passed as is; ImageUploadHelper reports back to onUploaded on
            // this task.
            ImageUploadHelper.upload(
                    (ArrayList<String>) batch.urls,
                    "3",
                    batch.sessionId,
                    this);
            retryCount++;
        }

        /**
         * A null errMsg means success, and successList must then hold at least one result: image,
         * video and voice use entry 0, paid types use every entry.
         */
        @Override
        public void onUploaded(String errMsg, @Nullable ArrayList<ImageUploadHelper.UploadResult> successList) {
            int i;
            if (errMsg == null) {//上传成功
                UploadBatch<IMMessage> uploadBatch = this.batch;
                IMMessage imMessage = uploadBatch.message;
                MsgAttachment imageAttachment = imMessage.getAttachment();
                if (imageAttachment instanceof ImageAttachment) {
                    ImageAttachment imageAttachment1 = (ImageAttachment) imageAttachment;
                    imageAttachment1.setUpload(false);
                    imageAttachment1.setUrl(successList.get(0).url);
                    // Type "0" marks an image and "1" a video in the group media request; its
                    // reply does not affect the queue.
                    addMediaToGroup(uploadBatch.message, "0", successList.get(0).url);
                    NIMClient.getService(MsgService.class).sendMessage(uploadBatch.message, false);
                    callback.onResult(0, this, 0);
                } else if (imageAttachment instanceof VideoAttachment) {
                    VideoAttachment videoAttachment = (VideoAttachment) imageAttachment;
                    videoAttachment.setIsUpload(false);
                    videoAttachment.setUrl(successList.get(0).url);
                    addMediaToGroup(uploadBatch.message, "1", successList.get(0).url);
                    NIMClient.getService(MsgService.class).sendMessage(uploadBatch.message, false);
                    callback.onResult(0, this, 0);
                } else if (imageAttachment instanceof VoiceAttachment) {
                    VoiceAttachment attachment = (VoiceAttachment) imageAttachment;
                    attachment.setUrl(successList.get(0).url);
                    attachment.setIsUpload(false);
                    NIMClient.getService(MsgService.class).sendMessage(uploadBatch.message, false);
                    callback.onResult(0, this, 0);
                } else if (imageAttachment instanceof RedVideoAttachment) {
                    // Paid types send nothing here; addPayMedia's callback sends the message and
                    // reports the result, so the queue waits on that request.
                    List<String> stringList = new ArrayList<>();
                    for (i = 0; i < successList.size(); i++) {
                        stringList.add(successList.get(i).url);
                    }
                    String text = new Gson().toJson(stringList);
                    addPayMedia(uploadBatch.message, "1", text);
                } else if (imageAttachment instanceof RedImageAttachMent) {
                    List<String> imageUrlList = new ArrayList<>();
                    for (i = 0; i < successList.size(); i++) {
                        imageUrlList.add(successList.get(i).url);
                    }
                    String imgUrls = new Gson().toJson(imageUrlList);
                    addPayMedia(uploadBatch.message, "0", imgUrls);
                }
            } else {//上传失败
                // Any error reports -1, which onResult treats as a failed try.
                callback.onResult(0, this, -1);
            }
        }


        /**
         * Registers paid media with the server, posting the price id from MyApp.pendingToken, the
         * type, the URL JSON and the group id; PayMediaCallback then sends the message and reports
         * to the queue.
         */
        public void addPayMedia(IMMessage message, String type, String ossUrl) {
            HashMap map = new HashMap<>();
            map.put("price_id", MyApp.pendingToken);
            map.put("type", type);
            map.put("url", "" + ossUrl);
            map.put("group_id", message.getSessionId());
            OkHttpUtils.post().url(ApiUrls.apiHost + "sm/group/addPayMedia").params(map).build().execute(new PayMediaCallback(this, message));
        }

        /**
         * Records one uploaded URL for the group as a one-element JSON array; success and error
         * replies are both ignored.
         */
        public static void addMediaToGroup(IMMessage message, String type, String ossUrl) {
            HashMap map = new HashMap<>();
            map.put("group_id", message.getSessionId());
            map.put("type", type);
            List<String> stringList = new ArrayList<>();
            stringList.add(ossUrl);
            String text = new Gson().toJson(stringList);
            map.put("url", StringUtils.nullToEmpty(text));
            OkHttpUtils.post().url(ApiUrls.apiHost + "sm/group/addMedia").params(map).build()
                    .execute(new Callback<BaseModel>() {
                        @Override
                        public void onResponse(BaseModel baseModel) {

                        }

                        @Override
                        public void onError(Call call, Exception e) {

                        }
                    });
        }
    }

    /**
     * 待上传的文件及其所属消息
     */
    public static final class UploadBatch<T> {
        /**
         * Paths of the files to upload, from enqueueMedia's list; start casts this to ArrayList,
         * so the list given must be one.
         */
        public List<String> urls;
        public T message;
        public String sessionId;
    }
}
