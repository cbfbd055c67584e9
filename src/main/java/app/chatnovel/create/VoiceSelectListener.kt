/*
 * Callback that is handed a chosen ChatNovelVoiceMessageModel.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel

interface VoiceSelectListener {
    fun onVoiceSelected(model: ChatNovelVoiceMessageModel)
}
