/*
 * Holds an expanded flag and the current article, both kept by the ViewModel across configuration
 * changes.
 */
package app.reader.detail

import androidx.lifecycle.ViewModel
import com.dorvoza.readawrite.business.articles.model.Article

class ArticleDetailViewModel : ViewModel () {
    var expanded = false

	private var article: Article? = null
    fun setArticle(  article: Article?  ) { this.article = article }
}
