/*
 * Shows the online screen: it inflates a shell layout, sets a fixed title, a back button and a
 * dark status bar, then puts a new OnlineFragment into the mainShell container.
 */
package com.obmetra.paradise.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.obmetra.paradise.R
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import app.databinding.FrameBinding
import online.OnlineFragment

class OnLineActivity : NewBasicActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment: Fragment
        val view = layoutInflater.inflate(R.layout.shell_activity, null)
        setLayoutViewWithTitle(view, "在线")
        setupBackButton()
        applyStatusBarDarkMode()
        val holder = DataBindingUtil.bind<FrameBinding>(view!!)
        val manager = supportFragmentManager
        val xact = manager.beginTransaction()
        fragment = OnlineFragment()
        // replace removes any fragment already in mainShell, so a recreated activity still shows
        // only one.
        xact.replace(R.id.mainShell, fragment)
        xact.commit()
    }
}
