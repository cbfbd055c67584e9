package app.readinghistory

import app.articlelist4.TitleItem
import app.binding.adapters.BasePresenter
import com.dorvoza.readawrite.business.myhistory.ContinueReadingView
import com.dorvoza.readawrite.business.setting.ISettingManager

/**
 * Reading screen for chat novel social content, also listening for text size, saving mode and
 * show-all cover setting changes.
 */
interface BrabeRioSocialView : ContinueReadingView, ChapterFragment,
    ConnectSocialEvent, ISettingManager.OnTextSizeChangedListener,
    ISettingManager.OnSavingModeChangedListener,
    ISettingManager.OnShowAllCoverChangedListener, BasePresenter {
    val isEnabled: Boolean
    /**
     * isReset tells the view whether the comment list is being reset.
     */
    fun bindComments(commentsView: BrabeRioCommentsView, isReset: Boolean)
    fun onResume()
    fun onPause()
    fun onAttach()
    fun onDetach()
    fun refreshList()
    fun showLoading()
    fun showError(error: TitleItem?)
    fun getTextSizeIndex(textSizeIndex: Int): Int
    fun dismiss()
    fun setSavingMode(savingMode: Boolean)
}
