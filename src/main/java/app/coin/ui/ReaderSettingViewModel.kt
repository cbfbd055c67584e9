/*
 * Holds the state of the reader settings panel and turns user actions into stored preferences and
 * one-shot events. Construction reads the opening screen and dialog type from the saved state. The
 * init block then sets the font index, works out and applies the novel zoom level, sets the
 * cartoon style in manga mode and flags a muted sound setting. The show menu methods post the
 * current selection, emit a ReaderSettingList event and then a reset event. When the user picks an
 * item, onChoiceSelected routes it to the matching apply method and reports the change through the
 * setting event. Values are kept on the current User and saved with saveAsync, or kept in
 * AppPreferences and the setting manager, while observers read them through LiveData.
 */
package app.coin.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.ReaderFont
import com.dorvoza.readawrite.business.setting.getReaderFontFromIndex
import com.dorvoza.readawrite.business.setting.mapToListDialogFragmentChoice
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.business.users.SoundSetting
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.fromPopup
import com.dorvoza.readawrite.business.users.toPopup
import com.dorvoza.readawrite.ui.reader.chapter.ReaderSettingType
import com.dorvoza.readawrite.ui.reader.chapter.SettingBackgroundMenuListPopup
import com.dorvoza.readawrite.ui.reader.chapter.SoundMenuListPopup
import com.dorvoza.readawrite.ui.reader.detail.view.NewChapterReaderSettingInitialData
import com.dorvoza.readawrite.ui.reader.detail.view.ReaderSettingDialogType
import com.dorvoza.readawrite.ui.reader.detail.view.ReaderSettingPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.CommentInParagraphSettingType
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment
import com.dorvoza.readawrite.utils.AppPreferences
import app.reader.fontchoice.createChoiceItems
import app.ui.listdialog.toChoiceItems
import app.callback3.ManagerLocator
import app.binding.adapters.ResourceUtils
import app.utils.ConsumableEvent
import app.utils.ErrorReporter
import app.utils.FontPathProvider
import app.utils.Logger2 as Logger
import app.utils.UiHelper
import androidx.core.graphics.drawable.toBitmap

/**
 * The User is read once from userManager at construction and shared by every method except
 * applyBackground, which asks userManager again. Most public actions end by emitting a
 * ConsumableEvent on setting, so an observer handles each change once.
 */
class ReaderSettingViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val userManager: UserManager
) : AndroidViewModel(application) {

    companion object {}

    /**
     * Initial data to determine setting type
     */
    private val initialData: NewChapterReaderSettingInitialData? = savedStateHandle.get<NewChapterReaderSettingInitialData>("initialData")

    /**
     * Screen the settings are opened from
     */
    val pageType: ReaderSettingPageType? = initialData?.pageType

    // Current login user
    private val user: User = userManager.getUser()

    /**
     * Dialog type, e.g. CHAT or MANGA
     */
    private val dialogType: ReaderSettingDialogType? = initialData?.type

    /**
     * Trial content
     */
    private val fromChat: Boolean? = initialData?.isTrial

    // Disabled for trial content or content that cannot use comment in paragraph
    val isSettingEnabled: Boolean = fromChat != true && (initialData == null || initialData.isContentCanUseCommentInParagraph)

    /**
     * Use this flag in mode MTL
     */
    private val hasInitialFlag: Boolean = initialData?.isMtl ?: false

    /**
     * A getter, so each access re-reads the sound from the user; currentSoundMenu below captures
     * it once at construction and does not follow later changes.
     */
    private val soundSetting get() = user?.chatMessageSound2
    val currentSoundMenu: SoundMenuListPopup? = soundSetting?.toPopup()

    // Zoom level of normal novel content in percent, -1 until initialised
    private var zoomLevel: Int = -1
    private val itemHeight = ResourceUtils.getIntegerOfAttribute(R.attr.default_list_choice_item_height)

    /**
     * Starts from the stored theme; setTheme compares the new theme against user.theme2, not
     * against this value.
     */
    private val themeMutable = MutableLiveData<Int?>(user?.theme2)
    val theme: LiveData<Int?> = themeMutable

    private val fontSizeEvent = MutableLiveData<ConsumableEvent<Int>>()
    val fontSizeChanged: LiveData<ConsumableEvent<Int>> = fontSizeEvent

    /**
     * Set to true by applyZoom and applyChatZoom just before the zoom flag is posted.
     */
    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState
    /**
     * True when the content should show larger than default: a chat size other than the default,
     * or a novel zoom of 51 or more.
     */
    private val zoomState = MutableLiveData<Boolean>()
    val zoom: LiveData<Boolean> = zoomState
    /**
     * Emitted at the end of each show menu method, after the menu event.
     */
    private val resetEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val reset: LiveData<ConsumableEvent<Unit>> = resetEvent

    /**
     * Only emitted through the public postReload.
     */
    private val reloadEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val reload: LiveData<ConsumableEvent<Unit>> = reloadEvent

    /**
     * Webtoon or manga reading mode
     */
    private val cartoonTypeMutable = MutableLiveData<ComicStyle>()
    val cartoonType: LiveData<ComicStyle> = cartoonTypeMutable

    /**
     * Current line space
     */
    private val lineSpaceMutable = MutableLiveData<Int?>(user?.lineSpace3)
    val lineSpace: LiveData<Int?> = lineSpaceMutable

    /**
     * Theme changed event
     */
    private val themeChangedEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val themeChanged: LiveData<ConsumableEvent<Unit>> = themeChangedEvent

    /**
     * Whether the thumbnail background is used
     */
    private val webtoonMutable = MutableLiveData<Boolean>(user?.isUseBackgroundImage2 ?: false)
    val webtoon: LiveData<Boolean> = webtoonMutable

    /**
     * Check if Sound is OFF
     */
    private val noSoundMutable = MutableLiveData<ConsumableEvent<Unit>>()
    val noSound: LiveData<ConsumableEvent<Unit>> = noSoundMutable

    /**
     * Events of the chosen list items
     */
    private val choicesMutable = MutableLiveData<ConsumableEvent<ListDialogFragment.Choice>>()
    val choices: LiveData<ConsumableEvent<ListDialogFragment.Choice>> = choicesMutable

    /**
     * Events of the chosen font items
     */
    private val fontChoicesMutable = MutableLiveData<ConsumableEvent<ListDialogFragment.Choice>>()
    val fontChoices: LiveData<ConsumableEvent<ListDialogFragment.Choice>> = fontChoicesMutable

    /**
     * Name of the custom font
     */
    private val titleMutable = MutableLiveData<String>()
    /**
     * Passed to createChoiceItems with the font list; set to the FontPathProvider path when one
     * exists, otherwise to the font setting title string.
     */
    private val title: LiveData<String> = titleMutable

    /**
     * Menu to display on the screen
     */
    private val menuMutable = MutableLiveData<ConsumableEvent<ReaderSettingList>>()
    val menu: LiveData<ConsumableEvent<ReaderSettingList>> = menuMutable

    /**
     * Selected choices to pass to list choice dialog
     */
    private val selectedChoiceMutable = MutableLiveData<ListDialogFragment.Choice>()
    /**
     * Passed to createChoiceItems and toChoiceItems together with choicesMutable, so the built
     * items get the selection posted just before them.
     */
    private val selectedChoice: LiveData<ListDialogFragment.Choice> = selectedChoiceMutable

    /**
     * Changed setting
     */
    private val settingMutable = MutableLiveData<ConsumableEvent<ReaderSettingType>>()
    val setting: LiveData<ConsumableEvent<ReaderSettingType>> = settingMutable

    /**
     * Text resource of the current comment in paragraph setting
     */
    private val commentTypeMutable = MutableLiveData<Int?>(AppPreferences.getCommentInParagraphSettingType(hasInitialFlag).resId)
    /**
     * Starts from the preference read with hasInitialFlag and stores a string resource id, not the
     * enum.
     */
    val commentType: LiveData<Int?> = commentTypeMutable

    /**
     * Index of the current font
     */
    private val fontIndexMutable = MutableLiveData<Int?>()
    val fontIndex: LiveData<Int?> = fontIndexMutable

    /**
     * Hide or show sticker
     */
    private val hideStickerMutable = MutableLiveData<Boolean>(ManagerLocator.getSettingManager().isHideStickerEnabled)
    /**
     * Starts from the setting manager; toggleHideSticker flips this value and writes it back
     * there.
     */
    val hideSticker: LiveData<Boolean> = hideStickerMutable

    var isRefreshing: Boolean = false
        private set

    /**
     * These post helpers use LiveData.setValue, so they must run on the main thread.
     */
    private fun postSetting(themeEvent: ReaderSettingType) {
        settingMutable.setValue(ConsumableEvent(themeEvent))
    }

    private fun postFontSize(i: Int) {
        fontSizeEvent.setValue(ConsumableEvent(i))
    }

    private fun postNoSound() {
        noSoundMutable.setValue(ConsumableEvent(Unit))
    }

    private fun postCartoonType(startIndex: ComicStyle) {
        cartoonTypeMutable.setValue(startIndex)
    }

    private fun postLineSpace(index: Int) {
        lineSpaceMutable.setValue(index)
    }

    private fun postTheme(startIndex: Int) {
        themeMutable.setValue(startIndex)
    }

    /**
     * Chat dialogs keep their own font index; every other dialog type, including null, uses the
     * novel font index.
     */
    private fun findFontIndex() = when (dialogType) {
        ReaderSettingDialogType.CHAT -> user?.fontTypeChat2
        else -> user?.fontType2
    }

    /**
     * Posts the resource id rather than the enum, to match the Int type of commentTypeMutable.
     */
    private fun postCommentType(startIndex: CommentInParagraphSettingType) {
        commentTypeMutable.setValue(startIndex.resId)
    }

    private fun postSelectedChoice(startIndex: ListDialogFragment.Choice) {
        selectedChoiceMutable.setValue(startIndex)
    }

    /**
     * Order matters: zoomLevel is -1 until initZoom sets it, and restoreZoomLevel skips any level
     * not above 0, so initZoom must run first.
     */
    init {
        postFontIndex(findFontIndex())
        // Tablet layouts get a default zoom of 140 and phones 100, used only when the user has no
        // stored size.
        initZoom(UiHelper.isTabletUi(application.applicationContext))
        restoreZoomLevel()
        initCartoonType()
        checkNoSound()
    }

    /**
     * Chat mode applies the stored chat size. Otherwise zoomLevel is applied again: 120 posts
     * loading and zoom true, while -1 posts nothing.
     */
    private fun restoreZoomLevel() {
        if (isChatMode) {
            user?.fontSizeChat2?.let { applyChatZoom(it) }
        } else {
            if (zoomLevel > 0) {
                applyZoom(zoomLevel)
            }
        }
    }

    private fun postReset() {
        resetEvent.setValue(ConsumableEvent(Unit))
    }

    /**
     * Only manga dialogs get a cartoon style; other dialog types leave cartoonType without a
     * value.
     */
    private fun initCartoonType() {
        if (isMangaMode) {
            postCartoonType(if (user?.isForceShowWebToonMode2 == true) ComicStyle.WEBTOON else ComicStyle.MANGA)
        }
    }

    /**
     * The noSound event is posted only from this method, which runs only in init, and only when
     * the sound is NO_SOUND.
     */
    private fun checkNoSound() {
        if (soundSetting == SoundSetting.NO_SOUND) {
            postNoSound()
        }
    }

    private fun postFontIndex(startIndex: Int?) {
        fontIndexMutable.setValue(startIndex)
    }

    /**
     * In chat mode zoomLevel stays -1. A stored fontSize2 above 0 is kept; 0 or less counts as
     * unset, so the device default is written back and saved. For example, a stored 0 on a tablet
     * becomes 140.
     */
    private fun initZoom(screen: Boolean) {
        if (!isChatMode) {
            val user = user ?: return
            if (user.fontSize2 > 0) {
                zoomLevel = user.fontSize2
            } else {
                zoomLevel = if (screen) 140 else 100
                user.fontSize2 = zoomLevel
                user.saveAsync()
            }
        }
    }

    /**
     * Both flags come from dialogType, so with no initial data neither is true and the novel paths
     * run.
     */
    val isChatMode: Boolean
        get() = dialogType == ReaderSettingDialogType.CHAT

    val isMangaMode: Boolean
        get() = dialogType == ReaderSettingDialogType.MANGA

    /**
     * Modify based on user chose font
     */
    private fun changeFont(font: ReaderFont) {
        // The font slot written depends on where the settings were opened: the chapter reader in
        // chat mode writes the chat font, the chapter reader otherwise and article detail write
        // the novel font, and any other page type, including null, only reports an error.
        when (pageType) {
            ReaderSettingPageType.CHAPTER_READER -> {
                if (isChatMode) {
                    saveChatFont(this, font) // Chat
                } else {
                    saveNovelFont(this, font) // normal novel reader
                }
            }
            ReaderSettingPageType.ARTICLE_DETAIL -> saveNovelFont(this, font)
            else -> ErrorReporter.getInstance().report()
        }
        // Re-reads the index from the user instead of using font.index, so in chat mode it posts
        // the chat font index.
        postFontIndex(findFontIndex())
    }

    /**
     * Reset the font size to the default of the device type
     */
    fun setFontSize(context: Context) {
        // Resets the size to the device default instead of a chosen value, then reports a FontSize
        // setting change.
        applyZoomChange(UiHelper.isTabletUi(context))
        postSetting(ReaderSettingType.FontSize)
    }

    /**
     * Switch theme when value changed
     */
    fun setTheme(theme: Int) {
        val user = user ?: return

        // Returns early when the stored theme already matches, so picking the same theme sends no
        // events.
        if (user.theme2 == theme) {
            return
        }

        // Display the theme
        postTheme(theme)

        // Broad cast these events
        postThemeChanged()
        postFontSize(theme)
        postSetting(ReaderSettingType.Theme(theme)) // propagate to upper
    }

    /**
     * Select the specific cartoon style
     */
    fun setCartoonType(cartoonReaderType: ComicStyle) {
        // store the current type of the cartoon
        user.isForceShowWebToonMode = cartoonReaderType == ComicStyle.WEBTOON

        // Only the user flag and the events change here; the cartoonType LiveData is set only by
        // initCartoonType.
        postSetting(ReaderSettingType.CartoonType(cartoonReaderType)) // post cartoon style to upper
        postThemeChanged()
    }

    /**
     * Zoom in the content of the viewer - broad cast the zoom in event
     */
    fun increaseFontSize() {
        // Chat and novel zoom differ: chat takes the FontSize that the user's chat size methods
        // return, and novel adds 10 to a percent level.
        if (isChatMode) {
            increaseChatZoom()
        } else {
            increaseNovelZoom()
        }
        postSetting(ReaderSettingType.FontSize)
    }

    /**
     * Zoom out the content of the viewer - broad cast the zoom out event in chat/novel
     */
    fun decreaseFontSize() {
        if (isChatMode) {
            decreaseChatZoom()
        } else {
            decreaseNovelZoom()
        }
        postSetting(ReaderSettingType.FontSize)
    }

    /**
     * Pick the new line spacing
     */
    fun setLineSpace(space: Int) {
        // A null stored line space always counts as a change; an equal value skips the user update
        // and both posts.
        val currentLineSpace = user?.lineSpace3
        if (currentLineSpace == null || currentLineSpace != space) {
            user?.setLineSpaceAndNotify(space)
            postLineSpace(space)
            postSetting(ReaderSettingType.LineSpace(toLineSpaceType(space))) // propagate the line space value
        }
    }

    /**
     * Shows the font choices
     */
    fun showFontMenu() {
        // The list title shows the custom font path when one is set, otherwise the font title
        // string.
        titleMutable.setValue(FontPathProvider.getFontPath() ?: UiHelper.getString(R.string.font_size_setting_title))

        // Display all font on list dialog
        val fontNames = getApplication<Application>().resources.getStringArray(R.array.font_size_screen_type)
        // The order here decides the order of the dialog rows; each font's label comes from
        // fontNames.
        val list = mutableListOf(
                ReaderFont.MebFont,
                ReaderFont.DroidSanFont,
                ReaderFont.PridiFont,
                ReaderFont.TavirajFont,
                ReaderFont.TrirongFont,
                ReaderFont.SystemFont,
                ReaderFont.GarudaFont,
                ReaderFont.JindaraFont,
                ReaderFont.CustomFont
            ).mapToListDialogFragmentChoice(
            fontNames,
            R.layout.view_chat_setting_selected_font_item
        )

        // Update selected font
        val fontIndex = getReaderFontFromIndex(findFontIndex() ?: 0)
        // Choice ids are one-based: a resolved font with index i gives id i + 1 and the label
        // fontNames[i], so the array must have an entry at i. A missing stored index falls back to
        // 0.
        postSelectedChoice(ListDialogFragment.Choice(fontIndex.index + 1, ReaderSettingType.Font(fontIndex), fontNames[fontIndex.index]))

        // Unlike the other menus, font items also receive fontChoicesMutable and the title.
        val items = list.createChoiceItems(
            selectedChoice,
            choicesMutable,
            fontChoicesMutable,
            title
        )
        // The menu event goes out before the reset event, the same order that every show menu
        // method uses.
        menuMutable.setValue(ConsumableEvent(ReaderSettingList(UiHelper.getString(R.string.new_reader_setting_font_title), items)))
        postReset()
    }

    /**
     * Picks the custom font without opening the menu: it updates the title and selection, stores
     * the font, then reports a Font setting.
     */
    fun selectCustomFont() {
        titleMutable.setValue(FontPathProvider.getFontPath() ?: UiHelper.getString(R.string.font_size_setting_title))

        val font = ReaderFont.CustomFont
        // Uses the same one-based id as showFontMenu, but gives no label.
        postSelectedChoice(ListDialogFragment.Choice(font.index + 1, ReaderSettingType.Font(font)))
        changeFont(font)
        postSetting(ReaderSettingType.Font(font))
    }

    fun postReload() {
        reloadEvent.setValue(ConsumableEvent(Unit))
    }

    /**
     * Toggle hiding the stickers in comments
     */
    fun toggleHideSticker() {
        // A missing value counts as not hidden, so the first toggle hides stickers.
        val isHideSticker = hideSticker.value == true
        hideStickerMutable.setValue(!isHideSticker)
        ManagerLocator.getSettingManager().setHideSticker(!isHideSticker)
        settingMutable.setValue(ConsumableEvent(ReaderSettingType.HideStickerInComment()))
    }

    /**
     * Shows the background choices
     */
    fun showBackgroundMenu() {
        // Ids 1 and 2 match choiceIndex below, so the selected choice lines up with its list item.
        val items = listOf(
            ListDialogFragment.Choice(
                1,
                ReaderSettingType.Background(SettingBackgroundMenuListPopup.DEFAULT_BACKGROUND),
                SettingBackgroundMenuListPopup.DEFAULT_BACKGROUND.label,
                layoutId = R.layout.configuration_extended_screen_item
            ),
            ListDialogFragment.Choice(
                2,
                ReaderSettingType.Background(SettingBackgroundMenuListPopup.THUMBNAIL_BACKGROUND),
                SettingBackgroundMenuListPopup.THUMBNAIL_BACKGROUND.label,
                layoutId = R.layout.configuration_extended_screen_item
            )
        )

        // Default background or thumbnail background
        val valueMutable = when (webtoon.value) {
            // A null or false webtoon value selects the default background.
            true -> SettingBackgroundMenuListPopup.THUMBNAIL_BACKGROUND
            else -> SettingBackgroundMenuListPopup.DEFAULT_BACKGROUND
        }

        val choiceIndex = when (valueMutable) {
            SettingBackgroundMenuListPopup.DEFAULT_BACKGROUND -> 1
            SettingBackgroundMenuListPopup.THUMBNAIL_BACKGROUND -> 2
        }

        postSelectedChoice(
            ListDialogFragment.Choice(
                choiceIndex,
                ReaderSettingType.Background(valueMutable),
                valueMutable.label
            )
        )

        menuMutable.setValue(ConsumableEvent(ReaderSettingList(UiHelper.getString(R.string.new_reader_setting_background_title), items.toChoiceItems(selectedChoice, choicesMutable))))
        postReset()
    }

    /**
     * Shows the chat sound choices
     */
    fun showSoundMenu() {
        // [muted , 1 ,2 , 3 , 4 , 5 , 6]
        val items = listOf(
            ListDialogFragment.Choice(
                1,
                ReaderSettingType.Sound(SoundMenuListPopup.MUTE),
                SoundMenuListPopup.MUTE.label,
                ResourceUtils.getDrawableOfAttribute(R.attr.drawable_cyritec_sound)?.toBitmap(),
                ResourceUtils.getDrawableOfAttribute(R.attr.drawable_cyritec_sound_slash)?.toBitmap(),
                R.layout.configuration_extended_screen_item
            ),
            ListDialogFragment.Choice(
                2,
                ReaderSettingType.Sound(SoundMenuListPopup.SOUND_TYPE_1),
                SoundMenuListPopup.SOUND_TYPE_1.label,
                layoutId = R.layout.configuration_extended_screen_item
            ),
            ListDialogFragment.Choice(
                3,
                ReaderSettingType.Sound(SoundMenuListPopup.SOUND_TYPE_2),
                SoundMenuListPopup.SOUND_TYPE_2.label,
                layoutId = R.layout.configuration_extended_screen_item
            ),
            ListDialogFragment.Choice(
                4,
                ReaderSettingType.Sound(SoundMenuListPopup.SOUND_TYPE_3),
                SoundMenuListPopup.SOUND_TYPE_3.label,
                layoutId = R.layout.configuration_extended_screen_item
            ),
            ListDialogFragment.Choice(
                5,
                ReaderSettingType.Sound(SoundMenuListPopup.SOUND_TYPE_4),
                SoundMenuListPopup.SOUND_TYPE_4.label,
                layoutId = R.layout.configuration_extended_screen_item
            ),
            ListDialogFragment.Choice(
                6,
                ReaderSettingType.Sound(SoundMenuListPopup.SOUND_TYPE_5),
                SoundMenuListPopup.SOUND_TYPE_5.label,
                layoutId = R.layout.configuration_extended_screen_item
            ),
            ListDialogFragment.Choice(
                7,
                ReaderSettingType.Sound(SoundMenuListPopup.SOUND_TYPE_6),
                SoundMenuListPopup.SOUND_TYPE_6.label,
                layoutId = R.layout.configuration_extended_screen_item
            )
        )

        // With no user sound setting the method returns before posting anything, so no menu is
        // shown.
        val soundPopup = soundSetting?.toPopup() ?: return

        // Maps each popup to its zero-based position in items and then adds one. MUTE gives 1 and
        // SOUND_TYPE_3 gives 4, which match the ids above.
        val index = when (soundPopup) {
            SoundMenuListPopup.SOUND_TYPE_1 -> 1
            SoundMenuListPopup.SOUND_TYPE_2 -> 2
            SoundMenuListPopup.SOUND_TYPE_3 -> 3
            SoundMenuListPopup.SOUND_TYPE_4 -> 4
            SoundMenuListPopup.SOUND_TYPE_5 -> 5
            SoundMenuListPopup.SOUND_TYPE_6 -> 6
            SoundMenuListPopup.MUTE -> 0
        } + 1

        postSelectedChoice(ListDialogFragment.Choice(index, ReaderSettingType.Sound(soundPopup), soundPopup.label))

        val choiceItems = items.toChoiceItems(selectedChoice, choicesMutable)
        menuMutable.setValue(ConsumableEvent(ReaderSettingList(UiHelper.getString(R.string.new_reader_setting_sound_title), choiceItems)))

        postReset()
    }

    /**
     * Shows the comment in paragraph choices
     */
    fun showCommentInParagraphMenu(context: Context) {
        val items = listOf(
            ListDialogFragment.Choice(
                1,
                CommentInParagraphSettingType.SHOW_ALL,
                context.getString(CommentInParagraphSettingType.SHOW_ALL.resId),
                layoutId = R.layout.comp_comment_in_paragraph_setting_popup_item
            ),
            ListDialogFragment.Choice(
                2,
                CommentInParagraphSettingType.ONLY_REACTION,
                context.getString(CommentInParagraphSettingType.ONLY_REACTION.resId),
                layoutId = R.layout.comp_comment_in_paragraph_setting_popup_item
            ),
            ListDialogFragment.Choice(
                3,
                CommentInParagraphSettingType.HIDE_ALL,
                context.getString(CommentInParagraphSettingType.HIDE_ALL.resId),
                layoutId = R.layout.comp_comment_in_paragraph_setting_popup_item
            )
        )
        // Read with the same hasInitialFlag used for the starting commentType value, so the marked
        // row matches the shown setting.
        val commentParagraph = AppPreferences.getCommentInParagraphSettingType(hasInitialFlag)
        val index = when (commentParagraph) {
            CommentInParagraphSettingType.SHOW_ALL -> 1
            CommentInParagraphSettingType.ONLY_REACTION -> 2
            CommentInParagraphSettingType.HIDE_ALL -> 3
        }

        postSelectedChoice(ListDialogFragment.Choice(index, commentParagraph, context.getString(commentParagraph.resId)))
        val listChoice = items.toChoiceItems(selectedChoice, choicesMutable)

        // Only this menu passes the third argument, false; the other menus use the two-argument
        // form.
        menuMutable.setValue(ConsumableEvent(ReaderSettingList(UiHelper.getString(R.string.comment_in_paragraph_settings_title), listChoice, false)))

        postReset()
    }

    /**
     * Apply the selected choice
     */
    fun onChoiceSelected(choice: ListDialogFragment.Choice) {
        // The choice is posted as selected first, whichever branch runs after.
        postSelectedChoice(choice)

        // Choices carry either a ReaderSettingType or a CommentInParagraphSettingType; any other
        // value only updates the selection.
        when (val enumValue = choice.enumvalue) {
            is ReaderSettingType -> {
                when (val setting = enumValue) {
                    is ReaderSettingType.Background -> applyBackground(setting.popup)
                    is ReaderSettingType.Font -> changeFont(setting.font) // Mapping to index, change the font
                    is ReaderSettingType.Sound -> applySoundMenu(setting.popup)
                    else -> ErrorReporter.getInstance().report()
                }

                // Posted for every ReaderSettingType, including types that only reported an error
                // above.
                postSetting(enumValue)
            }

            is CommentInParagraphSettingType -> {
                // The type is stored in preferences first; then the LiveData gets its resource id,
                // and upper layers get it wrapped as a CommentInParagraph setting.
                val commentInParagraphSettingType = enumValue
                AppPreferences.setCommentInParagraphSettingType(commentInParagraphSettingType)
                postCommentType(commentInParagraphSettingType)
                postSetting(ReaderSettingType.CommentInParagraph(commentInParagraphSettingType))
            }
        }
    }

    private fun applyBackground(popup: SettingBackgroundMenuListPopup) {
        // Fetches the user again from userManager rather than using the cached user.
        userManager.getUser()?.setUseBackgroundImage(
            when (popup) {
                SettingBackgroundMenuListPopup.DEFAULT_BACKGROUND -> false
                SettingBackgroundMenuListPopup.THUMBNAIL_BACKGROUND -> true
            }
        )
        // The webtoon value decides which background showBackgroundMenu marks as selected.
        webtoonMutable.setValue(popup == SettingBackgroundMenuListPopup.THUMBNAIL_BACKGROUND)
    }

    private fun applySoundMenu(popup: SoundMenuListPopup) {
        val user = user ?: return
        // Nothing changes when the mapped sound already matches the stored one.
        if (user.chatMessageSound2 == popup.fromPopup()) {
            return
        }

        user.chatMessageSound2 = popup.fromPopup()
    }

    /**
     * Manage the font setting for different screen [ReaderSettingPageType.ARTICLE_DETAIL] [ReaderSettingPageType.CHAPTER_READER]
     */
    private fun saveNovelFont(viewModel: ReaderSettingViewModel, font: ReaderFont) {
        // Writes and saves only on a real change, so picking the current font does no save; a null
        // user does nothing.
        val user = viewModel.user ?: return
        if (user.fontType2 != font.index) {
            user.fontType2 = font.index
            user.saveAsync()
        }
    }

    /**
     * Same as saveNovelFont, but uses the chat font slot that findFontIndex reads in chat mode.
     */
    private fun saveChatFont(viewModel: ReaderSettingViewModel, font: ReaderFont) {
        val user = viewModel.user ?: return
        if (user.fontTypeChat2 != font.index) {
            user.fontTypeChat2 = font.index
            user.saveAsync()
        }
    }

    private fun postLoading(enabled: Boolean) {
        loadingState.setValue(enabled)
    }

    /**
     * Increase the chat font size
     */
    private fun increaseChatZoom() {
        // Applies whatever FontSize the user method returns; a null result skips both posts.
        val zoom = user?.resetChatFontSize()
        zoom?.let { applyChatZoom(it) }
    }

    /**
     * Increase the font size
     */
    private fun increaseNovelZoom() {
        // A level below 0 means zoomLevel was never set, as in chat mode, so nothing changes. Each
        // step adds 10, so 100 becomes 110, and this method sets no upper limit.
        val oldValue = zoomLevel
        if (oldValue < 0) return
        val newValue = oldValue + 10
        zoomLevel = newValue
        user?.apply {
            fontSize2 = newValue
            saveAsync()
        }

        Logger.logTagged("testZoomJa", "zoomInNormalNovel() zoom: $zoomLevel")
        applyZoom(zoomLevel)
    }

    /**
     * Zoom out the chat content
     */
    private fun decreaseChatZoom() {
        // Applies the FontSize returned by the user's default-size method; a null result posts
        // nothing.
        val resetChatFontSizeDefault = user?.resetChatFontSizeDefault()
        resetChatFontSizeDefault?.let { applyChatZoom(it) }
    }

    private fun decreaseNovelZoom() {
        val oldValue = zoomLevel
        if (oldValue < 0) return
        // Steps down by 10 only while the level is above 50: 60 goes to 50, and 50 stays 50. The
        // level is still applied again, so loading and zoom are posted either way.
        if (oldValue > 50) {
            val newValue = oldValue - 10
            zoomLevel = newValue
            user?.apply {
                fontSize2 = newValue
                saveAsync()
            }
        }
        applyZoom(zoomLevel)
    }

    /**
     * Notify the font size adapter LiveData
     */
    private fun applyChatZoom(userFontSize: FontSize) {
        // Zoom is true for any chat size other than the default one.
        val zoom = !userFontSize.isDefaultSize()
        postLoading(true)
        postZoom(zoom)
    }

    private fun postZoom(enabled: Boolean) {
        zoomState.setValue(enabled)
    }

    /**
     * Zoom the content
     */
    private fun applyZoom(zoom: Int) {
        // Any level of 51 or more counts as zoomed; going down from 100 in steps of 10 ends at 50,
        // which posts false.
        val isLarge = zoom >= 51
        postLoading(true)
        postZoom(isLarge)
    }

    /**
     * Reset the font size to the default of the current mode
     */
    private fun applyZoomChange(isTablet: Boolean) {
        val user = user ?: return
        // Chat mode calls resetChatFontSizeLarge before resetChatFontSize and applies only the
        // result of the second call.
        if (isChatMode) {
            user.resetChatFontSizeLarge()

            val chatFontSize = user.resetChatFontSize()
            applyChatZoom(chatFontSize)
        } else {
            // Apply for normal article
            zoomLevel = if (isTablet) 140 else 100
            // Uses the same device defaults as initZoom, 140 on tablets and 100 on phones, and
            // saves them at once.
            user.fontSize2 = zoomLevel
            user.saveAsync()

            applyZoom(zoomLevel) // large (140%) or normal (100%)
        }
    }

    /**
     * Public so callers can send the theme-changed event directly; setTheme and setCartoonType
     * also call it.
     */
    fun postThemeChanged() {
        themeChangedEvent.setValue(ConsumableEvent(Unit))
    }

    fun getUserManager(): UserManager = userManager
}
