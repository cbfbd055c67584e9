/*
 * Builds the state behind the chapter reader's menu by deriving flags, theme colors, labels and
 * drawables from the chapter, content, shelf, bookmark, user and offline-policy flows passed in.
 * Most outputs are StateFlows made with stateIn in the given scope, or with mapState/combineStates
 * over other state, so they follow their inputs; the Observable fields are set by the caller. One
 * flag, isChatAndUseBackground, is true only for a chat chapter whose user has background images
 * on. It picks between a transparent-background and a card-background version of most icons,
 * colors and bars. Drawables load lazily on first use and the same instance is reused afterwards.
 */
package reader.chapter

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.reader.chapter.ContentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.callback3.ManagerLocator
import app.reader.chapter.OfflineReaderUiPolicy
import app.binding.adapters.ResourceUtils
import app.article.species.ArticleActionRepository
import app.utils.UiHelper
import app.utils.combineStates
import app.utils.mapState

/**
 * Every Eagerly or WhileSubscribed collection below runs in scope, so cancelling scope stops all
 * of them. The manager defaults come from ManagerLocator. isOfflineMode and isLocked are read once
 * and stay fixed for the object's life.
 */
class ChapterReaderMenuViewModel(
    private val scope: CoroutineScope,
    userManager: UserManager = ManagerLocator.getUserManager(),
    myShelfManager: ArticleActionRepository = ManagerLocator.getMyHistoryManager().getMyShelfManager(),
    settingManager: ISettingManager = ManagerLocator.getSettingManager(),
    chapterInfoFlow: StateFlow<ArticleChapter?>,
    effectiveContentTypeFlow: StateFlow<Int?>,
    articleGuidFlow: StateFlow<String?>,
    chapterContentStateFlow: StateFlow<ContentState>,
    isBookmarkFlow: StateFlow<Boolean>,
    chapterTitleText: StateFlow<String>,
    isOfflineMode: Boolean,
    isLocked: Boolean,
    isNetworkOfflineFlow: StateFlow<Boolean>,
    offlineReaderUiPolicyFlow: StateFlow<OfflineReaderUiPolicy>,
) {

    val chapterTitle: StateFlow<String> = chapterTitleText

    /**
     * True only for a Failure that is also retryable; loading, success and non-retryable failures
     * all give false, so the cover is blurred only in the retryable case.
     */
    private val isContentFailed = chapterContentStateFlow.mapState { state ->
        state is ContentState.Failure && state.isRetryable
    }

    // Content type 2 marks a chat chapter
    private val isChatNovelFlow = combine(chapterInfoFlow.filterNotNull(), effectiveContentTypeFlow) { chapter, contentType ->
        chapter.isChatNovel() && contentType == 2
    }.stateIn(scope, SharingStarted.Eagerly, chapterInfoFlow.value?.isChatNovel() == true && effectiveContentTypeFlow.value == 2)

    /**
     * The setting is read again on each chapter emission, so changing it alone does not re-emit
     * until the chapter changes. The initial value is computed from the current chapter, or ""
     * when there is none.
     */
    val coverImageUrlState: StateFlow<String> = chapterInfoFlow.filterNotNull()
        .map { it.getCoverImageUrlSmall(settingManager.isShowAllCoverEnabled) }
        .stateIn(scope, SharingStarted.Eagerly, chapterInfoFlow.value?.getCoverImageUrlSmall(settingManager.isShowAllCoverEnabled) ?: "")

    /**
     * flatMapLatest follows only the current user's useBackgroundImageFlow and drops the previous
     * one when a new user arrives. A null user is filtered out, so the last value stays. The value
     * is false before any user exists.
     */
    private val isUserPremiumState = userManager.userFlow.filterNotNull()
        .flatMapLatest { user -> user.useBackgroundImageFlow }
        .stateIn(scope, SharingStarted.Eagerly, userManager.userFlow.value?.useBackgroundImageFlow?.value ?: false)

    /**
     * The initial value reads .value of the two flows declared above. Kotlin runs property
     * initializers top to bottom, so this must stay below them or it reads an uninitialized field.
     */
    val isChatAndUseBackground = combine(isChatNovelFlow, isUserPremiumState) { isChatNovel, isUseBackground ->
        isChatNovel && isUseBackground
    }.stateIn(scope, SharingStarted.Eagerly, isChatNovelFlow.value && isUserPremiumState.value)

    /**
     * A new guid cancels observation of the previous article. Until observeArticle emits, the
     * value comes from isRemovable for the current guid.
     */
    val isInShelfState = articleGuidFlow.filterNotNull()
        .flatMapLatest { articleGuid -> myShelfManager.observeArticle(articleGuid) }
        .stateIn(scope, SharingStarted.Eagerly, myShelfManager.isRemovable(articleGuidFlow.value ?: ""))

    /**
     * These flags are not derived from any flow; the caller sets them, and all four start false.
     */
    val isMenuVisible = ObservableBoolean()
    val isMenuEnabled = ObservableBoolean(false)
    val isMenuTocEnabled = ObservableBoolean(false)
    val isReaderSettingEnabled = ObservableBoolean(false)

    /**
     * Recomputed whenever the failure flag or the cover URL changes, so a retry that succeeds
     * drops the blur.
     */
    val coverImageUrlBackgroundObservable = combineStates(isContentFailed, coverImageUrlState) { isFailed, originalUrl ->
        calculateImageBackgroundUrlObservable(isFailed, originalUrl)
    }

    /**
     * Offline mode hides this for every policy; the policy matters only when the reader is online.
     */
    val isBackOfflineReaderObservable = offlineReaderUiPolicyFlow.mapState { policy ->
        !isOfflineMode && policy.canShowPreview()
    }

    /**
     * Needs all three conditions: the reader is not in offline mode, the network is up, and the
     * policy allows the chapter list.
     */
    val isRefreshObservable = combineStates(isNetworkOfflineFlow, offlineReaderUiPolicyFlow) { isNetworkOffline, policy ->
        !isOfflineMode && !isNetworkOffline && policy.canShowChapterList()
    }

    val isOnline = !isOfflineMode

    /**
     * Same network and policy test as isRefreshObservable, but it ignores isOfflineMode.
     */
    val isNetworkOfflineObservable = combineStates(isNetworkOfflineFlow, offlineReaderUiPolicyFlow) { isNetworkOffline, policy ->
        !isNetworkOffline && policy.canShowChapterList()
    }

    /**
     * Requires a chapter that is neither chat novel nor cartoon and a reader that is not locked. A
     * locked reader gives false for every chapter, and with no chapter yet the value is false.
     */
    val isPreviousChapterObservable = chapterInfoFlow.filterNotNull().map {
        !it.isChatNovel() && !it.isCartoon() && !isLocked
    }.stateIn(scope, SharingStarted.Eagerly, chapterInfoFlow.value?.let {
        !it.isChatNovel() && !it.isCartoon() && !isLocked
    } ?: false)

    /**
     * Same rule as the previous-chapter flag, except the chat test is isContentTypeChat instead of
     * isChatNovel.
     */
    val isNextChapterObservable = chapterInfoFlow.filterNotNull().map {
        !it.isContentTypeChat() && !it.isCartoon() && !isLocked
    }.stateIn(scope, SharingStarted.Eagerly, chapterInfoFlow.value?.let {
        !it.isContentTypeChat() && !it.isCartoon() && !isLocked
    } ?: false)

    val shelfLabelFlow = isInShelfState.mapState { isInShelf ->
        getShelfLabel(isInShelf)
    }

    /**
     * Being in the shelf decides the color first. Only when the article is not in the shelf does
     * the background mode choose between the two remaining attributes.
     */
    val shelfLabelTextRes = combineStates(isInShelfState, isChatAndUseBackground) { isInShelf, useBackground ->
        getShelfLabelTextRes(isInShelf, useBackground)
    }

    val shelfIconDrawableState = isInShelfState.mapState { shelfIconFor(it) }

    private val shelfIconAdded by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_2)
    }

    private val shelfIconNotAdded by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.article_cover_view_model_icon)
    }

    val chapterTextSizeObservable = ObservableInt(
        ResourceUtils.getThemeAttr(
            R.attr.backgroundColor1
        )
    )

    /**
     * This emits only once a non-null chapter exists. WhileSubscribed(5000) keeps the upstream
     * running for five seconds after the last collector leaves, and the initial value is worked
     * out from the current values of all three inputs.
     */
    val isAllowCommentObservable = combine(
        chapterInfoFlow.filterNotNull().map { it.isAllowComment },
        isNetworkOfflineFlow,
        offlineReaderUiPolicyFlow
    ) { isAllowComment, isNetworkOffline, policy ->
        isAllowComment && !isNetworkOffline && policy.canShowChapterList()
    }.stateIn(
        scope,
        SharingStarted.WhileSubscribed(5000),
        chapterInfoFlow.value?.isAllowComment == true && !isNetworkOfflineFlow.value && offlineReaderUiPolicyFlow.value.canShowChapterList()
    )

    /**
     * Starts as true until the first combined emission, even if the chapter has no next guid.
     * After that it needs a non-empty nextChapterGuid and an online policy.
     */
    val isNextPageObservable = combine(chapterInfoFlow.filterNotNull(), offlineReaderUiPolicyFlow) { chapter, policy ->
        !chapter.nextChapterGuid.isNullOrEmpty() && policy.isOnline()
    }.stateIn(scope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * Mirrors isNextPageObservable with previousChapterGuid, including the initial true.
     */
    val isPreviousPageObservable = combine(chapterInfoFlow.filterNotNull(), offlineReaderUiPolicyFlow) { chapter, policy ->
        !chapter.previousChapterGuid.isNullOrEmpty() && policy.isOnline()
    }.stateIn(scope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * The chapter option shows if either direction is allowed; only when both are false is it
     * hidden.
     */
    val isChapterOptionVisible = combineStates(isPreviousChapterObservable, isNextChapterObservable) { isPrevious, isNext ->
        isPrevious || isNext
    }

    val isContentLoaded = chapterContentStateFlow.mapState { state ->
        state is ContentState.Success
    }

    /**
     * Content is dimmed to 0.3 for every state other than Success, including loading and failure.
     */
    val alphaContent = isContentLoaded.mapState { isLoaded ->
        if (isLoaded) 1.0f else 0.3f
    }

    val readerSettingTextRes = isChatAndUseBackground.mapState { getReaderSettingTextRes(it) }

    val topBarBackgroundState = isChatAndUseBackground.mapState { topBarBackgroundFor(it) }

    private val topBarBackgroundTransparent by lazy {
        UiHelper.getDrawable(2131099724)
    }

    private val topBarBackgroundCard by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon)
    }

    val arrowBackIconCard = isChatAndUseBackground.mapState { arrowBackIconFor(it) }

    private val arrowBackTransparentBgIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_3)
    }

    private val arrowBackCardBgIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.set_image_drawable)
    }

    val chapterMenuIconCard = isChatAndUseBackground.mapState { menuTocIconFor(it) }

    private val menuTocTransparentBgIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_8)
    }

    private val menuTocCardBgIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_7)
    }

    val readerSettingIconCard = isChatAndUseBackground.mapState { readerSettingIconFor(it) }

    private val readerSettingTransparentBgIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_12)
    }

    private val readerSettingCardBgIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_11)
    }

    val moreMenuIconCard = isChatAndUseBackground.mapState { moreMenuIconFor(it) }

    private val moreMenuTransparentBgIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_10)
    }

    private val moreMenuCardBgIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_9)
    }

    /**
     * The mask drops the alpha byte, and %06X pads to six hex digits. Example: 0xFF00A0FF becomes
     * "#00A0FF". Each call returns a new flow that never changes.
     */
    fun getBackgroundColor(): StateFlow<String> =
        MutableStateFlow(String.format("#%06X", 0xFFFFFF and ResourceUtils.getThemeColor(R.attr.background_color)))

    /**
     * Note the order: combineStates hands the background flag first and the chat flag second,
     * matching calculateMainBackground's parameters.
     */
    val mainBackgroundTypeFlow = combineStates(isUserPremiumState, isChatNovelFlow) { isUseBackground, isChatNovel ->
        calculateMainBackground(isUseBackground, isChatNovel)
    }

    private val mainBackgroundChatWithImage by lazy {
        UiHelper.getDrawable(R.color.darkGreyDrawableNotTransparent)
    }

    private val mainBackgroundChat by lazy {
        ResourceUtils.loadDrawable(R.attr.colorAccent)
    }

    private val mainBackgroundDefault by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.content_not_found_state)
    }

    val bottomBarBackgroundTypeFlow = isChatAndUseBackground.mapState { bottomBarBackgroundIconFor(it) }

    private val bottomBarBackgroundTransparent by lazy {
        UiHelper.getDrawable(2131099724)
    }

    private val bottomBarBackgroundCard by lazy {
        ResourceUtils.loadDrawable(R.attr.colorAccent)
    }

    val bottomBarTextResFlow = isChatAndUseBackground.mapState { getBottomBarTextRes(it) }

    /**
     * This is a fixed flow; nothing here ever updates it.
     */
    val bottomBarIconDrawable: StateFlow<Drawable> = MutableStateFlow(UiHelper.getDrawable(R.color.darkGreyDrawableNotTransparent))

    val bottomBarIconResFlow = isChatAndUseBackground.mapState { getBottomBarIconRes(it) }

    val bottomBarLabelResFlow = isChatAndUseBackground.mapState { getBottomBarLabelRes(it) }

    /**
     * A bookmarked chapter always gets bookmarkedIcon. The background mode only chooses between
     * the two unbookmarked icons.
     */
    val bookmarkIcon = combineStates(isBookmarkFlow, isChatAndUseBackground) { isBookmarked, isTransparent ->
        calculateBookmarkIcon(isBookmarked, isTransparent)
    }

    private val bookmarkedIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_6)
    }

    private val bookmarkTransparentBgIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_5)
    }

    private val bookmarkCardBgIcon by lazy {
        ResourceUtils.loadDrawable(com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_icon_4)
    }

    private fun getShelfLabel(isInShelf: Boolean): String = if (isInShelf) {
        UiHelper.getString(R.string.chapter_menu_shelf_label_remove)
    } else {
        UiHelper.getString(R.string.chapter_menu_shelf_label_add)
    }

    /**
     * Returns a resolved theme value, not an attribute id: slider_color when in the shelf,
     * otherwise primary_coin on the chat background, otherwise the card color.
     */
    private fun getShelfLabelTextRes(isInShelf: Boolean, isChatAndUseBackground: Boolean): Int {
        return ResourceUtils.getThemeAttr(
            if (isInShelf) com.dorvoza.readawrite.R.attr.slider_color else if (isChatAndUseBackground) com.dorvoza.readawrite.R.attr.primary_coin else com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_color_2
        )
    }

    private fun getBottomBarTextRes(isTransparent: Boolean): Int {
        return ResourceUtils.getThemeAttr(
            if (isTransparent) com.dorvoza.readawrite.R.attr.primary_coin else com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_color_2
        )
    }

    private fun getReaderSettingTextRes(isTransparent: Boolean): Int {
        return ResourceUtils.getThemeAttr(
            if (isTransparent) com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_color else R.attr.backgroundColor1
        )
    }

    /**
     * The two branches resolve differently. The transparent case reads a color resource value, and
     * the card case resolves a theme attribute.
     */
    private fun getBottomBarIconRes(isTransparent: Boolean): Int {
        return if (isTransparent) {
            ResourceUtils.getColorValue(
                R.color.darkGreyDrawableNotTransparent
            )
        } else {
            ResourceUtils.getThemeAttr(R.attr.colorAccent)
        }
    }

    private fun getBottomBarLabelRes(isTransparent: Boolean): Int {
        return ResourceUtils.getThemeAttr(
            if (isTransparent) com.dorvoza.readawrite.R.attr.chapter_reader_menu_view_model_color_3 else com.dorvoza.readawrite.R.attr.slider_color
        )
    }

    // Adds blur=true to the image URL when the content failed to load
    private fun calculateImageBackgroundUrlObservable(
        isFailed: Boolean,
        originalUrl: String
    ): String {
        // Example: "cover.jpg" becomes "cover.jpg?blur=true", and "cover.jpg?w=90" becomes
        // "cover.jpg?w=90&blur=true", so an existing query is kept.
        return when {
            isFailed -> originalUrl + (if (originalUrl.contains("?")) "&" else "?") + "blur=true"
            else -> originalUrl
        }
    }

    /**
     * Non-chat chapters always get the default background, whatever the user's setting. A chat
     * chapter then picks the image or plain variant from the background flag.
     */
    private fun calculateMainBackground(isUseBackgroundImage: Boolean, isChatNovel: Boolean): Drawable? {
        return if (isChatNovel) {
            if (isUseBackgroundImage) {
                mainBackgroundChatWithImage
            } else {
                mainBackgroundChat
            }
        } else {
            mainBackgroundDefault
        }
    }

    /**
     * Reading either lazy field here triggers its one-time drawable load.
     */
    private fun shelfIconFor(isInShelf: Boolean): Drawable? {
        return if (isInShelf) shelfIconAdded else shelfIconNotAdded
    }

    private fun calculateBookmarkIcon(isBookmarked: Boolean, isTransparent: Boolean): Drawable? {
        return when {
            isBookmarked -> bookmarkedIcon
            isTransparent -> bookmarkTransparentBgIcon
            else -> bookmarkCardBgIcon
        }
    }

    private fun arrowBackIconFor(isTransparent: Boolean): Drawable? {
        return if (isTransparent) {
            arrowBackTransparentBgIcon
        } else {
            arrowBackCardBgIcon
        }
    }

    /**
     * For this helper and the ones below, isTransparent is the value of isChatAndUseBackground:
     * true picks the transparent variant, false the card variant.
     */
    private fun topBarBackgroundFor(isTransparent: Boolean): Drawable? {
        return if (isTransparent) topBarBackgroundTransparent else topBarBackgroundCard
    }

    private fun menuTocIconFor(isTransparent: Boolean): Drawable? {
        return if (isTransparent) menuTocTransparentBgIcon else menuTocCardBgIcon
    }

    private fun moreMenuIconFor(isTransparent: Boolean): Drawable? {
        return if (isTransparent) moreMenuTransparentBgIcon else moreMenuCardBgIcon
    }

    private fun readerSettingIconFor(isTransparent: Boolean): Drawable? {
        return if (isTransparent) readerSettingTransparentBgIcon else readerSettingCardBgIcon
    }

    /**
     * The transparent bottom bar shares the drawable id used for the transparent top bar, but each
     * has its own lazy instance.
     */
    private fun bottomBarBackgroundIconFor(isTransparent: Boolean): Drawable? {
        return if (isTransparent) bottomBarBackgroundTransparent else bottomBarBackgroundCard
    }
}
