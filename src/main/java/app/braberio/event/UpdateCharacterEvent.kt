package app.braberio.event

import com.dorvoza.readawrite.ui.braberio.BrabeRioCharacterModel

/**
 * Carries the full character list for one article, keyed by articleGuid.
 */
data class UpdateCharacterEvent(
        val articleGuid: String,
        val characters: List<BrabeRioCharacterModel>
)
