/*
 * Builds and keeps the item list for an article's detail screen and pushes it into a single
 * ArticleDetailAdapter. The list covers the header, tags, reader content, chapters, book and
 * pre-order rows, cards, recommendations, donation and comments. Setters store each piece in a
 * field, and initView rebuilds the whole list in a coroutine from those fields, so most changes
 * appear only once a rebuild runs. The article is mirrored into articleUpdates, and shelf and
 * block state are derived from it as StateFlows shared with the header and toolbar view models.
 * Until dataHolderViewModel reports the article as Loaded only a loading row is built, and after
 * showError every rebuild submits an empty list.
 */
package app.article.list2

import android.content.Context
import android.graphics.Point
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.callback3.ManagerLocator as AppModule
import dialog.BlockArticleDialogModel as BlockArticleBannerConfig
import app.html2.HtmlBlockModel
import app.binding.adapters.LetterContentExtractor as ChatLetterParser
import com.bumptech.glide.RequestManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.DisplayStyle
import com.dorvoza.readawrite.business.articles.model.RatingInfo
import com.dorvoza.readawrite.business.articles.model.getFanFicAiCoverAxis
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.ShortcutSetting as UserSummary
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.UserGetSpecialDonateEvent
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.Book
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelIntroduceCharacterViewModel as CharacterItemViewModel
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemViewModel
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailState as ArticleState
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewModel as DataHolderViewModel
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import com.dorvoza.readawrite.ui.reader.reader.ReaderView
import com.dorvoza.readawrite.ui.store.viewmodel.BlockArticleType
import com.dorvoza.readawrite.ui.store.viewmodel.buildBlockText
import com.dorvoza.readawrite.utils.ShareAction
import app.items.SizedItem as CartoonItem
import content.CombinedRecommendItem
import app.items.ArticleItemListener as ContentItem
import app.items.DonateButtonItem as DonationItem
import app.items.LetterLiteModeItem as LetterItem
import app.items.MangaImageItem as MangaPageItem
import app.items.MangaPageRowItem as MangaSpreadItem
import app.items.ChapterReaderContentLiteModeAdapterItem as TextBlockItem
import app.items.ChapterContentItem as WebContentItem
import app.binding.adapters.ItemRecyclerAdapter as ArticleDetailAdapter
import app.items.SpacerItem
import app.listitem.HeaderItem
import app.model3.ItemGroup
import app.storefront.CardItem
import reader.chapter.calculateLiteModeItemsResult as buildLiteModeContent
import reader.chapter.logDebug
import app.donate4.DonateEventGroup as SpecialDonateItem
import app.html2.HtmlBlockType as BlockType
import app.html2.HtmlFootnoteModel as FootnoteData
import app.html2.HtmlBlockContentModel as LetterBlock
import app.html.BlockTyped
import app.paragraphcomment.ParagraphCommentCount as CachedImage
import app.paragraphcomment.EmojiCountParagraph as ImageLoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import layout.DetailLayout
import app.chatnovel.message.ChatCharacter as ContentImage
import app.articles.usecase.GetContent
import app.articles.usecase.PassInfo
import app.reader.detail.ReaderMode
import app.reader.detail.CharacterItem as YourNameSectionItem
import recommend.RecommendSection
import app.comment.ui2.LoadingItem
import app.model3.ListItem2 as RecyclerItem
import app.model3.TapToRetryItem as RetryItem
import app.coin.ui.CharacterListItem as CharacterGalleryItem
import app.coin.ui.TagItemViewModel as TagSectionItem
import app.article.species.ArticleActionRepository
import span.SpanHandleCallback
import app.article.view.RetryListener
import app.utils.Logger2 as AppLog
import app.utils.SingleLiveEvent
import app.utils.TextUtil as StringUtils
import app.utils.UiHelper as ViewUtils
import app.utils.CalendarUtils.createCalendar
import app.utils.formatTag
import app.utils.CalendarUtils.getHourOfDay as getHour
import app.utils.ArticleListHelper.runIf
import app.utils.CalendarUtils.setHourOfDay as setHour
import app.utils.CoroutineScopes.createChildScope as wrapCoroutineScope
import viewer.ArticleActionItem
import app.reader.chapter.CartoonLoader as ContentImageLoader
import app.reader.chapter.EncryptedImageTileLoader as ImageMapLoader
import app.reader.chapter.ReaderPageItem as MangaViewerItem
import java.util.Date

/** Nothing in the app records chapter rentals or a cart: no chapter counts as rented or in the cart. */
private object ChapterPurchases {
    fun isRented(chapterGuid: String): Boolean = false
    fun getRentalExpireDate(chapterGuid: String): Date? = null
    fun isInCart(chapterGuid: String): Boolean = false
}

/**
 * Takes two forms of the show-blocked state: the fixed isShowBlockedArticleClicked2, used only for
 * the banner config, and the shared isShowBlockedArticleClicked flow, which the banner's action
 * sets to true and which drives isBlockArticle. coroutineScope runs every rebuild and hosts every
 * StateFlow here. The header and toolbar get child scopes made from it by wrapCoroutineScope.
 */
