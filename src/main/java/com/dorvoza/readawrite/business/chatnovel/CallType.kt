package com.dorvoza.readawrite.business.chatnovel

/**
 * The kind of a chat call message: a timed [NormalCall], a rejected call or a call with no response.
 */
typealias CallType = ChatNovelMessage

typealias RejectedCall = ChatNovelPlaceholderMessage

typealias NoResponseCall = ChatNovelEmptyMessage
