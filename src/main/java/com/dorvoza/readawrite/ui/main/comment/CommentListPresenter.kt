/*
 * Runs a page that lists comments under a chosen filter: comments on the user's own articles,
 * either all of them or one article, or the user's own comments. Loading and list handling are
 * delegated to CommentPresenterImpl, whose listener writes loaded items into the page view model
 * and then passes them to the view. This class adds the filter bottom sheets, login checks and
 * settings listeners. attachView registers this presenter with the setting manager and
 * onDestroyView unregisters it, so the two calls must be paired. The article filter list is filled
 * only when loadMyArticles gets a result, and loads that depend on it run from its callbacks.
 */
package com.dorvoza.readawrite.ui.main.comment

import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import app.article.ArticleListCallback
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.LoginState
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import app.article.list2.CommentItemViewModel
import app.comment.ui2.CommentListener
import app.ui.comment.CommentPresenter
import app.comment.ui2.CommentPresenterImpl
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import kotlinx.coroutines.CoroutineScope
import app.model3.ListItem2
import mycomment.CommentPagePresenter
import app.comment.ui2.CommentView
import app.utils.createChildScope
import androidx.core.graphics.drawable.toBitmap

/**
 * pageViewModel may be null; then the listener passes empty lists to the view and the view model
 * updates are skipped. The delegated presenter's page type takes the view model's filterType at
 * construction, or AllArticles when there is no view model.
 */
