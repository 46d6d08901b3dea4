/*
 * Implementers write only deleteNotice and loadNotices. The two default methods forward to them
 * unchanged, so both names reach the same code.
 */
package contract;

/**
 * What the group notice list does: load its pages, clear the notices.
 */
public interface GroupNoticeActions {
    void deleteNotice();

    /**
     * loadMore true asks for the next page, false for the first.
     */
    void loadNotices(boolean loadMore);

    /** Clears every notice (the screen's clear button). */
    default void clearNotifications() {
        deleteNotice();
    }

    default void loadNotifications(boolean loadMore) {
        loadNotices(loadMore);
    }
}
