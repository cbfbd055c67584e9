/*
 * Exposes a chat letter together with a versioned name, either of which may be null.
 */
package app.chatnovel.reader

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.YourNameWithVersion

interface ChatLetterHolder {

    val chatLetter: ChatLetter?

    val yourName: YourNameWithVersion?
}
