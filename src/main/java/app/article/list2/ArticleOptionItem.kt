/*
 * List item that returns an ArticleOptionItem for a given ArticleOption.
 */
package app.article.list2

import app.model3.ListItem2

interface ArticleOptionItem : ListItem2 {

    fun withOption(option: ArticleOption): ArticleOptionItem

}
