/*
 * Defines the contract that a reader detail screen implements. It folds many callback and listener
 * interfaces into one type and adds the screen's own methods: loading and error state, comments
 * and settings panels, the chapter list, author info, layout metrics, night mode and lifecycle
 * hooks. Any class that implements it must provide the members of every listed supertype as well
 * as the methods declared here.
 */
package app.reader.detail

import android.view.View
import app.analytics.AnalyticsItem
import app.article.list2.ArticleDetailViewModel
import app.article.list2.ChatNovelTextSizeCalculator
import app.article.list2.OnDataChangeListener
import app.callback.ItemClickListener
import app.chatnovel.create.ChatNovelSelectionCallback
import app.chatnovel.reader.CharacterClickListener
import app.comment.ui2.CommentView
import donate.callback.ButtonViewModel
import donate.callback.CommentAdapter
import app.donate3.DonatePresenter
import app.items.ReactionItem
import app.coin.ui.ExtendedTagListener
import app.coin.ui.ItemSelectionListener
import app.model3.ListItem2
import app.publisher2.ActionCallback
import app.publisher2.ArticleActionListener
import app.publisher2.ArticleCallback
import app.publisher2.ArticleDataListener
import app.publisher2.ArticleEventListener
import app.publisher2.ArticleGroupListener
import app.publisher2.PublisherListener
import app.article.list2.ClickCallback
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.CommentInParagraphSettingType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import reader.chapter.presenter.ChapterListView

/**
 * Two supertypes share the simple name ActionCallback. The imported one comes from app.publisher2,
 * and the one from app.article.list2 is written with its full package name so the two stay apart.
 * Several methods come in matching pairs, such as showComments and hideComments, showSettings and
 * hideSettings, and attachView and detachView.
 */
interface ReaderDetailView : ArticleActionListener, ChapterListView, ButtonViewModel, ChatNovelSelectionCallback, ExtendedTagListener,
    CharacterClickListener, CommentAdapter, ItemSelectionListener, CommentView, PublisherListener, ArticleGroupListener, ArticleCallback,
    ArticleDataListener, ArticleEventListener, ArticleDetailActionListener, ItemClickListener, ChatNovelTextSizeCalculator, OnDataChangeListener,
    ClickCallback, DonatePresenter, ActionCallback, ReactionItem.ReactionCallback, app.article.list2.ActionCallback {
    fun showLoading()
    fun setPageSettings(analyticsItem: AnalyticsItem)
    fun hideComments()
    fun showComments()
    fun setAutoScroll(value: Boolean)
    fun showSettings()
    fun hideSettings()
    fun setTitle(title: String)
    fun isFullscreen(): Boolean
    fun attachView(view: View)
    fun setNightMode(nightMode: Boolean)
    fun detachView(view: View)
    fun setChapterItems(chapterItemList: List<ListItem2>)
    fun setAuthorName(authorName: String)
    fun getCurrentPage(): ArticleDetailViewModel
    fun updateLayout(topPadding: Int, horizontalPadding: Int, bottomPadding: Int, lineSpace: Float, readerInfoShown: Boolean)
    fun setLoading(value: Boolean)
    fun refresh()
    fun setCommentSetting(settingType: CommentInParagraphSettingType)
    fun showMessage(msg: String)
    fun setItems(articleChapterItems: List<AnalyticsItem>, scrollToPending: Boolean)
    fun isCommentEnabled(): Boolean
    fun setAuthorInfo(profileInfo: AuthorInfoType)
    fun showErrorView()
    fun onDestroyView()
    fun onResume()
    fun scrollToTop()
    fun onPageChanged()
    fun showProgress()
    fun dismiss()
}
