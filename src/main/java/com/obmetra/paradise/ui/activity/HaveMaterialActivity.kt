/*
 * Shows a screen titled 有料 built on the shared shell layout. It sets the title, enables back
 * navigation and status-bar dark mode, then hosts an ArticleSquareFragment in the mainShell
 * container.
 */
package com.obmetra.paradise.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.FrameBinding
import com.obmetra.paradise.R
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.obmetra.paradise.ui.fragment.ArticleSquareFragment

class HaveMaterialActivity : NewBasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transaction below targets R.id.mainShell, so this layout has to be set as content
        // before that commit runs.
        val rootView = layoutInflater.inflate(R.layout.shell_activity, null)
        setLayoutViewWithTitle(rootView, "有料")
        val binding = DataBindingUtil.bind(rootView) as FrameBinding

        setupBackButton()
        applyStatusBarDarkMode()

        // A new ArticleSquareFragment is placed into the mainShell container each time onCreate runs,
        // including after recreation.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.mainShell, ArticleSquareFragment())
        transaction.commit()
    }
}