class ArticleDetailViewModel(
    private val context: Context?,
    private var article: Article,
    private val isAuthor: Boolean = false,
    private val isTablet: Boolean,
    private val isLandscapeFlag: Boolean,
    private val glideRequest: RequestManager,
    private val screenSize: Point,
    private var readerLoaded: Boolean,
    private val spanHandleCallback: SpanHandleCallback,
    isShowBlockedArticleClicked2: Boolean,
    private val isShowBlockedArticleClicked: MutableStateFlow<Boolean>,
    private val userManager: UserManager = AppModule.getUserManager(),
    private val dataHolderViewModel: DataHolderViewModel,
    private val coroutineScope: CoroutineScope,
) : BaseObservable() {
    private var bookItem: ArticleActionItem? = null
    /**
     * Set by setBookInfo. Outside the tablet merged layout it is the book row placed before the
     * pre-order row, and whether it exists decides if that row shows a divider.
     */
    private var authorInfoItem: BookItemViewModel? = null
    private var preOrderItem: PreOrderItemViewModel2? = null
    /**
     * Set by setPrimaryLiteContent and appended near the end of the first section, after all
     * reader content.
     */
    private var liteModeContent: WebContentItem? = null
    /**
     * Only replaced when setSecondaryContent gets non-empty text. It is left out of the list for
     * single chapter articles, and it counts as renderable content for the web view mode.
     */
    private var webViewContent: WebContentItem? = null
    private var retryHandler: RetryListener? = null
    private var yourNameSection: YourNameSectionItem? = null
    private var yourNameWithVersion: YourNameWithVersion? = null
    private var isFirstLoadDone = false
    private var groupList: List<UserSummary>? = null
    private var donateEvent: SpecialDonateItem? = null
    private var ratingInfo: RatingInfo? = null
    private var authorInfo: AuthorPublisherItem? = null
    private var pendingUploadOptions: SortOptionItem? = null
    private var hasMoreComments = false

    /**
     * Starts as UNKNOW, which hasRenderableContent treats as renderable and which puts
     * contentHeaderItem into its default mode.
     */
    private var readerMode: ReaderMode = ReaderMode.UNKNOW
    private val isSelectionList: ObservableBoolean = ObservableBoolean(false)
    /**
     * Starts at 8, the same value setContentVisibility uses for hidden, and becomes 0 once that
     * method is called with true.
     */
    private val visibilityFlow: ObservableInt = ObservableInt(8)
    private val tapToRetryItem = RetryItem(false, null)
    /**
     * Set by showError. While it is true, both section builders return at once, so every rebuild
     * submits an empty list.
     */
    private val loadingFlag: ObservableBoolean = ObservableBoolean(false)
    private val titleFlow: ObservableField<String> = ObservableField<String>()
    /**
     * Seeded from buildDisplayText, which reads only isAuthor and article, both already set by the
     * constructor when this runs.
     */
    private val messageFlow: ObservableField<String> = ObservableField<String>(buildDisplayText())
    private val adapter = ArticleDetailAdapter()
    /**
     * Copy of the last list a rebuild finished with. indexOfItem searches it.
     */
    private val displayItems: MutableList<RecyclerItem> = ArrayList()
    /**
     * Seeded with the constructor article and updated by setArticle. The shelf, header, toolbar
     * and block flows all follow it.
     */
    private val articleUpdates: MutableStateFlow<Article> = MutableStateFlow(article)
    private val shelfManager: ArticleActionRepository = AppModule.getMyHistoryManager().getMyShelfManager()
    /**
     * Keyed on the article GUID, with an empty string when it is null. distinctUntilChanged keeps
     * setArticle with the same GUID from restarting the shelf observation, and flatMapLatest drops
     * the old observation when the GUID changes. It is started eagerly, and isRemovable supplies
     * the value seen before the first emission.
     */
    private val isInShelfFlow: StateFlow<Boolean> = articleUpdates
        .map { it.articleGuid.orEmpty() }
        .distinctUntilChanged()
        .flatMapLatest { articleGuid -> shelfManager.observeArticle(articleGuid) }
        .stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            shelfManager.isRemovable(articleUpdates.value.articleGuid.orEmpty())
        )
    /**
     * ratingInfo is still null when this runs, so the header has no rating data until
     * setRatingInfo is called.
     */
    private val articleHeader: ArticleCoverViewModel = ArticleCoverViewModel(
        article = article,
        isCompact = isTablet,
        coroutineScope = wrapCoroutineScope(coroutineScope),
        articleFlow = articleUpdates.asStateFlow(),
        isInShelfStateFlow = isInShelfFlow,
    ).also { it.setRatingInfo(ratingInfo) }
    private val actionBar = ArticleToolbarViewModel(
        wrapCoroutineScope(coroutineScope),
        articleUpdates.asStateFlow(),
        isInShelfFlow
    )
    private var tagItems = TagSectionItem()
    private val chatCharacterSection = CharacterGalleryItem()
    private val contentHeaderItem = ContentHeaderItem()
    /**
     * Replaced whole by updateComments. It is appended last in the list, and only for non-authors.
     */
    private var commentFlow: MutableList<RecyclerItem> = ArrayList()
    /**
     * Flattened view of chapterItems built by updateChapters, with each group row followed by its
     * chapters. highlightChapter, refreshChapter, applyPassInfo and both mark methods walk this
     * list, not chapterItems.
     */
    private val sectionItems: MutableList<RecyclerItem> = ArrayList()
    /**
     * Cache of the chapter list as given. updateChapters refills it only when it is empty or when
     * flag1 is true.
     */
    private val chapterItems: MutableList<RecyclerItem> = ArrayList()
    /**
     * Rebuilt by updateHtmlContent. Its non-emptiness counts as renderable content in lite mode,
     * and in the manga modes when the lite mode setting is on.
     */
    private val liteModeItems: MutableList<ContentItem> = ArrayList()
    /**
     * Webtoon rows ordered by position. replaceCartoonItems swaps in loaded results one position
     * at a time.
     */
    private val cartoonItems: MutableList<CartoonItem> = ArrayList()
    private val imageItems: MutableList<MangaPageItem> = ArrayList()
    /**
     * Lite-mode rows that updateLiteModeContent produces alongside the cartoon content. They are
     * added after the pager or webtoon rows.
     */
    private val cartoonItemsFootnote: MutableList<ContentItem> = ArrayList()
    /**
     * Lazy, so it reads isLandscape (declared further down) only after that field is set. The
     * first argument is true for every display style except MANGA_R_TO_L.
     */
    private val readerItem: MangaViewerItem by lazy {
        MangaViewerItem(article.displayStyle != DisplayStyle.MANGA_R_TO_L, isLandscape)
    }
    private val cardHeaderItem = CardHeaderItem()
    private val cardItems = CardListItem()
    private var bookDetailItem = BookDetailItem()
    private var footnoteSection = CombinedRecommendItem()
    private val titleItem = HeaderItem(ViewUtils.getString(R.string.related_articles))
    private val contentRating = RecommendSection()
    private val contentRating2 = RecommendSection()
    private val authorSection = DonationItem()
    private val bottomSpaceItem = SpacerItem()
    private val separatorItem = DividerItem()
    private val loadingItem = LoadingItem()
    /**
     * Fixed at construction. readerItem and the two-page spread grouping use this value, while
     * applyTextSizeDefaults rereads orientation only for the scale and column flows.
     */
    private val isLandscape: Boolean = ViewUtils.isLandscape(context)
    private val scaleFlow: ObservableFloat =
        ObservableFloat(ArticleCoverViewModel.primaryScale(isTablet, isLandscape))
    private val secondaryScaleFlow: ObservableFloat =
        ObservableFloat(ArticleCoverViewModel.secondaryScale(isTablet, isLandscape))
    /**
     * 2f only for a tablet in landscape and 0f otherwise. applyTextSizeDefaults recomputes it with
     * the same rule.
     */
    private val columnFlow: ObservableFloat = ObservableFloat(if (isTablet && isLandscape) 2f else 0f)
    private val shareEvent: SingleLiveEvent<ShareAction.Builder.ShareData> = SingleLiveEvent()
    private val sharingFlag: ObservableBoolean = ObservableBoolean(false)
    /**
     * One-shot: the block banner's action runs it and then swaps in a no-op. A callback registered
     * through setEmptyRequestCallback therefore fires at most once per registration.
     */
    private var emptyRequestCallback: () -> Unit = {}
    /**
     * Handle to the rebuild in flight, so initView can cancel it before starting the next one.
     */
    private var rebuildJob: Job? = null

    /**
     * Recomputed from userManager every time articleUpdates emits, using the publisher, tags,
     * cover type and rating flag. The initial value is computed synchronously from the current
     * article. WhileSubscribed(5000) keeps the upstream running for five seconds after the last
     * collector leaves.
     */
    private val blockItem: StateFlow<BlockArticleType> = articleUpdates
        .flatMapLatest { updatedArticle ->
            userManager.blockArticleTypeFlow(
                updatedArticle.getPublisherId(),
                updatedArticle.getNewTagData().orEmpty(),
                coverType = updatedArticle.articleCoverType,
                isNovelRated18 = updatedArticle.getFanFicAiCoverAxis(),
            )
        }
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            userManager.getBlockArticleType(
                articleUpdates.value.getPublisherId(),
                articleUpdates.value.getNewTagData().orEmpty(),
                coverType = articleUpdates.value.articleCoverType,
                isNovelRated18 = articleUpdates.value.getFanFicAiCoverAxis(),
            )
        )

    private val isBlockArticle: StateFlow<Boolean> =
        combine(isShowBlockedArticleClicked, blockItem) { showButtonClicked, blockArticleType ->
            AppLog.d(
                "testBlockArticleJa",
                "1.article:" + article.articleName + " showButtonClicked:" + showButtonClicked +
                    " blockArticleType:" + blockArticleType
            )
            // Blocked only when the user hasn't tapped show and the type isn't NonBlock. For
            // example, not tapped with any blocking type gives true, while tapped gives false
            // whatever the type. Until the flow is collected it reports false.
            !showButtonClicked && blockArticleType != BlockArticleType.NonBlock
        }.onEach { isBlock ->
            AppLog.d("testBlockArticleJa", "2.article:" + article.articleName + " isBlockArticle:" + isBlock)
        }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Uses the constructor's fixed isShowBlockedArticleClicked2, so only the block type changes
     * the banner. The initial value reads blockItem.value synchronously.
     */
    private val blockArticleBanner: StateFlow<BlockArticleBannerConfig> = blockItem
        .map { type -> createBlockArticleBanner(isShowBlockedArticleClicked2, type) }
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            createBlockArticleBanner(isShowBlockedArticleClicked2, blockItem.value)
        )

    /**
     * setArticle sets this to true at its end. Nothing in this class sets it back to false.
     */
    private val isArticleUpdated: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val contentImageLoader = ContentImageLoader(glideRequest)

    /**
     * Authors see the catalog title when the article is published and the no-status label
     * otherwise, and readers get an empty string. setArticle reruns this, so the label follows the
     * publishing state.
     */
    private fun buildDisplayText(): String {
        return if (isAuthor) {
            ViewUtils.getString(
                if (article.isArticlePublished()) {
                    R.string.title_catalog
                } else {
                    R.string.nc_publish_no_status
                }
            )
        } else {
            ""
        }
    }

    /**
     * Compares DisplayStyle type values rather than the enum constants themselves.
     */
    private fun isMangaLeftToRight(): Boolean =
        article.displayStyle.type == DisplayStyle.MANGA_L_TO_R.type

    private fun isMangaRightToLeft(): Boolean =
        article.displayStyle.type == DisplayStyle.MANGA_R_TO_L.type

    /**
     * A user forced into webtoon mode never gets the manga pager, whatever readerMode says.
     * Otherwise only the two manga reader modes qualify. The function suspends because
     * getCurrentUser is a suspend call.
     */
    private suspend fun isMangaReaderType(): Boolean {
        if (userManager.getCurrentUser()?.isForceShowWebToonMode() == true) {
            return false
        }
        return readerMode == ReaderMode.MANGA_R_TO_L_MODE || readerMode == ReaderMode.MANGA_L_TO_R_MODE
    }

    /**
     * Decides whether contentHeaderItem is shown. Unknown and chat modes always count. Web view
     * mode needs webViewContent and lite mode needs lite items. The manga modes follow the lite
     * mode setting: they check lite items when it is on and webViewContent when it is off.
     */
    private fun hasRenderableContent(): Boolean =
        when (readerMode) {
            ReaderMode.UNKNOW, ReaderMode.CHAT_MODE -> true
            ReaderMode.WEB_VIEW_MODE -> webViewContent != null
            ReaderMode.LITE_MODE -> liteModeItems.isNotEmpty()
            ReaderMode.MANGA_L_TO_R_MODE, ReaderMode.MANGA_R_TO_L_MODE ->
                if (AppModule.getSettingManager().isLiteModeEnabled) {
                    liteModeItems.isNotEmpty()
                } else {
                    webViewContent != null
                }
        }

    /**
     * Builds a banner 330 by 117 dp. Its action, made by buildBlockText, sets the shared flow to
     * true, which turns isBlockArticle false, and then fires and clears emptyRequestCallback.
     */
    private fun createBlockArticleBanner(
        isShowBlockedArticleClicked2: Boolean,
        type: BlockArticleType
    ): BlockArticleBannerConfig =
        BlockArticleBannerConfig(
            ViewUtils.dpToPx(330f),
            ViewUtils.dpToPx(117f),
            type.buildBlockText {
                isShowBlockedArticleClicked.value = true
                emptyRequestCallback()
                emptyRequestCallback = {}
            },
            isShowBlockedArticleClicked2,
            15f
        )

    private fun hasRecommendations(): Boolean = contentRating.hasItems()

    private fun isDonee(): Boolean = article.isDonee == 1

    /**
     * True only when both the published URL and the pre-order data are null or empty. Either one
     * alone is enough for the pre-order row to be built and shown.
     */
    private fun hasNoPublishedLink(): Boolean =
        article.publishedArticleUrl.isNullOrEmpty() && article.preOrderData.isNullOrEmpty()

    /**
     * Builds the first half of the list. It adds nothing once showError has set the loading flag,
     * and only loadingItem while the article detail isn't Loaded. Otherwise it appends, in order:
     * characters, tags, the your-name section, the content header, lite items, web view content,
     * the pager or webtoon rows, cartoon lite rows, primary lite content and the author/publisher
     * row.
     */
    private suspend fun initFirstSectionView(list: MutableList<RecyclerItem>) {
        if (loadingFlag.get()) {
            return
        }
        if (dataHolderViewModel.getArticleDetailLoadState(article.articleGuid.orEmpty()) !is ArticleState.Loaded) {
            list.add(loadingItem)
            return
        }
        if (chatCharacterSection.hasItems) {
            list.add(chatCharacterSection)
        }
        // tagItems is left out when its visibility is 8, the same hidden value that visibilityFlow
        // uses.
        if (tagItems.visibility.get() != 8) {
            list.add(tagItems)
        }
        if (article.isEnableYourName) {
            yourNameSection?.let { list.add(it) }
        }
        if (hasRenderableContent()) {
            contentHeaderItem.isDefaultMode.set(readerMode == ReaderMode.UNKNOW)
            list.add(contentHeaderItem)
        }
        if (liteModeItems.isNotEmpty()) {
            // Only the final lite mode block is marked as the last one
            when (val lastItem = liteModeItems.last()) {
                is TextBlockItem -> lastItem.isLastItem.set(true)
                is LetterItem -> lastItem.isLastItem.set(true)
            }
            list.addAll(liteModeItems)
        }
        if (!isSingleChapter()) {
            webViewContent?.let { list.add(it) }
        }
        // The manga pager and the webtoon rows are never both added. The pager wins whenever
        // isMangaReaderType is true.
        if (isMangaReaderType()) {
            list.add(readerItem)
        } else if (cartoonItems.isNotEmpty()) {
            logDebug("add cartoon content")
            list.addAll(cartoonItems)
        }
        if (cartoonItemsFootnote.isNotEmpty()) {
            list.addAll(cartoonItemsFootnote)
        }
        liteModeContent?.let { list.add(it) }
        authorInfo?.let { list.add(it) }
    }

    /**
     * Builds the second half of the list. Its guards mirror initFirstSectionView but add no
     * loading row, so an article that isn't loaded yet shows the single row from the first half.
     * Chat novels put chapters and actions before the book section, and other articles put the
     * book section first. Authors get no cards, donation, recommendations or comments.
     */
    private fun addDetailSections(list: MutableList<RecyclerItem>) {
        if (dataHolderViewModel.getArticleDetailLoadState(article.articleGuid.orEmpty()) !is ArticleState.Loaded) {
            return
        }
        if (loadingFlag.get()) {
            return
        }
        if (!article.isChatNovel()) {
            addBookSection(list)
            addChapterSection(list)
            addActionSection(list)
        } else {
            addChapterSection(list)
            addActionSection(list)
            addBookSection(list)
        }
        if (!cardItems.isEmpty() && !isAuthor) {
            list.add(cardHeaderItem)
            list.add(cardItems)
        }
        if (!isAuthor) {
            donateEvent?.let { list.add(it) }
            // With recommendations, the donation row follows them under the shared title. Without
            // them, a donee still gets the title plus the donation row, so the title never appears
            // alone.
            if (hasRecommendations()) {
                list.add(titleItem)
                // DetailLayout.useCombinedRecommend(isTablet) decides whether the two
                // recommendation sections appear as one combined row or as two separate rows.
                if (DetailLayout.useCombinedRecommend(isTablet)) {
                    list.add(footnoteSection)
                } else {
                    list.add(contentRating)
                    list.add(contentRating2)
                }
                if (isDonee()) {
                    list.add(authorSection)
                }
            } else if (isDonee()) {
                list.add(titleItem)
                list.add(authorSection)
            }
            list.addAll(commentFlow)
        }
    }

    /**
     * On a tablet whose bookDetailItem is complete, only that merged item is added. Otherwise the
     * book row comes first, and the pre-order row follows when a published link or pre-order data
     * exists. The pre-order divider is shown only when a book row sits above it.
     */
    private fun addBookSection(list: MutableList<RecyclerItem>) {
        if (isTablet && bookDetailItem.isComplete()) {
            list.add(bookDetailItem)
        } else {
            authorInfoItem?.let { item ->
                list.add(item)
                preOrderItem?.showDivider?.set(true)
            }
            if (authorInfoItem == null) {
                preOrderItem?.showDivider?.set(false)
            }
            if (!hasNoPublishedLink()) {
                preOrderItem?.let { list.add(it) }
            }
        }
    }

    private fun addActionSection(list: MutableList<RecyclerItem>) {
        // The action row (ArticleActionItem) has no bound layout: item_article_action_menu is the
        // action pop-up's row, which data binding can't inflate, so a list that laid it out stopped.
        // It stays out of the list until it has one.
    }

    /**
     * The pending upload options row, if set, comes before the chapter rows.
     */
    private fun addChapterSection(list: MutableList<RecyclerItem>) {
        pendingUploadOptions?.let { list.add(it) }
        if (sectionItems.isNotEmpty()) {
            list.addAll(sectionItems)
        }
    }

    /**
     * Drops every current item whose position equals index, adds the loaded result and sorts by
     * position. sortedBy is stable, so result items with equal positions keep their order. For
     * example, positions 0,1,2 with index 1 and a result of two items at 1 give 0,1,1,2. This runs
     * once per loaded image, and each call rebuilds the list.
     */
    private fun replaceCartoonItems(result: List<CartoonItem>, index: Int) {
        val arranged = (cartoonItems.filter { item -> item.position != index } + result).sortedBy { it.position }
        cartoonItems.clear()
        cartoonItems.addAll(arranged)
        initView()
    }

    fun setSelectionEnabled(enabled: Boolean) {
        isSelectionList.set(enabled)
    }

    /**
     * Always replaces the primary content. The lite mode flag is read from settings at the time of
     * the call.
     */
    fun setPrimaryLiteContent(readerView: ReaderView, contentData: String) {
        liteModeContent = WebContentItem(
            readerView,
            contentData,
            article.isAllowCopyContent,
            isLiteMode = AppModule.getSettingManager().isLiteModeEnabled
        )
    }

    /**
     * Null or empty content leaves any earlier webViewContent in place.
     */
    fun setSecondaryContent(readerView: ReaderView, content: String?) {
        if (!content.isNullOrEmpty()) {
            webViewContent = WebContentItem(
                readerView,
                content,
                article.isAllowCopyContent,
                true,
                AppModule.getSettingManager().isLiteModeEnabled
            )
        }
    }

    /**
     * Collects the models of the character rows currently in chatCharacterSection, skipping rows
     * of other types. It returns an empty list when no rows are set.
     */
    fun getChatNovelCharacters(): List<ChatNovelCharacterModel> =
        chatCharacterSection.items.get()
            ?.asSequence()
            ?.filterIsInstance<CharacterItemViewModel>()
            ?.map { it.model }
            ?.toList()
            ?: emptyList()

    /**
     * The section is built only on the first call with a non-null value. Later calls update the
     * yourNameWithVersion field alone, and the existing section gets new characters only through
     * setImageContent. isSorted defaults to whether the current article is a chat novel.
     */
    fun setYourName(
        yourNameWithVersion: YourNameWithVersion?,
        isSorted: Boolean = articleUpdates.value.isChatNovel()
    ) {
        this.yourNameWithVersion = yourNameWithVersion
        if (yourNameSection == null && yourNameWithVersion != null) {
            yourNameSection = YourNameSectionItem(yourNameWithVersion, getChatNovelCharacters(), isSorted)
        }
    }

    fun getReadingMode(): ReaderMode = readerMode

    fun setReadingMode(mode: ReaderMode) {
        readerMode = mode
    }

    fun isFirstLoadDone(): Boolean = isFirstLoadDone

    fun setFirstLoadDone(done: Boolean) {
        isFirstLoadDone = done
    }

    fun getCommentItems(): List<RecyclerItem> = commentFlow

    /**
     * Substring match on articleType, so any type containing SINGLE_CHAPTER counts. A null type
     * counts as not single.
     */
    fun isSingleChapter(): Boolean {
        val type = article.articleType ?: return false
        return type.contains("SINGLE_CHAPTER")
    }

    fun updateArticleTypeStatus() {
        actionBar.mode.set(if (isSingleChapter()) 13 else 3)
    }

    fun getHeaderViewModel(): ArticleCoverViewModel = articleHeader

    fun resetTabState() {
        actionBar.mode.set(0)
    }

    /**
     * Passes the cached chapterItems back in. With flag1 false nothing is added, so sectionItems
     * is only reflattened and the list rebuilt.
     */
    fun refreshChapters() {
        logDebug("refresh chapters")
        updateChapters(chapterItems)
    }

    fun getPublishLabel(): ObservableField<String> = messageFlow

    fun getTitleFlow(): ObservableField<String> = titleFlow

    /**
     * Re-reads orientation, and the tablet layout flag from resources, falling back to the
     * constructor's isTablet when context is null. It then pushes new scale and column values. The
     * header's scale update needs a context and is skipped without one.
     */
    fun applyTextSizeDefaults() {
        val landscape = ViewUtils.isLandscape(context)
        val isTabletLayout = context?.resources?.getBoolean(R.bool.someBoolean) ?: isTablet

        articleHeader.setCompact(isTabletLayout)

        scaleFlow.set(ArticleCoverViewModel.primaryScale(isTabletLayout, landscape))
        secondaryScaleFlow.set(ArticleCoverViewModel.secondaryScale(isTabletLayout, landscape))
        columnFlow.set(if (isTabletLayout && landscape) 2f else 0f)
        context?.let {
            articleHeader.updateScale(it)
        }
    }

    fun getGroupList(): List<UserSummary>? = groupList

    fun setGroupList(groupList: List<UserSummary>?) {
        this.groupList = groupList
    }

    /**
     * Pushes the stored article to the header again without touching articleUpdates or the other
     * fields.
     */
    fun refreshHeader() {
        articleHeader.updateArticle(article)
    }

    fun setHighlightEnabled(enabled: Boolean) {
        readerLoaded = enabled
    }

    fun setEmptyRequestCallback(callback: () -> Unit) {
        emptyRequestCallback = callback
    }

    /**
     * A merged comment item isn't a list entry itself. For one, the method returns the index of
     * the ItemGroup holding a comment with the same commentIdText, or -1 when there is none. Other
     * items are found by equality in displayItems, so a rebuild still running isn't reflected.
     */
    fun indexOfItem(item: RecyclerItem): Int {
        if (item is CommentItemViewModel && item.isMerged()) {
            val group = displayItems.filterIsInstance<ItemGroup>().firstOrNull { group ->
                group.items.asSequence()
                    .filterIsInstance<CommentItemViewModel>()
                    .any { it.commentIdText == item.commentIdText }
            } ?: return -1
            return displayItems.indexOf(group)
        }
        return displayItems.indexOf(item)
    }

    fun setRetryHandler(handler: RetryListener?) {
        retryHandler = handler
    }

    fun getCardItems(): List<RecyclerItem>? = cardItems.cards.get()

    fun getLoadingFlag(): ObservableBoolean = loadingFlag

    /**
     * Notifies every chapter row whose chapterGuid equals the argument. A null argument matches
     * rows with a null GUID.
     */
    fun refreshChapter(chapterGuid: String?) {
        sectionItems.forEach { item ->
            val viewModel = item as? ChapterItemViewModel
            if (viewModel?.chapterGuid == chapterGuid) {
                viewModel?.notifyChange()
            }
        }
    }

    fun getShareEvent(): SingleLiveEvent<ShareAction.Builder.ShareData> = shareEvent

    fun getSharingFlag(): ObservableBoolean = sharingFlag

    /**
     * Sets the loading flag and the title. Every rebuild after this submits an empty list, and
     * nothing in this class clears the flag again.
     */
    fun showError(message: String) {
        loadingFlag.set(true)
        titleFlow.set(message)
    }

    fun getVisibilityFlow(): ObservableInt = visibilityFlow

    fun getTapToRetryItem(): RetryItem = tapToRetryItem

    fun setCensored(censored: Boolean) {
        articleHeader.isCensored.set(censored)
    }

    /**
     * Visible maps to 0 and hidden to 8. The retry item is enabled or disabled in the same call
     * and given the message, and a null message clears it.
     */
    fun setContentVisibility(visible: Boolean, message: String? = null) {
        visibilityFlow.set(if (visible) 0 else 8)
        tapToRetryItem.enabledField.set(visible)
        tapToRetryItem.message.set(message)
    }

    fun getPendingUploadOptions(): SortOptionItem? = pendingUploadOptions

    fun setPendingUploadOptions(options: SortOptionItem?) {
        pendingUploadOptions = options
    }

    fun getActionBar(): ArticleToolbarViewModel = actionBar

    /**
     * Posts a one-shot share event. Missing names become empty strings, a missing tag list becomes
     * an empty list, and each tag name passes through formatTag.
     */
    fun shareArticle(shareUrl: String) {
        val title = article.articleName.orEmpty()
        val authorName = article.authorName.orEmpty()
        val publisherName = article.publisherName.orEmpty()

        val tags = article.tag_list?.map { it.tag_name.formatTag() } ?: emptyList()

        shareEvent.post(
            ShareAction.Builder.ShareData(
                shareUrl,
                title,
                authorName,
                publisherName,
                tags,
            )
        )
    }

    fun getUserManager(): UserManager = userManager

    /**
     * this.article is assigned first because hasNoPublishedLink and buildDisplayText read it
     * further down. The author/publisher row and the action item are rebuilt on every call. The
     * pre-order item is replaced only when a link or pre-order data exists, so otherwise the older
     * one stays. Nothing here triggers a rebuild.
     */
    fun setArticle(article: Article) {
        this.article = article
        articleUpdates.value = article
        articleHeader.updateArticle(article)
        val authorName = article.authorName.orEmpty()
        val publisherName = article.publisherName.orEmpty()
        val collaborators = article.collaboratorList?.formatCollaboratorNames()
        authorInfo = AuthorPublisherItem(
            authorName,
            publisherName,
            article.editDate,
            article.firstPublishedDate,
            article.publisherThumbnailPath,
            collaborators,
        )
        bookItem = ArticleActionItem()
        // Toolbar status copies the header's isPublished, read right after updateArticle has been
        // given the new article.
        actionBar.status.set(articleHeader.isPublished.get())
        actionBar.isAllowComment.set(article.isAllowComment)
        if (!hasNoPublishedLink()) {
            val preOrder = PreOrderItemViewModel2(
                article.preOrderData ?: emptyList(),
                article.publishedArticleUrl ?: "",
                article.publishedArticleThumbnail,
            )
            preOrderItem = preOrder
            // On tablets the same pre-order view model also feeds the merged book detail item.
            if (isTablet) {
                bookDetailItem.setPaperBookSell(preOrder)
            }
        }
        val tags = article.tag_list
        if (tags.isNullOrEmpty()) {
            tagItems.setChildren(emptyList())
        } else {
            // Subcategory tags are split from all others, which become highlight tags.
            // Subcategories are sorted with SubCategoryComparator only when at least one highlight
            // tag exists, and otherwise keep their given order. For example, two subcategories and
            // one plain tag give the sorted subcategories followed by the tag.
            val (subCategories, highlights) = tags.partition { tag -> tag.tag_type == TagData.TYPE_SUBCATEGORY }

            val subCategoryVm = subCategories.map { data ->
                val dataViewModel = data.mapToNewTagData().apply {
                    tag_name = StringUtils.unescapeString(data.tag_name)
                }
                SubCategoryItemViewModel(dataViewModel, SubCategoryItemViewModel.Styles.ArticleDetailPage)
            }

            val tagVm = highlights.map { data ->
                val tagName = StringUtils.unescapeString(data.tag_name)
                TagViewModel(
                    tagName,
                    data.tag_id,
                    data.tag_group_id,
                    tagData = data.mapToNewTagData(),
                )
            }

            if (tagVm.isNotEmpty()) {
                tagItems.setChildren(subCategoryVm.sortedWith(SubCategoryComparator()) + tagVm)
            } else {
                tagItems.setChildren(subCategoryVm)
            }
        }

        messageFlow.set(buildDisplayText())

        // Set only after every field above is updated, so an observer reacting to it reads the new
        // state.
        isArticleUpdated.value = true
    }

    /**
     * A null bookData keeps any earlier book row. The thumbnail URL is the path, then small.gif?,
     * then the edition. For example, a path ending in /b/ with edition 7 gives /b/small.gif?7.
     */
    fun setBookInfo(bookData: Book?) {
        if (bookData != null) {
            val id = bookData.book_id
            val thumbnailUrl = bookData.book_thumbnail_path + "small.gif?" + bookData.thumbnail_edition
            val title = bookData.title
            val description = bookData.description
            val url = article.mebBookSellerLink.orEmpty()
            val bookItem = BookItemViewModel(id, thumbnailUrl, title, description, url)
            authorInfoItem = bookItem
            if (isTablet) {
                bookDetailItem.setBookDetail(bookItem)
            }
        }
    }

    fun getSecondaryScaleFlow(): ObservableFloat = secondaryScaleFlow

    /**
     * flag1 clears the cache first. The passed list is taken only when the cache is empty, so
     * without flag1 a second call keeps the old chapters and just reflattens them. Groups are
     * expanded in place: G1 holding c1 and c2, followed by G2, becomes G1, c1, c2, G2 and then
     * G2's chapters. flag2 (true by default) triggers a rebuild.
     */
    fun updateChapters(
        chapterList: List<RecyclerItem>,
        flag1: Boolean = false,
        flag2: Boolean = true,
    ) {
        logDebug("update chapters")
        if (flag1) {
            chapterItems.clear()
        }

        if (chapterItems.isEmpty()) {
            chapterItems.addAll(chapterList)
        }

        sectionItems.clear()
        chapterItems.forEach {
            sectionItems.add(it)
            if (it is ChapterGroupItem) {
                sectionItems.addAll(it.getChapters())
            }
        }

        if (flag2) {
            initView()
        }
    }

    fun getScaleFlow(): ObservableFloat = scaleFlow

    /**
     * A null hasMore keeps the previous value, while the comment list is always replaced.
     */
    fun updateComments(
        commentList: List<RecyclerItem>,
        hasMore: Boolean? = null
    ) {
        commentFlow.clear()
        commentFlow.addAll(commentList)
        if (hasMore != null) {
            hasMoreComments = hasMore
        }
        initView()
    }

    fun setPassInfo(info: PassInfo?) {
        articleHeader.applyRatingSummary(info)
    }

    fun setLoadingState(enabled: Boolean) {
        articleHeader.isLoading.set(enabled)
    }

    fun getColumnFlow(): ObservableFloat = columnFlow

    /**
     * Non-null info replaces the rating summary. A null value counts one pass as used by lowering
     * usablePassCount by one, never below zero: 3 becomes 2 and 0 stays 0. Nothing happens when
     * the header has no summary.
     */
    fun updatePassInfo(info: PassInfo?) {
        if (info != null) {
            setPassInfo(info)
        } else {
            articleHeader.ratingSummary
                ?.usablePassCount
                ?.toInt()
                ?.let { count ->
                    runIf(count > 0) { articleHeader.updatePassCount(count - 1) }
                }
        }
    }

    /**
     * A null section, title or item list leaves the matching existing data untouched. The combined
     * section always receives both arguments, nulls included. The donation row's hasRecommend
     * follows footnote1 alone, and the list is rebuilt only when refreshFlag is set.
     */
    fun updateFootnoteSections(
        footnote1: RecommendSection?,
        footnote2: RecommendSection?,
        refreshFlag: Boolean
    ) {
        if (footnote1 != null) {
            footnote1.title?.also {
                contentRating.updateTitle(it)
            }
            footnote1.items?.also {
                contentRating.updateItems(it)
            }
        }
        if (footnote2 != null) {
            footnote2.title?.also {
                contentRating2.updateTitle(it)
            }
            footnote2.items?.also {
                contentRating2.updateItems(it)
            }
        }
        footnoteSection.setSections(footnote1, footnote2)
        authorSection.hasRecommend = footnote1?.hasItems() ?: false

        if (refreshFlag) {
            initView()
        }
    }

    fun getYourNameWithVersion(): YourNameWithVersion? = yourNameWithVersion

    /**
     * Does nothing until setArticle has built authorInfo. AUTHOR updates the follow button state,
     * and every other type updates the unfollow button state.
     */
    fun setAuthorInfoFollowing(type: AuthorInfoType, enabled: Boolean) {
        val info = authorInfo ?: return
        if (type == AuthorInfoType.AUTHOR) {
            info.authorInfo.followButtonState?.updateState(enabled)
        } else {
            info.authorInfo.unfollowButtonState?.updateState(enabled)
        }
    }

    fun getYourNameSection(): YourNameSectionItem? = yourNameSection

    /**
     * Replaces the lite items. Cartoon blocks are skipped here, letter blocks that fail to parse
     * are dropped, and other HtmlBlockModel blocks become text rows. Each row keeps its block's
     * original index, so a dropped block leaves a gap: text, unparsable letter, text gives rows 0
     * and 2.
     */
    fun updateHtmlContent(
        htmlBlockModel: List<BlockTyped>,
        footnoteMap: HashMap<String, FootnoteData>,
        articleImageMap: GetContent.DecryptionKeyData?
    ) {
        liteModeItems.clear()
        htmlBlockModel.forEachIndexed { index, item ->
            if (item.type != BlockType.CARTOON) {
                if (item.type == BlockType.LETTER) {
                    val letter = ChatLetterParser.parseLetter((item as? LetterBlock)?.content)
                    if (letter != null) {
                        liteModeItems.add(LetterItem(index, letter))
                    }
                } else if (item is HtmlBlockModel) {
                    liteModeItems.add(
                        TextBlockItem(
                            index,
                            item,
                            spanHandleCallback = spanHandleCallback,
                            footnoteMap = footnoteMap,
                            isAllowComment = article.isAllowComment
                        )
                    )
                }
            }
        }
        initView()
    }

    /**
     * A null list resets the characters to empty. The new list is then pushed to the your-name
     * section when that section exists.
     */
    fun setImageContent(imageList: List<ContentImage>?) {
        chatCharacterSection.setCharacters(
            imageList ?: emptyList(),
            article.isContentImageCensored,
            getYourNameWithVersion(),
            article.articleContentThumbnailEdition,
            false
        )

        yourNameSection?.updateCharacters(getChatNovelCharacters())
    }

    fun setCensoredHeader(censored: Boolean) {
        articleHeader.isCensored.set(censored)
    }

    /**
     * nextChapterId defaults to chapterId, so one argument both selects and highlights the same
     * chapter.
     */
    fun selectChapter(chapterId: String?, nextChapterId: String? = chapterId) {
        articleHeader.selectedChapterGuid = chapterId
        highlightChapter(nextChapterId)
    }

    /**
     * Only the row matching chapterId that isn't coming soon is bookmarked, and every other
     * chapter row is cleared. A coming-soon chapter is never highlighted.
     */
    fun highlightChapter(chapterId: String?) {
        sectionItems.forEach { item ->
            val viewModel = item as? ChapterItemViewModel ?: return@forEach
            if (viewModel.chapterGuid != chapterId || viewModel.isComingSoon) {
                viewModel.bookmarked.set(false)
            } else {
                viewModel.bookmarked.set(true)
            }
        }
    }

    /**
     * Empties the adapter directly. displayItems keeps the last list until the next rebuild
     * replaces it.
     */
    fun clearSectionCache() {
        adapter.items.clear()
        adapter.reset()
    }

    /**
     * Clears the three image-related lists, resolves the reader type from the display style,
     * single cover flag, forced webtoon setting and items, and then splits the built result across
     * those lists. The manga and webtoon paths return without a rebuild when they have nothing to
     * show. In that case the old rows stay on screen even though the lists are already empty.
     */
    suspend fun updateLiteModeContent(
        items: List<HtmlBlockModel>,
        footnotes: HashMap<String, FootnoteData>,
        articleImageMap: GetContent.DecryptionKeyData,
        chapterData: Map<Int, Pair<CachedImage, ImageLoadState>>,
        refreshFlag: Boolean
    ) {
        cartoonItems.clear()
        cartoonItemsFootnote.clear()
        imageItems.clear()

        val currentUser = userManager.getCurrentUser()
        val isForceWebtoon = currentUser != null && currentUser.isForceShowWebToonMode()

        val readerType = SelectArticleType.CartoonReaderType.resolve(
            article.displayStyle,
            article.isSingleCover,
            isForceWebtoon,
            items
        )

        val result = buildLiteModeContent(
            items,
            readerType,
            articleImageMap,
            refreshFlag,
            chapterData,
            screenSize,
            spanHandleCallback,
            footnotes,
            article.isMtl,
            article.isAllowComment
        )

        val list = result.webtoonImagesForImageLoader
        cartoonItemsFootnote.addAll(result.liteModeItems)
        cartoonItems.addAll(result.webtoonItems)
        imageItems.addAll(result.mangaItems)

        logDebug("total", list.size)

        if (readerType is SelectArticleType.CartoonReaderType.Manga) {
            if (imageItems.isEmpty()) {
                return
            }

            // A fresh pager starts on page 0. An index that is already set is kept across reloads.
            if (readerItem.index == -1) {
                readerItem.index = 0
            }

            // In landscape the pages are grouped into two-page spreads
            val imageList = if (isLandscape) {
                MangaSpreadItem.build(readerType, imageItems.toList())
            } else {
                imageItems
            }

            readerItem.setItems(imageList)
            initView()
        } else if (readerType == SelectArticleType.CartoonReaderType.Webtoon) {
            if (list.isEmpty()) {
                return
            }

            val imageLoader: ContentImageLoader = if (articleImageMap != null) {
                ImageMapLoader(glideRequest, articleImageMap)
            } else {
                contentImageLoader
            }

            // Edition of the first chapter's content thumbnail, or 0 when there are no chapters or
            // no edition.
            val editionId = article.chapters?.firstOrNull()?.chapterContentThumbnailEdition ?: 0
            // Each image that loads replaces the rows at its position and rebuilds the list.
            // Failures are ignored, and one more rebuild runs once every item has loaded.
            imageLoader.load(
                glideRequest = glideRequest,
                screenSize = screenSize,
                appTime = editionId,
                items = list,
                onEachItemFail = { },
                onEachItemSuccess = { result, index ->
                    replaceCartoonItems(result, index)
                },
                onAllItemsLoaded = { initView() }
            )
        } else {
            // Reader types other than manga and webtoon load no images, so the list is rebuilt
            // straight away.
            initView()
        }
    }

    /**
     * Clears loading and bookmark state and calls resetState on every chapter row. Group rows are
     * skipped.
     */
    fun resetChapterFlags() {
        sectionItems.forEach { item ->
            val viewModel = item as? ChapterItemViewModel ?: return@forEach
            viewModel.isLoading.set(false)
            viewModel.bookmarked.set(false)
            viewModel.resetState()
        }
    }

    fun setTtsEnabled(enabled: Boolean) {
        articleHeader.isTtsEnabled.set(enabled)
    }

    fun initView() {
        // Every rebuild fills its own list and copies it into displayItems, so indexOfItem
        // reflects the last submitted list. A new rebuild cancels the one still running.
        rebuildJob?.cancel()
        rebuildJob = coroutineScope.launch {
            val list: MutableList<RecyclerItem> = ArrayList()
            initFirstSectionView(list)
            addDetailSections(list)
            displayItems.clear()
            displayItems.addAll(list)
            adapter.submitItems(list)
        }
    }

    fun getArticle(): Article = article

    fun isReaderLoaded(): Boolean = readerLoaded

    /**
     * Marks the matching chapter as rented using the first pass type. The expiry is the current
     * time with readableEndHours added to the hour of day: hour 14 plus 6 gives hour 20. The row
     * then formats the expiry text and hides its price. With no matching chapter or no pass type,
     * nothing changes.
     */
    fun applyPassInfo(chapterGuid: String, passInfo: PassInfo) {
        val item = sectionItems.filterIsInstance<ChapterItemViewModel>().firstOrNull { viewModel ->
            viewModel.chapterGuid == chapterGuid
        } ?: return
        val readableEndHours = passInfo.passTypes?.firstOrNull()?.readableEndHours ?: return
        val calendar = createCalendar()
        setHour(calendar, getHour(calendar) + readableEndHours)
        val endDate = calendar.timeInMillis
        item.isRented.set(true)
        item.rentalExpiryText.set(item.formatExpiry(Date(endDate)))
        item.showPrice.set(false)
    }

    fun getArticleUpdatedFlow(): MutableStateFlow<Boolean> = isArticleUpdated

    /**
     * Marks a chapter rented, with expiry text and price hidden, only when it is rented and its
     * status isn't 3. Other rows are left as they are.
     */
    fun markPurchasedChapters() {
        val purchaseManager = ChapterPurchases
        sectionItems.forEach { item ->
            if (item is ChapterItemViewModel) {
                val chapterId = item.chapter.chapterGuid
                if (purchaseManager.isRented(chapterId) && item.chapter.status != 3) {
                    item.isRented.set(true)
                    item.rentalExpiryText.set(
                        item.formatExpiry(purchaseManager.getRentalExpireDate(item.chapter.chapterGuid))
                    )
                    item.showPrice.set(false)
                }
            }
        }
    }

    fun getAdapter(): ArticleDetailAdapter = adapter

    fun getIsBlockArticleFlow(): StateFlow<Boolean> = isBlockArticle

    /**
     * A row is flagged as in the cart, with its price shown, only when it is in the cart, has a
     * non-zero baht price and a status other than 3. Every other chapter row has the flag cleared.
     */
    fun markBahtPriceChapters() {
        val purchaseManager = ChapterPurchases
        sectionItems.forEach { item ->
            if (item is ChapterItemViewModel) {
                val chapterId = item.chapter.chapterGuid
                if (!purchaseManager.isInCart(chapterId) || item.chapter.bahtPrice == 0.0 || item.chapter.status == 3) {
                    item.isInCart.set(false)
                } else {
                    item.isInCart.set(true)
                    item.showPrice.set(true)
                }
            }
        }
    }

    fun isArticleAuthor(): Boolean = isAuthor

    /**
     * Keeps the info for later and forwards it to the header at once.
     */
    fun setRatingInfo(info: RatingInfo?) {
        ratingInfo = info
        articleHeader.setRatingInfo(info)
    }

    fun getAuthorInfo(): ShareMenuState? = authorInfo?.authorInfo?.followButtonState

    /**
     * Calls setSkipNext(true) on both web content items and onClick2 on every lite and cartoon
     * lite row, then rebuilds the list.
     */
    fun resetLoadingStates() {
        webViewContent?.setSkipNext(true)
        liteModeContent?.setSkipNext(true)

        liteModeItems.forEach { it.onClick2() }
        cartoonItemsFootnote.forEach { it.onClick2() }

        initView()
    }

    fun getBlockArticleBanner(): StateFlow<BlockArticleBannerConfig> = blockArticleBanner

    fun setItems(items: List<CardItem>) {
        cardItems.setItems(items)
    }

    fun isMangaRightToLeftOrLeft(): Boolean =
        isMangaRightToLeft() || isMangaLeftToRight()

    /**
     * Replaces any earlier donate event. It appears in the list for non-authors on the next
     * rebuild.
     */
    fun setSpecialDonate(specialDonateResult: UserGetSpecialDonateEvent.ResponseData) {
        donateEvent = SpecialDonateItem(specialDonateResult)
    }

    fun getSelectionState(): ObservableBoolean = isSelectionList
}
