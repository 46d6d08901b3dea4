/*
 * Holds the four server fields read-only, plus two local fields that the code changes through
 * setters.
 */
package w5;

import com.google.gson.annotations.SerializedName;

/**
 * One H5 bundle (a zip of local web pages) as the server lists it in sm/system/h5Version, with
 * the local download state the updater keeps for it.
 */
public class H5ResourceItem {
    /**
     * Keys from the server's JSON; file_name maps to fileName.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("url")
    private String url;
    @SerializedName("md5")
    private String md5;
    @SerializedName("file_name")
    private String fileName;
    /**
     * These have no SerializedName key; an item starts not downloaded, with retryCount 0, until
     * they are set.
     */
    private boolean downloaded;
    private int retryCount;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
