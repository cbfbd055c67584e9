/*
 * The tabs of the article detail screen, each tied to a string resource. The title is looked up
 * through UiHelper each time it is read.
 */
package app.reader.detail

import com.dorvoza.readawrite.R
import androidx.annotation.StringRes
import app.utils.UiHelper

enum class ArticleTabType(@StringRes private val titleResId: Int) {
    ARTICLE_INFO(R.string.latest_chapter),
    ARTICLE_TOC(R.string.chapter),
    ARTICLE_RELATE(R.string.related_articles),

    @Suppress("unused")
    ARTICLE_COMMENT(R.string.comments),
    ;
    val title: String
        get() = UiHelper.getString(titleResId)
}
