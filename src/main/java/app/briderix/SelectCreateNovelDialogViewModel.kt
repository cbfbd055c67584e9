/*
 * Holds the choices of the create-novel sheet (category style, article type, chapter type,
 * language and two optional flags) and builds the sheet's styled texts. Setters clear the choices
 * that depend on a changed one, so a new category style wipes the article type and everything
 * below it, and a new article type wipes the chapter type and both flags. submit packs the current
 * values into a SelectArticleType and raises the submit and reset events, while onConfirmAction
 * and toggleConfirm form a confirm round trip with the dialog. Group-related values come from
 * whether the current user is a whitelisted publisher, read once at construction.
 */
package app.briderix

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.callback3.ManagerLocator
import app.binding.adapters.ResourceUtils
import app.utils.ConsumableEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ArticleType
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ChapterType
import com.dorvoza.readawrite.utils.Language
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SelectCreateNovelDialogViewModel : ViewModel() {

    private val _categoryStyle = MutableLiveData<CategoryStyle>()
    val categoryStyle: LiveData<CategoryStyle> = _categoryStyle

    private val _articleType = MutableLiveData<ArticleType>()
    val articleType: LiveData<ArticleType> = _articleType

    private val _chapterType = MutableLiveData<ChapterType>()
    val chapterType: LiveData<ChapterType> = _chapterType

    private val _language = MutableLiveData<Language>()
    val language: LiveData<Language> = _language

    private val _resetEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val resetEvent: LiveData<ConsumableEvent<Unit>> = _resetEvent

    private val _submitEvent = MutableLiveData<ConsumableEvent<SelectArticleType>>()
    val submitEvent: LiveData<ConsumableEvent<SelectArticleType>> = _submitEvent

    private val _confirmFlag = MutableLiveData<Boolean?>()
    val confirmFlag: LiveData<Boolean?> = _confirmFlag

    private val _enabledFlag = MutableLiveData<Boolean?>()
    val enabledFlag: LiveData<Boolean?> = _enabledFlag

    private val _doneEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val doneEvent: LiveData<ConsumableEvent<Unit>> = _doneEvent

    /**
     * Read once when the view model is made; a missing user counts as false.
     */
    private val isPremium = ManagerLocator.getUserManager().currentUser?.isWhitelistPublisher2 ?: false

    val isValid: Boolean = true

    val canShowGroup: Boolean = isPremium

    val canShowCreateOption: Boolean = isPremium

    /**
     * Premium users get true unless the type is Chat, and a cleared null type also gives true;
     * others always get false. The upstream stays collected for 5 seconds after the last
     * subscriber leaves, and isPremium is the value until the first emission.
     */
    val groupEnabledState: StateFlow<Boolean> = if (isPremium) {
        articleType.asFlow().map { it != ArticleType.Chat }
    } else {
        flowOf(false)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), isPremium)

    // Cartoons never allow group writing; chat and multi-chapter articles do.
    val groupWritingState: StateFlow<Boolean> = combine(articleType.asFlow(), chapterType.asFlow()) { type, chapter ->
        (type is ArticleType.Cartoon).not() && (type is ArticleType.Chat || chapter == ChapterType.MultiChapter)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    /**
     * Example: ORIGINAL with Fiction gives the original-novel text, a space, then the
     * tertiary-coloured txt_ignore_in_fff text; NonFiction, Chat or a null style gives an empty
     * prefix, and then nothing is appended at all.
     */
    fun buildSubtitle(type: CategoryStyle?, articleType: ArticleType?): CharSequence {
        val subtitle1 = when (type) {
            CategoryStyle.ORIGINAL -> if (articleType == ArticleType.Fiction) {
                UiHelper.getString(R.string.profile_original_novel) + " "
            } else if (articleType is ArticleType.Cartoon) {
                UiHelper.getString(R.string.profile_original_comic) + " "
            } else ""
            CategoryStyle.FANFIC -> if (articleType == ArticleType.Fiction) {
                UiHelper.getString(R.string.profile_fanfic) + " "
            } else if (articleType is ArticleType.Cartoon) {
                UiHelper.getString(R.string.profile_fanpic) + " "
            } else ""
            else -> ""
        }
        val subTitle2 = SpannableStringBuilder().apply {
            val text = UiHelper.getString(R.string.txt_ignore_in_fff)
            append(text)
            setSpan(ForegroundColorSpan(ResourceUtils.getAttrColor(R.attr.material_text_tertiary)), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return SpannableStringBuilder().apply {
            append(subtitle1)
            if (!subtitle1.isBlank()) append(subTitle2)
        }
    }

    /**
     * Values are read as they stand, so any unset choice goes out as null; the submit event is set
     * before the reset event that the dialog turns into dismissal.
     */
    fun submit() {
        val data = SelectArticleType(
            articleType = articleType.value,
            chapterType = chapterType.value,
            categoryStyle = categoryStyle.value,
            isTranslation = confirmFlag.value,
            isCollaboration = enabledFlag.value,
            language = language.value
        )
        _submitEvent.value = ConsumableEvent(data)
        emitResetEvent()
    }

    fun emitResetEvent() {
        _resetEvent.value = ConsumableEvent(Unit)
    }

    /**
     * Only the middle text is coloured: with a 10-character title and a 5-character highlight, the
     * span covers indexes 10 to 15 and leaves the question mark uncoloured.
     */
    fun buildTitle(): CharSequence {
        val text1 = UiHelper.getString(R.string.scroll_settings_title)
        val text2 = UiHelper.getString(R.string.scroll_settings_highlight)
        val text3 = UiHelper.getString(R.string.question_mark)

        val color = ResourceUtils.getAttrColor(R.attr.colorPrimary)
        val spannableString = SpannableString("$text1$text2$text3").apply {
            setSpan(ForegroundColorSpan(color), text1.length, text1.length + text2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * The primary colour runs from the end of the prefix to the end of the string.
     */
    fun buildHint(): CharSequence {
        val text1 = UiHelper.getString(R.string.novel_prefix)
        val text2 = UiHelper.getString(R.string.cannot_console)

        val color = ResourceUtils.getAttrColor(R.attr.colorPrimary)
        val spannableString = SpannableString("$text1$text2").apply {
            setSpan(ForegroundColorSpan(color), text1.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Language is not part of the check.
     */
    fun isSelectionComplete(type: CategoryStyle?, articleType: ArticleType?, chapterType: ChapterType?): Boolean {
        return type != null && articleType != null && chapterType != null
    }

    /**
     * Turning the flag off needs no confirmation; turning it on goes through the done event, the
     * dialog's confirm dialog and then toggleConfirm.
     */
    fun onConfirmAction() {
        if (confirmFlag.value == true) {
            toggleConfirm()
        } else {
            emitDone()
        }
    }

    /**
     * A null flag counts as off, so the first toggle sets it to true.
     */
    fun toggleEnabled() {
        _enabledFlag.value = if (enabledFlag.value == true) false else true
    }

    fun toggleConfirm() {
        _confirmFlag.value = if (confirmFlag.value == true) false else true
    }

    /**
     * Picking the same type again keeps the other choices. Cartoon and Chat always get
     * MultiChapter, set before the type itself changes, while NonFiction and Fiction leave the
     * chapter type unset after a change.
     */
    fun setArticleType(articleType: ArticleType) {
        if (this.articleType.value != articleType) {
            _chapterType.value = null
            _confirmFlag.value = null
            _enabledFlag.value = null
        }
        when (articleType) {
            is ArticleType.Cartoon, ArticleType.Chat -> _chapterType.value = ChapterType.MultiChapter
            ArticleType.NonFiction, ArticleType.Fiction -> Unit
        }
        _articleType.value = articleType
    }

    /**
     * Re-selecting the current style keeps all choices; language is never cleared here.
     */
    fun setCategoryStyle(categoryStyle: CategoryStyle) {
        if (this.categoryStyle.value != categoryStyle) {
            _articleType.value = null
            _chapterType.value = null
            _confirmFlag.value = null
            _enabledFlag.value = null
        }
        _categoryStyle.value = categoryStyle
    }

    /**
     * The enabled flag is cleared on every call, even when the chapter type is unchanged.
     */
    fun setChapterType(chapterType: ChapterType) {
        _chapterType.value = chapterType
        _enabledFlag.value = null
    }

    fun setLanguage(language: Language) {
        _language.value = language
    }

    /**
     * A null style gives an empty string, as in the next two methods.
     */
    fun getStyleLabel(type: CategoryStyle?): String = when (type) {
        CategoryStyle.ORIGINAL -> UiHelper.getString(R.string.profile_original) + " / " + UiHelper.getString(R.string.novel)
        CategoryStyle.FANFIC -> UiHelper.getString(R.string.fanfiction) + " / " + UiHelper.getString(R.string.fanpic)
        else -> ""
    }

    fun getStyleDescription(type: CategoryStyle?): String = when (type) {
        CategoryStyle.ORIGINAL -> UiHelper.getString(R.string.original_works)
        CategoryStyle.FANFIC -> UiHelper.getString(R.string.fan_works)
        else -> ""
    }

    fun getStyleHint(type: CategoryStyle?): String = when (type) {
        CategoryStyle.ORIGINAL -> UiHelper.getString(R.string.original)
        CategoryStyle.FANFIC -> UiHelper.getString(R.string.fanfic)
        else -> ""
    }

    private fun emitDone() {
        _doneEvent.value = ConsumableEvent(Unit)
    }
}
