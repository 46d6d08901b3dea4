package audio;

import android.media.MediaRecorder;

import com.jalnonix.utils.view_util.EDLog;

import java.io.File;
import java.util.UUID;

/*录音机*/
public final class VoiceRecorder {
    public String filePath;
    public MediaRecorder recorder;

    /**
     * 执行录制
     */
    public final void start() {
        try {

            // Any recorder from an earlier start is stopped and released before a new one is made.
            stop();
            recorder = new MediaRecorder();

            // 设置录音文件的保存路径
            recorder.setOutputFile(filePath);

            // 设置录制音频源为麦克风
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            // 设置录制文件格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

            // 设置录制音频编码方式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            // Any setup or start failure is caught and printed, and the recorder is released.
            recorder.prepare();
            recorder.start();

        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    public final void stop() {
        if (recorder == null)
            return;

        try {
            // 停止录制
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // 释放资源
            recorder.release();

            // Set to null so a second stop call returns early.
            recorder = null;
        }
    }

    /**
     * Stops recording before deleting, then clears filePath so later calls skip the delete.
     */
    public final void deleteFile() {
        stop();
        EDLog.i("TAG", "mCurrentFilePath == " + filePath);
        if (filePath != null) {
            File f = new File(filePath);
            f.delete();
            filePath = null;
        }
    }

    /**
     * Makes the directory if needed and gives each recorder a random .amr file name in it; the
     * file is written only once start runs.
     */
    public VoiceRecorder(String audioDir) {
        File audioPath = new File(audioDir);
        if (!audioPath.exists()) {
            audioPath.mkdirs();
        }
        File file = new File(audioDir, UUID.randomUUID().toString() + ".amr");
        filePath = file.getAbsolutePath();
    }
}
