/*
 * Checks whether an FLV file or HTTP FLV URL carries encryption metadata that matches a given key,
 * and separately fetches and unwraps a playback key from a remote key service. The static path
 * runs checkSource, then checkHttpSource or checkLocalFile, which buffer about the first 200 bytes
 * and pass them to verifyFlvKey; that method walks the FLV header and first script tag and
 * compares the key's SHA-1 hex with a private-data property. The instance path needs
 * transferToken, keySeed and shiftOffset set before requestDecryptKey runs. That method posts the
 * token, AES-decrypts the returned transfer key and rotates its bytes, leaving responseCode,
 * keyTimedOut and the key on the instance.
 */
package com.netease.neliveplayer.proxy.decryption;

import android.net.Uri;
import android.util.Base64;

import com.igexin.b.a.b.a.a.r_2;
import com.netease.neliveplayer.proxy.crypto.ByteArrayUtils;
import com.netease.neliveplayer.proxy.crypto.KeyUtils;
import com.netease.neliveplayer.util.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlvDecryption {

    //key校验的长度
    private static int MEDIA_CHECK_METADATA_MAX_LENGTH = 200;

    //校验的tag类型
    private static int MEDIA_CHECK_META_DATA = 18;

    //scriptdata key长度
    private static int ENCRYPTION_META_CHECK_KEY_LENGTH = 10;

    //私有数据的个数
    private static int ENCRYPTION_META_CHECK_VERSION = 2;

    /**
     * Token text sent as the JSON body of the key request; getParam also searches it for
     * name=value pairs.
     */
    public String transferToken;

    /**
     * Decimal text parsed with Long.parseLong during key unwrapping; text that does not parse
     * makes requestDecryptKey return null through its generic catch.
     */
    public String shiftOffset;

    /**
     * Turned into bytes with the platform default charset and passed to KeyUtils.deriveKey to form
     * the AES key.
     */
    public String keySeed;

    public String accountId;

    public String token;

    public String appKey;
    public String sourceUrl;
    /**
     * Base64 text taken from the last response with code 200; it is the ciphertext that the
     * derived AES key decrypts.
     */
    private String transferKey;
    /**
     * Result of the last requestDecryptKey call: the rotated key bytes on success, otherwise null.
     */
    private byte[] decryptionKey;

    //检查返回码
    public static final int CHECK_RESULT_SUC = 1, //check metadata 成功
            CHECK_RESULT_ERR_NO_KEY = 3, //key错误（非空）
            CHECK_RESULT_OPEN_FILE_ERR = 4, //读取文件错误（无法打开文件）
            CHECK_RESULT_ERR_NO_META = 7, //无metadata
            CHECK_RESULT_ERR_READ_FILE = 6, //读取文件异常
            CHECK_RESULT_META_PB = 8, //metadata中版本号不支持
            CHECK_RESULT_ERR_BAD_HEADER = 2; //协议不支持

    /**
     * The "code" field of the last key-service reply, read with optInt, so a reply without it
     * leaves 0.
     */
    public int responseCode;

    /**
     * Set to true on any IOException during the key request, not only a timeout, and never cleared
     * by this class.
     */
    public boolean keyTimedOut;

    public static int checkSource(String mrl, byte[] key) {
        int ret;
        LogUtil.info("NEMediaDecryption", "initEncryption mrl: " + mrl);
        // A live-stream URL is refused before the key is even looked at, so a live URL with a null
        // key still reports CHECK_RESULT_OPEN_FILE_ERR through this branch.
        if (mrl != null && mrl.contains(".live.126.net")) {
            LogUtil.error("NEMediaDecryption", "直播视频不支持解密接口，请勿调用!");
            return CHECK_RESULT_OPEN_FILE_ERR;
        }
        if (key == null) {
            LogUtil.error("NEMediaDecryption", "key is null!");
            return CHECK_RESULT_OPEN_FILE_ERR;
        }
        if (null != mrl && !mrl.isEmpty()) {
            Uri uri = Uri.parse(mrl);
            if (uri.getScheme() != null) {
                if (uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https")) {
                    ret = checkHttpSource(mrl, key);
                } else {
                    LogUtil.error("NEMediaDecryption", "the protocal " + uri.getScheme() + " unsupport");
                    ret = CHECK_RESULT_ERR_BAD_HEADER;
                }
            } else {
                if (r_2.c(mrl)) {
                    ret = checkLocalFile(mrl, key);
                } else {
                    ret = CHECK_RESULT_OPEN_FILE_ERR;
                }
            }
        } else {
            LogUtil.error("NEMediaDecryption", "the input url is null!");
            ret = CHECK_RESULT_OPEN_FILE_ERR;
        }

        return ret;
    }

    /**
     * Reads the start of the file into memory and verifies it. The finally block can return its
     * own code and override ret: it returns OPEN_FILE_ERR when the stream was never opened and
     * ERR_READ_FILE when closing fails.
     */
    private static int checkLocalFile(String localfileName, byte[] key) {
        File file = new File(localfileName);
        InputStream in = null;
        ByteArrayOutputStream baos = null;
        int ret;
        try {
            in = new FileInputStream(file);
            baos = new ByteArrayOutputStream();
            byte[] tmp;
            int sum = 0;
            tmp = new byte[MEDIA_CHECK_METADATA_MAX_LENGTH];
            // Each read fills up to 200 bytes, so the loop stops at end of file or once sum
            // reaches 200; reads of 120 and then 200 give 320 buffered bytes, at most 399.
            while (sum < MEDIA_CHECK_METADATA_MAX_LENGTH) {
                int result;
                result = in.read(tmp);
                LogUtil.info("NEMediaDecryption", "initLocalFLVFile in.read result: " + result + ",sum:" + sum);
                // A read of 0 or -1 ends the loop, so a short file simply yields fewer bytes and
                // verifyFlvKey reports CHECK_RESULT_ERR_NO_META when 150 or fewer arrived.
                if (result > 0) {
                    baos.write(tmp, 0, result);
                } else {
                    break;
                }
                sum += result;
                if (sum > MEDIA_CHECK_METADATA_MAX_LENGTH) {
                    break;
                }
            }
            byte[] meta = baos.toByteArray();
            ret = verifyFlvKey(meta, key);
        } catch (FileNotFoundException e1) {
            ret = CHECK_RESULT_OPEN_FILE_ERR;
        } catch (IOException e1) {
            e1.printStackTrace();
            ret = CHECK_RESULT_OPEN_FILE_ERR;
        } finally {
            // baos is null only when the FileInputStream constructor threw, so that case also ends
            // as CHECK_RESULT_OPEN_FILE_ERR.
            if (null != baos) {
                try {
                    baos.close();
                    if (null != in) {
                        in.close();
                    } else {
                        return CHECK_RESULT_OPEN_FILE_ERR;
                    }
                } catch (IOException e) {
                    return CHECK_RESULT_ERR_READ_FILE;
                }
            } else {
                LogUtil.error("NEMediaDecryption", "the url cannot connected");
                return CHECK_RESULT_OPEN_FILE_ERR;
            }
        }

        return ret;
    }

    /**
     * Does the same capture as checkLocalFile over an HTTP GET with 10-second connect and read
     * timeouts. Only a 200 status leads to verification.
     */
    private static int checkHttpSource(String source, byte[] key) {
        LogUtil.info("NEMediaDecryption", "initHTTPFLVFile mrl: " + source);
        int ret;
        InputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // For any other status no buffer is created, so the finally block returns
            // CHECK_RESULT_OPEN_FILE_ERR in place of the value set in the else branch.
            if (connection.getResponseCode() == 200) {
                in = connection.getInputStream();
                baos = new ByteArrayOutputStream();
                byte[] tmp;
                int sum = 0;
                tmp = new byte[MEDIA_CHECK_METADATA_MAX_LENGTH];
                // Same stopping rule as the local read: end of stream, or at least 200 bytes
                // gathered, which can be up to 399 bytes.
                while (sum < MEDIA_CHECK_METADATA_MAX_LENGTH) {
                    int result;
                    result = in.read(tmp);
                    LogUtil.info("NEMediaDecryption", "initHTTPFLVFile in.read result: " + result + ",sum:" + sum);
                    if (result > 0) {
                        baos.write(tmp, 0, result);
                    } else {
                        break;
                    }
                    sum += result;
                    if (sum > MEDIA_CHECK_METADATA_MAX_LENGTH) {
                        break;
                    }
                }
                ret = verifyFlvKey(baos.toByteArray(), key);
            } else {
                ret = CHECK_RESULT_OPEN_FILE_ERR;
            }
        } catch (MalformedURLException e1) {
            ret = CHECK_RESULT_OPEN_FILE_ERR;
        } catch (IOException e1) {
            // This code survives only if baos already exists; an IOException raised before the
            // buffer is created, such as a failed connect, is turned into
            // CHECK_RESULT_OPEN_FILE_ERR by the finally block.
            ret = CHECK_RESULT_ERR_READ_FILE;
        } finally {
            if (null != baos) {
                try {
                    baos.close();
                    if (null != in) {
                        in.close();
                    } else {
                        LogUtil.error("NEMediaDecryption", "the url cannot connected");
                        return CHECK_RESULT_OPEN_FILE_ERR;
                    }
                } catch (IOException e) {
                    return CHECK_RESULT_ERR_READ_FILE;
                }
            } else {
                LogUtil.error("NEMediaDecryption", "the url cannot connected");
                return CHECK_RESULT_OPEN_FILE_ERR;
            }
        }

        return ret;
    }

    /**
     * Returns the lowercase, zero-padded hex SHA-1 of the bytes, or null for null input. Any
     * digest failure is rethrown unchecked.
     */
    private static String sha1Hex(byte[] bytes) {
        if (bytes == null) return null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(bytes);
            byte[] digest = md.digest();
            String outstr = "";
            // Adding 256 forces three hex digits and substring(1) drops the leading 1; for example
            // 0x0a gives 266, then "10a", then "0a", so every byte becomes exactly two characters.
            for (int i = 0; i < digest.length; i++)
                outstr = outstr + Integer.toString((digest[i] & 0xff) + 256, 16).substring(1);
            return outstr;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses the buffer by fixed FLV and AMF0 offsets. The 9-byte header and the 4-byte
     * previous-tag size put the first tag at index 13, its 3-byte data size at 14 to 16 and its
     * payload at 24. The payload must be the string "onMetaData" followed by an ECMA array, whose
     * count sits at 38 to 41 and whose first property starts at 42. Any index past the buffer end
     * is caught and reported as CHECK_RESULT_ERR_NO_META.
     */
    private static int verifyFlvKey(byte[] meta, byte[] key) {
        //判断是否存在Metadata，如果存在就校验key
        if (meta.length <= 150) { //文件只含有Header信息，不包含metadata,丢出
            return CHECK_RESULT_ERR_NO_META;
        }
        //first step: check meta data
        try {
            if ((meta[0] == 'F') && (meta[1] == 'L') && (meta[2] == 'V')) {//check"FLV" (meta[0 - 2])
                if ((meta[4] & 0x02) != 0x02) //check header flag 0x02 (meta[4])
                {
                    return 0;
                }
                // The low five bits of the tag byte give the tag type, and only 18 (script data)
                // is accepted.
                if ((meta[13] & 0x1F) == MEDIA_CHECK_META_DATA) {//判断MetaData Tag(IS SCRIPTDATAOBJECT)//(meta[13])
                    int metaDatasize = ((meta[14] & 0xFF) << 16) | ((meta[15] & 0xFF) << 8) | (meta[16] & 0xFF); //第一个tag的数据大小（meta[14 -16]）
                    // A first tag whose payload is under 100 bytes cannot hold the expected
                    // properties and is treated as having no metadata.
                    if (metaDatasize < 100) {
                        return CHECK_RESULT_ERR_NO_META;
                    }
                    if ((meta[24] == 0x02)) //check key is string  //(meta[24])
                    {
                        LogUtil.info("NEMediaDecryption", "check keyType == 2");
                        //check key length && value
                        int keyLength = ((meta[25] & 0xFF) << 8) | (meta[26] & 0xFF);//(meta[25 - 26])
                        // Byte 37 must be 0x08, the AMF0 ECMA array marker, so the name must be
                        // followed by an array and not some other value type.
                        if ((keyLength == ENCRYPTION_META_CHECK_KEY_LENGTH) && //check length
                                (meta[27] == 'o') && //(meta[27])
                                (meta[28] == 'n') && //(meta[28])
                                (meta[29] == 'M') && //(meta[29])
                                (meta[30] == 'e') && //(meta[30])
                                (meta[31] == 't') && //(meta[31])
                                (meta[32] == 'a') &&
                                (meta[33] == 'D') && //(meta[33])
                                (meta[34] == 'a') && //(meta[34])
                                (meta[35] == 't') && //(meta[35])
                                (meta[36] == 'a') && //(meta[36])
                                (meta[37] == 0x08)) //check object    //(meta[37])
                        {
                            int propertyNum = ((meta[38] & 0xFF) << 24) | ((meta[39] & 0xFF) << 16) | ((meta[40] & 0xFF) << 8) | (meta[41] & 0xFF); //metadata 中对象的属性个数(meta[38 - 41])
                            // At least two properties are needed, because the loop below always
                            // reads exactly two.
                            if (propertyNum < ENCRYPTION_META_CHECK_VERSION) {
                                return CHECK_RESULT_ERR_NO_META;
                            }
                            String version = null;
                            String metaDataPayload = null;
                            // start counts bytes consumed after index 42, so meta[start + 42]
                            // always points at the next field to read.
                            int start = 0;

                            for (int index = 0; index < ENCRYPTION_META_CHECK_VERSION; index++) { //check 属性，只检查前两个就可以了
                                String propertyName;
                                int offset;
                                LogUtil.info("NEMediaDecryption", "check idx " + index);
                                // Each property name carries a big-endian 16-bit length; only
                                // ntsversion and ntsprivatedata are parsed further, and any other
                                // name leaves start just after the name.
                                offset = ((meta[start + 42] & 0xFF) << 8) | (meta[start + 43] & 0xFF); //属性名长度
                                byte[] name = new byte[offset];
                                start += 2;//跳过两个用作记录length的字节
                                System.arraycopy(meta, start + 42, name, 0, offset);//复制名数据
                                start += offset;//向后移动到property值的类型字节
                                propertyName = new String(name, "UTF-8");
                                // Worked example with ntsversion first: its 10-byte name moves
                                // start to 12, the type byte sits at 54, the length at 55 and 56,
                                // and start becomes 15; a value of "0" then lies at 57 and ends at
                                // 58.
                                if (propertyName.equals("ntsversion")) {
                                    LogUtil.info("NEMediaDecryption", "check ntsversion start");
                                    if (meta[start + 42] != 0x02) {// 02标识字符串类型
                                        return CHECK_RESULT_ERR_NO_META;
                                    }
                                    offset = ((meta[start + 43] & 0xFF) << 8) | (meta[start + 44] & (0xFF));
                                    start += 3;//跳过类型字节和两个长度字节
                                    byte[] versionValue = new byte[offset];
                                    // The version value must end within the first 100 bytes of the
                                    // buffer, otherwise the stream is treated as having no usable
                                    // metadata.
                                    if (start + 42 + offset > 100) { //若果metadata超过100个byte
                                        return CHECK_RESULT_ERR_NO_META;
                                    }
                                    System.arraycopy(meta, start + 42, versionValue, 0, offset);//复制值数据
                                    version = new String(versionValue, "UTF-8");
                                    LogUtil.info("NEMediaDecryption", "check ntsversion end");
                                    start += offset;
                                } else if (propertyName.equals("ntsprivatedata")) {
                                    LogUtil.info("NEMediaDecryption", "check ntsprivatedata start");
                                    // No 100-byte limit applies to the private data, so its end is
                                    // bounded only by the captured buffer and the bounds catch.
                                    if (meta[start + 42] != 2) {// 02标识字符串类型
                                        LogUtil.info("NEMediaDecryption", "check meta[start + offset] != 2 ENCRYPTION_META_CHECK_ERROR");
                                        return CHECK_RESULT_ERR_NO_META;
                                    }
                                    offset = ((meta[start + 43] & 0xFF) << 8) | (meta[start + 44] & (0xFF));
                                    byte[] privateDataValue = new byte[offset];
                                    start += 3;//跳过类型字节和两个长度字节
                                    System.arraycopy(meta, start + 42, privateDataValue, 0, offset);//复制值数据
                                    start += offset;
                                    try {
                                        metaDataPayload = new String(privateDataValue, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        LogUtil.info("NEMediaDecryption", "check " + e.toString());
                                    }
                                    LogUtil.info("NEMediaDecryption", "check ntsprivatedata end");
                                }
                            }

                            int numberVersion;

                            // A missing ntsversion counts as version 0, while a present but
                            // non-numeric value such as "v1" gives CHECK_RESULT_META_PB.
                            if (null != version) {
                                try {
                                    numberVersion = Integer.parseInt(version);
                                } catch (NumberFormatException e) {
                                    return CHECK_RESULT_META_PB;
                                }
                                LogUtil.info("NEMediaDecryption", "check version = " + numberVersion);
                            } else {
                                numberVersion = 0;
                            }

                            if (numberVersion == 0) {
                                LogUtil.info("NEMediaDecryption", " check getSHA1Key(flvKey).equals(privateData)");
                                // With version 0 the key passes only if its lowercase SHA-1 hex
                                // equals the private-data string exactly; if no ntsprivatedata was
                                // found, equals(null) is false and the result is
                                // CHECK_RESULT_ERR_NO_KEY.
                                return sha1Hex(key).equals(metaDataPayload) ? CHECK_RESULT_SUC : CHECK_RESULT_ERR_NO_KEY;
                            } else {
                                //版本过高，暂时不支持,或者版本号不对，不是正确的加密流
                                return CHECK_RESULT_META_PB;
                            }
                        }
                    }
                    //不是scriptdata key
                    return CHECK_RESULT_ERR_NO_META;
                }
                //判断不是MetaData
                return CHECK_RESULT_ERR_NO_META;
            } else {
                //不是以FLV开头
                LogUtil.error("NEMediaDecryption", "只有点播flv文件才能调用该接口");
                return CHECK_RESULT_OPEN_FILE_ERR;
            }
        } catch (IOException e) {
            return CHECK_RESULT_ERR_READ_FILE;
        } catch (ArrayIndexOutOfBoundsException e) {
            return CHECK_RESULT_ERR_NO_META;
        }
    }

    /**
     * Returns the text after the first occurrence of param in transferToken, up to the next '&' or
     * the end of the string, or null when param is absent. The match is a plain substring search,
     * not limited to a name boundary. Example: with token "a=1&b=2", "b=" gives "2" and "a=" gives
     * "1".
     */
    public final String getParam(String param) {
        int startIndex = transferToken.indexOf(param);
        if (startIndex != -1) {
            String key = transferToken.substring(startIndex);
            char ch = key.charAt(0);
            if (key.indexOf('&') == -1) {
                return key.substring(param.length());
            } else {

                int i = 0;
                // Scans until i sits just past the first '&'; for "a=1&b=2" with "a=" this stops
                // at i = 4, so the result is substring(2, 3), which is "1".
                while (ch != '&') {
                    ch = key.charAt(i);
                    i = i + 1;
                }
                return key.substring(param.length(), i - 1);
            }
        }
        return null;
    }

    /**
     * Posts transferToken as JSON, with the argument credentials (not the same-named fields) as
     * headers, and reads the whole reply. Each known non-200 code logs its reason and returns
     * null. Code 200 triggers unwrapping of the "ret" object's transferKey with keySeed and
     * shiftOffset. The result is stored in decryptionKey and returned; every failure yields null.
     */
    public final byte[] requestDecryptKey(String accountId, String token, String appKey) {
        try {
            HttpURLConnection url = (HttpURLConnection) new URL("https://vcloud.163.com//app/vod/encrypt/getKey").openConnection();
            // Only a 2-second connect timeout is set; the read has no explicit timeout here.
            url.setConnectTimeout(2000);
            url.setDoOutput(true);
            url.setDoInput(true);
            url.setRequestMethod("POST");
            url.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            url.setRequestProperty("accid", accountId);
            url.setRequestProperty("Token", token);
            url.setRequestProperty("AppKey", appKey);
            JSONObject json = new JSONObject();
            try {
                json.put("transferToken", transferToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // JSONObject escapes '/' as "\/"; this undoes it so the token is sent byte-for-byte as
            // given.
            String writeinfo = json.toString().replace("\\/" , "/");
            url.getOutputStream().write(writeinfo.getBytes());
            InputStream in = url.getInputStream();
            // The "\A" delimiter makes next() return the whole stream as one token, and an empty
            // body becomes "", which then fails JSON parsing and falls into the generic catch.
            Scanner scanner = new Scanner(in).useDelimiter("\\A");
            String output = scanner.hasNext() ? scanner.next() : "";
            if (output != null) {
                JSONObject data = new JSONObject(output);
                this.responseCode = data.optInt("code");
                LogUtil.info("NEMediaDecryption", "code = " + this.responseCode);
                if (this.responseCode != 200) {
                    String msg = data.optString("msg");
                    LogUtil.info("NEMediaDecryption", "msg: " + msg);
                }

                if (this.responseCode == 400) {
                    LogUtil.error("NEMediaDecryption",  "请求报文格式错误，报文构造不正确或者没有完整发送");
                    this.decryptionKey = null;
                    return this.decryptionKey;
                } else if (this.responseCode == 700) {
                    LogUtil.error("NEMediaDecryption",  "服务器内部出现错误，请稍后重试或者将完整错误信息发送给客服人员帮忙解决");
                    this.decryptionKey = null;
                    return this.decryptionKey;
                } else if (this.responseCode == 710) {
                    LogUtil.error("NEMediaDecryption", "权限认证失败，请参考文档中的接口鉴权部分");
                    this.decryptionKey = null;
                    return this.decryptionKey;
                } else if (this.responseCode == 711) {
                    LogUtil.error("NEMediaDecryption", "请求参数非法");
                    this.decryptionKey = null;
                    return this.decryptionKey;
                } else if (this.responseCode == 720) {
                    LogUtil.error("NEMediaDecryption", "访问失败，余额不足");
                    this.decryptionKey = null;
                    return this.decryptionKey;
                } else if (this.responseCode == 721) {
                    LogUtil.error("NEMediaDecryption", "服务未开通，请前往开通页面申请服务开通");
                    this.decryptionKey = null;
                    return this.decryptionKey;
                } else if (this.responseCode == 722) {
                    LogUtil.error("NEMediaDecryption", "服务开通审核中，请联系客服人员开通服务");
                    this.decryptionKey = null;
                    return this.decryptionKey;
                } else if (this.responseCode == 723) {
                    LogUtil.error("NEMediaDecryption", "请求的次数超过了配额限制");
                    this.decryptionKey = null;
                    return this.decryptionKey;
                } else if (this.responseCode == 724) {
                    LogUtil.error("NEMediaDecryption", "transferToken无效");
                    this.decryptionKey = null;
                    return this.decryptionKey;
                } else if (this.responseCode == 727) {
                    LogUtil.error("NEMediaDecryption", "accid参数或token参数错误");
                    this.decryptionKey = null;
                    return this.decryptionKey;
                } else if (this.responseCode == 200) {
                    String innerdata = data.optString("ret");
                    if (innerdata == null) {
                        return this.decryptionKey;
                    }

                    // The "ret" field holds a nested JSON object in string form, so it is parsed a
                    // second time to reach transferKey.
                    JSONObject keyOb = new JSONObject(innerdata);
                    this.transferKey = keyOb.optString("transferKey");
                    new DecryptionHelper();
                    new ByteArrayUtils();
                    byte[] sourceKey = this.keySeed.getBytes();
                    long offset = Long.parseLong(this.shiftOffset);
                    // Chain order matters: Base64-decode transferKey, AES/ECB-decrypt it with the
                    // key derived from keySeed, apply that AES key with ByteArrayUtils.applyKey,
                    // then rotate.
                    byte[] encryptedKey = Base64.decode(this.transferKey, Base64.DEFAULT);
                    byte[] aesKey = KeyUtils.deriveKey(sourceKey);
                    String transformation = "AES/ECB/PKCS5Padding".toUpperCase();
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
                    if (!transformation.contains("ECB")) {
                        throw new Exception("AES/ECB/PKCS5Padding requires iv");
                    }
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    byte[] shiftedSourceKey = cipher.doFinal(encryptedKey);
                    ByteArrayUtils.applyKey(shiftedSourceKey, aesKey);
                    LogUtil.info("NEEncrypt", "shift-srcLen = " + shiftedSourceKey.length);
                    //循环右移 offset 位（三次翻转）
                    if (shiftedSourceKey.length != 0 && offset > 0L) {
                        // Example: a 16-byte key with offset 20 gives shift 4 and split 12;
                        // reversing 0 to 11, then 12 to 15, then the whole array moves the last
                        // four bytes to the front. An offset that is a multiple of the length
                        // gives shift 0 and split 16, and the three reversals leave the order
                        // unchanged.
                        int shift = (int) (offset % shiftedSourceKey.length);
                        int split = shiftedSourceKey.length - shift;
                        if (split != 0) {
                            ByteArrayUtils.reverse(shiftedSourceKey, 0, split - 1);
                            ByteArrayUtils.reverse(shiftedSourceKey, split, shiftedSourceKey.length - 1);
                            ByteArrayUtils.reverse(shiftedSourceKey, 0, shiftedSourceKey.length - 1);
                        }
                    }

                    // Only this path leaves a non-null key; every unknown code other than 200
                    // falls to the else branch and clears it.
                    this.decryptionKey = shiftedSourceKey;
                } else {
                    this.decryptionKey = null;
                }

                in.close();
                url.disconnect();
            } else {
                LogUtil.error("NEMediaDecryption", "get key response is null");
                this.decryptionKey = null;
            }
        } catch (IOException e) {
            LogUtil.error("NEMediaDecryption",  "get key timeout");
            // Any I/O failure, including a 4xx or 5xx HTTP status raised by getInputStream, is
            // recorded as a timeout here.
            this.keyTimedOut = true;
            this.decryptionKey = null;
        } catch (Exception e) {
            // Catches JSON errors, a shiftOffset that does not parse, and cipher failures, all of
            // which leave the key null.
            this.decryptionKey = null;
        }

        return this.decryptionKey;
    }
}
