/*
 * Sets up session logging and sends log files to a server. Construction does several things in
 * order. It initializes the log writer in the log storage directory and writes a device-info block
 * into the log. It then queues two jobs on the shared "NELogUtils" handler: trimming the directory
 * when it exceeds 10 MB, and uploading the file of every record found in the upload_log database.
 * Each upload sends JSON metadata as form fields, plus the file, through MultipartUploader. On
 * success the file and its database row are deleted. The database is opened lazily by getUploader.
 */
package com.netease.neliveplayer.proxy.upload;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.netease.neliveplayer.MomentPresenter;
import com.netease.neliveplayer.util.file.FileUtil;
import com.netease.neliveplayer.util.storage.StorageType;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader {
    /**
     * Upload metadata shared across methods: the constructor sets url, and buildDeviceInfo adds
     * type, platform, time, device, network and version fields.
     */
    public JSONObject logJson;
    public com.netease.neliveplayer.proxy.upload.db.UploadLogDatabase uploader;
    /**
     * The value -1 means there is no database row, and upload skips deleting a record for that id.
     */
    public int logId = -1;
    public String sessionName;
    public boolean debugEnabled;
    /**
     * Used only for the human-readable create_time line; the JSON field gets epoch milliseconds
     * instead.
     */
    private DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.CHINA);
    private String logDir;
    private int logLevel;
    public static String uploadUrl = "https://logs.example/sdklog/uploadsdklog";

    public LogUploader(final int lv) {
        logJson = new JSONObject();
        logLevel = lv;
        logDir = com.netease.neliveplayer.util.storage.StorageUtil.getDirectory(StorageType.TYPE_LOG);
        final MomentPresenter presenter = MomentPresenter.getInstance();
        debugEnabled = presenter.debugEnabled;

        com.netease.neliveplayer.util.thread.HandlerManager.getInstance().getHandler("NELogUtils")
                .post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the handler thread, not the caller's. A directory over
                        // 10485760 bytes loses its oldest fifth of entries.
                        if (getLogDirSize(LogUploader.this) > 10 * 1024 * 1024) {
                            trimOldLogs(LogUploader.this);
                        }
                    }
                });
        com.netease.neliveplayer.util.log.LogUtil.init(logDir, logLevel);
        sessionName = com.netease.neliveplayer.util.log.LogUtil.getSessionName();

        try {
            logJson.put("url", "no_pull_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Device info is written to the log text; as a side effect, buildDeviceInfo also fills
        // logJson.
        com.netease.neliveplayer.util.log.LogUtil.write("NELogUtils", buildDeviceInfo());

        // Records are read on the constructing thread, which opens the database if needed. Only
        // the uploads run on the handler.
        final List<com.netease.neliveplayer.proxy.upload.db.UploadLogRecord> records = getUploader().getRecords();

//          提交剩余未上传的日志
        com.netease.neliveplayer.util.thread.HandlerManager.getInstance().getHandler("NELogUtils")
                .post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (com.netease.neliveplayer.proxy.upload.db.UploadLogRecord record : records) {
                                try {
                                    JSONObject oldJson = new JSONObject(record.json);
                                    File logFile = new File(record.path);

                                    // Each record uploads its own stored JSON, not the current
                                    // logJson. A row whose file is gone is dropped without
                                    // uploading. Exceptions are caught per record, so one bad row
                                    // does not stop the rest.
                                    if (logFile.exists()) {
                                        uploadLog(LogUploader.this, oldJson, record.path, record.id);
                                    } else {
                                        deleteLog(LogUploader.this, record.id);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Returns a multi-line text block and fills logJson along the way. An exception stops both at
     * that point, and whatever text was appended so far is still returned. The JSON field
     * manufacturer holds Build.MODEL; the vendor appears only in the text.
     */
    private String buildDeviceInfo() {
        StringBuilder logBuilder = new StringBuilder();

        try {
            logJson.put("type", 1);
            logJson.put("platform", 0);


            String createTime = timeFormat.format(new Date());
            logBuilder.append("create_time = " + createTime + "\n");
            logJson.put("create_time", System.currentTimeMillis());

            String vendor = Build.MANUFACTURER;
            logBuilder.append("vendor = " + vendor + "\n");

            String model = Build.MODEL;
            logJson.put("manufacturer", model);
            logBuilder.append("model = " + model + "\n");


            String cpu = Build.CPU_ABI;
            logBuilder.append("cpuABI = " + cpu + "\n");

            String osVersion = Build.VERSION.RELEASE;
            logBuilder.append("osVersion = " + osVersion + "\n");


            com.netease.neliveplayer.proxy.device.DeviceInfoManager deviceInfo =
                    com.netease.neliveplayer.proxy.device.DeviceInfoManager.Holder.INSTANCE;

            String device_id = deviceInfo.getDeviceId();
            logBuilder.append("device_id = " + device_id + "\n");
            logJson.put("device_id", device_id);


            String network = deviceInfo.getNetworkType();
            logBuilder.append("network = " + network + "\n");
            logJson.put("network", network);

            String isp = deviceInfo.getIsp();
            logBuilder.append("isp = " + isp + "\n");

            if (isp != null && !"null".equals(isp)) {
                logJson.put("isp", isp);
            }

            String sdkTag = "v1.5.0-and";
            logBuilder.append("sdk_version = " + sdkTag + "\n");
            logJson.put("sdk_version", sdkTag);

            // The extra blank line separates the device block from the log entries written after
            // it.
            logBuilder.append("\r\n");
        } catch (Exception e) {

        }


        return logBuilder.toString();
    }

    /**
     * These static helpers let the anonymous Runnables in the constructor reach private members of
     * the given instance.
     */
    public static void deleteLog(LogUploader o, int id) {
        o.deleteRecord(id);
    }

    public static void uploadLog(LogUploader o, JSONObject json, String name, int id) {
        o.upload(json, name, id);
    }

    public static long getLogDirSize(LogUploader o) {
        // A null directory counts as empty, so the size check never triggers trimming.
        if (o.logDir == null) return 0;
        return FileUtil.getFileSize(new File(o.logDir));
    }

    /**
     * Removes the upload_log row with the given id. It does nothing if the database handle is
     * null.
     */
    private void deleteRecord(int t) {

        SQLiteDatabase db = getUploader().database;
        if (db != null) {
            String table = "upload_log";

            db.delete(table, "id = ?", new String[]{String.valueOf(t)});
        }
    }


    /**
     * Creates and opens the database on first use, with the context from MomentPresenter. Later
     * calls reuse the same instance.
     */
    public final com.netease.neliveplayer.proxy.upload.db.UploadLogDatabase getUploader() {
        if (uploader == null) {
            uploader = new com.netease.neliveplayer.proxy.upload.db.UploadLogDatabase();
            uploader.open(MomentPresenter.getContext());
        }
        return uploader;
    }


    /**
     * Every metadata key becomes a form field holding its value's toString, and the file is sent
     * under the field sdkLog. When MultipartUploader returns true, the log writer is flushed, the
     * file is deleted, and the row is removed unless id is -1. On failure nothing is deleted, so
     * the record is retried the next time a LogUploader is constructed.
     */
    public final void upload(JSONObject meta, String filePath, int id) {
        String url = uploadUrl;

        String upDataKey = "sdkLog";
        HashMap<String, String> form = new HashMap<String, String>();
        for (Iterator<String> iter = meta.keys(); iter.hasNext(); ) {
            String key = iter.next();
            String value = meta.opt(key).toString();
            form.put(key, value);
        }
        Map<String, String> files = android.support.v4.media.ParamMapHelper.singleParam(upDataKey, filePath);

        MultipartUploader upload = new MultipartUploader(url, form, files);

        boolean uploadForm = upload.hasFormFields();
        boolean uploadFile = upload.files.size() > 0;

        if (uploadForm || uploadFile) {
            boolean ret = upload.upload(uploadFile, uploadForm);

            if (ret) {
                com.netease.neliveplayer.util.log.LogUtil.flush();
                File logFile = new File(filePath);
                if (logFile.exists()) {
                    boolean deleteResult = logFile.delete();
                    com.netease.neliveplayer.util.log.LogUtil.log("NELogUtils", "delete log file: " + deleteResult + "  " + filePath);
                }

                if (id != -1) {
                    deleteRecord(id);
                }

            }

        }

    }

    /**
     * 删除最老的前1/5日志文件
     */
    public static void trimOldLogs(LogUploader o) {
        // Entries are keyed by last-modified time, so entries with equal timestamps collapse into
        // one map entry. With 12 entries, 12 / 5 = 2 of the oldest are removed; fewer than 5
        // entries removes none.
        File f = new File(o.logDir);
        File[] files = f.listFiles();
        TreeMap<Long, String> tree = new TreeMap<>();
        for (int i = 0; i < files.length; i++) {
            File inst = files[i];
            tree.put(inst.lastModified(), inst.getAbsolutePath());
        }

        int fileCount = tree.entrySet().size();
        int deleteCount = fileCount / 5;
        for (int i = 0; i < deleteCount; i++) {
            Map.Entry<Long, String> entry = tree.pollFirstEntry();
            File oldFile = new File(entry.getValue());
            oldFile.delete();
        }

    }

}
