package chapterlist.ui

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.utils.UiHelper
import com.dorvoza.readawrite.R

interface InputStatus {
    /**
     * Only the label has a default, taken from a string resource.
     */
    val label: String
        get() = UiHelper.getString(R.string.all_my_purchased_chapter_my_chapter)
    val loading: ObservableBoolean
    val title: ObservableField<String>
    val subtitle: String
}
