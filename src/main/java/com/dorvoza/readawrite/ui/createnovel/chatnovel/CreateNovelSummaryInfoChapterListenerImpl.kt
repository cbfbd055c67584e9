/*
 * Turns each action from the chapter list of the novel-creation summary screen into an
 * article-manager call or a request to the attached view. Most server-backed actions follow one
 * pattern: set the item's selected flag (and sometimes the view model's editable flag), call the
 * manager, then on success update the item's observable state and on both outcomes clear those
 * flags, showing a toast on failure. The mutable article and view fields are supplied from
 * outside; while view is null, UI requests are dropped, and while article is null, article-derived
 * values fall back to the chapter's own values or to defaults. Editors for collaborative chapters
 * open only after a release check, which the running flag keeps to one at a time.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.view.View
import app.article.CacheListener
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.chatnovel.create.ArticleChapterItem
import app.chatnovel.create.ChapterActionListener
import app.chatnovel.create.ChapterItemActionCallback
import app.chatnovel.create.CreateChatNovelArticleState
import app.chatnovel.create.toChapterStatus
import app.chatnovel.message.ChatCharacter
import app.chatnovel.reader.toCharacterModels
import dateutil.DateUtils
import app.dialog.popup.ListPopupDialog
import app.donate.DonateMenuAction
import app.notification.NotificationManager2
import app.ui.util.getBooleanValue
import app.ui.util.setBooleanValue
import app.ui.util.setObservableValue
import app.utils.CountFormatter
import app.utils.ToastHelper
import app.utils.UiHelper
import app.utils.formatTag
import app.wordedit.ResultListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.IArticleManager.ReleaseState
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ChapterPrice
import com.dorvoza.readawrite.business.articles.model.FlexiblePricing
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.getTempToken
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.toInitialDataList
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateCartoonInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateChatNovelInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateNovelWebViewInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateChatNovelDescriptionInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateEndCreditInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateNovelInitialData
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData
import com.dorvoza.readawrite.utils.ShareAction
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor defaults take each manager from ManagerLocator and the article guid from the
 * view model, so only viewModel has to be passed.
 */
