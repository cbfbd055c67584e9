/*
 * Lists the article sources this screen can show, each with a title string resource resolved
 * through UiHelper every time title is read.
 */
package app.addtomylist

import app.utils.UiHelper
import com.dorvoza.readawrite.R

enum class ArticleListSource(private val titleRes: Int) {
    ARTICLE_FROM_MY_SHELF(R.string.article_list_from_my_shelf),
    ARTICLE_FROM_READING_HISTORY(R.string.article_list_from_reading_history);

    val title: String get() = UiHelper.getString(titleRes)
}
