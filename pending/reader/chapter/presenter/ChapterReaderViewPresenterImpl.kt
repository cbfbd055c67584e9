package reader.chapter.presenter

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.article.cache.BuyProductViaCoinInApp
import app.article.list2.ShareMenuState
import app.chapter.ChapterDownloadInfo
import app.chatnovel.reader.ChatNovelReaderItemBase
import app.follow.AuthorData2
import app.items.ChapterReaderContentLiteModeAdapterItem
import app.reader.comment.CommentDialogListener
import app.callback3.ApiError
import app.utils.ArticleListHelper
import app.utils.CountFormatter
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.ToastHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.business.articles.ReadingSyncState
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterData
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterItem
import com.dorvoza.readawrite.ui.reader.buychapter.BuyChapterType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.CommentInParagraphSettingType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChapterReaderViewPresenterImpl {

    /**
     * Hides the share menu for the whole follow request and shows it again once a result arrives.
     * The current isFollowing value picks followWithNotification or plain follow. If a call
     * returns neither a failure status nor a success value, the menu stays hidden.
     */
    private suspend fun onClickFollowButtonJob(shareState: ShareMenuState) {
        // Hidden before the suspending calls below, and shown again on each path only after the
        // request has returned.
        shareState.visible.set(false)
        // When currentChapter is null, the guid and name are null and that null guid is passed to
        // isFollowing.
        val authorData = AuthorData2(
            chapterViewModel.currentChapter?.getAuthorGuid(),
            chapterViewModel.currentChapter?.getAuthorName(),
            userManager.isFollowing(chapterViewModel.currentChapter?.getAuthorGuid())
        )
        val followManager = followRepository
        // getValue() must hold a Boolean here, because the cast does not accept null.
        if (chapterViewModel.isFollowing().getValue() as Boolean) {
            val result = followManager.followWithNotification(authorData)
            // Any failure on this path must be a Status, or the cast throws before the menu is
            // restored.
            val throwable = if (result.isFailure()) result.getFailure() as Status? else null
            val status: Status? = throwable
            // A failure with any code other than 8 restores the share menu without
            // handleFollowError, as the plain follow path does.
            if (status != null) {
                // On this notification branch, status code 8 runs handleFollowError before the
                // menu comes back.
                if (status.getCode() == 8) {
                    followManager.handleFollowError()
                    shareState.visible.set(true)
                } else {
                    shareState.visible.set(true)
                }
            } else {
                // A success whose value is null leaves the share menu hidden.
                val success = result.getSuccess()
                if (success != null) {
                    shareState.visible.set(true)
                }
            }
        } else {
            val result = followManager.follow(authorData)
            val throwable = if (result.isFailure()) result.getFailure() as Status? else null
            val status: Status? = throwable
            if (status == null) {
                val success = result.getSuccess()
                if (success != null) {
                    shareState.visible.set(true)
                }
            } else {
                // The plain follow branch checks code 9 instead. Any other code restores the menu
                // without calling handleFollowError.
                if (status.getCode() == 9) {
                    followManager.handleFollowError()
                    shareState.visible.set(true)
                } else {
                    shareState.visible.set(true)
                }
            }
        }
    }

    /**
     * Passes a one-element list holding the article to saveArticles. On failure the ApiError is
     * formatted into a toast and auto scroll is left unchanged. On success auto scroll is turned
     * off.
     */
    private suspend fun shelfDeleteConfirmJob(article: Article) {
        val list = listOf(article)
        val result = historyTracker.saveArticles(list)
        if (result.isFailure()) {
            // The failure value must be an ApiError for this cast to succeed.
            val apiError = result.getFailure() as ApiError
            ToastHelper.show(CountFormatter.format(apiError))
        } else {
            view.setAutoScroll(false)
        }
    }

    /**
     * Wraps the single ChapterDownloadInfo in a list for checkArticles, then turns each kind of
     * failure into its own UI response. On success it calls onPurchaseSuccess(false) and puts the
     * purchase-success string in the chapter title.
     */
    private suspend fun buyChapterJob(info: ChapterDownloadInfo, context: FragmentActivity?) {
        val list = ArrayList<ChapterDownloadInfo>()
        list.add(info)
        val buyResult = bookmarkRepository.checkArticles(list)
        // Both calls run before the result is examined, so the cover and the loading indicator are
        // cleared on every outcome, including the early returns below.
        setShowAllCover(false)
        view.setLoading(false)

        if (buyResult.isFailure()) {
            // The failure must be a BuyResult. Subtypes that carry data are matched with is, and
            // the others are compared with ==. A result that matches no branch produces no UI
            // response at all.
            val buyResult2 = buyResult.getFailure() as BuyProductViaCoinInApp.BuyResult

            if (buyResult2 is BuyProductViaCoinInApp.BuyResult.ServerError) {
                val listener = object : DialogResultListener {
                    override fun onResult(dialogName: String, action: DialogResult) {
                        // Nothing to do
                    }
                }
                view.showFeedback(context?.getString(com.dorvoza.readawrite.R.string.productCannotPurchase)?.toString() + "," + buyResult2.getMessage(), listener)
            } else if (buyResult2 is BuyProductViaCoinInApp.BuyResult.TransactionResult) {
                // If currentChapter, its article guid or the transaction id is missing, the method
                // returns without a dialog. Article name, chapter title and subtitle fall back to
                // an empty string instead.
                val currentChapter = chapterViewModel.currentChapter ?: return
                val articleGuid = currentChapter.getArticleGuid() ?: return
                val articleName = currentChapter.getArticleName() ?: ""
                val productGuid = info.getProductGuid()
                val productPrice = info.getProductPrice()
                val chapterTitle = currentChapter.getChapterTitle() ?: ""
                val chapterSubtitle = currentChapter.getChapterSubtitle() ?: ""
                val buyChapterItem = BuyChapterItem(articleGuid, articleName, productGuid, productPrice, chapterTitle, chapterSubtitle)
                val buyChapterType = BuyChapterType.BuySingleChapter(buyChapterItem)
                val buyChapterData = BuyChapterData(articleGuid, articleName, buyChapterType)
                // The transaction id is checked only after the purchase data has been built, so a
                // null id discards that data.
                val transactionId = buyResult2.getTransactionId() ?: return
                view.showBuyChapterDialog(transactionId, buyChapterData)
            } else if (buyResult2 is BuyProductViaCoinInApp.BuyResult.NetworkFailure) {
                val listener = object : DialogResultListener {
                    override fun onResult(dialogName: String, action: DialogResult) {
                        // Nothing to do
                    }
                }
                val str = UiHelper.getString3(com.dorvoza.readawrite.R.string.alertUnableToLogin3).toString()
                view.showFeedback(str, listener)
            } else if (buyResult2 is BuyProductViaCoinInApp.BuyResult.Redirect) {
                // A null coin balance is passed as an empty string.
                view.openUrlInBrowser2(buyResult2.getUrl(), buyResult2.getCoinAmountBalance() ?: "")
            } else if (buyResult2 == BuyProductViaCoinInApp.BuyResult.EmptyList) {
                val listener = object : DialogResultListener {
                    override fun onResult(dialogName: String, action: DialogResult) {
                        // Nothing to do
                    }
                }
                view.showFeedback("error product empty", listener)
            } else if (buyResult2 == BuyProductViaCoinInApp.BuyResult.MissingUser) {
                val listener = object : DialogResultListener {
                    override fun onResult(dialogName: String, action: DialogResult) {
                        // Nothing to do
                    }
                }
                val str = UiHelper.getString3(com.dorvoza.readawrite.R.string.loginRedirectToLogin).toString()
                view.showFeedback(str, listener)
            } else if (buyResult2 == BuyProductViaCoinInApp.BuyResult.Skipped) {
                // Skipped shows no feedback dialog and only hands off to onBuyChapterSkipped.
                onBuyChapterSkipped()
            }
        } else {
            onPurchaseSuccess(false)
            val msg = UiHelper.getString3(com.dorvoza.readawrite.R.string.ctaBuyChapterSuccess).toString()
            view.setChapterTitle(msg, true)
        }
    }

    /**
     * HIDE_ALL disables comment-in-paragraph through ArticleListHelper without reloading.
     * ONLY_REACTION and SHOW_ALL both reload the chapter page.
     */
    private suspend fun commentInParagraphEnableJob(enableResult: CommentInParagraphSettingType) {
        when (enableResult) {
            CommentInParagraphSettingType.HIDE_ALL -> {
                ArticleListHelper.disableCommentInParagraph()
            }
            CommentInParagraphSettingType.ONLY_REACTION -> {
                loadChapterPage()
            }
            CommentInParagraphSettingType.SHOW_ALL -> {
                loadChapterPage()
            }
        }
        // Runs after whichever branch was taken, so the view receives the decryption key from
        // chapterViewModel even when no reload happened.
        val decryptionKey = chapterViewModel.getDecryptionKey()
        view.setDecryptionKey(decryptionKey)
    }
}

