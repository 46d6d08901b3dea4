/*
 * Base view holder for square feed items. Its constructor looks up the shared header, control,
 * text, comment, reply and date views by id. It then inflates the subclass's media layout, chosen
 * through getLayoutId, into the media container. setImageUrls fills the medal row, creating and
 * attaching its adapter only on the first call.
 */
package app.square;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.MedalRowLayout;

import title.TitleAdapter;

import java.util.List;

public abstract class SquareBaseHolder extends RecyclerView.ViewHolder {

    // 通用视图
    public final View root;
    /**
     * Both root and itemLayout refer to the same item view.
     */
    public final View itemLayout;
    public final RelativeLayout controllerLayout;

    public final ImageView avatarView;
    public final TextView nicknameText;
    public final ImageView moreButton;
    public final FrameLayout mediaContainer;

    public final ImageView likeIcon;
    public final ImageView momentIcon;
    public final ImageView collectIcon;
    public final ImageView choicenessIcon;
    public final ImageView recommendIcon;
    public final TextView praiseText;

    public final TextView contentText;
    public final TextView moreText;
    public final TextView commendText;
    public final LinearLayout commendLayout;
    public final TextView commendNicknameText;
    public final TextView replyText;
    public final TextView replyNicknameText;
    public final TextView replyContentText;
    public final TextView dateText;
    public final TextView detailText;
    public final ImageView dismissView;

    public final LinearLayout iconRootLayout;
    /**
     * Attached to iconRootLayout and imageAdapter on the first setImageUrls call.
     */
    public final MedalRowLayout imageHelper;
    /**
     * Null until setImageUrls first runs.
     */
    public TitleAdapter imageAdapter;

    /**
     * Called from this class's constructor, before subclass fields are set, so an implementation
     * must return a value that needs no instance state. A return of 0 means no media layout.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * The item layout must contain fm_square_media, because the media container is dereferenced at
     * the end of this constructor.
     */
    public SquareBaseHolder(View itemView) {
        super(itemView);
        root = itemView;
        itemLayout = itemView;

        // 头部信息
        RelativeLayout titleLayout = itemView.findViewById(R.id.rl_square_title);
        avatarView = itemView.findViewById(R.id.iv_square_head);
        nicknameText = itemView.findViewById(R.id.tv_square_nickname);
        moreButton = itemView.findViewById(R.id.iv_square_more);
        mediaContainer = itemView.findViewById(R.id.fm_square_media);
        // 媒体部分需要子类实现

        // 控制部分
        controllerLayout = itemView.findViewById(R.id.rl_controller);
        likeIcon = itemView.findViewById(R.id.iv_square_like);
        momentIcon = itemView.findViewById(R.id.iv_square_moment);
        collectIcon = itemView.findViewById(R.id.iv_square_collection);
        choicenessIcon = itemView.findViewById(R.id.iv_square_choiceness);
        recommendIcon = itemView.findViewById(R.id.iv_square_recommend);
        praiseText = itemView.findViewById(R.id.tv_square_praise);

        // 文本部分
        contentText = itemView.findViewById(R.id.tv_square_content);
        // 更多
        moreText = itemView.findViewById(R.id.tv_square_more);
        // 评论
        commendText = itemView.findViewById(R.id.tv_square_commend);
        commendLayout = itemView.findViewById(R.id.ll_commend);
        commendNicknameText = itemView.findViewById(R.id.tv_commend_nickname);

        // 回复
        replyText = itemView.findViewById(R.id.tv_square_reply);
        replyNicknameText = itemView.findViewById(R.id.tv_reply_nickname);
        replyContentText = itemView.findViewById(R.id.tv_reply_content);

        // 时间
        dateText = itemView.findViewById(R.id.tv_square_date);
        detailText = itemView.findViewById(R.id.tv_square_detail);
        dismissView = itemView.findViewById(R.id.iv_square_dismiss);

        iconRootLayout = itemView.findViewById(R.id.iconRootView);
        itemView.getContext();
        imageHelper = new MedalRowLayout();

        // 需要子类显示媒体部分
        if (mediaContainer.getChildCount() == 0 && getLayoutId() != 0) {
            View.inflate(itemView.getContext(), getLayoutId(), mediaContainer);
        }

    }

    /**
     * Click callback that receives the item position and a title; an instance is held in listener.
     */
    public interface ItemListener {
        void onItemClick(int position, String title);
    }

    public final void setImageUrls(List<String> imageUrls) {
        // The adapter is created and attached once; later calls reuse it, so attach runs only on
        // the first call.
        if (imageAdapter == null) {
            imageAdapter = new TitleAdapter();
            imageHelper.attach(iconRootLayout, imageAdapter);
        }
        // Replacing the title list and refreshing redraws the row; the list is stored by reference
        // as given.
        imageAdapter.titles = imageUrls;
        imageHelper.refresh();
    }

    public ItemListener listener;

}
