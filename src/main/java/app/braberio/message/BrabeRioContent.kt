package app.braberio.message

/**
 * Both last ids are nullable, so callers must handle their absence.
 */
data class BrabeRioContent(
    val messageList: List<BrabeRioDescription>,
    val lastMessageId: Int?,
    val characterList: List<BrabeRioCharacter>,
    val selectedCharacterList: List<BrabeRioCharacter>,
    val lastCharacterId: Int?,
)
