/*
 * One click either plays the recording already stored in the activity or opens a bottom dialog
 * with a VoiceRecordView for making one. RecordPlayListener keeps the hint text counting down
 * during playback and resets the animation when playback stops. RecordCallback stores a finished
 * recording's path and length back into the activity's imageUrls and videoLength, which the next
 * click and the playback hint then read.
 */
package app.dynamic.listener

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.filecache.VoiceRecordView
import app.popup.DelegatingUploadCallback
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.obmetra.paradise.R
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity
import com.obmetra.paradise.utils.ToastUtils
import dialog.BaseViewDialog

class ReleaseDynamicClickListener(activity: ReleaseDynamicActivity) : View.OnClickListener {
    val mActivity = activity

    override fun onClick(v: View?) {
        // A stored recording is played instead of opening the recorder; a null or empty list falls
        // through to the dialog.
        mActivity.imageUrls?.let {
            if (it.size > 0) {
                // Only the first entry is played. play prepares it with RecordPlayListener, then
                // startPlayback begins output, and the animation runs alongside.
                ServerApi.audioPlayer().play(it[0], RecordPlayListener(mActivity))
                ServerApi.audioPlayer().startPlayback()
                mActivity.binding?.audioItemBinding?.animationView?.playAnimation()
                return
            }
        }
        val callback = RecordCallback(mActivity)
        // The dialog is built only while the activity is alive, since a destroyed activity cannot
        // host a window.
        if (!mActivity.isDestroyed) {
            val dialog = BaseViewDialog<View>(mActivity, R.layout.record_pop_layout)
            dialog.setCanceledOnTouchOutside(true)
            dialog.gravity = Gravity.BOTTOM
            val uploadView = VoiceRecordView(mActivity)
            (dialog.contentView.findViewById<View>(R.id.hintRootView) as FrameLayout).addView(uploadView.hintView)
            (dialog.contentView as LinearLayout).addView(uploadView.recordView)
            uploadView.recordListener = DelegatingUploadCallback(callback, dialog)
            dialog.show()
        }
    }

    class RecordPlayListener(activity: ReleaseDynamicActivity): OnPlayListener {
        val mActivity = activity

        override fun onPrepared() {
            // The hint shows videoLength in whole seconds followed by a double quote mark, for
            // example 12".
            mActivity.binding?.audioItemBinding?.hintText?.text = "${mActivity.videoLength.toInt()}\""
        }

        override fun onCompletion() {
            mActivity.binding?.audioItemBinding?.hintText?.text = "${mActivity.videoLength.toInt()}\""
            mActivity.binding?.audioItemBinding?.animationView?.cancelAnimation()
            // Returns the animation to its first frame so the next playback starts from the
            // beginning.
            mActivity.binding?.audioItemBinding?.animationView?.setProgress(0F)
        }

        override fun onInterrupt() {
            mActivity.binding?.audioItemBinding?.hintText?.text = "${mActivity.videoLength.toInt()}\""
            mActivity.binding?.audioItemBinding?.animationView?.cancelAnimation()
            mActivity.binding?.audioItemBinding?.animationView?.setProgress(0F)
        }

        override fun onError(error: String?) {
            mActivity.binding?.audioItemBinding?.hintText?.text = "${mActivity.videoLength.toInt()}\""
            mActivity.binding?.audioItemBinding?.animationView?.cancelAnimation()
            mActivity.binding?.audioItemBinding?.animationView?.setProgress(0F)
        }

        override fun onPlaying(position: Long) {
            // Counts down in whole seconds. With videoLength 12 and position 4500 ms, 4500/1000 is
            // 4, so the hint reads 8".
            mActivity.binding?.audioItemBinding?.hintText?.text = "${(mActivity.videoLength - (position/1000)).toInt()}\""
        }

    }

    class RecordCallback(activity: ReleaseDynamicActivity) : VoiceRecordView.RecordListener {
        val mActivity = activity

        override fun onStart() {

        }

        override fun onPause() {

        }

        override fun onCancel() {

        }

        override fun onRecordFinished(duration: Long, path: String?) {
            // A null path means recording failed. The toast asks for a retry, and any earlier
            // recording stays.
            if (path == null) {
                ToastUtils.showToast(mActivity, "录音失败请重试")
                return
            }
            // Clearing first keeps exactly one recording, which is the entry onClick plays.
            mActivity.imageUrls?.clear()
            mActivity.imageUrls?.add(path)
            // Converts milliseconds to whole seconds by integer division, so 4700 gives 4; this is
            // the countdown start used during playback.
            val length = duration/1000
            mActivity.videoLength = length
            mActivity.binding?.audioItemBinding?.hintText?.text = "${length.toInt()}\""
            mActivity.binding?.audioItemBinding?.iconView?.visibility = View.VISIBLE
        }

        override fun onRelease() {
        }

    }

}
