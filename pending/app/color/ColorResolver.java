/*
 * Turns theme attributes into colors and color state lists, and does simple alpha and blend math
 * on ARGB ints. Each lookup asks AttributeResolver for a TypedValue and then passes it to one of
 * two private converters. A non-zero resourceId is looked up through ContextColors; otherwise the
 * value's inline data is used. The public variants differ in what they do when the attribute does
 * not resolve: return a fallback, return null, or offer no fallback at all.
 */
package app.color;

import app.content.ContextColors;
import app.graphics.ColorBlending;
import app.resources.AttributeResolver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * Resolves color attributes to colors.
 */
public class ColorResolver {
    private static final int ALPHA_OPACITY_100 = 255;

    public static int withAlpha(int color, int alphaPercent) {
        // Scales the existing alpha rather than replacing it, using integer division. Alpha 255
        // with alphaPercent 128 gives 255*128/255 = 128, and alpha 128 with alphaPercent 255 gives
        // 128.
        int alpha = (Color.alpha(color) * alphaPercent) / ALPHA_OPACITY_100;
        return ColorBlending.setAlpha(color, alpha);
    }

    public static int resolveColor(Context context, int attributeId, int fallbackColor) {
        Integer colorOrNull = resolveColorOrNull(context, attributeId);
        return colorOrNull != null ? colorOrNull.intValue() : fallbackColor;
    }

    public static int resolveColorAttr(Context context, int colorAttrResId, String trailingAttr) {
        // There is no fallback here; the value comes from resolveRequired, which also receives
        // trailingAttr.
        TypedValue value = AttributeResolver.resolveRequired(context, colorAttrResId, trailingAttr);
        return getColorFromTypedValue(context, value);
    }

    public static int getColorAttr(View view, int colorAttrResId) {
        TypedValue value = AttributeResolver.resolveForView(view, colorAttrResId);
        Context context = view.getContext();
        return getColorFromTypedValue(context, value);
    }

    public static int getColorOrDefault(View view, int attrResId, int defaultColor) {
        Context context = view.getContext();
        return resolveColor(context, attrResId, defaultColor);
    }

    public static Integer resolveColorOrNull(Context context, int attributeId) {
        TypedValue value = AttributeResolver.resolve(context, attributeId);
        if (value != null) {
            return Integer.valueOf(getColorFromTypedValue(context, value));
        }
        return null;
    }

    public static ColorStateList resolveColorStateList(Context context, int attributeId, ColorStateList fallback) {
        TypedValue value = AttributeResolver.resolve(context, attributeId);
        // Returns the fallback both when the attribute does not resolve and when the referenced
        // state list comes back null.
        ColorStateList resolved = value != null ? getColorStateListFromTypedValue(context, value) : null;
        return resolved != null ? resolved : fallback;
    }

    public static ColorStateList getColorStateList(Context context, int attributeId) {
        TypedValue value = AttributeResolver.resolve(context, attributeId);
        if (value == null) {
            return null;
        }
        int resourceId = value.resourceId;
        if (resourceId != 0) {
            return ContextColors.getColorStateList(context, resourceId);
        }
        // Unlike resolveColorStateList, inline data of 0 yields null here rather than a
        // single-color list.
        int data = value.data;
        if (data != 0) {
            return ColorStateList.valueOf(data);
        }
        return null;
    }

    public static boolean isLightColor(int color) {
        // A color of 0 is never light; any other color must have luminance above 0.5.
        return color != 0 && ColorBlending.luminance(color) > 0.5d;
    }

    public static int overlayColor(int base, int overlay) {
        return ColorBlending.composite(overlay, base);
    }

    public static int blendColors(int foreground, int background, float ratio) {
        // Only the background's alpha is scaled: alpha 200 with ratio 0.5 rounds to 100. That
        // scaled background then goes to overlayColor as the overlay argument, with the foreground
        // as base.
        int withAlpha = ColorBlending.setAlpha(background, Math.round(Color.alpha(background) * ratio));
        return overlayColor(foreground, withAlpha);
    }

    public static int blendViewColors(View view, int foregroundAttr, int backgroundAttr, float ratio) {
        int foreground = getColorAttr(view, foregroundAttr);
        int background = getColorAttr(view, backgroundAttr);
        return blendColors(foreground, background, ratio);
    }

    private static int getColorFromTypedValue(Context context, TypedValue value) {
        int resourceId = value.resourceId;
        return resourceId != 0 ? ContextColors.getColor(context, resourceId) : value.data;
    }

    private static ColorStateList getColorStateListFromTypedValue(Context context, TypedValue value) {
        int resourceId = value.resourceId;
        return resourceId != 0 ? ContextColors.getColorStateList(context, resourceId) : ColorStateList.valueOf(value.data);
    }
}
