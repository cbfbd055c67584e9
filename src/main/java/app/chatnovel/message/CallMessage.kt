/*
 * A chat novel message for a call. It adds the call type to the id, character and alignment that
 * every message carries.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.CallType
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

data class CallMessage(
    override val id: Int,
    override val character: ChatNovelCharacter,
    override val align: ChatNovelMessageAlign,
    val callType: CallType,
) : ChatNovelMessage()
