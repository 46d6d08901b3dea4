/*
 * Rewrites a local HLS playlist into a temporary copy that can be played. The Base64 key is
 * decoded into a file in the cache directory, each EXT-X-KEY line is pointed at that file and
 * given the supplied IV, and relative segment lines become absolute by prefixing a base URL. The
 * key copy must succeed before any line is rewritten. Every IO failure is logged and ends in a
 * null result. Two standalone helpers also hex-encode bytes and pull a lowercase extension from a
 * path or URL.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class MediaPlayerHelper {


    private static final String TAG = "MediaPlayerHelper";
    private static final String KEY_FILE_NAME = "enc.key";
    private static final String KEY_FILE_PATH = "assets/" + KEY_FILE_NAME;
    private static final int IV_LENGTH = 16;

    /**
     * Each byte is masked with 255 so negative bytes become 0..255, and single-digit results get a
     * leading zero, e.g. {0x0A, -1} gives "0aff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * Decodes the Base64 key and writes the raw bytes to enc.key in the internal cache directory,
     * replacing any earlier copy; returns null if writing fails.
     */
    private static File copyKeyFileToCache(Context context, String keyBase64) {
        FileOutputStream fos = null;
        try {
            File keyFile = new File(context.getCacheDir(), KEY_FILE_NAME);
            fos = new FileOutputStream(keyFile);
            fos.write(Base64.decode(keyBase64, Base64.DEFAULT));
            return keyFile;
        } catch (IOException e) {
            Log.e(TAG, "Error copying key file to cache: " + e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the stream on both the success and the error path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Characters 47, 92 and 46 are '/', '\\' and '.'; a null or empty input, or one ending in any
     * of them, yields "".
     */
    public static String getExtension(String url) {
        if (url != null) {
            int lastChar;
            if (url.length() == 0 || (lastChar = url.charAt(url.length() - 1)) == 47 || lastChar == 92 || lastChar == 46) {
                return "";
            }
            int dotIndex = url.lastIndexOf(46);
            // The dot must follow the last separator, so "a.b/c" gives "" while "v/Clip.MP4" gives
            // "mp4".
            if (dotIndex > Math.max(url.lastIndexOf(47), url.lastIndexOf(92))) {
                return url.substring(dotIndex + 1).toLowerCase();
            }
        }
        return "";
    }


    /**
     * fileName is the local playlist path, url is prepended verbatim to relative segment lines,
     * keyString is the Base64 key and ivString is hex digits without "0x"; returns the rewritten
     * temporary file in the external cache directory.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static File playRemoteEncryptedM3U8(Context context, String fileName, String url, String keyString, String ivString) {
        // 读取本地 m3u8 文件
        File m3u8File = new File(fileName);
        // Returns before any temporary or key file is created when the source playlist is missing.
        if (!m3u8File.exists()) {
            Log.e(TAG, "本地 m3u8 文件不存在: " + fileName);
            return null;
        }

        try {
            // 创建临时 m3u8 文件
            File tempM3u8File = File.createTempFile("temp_m3u8", ".m3u8", context.getExternalCacheDir());
            // 复制密钥文件到缓存目录
            File copiedKeyFile = copyKeyFileToCache(context, keyString);
            // Without a key file the rewritten EXT-X-KEY lines would point nowhere, so processing
            // stops here.
            if (copiedKeyFile == null || !copiedKeyFile.exists()) {
                Log.e(TAG, "Failed to copy key file to cache.");
                return null;
            }

            // Try-with-resources closes both streams before the file is returned; the reader uses
            // the platform default charset while the output is always UTF-8.
            try (BufferedReader reader = new BufferedReader(new FileReader(m3u8File));
                 OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(tempM3u8File), StandardCharsets.UTF_8)) {

                String line;
                while ((line = reader.readLine()) != null) {
                    // Key lines get both the local key URI and the caller's IV, in that order.
                    if (line.trim().startsWith("#EXT-X-KEY:")) {
                        // 修改密钥文件路径为缓存文件路径
                        line = modifyKeyFileUri(line, copiedKeyFile);
                        // 修改 IV 属性值为传入的 IV 值
                        line = modifyIvAttribute(line, ivString);
                        writer.write(line + "\n");

                    } else if (line.trim().startsWith("#") || line.trim().isEmpty() || line.trim().startsWith("http")) {
                        // Tags and comments, blank lines and lines already starting with "http"
                        // are copied unchanged; everything else is treated as a relative segment
                        // path.
                        writer.write(line + "\n");
                    } else {
                        // 处理 .ts 文件相对链接路径
                        line = url + line.trim();
                        // 写入修改后的内容到临时 m3u8 文件
                        writer.write(line + "\n");
                    }
                }

                Uri.fromFile(tempM3u8File);

                // 返回临时 m3u8 文件路径
                return tempM3u8File;
            }

        } catch (IOException e) {
            Log.e(TAG, "Error processing m3u8 file: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    private static String modifyKeyFileUri(String line, File keyFile) {
        // 修改 URI 属性值为临时密钥文件的绝对路径，并添加 file 前缀
        line = line.replaceAll("URI=\"([^\"]+)\"", "URI=\"file://" + keyFile.getAbsolutePath() + "\"");
        return line;
    }

    /**
     * Only an existing hex IV is replaced, e.g. IV=0x01 with ivString "ab" becomes IV=0xab; a key
     * line with no IV stays without one.
     */
    private static String modifyIvAttribute(String line, String ivString) {
        // 使用正则表达式匹配 IV 属性
        String regex = "IV=0x[0-9a-fA-F]+";
        if (line.contains("IV=")) {
            // 使用传入的 IV 值替换匹配到的 IV 值
            line = line.replaceAll(regex, "IV=0x" + ivString);
        }
        return line;
    }

}
