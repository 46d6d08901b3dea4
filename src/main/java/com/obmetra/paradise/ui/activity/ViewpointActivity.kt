/*
 * Shows a screen titled "观点": a shell layout with a back button and a dark status bar, whose
 * mainShell container is filled with a new TopicSquareFragment.
 */
package com.obmetra.paradise.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obmetra.paradise.R
import app.databinding.FrameBinding
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.obmetra.paradise.ui.fragment.TopicSquareFragment

class ViewpointActivity : NewBasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = layoutInflater.inflate(R.layout.shell_activity, null)
        setLayoutViewWithTitle(layout, "观点")
        // The binding is not kept. The cast only requires the shell layout's generated binding to
        // be a FrameBinding.
        DataBindingUtil.bind(layout) as FrameBinding
        setupBackButton()
        applyStatusBarDarkMode()

        val fragmentManager = supportFragmentManager

        val transaction = fragmentManager.beginTransaction()
        // replace removes any fragment already in mainShell, such as one restored after
        // recreation, before adding the new one.
        transaction.replace(R.id.mainShell, TopicSquareFragment())
        transaction.commit()
    }
}
