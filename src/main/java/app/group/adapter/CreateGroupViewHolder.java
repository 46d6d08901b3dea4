/*
 * List row that shows two fixed labels and sends a tap anywhere on the row to
 * GroupHomeContract.openCreateGroup. The typed accept ignores the position and member type and
 * passes only the contract to bindCreateGroup. Subclasses override bindCreateGroup to change the
 * labels and the click target. The untyped accept casts its arguments and delegates to the typed
 * one.
 */
package app.group.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obmetra.paradise.R;
import callback.ResultCallback;
import app.recycler.ItemViewHolder;
import group.callback.GroupHomeContract;
import yb.GroupMemberType;

public class  CreateGroupViewHolder extends ItemViewHolder implements ResultCallback<GroupMemberType, GroupHomeContract> {

    public final View    rootView;
    public final TextView    functionText;
    public final TextView   tipsText;

    /**
     * Both text views are looked up once here, so each bind only has to set text and the click
     * listener.
     */
    public CreateGroupViewHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.functionText = (TextView) itemView.findViewById(R.id.function);
        this.tipsText = (TextView) itemView.findViewById(R.id.tips);

    }



    public void accept(int position, GroupMemberType memberType, GroupHomeContract contract) {
        this.bindCreateGroup(contract);
    }

    public void  bindCreateGroup(GroupHomeContract callback) {

        functionText.setText("创建群组");
        tipsText.setText("VIP 功能");

        View.OnClickListener   clickListener = new CreateGroupClickListener(callback);
        rootView.setOnClickListener(clickListener);

    }

    @Override
    public void accept(int position, Object data, Object extra) {
        // These casts throw ClassCastException if the adapter passes data or an extra of another
        // type.
        accept(position, (GroupMemberType) data, (GroupHomeContract) extra);
    }
}
