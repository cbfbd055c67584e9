/*
 * UI model for a scheduled price label that holds display text and a validity flag, and resolves a
 * coin icon and a date color from theme attributes against a given Context.
 */
package app.schedule

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import app.binding.adapters.tintDrawable
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R

data class SchedulePriceContent(val floatingText: String, val formattedDate: String, val formattedTime: String = "", @AttrRes val formattedDateAttrColor: Int, val isValid: Boolean) {
    fun getDrawable(context: Context): Drawable {
        val drawable = ResourceUtils.getAttrDrawable(context, R.attr.colorMyHubCoin_key)!!
        // mutate gives this drawable its own state, so tinting an invalid entry leaves other
        // drawables from the same resource untouched.
        drawable.mutate()
        if (!isValid)
            drawable.tintDrawable(ResourceUtils.getColor(R.attr.textColorTertiary_key))
        return drawable
    }

    fun getFormattedDateColor(context: Context): Int {
        // The stored value is an attribute id rather than a color, so it is resolved against the
        // context's theme.
        return ResourceUtils.getAttrColor(context, formattedDateAttrColor)
    }

    fun createDrawable(context: Context): Drawable {
        val drawable = ResourceUtils.getAttrDrawable(context, R.attr.colorMyHubCoin_key)!!
        drawable.mutate()
        if (!isValid)
            drawable.tintDrawable(ResourceUtils.getColor(R.attr.textColorTertiary_key))
        return drawable
    }
}
