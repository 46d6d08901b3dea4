/*
 * Builds the matchmaker release screen on top of ReleaseDynamicPresenter. The presenter holds the
 * draft as a NewReleaseDynamicModel and redraws it through the ModelHolder overrides below.
 * bindDynamicType builds or drops the photo area, bindContent fills it, and renderModel writes the
 * two option labels. The property and exposure dialogs report back through the two nested
 * callbacks, which store the choice in the presenter. publish hands the presenter the text as it
 * stands when sending.
 */
package com.obmetra.paradise.ui.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.common.internal.ToastHelper;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.dynamic.MatchmakerPropertyBean;
import com.obmetra.paradise.bean.user.relation.RelationListBean;
import com.obmetra.paradise.model_local.NewReleaseDynamicModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.utils.MentionEditText;

import java.util.ArrayList;
import java.util.List;

import app.dynamic.listener.ClickDispatcher;
import app.dynamic.listener.MatchmakerReleaseClickListener;
import app.dynamic.listener.ReleaseDispatchClickListener;
import app.dynamic.release.ReleaseDynamicPresenter;
import app.dynamic.view.ModelHolder;
import app.util2.ShowLogListener;
import dialog.DialogUtils;
import presenter.ImageListHolder;

/**
 * The matchmaker post (VIP only, the choice of kind lets others no further): its text and
 * photos, what the author is (self property) and the exposure bought for it. The presenter is the
 * release screen's; it sends this screen's post to the matchmaker endpoint.
 */
public class NewMatchmakerReleaseActivity extends NewBasicActivity implements ModelHolder<NewReleaseDynamicModel> {
    public static final int DEFAULT_FLAG = 0;

    public ReleaseDynamicPresenter presenter;
    public MentionEditText editText;
    public TextView propertyText;
    public TextView exposureText;
    public FrameLayout mediaContentView;
    /**
     * Exists only while the draft is a photo post and is null otherwise. Every media method below
     * checks it before use.
     */
    public ImageListHolder imageHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and given to setLayoutViewWithTitle with an empty
        // title, so the base screen decides where it sits.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_new_matchmaker_release, null);
        setLayoutViewWithTitle(view, "");
        editText = view.findViewById(R.id.matchmakerContent);
        propertyText = view.findViewById(R.id.matchmakerProperty);
        exposureText = view.findViewById(R.id.matchmakerExposure);
        mediaContentView = view.findViewById(R.id.matchmakerMedia);

