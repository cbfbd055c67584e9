package articleinfo

import androidx.databinding.ObservableInt

/**
 * The counts shown under an article's cover or row: chapters, reads and ratings (shown as a
 * comment count when the article hides its rating), with the text size they are drawn in.
 */
class ArticleInfo(
        val articleCount: Int,
        val readCount: Int,
        val ratingCount: Int,
        val isNovel: Boolean,
        val shouldCountAsComment: Boolean,
        color: Int
) {
    /** The dimension resource of the counts' text size. */
    val textSize = ObservableInt(color)
}
