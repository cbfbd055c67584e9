/*
 * Observable state of the article being written. The title, editable, submitting and visible flags
 * live in data-binding observables handed out by getters, so bound views see later changes. It
 * starts editable, visible and not submitting, with the untitled string as its title.
 */
package app.chatnovel.create

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.TapToRetryItem

class CreateChatNovelArticleState(val articleGuid: String, val publisherId: String, val isPublic: Boolean) {
    private val isEditable = ObservableBoolean(true)
    private val isSubmitting = ObservableBoolean(false)
    private val isVisible = ObservableBoolean(true)

    /**
     * The untitled text is resolved once, when the state is created.
     */
    private val title = ObservableField(UiHelper.getString(R.string.untitled))
    val imageState = TapToRetryItem(true, null)

    fun getTitle(): ObservableField<String> = title
    fun getEditable(): ObservableBoolean = isEditable
    /** The busy flag (getEditable) under the name the chapter schedule callbacks read. */
    val loading: ObservableBoolean get() = isEditable
    fun getSubmitting(): ObservableBoolean = isSubmitting
    fun getVisibleFlag(): ObservableBoolean = isVisible

    /**
     * Setting the observable notifies views bound to it; getTitle keeps returning the same field.
     */
    fun setTitle(title: String) {
        this.title.set(title)
    }
}
