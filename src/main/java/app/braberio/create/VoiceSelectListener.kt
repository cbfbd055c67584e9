package app.braberio.create

import com.dorvoza.readawrite.ui.braberio.BrabeRioVoiceMessageModel

interface VoiceSelectListener {
    /**
     * Called with the voice message the user picked.
     */
    fun onVoiceSelected(model: BrabeRioVoiceMessageModel)
}
