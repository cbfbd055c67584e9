package widget

import android.text.Spanned

/**
 * The text an article row shows in place of its info while the article is blocked: the block
 * reason with its reveal link (BlockArticleType.buildBlockText).
 */
open class ArticleInfo(
    val title: Spanned,
    val isTitleVisible: Boolean = true,
    val startMargin: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f
)
