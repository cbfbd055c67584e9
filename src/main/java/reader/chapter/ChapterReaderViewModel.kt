/*
 * Builds and keeps the flat list of rows a chapter reader screen shows. The rows depend on a
 * display mode and on an offline policy derived from the reader mode type. Each state change
 * (chapter info, cover, notice, error, new text or lite-mode content, or an image result) updates
 * the backing row objects or currentMode. It then calls clear2 to rebuild the inherited items list
 * and notifyChanged to publish it. updateLiteModeContent splits parsed content into top, body and
 * manga image lists and, for webtoons, streams image loads whose results are merged back into the
 * body rows. An isUpdating flag shared by the content and image load paths makes a second load
 * return early until the first completes or clearLoaderState resets it.
 */
package reader.chapter

import android.animation.ValueAnimator
import android.graphics.Point
import imageloader.OfflineCacheKey
import reader.chapter.presenter.ChapterReaderView
import com.bumptech.glide.RequestManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.DisplayStyle
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType.CartoonReaderType
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderViewModel
import com.dorvoza.readawrite.ui.reader.chapter.ReaderModeType
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.utils.AppPreferences
import app.paragraphcomment.EmojiCountParagraph
import app.paragraphcomment.ParagraphCommentCount
import app.paragraphcomment.showsCommentsInParagraph
import app.articles.usecase.GetContent
import app.model3.ListItem2
import app.donate4.DonateEventGroup
import app.state.DonorChartItem
import app.createlist.thumbnail.HintItem
import app.html2.HtmlBlockContentModel
import app.html2.HtmlBlockModel
import app.html2.HtmlBlockType
import app.reader.chapter.CartoonLoader
import app.reader.chapter.EncryptedImageTileLoader
import app.reader.chapter.ReaderPageItem
import app.reader.chapter.OfflineReaderUiPolicy
import app.items.ArticleHeaderItem
import app.items.ArticleItemListener
import app.items.DonateButtonItem
import app.items.ChapterContentItem
import app.items.ChapterInfoItem
import app.items.ChapterItem
import listitems.CollectionUtils
import app.items.ErrorItem
import app.items.IconToggleItem
import app.items.LabelItem
import app.items.MangaImageItem
import app.items.GridItem
import app.items.MangaPageRowItem
import listitems.OfflineChapterItem
import app.items.PairItem
import app.items.ChapterReaderContentLiteModeAdapterItem
import app.items.ReaderAdapterItem
import app.items.RichTextItem
import app.items.SizedItem
import app.items.SpacerItem
import app.items.TopMenuItem
import app.callback3.ManagerLocator
import collaboration.fromChapter
import app.donate.DonateRankingBuilder
import app.article.list2.ShareMenuState
import app.article.list2.StyleItemViewModel
import app.article.list2.formatCollaboratorNames
import span.SpanHandleCallback
import app.utils.Logger2
import app.binding.adapters.ResourceUtils

/**
 * currentMode is the starting mode. isSplitLayout can be changed later by setPromoted and picks
 * the donor layout in buildFooterItems. isReverseOrder makes the manga display double-page and
 * also reverses the manga image order before grouping.
 */
