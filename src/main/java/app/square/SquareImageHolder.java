/*
 * Square feed item for image posts whose media area inflates square_image_item. Its pager and
 * index label, used by PageChangeListener, are not bound by the constructor and stay null until
 * assigned.
 */
package app.square;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.MyViewPager;

public final class SquareImageHolder extends SquareBaseHolder {

    public Context context;
    public MyViewPager viewPager;
    public ImageView indicatorIcon;
    public TextView indexText;

    @Override
    public final int getLayoutId() {
        return R.layout.square_image_item;
    }

    public SquareImageHolder(View itemView) {
        super(itemView);
    }
}
