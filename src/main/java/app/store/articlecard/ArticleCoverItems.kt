/*
 * Maps articles to cover cards. The size preset is 1 for the explore page and otherwise comes from
 * the saved title text size setting.
 */
package app.store.articlecard

import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.articles.model.Article

fun List<Article>.toCoverItems(isHightlighted: Boolean = true, isCollaboration: Boolean = true, isForExplorePage: Boolean = false): List<ArticleCoverItem> =
    map { ArticleCoverItem(it, isHightlighted, isCollaboration, if (isForExplorePage) 1 else ManagerLocator.getSettingManager().getTitleTextSize()) }
