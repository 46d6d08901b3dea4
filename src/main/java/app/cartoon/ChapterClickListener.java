package app.cartoon;

import com.obmetra.paradise.cartoon.model.CartoonDetailListModel;

/**
 * @description：章节点击
 */
public interface ChapterClickListener {
    /**
     * @description：点击章节
     */
    void onChapterClick(CartoonDetailListModel.ChapterListEntity chapter);
}
