package articleinfo

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableInt
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R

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

    val title: String get() = CountFormatter.formatCount(articleCount)
    val subtitle: String get() = CountFormatter.formatCount(readCount)
    val footerText: String get() = CountFormatter.formatCount(ratingCount)

    /** The rating star, or the comment icon when the rating is shown as a comment count. */
    val footerIcon: Drawable? get() = UiHelper.getDrawable(if (shouldCountAsComment) R.drawable.ic_my_list_comment else R.drawable.ic_star)

    /** A chat novel shows no read count. */
    fun isHidden(): Boolean = isNovel

    /** Opacity (and elevation) of the footer icon in the compact row: always fully opaque; nothing sets it. */
    val alpha: Int get() = 1

    /** Word count label of the store detail row; the counts carry no word count, so nothing sets it (always null). */
    val wordCountText: String? get() = null

    /** The icons are as tall as the counts' text. */
    val iconSizeRes: ObservableInt get() = textSize
    val iconSize: Int get() = UiHelper.getResourceDimension(textSize.get()).toInt()
}
