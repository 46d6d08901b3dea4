package app.group.adapter;

import android.view.View;

import com.dratafen.route.Router;

public final class GroupInfoClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Opens the group info route with no group id.
        Router.getInstance().route(view.getContext(), "groupinfo://").onAction();
    }

}
