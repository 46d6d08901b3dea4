/*
 * Holder for a text-only square row. It keeps the given context and looks up the expandable text
 * view once, in the constructor, from the base root view.
 */
package app.square;

import android.content.Context;
import android.view.View;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.widget.ExpandableTextView;

public final class SquareMoodHolder extends SquareBaseHolder {
    public final Context context;
    public final ExpandableTextView expandableText;

    public SquareMoodHolder(Context context, View view) {
        super(view);
        this.context = context;
        this.expandableText = (ExpandableTextView) this.root.findViewById(R.id.expandable_text);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.square_mood;
    }
}
