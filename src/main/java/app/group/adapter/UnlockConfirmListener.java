/*
 * Confirm-dialog listener behind MediaUnlockCallback's pay prompt. Choosing yes sends the unlock
 * request for the stored media and group ids through the holder, and cancelling does nothing.
 */
package app.group.adapter;

import dialog.DialogUtils;

public final class UnlockConfirmListener implements DialogUtils.ConfirmListener {
    public final MediaViewHolder host;
    public final String mediaId;
    public final String groupId;

    public UnlockConfirmListener(MediaViewHolder host, String mediaId, String groupId) {
        this.host = host;
        this.mediaId = mediaId;
        this.groupId = groupId;
    }

    @Override
    public final void cancelListener() {

    }

    @Override
    public final void sureListener() {
        String mediaCode = mediaId;
        String groupCode = groupId;
        host.requestUnlock(mediaCode, groupCode);
    }
}
