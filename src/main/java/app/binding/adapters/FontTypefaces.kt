/*
 * Maps a Typeface style constant and an app font choice to a Typeface. The System font always
 * gives Typeface.DEFAULT whatever the style. Other fonts load the file for that style from the app
 * assets.
 */
package app.binding.adapters

import android.graphics.Typeface
import app.utils.DeviceId
import com.dorvoza.readawrite.business.setting.MainAppFont

object FontTypefaces {

  private fun getFontPath(style: Int, font: MainAppFont): String {
    // NORMAL and any unknown style fall back to the regular font path.
    return when (style) {
      Typeface.BOLD -> font.fontPathBold
      Typeface.ITALIC -> font.fontPathItalic
      Typeface.BOLD_ITALIC -> font.fontPathBoldItalic
      else -> font.fontPath
    }
  }

  fun createTypeface(style: Int, mainAppFont: MainAppFont): Typeface {
    return if (mainAppFont == MainAppFont.System) {
      Typeface.DEFAULT
    } else {
      val assets = DeviceId.instance.context.assets
      Typeface.createFromAsset(assets, getFontPath(style, mainAppFont))
    }
  }
}