class CommentListPresenter(
    view: MyCommentPageView,
    scope: CoroutineScope,
    private val pageViewModel: MyCommentViewModel? = MyCommentViewModel(),
    private val commentNotifyListener: CommentListener = object : CommentListener {
        override fun onCommentAction(type: Int, failureDescription: String) {
        }

        /**
         * isAppend, oldCommentSection and nextPage are ignored. Each call replaces the whole list,
         * and the view gets the view model's items rather than commentViewList itself.
         */
        override fun onRepliesLoaded(commentViewList: List<ListItem2>, isAppend: Boolean, oldCommentSection: CommentItemViewModel?, nextPage: Int) {
            pageViewModel?.replaceItems(commentViewList)
            view.setReplies(pageViewModel?.items ?: emptyList())
        }

        /**
         * Only an item held by the view model triggers a redraw; any other item is ignored.
         */
        override fun onCommentChanged(item: CommentItemViewModel, isChanged: Boolean) {
            // The changed item is drawn again with the others.
            if (pageViewModel?.items?.contains(item) == true) {
                view.updateItems(pageViewModel.items)
            }
        }
    },
    val commentPresenter: CommentPresenterImpl = CommentPresenterImpl(
        pageType = CommentPageType.MyCommentPage.MyComment(pageViewModel?.filterType ?: MyCommentFilterType.CommentInMyArticles.AllArticles),
        view = view,
        listener = commentNotifyListener,
        scope = scope.createChildScope()
    )
) : CommentPagePresenter, CommentPresenter by commentPresenter {
    // attachView binds this view and ignores the CommentView passed to it.
    private var commentView: MyCommentPageView = view

    // Each manager is fetched from ManagerLocator on first use, so building the presenter does not
    // touch the locator.
    private val settingManager: ISettingManager by lazy { createSettingManager() }
    private val userManager: UserManager by lazy { createUserManager() }
    private val articleManager: IArticleManager by lazy { createArticleManager() }

    // Set once the user's own articles were loaded for the article filter
    private var isFilterLoading: Boolean = false

    // True while the observed int equals R.id.menu_comment; buildFilterChoices reads it.
    private var isMyCommentSelected = false

    // Empty until loadMyArticles succeeds. A failed load keeps the previous list.
    private var filterItems: List<ListBottomSheetItemType> = emptyList()

    // Built while isMyCommentSelected is still false, so it starts with both choices. The init
    // callback rebuilds it.
    private var currentFilterItems: List<ListBottomSheetItemType> = buildFilterChoices()

    init {
        if (pageViewModel != null) {
            // The "my comment" choice is hidden while the comment menu is selected
            pageViewModel.emptyIconRes?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // Assumes the sender is an ObservableInt; any other Observable makes the cast
                    // throw ClassCastException.
                    val field = sender as ObservableInt
                    isMyCommentSelected = field.get() == R.id.menu_comment
                    currentFilterItems = buildFilterChoices()
                    // Reapplies the current filter, which reloads comments only when the user is
                    // logged in.
                    applyFilter(type = pageViewModel.filterType)
                }
            })
        }
    }

    private fun createSettingManager(): ISettingManager {
        return ManagerLocator.getSettingManager()
    }

    private fun createUserManager(): UserManager {
        return ManagerLocator.getUserManager()
    }

    private fun createArticleManager(): IArticleManager {
        return ManagerLocator.getArticleManager()
    }

    override fun attachView(view: CommentView) {
        // Shows the refresh state only for a logged-in user.
        pageViewModel?.isRefreshing?.set(userManager.getLoginState() == LoginState.LOGGED_IN)
        commentView.bindView(pageViewModel)
        showEmpty2()
        // onDestroyView removes these same three registrations.
        settingManager.addSavingModeChangedListener(this)
        settingManager.addStickerChangedListener(this)
        settingManager.addTextSizeChangedListener(this)
    }

    // Asks the delegated presenter to reload, then redraws both lists with whatever items the view
    // model holds at that moment.
    private fun updateCommentList() {
        clearCommentState()
        commentView.updateItems(pageViewModel?.items ?: emptyList())
        commentView.setReplies(pageViewModel?.items ?: emptyList())
    }

    override fun onDestroyView() {
        clearList()
        settingManager.removeSavingModeChangedListener(this)
        settingManager.removeOnStickerChangedListener(this)
        settingManager.removeOnTextSizeChangedListener(this)
    }

    override fun onSavingModeChanged(savingMode: Boolean) {
        updateCommentList()
    }

    override fun onShowHideStickerChanged(isShowHideSticker: Boolean) {
        updateCommentList()
    }

    // Only modes 1, 2 and 3 do anything; any other value is ignored.
    override fun onTextSizeChanged(mode: Int) {
        when (mode) {
            1 -> {
                pageViewModel?.onRetryClick()
            }
            2 -> {
                pageViewModel?.onLoadingStart()
            }
            3 -> {
                pageViewModel?.onLoadingEnd()
            }
        }
    }

    // With isMyCommentSelected false this gives [AllArticles, MyComment]; with it true, only
    // [AllArticles].
    private fun buildFilterChoices(): List<ListBottomSheetItemType.Choice> {
        return listOfNotNull(
            ListBottomSheetItemType.Choice(
                enumvalue = MyCommentFilterType.CommentInMyArticles.AllArticles,
                icon = null,
                title = MyCommentFilterType.CommentInMyArticles.AllArticles.title
            ),
            if (isMyCommentSelected) null
            else ListBottomSheetItemType.Choice(
                enumvalue = MyCommentFilterType.MyComment,
                icon = null,
                title = MyCommentFilterType.MyComment.title
            )
        )
    }

    override fun onArticleFilterClick() {
        // The flag is true until the first successful article load and again after a failed one.
        // Before any success, filterItems is empty.
        commentView.showArticleSheet(filterItems, !isFilterLoading)
    }

    override fun onFilterTypeClick() {
        commentView.showSelectCommentFilterBottomSheet(currentFilterItems)
    }

    override fun onCloseClick() {
        commentView.dismissCommentFilterBottomSheet()
    }

    private fun applyFilter(type: MyCommentFilterType) {
        // A logged-out user gets no load, and the check returns before showError.
        if (userManager.getLoginState() != LoginState.LOGGED_IN) return
        showError()
        setFilter(type = type, skipCache = false)
        loadComments()
    }

    // Reloads under the current filter without changing it.
    override fun refresh() {
        if (userManager.getLoginState() != LoginState.LOGGED_IN) return
        showError()
        loadComments()
    }

    override fun onRetryClick() {
        // Retry and load-more skip the login check that refresh and applyFilter make.
        loadComments()
    }

    override fun onLoadMore() {
        loadComments()
    }

    // The view model is updated even when the user is logged out; applyFilter then skips the load.
    override fun onFilterTypeSelected(choice: MyCommentFilterType) {
        if (pageViewModel != null) {
            pageViewModel.filterType = choice
            pageViewModel.title.set(choice.title)
        }

        when (choice) {
            is MyCommentFilterType.CommentInMyArticles -> {
                if (pageViewModel != null) {
                    pageViewModel.isVisible.set(true)
                    pageViewModel.subtitle.set(choice.subtitle)
                    pageViewModel.isArticleFilterVisible.set(true)
                }
            }
            MyCommentFilterType.MyComment -> {
                if (pageViewModel != null) {
                    pageViewModel.isVisible.set(false)
                    pageViewModel.isArticleFilterVisible.set(false)
                }
            }
        }

        applyFilter(choice)
        commentView.scrollToTop()
        commentView.dismissSelectArticleBottomSheet()
    }

    // Reads from the article data source taken straight from ManagerLocator, not from
    // articleManager.
    private fun loadMyArticles(callback: ResultCallback<Boolean>?) {
        ManagerLocator.getArticleDataSource().loadArticleList(object : ArticleListCallback {
            override fun onComplete() {
            }

            override fun onArticles(data: List<Article>?, count: Int) {
                isFilterLoading = true
                // The list starts with AllArticles and a Line, then adds a choice and a Line per
                // article. For example, two articles give 2 + 2×2 = 6 items.
                filterItems = mutableListOf<ListBottomSheetItemType>(
                    ListBottomSheetItemType.Choice(
                        enumvalue = MyCommentFilterType.CommentInMyArticles.AllArticles,
                        title = MyCommentFilterType.CommentInMyArticles.AllArticles.subtitle,
                        icon = ResourceUtils.getDrawableOfAttribute(com.dorvoza.readawrite.R.attr.choice)?.toBitmap()
                    ),
                    ListBottomSheetItemType.Line
                ).apply {
                    // Null data leaves just the header and its Line. A null name or guid becomes
                    // an empty string.
                    data?.forEach { article ->
                        add(
                            element = ListBottomSheetItemType.Choice(
                                enumvalue = MyCommentFilterType.CommentInMyArticles.SingleArticle(
                                    article.articleName.orEmpty(),
                                    article.articleGuid.orEmpty()
                                ),
                                icon = null,
                                title = article.articleName.orEmpty(),
                            )
                        )
                        add(element = ListBottomSheetItemType.Line)
                    }
                }.toList()

                callback?.onSuccess(true)
            }

            // filterItems is not changed here, so the sheet keeps showing the last list loaded.
            override fun onFailure(errorCode: Int, errorMessage: String?, e: Throwable?) {
                isFilterLoading = false
                callback?.onFailure(errorCode, errorMessage, e)
            }
        })
    }

    // applyFilter always passes skipCache = false.
    fun setFilter(type: MyCommentFilterType, skipCache: Boolean) {
        commentPresenter.showMyComments(type, skipCache)
    }

    fun clearCommentState() {
        commentPresenter.reloadComments()
    }

    // Comments are loaded after the user's articles arrive; if that load fails, the comments are
    // still loaded.
    override fun loadArticlesAndComments() {
        // A logged-out user returns before either request is made.
        if (userManager.getLoginState() != LoginState.LOGGED_IN) return
        loadMyArticles(callback = object : ResultCallback<Boolean> {
            override fun onSuccess(boolean: Boolean) {
                loadComments()
            }

            override fun onFailure(errorCode: Int, errorMessage: String?, e: Throwable?) {
                loadComments()
            }
        })
    }

    // No login check here. On success the rebuilt list goes into the open article sheet; on
    // failure the sheet offers a retry.
    override fun reloadArticleFilter() {
        loadMyArticles(callback = object : ResultCallback<Boolean> {
            override fun onSuccess(boolean: Boolean) {
                commentView.setItemInSelectArticleBottomSheet(filterItems)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?, e: Throwable?) {
                commentView.showTapToRetryOnSelectArticleBottomSheet()
            }
        })
    }
}
