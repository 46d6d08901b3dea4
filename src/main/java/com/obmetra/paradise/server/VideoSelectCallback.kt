/*
 * Passes the media picked from the gallery to an optional string callback. A non-empty
 * originalPath is reported with index 0. A null event, media or path, or an empty path, is
 * reported with index -1 along with that path value.
 */
package com.obmetra.paradise.server

import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.jalnonix.utils.view_util.kontlin_class.printLogD
import galleryevent.MediaResultEvent
import galleryrx.GalleryResultObserver

class VideoSelectCallback(val callback:SimpleCallback<String>?) : GalleryResultObserver() {
    override fun onEvent(res: Any?) {
        // An argument that is not a MediaResultEvent throws at this cast.
        res as MediaResultEvent?
        callback?.let {
            if (res?.media?.originalPath != null && res.media.originalPath.isNotEmpty()){
                it.onResult(0,res.media?.originalPath,0)
            }else{
                it.onResult(0,res?.media?.originalPath,-1)
            }
        }
        // Logged after the callback has already been told.
        printLogD("选择的视频路径:",res?.media?.originalPath ?: "")
    }
}
