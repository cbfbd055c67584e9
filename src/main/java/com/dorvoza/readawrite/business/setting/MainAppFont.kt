/*
 * Defines a closed set of four app fonts, each with asset paths for its regular, bold, italic and
 * bold-italic styles and a line-spacing value. The companion object maps fonts to stable integers
 * for storage and back.
 */
package com.dorvoza.readawrite.business.setting

sealed class MainAppFont() {

  companion object {
    fun defaultFont(): MainAppFont = DroidSans

    /**
     * Unknown integers fall back to DroidSans, so 7 gives DroidSans. For each of the four fonts,
     * fromValue(toValue(f)) returns f.
     */
    fun fromValue(value: Int): MainAppFont = when (value) {
      0 -> System
      1 -> Meb
      2 -> Prompt
      3 -> DroidSans
      else -> defaultFont()
    }

    /**
     * The when has no else branch because it covers every subclass of the sealed class, so adding
     * a font fails to compile until a branch is added here.
     */
    fun toValue(fontType: MainAppFont): Int = when (fontType) {
      System -> 0
      Meb -> 1
      Prompt -> 2
      DroidSans -> 3
    }
  }

  abstract val fontPath: String
  abstract val fontPathBold: String
  abstract val fontPathItalic: String
  abstract val fontPathBoldItalic: String
  /**
   * Set to 1.0f for DroidSans and System, 0.9f for Prompt and 0.8f for Meb.
   */
  abstract val lineSpace: Float

  /**
   * DroidSans has no italic files here, so the italic styles reuse the regular and bold paths.
   */
  object DroidSans : MainAppFont() {
    override val fontPath: String = "fonts/DroidSansThai-Regular.ttf"
    override val fontPathBold: String = "fonts/DroidSansThai-Bold.ttf"
    override val fontPathItalic: String = "fonts/DroidSansThai-Regular.ttf"
    override val fontPathBoldItalic: String = "fonts/DroidSansThai-Bold.ttf"
    override val lineSpace: Float = 1.0f
  }

  object Meb : MainAppFont() {
    override val fontPath: String = "fonts/MEBCloudLoop-Regular.otf"
    override val fontPathBold: String = "fonts/MEBCloudLoop-Bold.otf"
    override val fontPathItalic: String = "fonts/MEBCloudLoop-Italic.otf"
    override val fontPathBoldItalic: String = "fonts/MEBCloudLoop-BoldItalic.otf"
    override val lineSpace: Float = 0.8f
  }

  object Prompt : MainAppFont() {
    override val fontPath: String = "fonts/Prompt-Regular.ttf"
    override val fontPathBold: String = "fonts/Prompt-Bold.ttf"
    override val fontPathItalic: String = "fonts/Prompt-Italic.ttf"
    override val fontPathBoldItalic: String = "fonts/Prompt-BoldItalic.ttf"
    override val lineSpace: Float = 0.9f
  }

  object System : MainAppFont() {
    override val fontPath: String = "@null"
    override val fontPathBold: String = "@null"
    override val fontPathItalic: String = "@null"
    override val fontPathBoldItalic: String = "@null"
    override val lineSpace: Float = 1.0f
  }
}
