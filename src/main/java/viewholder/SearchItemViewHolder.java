/*
 * Binds one user search result into a row whose view fields are set from outside, then routes taps
 * on the row and on its action view to one listener.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import com.norrovan.VariedTextView;
import com.obmetra.paradise.module.user_search_activity.mode.UserSearchModel;
import contract.SearchItemListener;
import image.ImageLoadHelper;

/**
 * One row of the user search list: avatar, nickname, id and the pick button; a tap on the row or
 * the button tells the listener the row's position.
 */
public final class SearchItemViewHolder extends RecyclerView.ViewHolder implements ResultCallback<UserSearchModel, SearchItemListener> {
    /**
     * The four views are not looked up here; they must be assigned before the first accept, or
     * binding fails on a null.
     */
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView userIdView;
    public VariedTextView actionView;

    public SearchItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void accept(final int position, Object data, Object extra) {
        // data and extra are cast without checks, so values of any other type throw
        // ClassCastException.
        final UserSearchModel model = (UserSearchModel) data;
        final SearchItemListener listener = (SearchItemListener) extra;
        ImageLoadHelper.displayAvatar(itemView.getContext(), avatarView, model.getAvatar(), "!160");
        nicknameView.setText(model.getNickname());
        userIdView.setText("ID:" + model.getUid());
        // One listener serves both the row and the action view; it keeps the position of this
        // bind, and a null listener makes taps do nothing.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        };
        itemView.setOnClickListener(click);
        actionView.setOnClickListener(click);
    }
}
