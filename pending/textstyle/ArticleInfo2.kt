package textstyle

import android.text.Spanned

/**
 * The text an article card shows over a blocked cover, with the link that reveals the cover.
 */
data class ArticleInfo2(
    val text: Spanned,
)
