package app.article.list2

import android.graphics.drawable.Drawable

/** The colours and pictures a comment row is drawn with, as createTheme picks them for the reader's background option. */
class ReaderTheme(
    val primaryTint: Int,
    val secondaryTint: Int,
    val tertiaryTint: Int,
    val strokeColor: Int,
    val bgColor: Int,
    val iconLeft: Drawable?,
    val iconRight: Drawable,
    val background: Drawable?,
)
