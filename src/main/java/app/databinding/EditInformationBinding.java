/*
 * Holds the edit icon and four text views of an edit-information prompt for a generated subclass;
 * it binds no observable fields and adds no behaviour beyond keeping the views the subclass passes
 * in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the edit-information prompt binding: the edit icon and the four text rows.
 */
public abstract class EditInformationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView editInformation;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView41;
    @NonNull
    public final TextView textView42;
    @NonNull
    public final TextView textView43;

    public EditInformationBinding(Object bindingComponent, View root, ImageView editInformation,
                                  TextView textView20, TextView textView41, TextView textView42,
                                  TextView textView43) {
        // Zero local field ids: nothing here is observed, so no change-listener slots are
        // reserved.
        super(0, root, bindingComponent);
        this.editInformation = editInformation;
        this.textView20 = textView20;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView43 = textView43;
    }
}
