/*
 * Shows a screen titled 秀场 that hosts one LiveFragment in the shared shell layout. It also turns
 * the right-hand title text into a 开播 button, whose visibility follows two P_ENU flags and whose
 * click goes to a DispatchClickListener with the argument 1.
 */
package com.obmetra.paradise.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.FrameBinding
import com.obmetra.paradise.R
import com.obmetra.paradise.chat.DispatchClickListener
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.obmetra.paradise.ui.fragment.LiveFragment
import com.obmetra.paradisecore.P_ENU

class LiveActivity : NewBasicActivity() {

    /**
     * Created once per activity instance, and exposed as a plain Java field with no getter so
     * other code can reach this same fragment.
     */
    @JvmField val liveFragment = LiveFragment()

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both of these steps run before super.onCreate, so they take effect ahead of the base
        // class's own setup.
        needUserInfo=false
        fetchUserInfo()
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.shell_activity, null)
        setLayoutViewWithTitle(rootView, "秀场")
        val binding = DataBindingUtil.bind(rootView)as FrameBinding
        applyStatusBarDarkMode()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.mainShell, liveFragment)
        transaction.commit()
        setupBackButton()
        // the start-live button is shown when either flag is set
        val hasRight = P_ENU.canBroadcast || P_ENU.isBroadcaster
        rightText.apply {
            visibility = if (hasRight) android.view.View.VISIBLE else android.view.View.GONE
            text = "开播"
            setOnClickListener(DispatchClickListener(this@LiveActivity, 1))
        }
    }
}
