/*
 * Converters that turn a color int into the types view attributes take. Each drawable method wraps
 * the int in a new ColorDrawable. Each state-list method builds a ColorStateList holding that one
 * color, so the methods within each group are interchangeable.
 */
package format;

/** Binding adapters the layouts' bindings call. */
public final class ColorBindingAdapter {

    private ColorBindingAdapter() {
    }

    /**
     * A new drawable is made on every call, so two bound views never get the same instance.
     */
    public static android.graphics.drawable.ColorDrawable colorToDrawable(int value) {
        return new android.graphics.drawable.ColorDrawable(value);
    }

    public static android.graphics.drawable.ColorDrawable convertColorToDrawable(int value) {
        return new android.graphics.drawable.ColorDrawable(value);
    }

    public static android.graphics.drawable.ColorDrawable getColorDrawable(int value) {
        return new android.graphics.drawable.ColorDrawable(value);
    }

    public static android.content.res.ColorStateList resolveColorState(int value) {
        // valueOf gives one color for every state, so pressed or disabled states get no separate
        // tint.
        return android.content.res.ColorStateList.valueOf(value);
    }

    public static android.content.res.ColorStateList tintList(int value) {
        return android.content.res.ColorStateList.valueOf(value);
    }

    public static android.graphics.drawable.ColorDrawable toColorDrawable(int value) {
        return new android.graphics.drawable.ColorDrawable(value);
    }

    public static android.content.res.ColorStateList toColorStateList(int value) {
        return android.content.res.ColorStateList.valueOf(value);
    }

    public static android.graphics.drawable.ColorDrawable toDrawable(int value) {
        return new android.graphics.drawable.ColorDrawable(value);
    }
}
