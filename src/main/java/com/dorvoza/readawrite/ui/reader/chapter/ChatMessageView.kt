package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter

/** Shows the letters and talk content of a chat chapter. */
interface ChatMessageView {
    fun showChatLetter(chatLetter: ChatLetter)
    fun showTalkContent(talkContent: String)
}
