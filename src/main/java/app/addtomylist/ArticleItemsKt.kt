package app.addtomylist

import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.articles.model.Article

/**
 * Converts [Article] to [ArticleItem].
 */
fun List<Article>.toArticleItems(): List<ArticleItem> = map { article ->
    ArticleItem(article, ManagerLocator.getSettingManager().getTitleTextSize())
}
