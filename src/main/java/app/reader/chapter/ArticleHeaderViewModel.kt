/*
 * Holds the reader header's texts, plus colours and drawables picked from isNightMode when the
 * object is built. backgroundDrawable is the only switch that changes later. nightModeVisible and
 * backgroundState are derived from it in their initialisers and again in refresh, so refresh must
 * run after the switch changes for them to follow. DonationPresenter.bindChapter reads items to
 * find a selected entry.
 */
package app.reader.chapter

import com.dorvoza.readawrite.R
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import app.model3.ListItem2

class ArticleHeaderViewModel(
    val articleName: String,
    val chapterName: String,
    val authorName: String,
    val isNightMode: Boolean,
    val backgroundUrl: String
) {
    var pageIndex = 0
    var pageCount = 0

    val backgroundDrawable = ObservableBoolean(true)
    val nightModeVisible = ObservableBoolean(isNightMode && backgroundDrawable.get()) // false always if not in night mode
    val backgroundState: ObservableField<Drawable> = ObservableField<Drawable>(when (isNightMode) {
        true -> R.drawable.gradient_reader_background_night_mode.res
        false -> R.attr.chapterReaderBackgroundColor.themeDrawable
    })
    val placeholderDrawable: Drawable = when (isNightMode) {
        true -> R.drawable.ic_placeholder_background.res
        false -> R.attr.chapterReaderPlaceholderColor.themeDrawable
    }
    val items = mutableListOf<ListItem2>()

    val primaryColor = ObservableInt(when (isNightMode) {
            true -> R.attr.chapterReaderNovelTextMainColor.themeColor
            false -> R.attr.chapterReaderTextMainColor.themeColor
        }
    )

    val secondaryColor = ObservableInt(when (isNightMode) {
            // In night mode the primary and secondary colours resolve to the same attribute.
            true -> R.attr.chapterReaderNovelTextMainColor.themeColor
            false -> R.attr.chapterReaderTextExtrasColor.themeColor
        }
    )

    fun refresh() {
        nightModeVisible.set(isNightMode && backgroundDrawable.get())
        // With the switch on, the background follows the mode as it did at construction. With it
        // off, the day background colour is used even in night mode. Example: night mode with the
        // switch off gives nightModeVisible false and the day colour drawable.
        if (backgroundDrawable.get()) {
            backgroundState.set(when (isNightMode) {
                true -> R.drawable.gradient_reader_background_night_mode.res
                false -> R.attr.chapterReaderBackgroundColor.themeDrawable
            })
        } else {
            backgroundState.set(R.attr.chapterReaderBackgroundColor.themeDrawable)
        }
    }
}
