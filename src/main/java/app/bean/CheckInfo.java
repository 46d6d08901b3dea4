/*
 * Gson-mapped holder for a JSON reply whose "check" string is read through getCheck; the nested
 * CheckResult maps a result flag, a time value and a user id from the same kind of reply.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class CheckInfo {

    @SerializedName("check")
    private String check;

    public static class CheckResult {
        @SerializedName("result")
        private Boolean result;
        @SerializedName("time")
        private Long time;
        @SerializedName("user_id")
        private String userId;

        public Boolean getResult() {
            return result;
        }

        public Long getTime() {
            return time;
        }

        public String getUserId() {
            return userId;
        }
    }

    public String getCheck() {
        return check;
    }
}
