/*
 * Sealed root of message kinds, so a when over its subclasses can be exhaustive.
 */
package com.dorvoza.readawrite.business.chatnovel

sealed class ChatNovelMessage
