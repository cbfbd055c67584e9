/*
 * Parcelable paragraph for text-to-speech: its position index and text content.
 */
package com.dorvoza.readawrite.ui.reader.chapter.texttospeech

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TtsParagraph(
        val index: Int,
        val content: String,
) : Parcelable