class CreateNovelSummaryInfoChapterListenerImpl(
    val viewModel: CreateChatNovelArticleState,
    val articleGuid: String = viewModel.articleGuid,
    private val settingManager: ISettingManager = ManagerLocator.getSettingManager(),
    val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    val notificationManager: NotificationManager2 = ManagerLocator.getNotificationManagerNew(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) : ChapterItemActionCallback {

    /**
     * Set from outside. While it is null, publish and collaboration checks count as false, and
     * onLike falls back to the chapter's own collaboration flag and publisher id.
     */
    var article: Article? = null
    /**
     * Receives every UI request through a safe call. Actions taken while it is null still run
     * their manager calls but show nothing.
     */
    var view: ChapterActionListener? = null
    /**
     * Converted to character models and placed in the chat-editor data built in onLike.
     */
    val chatCharacters: List<ChatCharacter> = mutableListOf()

    /**
     * Guard for the collaborative release check. It is set before the request and cleared on each
     * handled result, so a second tap while a check is in flight is ignored.
     */
    var running = false

    /**
     * Sends the chapter to updateChapter with the given index, which is null when no value was
     * picked. On success the chapter is marked as having a draft with no newer local draft. On
     * both outcomes the item's selected flag and the view model's editable flag are cleared,
     * undoing what onShare set.
     */
    private fun setChapterIndex(
        item: ArticleChapterItem,
        index: Int?,
    ) {
        articleManager.updateChapter(
            item.chapter,
            index,
            item.chapter.isCollaboration,
            object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    // The flags are changed before toChapterStatus() runs, so the status pushed to
                    // observers is derived from the updated values.
                    item.chapter.hasNewerDraftInLocal = false
                    item.chapter.hasDraft = true
                    item.getChapterStatus().setObservableValue(item.chapter.toChapterStatus())
                    item.getSelected().setBooleanValue(false)
                    viewModel.getEditable().setBooleanValue(false)
                }

                override fun onFailure(statusCode: Int, message: String?, throwable: Throwable?) {
                    // A null server message falls back to the default error text.
                    view?.showToast(message ?: MessageModel.DEFAULT_ERROR.message())
                    item.getSelected().setBooleanValue(false)
                    viewModel.getEditable().setBooleanValue(false)
                }
            },
        )
    }

    /**
     * Non-collaborative chapters open the editor at once. Collaborative chapters first fetch their
     * release state. The editor opens only when the chapter is available and userAccess is true;
     * otherwise a toast names the collaborator holding the lock.
     */
    private fun checkChapterInfoBeforeGoToCreateNovelContent(
        chapterGuid: String,
        isCollaboration: Boolean,
        createNovelActivityInitialData: CreateNovelActivityInitialData,
    ) {
        if (isCollaboration) {
            // Drops the call while an earlier check has not finished.
            if (running) return
            running = true
            // Runs on the main dispatcher, so the view and toast calls in both result handlers
            // happen on the main thread. Because it is in GlobalScope, the job is not tied to a
            // screen lifecycle.
            GlobalScope.launch(Dispatchers.Main) {
                articleManager.getChapterRelease(
                    chapterGuid = chapterGuid,
                    isCollaboration = true,
                    bypassValidateProfile = true,
                ).fold(
                    onSuccess = { releaseState ->
                        when (releaseState) {
                            is ReleaseState.ScheduledRelease -> running = false
                            is ReleaseState.ChapterAvailable -> {
                                val chapter = releaseState.chapter
                                val userAccess = chapter.userAccess

                                // Only web-view editors carry a word count. It is overwritten with
                                // the fetched chapter's value, replacing the one copied from the
                                // list item in onLike.
                                if (createNovelActivityInitialData is CreateNovelWebViewInitialData) {
                                    createNovelActivityInitialData.wordCount = chapter.wordCount
                                }
                                if (userAccess) {
                                    view?.openEditNovel(createNovelActivityInitialData)
                                } else {
                                    // A missing locker name is formatted into the toast as an
                                    // empty string.
                                    val collaboratorName = chapter.lockerDisplayName
                                    ToastHelper.showToast(
                                        UiHelper.getFormattedString(R.string.toast_unlock_and_edit_warning, collaboratorName ?: ""),
                                    )
                                }
                                // The flag is cleared on every result so later collaborative
                                // opens pass the guard above.
                                running = false
                            }
                        }
                    },
                    onFailure = {
                        ToastHelper.showToast(CountFormatter.getErrorMessage(it))
                        running = false
                    },
                )
            }
            // Download & Check edit permission before open CreateNovel screen
        } else {
            // Non-collaborative chapters skip the release check and the running guard.
            view?.openEditNovel(createNovelActivityInitialData)
            return
        }
    }

    /**
     * Shows a popup with a single share entry, labelled from that action's string resource.
     */
    override fun onMenuClick(anchorView: View, item: ArticleChapterItem) {
        val shareTag = DonateMenuAction.SHARE
        val shareMenu = ListPopupDialog.ListItem(shareTag, UiHelper.getString(shareTag.messageResId))
        view?.showChapterMenu(item, anchorView, listOf(shareMenu))
    }

    /**
     * Builds share data for the chapter and hands it to the view, returning quietly when no view
     * is attached. With no article, the title is a space followed by the chapter display name, and
     * author, publisher and tags stay null.
     */
    override fun onPublish(item: ArticleChapterItem) {
        val listener = view ?: return
        // The link is a fixed base followed by the chapter guid.
        val chapterUrl = "https://www.story-portal.example/c/${item.chapter.chapterGuid}"
        val title = "${article?.articleName ?: ""} ${item.getDisplayChapterName2()}"

        val author = article?.authorName
        val publisher = article?.publisherName
        // Each tag name is passed through formatTag before sharing.
        val tags =
            article?.tag_list?.map { tag ->
                tag.tag_name.formatTag()
            }
        listener.shareChapter(articleGuid, ShareAction.Builder.ShareData(chapterUrl, title, author, publisher, tags))
    }

    /**
     * Calls updateTags with only this chapter's guid, passing the article's collaboration flag
     * (false when there is no article). Success clears the item's release date. Both outcomes
     * clear the selected flag set first.
     */
    override fun onEdit(item: ArticleChapterItem) {
        item.getSelected().setBooleanValue(true)
        articleManager.updateTags(
            listOf(item.chapter.chapterGuid),
            article?.isCollaboration() ?: false,
            object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    item.setReleaseDate(null)
                    item.getSelected().setBooleanValue(false)
                }

                override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) {
                    item.getSelected().setBooleanValue(false)
                    view?.showToast(errorMessage ?: MessageModel.DEFAULT_ERROR.message())
                }
            },
        )
    }

    /**
     * Sets the editable and selected flags, then saves through setChapterIndex. If the article has
     * a first published date and the chapter needs the edit-detail step, the view is asked for a
     * value, and the Int it returns becomes the index. Otherwise the index is null.
     */
    override fun onShare(item: ArticleChapterItem) {
        viewModel.getEditable().setBooleanValue(true)
        item.getSelected().setBooleanValue(true)
        if (article?.firstPublishedDate != null && item.chapter.isShouldShowEditNovelDetail) {
            view?.showErrorMessage(
                object : ResultListener {
                    override fun onResult(value: Int) {
                        setChapterIndex(item, value)
                    }
                },
            )
        } else {
            setChapterIndex(item, null)
        }
    }

    /**
     * Ignored while the item is selected, meaning one of the manager calls here is still running
     * for it.
     */
    override fun onTagClick(anchorView: View, item: ArticleChapterItem) {
        if (item.getSelected().getBooleanValue()) return
        view?.onChapterItemClick(anchorView, item)
    }

    /**
     * Asks the view to schedule a chapter notification with false as the second argument. For a
     * published article whose chapter has no first publish date, the delay level is fetched first,
     * with the editable flag set during the request. On every other path the delay level is null.
     */
    override fun onRename(item: ArticleChapterItem) {
        if (article?.isArticlePublished() == true && !item.chapter.isHasFirstPublishDate) {
            GlobalScope.launch(Dispatchers.Main) {
                viewModel.getEditable().setBooleanValue(true)
                // The success value of the suspending call is passed on as it is.
                val delayLevel = notificationManager.getDelayLevel().success
                viewModel.getEditable().setBooleanValue(false)
                view?.scheduleChapterNotification(item, false, article?.isArticlePublished() ?: false, delayLevel)
            }
        } else {
            view?.scheduleChapterNotification(item, false, article?.isArticlePublished() ?: false, null)
        }
    }

    /**
     * Same flow as onRename, except that true is passed as the second argument to
     * scheduleChapterNotification.
     */
    override fun onRestore(item: ArticleChapterItem) {
        if (article?.isArticlePublished() == true && !item.chapter.isHasFirstPublishDate) {
            GlobalScope.launch(Dispatchers.Main) {
                viewModel.getEditable().setBooleanValue(true)
                val delayLevel = notificationManager.getDelayLevel().success
                viewModel.getEditable().setBooleanValue(false)
                view?.scheduleChapterNotification(item, true, article?.isArticlePublished() ?: false, delayLevel)
            }
        } else {
            view?.scheduleChapterNotification(item, true, article?.isArticlePublished() ?: false, null)
        }
    }

    /**
     * Frozen chapters are ignored. Otherwise the edit type, computed from the article species,
     * picks the editor. Type 1 builds chat-novel data. Type 2 builds web-view data, in description
     * form for species "CHAT" and novel form otherwise. Type 3 builds cartoon data and opens it
     * directly. Any other value requests a temp token and gives the view a management link.
     */
    override fun onLike(item: ArticleChapterItem) {
        if (item.chapter.isStatusFreeze) return
        // Article values win when present. Without an article, the chapter's own collaboration
        // flag and publisher id are used.
        val isCollab = article?.isCollaboration() ?: item.chapter.isCollaboration
        val chapterOwner = article?.userIdPublisher ?: item.chapter.getUserIdPublisher()
        when (
            item.chapter.getEditType(
                article?.articleSpecies,
            )
        ) {
            1 -> {
                // Needs a publisher id from the article or the chapter, because the !! below
                // throws when both are null. The analytics source is "edit" for a chapter with a
                // first publish date and "add" otherwise. The article thumbnail edition defaults
                // to 0.
                val bundle =
                    CreateChatNovelInitialData(
                        chapterName = item.getDisplayChapterName2(),
                        articleGuid = articleGuid,
                        chapterGuid = item.chapter.chapterGuid,
                        chapterCover = item.getCoverUrl(),
                        allowComment = item.chapter.isAllowComment,
                        articleType = article?.articleType ?: "",
                        characters = chatCharacters.toCharacterModels(settingManager.isShowAllCoverEnabled, article?.articleContentThumbnailEdition ?: 0),
                        articleContentThumbnailEdition = item.chapter.getArticleContentThumbnailEdition(),
                        chapterContentThumbnailEdition = item.chapter.getChapterContentThumbnailEdition(),
                        isCollaboration = isCollab,
                        publisherId = chapterOwner!!,
                        isArticlePublished = article?.isArticlePublished() ?: false,
                        isHasFirstPublishDate = item.chapter.isHasFirstPublishDate,
                        analyticsData = CreateNovelActivityInitialData.AnalyticData(
                            source = if (item.chapter.isHasFirstPublishDate) "edit" else "add",
                            contentType = "chat",
                        ),
                        isShouldShowEditNovelDetail = item.chapter.isShouldShowEditNovelDetail,
                    )
                // Routes through the release check, so collaborative chapters are verified before
                // the editor opens.
                checkChapterInfoBeforeGoToCreateNovelContent(item.chapter.chapterGuid, isCollab, bundle)
            }
            2 -> {
                // With no logged-in user nothing opens, because the editor URL is built from the
                // user id.
                val user = userManager.currentUser ?: return
                val userId = user.userId
                // Exact string comparison; with no article the species is null, so the novel form
                // is used.
                if (article?.articleSpecies == "CHAT") {
                    val bundle =
                        CreateNovelWebViewInitialData.CreateChatNovelDescriptionInitialData(
                            title = item.getDisplayChapterName2(),
                            articleGuid = articleGuid,
                            chapterGuid = item.chapter.chapterGuid,
                            allowComment = item.chapter.isAllowComment,
                            url =
                                CreateChatNovelDescriptionInitialData.buildChapterUrl(
                                    chapterGuid = item.chapter.chapterGuid,
                                    userId = userId,
                                    isCollab,
                                ),
                            chapterCover = item.getCoverUrl(),
                            articleType = article?.articleType ?: "",
                            articleSpecies = article?.articleSpecies ?: "",
                            isCollaboration = isCollab,
                            publisherId = chapterOwner!!,
                            isArticlePublished = article?.isArticlePublished() ?: false,
                            isHasFirstPublishDate = item.chapter.isHasFirstPublishDate,
                            isShouldShowEditNovelDetail = item.chapter.isShouldShowEditNovelDetail,
                            descriptionWordCount = item.chapter.wordCount,
                        )
                    // Same release check as the chat branch, applied to the description editor.
                    checkChapterInfoBeforeGoToCreateNovelContent(item.chapter.chapterGuid, isCollab, bundle)
                } else {
                    val bundle =
                        CreateNovelWebViewInitialData.CreateNovelInitialData(
                            title = item.getDisplayChapterName2(),
                            articleGuid = articleGuid,
                            chapterGuid = item.chapter.chapterGuid,
                            allowComment = item.chapter.isAllowComment,
                            url =
                                CreateNovelInitialData.buildChapterUrl(
                                    chapterGuid = item.chapter.chapterGuid,
                                    userId = userId,
                                    isCollab,
                                ),
                            articleType = article?.articleType ?: "",
                            articleCoverUrl = item.getCoverUrl(),
                            articleSpecies = article?.articleSpecies ?: "",
                            isCollaboration = isCollab,
                            publisherId = chapterOwner!!,
                            isArticlePublished = article?.isArticlePublished() ?: false,
                            isHasFirstPublishDate = item.chapter.isHasFirstPublishDate,
                            isShouldShowEditNovelDetail = item.chapter.isShouldShowEditNovelDetail,
                            contentWordCount = item.chapter.wordCount,
                        )
                    // Same release check, applied to the novel editor.
                    checkChapterInfoBeforeGoToCreateNovelContent(item.chapter.chapterGuid, isCollab, bundle)
                }
            }
            // The user id is read from ManagerLocator rather than the injected userManager and
            // falls back to an empty string, so this branch never returns early for a missing
            // user.
            3 -> {
                val bundle =
                    CreateCartoonInitialData(
                        title = item.getDisplayChapterName2(),
                        articleGuid = articleGuid,
                        chapterGuid = item.chapter.chapterGuid,
                        allowComment = item.chapter.isAllowComment,
                        url =
                            CreateEndCreditInitialData.buildChapterTalkUrl(
                                item.chapter.chapterGuid,
                                ManagerLocator.getUserManager().currentUser?.userId ?: "",
                                isCollab,
                            ),
                        articleSpecies = article?.articleSpecies ?: "",
                        isCollaboration = isCollab,
                        publisherId = chapterOwner!!,
                        articleType = article?.articleType ?: "",
                        articleCoverUrl = item.getCoverUrl(),
                        chapterContentThumbnailEdition = item.chapter.getChapterContentThumbnailEdition(),
                        isArticlePublished = article?.isArticlePublished() ?: false,
                        isHasFirstPublishDate = item.chapter.isHasFirstPublishDate,
                        isShouldShowEditNovelDetail = item.chapter.isShouldShowEditNovelDetail,
                    )
                // Opens with openCreateNovel directly, without the collaborative release check
                // used by the other editor branches.
                view?.openCreateNovel(bundle)
            }
            else -> {
                // This coroutine is launched on Dispatchers.Main, so the view callbacks below
                // are invoked on the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    // The temp token request is retried once before giving up
                    val result = userManager.getTempToken().run { if (isFailure) userManager.getTempToken() else this }
                    // If both attempts fail, the view shows a toast; otherwise the token is placed
                    // in the link.
                    if (result.isFailure) {
                        view?.showToast(UiHelper.getString(R.string.failed_to_get_temp_token))
                    } else {
                        val tempToken = result.success
                        // The link points at the chapter management page and carries the chapter
                        // guid and temp token as query parameters.
                        val shareUrl =
                            "https://www.story-portal.example/?action=mebsite&redirect=manage_chapter&chapter_id=${item.chapter.chapterGuid}&temp_token=$tempToken"
                        view?.onChapterTitleCopied(shareUrl)
                    }
                }
            }
        }
    }

    /**
     * Requests a chapter timer set to the time from nextHourMillis, wrapped in a Calendar that
     * uses the device's default zone.
     */
    override fun onComment(item: ArticleChapterItem) {
        view?.setChapterTimer(item.chapter.chapterGuid, Calendar.getInstance().apply {
            timeInMillis = ReleaseChapterDateSelectorInitialData.nextHourMillis()
        })
    }

    /**
     * Saves a copy of the chapter with mode 1, false and the view model's public flag. Success
     * marks the item unpublished. Both outcomes clear the selected flag.
     */
    override fun onFavorite(item: ArticleChapterItem) {
        item.getSelected().setBooleanValue(true)
        // The manager receives a new object from copy(), not the item's own chapter instance.
        val bundle = item.chapter.copy()
        articleManager.saveChapters(
            articleGuid,
            listOf(bundle),
            1,
            false,
            viewModel.isPublic,
            object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    item.markUnpublished()
                    item.getSelected().setBooleanValue(false)
                }

                override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) {
                    item.getSelected().setBooleanValue(false)
                    view?.showToast(errorMessage ?: MessageModel.DEFAULT_ERROR.message())
                }
            },
        )
    }

    /**
     * Calls updateChapterStatus in GlobalScope on the default dispatcher. Success clears the
     * item's restrict date. On failure the toast is posted from a second coroutine on the main
     * dispatcher, because view calls need the main thread.
     */
    override fun onPreview(item: ArticleChapterItem) {
        GlobalScope.launch {
            item.getSelected().setBooleanValue(true)
            articleManager.updateChapterStatus(
                articleGuid,
                item.chapter.chapterGuid,
                article?.isCollaboration() ?: false,
            ).onSuccess {
                item.setRestrictDate(null)
                item.getSelected().setBooleanValue(false)
            }.onFailure {
                item.getSelected().setBooleanValue(false)
                GlobalScope.launch(Dispatchers.Main) {
                    val message = CountFormatter.getErrorMessage(it)
                    view?.showToast(message)
                }
            }
        }
    }

    override fun onHide(item: ArticleChapterItem) {
        // no-op
    }

    /**
     * Free items go to onChapterDelete; any other item makes the view navigate back.
     */
    override fun onRead(item: ArticleChapterItem) {
        if (item.getFree().getBooleanValue()) {
            view?.onChapterDelete(item)
        } else {
            view?.onNavigateBack()
        }
    }

    /**
     * Only for chapters whose price can be edited. Dialog data is built from a one-item list and
     * is read-only when the article is collaborative. A null result leaves the dialog unshown.
     */
    override fun onSchedule(item: ArticleChapterItem) {
        if (!item.chapter.isCanEditChapterPrice) return
        val items = listOf(item)
        val isCollab = article?.isCollaboration() == true
        val initialDataList =
            items.toInitialDataList(
                isReadOnly = isCollab,
            )
        if (initialDataList == null) return
        view?.showChapterPriceDialog(initialDataList)
    }

    /**
     * Sets the chapter price to 0 coins with flexible pricing disabled, keeping the chapter's
     * existing schedule price.
     */
    override fun onUnpublish(item: ArticleChapterItem) {
        val chapterPrice =
            ChapterPrice(
                coin = 0,
                flexiblePricing = FlexiblePricing.Disabled,
                schedulePrice = item.chapter.schedulePriceModel,
            )
        articleManager.setChapterPrice(
            item.chapter.chapterGuid,
            chapterPrice,
            object : CacheListener {
                override fun onStart() {
                    view?.onDialogDismiss()
                    // The dialog is dismissed and the item's flexible pricing is cleared as soon
                    // as the request starts, before the result is known. onFinish then refreshes
                    // the list from the manager.
                    item.setFlexiblePricing(0, "", isEnable = false)
                }

                override fun onMessage(errorMessage: String) {
                    view?.showToast(errorMessage)
                }

                override fun onFinish() {
                    view?.refreshChapterList()
                }
            },
        )
    }

    /**
     * Saves a copy of the chapter with mode 2 and isLock. Success marks the item published when
     * locking and published with draft otherwise. It also stamps a first published date on a
     * chapter that had none. Both outcomes clear the selected and editable flags.
     */
    override fun onToggleLock(
        item: ArticleChapterItem,
        isLock: Boolean,
    ) {
        viewModel.getEditable().setBooleanValue(true)
        item.getSelected().setBooleanValue(true)
        val bundle = item.chapter.copy()
        articleManager.saveChapters(
            articleGuid,
            listOf(bundle),
            2,
            isLock,
            viewModel.isPublic,
            object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    if (isLock) {
                        item.markPublished()
                    } else {
                        item.markPublishedWithDraft()
                    }
                    // Only the first successful save sets the date; later saves keep the existing
                    // one. This affects the isHasFirstPublishDate checks in onRename, onRestore
                    // and onLike.
                    if (!item.chapter.isHasFirstPublishDate) {
                        item.chapter.setFirstPublishedDate(DateUtils.now())
                    }
                    item.getSelected().setBooleanValue(false)
                    viewModel.getEditable().setBooleanValue(false)
                }

                override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) {
                    item.getSelected().setBooleanValue(false)
                    viewModel.getEditable().setBooleanValue(false)
                    view?.showToast(errorMessage ?: MessageModel.DEFAULT_ERROR.message())
                }
            },
        )
    }

    /**
     * Passes the item straight to the view without touching any state.
     */
    override fun onCopy(item: ArticleChapterItem) {
        view?.onChapterCopy(item)
    }

    /**
     * Ignored while the item is busy. A user not logged in by isLoggedInLegacy gets a list refresh
     * instead of the long-click action.
     */
    override fun onImageClick(anchorView: View, item: ArticleChapterItem) {
        if (item.getSelected().getBooleanValue()) return
        if (!userManager.isLoggedInLegacy()) {
            view?.refreshChapterList()
            return
        }
        view?.onChapterItemLongClick(anchorView, item)
    }

    /**
     * Saves a copy of the chapter with mode 3 and false. Success marks the item disabled. Both
     * outcomes clear the selected flag.
     */
    override fun onMove(item: ArticleChapterItem) {
        item.getSelected().setBooleanValue(true)
        val bundle = item.chapter.copy()
        articleManager.saveChapters(
            articleGuid,
            listOf(bundle),
            3,
            false,
            viewModel.isPublic,
            object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    item.markDisable()
                    item.getSelected().setBooleanValue(false)
                }

                override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) {
                    item.getSelected().setBooleanValue(false)
                    view?.showToast(errorMessage ?: MessageModel.DEFAULT_ERROR.message())
                }
            },
        )
    }

    /**
     * Same pattern as onPreview, but calls updateChapterSettings and clears the item's unpublish
     * date on success. The failure toast is again posted on the main dispatcher.
     */
    override fun onDelete(item: ArticleChapterItem) {
        GlobalScope.launch {
            item.getSelected().setBooleanValue(true)
            articleManager.updateChapterSettings(
                guid = articleGuid,
                chapterGuid = item.chapter.chapterGuid,
                isCollaboration = article?.isCollaboration() ?: false,
            ).onSuccess {
                item.setUnpublishDate(null)
                item.getSelected().setBooleanValue(false)
            }.onFailure {
                item.getSelected().setBooleanValue(false)
                GlobalScope.launch(Dispatchers.Main) {
                    val message = CountFormatter.getErrorMessage(it)
                    view?.showToast(message)
                }
            }
        }
    }

    /**
     * Calls deleteChapter for the item's chapter. Success clears the newer-local-draft flag and
     * then recomputes the observable chapter status from it. Both outcomes clear the selected and
     * editable flags, and failure also shows a toast.
     */
    override fun onStatsClick(item: ArticleChapterItem) {
        viewModel.getEditable().setBooleanValue(true)
        item.getSelected().setBooleanValue(true)
        val chapter: ArticleChapter = item.chapter
        articleManager.deleteChapter(chapter, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                chapter.hasNewerDraftInLocal = false
                item.getChapterStatus().setObservableValue(item.chapter.toChapterStatus())
                item.getSelected().setBooleanValue(false)
                viewModel.getEditable().setBooleanValue(false)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) {
                view?.showToast(errorMessage ?: MessageModel.DEFAULT_ERROR.message())
                item.getSelected().setBooleanValue(false)
                viewModel.getEditable().setBooleanValue(false)
            }

        })
    }
}
