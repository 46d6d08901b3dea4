/*
 * Renders a forwarded moment: the poster's name, avatar and text, with the original content in a
 * nested holder inside a frame. onViewClicked caches the context and views and must run before
 * onActionSelected. Each bind fills those views and replaces the nested holder with one chosen by
 * the item's type. Replied items take a separate path that drops the nested content and shows only
 * an image. The expand listener and UserSelectCallback read the bean copy and presenter saved by
 * the latest bind.
 */
package app.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.square.CircleSquareBean;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;
import app.live.view.ActionClickListener;
import com.obmetra.paradise.ui.widget.DynamicRoundImageView;
import com.obmetra.paradise.ui.widget.ExpandableTextView;
import com.obmetra.paradise.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.config.ApiUrls;
import app.dynamic.release.MomentActionPresenter;
import square2.SquareItem;

public final class TransmitDynamicHolder extends DynamicItemBase {

    public Context context;
    public TextView nickNameView;
    public DynamicRoundImageView avatarView;
    public TextView timeTextView;
    public ExpandableTextView contentTextView;
    public TextView sourceTextView;
    public FrameLayout contentContainer;
    public DynamicItemBase contentHolder;
    public ConstraintLayout rootLayout;
    public ImageView deleteButton;
    public SquareItem dynamicBean;
    public NewDynamicContract.NewDynamicActionPresenter<List<SquareItem>> presenter;

    @Override
    public final void onViewClicked(View view) {
        context = view.getContext();
        nickNameView = view.findViewById(R.id.transmitNickName);
        avatarView = view.findViewById(R.id.transmitAvatar);
        contentTextView = view.findViewById(R.id.transmitTextView);
        sourceTextView = view.findViewById(R.id.id_source_textview);
        contentContainer = view.findViewById(R.id.transmitContentView);
        deleteButton = view.findViewById(R.id.deleteTransmit);
        rootLayout = view.findViewById(R.id.rootView);
        timeTextView = view.findViewById(R.id.textView44);
        // Every click may toggle the text. Each expand change opens the moment for the bean saved
        // by the most recent bind, so it acts on the item the holder currently shows.
        contentTextView.setListener(new ExpandableTextView.OnTextExpandListener() {
            @Override
            public boolean shouldExpandOnClick() {
                return true;
            }

            @Override
            public void onExpandChanged(boolean isExpanded) {
                ((MomentActionPresenter) presenter).showMoment(dynamicBean);
            }

            @Override
            public void onLinesChanged(int lines) {

            }
        });
    }

    @Override
    public final void onActionSelected(int action, NewDynamicContract.NewDynamicActionPresenter presenter, @NotNull SquareItem bean) {
        // This path first undoes the visibility changes of the replied path, because the same
        // holder may have shown a replied item before.
        if (!bean.isReplied()) {
            deleteButton.setVisibility(View.GONE);
            contentTextView.setVisibility(View.VISIBLE);
            timeTextView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            nickNameView.setVisibility(View.VISIBLE);
            // A copy of the bean is kept, and the presenter is stored before the null check, so
            // the listeners read this bind's values. A null copy ends the bind right after the
            // visibility reset.
            dynamicBean = bean.copy();
            this.presenter = presenter;
            if (dynamicBean == null) {
                return;
            }
            // Self items show a fixed label and the anonymity avatar instead of the poster's own.
            if (dynamicBean.isSelf()) {
                nickNameView.setText("匿名发布");
                avatarView.setImageResource(R.drawable.ic_anonymity_user_avatar);
            } else {
                nickNameView.setText(dynamicBean.getContent());
                avatarView.setAvatar(dynamicBean.getUserAvatar());
            }
            //处理内容
            if (StringUtils.isNullOrEmpty(dynamicBean.getCreateTime())) {
                contentTextView.setVisibility(View.GONE);
            } else {
                contentTextView.setVisibility(View.VISIBLE);
                // When the item names users, their map keys are collected and highlighted in
                // #02a8f4, and taps on them go to UserSelectCallback. The two flags passed to the
                // text view are the negated isSelected and isFavorite.
                if (dynamicBean.getUsers() != null && dynamicBean.getUsers().size() > 0) {
                    ArrayList<String> users = new ArrayList<>();
                    for (Map.Entry<String, CircleSquareBean.UserBean> user : dynamicBean.getUsers().entrySet()) {
                        String key = user.getKey();
                        users.add(key);
                    }
                    SpannableStringBuilder spansBuilder = SpanUtils.setHighlightedSpans(sourceTextView, dynamicBean.getCreateTime(), users, "#02a8f4", new UserSelectCallback(this));
                    contentTextView.setClickText(spansBuilder, !dynamicBean.isSelected(), dynamicBean.isFavorite());
                } else {
                    contentTextView.setText(dynamicBean.getCreateTime(), !dynamicBean.isSelected(), dynamicBean.isFavorite());
                }
            }
            // The previous nested view is removed before a new one is added; otherwise each rebind
            // would stack another child in the frame.
            if (contentHolder != null) {
                contentContainer.removeView(contentHolder.rootView);
            }
            contentHolder = null;

            View itemContentView = null;
            // Types 0, 3 and 5 share the image holder. Type 1 uses ImageContentHolder with the
            // video layout, 2 the audio layout and 4 the web layout. Any other type leaves the
            // frame empty.
            switch (dynamicBean.getDynamicType()) {
                case 0: {
                    contentHolder = new ImagesActionHolder();
                    itemContentView = inflateContent(R.layout.new_dynamic_image_content_view);
                    break;
                }

                case 1: {
                    contentHolder = new ImageContentHolder();
                    itemContentView = inflateContent(R.layout.new_dynamic_video_content_view);
                    break;
                }

                case 2: {
                    contentHolder = new VoiceActionHolder();
                    itemContentView = inflateContent(R.layout.square_audio_wrap_layout);
                    break;
                }


                case 3:
                case 5: {
                    contentHolder = new ImagesActionHolder();
                    itemContentView = inflateContent(R.layout.new_dynamic_image_content_view);
                    break;
                }

                case 4: {
                    contentHolder = new WebContentHolder();
                    itemContentView = inflateContent(R.layout.new_dynamic_web_content_view);
                    itemContentView.findViewById(R.id.webTitle).setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
            // The nested holder looks up its views in the inflated layout and records it as its
            // rootView, which the next rebind uses to remove it.
            if (itemContentView != null && contentHolder != null) {
                contentHolder.onViewClicked(itemContentView);
                contentHolder.rootView = itemContentView;
            }
            if (contentHolder != null) {
                contentContainer.addView(contentHolder.rootView);
                // The nested holder gets the same action and presenter, but the bean copy rather
                // than the original.
                contentHolder.onActionSelected(action, presenter, dynamicBean);
            }
            rootLayout.setOnClickListener(new ActionClickListener(this, 1));
        } else {
            // Replied items hide the poster rows and show only deleteButton, loaded by Glide from
            // the full URL built from the item's description. This needs the context set by
            // onViewClicked.
            if (contentHolder != null) {
                contentContainer.removeView(contentHolder.rootView);
                contentHolder = null;
            }
            deleteButton.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ApiUrls.getFullUrl(bean.getDesc()))
                    .into(deleteButton);
            contentTextView.setVisibility(View.GONE);
            timeTextView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            nickNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates with the frame as parent so layout parameters resolve, but without attaching it;
     * the caller adds the view itself.
     */
    public final View inflateContent(@LayoutRes int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, contentContainer, false);
    }

}
