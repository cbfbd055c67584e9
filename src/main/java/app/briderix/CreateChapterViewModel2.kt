/*
 * Holds the observable state of the chapter editor and keeps derived fields in step with their
 * sources. The constructor seeds the fields from the initial data. init then computes commentFlag
 * and coverField once and registers callbacks that recompute them on later edits; turning comments
 * off also clears the sticker and option flags. The presenter stores loaded values in the plain
 * snapshot fields to detect unsaved edits.
 */
package app.briderix

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import app.model3.ImageItem
import app.model3.TapToRetryItem
import app.ui.util.getBooleanValue
import app.ui.util.getStringValueOrEmpty
import app.ui.util.setBooleanValue
import app.ui.util.setObservableValue
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData

class CreateChapterViewModel2(initialData: CreateNovelChapterInitialData) {
    /**
     * Filled by the presenter only after an edit-mode load succeeds; it stays null until then, so
     * any comparison with a live value counts as changed.
     */
    var titleText: String? = null
    var subtitleText: String? = null
    var flagFirst: Boolean? = null
    var flagSecond: Boolean? = null
    var flagSubmit: Boolean? = null

    val loadingFlag = ObservableBoolean(false)
    val savingFlag = ObservableBoolean(false)
    val initialData = initialData
    /**
     * A chapter guid in the initial data means an existing chapter is being edited; without one, a
     * new chapter is created.
     */
    val isEditMode = initialData.hasChapterGuid
    val isSticker = isEditMode && initialData.isHidden
    val isAnonymous = isEditMode && initialData.isTitleRequired
    /**
     * Holds the cover as a URL or file path string, starting from the article cover URL; each
     * change rebuilds coverField.
     */
    val subtitleField = ObservableField(initialData.articleCoverUrl)
    val coverField = ObservableField<ImageItem>()
    val titleField = ObservableField("")
    val subtitleObservable = ObservableField("")
    val commentEnabledFlag = ObservableBoolean(initialData.isCommentEnabled)
    val stickerFlag = ObservableBoolean(initialData.isCoverChanged)
    val commentFlag = ObservableBoolean(false)
    /**
     * Retry state shown after a failed load; it starts disabled with an empty message.
     */
    val draftState = TapToRetryItem(false, "")
    val creditFlag = ObservableBoolean(false)
    val optionFlag = ObservableBoolean(initialData.isAutoSaveEnabled)
    val fontSize = ResourceUtils.getResourceInteger(R.integer.chat_cover_font_size)
    val coverHeight = UiHelper.dpToPx(170f)
    val coverWidth = UiHelper.dpToPx(170f)

    init {
        // Computed once here because the callbacks below fire only on later changes.
        syncCommentFlag(this)
        syncCoverField(this)
        subtitleField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val changedField = sender as ObservableField<String?>
                syncCommentFlag(this@CreateChapterViewModel2)
                syncCoverField(this@CreateChapterViewModel2)
            }
        })
        titleField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val changedField = sender as ObservableField<String?>
                syncCommentFlag(this@CreateChapterViewModel2)
            }
        })
        // Only a switch to false acts, clearing stickerFlag and optionFlag; switching on leaves
        // them as they are.
        commentEnabledFlag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (!(sender as ObservableBoolean).getBooleanValue()) {
                    stickerFlag.setBooleanValue(false)
                    optionFlag.setBooleanValue(false)
                }
            }
        })
    }

    fun isPaid(): Boolean {
        return initialData.isEditable
    }

    fun isCreditEnabled(): Boolean {
        return initialData.isVisible
    }

    /**
     * Whitespace-only titles count as missing, so "  " gives false and publish stops with an
     * error.
     */
    fun hasTitle(): Boolean {
        return !titleField.getStringValueOrEmpty().isBlank()
    }

    companion object {
        private fun syncCommentFlag(viewModel: CreateChapterViewModel2) {
            viewModel.commentFlag.setBooleanValue(viewModel.hasTitle())
        }

        /**
         * An unset cover field is passed as an empty string rather than null.
         */
        private fun syncCoverField(viewModel: CreateChapterViewModel2) {
            viewModel.coverField.setObservableValue(
                ImageItem.createWithPlaceholder(
                    viewModel.subtitleField.getStringValueOrEmpty(),
                    UnPromotedCoverType.SHOW_COVER.type,
                    true
                ),
            )
        }
    }
}
