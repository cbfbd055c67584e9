package mycomment

import app.comment.ui2.CommentView
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.ui.main.comment.MyCommentFilterType

/**
 * The "my comments" page: its filters, its paging and the reading settings that it follows.
 */
interface CommentPagePresenter : ISettingManager.OnSavingModeChangedListener,
    ISettingManager.OnStickerChangedListener, ISettingManager.OnTextSizeChangedListener {
    fun attachView(view: CommentView)
    fun onDestroyView()
    fun refresh()
    fun onRetryClick()
    fun onLoadMore()
    fun onArticleFilterClick()
    fun onFilterTypeClick()
    fun onCloseClick()
    fun onFilterTypeSelected(choice: MyCommentFilterType)
    fun loadArticlesAndComments()
    fun reloadArticleFilter()
}
