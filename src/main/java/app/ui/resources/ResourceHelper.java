package app.ui.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;

/**
 * Purpose: It is a helper class for helping app resources.
 */
public final class ResourceHelper {

    /**
     * This method will return a {@link ColorStateList} from a color id.
     *
     * @param context     Context from UI
     * @param colorResId  The color id in which to get the color state list
     * @return The color state list from the color id
     */
    public static ColorStateList getColorStateList(Context context, int colorResId) {
        // Delegates the color state list lookup to androidx.core.content.ContextCompat rather than calling the Context
        // directly.
        return androidx.core.content.ContextCompat.getColorStateList(context, colorResId);
    }

    /**
     * This method will return a {@link Drawable} from a drawable id.
     *
     * @param context     Context from UI
     * @param drawableId  The drawable id in which to get the drawable
     * @return The drawable from the drawable id.
     */
    public static Drawable getDrawable(Context context, int drawableId) {
        // Resolves the drawable through the shared AppCompatDrawableManager instance instead of the Context.
        return AppCompatDrawableManager.get().getDrawable(context, drawableId);
    }
}
