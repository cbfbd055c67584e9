/*
 * Holds the state of a chapter reader screen and drives its auto scroll. A chapter session is
 * taken from the shared ChapterSessionRepository under a key kept in SavedStateHandle. Its
 * chapter, change-mode and load-state flows are combined into StateFlows the screen binds to:
 * reader mode, layout state, cover, title, block overlay, share data, and the parsed HTML blocks
 * with their footnotes. Auto scroll runs as an exchange with the view: single-shot events ask for
 * page ids, the start paragraph or paragraph measurements, and the replies enter through
 * onPageIdsLoaded, onStartParagraphFound and onParagraphDataLoaded, while onScrollPositionChanged
 * sets each highlight and scroll step. The page, paragraph, line, line height and speed state for
 * that exchange all live in readerSettings, and onCleared removes the session unless its key is 0.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import app.reader.detail.ReaderMode
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authordata.AuthorStatusRepository
import chapterdata.ChapterStatusRepository
import app.article.list2.ItemModel
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.ChapterLoadState
import com.dorvoza.readawrite.business.articles.ChapterFetchState
import com.dorvoza.readawrite.business.articles.ChapterSessionRepository
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType
import com.dorvoza.readawrite.business.articles.model.DisplayStyle
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.ShortcutSetting
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.UserGetDonatorByChapterData
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.mapToNewTagData
import com.dorvoza.readawrite.services.ChangeChapterMode
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.reader.reader.ParagraphLineMode
import com.dorvoza.readawrite.ui.reader.reader.Padding
import com.dorvoza.readawrite.ui.reader.reader.ReaderSettingsViewModel
import com.dorvoza.readawrite.ui.reader.reader.ReaderViewParagraphData
import com.dorvoza.readawrite.ui.reader.reader.PlaybackSpeed
import com.dorvoza.readawrite.ui.reader.reader.areParagraphsMeasured
import com.dorvoza.readawrite.ui.store.viewmodel.ArticleSource
import com.dorvoza.readawrite.ui.store.viewmodel.BlockArticleType
import com.dorvoza.readawrite.ui.store.viewmodel.buildBlockText
import app.paragraphcomment.EmojiCountParagraph
import app.paragraphcomment.ParagraphCommentCount
import app.paragraphcomment.assignParagraphIds
import app.paragraphcomment.isParagraphCommentable
import app.reader.chapter.chooseInteger
import dialog.BlockArticleDialogModel
import app.html2.HtmlBlockContentModel
import app.html2.HtmlFootnoteModel
import app.html2.HtmlBlockType
import helpers.HtmlCleaner
import app.binding.adapters.ResourceUtils
import kotlinx.coroutines.ExperimentalCoroutinesApi
import app.articles.usecase.PassInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.html.BlockTyped
import com.dorvoza.readawrite.utils.ShareAction
import stats.ContentMetadata
import app.utils.DeviceId
import app.utils.SortOrder
import app.binding.adapters.ContentParser
import app.utils.Logger2 as Logger
import android.util.LruCache
import app.utils.SingleLiveEvent
import app.utils.UiHelper.dpToPx
import app.utils.UiHelper.getResourcesDrawable
import app.utils.UiHelper.getString
import utils.shouldUseLiteMode
import kotlin.math.roundToInt

@OptIn(ExperimentalCoroutinesApi::class)
class NewChapterReaderViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    var donatorData: UserGetDonatorByChapterData? = null
    var selectedShareOption: ShareAction.Builder.ShareType? = null
    private var isReaderMenuOpen = false
    var isCommentsOpen = false
    var currentUser: ShortcutSetting? = null
    var userList: List<ShortcutSetting>? = null
    /**
     * Maps an Int key to a paragraph comment count and an emoji count; either half of the pair may
     * be null.
     */
    var chapterOptionMap: Map<Int, Pair<ParagraphCommentCount?, EmojiCountParagraph?>>? = null
    var isContentPrepared = false
    var selectedPosition: Int? = null

    /** Guid of the chapter whose loaded content last updated the alternate version flag. */
    private var loadedChapterGuid: String? = null

    /**
     * Restored from SavedStateHandle so that a recreated view model reattaches to the same
     * session. On first creation the current time in milliseconds becomes the key and is written
     * back, so every later restore reuses it.
     */
    val sessionKey: Long = savedStateHandle.get<Long>("sessionKey")
        ?: System.currentTimeMillis().also { savedStateHandle["sessionKey"] = it }
    /**
     * Defaults to ReaderChapter when no type was saved. Every other type makes isLiteMode true for
     * createSession, and the type itself goes into ReaderContentOptions and into the paragraph-id
     * decision in contentResultFlow.
     */
    private val readerModeType: ReaderModeType =
        savedStateHandle.get<ReaderModeType>("readerModeType") ?: ReaderModeType.ReaderChapter
    private val isLiteMode: Boolean = readerModeType != ReaderModeType.ReaderChapter
    private val isCollab: Boolean = savedStateHandle.get<Boolean>("isCollab") ?: false
    /**
     * A ChangeChapterMode must be saved under this key before construction, or the !! throws.
     * chapterGuidFlow overwrites the saved value with GoToGuid of each new chapter.
     */
    private val changeChapterMode: ChangeChapterMode = savedStateHandle.get<ChangeChapterMode>("changeChapterMode")!!
    private val settingManager: ISettingManager = ServiceLocator.getSettingManager()
    private val userManager: UserManager = ServiceLocator.getUserManager()
    private val chapterStatusRepository: ChapterStatusRepository =
        ServiceLocator.getRepositories().getChapterStatusRepository()
    private val authorStatusRepository: AuthorStatusRepository =
        ServiceLocator.getRepositories().getAuthorStatusRepository()
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager()
    /**
     * sessionManager is a getter declared lower in the class, so calling it here during field
     * initialisation already reaches the singleton.
     */
    val session: ChapterSessionRepository.SessionData = sessionManager.createSession(sessionKey, isLiteMode, isCollab)
    val isToolbarShown = ObservableBoolean(false)
    val isSettingPanelShown = ObservableBoolean(false)

    init {
        // Hands the starting mode to the session under this key; changeChapter later sends further
        // modes the same way.
        sessionManager.setChangeChapterMode(sessionKey, changeChapterMode)
    }

    /**
     * Set true by setChapterLoading and back to false by chapterInfoFlow's onEach each time the
     * session emits a chapter. readerModeFlow keeps WEB_VIEW_MODE off while it is true.
     */
    private val _isChapterLoading = MutableStateFlow(false)
    val isChapterLoading: StateFlow<Boolean> = _isChapterLoading.asStateFlow()

    val chapterFetchStateFlow: StateFlow<ChapterFetchState> = session.chapterFetchStateFlow

    /**
     * Eager sharing starts collecting at construction and never stops, so the loading flag is
     * reset even while nothing observes this flow. The session's current chapter is the start
     * value.
     */
    val chapterInfoFlow: StateFlow<ArticleChapter?> = session.chapterFlow
        .onEach { _isChapterLoading.value = false }
        .stateIn(viewModelScope, SharingStarted.Eagerly, session.chapterFlow.value)

    /**
     * The chapter's guid and content type, and the pending mode's guid and pending content type,
     * go to chooseInteger together. The start value makes the same call on the current values, so
     * contentType has a value before the first combine. Elsewhere, 2 is treated as chat and 0 as
     * text.
     */
    val contentTypeFlow: StateFlow<Int?> = combine(chapterInfoFlow, session.changeChapterModeFlow) { chapter, mode ->
        chooseInteger(chapter?.chapterGuid, chapter?.contentType, mode?.chapterGuid, mode?.pendingContentType)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        chooseInteger(
            chapterInfoFlow.value?.chapterGuid,
            chapterInfoFlow.value?.contentType,
            session.changeChapterModeFlow.value?.chapterGuid,
            session.changeChapterModeFlow.value?.pendingContentType,
        )
    )

    /**
     * Each non-null guid starts one hasStatus lookup, and flatMapLatest drops a lookup still
     * running when a newer guid arrives. The start value runs hasStatus on the current guid during
     * construction. WhileSubscribed(5000L) stops the upstream five seconds after the last
     * collector leaves.
     */
    val isChapterMarkedFlow: StateFlow<Boolean> = chapterGuidFlow.filterNotNull()
        .flatMapLatest { chapterGuid -> flow { emit(chapterStatusRepository.hasStatus(chapterGuid)) } }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            chapterGuidFlow.value?.let { chapterStatusRepository.hasStatus(it) } ?: false
        )

    /**
     * distinctUntilChanged skips the lookup when the next chapter has the same author. A null
     * author guid gives false without calling the repository.
     */
    val isAuthorMarkedFlow: StateFlow<Boolean> = chapterInfoFlow.filterNotNull()
        .map { it.authorGuid }
        .distinctUntilChanged()
        .flatMapLatest { authorGuid ->
            flow { emit(authorGuid != null && authorStatusRepository.hasStatus(authorGuid)) }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            currentChapter?.authorGuid?.let { authorStatusRepository.hasStatus(it) } ?: false
        )

    /**
     * getCoverUrl chooses between the censored and the normal cover for each chapter; a null
     * chapter gives "".
     */
    val coverUrlFlow: StateFlow<String> = chapterInfoFlow
        .map { getCoverUrl(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), getCoverUrl(chapterInfoFlow.value))

    /**
     * Lazily starts at the first collector and then keeps running for the life of viewModelScope.
     */
    val articleGuidFlow: StateFlow<String?> = chapterInfoFlow.filterNotNull()
        .map { it.articleGuid }
        .stateIn(viewModelScope, SharingStarted.Lazily, chapterInfoFlow.value?.articleGuid)

    /**
     * Title and subtitle are joined with one space: "Chapter 3" and "Rain" give "Chapter 3 Rain".
     * Before any chapter the value is "".
     */
    val chapterTitleFlow: StateFlow<String> = chapterInfoFlow.filterNotNull()
        .map { "${it.chapterTitle} ${it.chapterSubtitle}" }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            chapterInfoFlow.value?.let { "${it.chapterTitle} ${it.chapterSubtitle}" } ?: ""
        )

    /**
     * Starts false; the block text's callback sets it true, which turns isBlockArticle false. The
     * minimized flag below is read by blockArticleViewModel.
     */
    val isBlockDialogShown = MutableStateFlow(false)
    val isBlockArticleMinimized = MutableStateFlow(false)

    /**
     * For each chapter the block type is recomputed from the publisher id (null when it is not a
     * number), the mapped tags and the cover type (UNSPECIFIED when absent). The !! throws on a
     * null tag. flatMapLatest follows only the newest chapter's type flow, and the start value
     * runs getBlockArticleType on the same inputs from the current chapter.
     */
    private val blockArticleTypeFlow: StateFlow<BlockArticleType> = chapterInfoFlow.filterNotNull()
        .flatMapLatest { chapter ->
            userManager.blockArticleTypeFlow(
                chapter.userIdPublisher?.toIntOrNull(),
                chapter.tag_list?.map { it!!.mapToNewTagData() }.orEmpty(),
                ArticleSource.ArticleSourceDefault,
                chapter.articleCoverType ?: ArticleCoverType.UNSPECIFIED,
            )
        }
        .onEach { }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            userManager.getBlockArticleType(
                chapterInfoFlow.value?.userIdPublisher?.toIntOrNull(),
                chapterInfoFlow.value?.tag_list?.map { it!!.mapToNewTagData() }.orEmpty(),
                ArticleSource.ArticleSourceDefault,
                chapterInfoFlow.value?.articleCoverType ?: ArticleCoverType.UNSPECIFIED,
            )
        )

    /**
     * True only when the dialog has not been shown and the type is not NonBlock. NonBlock gives
     * false whatever the dialog state; any other type gives true until the callback sets
     * isBlockDialogShown.
     */
    val isBlockArticle: StateFlow<Boolean> = combine(isBlockDialogShown, blockArticleTypeFlow) { isShown, type ->
        shouldBlockArticle(isShown, type)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        shouldBlockArticle(isBlockDialogShown.value, blockArticleTypeFlow.value)
    )

    /**
     * Rebuilt whenever the minimized state or the block type changes, so the dialog text follows
     * the type.
     */
    val blockArticleViewModel: StateFlow<BlockArticleDialogModel> =
        combine(isBlockArticleMinimized, blockArticleTypeFlow) { isMinimized, type ->
            createBlockArticleViewModel(isMinimized, type)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            createBlockArticleViewModel(isBlockArticleMinimized.value, blockArticleTypeFlow.value)
        )

    /**
     * Null until the first chapter arrives. Each chapter gets its share data from
     * createShareContent, and a null chapter maps back to null.
     */
    val shareContentFlow: StateFlow<ShareAction.Builder.ShareData?> = chapterInfoFlow
        .map { chapter -> chapter?.let { articleManager.createShareContent(it) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Eager, so readerChapterInfo always has a value; with no chapter, createReaderChapterInfo
     * fills in defaults.
     */
    val readerChapterInfoFlow: StateFlow<ItemModel> = chapterInfoFlow
        .map { createReaderChapterInfo(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, createReaderChapterInfo(chapterInfoFlow.value))

    /**
     * Reads session.chapterFlow directly and calls getYourNameWithVersion only when the article
     * guid changes, so moving between chapters of one article reuses the value. Stays null until
     * the first result.
     */
    val yourNameFlow: StateFlow<YourNameWithVersion?> = session.chapterFlow.filterNotNull()
        .map { it.articleGuid }
        .distinctUntilChanged()
        .map { articleGuid -> articleManager.getYourNameWithVersion(articleGuid) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Written only through onChapterContentLoaded and onChapterContentCleared, driven by each load
     * state in chapterReaderContentStateFlow.
     */
    private val _isAlternateVersion = MutableStateFlow(false)
    val isAlternateVersion: StateFlow<Boolean> = _isAlternateVersion.asStateFlow()

    val readerContentOptionsFlow: StateFlow<ReaderContentOptions> = _isAlternateVersion
        .map { ReaderContentOptions(it, readerModeType) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ReaderContentOptions(false, readerModeType))

    /**
     * onEach sits before combine, so each load state updates the alternate-version flag before the
     * mapped state reaches contentResultFlow, which reads that flag. yourNameFlow is a StateFlow
     * and already holds a value, so combine holds no state back. The result is Loading until the
     * first emission.
     */
    val chapterReaderContentStateFlow: StateFlow<ContentState> = session.contentStateFlow
        .onEach { onContentStateChanged(it) }
        .combine(yourNameFlow) { contentState, yourName -> contentState to yourName }
        .map { (contentState, yourName) -> ContentState.from(contentState, yourName) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ContentState.Loading)

    /**
     * Read as .value inside contentResultFlow rather than as a combine input. Changing it alone
     * does not re-parse the content; it takes effect on the next change of mode, chapter or
     * content state.
     */
    val isSingleCoverShown = MutableStateFlow(false)

    /**
     * Rebuilt when the chapter, the cartoon lite preference, the loading flag or the content type
     * changes. settingManager.isLiteModeEnabled is read inside but is not an input, so toggling it
     * shows only on the next emission.
     */
    val readerModeFlow: StateFlow<ReaderMode> = combine(
        chapterInfoFlow,
        userManager.readerPreferenceFlow.flatMapLatest { preference -> flowOf(preference.isCartoonLiteMode) },
        isChapterLoading,
        contentTypeFlow,
    ) { chapter, isCartoonLiteMode, isLoading, contentType ->
        when {
            // UNKNOW is both the start value and the result when there is no chapter.
            chapter == null -> ReaderMode.UNKNOW
            // Cartoons are checked before the content type. The lite preference forces LITE_MODE;
            // otherwise the display style picks a manga direction, and any other style falls back
            // to LITE_MODE.
            chapter.isCartoon -> if (isCartoonLiteMode) {
                ReaderMode.LITE_MODE
            } else {
                when (chapter.displayStyle?.type) {
                    DisplayStyle.MANGA_L_TO_R.type -> ReaderMode.MANGA_L_TO_R_MODE
                    DisplayStyle.MANGA_R_TO_L.type -> ReaderMode.MANGA_R_TO_L_MODE
                    else -> ReaderMode.LITE_MODE
                }
            }
            // Chat content (type 2) wins over the settings and word-count test below.
            contentType == 2 -> ReaderMode.CHAT_MODE
            // Web view needs all three: lite mode off in settings, no chapter loading, and
            // shouldUseLiteMode false for the word count. A text chapter meeting the other two
            // shows LITE_MODE while loading and switches to WEB_VIEW_MODE once chapterInfoFlow
            // clears the flag.
            !settingManager.isLiteModeEnabled && !isLoading && !shouldUseLiteMode(chapter.wordCount) ->
                ReaderMode.WEB_VIEW_MODE
            else -> ReaderMode.LITE_MODE
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ReaderMode.UNKNOW)

    /**
     * Null until all three inputs have emitted once; each change builds a new ReaderLayoutState.
     */
    val readerLayoutStateFlow: StateFlow<ReaderLayoutState?> =
        combine(chapterInfoFlow, isChapterLoading, contentTypeFlow) { chapter, isLoading, contentType ->
            ReaderLayoutState(chapter, isLoading, contentType)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Turns the loaded content into a flat list of blocks plus its footnote map, recomputed on
     * every change of reader mode, chapter or content state. Loading, Failure, Empty, chat
     * content, and modes for which hasNoParagraphContent is true all give an empty list and an
     * empty map.
     */
    private val contentResultFlow: StateFlow<Pair<List<BlockTyped>, HashMap<String, HtmlFootnoteModel>>> = combine(
        readerModeFlow,
        chapterInfoFlow,
        chapterReaderContentStateFlow,
    ) { displayMode, chapter, contentState ->
        when (contentState) {
            is ContentState.Failure, ContentState.Loading, ContentState.Empty ->
                emptyList<BlockTyped>() to HashMap<String, HtmlFootnoteModel>()
            is ContentState.Success -> when (val content = contentState.holder) {
                is ReaderContent.Chat -> emptyList<BlockTyped>() to HashMap<String, HtmlFootnoteModel>()
                is ReaderContent.Novel -> if (hasNoParagraphContent(displayMode)) {
                    emptyList<BlockTyped>() to HashMap<String, HtmlFootnoteModel>()
                } else {
                    // Picks the alternate or primary text using the current alternate flag.
                    // onContentStateChanged has already set that flag upstream for this load
                    // state, so the text and the flag agree.
                    var html = content.getContentText(readerContentOptions.isAlternateVersion)
                    // Paragraph ids are only skipped for reader chapters without paragraph comments
                    val isParagraphCommentSkipped = if (readerModeType == ReaderModeType.ReaderChapter) {
                        val species = chapter?.articleSpeciesObject
                        chapter == null || species == null || !species.isParagraphCommentable()
                    } else {
                        // Modes other than ReaderChapter always get paragraph ids.
                        false
                    }
                    if (!isParagraphCommentSkipped) {
                        // Ids are inserted into the raw HTML before cleaning and parsing, so the
                        // parsed blocks carry them. A missing version becomes 0 and a missing id
                        // list becomes empty.
                        html = html.assignParagraphIds(
                            chapter?.commentParagraphVersion ?: 0,
                            chapter?.parIdList ?: emptyList()
                        )
                    }
                    val cleanHtml = HtmlCleaner.clean(html)
                    // Without ids the plain parse is used; with ids, parseWithDepth also receives
                    // the paragraph comment version.
                    val parsed = if (isParagraphCommentSkipped) {
                        ContentParser.parse(cleanHtml)
                    } else {
                        ContentParser.parseWithDepth(cleanHtml, chapter?.commentParagraphVersion ?: 0)
                    }
                    val items = ArrayList<BlockTyped>()
                    // Flattens the parsed blocks: a CARTOON block is replaced by its img children,
                    // a LETTER block by its LETTER children, and any other block is kept as one
                    // item. A CARTOON block holding img, p, img yields two items, or three when a
                    // single-cover placeholder goes first.
                    for (block in parsed.htmlBlockModel) {
                        if (block.type == HtmlBlockType.CARTOON) {
                            // The empty img placeholder goes before the cartoon images only for a
                            // single-cover chapter while isSingleCoverShown is true.
                            if (chapter != null && chapter.isSingleCover && isSingleCoverShown.value) {
                                items.add(HtmlBlockContentModel("img", "", null, HtmlBlockType.CARTOON))
                            }
                            block.models
                                .filter { it.tag == "img" }
                                .map { element ->
                                    element.type = HtmlBlockType.CARTOON
                                    element
                                }
                                .forEach { items.add(it) }
                            continue
                        }
                        if (block.type == HtmlBlockType.LETTER) {
                            block.models
                                .filter { it.type == HtmlBlockType.LETTER }
                                .forEach { items.add(it) }
                            continue
                        }
                        items.add(block)
                    }
                    // Footnotes come straight from the parser; contentItemsFlow and
                    // contentResourcesFlow split the pair.
                    items to parsed.footnoteMap
                }
            }
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList<BlockTyped>() to HashMap<String, HtmlFootnoteModel>()
    )

    val contentItemsFlow: StateFlow<List<BlockTyped>> = contentResultFlow
        .map { it.first }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val contentResourcesFlow: StateFlow<HashMap<String, HtmlFootnoteModel>> = contentResultFlow
        .map { it.second }
        .stateIn(viewModelScope, SharingStarted.Eagerly, HashMap())

    /**
     * LruCache counts entries here, so at most 100 chapter pages are kept and the least recently
     * used is dropped first. Each value is the total count paired with that page's chapters.
     */
    private val chapterListCache = LruCache<String, Pair<Int, List<ArticleChapter>>>(100)

    /**
     * Holds all auto scroll state: page data, current page, paragraph index, current line, line
     * height, highlight line count, speed, and the scroll and hide-controls jobs.
     */
    val readerSettings = ReaderSettingsViewModel()

    val isAutoScrollMode = ObservableBoolean(false)

    /**
     * Single-shot events for the auto scroll exchange, posted with postValue so coroutines can
     * fire them. Their payloads match what onPageIdsLoaded, onStartParagraphFound and
     * onParagraphDataLoaded take back; paragraphDataEvent carries the page's paragraph ids, the
     * chapter guid and the page number.
     */
    val requestPageIdsEvent = SingleLiveEvent<String>()
    val findStartParagraphEvent = SingleLiveEvent<Unit>()
    val paragraphDataEvent = SingleLiveEvent<Triple<List<String>, String, Int>>()
    val highlightAreaEvent = SingleLiveEvent<Padding>()
    val paragraphRefreshEvent = SingleLiveEvent<Unit>()
    /**
     * Position and duration for the next scroll step; the duration is either seekProgress rounded
     * or a value from runAutoScroll.
     */
    val scrollPositionEvent = SingleLiveEvent<Pair<Float, Int>>()
    val stopScrollEvent = SingleLiveEvent<Unit>()
    /**
     * Posted by moveToNextPage when no page follows the current one.
     */
    val noMoreContentEvent = SingleLiveEvent<Unit>()
    /**
     * errorEvent and toastEvent always fire together through handleAutoScrollError.
     */
    val errorEvent = SingleLiveEvent<Unit>()
    val toastEvent = SingleLiveEvent<String>()

    /**
     * Starts with the active color and an active border; updateBorderColor switches both together.
     */
    val borderColor = ObservableInt(getActiveColor(appContext))
    val borderDrawable = ObservableField<Drawable>(createActiveBorderDrawable(appContext))

    private val _isAutoScrollButtonVisible = MutableLiveData(false)
    val isAutoScrollButtonVisible: LiveData<Boolean> = _isAutoScrollButtonVisible

    init {
        // Runs after the field initialisers above it and sets the active color again through
        // updateBorderColor.
        updateBorderColor(true)
    }

    /**
     * A getter rather than a stored field, so it resolves the singleton on each access and works
     * from initialisers placed above it; appContext works the same way.
     */
    private val sessionManager: ChapterSessionRepository
        get() = ChapterSessionRepository.getInstance()

    private val appContext: Context
        get() = DeviceId.getInstance().context

    /** Re-created on every access; keeps the saved change-chapter mode in sync with the current guid. */
    val chapterGuidFlow: StateFlow<String?>
        get() = session.chapterGuidFlow
            .onEach { chapterGuid ->
                if (chapterGuid != null) {
                    // Saving GoToGuid for each new guid means a restored view model reopens the
                    // chapter on screen rather than the mode it was first opened with.
                    savedStateHandle["changeChapterMode"] = ChangeChapterMode.GoToGuid(chapterGuid)
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, session.chapterGuidFlow.value)

    val currentChapter: ArticleChapter?
        get() = chapterInfoFlow.value

    /**
     * "" when no chapter is loaded; the auto scroll code passes it as the key to every
     * readerSettings lookup.
     */
    val currentChapterGuid: String
        get() = chapterInfoFlow.value?.chapterGuid ?: ""

    val readerMode: ReaderMode
        get() = readerModeFlow.value

    val readerChapterInfo: ItemModel
        get() = readerChapterInfoFlow.value

    /** The coming-soon notice shows while the chapter is not out yet. */
    val comingSoonVisible = ObservableBoolean().also { visible ->
        viewModelScope.launch { chapterInfoFlow.collect { visible.set(it?.isComingSoonChapter == true) } }
    }

    /** Nothing sets it: the text-to-speech sheet's side action stays hidden. */
    val enabledLiveData: LiveData<Boolean> = MutableLiveData(false)

    val contentType: Int?
        get() = contentTypeFlow.value

    val readerContentOptions: ReaderContentOptions
        get() = ReaderContentOptions(_isAlternateVersion.value, readerModeType)

    /**
     * Non-null only while the content state is Success; the novel and chat getters below narrow it
     * further.
     */
    val currentReaderContent: ReaderContent?
        get() = (chapterReaderContentStateFlow.value as? ContentState.Success)?.holder

    val novelRawHtml: String?
        get() = (currentReaderContent as? ReaderContent.Novel)?.content

    /**
     * Unlike novelRawHtml, this picks the alternate or primary text using the current alternate
     * flag.
     */
    val novelHtml: String?
        get() = (currentReaderContent as? ReaderContent.Novel)?.getContentText(readerContentOptions.isAlternateVersion)

    val novelMetadata: ContentMetadata?
        get() = (currentReaderContent as? ReaderContent.Novel)?.metadata

    val chatMetadata: ContentMetadata?
        get() = (currentReaderContent as? ReaderContent.Chat)?.metadata

    private fun getInactiveColor(context: Context): Int {
        return ResourceUtils.getColorFromAttr(context, com.dorvoza.readawrite.R.attr.image_binding_adapter_background)
    }

    private fun getActiveColor(context: Context): Int {
        return ResourceUtils.getColorFromAttr(context, com.dorvoza.readawrite.R.attr.slider_color)
    }

    private fun createActiveBorderDrawable(context: Context): Drawable {
        return createCornerDrawable(getActiveColor(context))
    }

    fun createInactiveBorderDrawable(context: Context): Drawable {
        return createCornerDrawable(getInactiveColor(context))
    }

    /**
     * The 16 dp corner radius is converted to pixels. setStroke takes its width in pixels, so the
     * stroke stays 1 px at any density.
     */
    private fun createCornerDrawable(colorValue: Int): Drawable {
        return GradientDrawable().apply {
            cornerRadius = dpToPx(16f)
            setStroke(1, colorValue)
        }
    }

    /**
     * Sets the color and a new drawable in one call so the two observables never disagree. true
     * gives the active theme color and false the inactive one.
     */
    fun updateBorderColor(isActive: Boolean) {
        val colorValue = if (isActive) getActiveColor(appContext) else getInactiveColor(appContext)
        borderColor.set(colorValue)
        borderDrawable.set(createCornerDrawable(colorValue))
    }

    fun getPlayPauseDrawable(isPlaying: Boolean): Drawable {
        // Returns one of two drawable resources depending on the playing state.
        return getResourcesDrawable(if (isPlaying) 2131231662 else 2131231675)
    }

    /**
     * Copies the chapter into the item model. With no chapter, every text field is null, the price
     * is 0.0, the flags are false and the comment paragraph version is 0.
     */
    private fun createReaderChapterInfo(chapter: ArticleChapter?): ItemModel {
        return ItemModel(
            chapter?.articleGuid,
            chapter?.chapterGuid,
            chapter?.articleName,
            chapter?.authorName,
            chapter?.chapterTitle,
            chapter?.chapterSubtitle,
            chapter?.bahtPrice ?: 0.0,
            getString(R.string.blindness),
            chapter?.authorGuid,
            chapter?.userIdPublisher,
            chapter?.publisherName,
            chapter?.articleSpecies,
            chapter?.isAllowCopyContent == true,
            chapter?.isContentTypeChat == true,
            chapter?.isContentImageCensored == true,
            chapter?.isAllowCommentSticker == true,
            chapter?.isAllowAnonymousComment == true,
            false,
            chapter?.isAllowComment == true,
            chapter?.commentParagraphVersion ?: 0,
            chapter?.isMtl ?: false,
        )
    }

    /**
     * When settingManager.isCoverCensored accepts the unpromoted cover, its URL is used; otherwise
     * the article cover URL is. Any missing URL, like a null chapter, gives "".
     */
    private fun getCoverUrl(chapter: ArticleChapter?): String {
        if (chapter == null) return ""

        return if (settingManager.isCoverCensored(chapter.unpromotedCoverImage)) {
            chapter.unpromotedCoverImage?.url ?: ""
        } else {
            chapter.articleCoverUrl ?: ""
        }
    }

    private fun shouldBlockArticle(isBlockDialogShown: Boolean, blockArticleType: BlockArticleType): Boolean {
        return !isBlockDialogShown && blockArticleType != BlockArticleType.NonBlock
    }

    /**
     * The dialog is 330 by 117 dp, converted to pixels. The text's callback sets
     * isBlockDialogShown, which turns isBlockArticle off.
     */
    fun createBlockArticleViewModel(isMinimized: Boolean, type: BlockArticleType): BlockArticleDialogModel {
        return BlockArticleDialogModel(
            dpToPx(330f),
            dpToPx(117f),
            type.buildBlockText { isBlockDialogShown.value = true },
            isMinimized,
            15f,
        )
    }

    /**
     * Stays true until chapterInfoFlow emits the next chapter.
     */
    fun setChapterLoading() {
        _isChapterLoading.value = true
    }

    fun setAutoScrollButtonVisible(isVisible: Boolean) {
        _isAutoScrollButtonVisible.setValue(isVisible)
    }

    fun onReaderMenuOpenChanged(isOpen: Boolean) {
        isReaderMenuOpen = isOpen
    }

    /**
     * Success states pass their own flag: enabled for offline success, flag for draft success.
     * Loading and Failure pass their guid and Idle passes null, so whether the flag is cleared
     * depends on whether that guid is the loaded one.
     */
    private fun onContentStateChanged(state: ChapterLoadState) {
        when (state) {
            is ChapterLoadState.Success.OfflineSuccess ->
                onChapterContentLoaded(state.chapterGuid, state.data.enabled)
            is ChapterLoadState.Success.DraftSuccess ->
                onChapterContentLoaded(state.chapterGuid, state.data.flag)
            is ChapterLoadState.Loading -> onChapterContentCleared(state.chapterGuid)
            is ChapterLoadState.Failure -> onChapterContentCleared(state.chapterGuid)
            ChapterLoadState.Idle -> onChapterContentCleared(null)
        }
    }

    /**
     * The first success for a guid sets the flag; later successes for the same guid leave it
     * alone. The flag therefore changes only when another chapter's content loads.
     */
    private fun onChapterContentLoaded(chapterGuid: String, isAlternate: Boolean) {
        if (chapterGuid == loadedChapterGuid) {
            return
        }
        loadedChapterGuid = chapterGuid
        _isAlternateVersion.value = isAlternate
    }

    /**
     * A Loading or Failure for the chapter already loaded keeps its flag. With "A" loaded,
     * Loading("A") changes nothing, but Loading("B") resets the flag to false. Idle clears only
     * when a chapter was loaded, because null matches a null loadedChapterGuid.
     */
    private fun onChapterContentCleared(chapterGuid: String?) {
        if (chapterGuid == loadedChapterGuid) {
            return
        }
        loadedChapterGuid = null
        _isAlternateVersion.value = false
    }

    /**
     * False when there is no chapter or the setting is null.
     */
    fun isAllowComment(): Boolean = currentChapter?.isAllowComment ?: false

    /**
     * Both read contentTypeFlow's value; a null type is neither chat nor text.
     */
    fun isChatContent(): Boolean = contentType == 2

    fun isTextContent(): Boolean = contentType == 0

    fun changeChapter(mode: ChangeChapterMode) {
        sessionManager.setChangeChapterMode(sessionKey, mode)
    }

    /** Cache key combines the article, the current user and the list query. */
    fun putChapterCache(
        articleGuid: String,
        page: Int,
        pageSize: Int,
        sortOrder: SortOrder?,
        isReversed: Boolean,
        totalCount: Int,
        chapters: List<ArticleChapter>
    ) {
        // The key joins article, user, page, size, sort value, a fixed 1 and the reverse flag.
        // Article "a1", user 42, page 2, size 20, null sort order and not reversed give
        // "a1_42_2_20_null_1_false"; with no user, the second part is empty.
        val userId = userManager.userId
        val key = "${articleGuid}_${userId ?: ""}_${page}_${pageSize}_${sortOrder?.value}_1_$isReversed"
        chapterListCache.put(key, Pair(totalCount, chapters))
    }

    fun getCachedChapterList(
        articleGuid: String,
        page: Int,
        pageSize: Int,
        sortOrder: SortOrder?,
        isReversed: Boolean
    ): Pair<Int, List<ArticleChapter>>? {
        val userId = userManager.userId
        // Must build the key exactly as putChapterCache does; a miss returns null.
        val key = "${articleGuid}_${userId ?: ""}_${page}_${pageSize}_${sortOrder?.value}_1_$isReversed"
        return chapterListCache.get(key)
    }

    /**
     * Also resets auto scroll: the job stops, the controls hide and the highlight clears, but
     * isAutoScrollMode keeps its value.
     */
    fun clearChapterData() {
        donatorData = null
        currentUser = null
        userList = null
        chapterOptionMap = null
        resetAutoScroll()
    }

    //AutoScroll

    private fun callParagraphDataListPerPage(chapterGuid: String, pageNumber: Int) {
        // Walks the pages of the chapter. Nothing happens unless auto scroll is on, and the rest
        // runs in a coroutine. A missing page map shows an error, and so does a page number absent
        // from the map.
        if (!isAutoScrollMode.get()) {
            return
        }

        viewModelScope.launch {
            val pageParagraphs = readerSettings.getPageData(chapterGuid)
                ?.selectPageParagraphs(readerSettings.useSecondaryPages)

            if (pageParagraphs.isNullOrEmpty()) {
                handleAutoScrollError(getString(2131951841))
                return@launch
            }

            // Null means the page number is not in the map; an empty list means the page is known
            // but its paragraphs have not been measured yet.
            val itemParagraphs = pageParagraphs[pageNumber]
            if (itemParagraphs == null) {
                handleAutoScrollError(getString(2131951844))
                return@launch
            }

            if (itemParagraphs.isNotEmpty()) {
                var page = pageNumber
                // When readerSettings.hasPage confirms the page, the walk continues with the next
                // page number in a new coroutine, so later pages are handled in turn.
                if (readerSettings.hasPage(chapterGuid, page)) {
                    page++
                    callParagraphDataListPerPage(chapterGuid, page)
                }
                // Starts scrolling once this page is measured. After the first start,
                // startAutoScrollIfReady only clears the loading flag, so repeated calls from the
                // walk start nothing new.
                if (areParagraphsMeasured(itemParagraphs)) {
                    startAutoScrollIfReady()
                }
            } else {
                // The page's ids are looked up for the view to measure. The answer comes back
                // through onParagraphDataLoaded, which stores it and runs this walk again for the
                // same page.
                val pageIds = readerSettings.getPageData(currentChapterGuid)?.pageParagraphIds?.get(pageNumber)
                if (pageIds.isNullOrEmpty()) {
                    handleAutoScrollError(getString(2131951845))
                    return@launch
                }
                paragraphDataEvent.postValue(Triple(pageIds, chapterGuid, pageNumber))
            }
        }
    }

    private fun updateParagraphPosition() {
        val controller = readerSettings
        val paragraph = controller.getParagraphs(currentChapterGuid, controller.currentPage)
            .getOrNull(controller.paragraphIndex) ?: return
        val tag = paragraph.tag ?: return
        val lineCount = paragraph.lineCount ?: return
        var lines = lineCount.roundToInt()
        controller.paragraphLineCount = lines
        val remainingLines = lines - controller.currentLine
        if (tag != "TH" && tag != "TD") {
            lines = if (controller.lineMode.get() == ParagraphLineMode.PARAGRAPH_LINE) {
                if (!(controller.viewportHeight > remainingLines * controller.lineHeight)) {
                    (controller.viewportHeight / controller.lineHeight).toInt()
                } else {
                    remainingLines
                }
            } else if (remainingLines - controller.lineCount.get() >= 0) {
                controller.lineCount.get()
            } else {
                remainingLines
            }
        }
        controller.highlightLineCount = lines
        emitParagraphRefresh()
    }

    /**
     * Moves the highlight to a paragraph of the current page and restarts at its first line;
     * lineHeight is the measured height over the rounded line count (480 / 12 = 40). A paragraph
     * without a line count, or with 0 lines, is skipped through moveToNextPage, and the two
     * methods call each other until one fits. A line count with no height stops without moving.
     */
    private fun scrollToParagraph(paragraphIndex: Int) {
        if (!isAutoScrollMode.get()) {
            return
        }
        val controller = readerSettings
        val paragraphs = controller.getParagraphs(currentChapterGuid, controller.currentPage)

        if (paragraphs.size < paragraphIndex) {
            handleAutoScrollError(getString(R.string.service_cant_send_many_paragraphs))
            return
        }

        controller.paragraphIndex = paragraphIndex
        controller.currentLine = 0
        controller.placeholderText.set("-")

        val lineCount = paragraphs[paragraphIndex].lineCount?.roundToInt()
        if (lineCount != null && lineCount != 0) {
            paragraphs[paragraphIndex].contentHeight?.let { height ->
                controller.lineHeight = height / lineCount
                updateParagraphPosition()
            }
            return
        }
        moveToNextPage()
    }

    /**
     * Goes to the next paragraph on the page, or else to the first paragraph of the next page.
     * Past pageCount (0 without page data), noMoreContentEvent is posted. A next page without
     * content sets the loading flag instead. With pageCount 5 and current page 4, page 5 is not
     * above 5, so the reader moves on.
     */
    private fun moveToNextPage() {
        if (!isAutoScrollMode.get()) {
            return
        }
        val controller = readerSettings
        val paragraphs = controller.getParagraphs(currentChapterGuid, controller.currentPage)

        if (paragraphs.size > controller.paragraphIndex + 1) {
            scrollToParagraph(controller.paragraphIndex + 1)
        } else {
            val nextPageIndex = controller.currentPage + 1
            val pageData = controller.getPageData(currentChapterGuid)

            if (nextPageIndex > (pageData?.pageCount ?: 0)) {
                noMoreContentEvent.postValue(Unit)
            } else {
                controller.currentPage = controller.currentPage + 1
                if (controller.hasPageContent(currentChapterGuid, controller.currentPage)) {
                    scrollToParagraph(0)
                } else {
                    setLoadingPage(true)
                }
            }
        }
    }

    private fun setLoadingPage(isLoading: Boolean) {
        readerSettings.isLoading.set(isLoading)
    }

    /**
     * A chapter without stored page ids first asks the view for them; otherwise the flow goes
     * straight to finding the start paragraph.
     */
    private fun enableAutoScroll() {
        isAutoScrollMode.set(true)
        if (readerSettings.isChapterMissing(currentChapterGuid)) {
            requestPageIds(currentChapterGuid)
        } else {
            requestStartParagraph()
        }
    }

    /**
     * The start-position choice is stored in readerSettings before the exchange begins.
     */
    fun startAutoScroll(startFromCurrentPosition: Boolean) {
        readerSettings.setStartFromCurrentPosition(startFromCurrentPosition)
        enableAutoScroll()
    }

    /**
     * Posts a single scroll to the stored position, with seekProgress rounded to an Int as the
     * duration.
     */
    private fun startAutoScrollThread() {
        val controller = readerSettings
        viewModelScope.launch {
            scrollTo(controller.scrollPosition, controller.seekProgress.roundToInt())
        }
    }

    /**
     * Cancels the previous job first so only one runAutoScroll loop runs. Its callbacks post
     * scroll steps, recompute the highlight after a highlight ends, and advance after a paragraph
     * ends.
     */
    private fun startAutoScrollJob() {
        val controller = readerSettings
        controller.scrollJob?.cancel()
        controller.scrollJob = viewModelScope.launch {
            controller.runAutoScroll(
                onScroll = { position, duration -> scrollTo(position, duration) },
                onHighlightEnd = { updateParagraphPosition() },
                onParagraphEnd = { moveToNextPage() },
            )
        }
    }

    private fun scrollTo(position: Float, duration: Int) {
        scrollPositionEvent.postValue(Pair(position, duration))
    }

    /**
     * Each interaction shows the controls and restarts the hide timer: the old timer job is
     * cancelled, and a new one is launched only when auto hide is on.
     */
    private fun scheduleHideControls() {
        val controller = readerSettings
        controller.hideControlsJob?.cancel()
        controller.showControls()
        if (controller.isAutoHideEnabled()) {
            controller.hideControlsJob = viewModelScope.launch { controller.hideControlsAfterDelay() }
        }
    }

    private fun requestPageIds(chapterGuid: String) {
        requestPageIdsEvent.postValue(chapterGuid)
    }

    private fun requestStartParagraph() {
        findStartParagraphEvent.postValue(Unit)
    }

    private fun emitParagraphRefresh() {
        paragraphRefreshEvent.postValue(Unit)
    }

    private fun emitStopScroll() {
        stopScrollEvent.postValue(Unit)
    }

    private fun emitHighlightArea(top: Float = 0f, left: Float = 0f, width: Float = 0f, height: Float = 0f) {
        highlightAreaEvent.postValue(Padding(top, left, width, height))
    }

    /**
     * Every auto scroll failure sends both an error event and a toast with the message.
     */
    private fun handleAutoScrollError(message: String) {
        viewModelScope.launch {
            errorEvent.postValue(Unit)
        }
        toastEvent.postValue(message)
    }

    private fun resetScrollPosition() {
        readerSettings.scrollPosition = 0f
    }

    fun updateScrollPosition(position: Float) {
        readerSettings.scrollPosition = position
    }

    fun updateViewportHeight(height: Float) {
        readerSettings.updateViewportHeight(height)
    }

    private fun stopAutoScrollJob() {
        readerSettings.scrollJob?.cancel()
        emitStopScroll()
    }

    /**
     * Clears the loading flag on every call but starts only once per run. It then marks the run
     * started, sets playing, and scrolls to the paragraph whose id matches selectedParagraphId, or
     * to paragraph 0 when none matches. Nothing starts until the current page has content.
     */
    private fun startAutoScrollIfReady() {
        if (!isAutoScrollMode.get()) {
            return
        }

        val controller = readerSettings
        setLoadingPage(false)
        if (controller.isAutoScrollStarted.get()) {
            return
        }
        if (controller.hasPageContent(currentChapterGuid, controller.currentPage)) {
            controller.isAutoScrollStarted.set(true)
            val index = controller.getParagraphs(currentChapterGuid, controller.currentPage)
                .indexOfFirst { it.id == controller.selectedParagraphId }

            controller.isPlaying.set(true)
            scrollToParagraph(if (index >= 0) index else 0)
        }
    }

    /**
     * Stops the job, sets the stored position back to 0, hides the controls and clears the
     * highlight. Unlike stopAutoScroll, it leaves isAutoScrollMode and the loading flag unchanged.
     */
    private fun resetAutoScroll() {
        val controller = readerSettings
        controller.isAutoScrollStarted.set(false)
        resetScrollPosition()
        stopAutoScrollJob()
        controller.hideControls()
        emitHighlightArea()
    }

    fun resetReaderSettings() {
        readerSettings.reset()
    }

    /**
     * progressValue stores the custom speed as 100 × speed − 50, the inverse of setCustomSpeed:
     * 1.25 becomes 75, and (75 + 50) / 100 gives 1.25 back. The multiplier is the custom speed
     * only for CUSTOM_SPEED; other types use their own multiplier.
     */
    fun applyReaderSettings(highlightButtonType: ParagraphLineMode, speedButtonType: Pair<PlaybackSpeed, Float>) {
        val controller = readerSettings
        controller.lineMode.set(highlightButtonType)
        controller.lineCount.set(highlightButtonType.lineCount)
        controller.lineModeLabel.set(controller.buildLineModeLabel())
        val speedType = speedButtonType.first
        val customSpeed = speedButtonType.second
        controller.speedType.set(speedType)
        controller.speedMultiplier.set(if (speedType == PlaybackSpeed.CUSTOM_SPEED) customSpeed else speedType.speedMultiplier)
        controller.speedLabel.set(controller.formatSpeedLabel(speedType))
        controller.progressValue.set((100 * customSpeed).toInt() - 50)
        controller.speedText.set(controller.formatSpeed(customSpeed))
    }

    fun onScrollPositionChanged(currentPosition: Float, maxScrollPosition: Float) {
        calculateAutoScroll(currentPosition, maxScrollPosition)
    }

    /**
     * Ends auto scroll entirely: mode off, job stopped, highlight cleared, controls hidden,
     * loading off, and the started flag reset so that a later start runs startAutoScrollIfReady in
     * full.
     */
    fun stopAutoScroll() {
        isAutoScrollMode.set(false)
        stopAutoScrollJob()
        emitHighlightArea()
        readerSettings.hideControls()
        setLoadingPage(false)
        readerSettings.isAutoScrollStarted.set(false)
    }

    /**
     * Stops the job and recomputes the highlighted lines. The job starts again only through
     * calculateAutoScroll while playing, or through toggleAutoScroll.
     */
    private fun restartHighlight() {
        stopAutoScrollJob()
        updateParagraphPosition()
    }

    fun pauseAutoScrollIfPlaying() {
        if (readerSettings.isPlaying.get()) {
            toggleAutoScroll()
        }
    }

    /**
     * Acts only while auto scroll runs. Modes cycle ONE_LINE, TWO_LINE, THREE_LINE,
     * PARAGRAPH_LINE, NONE and back, with a null mode counting as ONE_LINE; NONE also clears the
     * highlight at once. The new mode is saved through the UserManager passed in, not the view
     * model's own.
     */
    fun switchHighlightType(userManager: UserManager) {
        val controller = readerSettings
        if (!controller.isAutoScrollStarted.get()) {
            return
        }
        scheduleHideControls()
        when (controller.lineMode.get()) {
            null, ParagraphLineMode.ONE_LINE -> controller.lineMode.set(ParagraphLineMode.TWO_LINE)
            ParagraphLineMode.TWO_LINE -> controller.lineMode.set(ParagraphLineMode.THREE_LINE)
            ParagraphLineMode.THREE_LINE -> controller.lineMode.set(ParagraphLineMode.PARAGRAPH_LINE)
            ParagraphLineMode.PARAGRAPH_LINE -> controller.lineMode.set(ParagraphLineMode.NONE)
            ParagraphLineMode.NONE -> controller.lineMode.set(ParagraphLineMode.ONE_LINE)
        }
        controller.lineCount.set(controller.lineMode.get()?.lineCount ?: 1)
        controller.lineModeLabel.set(controller.buildLineModeLabel())
        if (controller.lineMode.get() == ParagraphLineMode.NONE) {
            emitHighlightArea()
        }
        restartHighlight()
        userManager.setAutoScrollHighlightType(controller.lineMode.get() ?: ParagraphLineMode.ONE_LINE)
    }

    /**
     * Speeds cycle from 0.5x up to 2x, then CUSTOM_SPEED, then back to 0.5x; an unset type goes to
     * 1x. CUSTOM_SPEED rebuilds the multiplier from progressValue (75 gives 1.25). Both the type
     * and the custom value are saved.
     */
    fun switchSpeed(userManager: UserManager) {
        val controller = readerSettings
        if (!controller.isAutoScrollStarted.get()) {
            return
        }
        scheduleHideControls()

        val newSpeedType = when (controller.speedType.get()) {
            PlaybackSpeed.SPEED_0_50X -> PlaybackSpeed.SPEED_0_75X
            PlaybackSpeed.SPEED_0_75X -> PlaybackSpeed.SPEED_1_00X
            PlaybackSpeed.SPEED_1_00X -> PlaybackSpeed.SPEED_1_25X
            PlaybackSpeed.SPEED_1_25X -> PlaybackSpeed.SPEED_1_50X
            PlaybackSpeed.SPEED_1_50X -> PlaybackSpeed.SPEED_2_00X
            PlaybackSpeed.SPEED_2_00X -> PlaybackSpeed.CUSTOM_SPEED
            PlaybackSpeed.CUSTOM_SPEED -> PlaybackSpeed.SPEED_0_50X
            else -> PlaybackSpeed.SPEED_1_00X
        }
        controller.speedType.set(newSpeedType)
        controller.speedLabel.set(controller.formatSpeedLabel(controller.speedType.get() ?: PlaybackSpeed.SPEED_1_00X))
        if (controller.speedType.get() == PlaybackSpeed.CUSTOM_SPEED) {
            controller.speedMultiplier.set((controller.progressValue.get() + 50) / 100f)
            controller.speedText.set(controller.formatSpeed(controller.speedMultiplier.get()))
        } else {
            controller.speedMultiplier.set(controller.speedType.get()?.speedMultiplier ?: 1f)
        }
        userManager.setAutoScrollSpeed(
            controller.speedType.get() ?: PlaybackSpeed.SPEED_1_00X,
            (readerSettings.progressValue.get() + 50) / 100f
        )
    }

    fun closeCustomSpeed() {
        readerSettings.setCustomSpeedEditing(false)
        readerSettings.onCustomSpeedEditingEnded()
    }

    /**
     * Turns custom speed editing on, restarts the hide timer, and saves the type with the value
     * currently in progressValue.
     */
    fun applyCustomSpeed(userManager: UserManager) {
        readerSettings.setCustomSpeedEditing(true)
        scheduleHideControls()
        userManager.setAutoScrollSpeed(
            readerSettings.speedType.get() ?: PlaybackSpeed.SPEED_1_00X,
            (readerSettings.progressValue.get() + 50) / 100f
        )
    }

    /**
     * Maps slider progress to speed: 0 gives 0.5, 50 gives 1.0 and 150 gives 2.0.
     */
    fun setCustomSpeed(progress: Int) {
        val speed = (progress + 50) / 100.0f
        readerSettings.progressValue.set(progress)
        readerSettings.speedMultiplier.set(speed)
        readerSettings.speedText.set(readerSettings.formatSpeed(speed))
    }

    /**
     * A visible toolbar hides at once; a hidden one shows and starts the hide timer.
     */
    fun toggleControls() {
        if (readerSettings.showToolbar.get()) {
            readerSettings.hideControls()
        } else {
            scheduleHideControls()
        }
    }

    /**
     * Stores the measured paragraphs in the page map chosen by useSecondaryPages, then resumes the
     * walk for that page. A null list with page data present is an error; with no page data,
     * nothing is stored and the walk reports the missing map itself.
     */
    fun onParagraphDataLoaded(paragraphs: List<ReaderViewParagraphData>?, chapterGuid: String, pageNumber: Int) {
        val pageData = readerSettings.getPageData(chapterGuid)
        if (pageData != null) {
            val pageParagraphs = pageData.selectPageParagraphs(readerSettings.useSecondaryPages)
            if (paragraphs == null) {
                handleAutoScrollError(getString(2131951846))
                return
            }
            pageParagraphs[pageNumber] = paragraphs
        }
        callParagraphDataListPerPage(chapterGuid, pageNumber)
    }

    /**
     * Stores the ids and moves on to finding the start paragraph; a null list ends in an error.
     */
    fun onPageIdsLoaded(pageIds: List<String>?, chapterGuid: String) {
        if (pageIds != null) {
            readerSettings.storeParagraphPages(pageIds, chapterGuid)
            requestStartParagraph()
        } else {
            handleAutoScrollError(getString(2131951846))
        }
    }

    /**
     * A null id, or one found on no page, ends in an error. Otherwise the paragraph's page becomes
     * current, the loading flag is raised, and the walk starts there.
     */
    fun onStartParagraphFound(paragraphId: String?) {
        if (paragraphId == null) {
            handleAutoScrollError(getString(R.string.section_does_not_exist))
            return
        }
        readerSettings.selectedParagraphId = paragraphId
        val controller = readerSettings
        val startPage = controller.findParagraphPage(currentChapterGuid)

        if (startPage != null) {
            controller.currentPage = startPage
            setLoadingPage(true)
            callParagraphDataListPerPage(currentChapterGuid, readerSettings.currentPage)
            return
        }
        handleAutoScrollError(getString(R.string.section_does_not_exist))
    }

    /**
     * Computes the next highlight and scroll step for the current paragraph. Any missing
     * measurement (tag, line count, top, left or width) returns without a step, while a missing
     * word count counts as 1.
     */
    private fun calculateAutoScroll(currentPosition: Float, maxScrollPosition: Float) {
        val controller = readerSettings
        val paragraph = controller.getParagraphs(currentChapterGuid, controller.currentPage)
            .getOrNull(controller.paragraphIndex) ?: return

        val tag = paragraph.tag ?: return
        val wordCount = paragraph.wordCount ?: 1
        val lineCount = paragraph.lineCount?.roundToInt() ?: return
        val contentTop = paragraph.contentTop ?: return
        val contentLeft = paragraph.contentLeft ?: return
        val contentWidth = paragraph.contentWidth ?: return

        val highlightTop = contentTop + controller.lineHeight * controller.currentLine
        val scrollPosition = controller.scale * highlightTop

        // Text paragraphs with no words are skipped; images have no words but are kept.
        if (wordCount <= 0 && tag != "IMG") {
            moveToNextPage()
            return
        }

        val highlightHeight = controller.lineHeight * controller.highlightLineCount
        // Images last 500 per highlighted line. Text gets the paragraph's words in proportion to
        // the highlighted lines, times 350 for one line, 340 for two and 300 otherwise: 60 words
        // over 10 lines with 2 highlighted give 12 × 340 = 4080. The product is taken as a Long
        // before dividing, so large counts do not overflow Int.
        var duration = if (tag == "IMG") {
            controller.highlightLineCount * 500
        } else {
            val durationUnits = (wordCount.toLong() * controller.highlightLineCount / lineCount).toInt()
            durationUnits * when (controller.highlightLineCount) {
                ParagraphLineMode.ONE_LINE.lineCount -> 350
                ParagraphLineMode.TWO_LINE.lineCount -> 340
                else -> 300
            }
        }

        val viewportHeight = readerSettings.viewportHeight * controller.scale
        val divisor = 3f
        // The end threshold is the maximum scroll minus four thirds of the scaled viewport: 10000
        // − 4 × 900 / 3 = 8800.
        val checkScrollTopEndPosition = (maxScrollPosition - 4 * viewportHeight / divisor).toInt()
        // A scroll is due when the target lies more than a third of the viewport below the current
        // position, unless the view already sits at the end threshold with a target past it. At
        // current 1000 with viewport 900, a target of 1400 is above 1300, so a scroll is due.
        val hasScroll = scrollPosition > viewportHeight / divisor + currentPosition &&
            (scrollPosition <= checkScrollTopEndPosition || currentPosition.toInt() != checkScrollTopEndPosition)
        val distance = scrollPosition - currentPosition

        Logger.d(
            "testAutoScroll",
            "hasScroll: $hasScroll checkScrollTopEndPosition: $checkScrollTopEndPosition scrollPosition: $scrollPosition distance: $distance currentPosition: $currentPosition"
        )

        // Long jumps lengthen the step. With scale 1, distance 600 and duration 4080, 600 / 4080 ×
        // 0.8 ≈ 0.118 exceeds 0.075, so the duration becomes 600 / 0.075 = 8000.
        if (hasScroll && distance / duration * 0.8f > controller.scale * 0.075) {
            duration = (distance / (controller.scale * 0.075)).roundToInt()
        }

        controller.setScrollTarget(scrollPosition)
        // The progress range is duration / 100 (8000 gives 80), and the placeholder shows a tenth
        // of that, "8".
        controller.maxProgress.set(duration / 100)
        controller.minProgress.set(0)
        controller.placeholderText.set((controller.maxProgress.get() / 10).toString())

        // Scrolling uses 80% of the step, and the seek time divides that by the speed: 8000 × 0.8
        // / 1.25 = 5120.
        val scrollDuration = duration * 0.8f

        // Unless the mode is NONE, images clear the highlight and text gets the rectangle of the
        // highlighted lines.
        if (isAutoScrollMode.get() && controller.lineMode.get() != ParagraphLineMode.NONE) {
            if (tag == "IMG") {
                emitHighlightArea()
            } else {
                emitHighlightArea(highlightTop, contentLeft, contentWidth, highlightHeight)
            }
        }

        controller.seekProgress = scrollDuration / controller.speedMultiplier.get()

        // While playing, the step is posted at once and the job restarts with the new timing;
        // while paused, only the values above change.
        if (controller.isPlaying.get() && isAutoScrollMode.get()) {
            startAutoScrollThread()
            startAutoScrollJob()
        }
    }

    /**
     * Acts only after auto scroll has started. Resuming posts a scroll and restarts the job;
     * pausing stops the job and lowers seekProgress by minProgress × 100.
     */
    fun toggleAutoScroll() {
        val controller = readerSettings
        if (!controller.isAutoScrollStarted.get()) return
        scheduleHideControls()
        controller.isPlaying.set(!controller.isPlaying.get())
        if (controller.isPlaying.get()) {
            startAutoScrollThread()
            startAutoScrollJob()
        } else {
            stopAutoScrollJob()
            controller.seekProgress = controller.seekProgress - controller.minProgress.get() * 100
        }
    }

    // --- Reader state read and set by NewChapterReaderViewFragment (their only caller). ---

    /** Set by the reader from its arguments: the chapter was opened from a deep link. */
    val isDeepLink = MutableStateFlow(false)

    /** Set by the reader from its arguments: links of the chapter are blocked. */
    val showArticleBlocked = MutableStateFlow(false)

    /** True once text to speech reports a paragraph of this chapter; the reader then follows it. */
    val isTextToSpeechActive = ObservableBoolean(false)

    /** The paragraph text to speech last reached, or the saved reading position; null for none. */
    var currentParagraphIndex: Int? = null
        /**
         * Only onPlaybackValue and updateReadingPosition change it.
         */
        private set

    /** Text to speech reached a paragraph (its ValueState event). */
    fun onPlaybackValue(paragraphIndex: Int) {
        // Unlike updateReadingPosition, this also marks text to speech as active.
        currentParagraphIndex = paragraphIndex
        isTextToSpeechActive.set(true)
    }

    /** A null position drops the saved one, so the next load starts from the top. */
    fun updateReadingPosition(paragraphIndex: Int?) {
        currentParagraphIndex = paragraphIndex
    }

    fun ttsParagraphIndex(): Int? = currentParagraphIndex

    fun ttsActive(): ObservableBoolean = isTextToSpeechActive

    /** Text to speech reads text chapters only. */
    fun isTtsEnabled(): Boolean = isTextContent()

    fun chapter(): StateFlow<ArticleChapter?> = chapterInfoFlow

    /**
     * 0 when no chapter is loaded.
     */
    fun chapterId(): Int = currentChapter?.articleChapterId ?: 0

    override fun onCleared() {
        super.onCleared()
        // Removes the session this view model created; a key of 0 is skipped.
        if (sessionKey != 0L) {
            ChapterSessionRepository.getInstance().removeSession(sessionKey)
        }
    }

    /**
     * The chapter on screen was read from the offline store: the flag its content's load hands on
     * (a text bundle's `enabled`, a chat result's `flag`), not the shape of the load's success,
     * which a chapter fetched from the web service has too.
     */
    val offlineReadingFlow: StateFlow<Boolean> = isAlternateVersion

    /** Text to speech kept playing through a configuration change. */
    private var ttsRetained = false

    fun setTtsRetained(retained: Boolean) {
        ttsRetained = retained
    }

    private var isLandscape = false

    fun setLandscape(landscape: Boolean) {
        isLandscape = landscape
    }

    private var density = 1f
    private var scrollDistanceDp = 0f

    fun setDensity(density: Float) {
        this.density = density
    }

    fun setScrollDistanceDp(distanceDp: Float) {
        scrollDistanceDp = distanceDp
    }

    /**
     * Exposes the same article manager used for share content and the YourName lookup.
     */
    internal val articleRepository: IArticleManager
        get() = articleManager

    /** Whether the reader follows the chapter's author; the cover's follow button reads it. */
    fun getFollowingFlow(): StateFlow<Boolean> = isAuthorMarkedFlow

    /** The pass of a passable chapter (how long it stays readable); null for any other chapter. */
    private val toolbarFlow: StateFlow<PassInfo?> =
        ChapterFetchFlow(this, chapterInfoFlow).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null at the start; ChapterFetchFlow builds later values from chapterInfoFlow.
     */
    fun getToolbarFlow(): StateFlow<PassInfo?> = toolbarFlow

    private val primaryAction = SingleLiveEvent<Unit>()
    private val secondaryAction = SingleLiveEvent<Unit>()

    /**
     * Both events are private and reachable only through these getters.
     */
    fun primaryActionEvent(): SingleLiveEvent<Unit> = primaryAction

    fun secondaryActionEvent(): SingleLiveEvent<Unit> = secondaryAction

    private val keepPlayingInBackground = ObservableBoolean(false)

    fun keepPlayingInBackground(): ObservableBoolean = keepPlayingInBackground

    private var displayValue = 0

    fun setDisplayValue(displayMode: Int) {
        displayValue = displayMode
    }

    val deviceType = MutableStateFlow<String?>(null)

    private val selectedMessages = ArrayList<app.reader.chapter.ChatMessageItem>()

    /**
     * Returns a copy, so callers cannot change the selection through it.
     */
    fun getSelectedMessages(): List<app.reader.chapter.ChatMessageItem> = ArrayList(selectedMessages)

    /**
     * Confirming and cancelling both just empty the selection.
     */
    fun confirmSelection() = selectedMessages.clear()

    fun cancelSelection() = selectedMessages.clear()

    private var autoScrollEnabled = true

    fun setAutoScrollEnabledState(enabled: Boolean) {
        autoScrollEnabled = enabled
    }

    /** The user on the reader is a VIP; follows sign-in and sign-out. */
    val isPremiumUser: StateFlow<Boolean> = userManager.userFlow
        .flatMapLatest { user -> user?.vipFlow ?: flowOf(false) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** A font size change moves the text, so the reader restores its scroll position. */
    fun onFontSizeChanged() = paragraphRefreshEvent.call()
}
