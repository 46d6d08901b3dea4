/*
 * A File that reads its whole text once at construction and keeps it in content, so later use sees
 * that snapshot; readFile does the reading and a Parcel carries path and text.
 */
package com.netease.neliveplayer.proxy.dc.core.app.support.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcFile extends File implements Parcelable {
    
    public final String content;

    public ProcFile(String path) throws IOException {
        super(path);
        this.content = readFile(path);
    }

    public static String readFile(String path) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();
            reader = new BufferedReader(new FileReader(path));

            String string = reader.readLine();
            // newline starts empty so the separator goes only between lines: "a\nb\n" yields
            // "a\nb" and an empty file yields "".
            String newline = "";
            while (string != null) {
                sb.append(newline);
                sb.append(string);
                newline = "\n";
                string = reader.readLine();
            }
            return sb.toString();
        } finally {
            // Read errors still propagate; only an exception from close is swallowed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the character count of the stored text, not the size on disk that File would report.
     */
    @Override
    public long length() {
        return content.length();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Path then content; the Parcel constructor reads them back in this order.
        dest.writeString(getAbsolutePath());
        dest.writeString(content);
    }

    public ProcFile(Parcel in) {
        super(in.readString());
        this.content = in.readString();
    }

    public static final Parcelable.Creator<ProcFile> CREATOR = new Parcelable.Creator<ProcFile>() {
        @Override
        public ProcFile createFromParcel(Parcel source) {
            return new ProcFile(source);
        }

        @Override
        public ProcFile[] newArray(int size) {
            return new ProcFile[size];
        }
    };
}
