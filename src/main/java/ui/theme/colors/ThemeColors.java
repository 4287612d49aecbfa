/*
 * Reads a flag, two colors from theme attributes and the display density once, at construction.
 * adjustAlpha tints a color toward colorPrimary by a fraction that grows with elevation, but only
 * when the flag is set and the color, made opaque, equals colorShadow. Any other color comes back
 * unchanged, and the tinted result keeps the input's alpha.
 */
package ui.theme.colors;

import palette.ColorHelper;

import dialogs.DialogUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.sylabex.ofo.util.LiveDataUtils;

public final class ThemeColors {
    public final int colorPrimary;
    public final int colorShadow;
    public final float density;
    public final boolean enabled;

    public ThemeColors(Context context) {
        TypedValue elevationOverlayEnabled = LiveDataUtils.resolveAttribute(context, 2130969055);
        // The flag is on only if the attribute resolves to a boolean, TypedValue type 18, with
        // nonzero data.
        this.enabled = (elevationOverlayEnabled == null || elevationOverlayEnabled.type != 18 || elevationOverlayEnabled.data == 0) ? false : true;
        TypedValue elevationOverlayColor = LiveDataUtils.resolveAttribute(context, 2130969054);
        // Unresolved color attributes default to 0.
        this.colorPrimary = elevationOverlayColor != null ? elevationOverlayColor.data : 0;
        TypedValue elevationOverlayAccentColor = LiveDataUtils.resolveAttribute(context, 2130968922);
        this.colorShadow = elevationOverlayAccentColor != null ? elevationOverlayAccentColor.data : 0;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int adjustAlpha(float elevation, int color) {
        float overlay;
        // Forcing alpha to 255 lets translucent versions of colorShadow match as well.
        if (this.enabled && ColorHelper.setAlpha(color, 255) == this.colorShadow) {
            float density = this.density;
            if (density <= 0.0f || elevation <= 0.0f) {
                overlay = 0.0f;
            } else {
                // Worked example: elevation 4 at density 2 gives log1p(2) of about 1.0986, times
                // 4.5 plus 2 is about 6.94, over 100 is about 0.069. The fraction is capped at
                // 1.0.
                overlay = Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            }
            int alpha = Color.alpha(color);
            int opaque = ColorHelper.setAlpha(color, 255);
            // The blend uses the opaque color, then the original alpha is put back on the result.
            return ColorHelper.setAlpha(DialogUtils.blend(overlay, opaque, this.colorPrimary), alpha);
        }
        return color;
    }
}
