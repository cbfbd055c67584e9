/*
 * Adds navigation, paging and follow-toggle events to PublisherDataSource's publisher lookups,
 * plus collaborator callbacks that receive an ArticleCoverViewModel and, in two of them, a View.
 */
package app.publisher2

import android.view.View
import app.article.list2.ArticleCoverViewModel

interface ArticleActionListener : PublisherDataSource {
    fun onDismiss()
    fun onBack()
    fun onRefresh()
    fun onLoadMore()
    fun setFollowEnabled(isEnabled: Boolean)
    fun onCollaboratorAction(view: View, item: ArticleCoverViewModel)
    fun onCollaboratorSelected(item: ArticleCoverViewModel)
    fun onCollaboratorView(item: ArticleCoverViewModel, view: View)
}
