/*
 * Keeps a mood row's expandable text in step with its list. On each height change it scrolls the
 * parent RecyclerView by the opposite amount. On collapse or expand it stores the new state in the
 * post bean.
 */
package app.square;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.bean.square.SquareListBean;
import com.obmetra.paradise.ui.widget.ExpandableTextView;
import square.SquareAdapter;

public final class ExpandableTextListener implements ExpandableTextView.OnTextExpandListener {
    public final SquareMoodHolder holder3;
    public final SquareListBean bean;

    public ExpandableTextListener(SquareMoodHolder squareMoodHolder, SquareListBean squareListBean) {
        this.holder3 = squareMoodHolder;
        this.bean = squareListBean;
    }

    @Override // com.obmetra.paradise.ui.widget.ExpandableTextView.OnTextExpandListener
    public final void onHeightChanged(int i) {
        RecyclerView recyclerView;
        // The height change is negated before scrolling. A 120 px growth gives scrollBy(0, -120),
        // and a 120 px shrink gives scrollBy(0, 120).
        int i2 = -i;
        SquareBaseHolder.ItemListener itemListener = this.holder3.listener;
        // Nothing scrolls when the holder has no listener or the row is not in a RecyclerView.
        if (itemListener == null || (recyclerView = (RecyclerView) this.holder3.itemView.getParent()) == null) {
            return;
        }
        // The parent was cast to RecyclerView in the check above, so the row must be a direct
        // child of one.
        recyclerView.scrollBy(0, i2);
    }

    @Override // com.obmetra.paradise.ui.widget.ExpandableTextView.OnTextExpandListener
    public final void onCollapseChanged(boolean z) {
        // The state is kept on the bean, not on the view, so it stays with the post when the
        // holder is reused.
        this.bean.setCollapsed(z);
    }

    @Override // com.obmetra.paradise.ui.widget.ExpandableTextView.OnTextExpandListener
    public final boolean interceptClick() {
        return false;
    }
}
