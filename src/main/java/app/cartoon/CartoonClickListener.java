package app.cartoon;

import com.obmetra.paradise.cartoon.model.CartoonListModel;

/**
 * @description：漫画列表点击
 */
public interface CartoonClickListener {
    /**
     * @description：漫画点击
     */
    void onCartoonClick(CartoonListModel.CartoonListEntity cartoon);
}
