/*
 * A single stateless ChatNovelMessage case, which CallType aliases as RejectedCall.
 */
package com.dorvoza.readawrite.business.chatnovel

object ChatNovelPlaceholderMessage : ChatNovelMessage()
