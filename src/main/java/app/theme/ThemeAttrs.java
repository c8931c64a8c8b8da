package app.theme;

import app.resources.ThemeResolver;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/**
 * Small convenience helpers around ThemeResolver for theme attrs and colors.
 */
public abstract class ThemeAttrs {

    /** Resolves a theme attr and returns its integer data, or the fallback when it cannot be resolved. */
    public static int resolveThemeInt(Context context, int attrResId, int fallback) {
        TypedValue typedValue = ThemeResolver.resolve(context, attrResId);
        // A null result from the resolver means the attr is unresolved, so the fallback is
        // returned instead of raw data.
        return (typedValue != null) ? typedValue.data : fallback;
    }

    /** Resolves a theme attr through ThemeResolver, passing along a descriptive name. */
    public static int resolveThemeIntNamed(Context context, int themeAttrId, String attrName) {
        return ThemeResolver.resolveData(context, themeAttrId, attrName);
    }

    /** Resolves a theme color attr for a view. */
    public static int getViewColor(View view, int attrResId) {
        return ThemeResolver.resolveViewData(view, attrResId);
    }

    /** Like getViewColor(), but returns the fallback when the attr cannot be resolved. */
    public static int getViewColorOrDefault(View view, int attrResId, int fallbackColor) {
        // This goes through the view's Context rather than resolveViewData, so that the fallback
        // can apply.
        return resolveThemeInt(view.getContext(), attrResId, fallbackColor);
    }

    /** Composites the second color over the first one. */
    public static int blendColors(int color, int overlayColor) {
        // overlayColor is a full ARGB color drawn over color. For example, an overlay
        // with alpha 0 returns color unchanged.
        return ColorUtils.compositeColors(overlayColor, color);
    }

    /** Scales the source color's alpha by the ratio and composites it over the destination color. */
    public static int withScaledAlpha(int destinationColor, int sourceColor, float ratio) {
        // The scaled alpha is rounded. For example, source alpha 200 with ratio 0.5 becomes 100,
        // and ratio 0 leaves destinationColor unchanged.
        return blendColors(destinationColor, ColorUtils.setAlphaComponent(sourceColor, Math.round(Color.alpha(sourceColor) * ratio)));
    }

    /** Composites the second theme color, with its alpha scaled by the ratio, over the first one. */
    public static int blendViewColors(View view, int colorAttrResId, int alphaSourceAttrResId, float ratio) {
        return withScaledAlpha(getViewColor(view, colorAttrResId), getViewColor(view, alphaSourceAttrResId), ratio);
    }
}