        leftButton.setBackgroundResource(R.drawable.title_back);
        // Each listener is built with this screen and reaches the presenter and views through it.
        // The integer picks the listener's own action.
        leftButton.setOnClickListener(new ReleaseDispatchClickListener(this, 0));
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.publish_release);
        rightText.setOnClickListener(new ShowLogListener(this, 1));
        propertyText.setOnClickListener(new MatchmakerReleaseClickListener(this));
        exposureText.setOnClickListener(new ClickDispatcher(this, 0));
        view.findViewById(R.id.matchmakerAddPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter is read when the tap happens; it is assigned further down in onCreate,
                // before any tap can arrive.
                presenter.showTopicChooser();
            }
        });

        // attachView makes this screen the presenter's ModelHolder, so draft changes come back
        // through the overrides below.
        presenter = new ReleaseDynamicPresenter(this, null, null, null, false, null, null);
        presenter.attachView(this);
    }

    public final ReleaseDynamicPresenter getPresenter() {
        return presenter;
    }

    public final MentionEditText getEditText() {
        return editText;
    }

    /** Sends the post: its text (no mentions here). */
    public final void publish() {
        // The text is read at call time, so edits made after the last redraw are still sent.
        presenter.publish(new ArrayList<String>(), editText.getText().toString());
    }

    public final void hideKeyboard() {
        hideKeyboard(editText);
    }

    /** The author's property chosen (mode 0 of the matchmaker options). */
    public static final class PropertySelectCallback implements DialogUtils.ContentBinder<MatchmakerPropertyBean.ConfigDTO, Integer> {
        public final NewMatchmakerReleaseActivity activity;

        public PropertySelectCallback(NewMatchmakerReleaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void bind(MatchmakerPropertyBean.ConfigDTO dto, Integer status) {
            // -1 the options failed, 1 they are shown, 0 one was chosen
            if (status == null || status != 0) {
                // Any status other than 0, including null, only closes the loading overlay and
                // ignores the dto.
                activity.hideLoading();
                return;
            }
            // The presenter keeps the choice in its model; renderModel later reads it back as the
            // property label's text.
            activity.presenter.setSelfProperty(dto);
        }
    }

    /** The exposure chosen (the exposure options). */
    public final class PropertyConfirmCallback implements DialogUtils.ContentBinder<MatchmakerPropertyBean.ConfigDTO, Integer> {
        /**
         * As an inner class, it uses the enclosing screen's hideLoading and presenter. The status
         * rule matches PropertySelectCallback: only 0 stores a choice.
         */
        @Override
        public void bind(MatchmakerPropertyBean.ConfigDTO dto, Integer status) {
            if (status == null || status != 0) {
                hideLoading();
                return;
            }
            // renderModel shows the chosen price's text in the exposure label.
            presenter.setAdPrice(dto);
        }
    }

    // ---- the draft, as the presenter shows it ----

    @Override
    public boolean bindDynamicType(NewReleaseDynamicModel model) {
        // The old media view is dropped first, so changing the kind never stacks two views.
        mediaContentView.removeAllViews();
        // Only the photo kind gets a media area. Any other kind clears the holder and returns
        // false.
        if (model.getDynamicType() != ReleaseDynamicPresenter.DYNAMIC_SCENE_PHOTO) {
            imageHolder = null;
            return false;
        }
        imageHolder = new ImageListHolder();
        // The holder's selected index is set to the dynamic type value itself.
        imageHolder.selectedIndex = model.getDynamicType();
        imageHolder.dynamicPresenter = presenter;
        mediaContentView.addView(imageHolder.createView(mediaContentView));
        // bindViews runs after the holder's view is added, so it finds that view's children inside
        // mediaContentView.
        imageHolder.bindViews(mediaContentView);
        return true;
    }

    @Override
    public void bindContent(NewReleaseDynamicModel model) {
        // Without a photo holder the media list is not drawn.
        if (imageHolder != null) {
            imageHolder.bindData(model.getMediaList());
        }
    }

    @Override
    public void renderModel(NewReleaseDynamicModel model) {
        // Each label shows its prompt string until the model holds a choice, then shows that
        // choice's text.
        propertyText.setText(model.getSelfProperty() == null ? getString(R.string.publish_matchmaker_property)
                : model.getSelfProperty().getText());
        exposureText.setText(model.getAdPrice() == null ? getString(R.string.publish_matchmaker_exposure)
                : model.getAdPrice().getText());
    }

    @Override
    public void openWebUrlEditor(NewReleaseDynamicModel model) {
    }

    @Override
    public void onAtMentionsLoaded(NewReleaseDynamicModel model) {
    }

    @Override
    public void appendAtMentions(ArrayList<RelationListBean.UserListBean> list) {
    }

    @Override
    public void showToast(String message) {
        ToastHelper.show(message);
    }

    @Override
    public void hideMediaContent() {
        // This is the same reset that a non-photo kind gets in bindDynamicType.
        mediaContentView.removeAllViews();
        imageHolder = null;
    }

    @Override
    public void removeItem(int selectedIndex) {
        // The index passed in is not used here; the holder's own remove decides what goes.
        if (imageHolder != null) {
            imageHolder.remove();
        }
    }

    @Override
    public void removeAudio(NewReleaseDynamicModel model) {
    }

    @Override
    public void onRecordingToggled(boolean loading) {
        // A toggle to true shows the loading overlay and a toggle to false hides it.
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showRecordPanel(NewReleaseDynamicModel model) {
    }

    @Override
    public void pickChannel(NewReleaseDynamicModel model) {
    }

    @Override
    public void pickMedia(NewReleaseDynamicModel model) {
        // At most nine photos in total. With 4 already in the draft the picker allows 5 more, and
        // with 9 it is asked for 0.
        int limit = 9 - model.getMediaList().size();
        ServerApi.pickImages(this, limit, new SimpleCallback<Object>() {
            @Override
            public void onResult(int code, Object paths, int status) {
                // A null result leaves the draft as it is. Otherwise the result is cast to a list
                // of path strings and handed to the presenter.
                if (paths != null) {
                    presenter.setImageList((List<String>) paths);
                }
            }
        });
    }

    @Override
    public void onMediaClick(int position, NewReleaseDynamicModel model) {
        Intent intent = new Intent(this, PreviewPhotoActivity.class);
        // A copy of the draft's media list goes to the preview, which opens at the tapped
        // position.
        intent.putStringArrayListExtra("select_list_photo", new ArrayList<String>(model.getMediaList()));
        intent.putExtra("select_current_pos", position);
        startActivity(intent);
    }

    @Override
    public void pickFile(NewReleaseDynamicModel model) {
    }

    @Override
    public void onPriceConditionResult(NewReleaseDynamicModel model, ArrayList<Object> prices) {
    }

    @Override
    public void onPublished() {
        // RESULT_OK tells the opener that the post went out, then the screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
