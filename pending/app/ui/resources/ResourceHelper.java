package app.ui.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.N_2;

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
        // Delegates the color state list lookup to x1.a_2 rather than calling the Context
        // directly.
        return x1.a_2.d(context, colorResId);
    }

    /**
     * This method will return a {@link Drawable} from a drawable id.
     *
     * @param context     Context from UI
     * @param drawableId  The drawable id in which to get the drawable
     * @return The drawable from the drawable id.
     */
    public static Drawable getDrawable(Context context, int drawableId) {
        // Resolves the drawable through the shared N_2 instance instead of the Context.
        return N_2.h().j(context, drawableId);
    }
}
