/*
 * Builds and configures a QBadgeView in a TextView's context. It passes in the text view, an end
 * and vertically centered gravity, the caller's offsetX paired with a fixed -5f, fixed sizes, and
 * the red-point background color from resources.
 */
package com.obmetra.paradise.utils

import android.view.Gravity
import android.widget.TextView
import com.jalnonix.badgeview.QBadgeView
import com.obmetra.paradise.R

object BadgeUtils {

    @JvmStatic
    fun createBadge(textView: TextView, offsetX: Float): QBadgeView {
        val qBadgeView = QBadgeView(textView.context)
        qBadgeView.c(textView)
        qBadgeView.j(Gravity.END or Gravity.CENTER_VERTICAL)
        qBadgeView.a(0)
        qBadgeView.m(offsetX, -5f)
        qBadgeView.l(8f)
        qBadgeView.i(textView.context.resources.getColor(R.color.red_point_background))
        qBadgeView.k(4f)
        qBadgeView.b(true)
        return qBadgeView
    }
}
