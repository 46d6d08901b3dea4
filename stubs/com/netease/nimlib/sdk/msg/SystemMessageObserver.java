// Stand-in of the NetEase IM SDK (no registry serves it): watch the unread count of system messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;

public interface SystemMessageObserver {
    void observeUnreadCountChange(Observer<Integer> observer, boolean register);
}