class ChapterReaderViewModel(
        private var isSplitLayout: Boolean,
        private val presenter: ChapterReaderView,
        private var currentMode: Int,
        private val isMultiPart: Boolean,
        private val readerModeType: ReaderModeType,
        private val glideRequest: RequestManager,
        private val screenSize: Point,
        private val spanHandleCallback: SpanHandleCallback,
        private val dataHolder: NewChapterReaderViewModel,
        private val isReverseOrder: Boolean
) : ItemListObservable() {

    // Display modes of the reader list
    companion object {
        /**
         * Mode ids compared against currentMode in clear2; each value is distinct, the public ones
         * can be read but not assigned from outside the companion.
         */
        var MODE_INTRO = 1
            private set
        var MODE_LIST = 2
            private set
        private var MODE_PREVIEW = 4
        private var MODE_ERROR = 5
        var MODE_CHAPTER_INFO = 6
            private set
        var MODE_COVER = 7
            private set
        private var MODE_NOTICE = 8
    }

    // region Data
    private var isUpdating = false

    /**
     * Passed with readerModeType into OfflineReaderUiPolicy; when true, clear2 shows an
     * OfflineChapterItem in place of the online rows, and multi-part chapters skip the preview
     * list.
     */
    private var isOfflineMode = false

    /**
     * Optional group placed first by buildFooterItems; its subscription flag is refreshed there
     * for multi-part chapters.
     */
    private var headerItem: DonateEventGroup? = null

    // endregion

    private val previewItems = mutableListOf<ListItem2>()

    private val sideItems = mutableListOf<ListItem2>()

    /**
     * First row of the online list; getTitleIndex finds the position after it. Collaborator names
     * are null when the chapter or its list is missing, while title and publisher fall back to
     * empty strings.
     */
    private val titleItem = TopMenuItem(
            dataHolder.readerChapterInfo.title ?: "",
            dataHolder.chapterTitleFlow,
            dataHolder.readerChapterInfo.publisherName ?: "",
            dataHolder.currentChapter?.collaboratorList?.let { list ->
                list.formatCollaboratorNames()
            }
    )

    /**
     * Starts with one placeholder lite-mode block (parId -1, marked initial) so a top entry exists
     * before content arrives; updateLiteModeContent clears it and refills it, and clear2 appends
     * these after the body in list mode.
     */
    private val topItems = mutableListOf<ArticleItemListener>(
            ChapterReaderContentLiteModeAdapterItem(
                    modelIndex = 0,
                    htmlBlockModel = HtmlBlockModel(
                            parId = -1,
                            styleSheet = null,
                            type = HtmlBlockType.TEXT
                    ),
                    isInitial = true,
                    spanHandleCallback = spanHandleCallback,
                    isAllowComment = dataHolder.isAllowComment()
            )
    )

    /**
     * Empty initial placeholder shown for modes without their own branch until setReaderText
     * replaces it.
     */
    private var readerText: ChapterContentItem? = ChapterContentItem(
            readerView = null,
            content = "",
            isInitial = true
    )

    // Normal mode item
    private var contentBlock: RichTextItem? = null

    /**
     * Body rows from updateLiteModeContent; each carries the position of its source block, which
     * the image-result merges use to swap that block's rows for loaded ones.
     */
    private val bodyItems = mutableListOf<SizedItem>()

    // Manga items
    private val imageItems: MutableList<MangaImageItem> = mutableListOf()

    /**
     * Seeded once with the current following value; this class updates it only here, and the same
     * object is the cover's follow button model.
     */
    private val flagState =
        ShareMenuState().apply { updateState(dataHolder.getFollowingFlow().value) }

    /**
     * Built at construction from the chapter data; a missing unPromotedCoverType counts as
     * SHOW_COVER and collaboration defaults to false. frameAuthor is null without a current
     * chapter, so setFrameUsers and setCoverLoading then leave it untouched.
     */
    private val coverItem =
            ArticleHeaderItem(dataHolder.readerChapterInfo.title ?: "",
                    dataHolder.readerChapterInfo.publisherName ?: "",
                    dataHolder.currentChapter?.publisherThumbnailPath ?: "",
                    dataHolder.currentChapter?.usingImageUrl ?: "",
                    dataHolder.isAllowComment(),
                    (dataHolder.currentChapter?.unPromotedCoverType
                            ?: UnPromotedCoverType.SHOW_COVER).type,
                    ManagerLocator.getSettingManager().isShowAllCoverEnabled,
                    isAllowed = dataHolder.currentChapter?.isCollaboration
                            ?: false,
                    frameAuthor = dataHolder.currentChapter?.let { chapter ->
                        chapter.fromChapter(
                                ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list),
                                30
                        )
                    },
                    followButtonViewModel = flagState
            )

    /**
     * Main and sub donor sections, shown both in the footer or as one pair through relatedItem
     * depending on DonateRankingBuilder.resolveFlag; setRelatedSections fills them.
     */
    private val mainSection = DonorChartItem()
    private val subSection = DonorChartItem()
    private val relatedItem =
            PairItem()

    private val errorItem2 = HintItem()

    /**
     * Mode for restoreMode to return to. showChapterInfo and showError save currentMode here
     * unless already in error or chapter info, so stacked overlays keep the first one: LIST, then
     * showError, then showChapterInfo leaves it LIST.
     */
    private var previousMode = currentMode

    /**
     * Price is truncated to a whole number by toInt, and the title joins chapter title and
     * subtitle with one space. The remaining pass time is read once from the toolbar flow at
     * construction.
     */
    private val chapterInfoItem = ChapterInfoItem(
            priceBaht = dataHolder.currentChapter?.bahtPrice?.toInt() ?: 0,
            title = "${dataHolder.currentChapter?.chapterTitle} ${dataHolder.currentChapter?.chapterSubtitle}",
            isEbook = dataHolder.currentChapter?.isContentTypeChat ?: false,
            isReaderNight = presenter.isNightMode,
            categoryId = dataHolder.currentChapter?.categoryId ?: -1,
            isPassableChapter = dataHolder.currentChapter?.isPassableChapter ?: false,
            passableRemainingTime = dataHolder.getToolbarFlow().value?.readableEndHours
    )

    private val emptyCoverItem =
            LabelItem()

    /**
     * Parental control message row, shown in MODE_NOTICE and returned by getHeaderItem.
     */
    private val noticeItem =
            ErrorItem(
                    errorDescription = ResourceUtils.getString(R.string.parental_control_read_dialog_message)
            )

    private var footerState = TitleItem()

    private val donationItem = DonateButtonItem()

    // loaders
    private val mangaDisplayLazy: Lazy<ReaderPageItem> = lazy {
        // Created on the first getMangaDisplay call, so the chapter's display style is read at
        // that moment and kept afterwards.
        createMangaDisplay()
    }

    private val loadingState =
            IconToggleItem()

    /**
     * Shared loader for unencrypted images; encrypted loads build a new EncryptedImageTileLoader
     * per call, which clearLoaderState does not reach.
     */
    private val defaultLoader = CartoonLoader(glideRequest)

    // region Loader
    fun clearLoaderState() {
        // Cancelling and then clearing the flag lets the next updateLiteModeContent or
        // openImageItem call run instead of returning early.
        defaultLoader.cancel()
        isUpdating = false
    }
    // endregion

    fun getSideItems(): List<ListItem2> = sideItems

    // What the reader may show, for this view model's offline flag and reader mode
    private fun getReaderConfig() = OfflineReaderUiPolicy(isOfflineMode, readerModeType)

    fun getReaderText(): ChapterContentItem? = readerText

    fun readerViewHolder(): ChapterContentItem? = readerText

    fun getTopItems(): MutableList<ArticleItemListener> = topItems

    fun getPreviewItems(): MutableList<ListItem2> = previewItems

    fun getFlagState(): ShareMenuState = flagState

    private fun createMangaDisplay() = ReaderPageItem(
            // Right-to-left manga pages sideways; the reversed order goes in rows of two pages
            verticalLayout = dataHolder.currentChapter?.displayStyle != DisplayStyle.MANGA_R_TO_L,
            doublePage = isReverseOrder
    )

    internal fun getMangaDisplay(): ReaderPageItem = mangaDisplayLazy.value

    /**
     * For multi-part chapters, first pushes the user's current subscription value into every
     * footer row so they render the same state.
     */
    fun buildFooterItems(): MutableList<ListItem2> {
        if (isMultiPart) {
            val hasPromotedSubscription = isUserSubscribed()

            headerItem?.isSubscribed = hasPromotedSubscription
            footerState.setSelectedState(hasPromotedSubscription)
            relatedItem.setChecked(hasPromotedSubscription)
            mainSection.setChecked(hasPromotedSubscription)
            subSection.setChecked(hasPromotedSubscription)
            donationItem.setDonateEnabled(hasPromotedSubscription)
        }

        // Order is header, footer title, then either the paired item or both sections, then the
        // donate button. Example: main section has content, resolveFlag false, chapter is a donee
        // gives header, footerState, mainSection, subSection, donationItem. Without main content
        // only a donee gets footerState and the button; otherwise at most the header remains.
        val items = mutableListOf<ListItem2>()
        headerItem?.let { items.add(it) }

        if (hasMainContent()) {
            items.add(footerState)
            if (DonateRankingBuilder.resolveFlag(isSplitLayout)) {
                items.add(relatedItem)
            } else {
                items.add(mainSection)
                items.add(subSection)
            }

            if (isDonated()) {
                items.add(donationItem)
            }
        } else if (isDonated()) {
            items.add(footerState)
            items.add(donationItem)
        }
        return items
    }

    private fun isDonated(): Boolean = dataHolder.currentChapter?.isDonee ?: false

    /**
     * Rebuilds items from the current mode and stored rows; callers follow it with notifyChanged.
     * Multi-part chapters are handled first and return early with one mode row or the preview
     * list.
     */
    override fun clear2() {
        super.clear2()

        if (isMultiPart) {
            // For any reader mode type other than a chapter, the cover case falls through to the
            // checks below.
            if (currentMode == MODE_COVER && readerModeType is ReaderModeType.ReaderChapter) {
                items.add(emptyCoverItem)
                return
            }
            if (currentMode == MODE_CHAPTER_INFO) {
                items.add(chapterInfoItem)
                return
            }
            if (isOfflineMode) {
                // Skip list preview in offline mode
            } else {
                // From here on later rebuilds stay in preview until a show call or restore changes
                // the mode; an error mode is replaced by preview too. Example: currentMode LIST
                // gives items equal to previewItems and currentMode PREVIEW.
                currentMode = MODE_PREVIEW
                items.addAll(previewItems)
                return
            }
        }

        if (!isOfflineMode) {
            items.add(titleItem)

            // Manga content gets the single paged display row in place of the body rows; a null
            // type counts as not manga.
            val articleType = buildCartoonReaderType()
            val useMangaDisplay = articleType?.isManga ?: false

            if (dataHolder.chapterInfoFlow.value?.isMtl == true) {
                items.add(StyleItemViewModel(StyleItemViewModel.UiStyle.DefaultUiStyle))
            }
            // Any mode without a branch, such as MODE_INTRO, falls to the html reader text.
            // Chapter info, cover and notice rows appear only for the chapter reader mode type;
            // otherwise nothing is added for those modes.
            if (currentMode == MODE_LIST) {
                if (useMangaDisplay) {
                    items.add(getMangaDisplay())
                } else {
                    items.addAll(bodyItems)
                }
                if (topItems.isNotEmpty()) {
                    items.addAll(topItems)
                }
            } else if (currentMode == MODE_ERROR) {
                items.add(errorItem2)
            } else if (currentMode == MODE_CHAPTER_INFO) {
                if (readerModeType is ReaderModeType.ReaderChapter) {
                    items.add(chapterInfoItem)
                }
            } else if (currentMode == MODE_COVER) {
                if (readerModeType is ReaderModeType.ReaderChapter) {
                    items.add(emptyCoverItem)
                }
            } else if (currentMode == MODE_NOTICE) {
                if (readerModeType is ReaderModeType.ReaderChapter) {
                    items.add(noticeItem)
                }
            } else {
                readerText?.let { item ->
                    items.add(item)
                }
            }

            // The rich text block set by setArticleContent follows the mode body in every online
            // mode.
            contentBlock?.let { item ->
                items.add(item)
            }

            // The offline policy gates the cover header, the footer and later the presenter's
            // rating rows; cover mode never gets footer or rating rows.
            if (getReaderConfig().canDownloadChapter()) {
                items.add(this.coverItem)
            }

            if (getReaderConfig().canShowComments() && currentMode != MODE_COVER) {
                items.addAll(buildFooterItems())
            }
        } else {
            // Offline mode shows only the chapter summary
            val chapter = dataHolder.currentChapter ?: return
            // Without a current chapter the rebuild returns before the rating and notice steps.
            items.add(
                    OfflineChapterItem(
                            chapter.articleGuid ?: "",
                            chapter.chapterGuid ?: "",
                            chapter.articleName ?: "",
                            chapter.displayChapterName
                    )
            )
        }

        if (getReaderConfig().canShowRating() && currentMode != MODE_COVER) {
            items.addAll(presenter.getCommentItems())
        }

        // The chapter id and final item count are logged each time the notice is appended.
        if (!isOfflineMode && getReaderConfig().showOfflineMessage()) {
            items.add(offlineNotice)
            val chapter = dataHolder.currentChapter
            Logger2.logTagged(
                "testOfflineJa",
                "offline reader ui: trimmed (chapter=${chapter?.chapterGuid} items=${items.size})"
            )
        }
    }

    /**
     * Cross-fades progress between two donor sections. Without smoothing it jumps to 0 and 1 and
     * notifies once. With smoothing each frame sets from to 1 minus the fraction and to to the
     * fraction, for example 0.75 and 0.25 at a quarter, and notifies only on the final frame.
     */
    fun animatePage(from: DonorChartItem, to: DonorChartItem, smooth: Boolean) {
        if (!smooth) {
            from.progress = 0f
            to.progress = 1f
            notifyChanged()
            return
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                from.progress = 1f - it.animatedFraction
                to.progress = it.animatedFraction
                if (it.animatedFraction == 1f) notifyChanged()
            }
            start()
        }
    }

    /**
     * Selects only the grid row at position and clears all other grid rows; other rows are ignored
     * and nothing is notified.
     */
    fun selectParagraph(position: Int, items: List<ListItem2>) {
        items.filterIsInstance<GridItem>().forEach { it.setSelected(it.position == position) }
    }

    fun getCurrentMode(): Int = currentMode

    fun getHeaderItem(): ErrorItem = noticeItem

    fun getBodyItems(): MutableList<SizedItem> = bodyItems
    fun resetCover() {
        coverItem.resetState()
    }

    /**
     * Restores the mode without rebuilding; the list stays as it is until the next clear2.
     */
    fun restoreMode() {
        currentMode = previousMode
    }

    fun restoreModeAndRefresh() {
        currentMode = previousMode
        clear2()
        notifyChanged()
    }

    fun setCoverUser(user: ShortcutSetting?) {
        coverItem.setUser(user)
    }

    private var frameUsers: List<ShortcutSetting> = emptyList()

    fun getFrameUsers(): List<ShortcutSetting> = frameUsers

    /**
     * Keeps the list for getFrameUsers and binds it to the cover's frame author when one exists.
     */
    fun setFrameUsers(frameUsers: List<ShortcutSetting>) {
        this.frameUsers = frameUsers
        coverItem.frameAuthor?.bindFrameUsers(frameUsers)
    }

    internal fun setHeaderItem(headerItem: DonateEventGroup?) {
        this.headerItem = headerItem
    }

    /**
     * Changes only the flag read by buildFooterItems; nothing is rebuilt here.
     */
    fun setPromoted(boolean: Boolean) {
        isSplitLayout = boolean
    }

    fun showChapterInfo() {
        if (currentMode != MODE_ERROR && currentMode != MODE_CHAPTER_INFO) {
            previousMode = currentMode
        }
        currentMode = MODE_CHAPTER_INFO
        clear2()
        notifyChanged()
    }

    /**
     * Unlike showChapterInfo and showError, cover and notice do not save previousMode, so
     * restoreMode afterwards returns to whatever was saved last.
     */
    fun showCover() {
        currentMode = MODE_COVER
        clear2()
        notifyChanged()
    }

    fun showNotice() {
        currentMode = MODE_NOTICE
        clear2()
        notifyChanged()
    }

    fun retryCover() = coverItem.retry()

    fun showError(errorMessage: String) {
        if (currentMode != MODE_ERROR && currentMode != MODE_CHAPTER_INFO) {
            previousMode = currentMode
        }
        currentMode = MODE_ERROR
        // Set before the rebuild so the error row shows it; in an online multi-part chapter clear2
        // replaces the error mode with preview.
        errorItem2.getTextValue().set(errorMessage)
        clear2()
        notifyChanged()
    }

    /**
     * Skips the rebuild while a load holds isUpdating, so partial body lists are not published
     * from here.
     */
    fun refreshIfIdle() {
        if (isUpdating) return
        clear2()
        notifyChanged()
    }

    /**
     * Copies only non-null titles and items into the kept sections, so a null argument or field
     * keeps the old value. relatedItem receives the raw arguments, and hasDonation is false when
     * the main section is null or empty.
     */
    fun setRelatedSections(
            mainDonorChartItem: DonorChartItem?,
            subDonorChartItem: DonorChartItem?,
            shouldUpdateDisplay: Boolean
    ) {
        mainDonorChartItem?.let { item ->
            item.title?.let { mainSection.title = it }
            item.items?.let { mainSection.items = it }
        }

        subDonorChartItem?.let { item ->
            item.title?.let { subSection.title = it }
            item.items?.let { subSection.items = it }
        }

        relatedItem.setItems(mainDonorChartItem, subDonorChartItem)

        donationItem.hasDonation = mainDonorChartItem?.hasContent() ?: false
        if (shouldUpdateDisplay) {
            clear2()
            notifyChanged()
        }
    }

    fun setCoverLoading(loading: Boolean) {
        coverItem.frameAuthor?.updateState(loading)
    }

    private fun hasMainContent(): Boolean {
        return mainSection.hasContent()
    }

    /**
     * Returns at once while another load holds isUpdating. Manga images go into the paged display,
     * reversed and grouped into rows when isReverseOrder. Webtoon images load one by one; each
     * result merges rows for its position and calls callback, and resultCallback runs when all are
     * done. Other types rebuild at once.
     */
    suspend fun updateLiteModeContent(
            displayWidth: Int,
            contentDecryption: GetContent.DecryptionKeyData,
            paragraphInfoMap: Map<Int, Pair<ParagraphCommentCount?, EmojiCountParagraph?>>?,
            callback: () -> Unit,
            resultCallback: () -> Unit
    ) {
        logDebug("updateLiteModeContent", isUpdating)
        if (isUpdating) return
        isUpdating = true
        // All three lists are cleared and MODE_LIST forced before computing, so rebuilds during
        // image loading show list mode with the rows merged so far.
        bodyItems.clear()
        topItems.clear()
        imageItems.clear()
        currentMode = MODE_LIST

        // Paragraph comment and emoji counts are used only when the policy allows sync and the
        // in-paragraph comment setting, chosen by the chapter's isMtl flag, shows them.
        val shouldIncludeComments =
            getReaderConfig().canSync() &&
                    AppPreferences.getCommentInParagraphSettingType(
                            dataHolder.currentChapter?.isMtl ?: false
                    ).showsCommentsInParagraph()

        val articleType = buildCartoonReaderType()

        val paragraphs = dataHolder.contentItemsFlow.value

        val calculatedItems = calculateLiteModeItemsResult(
            listItems = paragraphs,
            cartoonReaderType = articleType,
            keyData = contentDecryption,
            showEmoji = shouldIncludeComments,
            emojiCount = paragraphInfoMap,
            screenSize = screenSize,
            callback = spanHandleCallback,
            mapFoot = dataHolder.contentResourcesFlow.value,
            isUsePowerPresentMode = dataHolder.currentChapter?.isMtl ?: false,
            isEnableParsNotation = getReaderConfig().canSync() && dataHolder.isAllowComment()
        )
        // Image load entries for the webtoon loader; an empty list means nothing needs loading.
        val total = calculatedItems.webtoonImagesForImageLoader
        topItems.addAll(calculatedItems.liteModeItems)
        bodyItems.addAll(calculatedItems.webtoonItems)
        imageItems.addAll(calculatedItems.mangaItems)

        logDebug("total", total.size)

        // With no manga images the method returns before any of the manga steps below.
        if (articleType is CartoonReaderType.Manga) {
            if (imageItems.isEmpty()) {
                return
            }
            // Images go last to first into MangaPageRowItem.build with the cartoon type; otherwise
            // the flat list is set.
            val internalImageItems = if (isReverseOrder) MangaPageRowItem.build(
                    articleType,
                    imageItems.reversed()
            ) else imageItems
            getMangaDisplay().setItems(internalImageItems)
            clear2()
            notifyChanged()
            callback()
            resultCallback()
            isUpdating = false
        } else if (articleType == CartoonReaderType.Webtoon) {
            // With nothing to load, both callbacks run and the flag is released without a rebuild.
            if (total.isEmpty()) {
                callback()
                resultCallback()
                isUpdating = false
                return
            }
            val loader =
                    if (contentDecryption != null)
                        EncryptedImageTileLoader(
                                glideRequest = glideRequest,
                                decryptionKeyData = contentDecryption
                        )
                    else
                        defaultLoader

            // A failed item marks its row selected and runs callback; a loaded item replaces that
            // position's rows, rebuilds and runs callback; completion runs resultCallback and
            // releases isUpdating.
            loader.load(
                    fromIndex = displayWidth,
                    glideRequest = glideRequest,
                    screenSize = screenSize,
                    appTime = dataHolder.currentChapter?.chapterContentThumbnailEdition ?: 0,
                    items = total,
                    onEachItemFail = { index -> highlightItemAndDone(callback, index) },
                    onEachItemSuccess = { items, index ->
                        replaceItemsWithResult(callback, items, index)
                    },
                    onAllItemsLoaded = {
                        onAllDownloaded(resultCallback)
                    }
            )
        } else {
            // Text-only content has nothing to load, so the list is rebuilt and both callbacks run
            // before the flag is released.
            clear2()
            notifyChanged()
            callback()
            resultCallback()
            isUpdating = false
        }
    }

    /**
     * Reloads one cartoon image block, using the same position in bodyItems and in the parsed
     * content list. position must be a valid bodyItems index, since the first access is unchecked.
     * isUpdating is released when the loader reports all items loaded.
     */
    fun openImageItem(position: Int, decryptionKeyData: GetContent.DecryptionKeyData?) {
        if (isUpdating) return
        isUpdating = true

        // Reset the item's state before its image is loaded
        (bodyItems[position] as? GridItem)?.selected?.set(false)

        val loader =
                if (decryptionKeyData != null) {
                    EncryptedImageTileLoader(
                            glideRequest = glideRequest,
                            decryptionKeyData = decryptionKeyData
                    )
                } else {
                    defaultLoader
                }

        // getOrNull keeps a position past the content list from throwing; only img tags of cartoon
        // content blocks are loaded.
        val content =
                dataHolder.contentItemsFlow.value.getOrNull(position)
        if (content != null &&
                content.type == HtmlBlockType.CARTOON &&
                content is HtmlBlockContentModel) {
            val resource = "img" == content.tag
            if (resource) {
                val attributes = content.attributes
                val url = attributes?.getValue("", "src")
                // Load the double resolution image instead of the single one
                // Without a source there is nothing to load, as for a non-img block
                val original = url?.replace("_1x.", "_2x.") ?: return
                // Example: a src ending in page_1x.jpg is loaded as page_2x.jpg, and a src without
                // _1x. is loaded unchanged. The loader takes a list of position, url and block
                // triples, here with one entry.
                val imageBlockUnit = Triple(
                        position, original, content
                )
                loader.load(
                        glideRequest = glideRequest,
                        screenSize = screenSize,
                        appTime = dataHolder.currentChapter?.chapterContentThumbnailEdition
                                ?: 0,
                        items = listOf(imageBlockUnit),
                        onEachItemFail = { pos -> highlightItemAt(pos) },
                        onEachItemSuccess = { items, index -> replaceItemsFrom(items, index) },
                        onAllItemsLoaded = { clearUpdatingFlag() }
                )
            }
        }
    }

    /**
     * Reads the chapter info display style (NORMAL when absent), the single-cover flag, the user's
     * forced webtoon setting and the parsed content fresh on each call.
     */
    private fun buildCartoonReaderType(): CartoonReaderType? = CartoonReaderType.resolve(
            displayStyle = dataHolder.chapterInfoFlow.value?.displayStyle
                    ?: DisplayStyle.NORMAL,
            isFirstPageSingle = dataHolder.chapterInfoFlow.value?.isSingleCover ?: false,
            isWebtoonReadDirection = ManagerLocator.getUserManager().getCurrentUser()?.isForceShowWebToonMode2() ?: false,
            htmlModels = dataHolder.contentItemsFlow.value
    )

    /**
     * Set when a load fails; openImageItem clears it before retrying. position must index
     * bodyItems.
     */
    private fun highlightItemAt(position: Int) {
        (bodyItems[position] as? GridItem)?.selected?.set(true)
    }

    /**
     * Runs the per-item callback after marking, so the caller hears of failures as well as
     * successes.
     */
    private fun highlightItemAndDone(done: () -> Unit, position: Int) {
        (bodyItems[position] as? GridItem)?.selected?.set(true)
        done()
    }

    /**
     * Removes every row tagged with position from and appends the results; unlike
     * replaceItemsWithResult it runs no callback before refreshBodyItems rebuilds.
     */
    private fun replaceItemsFrom(result: List<SizedItem>, from: Int) {
        // Every body item produced from position `from` is dropped before the loaded results are
        // appended.
        bodyItems.removeAll { size -> size.position == from }
        bodyItems.addAll(result)
        refreshBodyItems()
    }

    /**
     * Example: rows at positions 3, 4, 4, 5 with from 4 and two loaded rows give 3, 5 followed by
     * the two new rows, which then pass through CollectionUtils.replaceAll before the rebuild and
     * callback.
     */
    private fun replaceItemsWithResult(
            resultCallback: () -> Unit,
            result: List<SizedItem>,
            from: Int
    ) {
        // Drop the old items of this position and append the loaded ones
        val filtered = bodyItems.filter { it.position != from }
        val newList = filtered + result

        val finalList = CollectionUtils.replaceAll(newList)
        bodyItems.clear()
        bodyItems.addAll(finalList)

        clear2()
        notifyChanged()
        resultCallback()
    }

    /**
     * The final callback runs before the flag is released, so a load started inside it returns
     * early.
     */
    private fun onAllDownloaded(resultCallback: () -> Unit) {
        logDebug("all downloaded")
        resultCallback()
        isUpdating = false
    }

    /**
     * bodyItems is cleared and refilled with the result of CollectionUtils.replaceAll, then the
     * list is rebuilt and published.
     */
    private fun refreshBodyItems() {
        bodyItems.let { items ->
            val newBodyItems = CollectionUtils.replaceAll(items)
            bodyItems.clear()
            bodyItems.addAll(newBodyItems)
        }
        clear2()
        notifyChanged()
    }

    /** Puts [item] in place of the row of the same chapter. */
    fun updateItem(item: ChapterItem) {
        // Works on the rebuilt items list only, not on any backing list, and does not notify; an
        // unknown chapter id leaves the list unchanged.
        val index = items.indexOfFirst { it is ChapterItem && it.chapterId == item.chapterId }
        if (index >= 0) items[index] = item
    }

    fun refreshItems() = refreshBodyItems()

    /**
     * False when there is no current user or no VIP value.
     */
    private fun isUserSubscribed() = ManagerLocator
            .getUserManager()
            .currentUser?.vipFlow?.value ?: false

    private fun clearUpdatingFlag() {
        isUpdating = false
    }

    fun setReaderText(
            readerView: ReaderView?,
            content: String,
            cacheData: OfflineCacheKey?
    ) {
        // Lite mode is turned off in ReaderView because the content is normal html
        readerView?.isLiteMode = false
        // Copying is allowed only when the chapter says so, false without a chapter; remote embeds
        // are hidden when the policy reports offline reading.
        readerText = ChapterContentItem(
                readerView = readerView,
                content = content,
                isAllowCopyContent = dataHolder.currentChapter?.isAllowCopyContent
                    ?: false,
                isLiteMode = ManagerLocator.getSettingManager().isLiteModeEnabled,
                offlineCacheKey = cacheData,
                hideRemoteEmbeds = getReaderConfig().isOfflineRead()
        )
        clear2()
        notifyChanged()
    }

    fun setArticleContent(
            content: String,
    ) {
        // clear2 appends this block after the mode body in online mode.
        contentBlock =
                RichTextItem(
                        contentText = content,
                        spanHandleCallback = spanHandleCallback
                )

        clear2()
        notifyChanged()
    }

    /**
     * When the title row is absent, indexOf gives -1 and this returns 0.
     */
    fun getTitleIndex(): Int = items.indexOf(titleItem) + 1

    /**
     * Last reader adapter row in the rebuilt list, or -1 when there is none.
     */
    fun findSectionIndex(): Int {
        return items
                .indexOfLast { it is ReaderAdapterItem }
    }

    /**
     * In list mode each top lite-mode row gets onClick2. Otherwise markSkipNext is called on the
     * html reader row and its web view is asked to resize. Both paths notify without rebuilding.
     */
    fun notifyCurrentMode() {
        if (currentMode == MODE_LIST) {
            topItems.forEach { item -> item.onClick2() }
        } else {
            readerText?.markSkipNext()
            readerText?.readerView?.requestResizeWebView()
        }
        notifyChanged()
    }

    fun getChapterInfoItem(): ChapterInfoItem {
        return chapterInfoItem
    }

    /**
     * Spacer that clear2 appends last as the offline notice.
     */
    private val offlineNotice = SpacerItem()

    fun isErrorMode(): Boolean = currentMode == MODE_ERROR
}
