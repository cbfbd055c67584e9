/*
 * A character's letter message wrapping a ChatLetter; the mapper supplies a default letter when
 * the stored entry has none.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter

data class ChatNovelLetterMessage(
    override val id: Int,
    override val character: ChatCharacter,
    override val align: ChatNovelMessageAlign,
    val letter: ChatLetter,
) : ChatNovelMessage()
