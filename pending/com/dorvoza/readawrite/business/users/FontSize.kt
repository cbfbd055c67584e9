package com.dorvoza.readawrite.business.users

/**
 * The chat reader's font size, as the user's settings keep it.
 */
typealias FontSize = FontSizeChat
