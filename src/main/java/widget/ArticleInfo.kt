package widget

import android.text.Spanned

/**
 * The text an article row shows in place of its info while the article is blocked: the block
 * reason with its reveal link (BlockArticleType.buildBlockText).
 */
class ArticleInfo(
    val title: Spanned
)
