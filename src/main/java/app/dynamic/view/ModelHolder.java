/*
 * Declares the release screen as its presenter sees it. The abstract methods render the draft and
 * open pickers; the default methods are second names that forward to them unchanged, so
 * implementations only write the abstract set.
 */
package app.dynamic.view;

import com.obmetra.paradise.bean.user.relation.RelationListBean;

import java.util.ArrayList;

/**
 * The release screen as its presenter sees it: it shows the draft model M (its media, channel,
 * price, flags) and opens the pickers the presenter asks for.
 */
public interface ModelHolder<M> {

    /** Puts the content view of the draft's kind in place; false when the kind shows none. */
    boolean bindDynamicType(M model);

    /** Shows the draft's media in the content view. */
    void bindContent(M model);

    /** Shows the draft's channel, price, private, anonymous, location and frame settings. */
    void renderModel(M model);

    void openWebUrlEditor(M model);

    /** Opens the choice of users to mention. */
    void onAtMentionsLoaded(M model);

    void appendAtMentions(ArrayList<RelationListBean.UserListBean> list);

    void showToast(String message);

    void hideMediaContent();

    void removeItem(int selectedIndex);

    void removeAudio(M model);

    /** Shows or hides the loading state while the post is recorded, uploaded or sent. */
    void onRecordingToggled(boolean loading);

    void showRecordPanel(M model);

    void pickChannel(M model);

    void pickMedia(M model);

    void onMediaClick(int position, M model);

    /** Opens the video picker. */
    void pickFile(M model);

    void onPriceConditionResult(M model, ArrayList<Object> prices);

    /** The post was released. */
    void onPublished();

    default void bindPropertyFields(M model) {
        renderModel(model);
    }

    default boolean showMediaList(M model) {
        // Returns bindDynamicType's result as is, so false still means the draft's kind has no
        // content view.
        return bindDynamicType(model);
    }

    default void showPriceDialog(M model, ArrayList<?> prices) {
        // ArrayList<?> cannot be passed as ArrayList<Object>, so the prices are copied into a new
        // list; changes the implementation makes to that copy do not reach the caller's list.
        onPriceConditionResult(model, new ArrayList<Object>(prices));
    }

    default void setLoading(boolean loading) {
        // Same flag forwarded, so true shows the loading state and false hides it.
        onRecordingToggled(loading);
    }

    default void removeMediaItem(int index) {
        removeItem(index);
    }

    default void clearMediaContent() {
        hideMediaContent();
    }

    default void previewMedia(int position, M model) {
        onMediaClick(position, model);
    }

    default void chooseChannel(M model) {
        pickChannel(model);
    }

    default void updateCounts(M model) {
        // Forwards to onAtMentionsLoaded, which opens the mention choice rather than recounting
        // anything itself.
        onAtMentionsLoaded(model);
    }

    default void showRecordView(M model) {
        showRecordPanel(model);
    }

    default void removeAudioContent(M model) {
        removeAudio(model);
    }

    default void openSettings(M model) {
        pickFile(model);
    }

    default void insertMentions(ArrayList<RelationListBean.UserListBean> list) {
        appendAtMentions(list);
    }
}
