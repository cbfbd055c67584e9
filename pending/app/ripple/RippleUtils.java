/*
 * Helpers that build ripple colors and drawables. createRippleColorStateList turns a caller's
 * color list into a three-state ripple list with doubled alpha, and sanitizeColorStateList
 * replaces null with a transparent list. createRippleDrawable builds a RippleDrawable with an oval
 * white mask, tinted by the theme's colorControlHighlight. isEnabledAndActive reports whether a
 * state set is enabled and also focused, pressed or hovered.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import app.color.ColorResolver;
import com.dorvoza.readawrite.R;
import graphics.ColorUtils;

public class RippleUtils {
    private static final int[] ENABLED_PRESSED_STATE = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    private static final int[] FOCUSED_STATE = {android.R.attr.state_focused};
    private static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    private static final int[] SELECTED_PRESSED_STATE = {android.R.attr.state_selected, android.R.attr.state_pressed};
    private static final int[] SELECTED_STATE = {android.R.attr.state_selected};
    static final String TAG = RippleUtils.class.getSimpleName();

    private RippleUtils() {
    }

    public static ColorStateList createRippleColorStateList(ColorStateList colorStateList) {
        // Specs are checked in order and the first match wins, so a state that is both selected
        // and focused gets the selected color. StateSet.NOTHING is empty and matches any state, so
        // it must stay last as the fallback.
        return new ColorStateList(
                new int[][]{SELECTED_STATE, FOCUSED_STATE, StateSet.NOTHING},
                new int[]{
                        getSanitizedColor(colorStateList, SELECTED_PRESSED_STATE),
                        getSanitizedColor(colorStateList, FOCUSED_STATE),
                        getSanitizedColor(colorStateList, PRESSED_STATE)
                }
        );
    }

    public static Drawable createRippleDrawable(Context context, int unboundedRippleSize) {
        return RippleBackgroundHolder.createRipple(context, unboundedRippleSize);
    }

    private static class RippleBackgroundHolder {

        private static Drawable createRipple(Context context, int unboundedRippleSize) {
            GradientDrawable mask = new GradientDrawable();
            mask.setColor(-1);
            // 1 is GradientDrawable.OVAL; with color -1 the whole oval is opaque white, and that
            // opaque area bounds the ripple.
            mask.setShape(1);
            // The same inset on all four sides pulls the oval in by unboundedRippleSize from each
            // edge of the drawable's bounds.
            Drawable maskWrapper = new InsetDrawable(mask, unboundedRippleSize, unboundedRippleSize, unboundedRippleSize, unboundedRippleSize);
            // ColorStateList.valueOf(0) is handed in as the fallback, so an unresolved attribute
            // gives a transparent ripple; the null content layer below means only the ripple and
            // its mask are drawn.
            ColorStateList tintList = ColorResolver.getColorStateList(context, R.attr.colorControlHighlight, ColorStateList.valueOf(0));
            return new RippleDrawable(tintList, null, maskWrapper);
        }
    }

    private static int withDoubledAlpha(int color) {
        // Example: alpha 64 becomes 128, while alpha 200 would give 400 and is capped at 255,
        // fully opaque.
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    private static int getSanitizedColor(ColorStateList colorStateList, int[] state) {
        // A null list yields 0, fully transparent, and doubling keeps it transparent; a state the
        // list does not cover falls back to its default color.
        int color = 0;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
        }
        return withDoubledAlpha(color);
    }

    public static ColorStateList sanitizeColorStateList(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(0);
        }
        // Warns only on API 22 to 27, and only when the default color is transparent but the
        // enabled-pressed color is not; the list is returned unchanged either way.
        if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return colorStateList;
    }

    public static boolean isEnabledAndActive(int[] stateSet) {
        boolean enabled = false;
        boolean activated = false;
        for (int state : stateSet) {
            // state_enabled
            if (state == 16842910) {
                enabled = true;
            // state_focused, state_pressed, state_hovered
            } else if (state == 16842908 || state == 16842919 || state == 16843623) {
                activated = true;
            }
        }
        // An empty array, or a set that is only enabled, gives false.
        return enabled && activated;
    }
}
