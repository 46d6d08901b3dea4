/*
 * Create-group row variant that reuses the parent's views and constructor. It overrides
 * bindCreateGroup to show different labels and makes a tap open the hot group list route instead
 * of calling the contract.
 */
package app.group.adapter;

import android.view.View;

import group.callback.GroupHomeContract;
import yb.GroupMemberType;

public final class DiscoverGroupViewHolder extends CreateGroupViewHolder {


    public DiscoverGroupViewHolder(View itemView) {
        super(itemView);

    }



    @Override
    public final void accept(int position, GroupMemberType memberType, GroupHomeContract contract) {

        this.bindCreateGroup(contract);



    }

    @Override
    public final void  bindCreateGroup(GroupHomeContract callback){
        functionText.setText("加入其它群组");
        tipsText.setText("发现热门群组");

        View.OnClickListener   listener = new DiscoverGroupClickListener(this);
        this.itemView.setOnClickListener(listener);

    }


}
