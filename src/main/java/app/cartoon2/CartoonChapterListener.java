/*
 * A single callback; callers pass a chapter id, and the implementer loads that chapter's pages.
 */
package app.cartoon2;

/** Loads a chapter's pages into the reader. */
public interface CartoonChapterListener {
    void loadChapter(String chapterId);
}
