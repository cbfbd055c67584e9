/*
 * Lists the reader's two reading aids, auto scroll and text to speech, as a Parcelable enum.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.os.Parcelable
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import kotlinx.parcelize.Parcelize

/** The reading aids that the reader's menu offers. */
@Parcelize
enum class FeatureWinkReader : Parcelable {
    AUTO_SCROLL,
    TEXT_TO_SPEECH;

    /**
     * The exhaustive when needs a title string for any constant that is added.
     */
    fun getTitle(): String = UiHelper.getString(
        when (this) {
            AUTO_SCROLL -> R.string.reader_feature_auto_scroll
            TEXT_TO_SPEECH -> R.string.reader_feature_text_to_speech
        }
    )
}
