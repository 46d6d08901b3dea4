/*
 * Click listener that routes to a fixed path through Router, but only while its fragment is
 * attached to an activity.
 */
package com.obmetra.paradise.ui.fragment

import android.view.View
import com.dratafen.route.Router

class RouteClickListener(private val owner: MeFragment, private val path: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (null != owner.activity) {
            Router.getInstance().route(owner.hostContext(), path).onAction()
        }
    }
}
