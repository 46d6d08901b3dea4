package app.dynamic.view;

import android.view.View;

import com.obmetra.paradise.contract.dynamic.NewDynamicContract.NewDynamicActionPresenter;

import org.jetbrains.annotations.NotNull;

import square2.SquareItem;

/**
 * Callbacks for a dynamic post: one reports an action picked for a SquareItem along with its
 * presenter, the other a view click.
 */
public interface DynamicActionListener {
    void onActionSelected(int i, NewDynamicActionPresenter newDynamicActionPresenter, @NotNull SquareItem squareItem);

    void onViewClicked(View view);
}
