/*
 * Bundles the article info and detail load states with the collaborator and user shortcut
 * settings; every field is optional and defaults to null.
 */
package app.reader.detail

import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailState
import com.dorvoza.readawrite.ui.reader.detail.ArticleLoadState

data class ArticleDetailDataHolder(
    val articleInfoLoadState: ArticleLoadState? = null,
    val frameProfileCollaboration: List<ShortcutSetting?>? = null,
    val frameUser: ShortcutSetting? = null,
    val articleDetailLoadState: ArticleDetailState? = null
)
