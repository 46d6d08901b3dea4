/*
 * Builds a multipart/form-data POST body by hand and sends it over HttpURLConnection. The
 * constructor copies the form fields and the file map, which maps a field name to a path. upload
 * writes every form field, then every file's bytes, then the closing delimiter, and reports
 * whether the server answered 200. Parts are framed by a fixed boundary literal that is repeated
 * in buildFormText, in upload and in the Content-Type header, so all three must change together.
 */
package com.netease.neliveplayer.proxy.upload;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A <code>POST</code> multipart request for HTTP file uploads without authentication.
 */
public final class MultipartUploader {

    /**
     * Both maps are copies made in the constructor, so later changes to the caller's maps do not
     * affect an upload.
     */
    private Map<String, String> formFields = new HashMap<String, String>();
    private String url;
    /**
     * This field is package-private so LogUploader can check its size.
     */
    Map<String, String> files = new HashMap<String, String>();

    public MultipartUploader(String url, Map<String, String> formFields, Map<String, String> files) {
        this.files.putAll(files);
        this.url = url;
        this.formFields.putAll(formFields);
    }


    /**
     * Each field becomes its own part: a delimiter line, a Content-Disposition line with the name,
     * a blank line, the value, then CRLF. Field order follows HashMap iteration and is
     * unspecified. With no fields this returns an empty string.
     */
    private String buildFormText() {
        final String prefix = "-----------------------------";
        String postfix = "7df2ad12508cc";


        StringBuilder formText = new StringBuilder();

        if (hasFormFields()) {
            for (String fieldName : formFields.keySet()) {
                StringBuffer format = new StringBuffer(prefix).append(postfix).append("\r\n");
                format.append("Content-Disposition: form-data; name=\"" + fieldName + "\"\r\n");
                format.append("\r\n").append(formFields.get(fieldName) + "\r\n");
                formText.append(format.toString());
            }
        }

        return formText.toString();
    }

    public final boolean hasFormFields() {
        return formFields.size() > 0;
    }


    /**
     * multipart selects whether file parts are written and form selects whether fields are. The
     * closing delimiter is always written, even when both are false. The result is true only for
     * HTTP 200 after the whole response is read. Any exception, including the 3-second connect or
     * 4-second read timeout, yields false.
     */
    public final boolean upload(boolean multipart, boolean form) {
        boolean result = false;

        final String prefix = "-----------------------------";
        String postfix = "7df2ad12508cc";
        HttpURLConnection conn = null;
        String endline = "\r\n";

        // The closing delimiter is the boundary followed by "--", which tells the server no more
        // parts follow.
        String end = prefix + postfix + "--\r\n";
        String responseText = "";
        InputStream reply;
        DataOutputStream output = null;
        BufferedReader responseReader = null;


        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(4000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("connection", "Keep-Alive");
            // the header boundary is the body delimiter without its two leading dashes
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=---------------------------7df2ad12508cc");


            output = new DataOutputStream(conn.getOutputStream());

//          output form fields first
            if (form) {
                output.write(buildFormText().getBytes());
            }
//          output file second
            if (multipart) {
                for (String fieldName : files.keySet()) {

                    StringBuffer fieldFragment = new StringBuffer("");
                    String filePath = files.get(fieldName);
                    // The file name is the text after the last slash. A path without a slash is
                    // used whole, because lastIndexOf returns -1 and the substring starts at 0.
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

                    fieldFragment.append(prefix).append(postfix).append(endline);
                    fieldFragment.append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + endline);
                    fieldFragment.append("Content-Type:application/octet-stream;charset=utf-8" + endline + endline);

                    output.write(fieldFragment.toString().getBytes());


                    FileInputStream input = new FileInputStream(new File(filePath));
                    int byteRead;
                    // The file is streamed in 10000-byte chunks, so it never has to fit in memory
                    // at once.
                    byte buffer[] = new byte[10000];

                    while ((byteRead = input.read(buffer)) != -1) {
                        output.write(buffer, 0, byteRead);

                    }

                    // This CRLF ends the file part before the next delimiter or the closing one.
                    output.write(endline.getBytes());

                    input.close();
                }

            }

            output.write(end.getBytes());

            output.flush();
            output.close();


//          get response
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reply = conn.getInputStream();
                responseReader = new BufferedReader(new InputStreamReader(reply));
                String lineText;
                while ((lineText = responseReader.readLine()) != null) {
                    responseText += lineText;
                }
                result = true;
            } else {
                conn.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Closing the reader and disconnecting happen in finally, so the connection is
            // released on both the success and the exception paths.
            try {
                if (responseReader != null) {
                    responseReader.close();
                }

                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return result;
    }


}
