/*
 * Holds three image views as final fields, in the order first, second, third, set once by the
 * constructor.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ThreeImageHolder {
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;

    public ThreeImageHolder(@NonNull ImageView first, @NonNull ImageView two, @NonNull ImageView three) {
        firstImage = first;
        secondImage = two;
        thirdImage = three;
    }
}