/**
 * Coroutine exception handler registered under the CoroutineExceptionHandler key. It acts only on
 * NullPointerException, calling showDialogFromStatic with the four values captured at
 * construction. Any other exception reaching it gets no response here.
 */
private class NullPointerExceptionHandler(
    private val name: String,
    private val presenter: ChapterReaderViewPresenterImpl,
    private val flag: Boolean,
    private val extra: String
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is NullPointerException) {
            showDialogFromStatic(name, presenter, flag, extra)
        }
    }
}

/**
 * Stateless predicate that returns true only for ChatNovelReaderItemBase instances. A null item
 * gives false, because is never matches null.
 */
private object TypeCheckPredicate : ((Any?) -> Boolean) {
    override fun invoke(item: Any?): Boolean {
        return item is ChatNovelReaderItemBase
    }
}

/**
 * Holds no state. Each call just asks the given ReadingSyncState whether it needs a sync.
 */
private class ReadingPositionPredicate {
    suspend operator fun invoke(readingPosition: ReadingSyncState): Boolean {
        return readingPosition.needsSync()
    }
}

/**
 * Each collect starts a fresh collection of source and forwards only true values to the collector.
 * For example, a source emitting true, false, true yields true, true. A source of only false
 * values emits nothing and completes when the source does.
 */
private class FilteredFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Only emits true values
    source.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
            collector.emit(value)
        }
            }
        })
    }
}

/**
 * Connects a comment dialog to one adapter item and its list position. Each callback first updates
 * the item and then tells the view to refresh that position.
 */
private class EmojiCommentCallback(
    private val item: ChapterReaderContentLiteModeAdapterItem,
    private val presenter: ChapterReaderViewPresenterImpl,
    private val position: Int
) : CommentDialogListener {
    override fun onCommentSubmitted(updateEmojiHtml: String, emojiList: List<EmojiCount>) {
        item.setEmojiList(emojiList)
        presenter.view.onEmojisUpdated(position, emojiList)
    }

    override fun updateCommentCount(updatedCommentCount: Int, updateCommentCountHtml: String) {
        item.setCommentCount(updatedCommentCount)
        presenter.view.updateCommentCount(position, updatedCommentCount)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only dismissal clears the item's checked state, so after a submit it stays checked until
        // the dialog is dismissed.
        item.getCheckedState().set(false)
    }
}
