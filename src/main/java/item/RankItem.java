/*
 * A Gson model for the leader of one home index ranking, with the user nested as its own small
 * model.
 */
package item;

import com.google.gson.annotations.SerializedName;

/**
 * The first of one ranking on the home index: the user, the ranking's title image and its tips.
 */
public class RankItem {
    /**
     * Null when the JSON has no user key, so getUser().getAvatar() needs a null check first.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("title_image")
    private String titleImage;
    @SerializedName("action_tips")
    private String actionTips;

    public User getUser() {
        return user;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public String getActionTips() {
        return actionTips;
    }

    /**
     * The JSON key nickname is read through getName.
     */
    public static class User {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nickname")
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
