/*
 * Tints backgrounds that match the surface color according to elevation. It uses three theme
 * attributes and the display density, all read once at construction. compositeOverlay returns any
 * other background unchanged.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.material.R;

import color.ColorBlender;
import graphics.ColorAlpha;
import theme.ThemeAttributes;

public final class ElevationOverlayProvider {
    public final int elevationOverlayColor;
    public final boolean elevationOverlayEnabled;
    public final float displayDensity;
    public final int surfaceColor;

    public ElevationOverlayProvider(@NonNull Context themedContext) {
        TypedValue elevationOverlayEnabledAttr = ThemeAttributes.resolve(themedContext, R.attr.elevationOverlayEnabled);
        // Enabled only when the attribute resolves to a boolean (TypedValue type 18,
        // TYPE_INT_BOOLEAN) that is true. Missing attributes leave this false and the colors below
        // 0.
        this.elevationOverlayEnabled = elevationOverlayEnabledAttr != null && elevationOverlayEnabledAttr.type == 18 && elevationOverlayEnabledAttr.data != 0;
        TypedValue elevationColorAttr = ThemeAttributes.resolve(themedContext, R.attr.elevationOverlayColor);
        this.elevationOverlayColor = elevationColorAttr != null ? elevationColorAttr.data : 0;
        TypedValue surfaceColorAttr = ThemeAttributes.resolve(themedContext, R.attr.colorSurface);
        this.surfaceColor = surfaceColorAttr != null ? surfaceColorAttr.data : 0;
        this.displayDensity = themedContext.getResources().getDisplayMetrics().density;
    }

    @ColorInt
    public final int compositeOverlay(float elevation, @ColorInt int backgroundColor) {
        // Applies only when overlays are enabled and ColorAlpha.withAlpha(backgroundColor, 255)
        // equals surfaceColor. A zero or negative elevation or density gives a strength of 0.
        if (this.elevationOverlayEnabled && ColorAlpha.withAlpha(backgroundColor, 255) == this.surfaceColor) {
            // Overlay strength grows with the logarithm of the elevation in dp.
            float activeIndicatorRippleRadius = (this.displayDensity <= 0.0f || elevation <= 0.0f) ? 0.0f : (((float) Math.log1p(elevation / this.displayDensity)) * 4.5f) + 2.0f;
            // The strength percentage becomes a fraction capped at 1. For example, elevation 16 px
            // at density 2 is 8 dp, and 4.5 × ln 9 + 2 ≈ 11.9, so the fraction is about 0.119. The
            // result keeps the background's original alpha.
            return ColorAlpha.withAlpha(ColorBlender.blend(ColorAlpha.withAlpha(backgroundColor, 255), Math.min(activeIndicatorRippleRadius / 100.0f, 1.0f), this.elevationOverlayColor), Color.alpha(backgroundColor));
        }
        return backgroundColor;
    }
}
