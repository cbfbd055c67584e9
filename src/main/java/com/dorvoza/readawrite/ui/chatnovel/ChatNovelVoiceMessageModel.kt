/*
 * Describes a voice message. It derives a label and a minutes/seconds display from a
 * MockVoiceModel, keeps an observable playing flag, and clamps its bubble width to 225 dp.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.content.Context
import androidx.databinding.ObservableBoolean
import app.ui.mockvoice.hasText
import app.ui.mockvoice.minutesPart
import app.ui.mockvoice.secondsPart
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.createnovel.chatnovel.mockvoice.MockVoiceModel

data class ChatNovelVoiceMessageModel(
    override val id: Int,
    override val character: ChatNovelCharacterModel,
    override val align: ChatNovelMessageAlign,
    val voice: MockVoiceModel,
    val yourName: YourNameWithVersion? = null,
    val articleContentThumbnailEdition: Int
) : ChatNovelMessageModel() {
    override val messageId: Int
        get() = id
    /**
     * The message text passed through CountFormatter.format with yourName.
     */
    val voiceLabel = CountFormatter.format(voice.message, yourName)
    /**
     * When hasText is true, voiceDuration and voiceCount below are both 0.
     */
    val isSilent = voice.hasText
    val voiceDuration = if (isSilent) 0 else voice.minutesPart
    val voiceCount = if (isSilent) 0 else voice.secondsPart
    /**
     * Starts false in every instance, including ones made by copy.
     */
    val playingState = ObservableBoolean(false)

    override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelVoiceMessageModel {
        return copy(character = newCharacter)
    }

    fun alignLeft(): ChatNovelVoiceMessageModel {
        return copy(align = AlignLeft)
    }

    fun alignRight(): ChatNovelVoiceMessageModel {
        return copy(align = AlignRight)
    }

    /**
     * Returns the available width, capped at 225 dp converted to pixels. For example, 700 px
     * available with a 630 px cap gives 630, while 500 px stays 500.
     */
    fun getClampedWidth(context: Context, reserveSpace: Boolean): Int {
        val availableWidth = getAvailableWidth(context, reserveSpace)
        val maxWidthPx = UiHelper.dpToPx(225f)
        return if (availableWidth > maxWidthPx) maxWidthPx.toInt() else availableWidth
    }
}
