/*
 * Starts the favour list screen for the holder's current model, passing the like list, the post id
 * and the post's target uid as extras.
 */
package app.comment;

import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.FavourActivity;

import java.util.ArrayList;

public final class FavourEntryClickListener implements View.OnClickListener
{
    public final CommentAdapter.FavourViewHolder holder;
    public final View view;

    public FavourEntryClickListener(CommentAdapter.FavourViewHolder holder, View view)
    {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        CommentAdapter.FavourViewHolder holder = this.holder;
        // The model is read at click time, so a holder that has not yet been given a model ignores
        // the click.
        if(holder.model != null)
        {
            Intent intent = new Intent();
            intent.setClass(this.view.getContext(), FavourActivity.class);
            if(holder.model.likeList != null)
            {
                // The likes are copied into an ArrayList so they travel as a serializable extra; a
                // null list just omits this extra.
                intent.putExtra("FAVOUR_DATA_LIST", new ArrayList(holder.model.likeList));
            }
            intent.putExtra("DYNAMIC_ID", holder.model.dynamicId);
            intent.putExtra("DYNAMIC_TARGET_UID", holder.model.targetUid);
            this.view.getContext().startActivity(intent);
        }
    }
}
