/*
 * Gson model of a chapter. Any field missing from the JSON stays null, so content and its images
 * list can be null.
 */
package response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A chapter's pages (sm/cartoon/getContent).
 */
public class ChapterResponse {
    @SerializedName("content")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        @SerializedName("title")
        private String title;
        @SerializedName("images")
        private List<String> imageUrls;

        public String getTitle() {
            return title;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }
    }
}
