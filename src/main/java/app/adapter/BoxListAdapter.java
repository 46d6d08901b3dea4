/*
 * Lists letters in a RecyclerView using a single row type. onCreateViewHolder inflates one layout
 * and stores its views in a LetterViewHolder. onBindViewHolder hands each position, its letter and
 * the shared listener to the holder, which fills the row itself.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import app.intimate.module.LetterListener;
import inbox.LetterViewHolder;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.BoxModel;

import java.util.List;

public final class BoxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from outside; a null or empty list yields zero rows through ListUtils.isEmpty.
     */
    public List<BoxModel.LetterEntity> letters;

    /**
     * Passed unchanged to every holder on each bind.
     */
    public LetterListener listener;

    @Override
    public final int getItemCount() {
        return ListUtils.isEmpty(letters) ? 0 : letters.size();
    }

    /**
     * The cast relies on every holder from onCreateViewHolder being a LetterViewHolder that
     * implements ResultCallback.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ResultCallback) holder).accept(position, letters.get(position), listener);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row gets no layout params from the RecyclerView at
        // inflate time. The holder's context is taken from the inflated root.
        View root = View.inflate(parent.getContext(), R.layout.box_list_item, null);
        LetterViewHolder vh = new LetterViewHolder(root);
        vh.context = root.getContext();
        vh.statusLayout = root.findViewById(R.id.inboxRootView);
        vh.profileLayout = root.findViewById(R.id.rl_account_head);
        RelativeLayout im = root.findViewById(R.id.rl_message_item_bg);
        vh.avatarView = root.findViewById(R.id.iv_contact_head);
        vh.nicknameView = root.findViewById(R.id.tv_contact_nickName);
        vh.timeView = root.findViewById(R.id.tv_contact_time);
        vh.messageView = root.findViewById(R.id.tv_contact_texts);
        vh.actionButton = root.findViewById(R.id.operateResult);
        vh.agreeView = root.findViewById(R.id.agree);
        vh.refuseView = root.findViewById(R.id.reject);
        vh.blacklistView = root.findViewById(R.id.block);
        return vh;
    }
}
