/*
 * Gson model of the buy reply. When fields are missing, success reads false and the strings read
 * null.
 */
package shop.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of sm/shop/buy: whether the buy or gift went through, the title and tips shown for it, the
 * button's text and, when the button leads on (to recharge ...), its route.
 */
public class ActionResult {
    /**
     * false either when the server says so or when the field is absent.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("title")
    private String title;
    @SerializedName("tips")
    private String tips;
    @SerializedName("button_text")
    private String buttonText;
    /**
     * Null when the button only closes.
     */
    @SerializedName("route")
    private String route;

    public boolean isSuccess() {
        return success;
    }

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getRoute() {
        return route;
    }
}
