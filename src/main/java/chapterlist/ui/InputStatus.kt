package chapterlist.ui

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.utils.UiHelper
import com.dorvoza.readawrite.R

interface InputStatus {
    /**
     * Only the hint has a default, taken from a string resource.
     */
    fun statusText(): String = UiHelper.getString(R.string.all_my_purchased_chapter_my_chapter)
    fun clearVisibleState(): ObservableBoolean
    fun searchTextField(): ObservableField<String>
    val text: String
}
