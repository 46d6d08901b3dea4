/*
 * Callback that ignores its code, data and extra argument and only writes a debug log line saying
 * the ad is ready, tagged with AdDownloadState's class.
 */
package com.obmetra.paradise.utils;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

public final class   AdReadyCallback  implements SimpleCallback {
    @Override
    public void onResult(int code, @Nullable Object data, int assistant) {
        EDLog.d(  AdDownloadState.class, "Ad is ready");
    }
}
