/*
 * A single stateless ChatNovelMessage case, which CallType aliases as NoResponseCall.
 */
package com.dorvoza.readawrite.business.chatnovel

object ChatNovelEmptyMessage : ChatNovelMessage()
